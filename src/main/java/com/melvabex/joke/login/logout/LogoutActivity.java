/*
 * Hosts the account-deletion page from the configured H5 host in a ProgressWebView and exposes
 * LogoutJsBridge to it under the name android. While the page has produced no load error, back
 * presses are handed to the page's handleBack script. After any error the back key is no longer
 * handled here.
 */
package com.melvabex.joke.login.logout;

import router.core.facade.annotation.route.Route;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.baselibrary.widget.ProgressWebView;
import com.melvabex.joke.componentservice.module.config.ConfigManager;
import com.melvabex.joke.login.R;
import com.melvabex.joke.login.R2;

/**
 * 账号注销
 */
@Route(
        path = "/logoutActivity",
        desc = "账号注销"
)
public class LogoutActivity extends BaseActivity {

    @BindView(R2.id.progressWebView)
    ProgressWebView progressWebView;
    private String url;

    private boolean backKeyEnabled;

    @Override
    public int getLayoutId() {
        return R.layout.user_fragment_logout;
    }

    {
        // Instance initializers run before initView, so the URL is built from getHOST_H5 plus the
        // page path and back handling starts enabled.
        url = ConfigManager.getInstance().getHOST_H5() + "logout/condition-one";
        backKeyEnabled = true;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Loads only a non-empty URL starting with http; the client, the bridge and JavaScript are
        // set after the load has started.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            progressWebView.loadUrl(url);
        }
        progressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any resource error turns back interception off for the rest of this activity's
                // life; nothing sets it true again.
                backKeyEnabled = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in every case stops the WebView from following links itself; only
                // URLs starting with the H5 host are loaded, others are ignored.
                if (url.startsWith(ConfigManager.getInstance().getHOST_H5())) {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        progressWebView.addJavascriptInterface(new LogoutJsBridge(activity), "android");
        progressWebView.getSettings().setJavaScriptEnabled(true);
        progressWebView.setOnKeyDownListener(new ProgressWebView.OnKeyDownListener() {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                // Consumes back only while backKeyEnabled is true; returning false leaves the key
                // to other handlers.
                if (keyCode == KeyEvent.KEYCODE_BACK && backKeyEnabled) {
                    handleJsBack();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * js返回监听
     */
    public void handleJsBack() {
        progressWebView.loadUrl("javascript:handleBack()");
    }
}
