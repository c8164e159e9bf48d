/*
 * Binds LogoutWebViewActivity's topBar and progressWebView fields to the views with matching ids
 * under the window's decor view. Binding fails when either view is missing, and unbind nulls both
 * fields.
 */
package com.melvabex.joke.login.logout;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.widget.ProgressWebView;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.login.R;

public class LogoutWebViewActivity_ViewBinding implements Unbinder {
  private LogoutWebViewActivity target;

  @UiThread
  public LogoutWebViewActivity_ViewBinding(LogoutWebViewActivity target) {
    // The default source is the decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutWebViewActivity_ViewBinding(LogoutWebViewActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", Topbar.class);
    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.progressWebView, "field 'progressWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutWebViewActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of nulling them
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.progressWebView = null;
  }
}
