package com.blankj.utilcode.util;

/**
 * Stand-in for the utility library's colour helper, under the name these files call it.
 */
public final class lIu4e28lii {

    @SuppressWarnings("deprecation")
    public static int IL1Iii(int colorRes) {
        return Utils.getApp().getResources().getColor(colorRes);
    }
}
