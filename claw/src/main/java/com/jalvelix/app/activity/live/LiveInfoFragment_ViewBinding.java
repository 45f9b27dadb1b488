/*
 * Binds LiveInfoFragment's refresh layout and recycler view by id from the given root view, and
 * nulls both fields on unbind.
 */
package com.jalvelix.app.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveInfoFragment_ViewBinding implements Unbinder {
  private LiveInfoFragment target;

  @UiThread
  public LiveInfoFragment_ViewBinding(LiveInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveInfoFragment target = this.target;
    if (target == null) {
      // A second unbind throws, as the target reference has already been dropped.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
