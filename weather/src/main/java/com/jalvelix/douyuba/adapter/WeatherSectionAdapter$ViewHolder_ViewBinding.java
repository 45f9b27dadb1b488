/*
 * Fills five view fields of WeatherSectionAdapter.ViewHolder from an item view and clears them
 * again on unbind, which is allowed once per binding object.
 */
package com.jalvelix.douyuba.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.douyuba.R;

public class WeatherSectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeatherSectionAdapter.ViewHolder target;

  @UiThread
  public WeatherSectionAdapter$ViewHolder_ViewBinding(WeatherSectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups fail with the quoted field description if the item layout lacks the id or the view
    // is not of the requested class, so a mismatch shows up as soon as the holder is created.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    target.tvTurn = Utils.findRequiredViewAsType(source, R.id.tv_turn, "field 'tvTurn'", TextView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSectionAdapter.ViewHolder target = this.target;
    // After a first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTemperature = null;
    target.ivImg1 = null;
    target.tvTurn = null;
    target.ivImg2 = null;
  }
}
