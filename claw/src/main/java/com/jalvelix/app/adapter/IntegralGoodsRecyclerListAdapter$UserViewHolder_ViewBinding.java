/*
 * Connects the views of a two-column points-shop row holder to its layout. The constructor looks
 * up both clickable cell containers, both images, both titles, both price texts and both points
 * texts, and stores each in the holder's matching field. unbind clears all of these fields.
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

public class IntegralGoodsRecyclerListAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private IntegralGoodsRecyclerListAdapter.UserViewHolder target;

  @UiThread
  public IntegralGoodsRecyclerListAdapter$UserViewHolder_ViewBinding(IntegralGoodsRecyclerListAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // The cell containers are looked up as plain View because the holder only sets click listeners
    // and visibility on them.
    target.mLlIntegral1 = Utils.findRequiredView(source, R.id.ll_integral1, "field 'mLlIntegral1'");
    target.mLlIntegral2 = Utils.findRequiredView(source, R.id.ll_integral2, "field 'mLlIntegral2'");
    target.mIvIntegral1 = Utils.findRequiredViewAsType(source, R.id.iv_integral1, "field 'mIvIntegral1'", ImageView.class);
    target.mIvIntegral2 = Utils.findRequiredViewAsType(source, R.id.iv_integral2, "field 'mIvIntegral2'", ImageView.class);
    target.mTvIntegralTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_integral_title1, "field 'mTvIntegralTitle1'", TextView.class);
    target.mTvIntegralTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_integral_title2, "field 'mTvIntegralTitle2'", TextView.class);
    target.mTvIntegralContent1 = Utils.findRequiredViewAsType(source, R.id.tv_integral_content1, "field 'mTvIntegralContent1'", TextView.class);
    target.mTvIntegralContent2 = Utils.findRequiredViewAsType(source, R.id.tv_integral_content2, "field 'mTvIntegralContent2'", TextView.class);
    target.mTvIntegral1 = Utils.findRequiredViewAsType(source, R.id.tv_integral1, "field 'mTvIntegral1'", TextView.class);
    target.mTvIntegral2 = Utils.findRequiredViewAsType(source, R.id.tv_integral2, "field 'mTvIntegral2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralGoodsRecyclerListAdapter.UserViewHolder target = this.target;
    // A second unbind fails here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlIntegral1 = null;
    target.mLlIntegral2 = null;
    target.mIvIntegral1 = null;
    target.mIvIntegral2 = null;
    target.mTvIntegralTitle1 = null;
    target.mTvIntegralTitle2 = null;
    target.mTvIntegralContent1 = null;
    target.mTvIntegralContent2 = null;
    target.mTvIntegral1 = null;
    target.mTvIntegral2 = null;
  }
}
