/*
 * Connects the single image view of a goods-detail row holder to its layout: the constructor finds
 * iv_img in the row view and stores it in the holder's field, and unbind nulls that field so the
 * holder stops referencing the view.
 */
package com.jalvelix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class IntegralGoodsInfoRecyclerListAdapter$GoodsViewHolder_ViewBinding implements Unbinder {
  private IntegralGoodsInfoRecyclerListAdapter.GoodsViewHolder target;

  @UiThread
  public IntegralGoodsInfoRecyclerListAdapter$GoodsViewHolder_ViewBinding(IntegralGoodsInfoRecyclerListAdapter.GoodsViewHolder target,
      View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralGoodsInfoRecyclerListAdapter.GoodsViewHolder target = this.target;
    // Unbinding twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
  }
}
