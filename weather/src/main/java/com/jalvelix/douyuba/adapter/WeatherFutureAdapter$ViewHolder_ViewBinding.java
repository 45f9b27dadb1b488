/*
 * Connects five views of a forecast-day item to the fields of WeatherFutureAdapter.ViewHolder when
 * constructed. unbind sets them all back to null so the holder stops referencing the item's views,
 * and it may be called only once.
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

public class WeatherFutureAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeatherFutureAdapter.ViewHolder target;

  @UiThread
  public WeatherFutureAdapter$ViewHolder_ViewBinding(WeatherFutureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each call fails with the quoted field description when the id is absent from the item layout
    // or the view is not of the expected class.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    target.tvTurn = Utils.findRequiredViewAsType(source, R.id.tv_turn, "field 'tvTurn'", TextView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherFutureAdapter.ViewHolder target = this.target;
    // Because target is cleared, a repeated unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvDay = null;
    target.ivImg1 = null;
    target.tvTurn = null;
    target.ivImg2 = null;
  }
}
