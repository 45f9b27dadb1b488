/*
 * Connects a record-zq row holder to its layout: the constructor finds three text views and two
 * image views by id in the row view and stores them in the holder's fields, and unbind() sets them
 * back to null.
 */
package com.jalvelix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class RecordZqRecyclerListAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private RecordZqRecyclerListAdapter.MessageViewHolder target;

  @UiThread
  public RecordZqRecyclerListAdapter$MessageViewHolder_ViewBinding(
      RecordZqRecyclerListAdapter.MessageViewHolder target, View source) {
    this.target = target;

    target.zq_name = Utils.findRequiredViewAsType(source, R.id.zq_name, "field 'zq_name'", TextView.class);
    target.zq_result = Utils.findRequiredViewAsType(source, R.id.zq_result, "field 'zq_result'", TextView.class);
    target.zq_avatar = Utils.findRequiredViewAsType(source, R.id.zq_avatar, "field 'zq_avatar'", ImageView.class);
    target.zq_time = Utils.findRequiredViewAsType(source, R.id.zq_time, "field 'zq_time'", TextView.class);
    // The field mVideoRecord is bound to id video_record; like the other lookups, it throws,
    // naming the field, if the id is missing or the view has another type.
    target.mVideoRecord = Utils.findRequiredViewAsType(source, R.id.video_record, "field 'mVideoRecord'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordZqRecyclerListAdapter.MessageViewHolder target = this.target;
    // A second unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zq_name = null;
    target.zq_result = null;
    target.zq_avatar = null;
    target.zq_time = null;
    target.mVideoRecord = null;
  }
}
