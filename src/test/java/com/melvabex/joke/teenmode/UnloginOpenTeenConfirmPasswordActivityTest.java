/*
 * Exercises the teen-mode password screen a logged-out user reaches: typing the four digits sends
 * a closePassword request, and the reply decides whether the screen finishes, empties the boxes,
 * or keeps the digits. Before each test teen mode is turned on, UserInfoLauncher starts the screen
 * from a plain host activity, that intent is built into the real activity, and the first box takes
 * focus so typed keys land there. Replies come from a mock server and are awaited by running the
 * main looper.
 */
package com.melvabex.joke.teenmode;

import static com.melvabex.joke.TestSupport.awaitReply;
import static com.melvabex.joke.TestSupport.data;
import static com.melvabex.joke.TestSupport.startServer;
import static com.melvabex.joke.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.melvabex.joke.baselibrary.utils.SettingsHelper;
import com.melvabex.joke.componentservice.event.TeenModeChangedEvent;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoLauncher;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UnloginOpenTeenConfirmPasswordActivityTest {

    private MockWebServer server;
    private UnloginOpenTeenConfirmPasswordActivity activity;
    /**
     * Boxed so null means no TeenModeChangedEvent arrived.
     */
    private Boolean teenModeEvent;

    @Subscribe
    public void onTeenModeChanged(TeenModeChangedEvent event) {
        teenModeEvent = event.isEnabled();
    }

    @Before
    public void openScreen() {
        // With teen mode off, launch starts nothing and there would be no intent to build the
        // screen from.
        SettingsHelper.setTeenModeEnabled(true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInfoLauncher.launch(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(UnloginOpenTeenConfirmPasswordActivity.class.getName(), next.getComponent().getClassName());
        // Building from the launcher's own intent runs the screen exactly as it was started.
        activity = Robolectric.buildActivity(UnloginOpenTeenConfirmPasswordActivity.class, next).setup().get();
        // Key events go to the focused view, so typing begins in the first of the four boxes.
        activity.teenPasswordView.getViewList().get(0).getEditText().requestFocus();
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        if (server != null) {
            server.shutdown();
        }
    }

    /**
     * Joins the four boxes' text, so all empty gives "" and all filled gives the four digits in
     * order.
     */
    private String digits() {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            digits.append(activity.teenPasswordView.getViewList().get(i).getEditText().getText());
        }
        return digits.toString();
    }

    @Test
    public void rightPasswordClosesTeenMode() throws Exception {
        // Data 4 is the reply that makes the screen finish as a successful close.
        server = startServer(data("4"));
        SharedPreferences userInfo = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        userInfo.edit().putString("token", "t").apply();
        // Registered only in this test, after the screen is set up.
        EventBus.getDefault().register(this);

        // No submit step follows, so the fourth digit alone sends the request.
        type(activity, "1234");
        awaitReply(activity::isFinishing);
        RecordedRequest request = server.takeRequest();

        assertEquals("/api/teen/closePassword", request.getPath());
        assertEquals("password=1234", request.getBody().readUtf8());
        assertTrue(activity.isFinishing());
        assertTrue(userInfo.getAll().isEmpty());
        assertEquals(Boolean.FALSE, teenModeEvent);
        // The read defaults to true, so this passes only if false was written.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .getBoolean("teen_mode_enabled", true));
        // After a successful close the screen starts nothing else.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordClearsTheBoxesForAnotherTry() throws Exception {
        // The first reply, 3, is refused as a wrong password; the second, 4, lets the retry
        // succeed.
        server = startServer(data("3"), data("4"));

        type(activity, "1111");
        awaitReply(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误，请重试", ShadowToast.getTextOfLatestToast());
        // A wrong password empties every box.
        assertEquals("", digits());
        // The first box is disabled straight after the error, so a retry typed at once would be
        // lost.
        assertFalse(activity.teenPasswordView.getViewList().get(0).getEditText().isEnabled());

        // Moving the main looper's clock 500 ms ahead runs the delayed work that enables the boxes
        // again before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        type(activity, "1234");
        awaitReply(activity::isFinishing);
        // Requests come out in the order sent, so the bodies show the wrong attempt and then the
        // right one.
        assertEquals("password=1111", server.takeRequest().getBody().readUtf8());
        assertEquals("password=1234", server.takeRequest().getBody().readUtf8());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void networkErrorKeepsTheDigitsForAnotherTry() throws Exception {
        // No server yet, so the request cannot connect.
        type(activity, "1234");
        awaitReply(() -> ShadowToast.getTextOfLatestToast() != null);
        // The screen shows its own error text here, not the message the request produced.
        assertEquals("网络错误，请重试", ShadowToast.getTextOfLatestToast());
        // A network failure leaves all four digits in place.
        assertEquals("1234", digits());
        assertFalse(activity.isFinishing());

        server = startServer(data("4"));
        // '<' deletes the last digit and 4 types it again, which completes the code and sends it
        // once more, now to a running server.
        type(activity, "<4");
        awaitReply(activity::isFinishing);
        assertEquals("password=1234", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void backControlClosesTheScreen() {
        assertEquals(4, activity.teenPasswordView.getViewList().size());
        // The back control's id comes from the login module's R, named in full.
        activity.findViewById(com.melvabex.joke.login.R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }
}
