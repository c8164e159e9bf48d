/*
 * Shows the logoutAgreement page from the configured H5 host in a ProgressWebView at the largest
 * text size. The title is 注销协议 followed by the string from Iu4e28L_2.丨il. Closing plays the
 * anima_alpha_close exit animation.
 */
package com.melvabex.joke.login.logout;

import router.core.facade.annotation.route.Route;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.Iu4e28L_2;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.baselibrary.widget.ProgressWebView;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.componentservice.module.config.ConfigManager;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;

/**
 * 注销协议
 */
@Route(
        path = "/logoutWebViewActivity",
        desc = "注销协议"
)
public class LogoutWebViewActivity extends BaseActivity {

    @BindView(R2.id.topBar)
    Topbar topBar;
    @BindView(R2.id.progressWebView)
    ProgressWebView progressWebView;
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_web_view;
    }

    {
        // Built in an instance initializer, so it is set before initView runs.
        url = ConfigManager.getInstance().getHOST_H5() + "agreement/logoutAgreement.html";
    }

    @Override
    public void finish() {
        // Overriding the transition after super.finish makes every call to finish use the alpha
        // close animation.
        super.finish();
        overridePendingTransition(0, R.anim.anima_alpha_close);
    }


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        progressWebView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        // Loads only a non-empty URL that starts with http.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            progressWebView.loadUrl(url);
        }
        topBar.setTitleText("注销协议" + Iu4e28L_2.丨il());
    }


}
