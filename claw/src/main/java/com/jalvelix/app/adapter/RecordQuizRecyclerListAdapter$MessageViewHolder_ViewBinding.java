/*
 * Connects a record-quiz row holder to its layout: the constructor finds three text views by id in
 * the row view and stores them in the holder's fields, and unbind() sets them back to null.
 */
package com.jalvelix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class RecordQuizRecyclerListAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private RecordQuizRecyclerListAdapter.MessageViewHolder target;

  @UiThread
  public RecordQuizRecyclerListAdapter$MessageViewHolder_ViewBinding(
      RecordQuizRecyclerListAdapter.MessageViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or its view is not a
    // TextView.
    target.coin_name = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'coin_name'", TextView.class);
    target.coin_result = Utils.findRequiredViewAsType(source, R.id.coin_result, "field 'coin_result'", TextView.class);
    target.coin_time = Utils.findRequiredViewAsType(source, R.id.coin_time, "field 'coin_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordQuizRecyclerListAdapter.MessageViewHolder target = this.target;
    // A second unbind() finds target already null and throws, so each binding is cleared at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coin_name = null;
    target.coin_result = null;
    target.coin_time = null;
  }
}
