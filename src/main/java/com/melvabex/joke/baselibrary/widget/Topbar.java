package com.melvabex.joke.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The bar above a screen, showing its title.
 */
public class Topbar extends TextView {

    public Topbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitleText(CharSequence title) {
        setText(title);
    }
}
