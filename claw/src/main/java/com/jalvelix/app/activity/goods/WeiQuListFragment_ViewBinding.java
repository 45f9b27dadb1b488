/*
 * Connects WeiQuListFragment to its inflated layout. The constructor finds each required view by
 * id, casts it to the field's type and stores it on the fragment. It then attaches debouncing
 * click listeners to three views, and all three forward to the fragment's onClick. The clicked
 * views are kept in fields so that unbind can detach their listeners; unbind also nulls the
 * fragment's view fields and may run only once.
 */
package com.jalvelix.app.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WeiQuListFragment_ViewBinding implements Unbinder {
  private WeiQuListFragment target;

  /**
   * Held only so that unbind can remove the listener; the other two view fields serve the same
   * purpose.
   */
  private View viewDefaultListInfo;

  private View viewDuihuan;

  private View viewTiqu;

  @UiThread
  public WeiQuListFragment_ViewBinding(final WeiQuListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is absent or the view has another
    // type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mCheckBoxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'mCheckBoxAll'", CheckBox.class);
    target.mLlDefaultListInfo = Utils.findRequiredViewAsType(source, R.id.ll_default_list_info, "field 'mLlDefaultListInfo'", LinearLayout.class);
    // This view is both a bound field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_default_list_info, "field 'mBtnDefaultListInfo' and method 'onClick'");
    target.mBtnDefaultListInfo = Utils.castView(view, R.id.btn_default_list_info, "field 'mBtnDefaultListInfo'", TextView.class);
    viewDefaultListInfo = view;
    // Further clicks are ignored until the main thread re-enables them, so a fast double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_duihuan, "method 'onClick'");
    viewDuihuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tiqu, "method 'onClick'");
    viewTiqu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiQuListFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCheckBoxAll = null;
    target.mLlDefaultListInfo = null;
    target.mBtnDefaultListInfo = null;

    viewDefaultListInfo.setOnClickListener(null);
    viewDefaultListInfo = null;
    viewDuihuan.setOnClickListener(null);
    viewDuihuan = null;
    viewTiqu.setOnClickListener(null);
    viewTiqu = null;
  }
}
