/*
 * Binds the image, name and count fields of a room cell to views found by id, and resets them to
 * null on unbind. A lookup throws if an id is missing or its view is not the expected class, and
 * the message names the field.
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

public class LiveInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveInfoAdapter.ViewHolder target;

  @UiThread
  public LiveInfoAdapter$ViewHolder_ViewBinding(LiveInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveInfoAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already released and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvName = null;
    target.mTvCount = null;
  }
}
