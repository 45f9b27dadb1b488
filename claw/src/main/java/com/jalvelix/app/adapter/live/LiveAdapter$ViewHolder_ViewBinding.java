/*
 * Wires the six view fields of a live-room grid cell to their views by id when the binding is
 * built, and sets them all back to null on unbind. The status container is fetched as a plain
 * View. The other five must be an ImageView or a TextView, or the lookup throws and names the
 * field.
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

public class LiveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LiveAdapter.ViewHolder target;

  @UiThread
  public LiveAdapter$ViewHolder_ViewBinding(LiveAdapter.ViewHolder target, View source) {
    this.target = target;

    // Uses a lookup with no class check, because the field is declared only as View.
    target.mLlLiveStatus = Utils.findRequiredView(source, R.id.ll_live_status, "field 'mLlLiveStatus'");
    target.mIvLiveStatus = Utils.findRequiredViewAsType(source, R.id.iv_live_status, "field 'mIvLiveStatus'", ImageView.class);
    target.mTvLiveStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvLiveStatus'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; after the first, the target reference is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlLiveStatus = null;
    target.mIvLiveStatus = null;
    target.mTvLiveStatus = null;
    target.mIvImg = null;
    target.mTvName = null;
    target.mTvCount = null;
  }
}
