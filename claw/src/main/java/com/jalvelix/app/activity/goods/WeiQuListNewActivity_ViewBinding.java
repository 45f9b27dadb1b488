/*
 * Assigns WeiQuListNewActivity's viewpager and tabs fields from the layout and clears them again
 * in unbind. The one-argument constructor uses the activity window's decor view as the search
 * root, so it works only after the content view is set. Lookups throw an exception if either id is
 * missing or has another type, and a second unbind throws.
 */
package com.jalvelix.app.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WeiQuListNewActivity_ViewBinding implements Unbinder {
  private WeiQuListNewActivity target;

  @UiThread
  public WeiQuListNewActivity_ViewBinding(WeiQuListNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiQuListNewActivity_ViewBinding(WeiQuListNewActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiQuListNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;
  }
}
