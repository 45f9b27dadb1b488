/*
 * Binds five view fields of a holder to children of an item view by resource id, then clears them
 * again. The constructor looks up each required view, cast to its expected type, and stores it on
 * the holder. unbind() nulls those fields and the stored holder, so it can run only once per
 * binding.
 */
package com.jalvelix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WinUserRecyclerListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is null after unbind(), which marks the binding as cleared.
   */
  private WinUserRecyclerListAdapter.MyViewHolder holder;

  @UiThread
  public WinUserRecyclerListAdapter$MyViewHolder_ViewBinding(WinUserRecyclerListAdapter.MyViewHolder holder,
      View source) {
    this.holder = holder;

    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type. The quoted field name is used in that error.
    holder.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", CircleImageView.class);
    holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    holder.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    holder.mTvBetBalance = Utils.findRequiredViewAsType(source, R.id.tv_bet_balance, "field 'mTvBetBalance'", TextView.class);
    holder.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinUserRecyclerListAdapter.MyViewHolder holder = this.holder;
    // A second call fails here, because the first call set holder to null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mIvImg = null;
    holder.mTvName = null;
    holder.mTvTime = null;
    holder.mTvBetBalance = null;
    holder.mTvBalance = null;
  }
}
