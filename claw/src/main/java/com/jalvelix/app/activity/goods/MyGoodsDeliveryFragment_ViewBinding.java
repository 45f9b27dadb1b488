/*
 * Connects MyGoodsDeliveryFragment to its view: the constructor finds the refresh layout and the
 * list by id and stores them in the fragment's fields, and unbind clears those fields again,
 * throwing if called a second time.
 */
package com.jalvelix.app.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyGoodsDeliveryFragment_ViewBinding implements Unbinder {
  private MyGoodsDeliveryFragment target;

  @UiThread
  public MyGoodsDeliveryFragment_ViewBinding(MyGoodsDeliveryFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoodsDeliveryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views.
    target.mRefreshLayout = null;
    target.mRecyclerview = null;
  }
}
