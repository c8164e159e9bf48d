package com.melvabex.joke;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;

import com.melvabex.joke.componentservice.module.config.ConfigManager;


import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

public final class TestSupport {

    /** A server on the port that the settings name, giving these replies in turn. */
    public static MockWebServer startServer(MockResponse... replies) throws IOException {
        MockWebServer server = new MockWebServer();
        for (MockResponse reply : replies) {
            server.enqueue(reply);
        }
        server.start(Uri.parse(ConfigManager.getInstance().getHOST_API()).getPort());
        return server;
    }

    public static MockResponse data(String json) {
        return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":" + json + "}");
    }

    /** Runs the main thread's work until the reply has done what the test waits for, or 5 s pass. */
    public static void awaitReply(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    /** Presses keys as a user does on the focused view: digits, letters, and '<' for delete. */
    public static void type(Activity activity, String keys) {
        for (char key : keys.toCharArray()) {
            int code = key == '<' ? KeyEvent.KEYCODE_DEL : Character.isDigit(key)
                    ? KeyEvent.KEYCODE_0 + key - '0' : KeyEvent.KEYCODE_A + key - 'a';
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        }
    }
}
