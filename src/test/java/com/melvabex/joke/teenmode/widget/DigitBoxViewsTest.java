/*
 * Robolectric tests that host the digit-box widgets in a plain activity, type into them through
 * the shared test helper, and check what the completion listeners receive, which box has focus,
 * each box's text and the colour of a box's underline. Every listener call is appended to heard,
 * and JUnit builds a new test instance per test, so each expected list starts empty. Idling the
 * main looper runs the widgets' posted and delayed work.
 */
package com.melvabex.joke.teenmode.widget;

import static com.melvabex.joke.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.melvabex.joke.login.R;
import com.melvabex.joke.login.login.view.VerificationCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DigitBoxViewsTest {

    private Activity activity;
    /**
     * Holds every listener value in arrival order: strings for finished codes, integers for box
     * positions.
     */
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void openHost() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void show(View view) {
        activity.setContentView(view);
        // Idling runs the layout and attach work that was posted, so the views are ready before a
        // test touches them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private TeenPasswordView showTeenPasswordView() {
        TeenPasswordView view = new TeenPasswordView(activity);
        view.setOnInputCompleteListener(new TeenPasswordView.OnInputComplete() {
            @Override
            public void onInputCompleteListener(String value) {
                heard.add(value);
            }
        });
        show(view);
        // Focus starts in the first box because the tests type through the activity, not into a
        // named box.
        view.getViewList().get(0).getEditText().requestFocus();
        return view;
    }

    private EditText box(TeenPasswordView view, int i) {
        return view.getViewList().get(i).getEditText();
    }

    private int lineColor(SingleVerificationView box) {
        // Reads the underline's background as a ColorDrawable, so this cast fails if the widget
        // sets any other drawable.
        return ((ColorDrawable) box.lineView.getBackground()).getColor();
    }

    @Test
    public void teenPasswordViewReportsTheTypedDigits() {
        TeenPasswordView view = showTeenPasswordView();
        type(activity, "12");
        // After two digits, focus is expected to have moved to the third box (index 2).
        assertTrue(box(view, 2).hasFocus());
        type(activity, "34");
        view.setVisibility(View.VISIBLE);
        // heard must hold exactly one entry, so neither the fourth digit nor the visibility call
        // may report the code twice.
        assertEquals(List.of("1234"), heard);
        assertEquals(activity.getColor(R.color.app_primary_color), lineColor(view.getViewList().get(3)));
    }

    @Test
    public void teenPasswordViewDeletesTheLastDigitAndTakesOnlyOneDigitPerBox() {
        TeenPasswordView view = showTeenPasswordView();
        type(activity, "123");
        // Appending straight into a filled box still leaves only "1": one digit per box.
        box(view, 0).append("9");
        type(activity, "<a");
        assertEquals("1", box(view, 0).getText().toString());
        assertEquals("", box(view, 2).getText().toString());
        assertTrue(box(view, 2).hasFocus());
        assertEquals(activity.getColor(R.color.app_divider_color), lineColor(view.getViewList().get(2)));
        type(activity, "<<");
        type(activity, "5678");
        // '5678' is the only report, so none of the earlier input completed a code and none of it
        // is left in the boxes.
        assertEquals(List.of("5678"), heard);
    }

    @Test
    public void teenPasswordViewClearedStaysDisabledUntilFocusIsRequested() {
        TeenPasswordView view = showTeenPasswordView();
        // Five digits in, but only '1234' lands and is reported: the widget keeps four digits.
        view.setText("12345");
        assertEquals("4", box(view, 3).getText().toString());
        assertEquals(List.of("1234"), heard);

        view.clearInput();
        // The first box stays disabled until the looper has advanced 500 ms in total, which the
        // 499 ms and 1 ms steps below check.
        view.requestFocusDelayed();
        assertEquals("", box(view, 0).getText().toString());
        assertEquals(activity.getColor(R.color.app_divider_color), lineColor(view.getViewList().get(0)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertFalse(box(view, 0).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(box(view, 3).isEnabled());
        type(activity, "1");
        assertEquals("1", box(view, 0).getText().toString());
    }

    @Test
    public void verificationCodeViewReportsEachCompleteCodeOnce() {
        VerificationCodeView view = new VerificationCodeView(activity);
        view.setOnInputCompleteListener(new VerificationCodeView.OnInputComplete() {
            @Override
            public void onInputCompleteListener(String content) {
                heard.add(content);
            }
        });
        show(view);
        EditText first = ((SingleVerificationView) view.getChildAt(0)).getEditText();
        // The boxes are read by child index, 0 and 10; any change to the widget's child layout
        // moves these indexes.
        EditText last = ((SingleVerificationView) view.getChildAt(10)).getEditText();
        first.requestFocus();
        type(activity, "123456");
        view.setVisibility(View.VISIBLE);
        // Changing the last digit to '7' completes a second, different code, which is reported
        // once.
        type(activity, "<7");
        assertEquals(List.of("123456", "123457"), heard);

        view.clearText();
        assertEquals("", last.getText().toString());
        first.requestFocus();
        type(activity, "654321");
        // Setting the code that is already typed adds '654321' to heard only once.
        view.setText("654321");
        assertEquals("1", last.getText().toString());
        assertEquals(List.of("123456", "123457", "654321"), heard);
        // Disabling the widget must reach every box, so both ends are checked.
        view.setEnabled(false);
        assertFalse(first.isEnabled());
        assertFalse(last.isEnabled());
    }

    @Test
    public void singleVerificationViewTellsItsPositionOnlyWhenFilled() {
        SingleVerificationView view = new SingleVerificationView(activity);
        view.setPosition(2);
        view.setOnEmptyWatchListener(new SingleVerificationView.OnEmptyWatch() {
            @Override
            public void onEmptyWatchListener(int position) {
                heard.add(position);
            }
        });
        view.getEditText().setText("5");
        view.getEditText().setText("");
        // Filling the box reports its position, 2; clearing it again adds nothing.
        assertEquals(List.of(2), heard);
    }
}
