/*
 * Connects a SectionViewHolder to its item view by finding the rv_list RecyclerView, and unbind
 * nulls it again; unbind may run only once, since a repeat finds target already null and throws.
 */
package com.jalvelix.douyuba.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.douyuba.R;

public class WeatherAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private WeatherAdapter.SectionViewHolder target;

  @UiThread
  public WeatherAdapter$SectionViewHolder_ViewBinding(WeatherAdapter.SectionViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if rv_list is missing or is not a RecyclerView.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherAdapter.SectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
  }
}
