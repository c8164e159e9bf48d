/*
 * Clears the signed-in user's stored data by wiping the app's private "user_info" preferences
 * file, through one shared instance.
 */
package com.melvabex.joke.componentservice.module.userinfo;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The signed-in user's info, kept in SharedPreferences.
 */
public class UserInfoManager {

    private static final String PREFERENCES_NAME = "user_info";

    private static final UserInfoManager INSTANCE = new UserInfoManager();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    public void clearUserInfo() {
        // clear() removes every key in the file, not only a token, and apply() makes the change
        // visible at once while it writes in the background.
        Utils.getApp().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
