package com.melvabex.joke.componentservice.event;

/**
 * Posted on EventBus once the account is deleted.
 */
public class LogoutSuccessEvent {
}
