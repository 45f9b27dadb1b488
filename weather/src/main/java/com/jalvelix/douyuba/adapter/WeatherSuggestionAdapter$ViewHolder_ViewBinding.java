/*
 * Fills the three view fields of a WeatherSuggestionAdapter.ViewHolder from an inflated item view,
 * and clears them again later. The constructor looks up each view by id and type and fails if one
 * is missing. unbind may run only once, because a second call finds the target already cleared and
 * throws.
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

public class WeatherSuggestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WeatherSuggestionAdapter.ViewHolder target;

  @UiThread
  public WeatherSuggestionAdapter$ViewHolder_ViewBinding(WeatherSuggestionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.tv_brief, "field 'tvBrief'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherSuggestionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the holder reference before clearing the fields is what lets a repeated unbind be
    // caught by the null check above.
    this.target = null;

    target.tvBrief = null;
    target.tvName = null;
    target.ivImg = null;
  }
}
