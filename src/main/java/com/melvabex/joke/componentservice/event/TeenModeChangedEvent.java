package com.melvabex.joke.componentservice.event;

/**
 * Posted on EventBus when teen mode is turned on or off.
 */
public class TeenModeChangedEvent {

    private final boolean enabled;

    public TeenModeChangedEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
