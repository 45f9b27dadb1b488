/*
 * Wires a city record row into CityRecordAdapter.ViewHolder. The constructor looks up eight views
 * by id, stores them in the holder's fields, and routes clicks on the delete text to the holder's
 * onClick through a debouncing listener. unbind reverses both steps, clearing the fields and
 * detaching that listener, and can run only once.
 */
package com.jalvelix.douyuba.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.douyuba.R;
import com.jalvelix.douyuba.view.SwipeMenu;

public class CityRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityRecordAdapter.ViewHolder target;

  private View clickView;

  @UiThread
  public CityRecordAdapter$ViewHolder_ViewBinding(final CityRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with its quoted field description if the row layout lacks the id or holds
    // a view of a different type.
    target.ivCurrent = Utils.findRequiredViewAsType(source, R.id.iv_current, "field 'ivCurrent'", ImageView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    target.tvTurn = Utils.findRequiredViewAsType(source, R.id.tv_turn, "field 'tvTurn'", TextView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    // Looked up once as a plain View, so the same instance becomes both the tvDelete field and the
    // click source kept in clickView.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    clickView = view;
    // The debouncing listener keeps taps that come in quick succession from all being passed on to
    // onClick.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipemenu = Utils.findRequiredViewAsType(source, R.id.swipemenu, "field 'swipemenu'", SwipeMenu.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityRecordAdapter.ViewHolder target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCurrent = null;
    target.tvCityName = null;
    target.tvTemperature = null;
    target.ivImg1 = null;
    target.tvTurn = null;
    target.ivImg2 = null;
    target.tvDelete = null;
    target.swipemenu = null;

    // clickView is kept so the listener can be removed here; afterwards the delete view no longer
    // calls back into the holder.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
