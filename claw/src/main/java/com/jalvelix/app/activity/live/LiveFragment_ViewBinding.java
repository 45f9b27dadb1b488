/*
 * Binds LiveFragment's loading view, loading text, pager and tab indicator by id from the given
 * root view, and nulls those fields again on unbind.
 */
package com.jalvelix.app.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    // The loading view is bound as a plain View, since the fragment only sets its click listener
    // and visibility.
    target.mRvLoading = Utils.findRequiredView(source, R.id.rv_loading, "field 'mRvLoading'");
    target.mTvLoadingText = Utils.findRequiredViewAsType(source, R.id.tv_loading_text, "field 'mTvLoadingText'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) {
      // Unbinding twice throws, because the first call drops the target reference.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRvLoading = null;
    target.mTvLoadingText = null;
    target.mViewPager = null;
    target.mTabs = null;
  }
}
