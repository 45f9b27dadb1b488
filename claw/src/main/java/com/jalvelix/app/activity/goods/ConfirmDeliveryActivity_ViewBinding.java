/*
 * Connects ConfirmDeliveryActivity to its layout: the constructor finds each view by id, stores it
 * in the activity's fields, and routes clicks on the address row and the delivery button to the
 * activity's onClick. The one-argument constructor searches the window's decor view. unbind undoes
 * this, clearing the fields and listeners so the views no longer point back to the activity.
 */
package com.jalvelix.app.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ConfirmDeliveryActivity_ViewBinding implements Unbinder {
  private ConfirmDeliveryActivity target;

  /**
   * Both clickable views are kept so unbind can remove the listeners set on them.
   */
  private View viewLlAddress;

  private View viewTvDelivery;

  @UiThread
  public ConfirmDeliveryActivity_ViewBinding(ConfirmDeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmDeliveryActivity_ViewBinding(final ConfirmDeliveryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvPostage = Utils.findRequiredViewAsType(source, R.id.tv_postage, "field 'mTvPostage'", TextView.class);
    target.mTvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClick'");
    viewLlAddress = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delivery, "method 'onClick'");
    viewTvDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDeliveryActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerview = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mTvPostage = null;
    target.mTvHelp = null;

    viewLlAddress.setOnClickListener(null);
    viewLlAddress = null;
    viewTvDelivery.setOnClickListener(null);
    viewTvDelivery = null;
  }
}
