/*
 * Assigns WeatherIndexFragment's title text, dot row and pager from the views with those ids under
 * the given root. Each lookup is required and typed, so a missing view or one of the wrong type
 * fails at bind time rather than later.
 */
package com.jalvelix.douyuba.activity.weather;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.douyuba.R;

public class WeatherIndexFragment_ViewBinding implements Unbinder {
  private WeatherIndexFragment target;

  @UiThread
  public WeatherIndexFragment_ViewBinding(WeatherIndexFragment target, View source) {
    this.target = target;

    target.tvCityTitle = Utils.findRequiredViewAsType(source, R.id.tv_city_title, "field 'tvCityTitle'", TextView.class);
    target.lin_xiaodian = Utils.findRequiredViewAsType(source, R.id.lin_xiaodian, "field 'lin_xiaodian'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherIndexFragment target = this.target;
    // Clearing target first makes unbind one-shot: a second call throws instead of nulling fields
    // on a fragment that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityTitle = null;
    target.lin_xiaodian = null;
    target.mViewPager = null;
  }
}
