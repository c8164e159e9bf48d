package com.blankj.utilcode.util;

import android.app.Activity;

/**
 * Stand-in for the utility library's activity helper, under the name these files call it.
 */
public final class IL1Iii_2 {

    /** The resumed (top) activity, or null. */
    public static Activity L11丨() {
        return Utils.topActivity;
    }
}
