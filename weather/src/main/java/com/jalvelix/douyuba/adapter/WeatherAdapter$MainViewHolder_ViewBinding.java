/*
 * Connects a MainViewHolder to the header view by finding seven TextViews by id and storing them
 * in the holder's fields, and unbind later nulls the same seven fields. The constructor must run
 * on the UI thread, and before the holder's init reads any of these fields.
 */
package com.jalvelix.douyuba.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.douyuba.R;

public class WeatherAdapter$MainViewHolder_ViewBinding implements Unbinder {
  private WeatherAdapter.MainViewHolder target;

  @UiThread
  public WeatherAdapter$MainViewHolder_ViewBinding(WeatherAdapter.MainViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist and the view to be a TextView; the quoted field name
    // only appears in the error raised when either check fails.
    target.tvAqi = Utils.findRequiredViewAsType(source, R.id.tv_aqi, "field 'tvAqi'", TextView.class);
    target.tvPm25Value = Utils.findRequiredViewAsType(source, R.id.tv_pm25_value, "field 'tvPm25Value'", TextView.class);
    target.tvQuality = Utils.findRequiredViewAsType(source, R.id.tv_quality, "field 'tvQuality'", TextView.class);
    target.tvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'tvPm25'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherAdapter.MainViewHolder target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAqi = null;
    target.tvPm25Value = null;
    target.tvQuality = null;
    target.tvPm25 = null;
    target.tvTemperature = null;
    target.tvText = null;
    target.tvWind = null;
  }
}
