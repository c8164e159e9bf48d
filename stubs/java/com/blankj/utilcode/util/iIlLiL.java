package com.blankj.utilcode.util;

import android.content.res.Resources;

/**
 * Stand-in for the utility library's size helper, under the name these files call it.
 */
public final class iIlLiL {

    /** dp to px. */
    public static int I11L(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
