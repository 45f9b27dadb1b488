/*
 * Binds RecordIntegralGoodsActivity's refresh layout and recycler view by id onto its fields, and
 * nulls them again on unbind. The one-argument constructor looks the views up under the window's
 * decor view.
 */
package com.jalvelix.app.activity.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordIntegralGoodsActivity_ViewBinding implements Unbinder {
  private RecordIntegralGoodsActivity target;

  @UiThread
  public RecordIntegralGoodsActivity_ViewBinding(RecordIntegralGoodsActivity target) {
    // Searching the decor view means the activity's content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordIntegralGoodsActivity_ViewBinding(RecordIntegralGoodsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordIntegralGoodsActivity target = this.target;
    if (target == null) {
      // A second unbind throws, because the target reference was dropped by the first.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
