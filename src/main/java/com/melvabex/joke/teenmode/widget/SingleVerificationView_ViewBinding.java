/*
 * Looks up the required EditText and underline view inside the box itself, because the
 * one-argument constructor passes the target as its own source, and sets both fields back to null
 * in unbind.
 */
package com.melvabex.joke.teenmode.widget;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.login.R;

public class SingleVerificationView_ViewBinding implements Unbinder {
  private SingleVerificationView target;

  @UiThread
  public SingleVerificationView_ViewBinding(SingleVerificationView target) {
    this(target, target);
  }

  @UiThread
  public SingleVerificationView_ViewBinding(SingleVerificationView target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    // findRequiredView returns a plain View, so lineView needs no type check.
    target.lineView = Utils.findRequiredView(source, R.id.line_view, "field 'lineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleVerificationView target = this.target;
    // target is nulled on the first call, so unbinding twice throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.lineView = null;
  }
}
