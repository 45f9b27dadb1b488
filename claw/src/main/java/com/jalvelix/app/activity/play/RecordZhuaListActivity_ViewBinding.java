/*
 * Binds RecordZhuaListActivity's SmartRefreshLayout and RecyclerView fields by id and nulls them
 * on unbind. A missing id or a wrong view type makes ButterKnife throw during construction.
 */
package com.jalvelix.app.activity.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordZhuaListActivity_ViewBinding implements Unbinder {
  private RecordZhuaListActivity target;

  @UiThread
  public RecordZhuaListActivity_ViewBinding(RecordZhuaListActivity target) {
    // The one-argument form searches the activity's decor view, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordZhuaListActivity_ViewBinding(RecordZhuaListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordZhuaListActivity target = this.target;
    // A second unbind throws here, because target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
