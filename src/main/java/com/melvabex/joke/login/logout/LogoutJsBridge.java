/*
 * Exposes to the logout web page, under the name android, methods that close the activity, pass a
 * message to ToastUtils, start the logout web view activity through UserInfoLauncher, and request
 * account deletion through LogoutManager. Only a true deletion result clears user info and posts a
 * LogoutSuccessEvent on the default EventBus.
 */
package com.melvabex.joke.login.logout;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.componentservice.event.LogoutSuccessEvent;
import com.melvabex.joke.componentservice.http.ApiError;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoLauncher;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;
import com.melvabex.joke.login.R;

import org.greenrobot.eventbus.EventBus;

public class LogoutJsBridge {

    public Activity activity;

    public LogoutJsBridge(Activity activity) {
        this.activity = activity;
    }

    private void closeActivity() {
        // Does nothing when activity is null; the close animation is applied right after finish.
        if (this.activity != null) {
            activity.finish();
            this.activity.overridePendingTransition(0, R.anim.anima_alpha_close);
        }
    }

    /**
     * JavascriptInterface methods are called on a WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public void finish() {
        closeActivity();
    }


    @JavascriptInterface
    public void toastTip(String message) {
        ToastUtils.丨iI丨丨LLl(message);
    }

    @JavascriptInterface
    public void gotoLogoutWebViewActivity() {
        UserInfoLauncher.startLogoutWebViewActivity(activity);
    }

    @JavascriptInterface
    public void logoutAccount() {
        LogUtils.L11丨丨丨1("logoutAccount");
        LogoutManager.getInstance().logout(new ApiServiceManager.NetCallback<Boolean>() {
            @Override
            public void onSucceed(Boolean result) {
                LogUtils.L11丨丨丨1("注销成功手机号与第三方已释放");
                // The log line above runs for any result; only a non-null true clears user info
                // and posts the event, so false or null does nothing more.
                if (result != null && result) {
                    UserInfoManager.getInstance().clearUserInfo();
                    ToastUtils.丨iI丨丨LLl("注销成功手机号与第三方已释放");
                    EventBus.getDefault().post(new LogoutSuccessEvent());
                }
            }

            @Override
            public void onFailed(ApiError error) {
                ToastUtils.丨iI丨丨LLl(error.getErrorMessage());
            }
        });
    }
}
