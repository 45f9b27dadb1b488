/*
 * Binds WelcomeActivity's launch image by id, from the window's decor view or a given root. unbind
 * clears the field and throws if called a second time.
 */
package com.jalvelix.douyuba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.douyuba.R;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not an ImageView.
    target.mLauchScreen = Utils.findRequiredViewAsType(source, R.id.lauch_screen, "field 'mLauchScreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLauchScreen = null;
  }
}
