/*
 * Wires BaseHomeActivity's views from a layout root into its fields and sends clicks on the five
 * menu rows to its onClick; unbind reverses this. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the target. It keeps the five clickable rows
 * in its own fields so unbind can detach their listeners. unbind may be called only once;
 * afterwards the target's view fields are null and the rows no longer call back into the activity.
 */
package com.jalvelix.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private BaseHomeActivity target;

  /**
   * Row views are kept here rather than read back from the target, because unbind clears the
   * target's fields before it removes the listeners.
   */
  private View viewRlMenu1;

  private View viewRlMenu2;

  private View viewRlMenu3;

  private View viewRlMenu4;

  private View viewRlMenu5;

  @UiThread
  public BaseHomeActivity_ViewBinding(BaseHomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseHomeActivity_ViewBinding(final BaseHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using this description, if the id is absent
    // under source; castView throws if the view found is not a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_menu1, "field 'mRlMenu1' and method 'onClick'");
    target.mRlMenu1 = Utils.castView(view, R.id.rl_menu1, "field 'mRlMenu1'", RelativeLayout.class);
    viewRlMenu1 = view;
    // DebouncingOnClickListener drops clicks that arrive before its previous click has been
    // handled, so a quick double tap reaches onClick once; all five rows call the same
    // target.onClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu2, "field 'mRlMenu2' and method 'onClick'");
    target.mRlMenu2 = Utils.castView(view, R.id.rl_menu2, "field 'mRlMenu2'", RelativeLayout.class);
    viewRlMenu2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu3, "field 'mRlMenu3' and method 'onClick'");
    target.mRlMenu3 = Utils.castView(view, R.id.rl_menu3, "field 'mRlMenu3'", RelativeLayout.class);
    viewRlMenu3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu4, "field 'mRlMenu4' and method 'onClick'");
    target.mRlMenu4 = Utils.castView(view, R.id.rl_menu4, "field 'mRlMenu4'", RelativeLayout.class);
    viewRlMenu4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu5, "field 'mRlMenu5' and method 'onClick'");
    target.mRlMenu5 = Utils.castView(view, R.id.rl_menu5, "field 'mRlMenu5'", RelativeLayout.class);
    viewRlMenu5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Icons, labels, the content frame and the first-page views are bound without listeners; each
    // lookup still throws if the id is missing or the view's type differs.
    target.mImMenu1Icon = Utils.findRequiredViewAsType(source, R.id.im_menu1_icon, "field 'mImMenu1Icon'", ImageView.class);
    target.mImMenu2Icon = Utils.findRequiredViewAsType(source, R.id.im_menu2_icon, "field 'mImMenu2Icon'", ImageView.class);
    target.mImMenu3Icon = Utils.findRequiredViewAsType(source, R.id.im_menu3_icon, "field 'mImMenu3Icon'", ImageView.class);
    target.mImMenu4Icon = Utils.findRequiredViewAsType(source, R.id.im_menu4_icon, "field 'mImMenu4Icon'", ImageView.class);
    target.mImMenu5Icon = Utils.findRequiredViewAsType(source, R.id.im_menu5_icon, "field 'mImMenu5Icon'", ImageView.class);
    target.mTvMenu1 = Utils.findRequiredViewAsType(source, R.id.tv_menu1, "field 'mTvMenu1'", TextView.class);
    target.mTvMenu2 = Utils.findRequiredViewAsType(source, R.id.tv_menu2, "field 'mTvMenu2'", TextView.class);
    target.mTvMenu3 = Utils.findRequiredViewAsType(source, R.id.tv_menu3, "field 'mTvMenu3'", TextView.class);
    target.mTvMenu4 = Utils.findRequiredViewAsType(source, R.id.tv_menu4, "field 'mTvMenu4'", TextView.class);
    target.mTvMenu5 = Utils.findRequiredViewAsType(source, R.id.tv_menu5, "field 'mTvMenu5'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mIvFirstPage = Utils.findRequiredViewAsType(source, R.id.iv_first_page, "field 'mIvFirstPage'", ImageView.class);
    target.mBtnCloseFirstPage = Utils.findRequiredViewAsType(source, R.id.btn_close_first_page, "field 'mBtnCloseFirstPage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseHomeActivity target = this.target;
    // A second unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above still fires on a later call even if a step below throws.
    this.target = null;

    target.mRlMenu1 = null;
    target.mRlMenu2 = null;
    target.mRlMenu3 = null;
    target.mRlMenu4 = null;
    target.mRlMenu5 = null;
    target.mImMenu1Icon = null;
    target.mImMenu2Icon = null;
    target.mImMenu3Icon = null;
    target.mImMenu4Icon = null;
    target.mImMenu5Icon = null;
    target.mTvMenu1 = null;
    target.mTvMenu2 = null;
    target.mTvMenu3 = null;
    target.mTvMenu4 = null;
    target.mTvMenu5 = null;
    target.mFlContent = null;
    target.mIvFirstPage = null;
    target.mBtnCloseFirstPage = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so a row
    // view that outlives it does not keep it reachable.
    viewRlMenu1.setOnClickListener(null);
    viewRlMenu1 = null;
    viewRlMenu2.setOnClickListener(null);
    viewRlMenu2 = null;
    viewRlMenu3.setOnClickListener(null);
    viewRlMenu3 = null;
    viewRlMenu4.setOnClickListener(null);
    viewRlMenu4 = null;
    viewRlMenu5.setOnClickListener(null);
    viewRlMenu5 = null;
  }
}
