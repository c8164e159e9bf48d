package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Stand-in for the utility library's ToastUtils, under the name these files call: a short toast,
 * shown on the main thread from whichever thread asks (the web page's bridge calls in on its own).
 */
public final class ToastUtils {

    public static void 丨iI丨丨LLl(final CharSequence text) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
