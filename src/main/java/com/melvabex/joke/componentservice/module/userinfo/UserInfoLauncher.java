package com.melvabex.joke.componentservice.module.userinfo;

import android.app.Activity;
import android.content.Intent;

import com.melvabex.joke.baselibrary.utils.SettingsHelper;
import com.melvabex.joke.login.logout.LogoutWebViewActivity;
import com.melvabex.joke.teenmode.UnloginOpenTeenConfirmPasswordActivity;

public class UserInfoLauncher {

    /**
     * The way in for a logged-out user: while teen mode is on, its password is asked first.
     */
    public static void launch(Activity activity) {
        if (SettingsHelper.isTeenModeEnabled()) {
            activity.startActivity(new Intent(activity, UnloginOpenTeenConfirmPasswordActivity.class));
        }
    }

    public static void startLogoutWebViewActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LogoutWebViewActivity.class));
    }
}
