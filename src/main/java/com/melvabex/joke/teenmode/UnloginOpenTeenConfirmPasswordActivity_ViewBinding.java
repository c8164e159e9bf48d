/*
 * Binds the activity's password field and back button and releases them in unbind. The
 * one-argument constructor searches the window's decor view; the two-argument one looks up the
 * required views in source, stores the TeenPasswordView in the activity's field and forwards
 * debounced clicks on the back view to back().
 */
package com.melvabex.joke.teenmode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.login.R;
import com.melvabex.joke.teenmode.widget.TeenPasswordView;

public class UnloginOpenTeenConfirmPasswordActivity_ViewBinding implements Unbinder {
  private UnloginOpenTeenConfirmPasswordActivity target;

  private View backView;

  @UiThread
  public UnloginOpenTeenConfirmPasswordActivity_ViewBinding(
      UnloginOpenTeenConfirmPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnloginOpenTeenConfirmPasswordActivity_ViewBinding(
      final UnloginOpenTeenConfirmPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Fails when the view is missing or has another type, naming the field in the error message.
    target.teenPasswordView = Utils.findRequiredViewAsType(source, R.id.password, "field 'teenPasswordView'", TeenPasswordView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnloginOpenTeenConfirmPasswordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teenPasswordView = null;

    // Removing the listener drops the click listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
