/*
 * Drives LogoutActivity and LogoutWebViewActivity under Robolectric: which pages the web view
 * loads or refuses, how the back key is shared between the page and the activity, what each
 * JavaScript bridge method does, and how a logout reply changes stored user data. Before each test
 * the activity is built again, a token is stored so clearing can be seen, and the test subscribes
 * to EventBus for LogoutSuccessEvent. Tests that need a server start a mock one on the configured
 * API port and wait on the main looper for the posted result.
 */
package com.melvabex.joke.login.logout;

import static com.melvabex.joke.TestSupport.awaitReply;
import static com.melvabex.joke.TestSupport.data;
import static com.melvabex.joke.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.melvabex.joke.componentservice.event.LogoutSuccessEvent;
import com.melvabex.joke.componentservice.module.config.ConfigManager;
import com.melvabex.joke.login.R;

import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class LogoutScreensTest {

    /**
     * Read when each test instance is built; the expected URLs are this host followed by a page
     * path.
     */
    private final String HOST_H5 = ConfigManager.getInstance().getHOST_H5();
    private LogoutActivity activity;
    private ShadowWebView webView;
    /**
     * The object the activity registered on its web view under the name "android".
     */
    private LogoutJsBridge bridge;
    private SharedPreferences userInfo;
    private MockWebServer server;
    /**
     * Set only when the activity posts the event; stays null otherwise.
     */
    private LogoutSuccessEvent logoutEvent;

    @Subscribe
    public void onLogoutSuccess(LogoutSuccessEvent event) {
        logoutEvent = event;
    }

    @Before
    public void openLogoutScreen() {
        // setup() runs create, start and resume, so the first page has already been requested.
        activity = Robolectric.buildActivity(LogoutActivity.class).setup().get();
        webView = shadowOf(activity.progressWebView);
        bridge = (LogoutJsBridge) webView.getJavascriptInterface("android");
        userInfo = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // A stored token lets the tests see clearing as the whole file becoming empty.
        userInfo.edit().putString("token", "t").apply();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistering stops this test object from receiving events posted by later tests.
        EventBus.getDefault().unregister(this);
        // Only the tests that reach the server start one.
        if (server != null) {
            server.shutdown();
        }
    }

    /** The back key as Chromium's WebView hands it on when the page leaves it: true when taken. */
    private boolean pressBack() {
        // Goes straight to the web view's onKeyDown, so the result is the activity's listener's
        // answer, or WebView's default when the listener declines.
        return activity.progressWebView.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void logoutActivityLoadsOnlyItsOwnPagesWithTheBridge() {
        // The screen opens on the first condition page of the logout flow.
        assertEquals(HOST_H5 + "logout/condition-one", webView.getLastLoadedUrl());
        assertTrue(activity.progressWebView.getSettings().getJavaScriptEnabled());
        assertEquals(activity, bridge.activity);

        WebViewClient client = webView.getWebViewClient();
        // A URL off the H5 host is reported as handled but not loaded, so the last loaded URL
        // stays on condition-one.
        assertTrue(client.shouldOverrideUrlLoading(activity.progressWebView, "https://elsewhere.example/"));
        assertEquals(HOST_H5 + "logout/condition-one", webView.getLastLoadedUrl());
        // A URL on the H5 host is also reported as handled, and the client loads it into the same
        // view itself.
        assertTrue(client.shouldOverrideUrlLoading(activity.progressWebView, HOST_H5 + "logout/condition-two"));
        assertEquals(HOST_H5 + "logout/condition-two", webView.getLastLoadedUrl());
    }

    @Test
    public void backKeyCallsThePageUntilItFailsToLoad() {
        // While the page is working, back is consumed and passed to the page by running its
        // handleBack function.
        assertTrue(pressBack());
        assertEquals("javascript:handleBack()", webView.getLastLoadedUrl());

        // The proxy answers getUrl with the H5 host, true for every boolean method, so
        // isForMainFrame is true, and null for the rest.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) ->
                        method.getName().equals("getUrl") ? Uri.parse(HOST_H5) : method.getReturnType() == boolean.class ? true : null);
        webView.getWebViewClient().onReceivedError(activity.progressWebView, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        });
        // After the page failed to load, the listener no longer takes back, so the key falls
        // through.
        assertFalse(pressBack());
        // A full down and up pair lets the activity's own back handling finish it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeToastsOpensTheAgreementAndFinishes() {
        // The looper is idled so any work the bridge posted has run before the toast is read.
        bridge.toastTip("请先阅读协议");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先阅读协议", ShadowToast.getTextOfLatestToast());

        bridge.gotoLogoutWebViewActivity();
        assertEquals(LogoutWebViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // finish also sets the fade-out exit animation checked below.
        bridge.finish();
        assertTrue(activity.isFinishing());
        assertEquals(R.anim.anima_alpha_close, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void logoutAccountAcceptedClearsUserInfoAndTellsTheApp() throws Exception {
        // Data true is the server accepting the account deletion.
        server = startServer(data("true"));
        bridge.logoutAccount();
        // The event is the last thing awaited; the request path, the emptied file and the toast
        // are checked after it.
        awaitReply(() -> logoutEvent != null);
        assertEquals("/api/user/logoutAccount", server.takeRequest().getPath());
        // An empty getAll() shows the whole user_info file was cleared, not only the token.
        assertTrue(userInfo.getAll().isEmpty());
        assertEquals("注销成功手机号与第三方已释放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAccountRefusedClearsNothing() throws Exception {
        server = startServer(data("false"));
        bridge.logoutAccount();
        // The captured log is watched for the success text, the only sign here that the reply was
        // handled; awaitReply returns after 5 s either way.
        awaitReply(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("注销成功手机号与第三方已释放")));
        assertEquals("t", userInfo.getString("token", null));
        assertNull(logoutEvent);
        // A refused logout keeps the token, posts no event and shows no toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAccountWithoutServerToastsTheError() throws Exception {
        // No server was started, so the request cannot connect and the bridge shows the
        // network-failure message.
        bridge.logoutAccount();
        awaitReply(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals("t", userInfo.getString("token", null));
    }

    @Test
    public void agreementScreenShowsTheAgreementAndFadesOut() {
        // The title is the fixed prefix followed by the app name.
        LogoutWebViewActivity agreement = Robolectric.buildActivity(LogoutWebViewActivity.class).setup().get();
        assertEquals("注销协议" + agreement.getString(R.string.app_name), agreement.topBar.getText().toString());
        assertEquals(WebSettings.TextSize.LARGEST, agreement.progressWebView.getSettings().getTextSize());
        assertEquals(HOST_H5 + "agreement/logoutAgreement.html", shadowOf(agreement.progressWebView).getLastLoadedUrl());
        // finish on this screen sets the same fade-out exit animation.
        agreement.finish();
        assertEquals(R.anim.anima_alpha_close, shadowOf(agreement).getPendingTransitionExitAnimationResourceId());
    }
}
