/*
 * Binds RecordCoinListActivity's refresh layout and recycler view fields from its layout by id,
 * and nulls them in unbind. A second unbind throws, because the first one clears target.
 */
package com.jalvelix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordCoinListActivity_ViewBinding implements Unbinder {
  private RecordCoinListActivity target;

  @UiThread
  public RecordCoinListActivity_ViewBinding(RecordCoinListActivity target) {
    // The decor view is the search root, so binding must come after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordCoinListActivity_ViewBinding(RecordCoinListActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class at that id, makes this lookup throw.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordCoinListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
