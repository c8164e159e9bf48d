/*
 * Screen that collects a password through a TeenPasswordView and submits it with
 * TeenPasswordApi.closeTeenMode as soon as every box is filled. A server result of 4 closes the
 * screen, clears stored user info, posts TeenModeChangedEvent(false), records teen mode as
 * disabled in settings and starts UserInfoLauncher. Any other result shows a message, empties the
 * boxes and refocuses them after a delay. A network failure only shows a message and leaves the
 * entered digits in place.
 */
package com.melvabex.joke.teenmode;

import router.core.facade.annotation.route.Route;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.baselibrary.utils.SettingsHelper;
import com.melvabex.joke.componentservice.event.TeenModeChangedEvent;
import com.melvabex.joke.componentservice.http.ApiError;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoLauncher;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoManager;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;
import com.melvabex.joke.teenmode.api.TeenPasswordApi;
import com.melvabex.joke.teenmode.widget.TeenPasswordView;

import org.greenrobot.eventbus.EventBus;

/**
 * 已开启青少年模式 登录前先输入青少年模式密码
 */
@Route(path = "/unloginopenteenconfirmpass", desc = "已开启青少年模式 登录前先输入青少年模式密码")
public class UnloginOpenTeenConfirmPasswordActivity extends BaseActivity {

    /**
     * Filled in by UnloginOpenTeenConfirmPasswordActivity_ViewBinding from the view with id
     * password, and set back to null by its unbind.
     */
    @BindView(R2.id.password)
    TeenPasswordView teenPasswordView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unlogin_open_teen_confirm;
    }

    @Override
    protected void initListeners(@Nullable Bundle savedInstanceState) {
        // The view calls this once per completed entry, so each full set of digits produces one
        // server request; another request needs clearInput or a backspace first.
        teenPasswordView.setOnInputCompleteListener(new TeenPasswordView.OnInputComplete() {
            @Override
            public void onInputCompleteListener(String value) {
                // 验证密码
                verifyPassword(value);
            }
        });
    }

    // 验证密码
    private void verifyPassword(String value){
        TeenPasswordApi.closeTeenMode(value, new ApiServiceManager.NetCallback<Integer>() {
            @Override
            public void onSucceed(Integer result) {
                // Only the exact value 4 counts as success; every other integer takes the
                // wrong-password branch.
                if (result == 4) {
                    // finish() only schedules the close, so the cleanup and the launch below still
                    // run with this activity as context.
                    finish();
                    UserInfoManager.getInstance().clearUserInfo();
                    EventBus.getDefault().post(new TeenModeChangedEvent(false));
                    SettingsHelper.setTeenModeEnabled(false);
                    UserInfoLauncher.launch(UnloginOpenTeenConfirmPasswordActivity.this);
                } else {
                    // 验证失败
                    ToastUtils.丨iI丨丨LLl("密码错误，请重试");
                    // Clearing resets the view's completed flag and disables the boxes;
                    // requestFocusDelayed re-enables them after 500 ms so the next entry can be
                    // reported.
                    teenPasswordView.clearInput();
                    teenPasswordView.requestFocusDelayed();
                }
            }

            @Override
            public void onFailed(ApiError error) {
                // The boxes are not cleared here and the completed flag stays set, so the same
                // entry is not submitted again on its own.
                ToastUtils.丨iI丨丨LLl("网络错误，请重试");
            }
        });
    }

    @OnClick(R2.id.back)
    public void back() {
        finish();
    }
}
