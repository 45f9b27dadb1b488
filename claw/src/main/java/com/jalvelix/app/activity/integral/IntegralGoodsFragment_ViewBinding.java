/*
 * Wires IntegralGoodsFragment's refresh layout, list and balance text to views in its inflated
 * layout, and routes clicks on the record button to the fragment's onClick. unbind nulls those
 * fields, detaches the click listener, and may be called only once.
 */
package com.jalvelix.app.activity.integral;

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

public class IntegralGoodsFragment_ViewBinding implements Unbinder {
  private IntegralGoodsFragment target;

  /**
   * Kept so that unbind can remove the listener from the button.
   */
  private View recordIntegralView;

  @UiThread
  public IntegralGoodsFragment_ViewBinding(final IntegralGoodsFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_record_integral, "method 'onClick'");
    recordIntegralView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap opens the record screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralGoodsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvIntegral = null;

    // Removing the listener drops the button's reference to the fragment, which the anonymous
    // listener holds.
    recordIntegralView.setOnClickListener(null);
    recordIntegralView = null;
  }
}
