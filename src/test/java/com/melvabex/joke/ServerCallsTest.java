/*
 * Runs each TeenPasswordApi and LogoutManager call against a local mock server and checks the path
 * and body sent and the one result that reached the callback. Each test queues replies, makes the
 * call, then runs the main looper until a result shows up, since callbacks are posted there. Data
 * and error messages go into one shared list, so both the count and the order of results are
 * checked.
 */
package com.melvabex.joke;

import static com.melvabex.joke.TestSupport.awaitReply;
import static com.melvabex.joke.TestSupport.data;
import static com.melvabex.joke.TestSupport.startServer;
import static org.junit.Assert.assertEquals;

import com.melvabex.joke.componentservice.http.ApiError;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.login.logout.LogoutManager;
import com.melvabex.joke.teenmode.api.TeenPasswordApi;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** TeenPasswordApi and LogoutManager: the request each sends, and what reaches its callback. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

    /**
     * Set in every test through startServer; stopServer shuts it down afterwards.
     */
    private MockWebServer server;
    /**
     * Outcomes in arrival order, with data values from onSucceed and message strings from
     * onFailed.
     */
    private final List<Object> results = new ArrayList<>();

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private <T> ApiServiceManager.NetCallback<T> callback() {
        return new ApiServiceManager.NetCallback<T>() {
            @Override
            public void onSucceed(T data) {
                results.add(data);
            }

            @Override
            public void onFailed(ApiError error) {
                results.add(error.getErrorMessage());
            }
        };
    }

    private void assertCall(String path, String body, Object result) throws Exception {
        // Waiting for a result first means the request has already reached the server when
        // takeRequest reads it.
        awaitReply(() -> !results.isEmpty());
        RecordedRequest request = server.takeRequest();
        assertEquals(path, request.getPath());
        // Calls without a password send an empty form, so their expected body is "".
        assertEquals(body, request.getBody().readUtf8());
        // Exactly one result, equal to the expected data; an error message would fail this
        // comparison.
        assertEquals(List.of(result), results);
    }

    @Test
    public void queryTeenState() throws Exception {
        server = startServer(data("true"));
        TeenPasswordApi.queryTeenState(this.<Boolean>callback());
        // The recorded path is the API host's path followed by the call's own path.
        assertCall("/api/teen/state", "", true);
    }

    @Test
    public void checkPassword() throws Exception {
        server = startServer(data("false"));
        TeenPasswordApi.checkPassword("1234", this.<Boolean>callback());
        assertCall("/api/teen/checkPassword", "password=1234", false);
    }

    @Test
    public void openTeenMode() throws Exception {
        server = startServer(data("1"));
        TeenPasswordApi.openTeenMode("1234", this.<Integer>callback());
        // The reply's data 1 parses as an Integer, which matches the callback's type.
        assertCall("/api/teen/openPassword", "password=1234", 1);
    }

    @Test
    public void closeTeenMode() throws Exception {
        server = startServer(data("4"));
        TeenPasswordApi.closeTeenMode("1234", this.<Integer>callback());
        assertCall("/api/teen/closePassword", "password=1234", 4);
    }

    @Test
    public void logout() throws Exception {
        server = startServer(data("true"));
        LogoutManager.getInstance().logout(this.<Boolean>callback());
        assertCall("/api/user/logoutAccount", "", true);
    }

    @Test
    public void giveUpLogout() throws Exception {
        server = startServer(data("false"));
        LogoutManager.getInstance().giveUpLogout(this.<Boolean>callback());
        assertCall("/api/user/giveUpLogoutAccount", "", false);
    }

    @Test
    public void errorReplyHttpErrorAndNoConnectionReachOnFailed() throws Exception {
        // Replies are served in order: the first has HTTP 200 with a non-zero code and a msg, and
        // the second is an HTTP 500 status.
        server = startServer(new MockResponse().setBody("{\"code\":1,\"msg\":\"青少年模式未开启\"}"),
                new MockResponse().setResponseCode(500));
        TeenPasswordApi.closeTeenMode("1234", this.<Integer>callback());
        // Each wait holds the next call back, so every call receives the next queued reply in
        // turn.
        awaitReply(() -> results.size() == 1);
        LogoutManager.getInstance().logout(this.<Boolean>callback());
        awaitReply(() -> results.size() == 2);
        // With the server stopped, the third call cannot connect and takes the IOException path.
        server.shutdown();
        TeenPasswordApi.queryTeenState(this.<Boolean>callback());
        awaitReply(() -> results.size() == 3);
        // The three failure kinds in order: the server's own msg, the status message with 500, and
        // the connection message.
        assertEquals(List.of("青少年模式未开启", "服务器出错（500），请稍后重试", "网络连接失败，请检查网络"), results);
    }
}
