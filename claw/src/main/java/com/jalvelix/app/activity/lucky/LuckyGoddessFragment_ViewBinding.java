/*
 * Connects the lottery fragment's layout to its four view fields by id, and clears them again in
 * unbind. No click listeners are attached here; initViews sets them up.
 */
package com.jalvelix.app.activity.lucky;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.jalvelix.app.view.UPMarqueeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LuckyGoddessFragment_ViewBinding implements Unbinder {
  private LuckyGoddessFragment target;

  @UiThread
  public LuckyGoddessFragment_ViewBinding(LuckyGoddessFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mUpview1 = Utils.findRequiredViewAsType(source, R.id.upview1, "field 'mUpview1'", UPMarqueeView.class);
    // Bound as a plain View with findRequiredView, because the fragment needs only its click
    // listener.
    target.tv_help = Utils.findRequiredView(source, R.id.tv_help, "field 'tv_help'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyGoddessFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mUpview1 = null;
    target.tv_help = null;
  }
}
