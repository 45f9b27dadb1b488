/*
 * Attaches the five widgets of an integral goods record row to a holder and detaches them again.
 * The constructor looks up each view by id in the inflated row and stores it in the matching
 * holder field. It also keeps the holder, so that unbind can clear the same fields later. Unbind
 * may run at most once per binding.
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

public class RecordIntegralGoodsRecyclerListAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. Unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private RecordIntegralGoodsRecyclerListAdapter.MessageViewHolder integralGoodsViewHolder;

  @UiThread
  public RecordIntegralGoodsRecyclerListAdapter$MessageViewHolder_ViewBinding(
      RecordIntegralGoodsRecyclerListAdapter.MessageViewHolder integralGoodsViewHolder, View source) {
    this.integralGoodsViewHolder = integralGoodsViewHolder;
    // ButterKnife's findRequiredViewAsType throws if the id is missing from the row or the view
    // has the wrong class. The quoted field name is used in that error message.
    integralGoodsViewHolder.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    integralGoodsViewHolder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    integralGoodsViewHolder.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    integralGoodsViewHolder.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    integralGoodsViewHolder.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordIntegralGoodsRecyclerListAdapter.MessageViewHolder integralGoodsViewHolder = this.integralGoodsViewHolder;
    // A null holder means unbind already ran, so a repeated call throws instead of passing
    // silently.
    if (integralGoodsViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.integralGoodsViewHolder = null;

    // Dropping the view references lets the row's views be collected even while the holder object
    // itself is still referenced.
    integralGoodsViewHolder.mIvAvatar = null;
    integralGoodsViewHolder.mTvName = null;
    integralGoodsViewHolder.mTvTime = null;
    integralGoodsViewHolder.mTvIntegral = null;
    integralGoodsViewHolder.mTvStatus = null;
  }
}
