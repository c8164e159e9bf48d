/*
 * Binds LogoutActivity's progressWebView field to the view with id progressWebView under the
 * window's decor view, and nulls it again on unbind.
 */
package com.melvabex.joke.login.logout;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.widget.ProgressWebView;
import com.melvabex.joke.login.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target, View source) {
    this.target = target;

    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.progressWebView, "field 'progressWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutActivity target = this.target;
    // target is cleared before the field, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressWebView = null;
  }
}
