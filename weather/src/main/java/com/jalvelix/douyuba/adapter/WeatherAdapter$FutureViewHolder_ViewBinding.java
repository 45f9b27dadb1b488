/*
 * Connects a FutureViewHolder to its item view: the constructor finds the forecast RecyclerView
 * and the WeatherChartView by id and stores them in the holder, and unbind clears them again.
 */
package com.jalvelix.douyuba.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.view.WeatherChartView;

public class WeatherAdapter$FutureViewHolder_ViewBinding implements Unbinder {
  private WeatherAdapter.FutureViewHolder target;

  @UiThread
  public WeatherAdapter$FutureViewHolder_ViewBinding(WeatherAdapter.FutureViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class under that id, fails here at bind time rather than
    // at first use.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.line_char = Utils.findRequiredViewAsType(source, R.id.line_char, "field 'line_char'", WeatherChartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherAdapter.FutureViewHolder target = this.target;
    // unbind works only once; target is set to null on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.line_char = null;
  }
}
