/*
 * Connects a SuggestionViewHolder to its item view by finding the grid RecyclerView and two
 * ConvenientBanner views by id, and unbind nulls all three fields. Calling unbind a second time
 * throws, since target is cleared on the first call.
 */
package com.jalvelix.douyuba.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.douyuba.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class WeatherAdapter$SuggestionViewHolder_ViewBinding implements Unbinder {
  private WeatherAdapter.SuggestionViewHolder target;

  @UiThread
  public WeatherAdapter$SuggestionViewHolder_ViewBinding(WeatherAdapter.SuggestionViewHolder target,
      View source) {
    this.target = target;

    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    // The two banners use separate ids, so the layout must contain both convenientBanner1 and
    // convenientBanner2 or binding fails.
    target.mConvenientBanner1 = Utils.findRequiredViewAsType(source, R.id.convenientBanner1, "field 'mConvenientBanner1'", ConvenientBanner.class);
    target.mConvenientBanner2 = Utils.findRequiredViewAsType(source, R.id.convenientBanner2, "field 'mConvenientBanner2'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherAdapter.SuggestionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.mConvenientBanner1 = null;
    target.mConvenientBanner2 = null;
  }
}
