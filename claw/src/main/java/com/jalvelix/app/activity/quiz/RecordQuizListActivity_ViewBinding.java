/*
 * Binds RecordQuizListActivity's refresh layout and recycler view to its fields, taking the views
 * from an explicit root view or from the activity window's decor view, and clears them on unbind.
 */
package com.jalvelix.app.activity.quiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordQuizListActivity_ViewBinding implements Unbinder {
  private RecordQuizListActivity target;

  @UiThread
  public RecordQuizListActivity_ViewBinding(RecordQuizListActivity target) {
    // Uses the window's decor view as the search root, so both ids must be present in the
    // activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordQuizListActivity_ViewBinding(RecordQuizListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordQuizListActivity target = this.target;
    // Throws if unbind has already run, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
