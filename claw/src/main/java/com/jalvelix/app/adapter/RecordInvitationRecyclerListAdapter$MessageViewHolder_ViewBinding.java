/*
 * Attaches the four text views of an invitation record row to a holder and detaches them on
 * unbind. The constructor looks up each view by id in the row view and remembers the holder.
 * Unbind clears those same fields. A second unbind throws, because the stored holder is null by
 * then.
 */
package com.jalvelix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class RecordInvitationRecyclerListAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private RecordInvitationRecyclerListAdapter.MessageViewHolder invitationViewHolder;

  @UiThread
  public RecordInvitationRecyclerListAdapter$MessageViewHolder_ViewBinding(
      RecordInvitationRecyclerListAdapter.MessageViewHolder invitationViewHolder, View source) {
    this.invitationViewHolder = invitationViewHolder;
    // Each lookup throws if the id is absent from the row or the view is not a TextView, naming
    // the field in the message.
    invitationViewHolder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    invitationViewHolder.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    invitationViewHolder.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    invitationViewHolder.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordInvitationRecyclerListAdapter.MessageViewHolder invitationViewHolder = this.invitationViewHolder;
    // Null here means an earlier unbind already cleared the bindings.
    if (invitationViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so the binding keeps no reference to the holder once unbind
    // returns.
    this.invitationViewHolder = null;

    invitationViewHolder.mTvName = null;
    invitationViewHolder.mTvTime = null;
    invitationViewHolder.mTvPrice = null;
    invitationViewHolder.mTvInfo = null;
  }
}
