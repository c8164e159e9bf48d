package com.melvabex.joke.baselibrary.base;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * Sets the screen's layout, binds its views, then lets it set them up and add its listeners.
 */
public abstract class BaseActivity extends Activity {

    protected Activity activity;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initListeners(savedInstanceState);
    }

    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    protected void initListeners(@Nullable Bundle savedInstanceState) {
    }
}
