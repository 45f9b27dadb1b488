/*
 * Looks up the invite log screen's refresh layout, list and count label by id and stores them in
 * the activity's fields. It sets no listeners, since the activity wires its own. unbind nulls the
 * three fields and fails if it is called a second time.
 */
package com.jalvelix.app.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecordInvitationActivity_ViewBinding implements Unbinder {
  private RecordInvitationActivity target;

  @UiThread
  public RecordInvitationActivity_ViewBinding(RecordInvitationActivity target) {
    // The decor view covers the whole window, so the three ids are searched in the full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordInvitationActivity_ViewBinding(RecordInvitationActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordInvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvCount = null;
  }
}
