/*
 * Stores the teen mode switch as a boolean in the app's private "settings" preferences, and reads
 * it back as false until it has been set.
 */
package com.melvabex.joke.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public class SettingsHelper {

    private static final String KEY_TEEN_MODE_ENABLED = "teen_mode_enabled";

    private static SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void setTeenModeEnabled(boolean enabled) {
        // apply() writes to disk in the background but updates the in-memory value at once, so an
        // immediate isTeenModeEnabled sees the new value.
        preferences().edit().putBoolean(KEY_TEEN_MODE_ENABLED, enabled).apply();
    }

    public static boolean isTeenModeEnabled() {
        return preferences().getBoolean(KEY_TEEN_MODE_ENABLED, false);
    }
}
