package com.blankj.utilcode.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for the utility library's KeyboardUtils, under the names these files call.
 */
public final class KeyboardUtils {

    /** Shows the soft keyboard for the activity's focused view. */
    public static void lI丨lii(Activity activity) {
        View focused = activity == null ? null : activity.getCurrentFocus();
        if (focused != null) {
            iIi1(focused);
        }
    }

    /** Whether the soft keyboard is showing over the activity. */
    public static boolean IL丨丨l(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.isVisible(WindowInsets.Type.ime());
    }

    /** Focuses the view and shows the soft keyboard for it. */
    public static void iIi1(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
