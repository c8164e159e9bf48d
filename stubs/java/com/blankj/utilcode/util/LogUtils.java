package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the utility library's LogUtils, under the names these files call: debug logs.
 */
public final class LogUtils {

    public static void LlLI1(String tag, Object... contents) {
        Log.d(tag, contents.length == 1 ? String.valueOf(contents[0]) : Arrays.toString(contents));
    }

    public static void L11丨丨丨1(Object... contents) {
        LlLI1("LogUtils", contents);
    }
}
