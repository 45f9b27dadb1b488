/*
 * Binds IntegralGoodsInfoActivity's refresh layout, list and confirm button from its window; the
 * activity sets the button's click listener itself. unbind nulls these fields and may run only
 * once.
 */
package com.jalvelix.app.activity.integral;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralGoodsInfoActivity_ViewBinding implements Unbinder {
  private IntegralGoodsInfoActivity target;

  @UiThread
  public IntegralGoodsInfoActivity_ViewBinding(IntegralGoodsInfoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralGoodsInfoActivity_ViewBinding(IntegralGoodsInfoActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // Bound as a plain View, so any view type under btn_ok is accepted.
    target.mBtnOk = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralGoodsInfoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBtnOk = null;
  }
}
