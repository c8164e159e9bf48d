package com.blankj.utilcode.util;

import android.text.TextUtils;

import java.util.Collection;

/**
 * Stand-in for the utility library's empty checks, under the name these files call them.
 */
public final class l1IIi1u4e28 {

    public static boolean Lil(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean lIi丨I(CharSequence text) {
        return TextUtils.isEmpty(text);
    }
}
