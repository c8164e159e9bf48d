package com.blankj.utilcode.util;

/**
 * Stand-in for the utility library's app helper, under the name these files call it.
 */
public final class Iu4e28L_2 {

    /** The app's name. */
    public static String 丨il() {
        return Utils.getApp().getApplicationInfo().loadLabel(Utils.getApp().getPackageManager()).toString();
    }
}
