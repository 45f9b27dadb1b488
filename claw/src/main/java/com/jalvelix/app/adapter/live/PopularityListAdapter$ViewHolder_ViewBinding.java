/*
 * Attaches a PopularityListAdapter.ViewHolder's four view fields to views found by id under its
 * row view, and later clears them. The constructor fills the fields, and unbind empties them only
 * once.
 */
package com.jalvelix.app.adapter.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class PopularityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PopularityListAdapter.ViewHolder target;

  @UiThread
  public PopularityListAdapter$ViewHolder_ViewBinding(PopularityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type, so a row layout
    // without one of these views fails while the holder is being built.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mIvCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'mIvCrown'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularityListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than passing quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mIvCrown = null;
    target.mTvName = null;
    target.mTvCount = null;
  }
}
