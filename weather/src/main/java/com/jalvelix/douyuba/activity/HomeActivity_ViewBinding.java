/*
 * Binds HomeActivity's views by id and wires both tab containers to its onClick, following Butter
 * Knife's binding pattern. The constructor fills the activity's view fields from the given root
 * view. unbind clears those fields and the click listeners, and may run only once.
 */
package com.jalvelix.douyuba.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.douyuba.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View menu1View;
  private View menu2View;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // With no root given, the whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.rl_menu1, "field 'mRlMenu1' and method 'onClick'");
    target.mRlMenu1 = Utils.castView(view, R.id.rl_menu1, "field 'mRlMenu1'", RelativeLayout.class);
    // Kept so that unbind can remove the listener later.
    menu1View = view;
    // Clicks pass through Butter Knife's debouncing listener, then reach HomeActivity.onClick with
    // the clicked view, which picks the tab by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu2, "field 'mRlMenu2' and method 'onClick'");
    target.mRlMenu2 = Utils.castView(view, R.id.rl_menu2, "field 'mRlMenu2'", RelativeLayout.class);
    menu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.vMenu1Line = Utils.findRequiredView(source, R.id.v_menu1_line, "field 'vMenu1Line'");
    target.vMenu2Line = Utils.findRequiredView(source, R.id.v_menu2_line, "field 'vMenu2Line'");
    target.mTvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu1, "field 'mTvMenu1'", TextView.class);
    target.mTvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu2, "field 'mTvMenu2'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlMenu1 = null;
    target.mRlMenu2 = null;
    target.vMenu1Line = null;
    target.vMenu2Line = null;
    target.mTvMenu1 = null;
    target.mTvMenu2 = null;
    target.mFlContent = null;

    // Removing the listeners drops the anonymous classes' reference to the activity.
    menu1View.setOnClickListener(null);
    menu1View = null;
    menu2View.setOnClickListener(null);
    menu2View = null;
  }
}
