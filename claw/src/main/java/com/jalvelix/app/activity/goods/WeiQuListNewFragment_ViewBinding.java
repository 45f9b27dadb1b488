/*
 * Binds views to WeiQuListNewFragment. The constructor finds each required view in `source` by id,
 * casts it, and stores it in the fragment's field. It also routes clicks on two ids to the
 * fragment's `onClick` through debouncing listeners. `unbind` nulls those fields and removes the
 * listeners, and it may run only once.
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

public class WeiQuListNewFragment_ViewBinding implements Unbinder {
  private WeiQuListNewFragment target;

  /**
   * The clickable views are kept here so that `unbind` can remove their listeners.
   */
  private View btnDefaultListInfoView;
  private View tvTiquView;

  @UiThread
  public WeiQuListNewFragment_ViewBinding(final WeiQuListNewFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mCheckBoxAll = Utils.findRequiredViewAsType(source, R.id.checkbox_all, "field 'mCheckBoxAll'", CheckBox.class);
    target.mLlDefaultListInfo = Utils.findRequiredViewAsType(source, R.id.ll_default_list_info, "field 'mLlDefaultListInfo'", LinearLayout.class);
    View view;
    // `findRequiredView` throws if the id is missing from `source`, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_default_list_info, "field 'mBtnDefaultListInfo' and method 'onClick'");
    target.mBtnDefaultListInfo = Utils.castView(view, R.id.btn_default_list_info, "field 'mBtnDefaultListInfo'", TextView.class);
    btnDefaultListInfoView = view;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so one tap
    // triggers `onClick` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'mTvHelp'", TextView.class);
    // tv_tiqu has only a click handler and no matching field.
    view = Utils.findRequiredView(source, R.id.tv_tiqu, "method 'onClick'");
    tvTiquView = view;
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
    WeiQuListNewFragment target = this.target;
    // A second call to `unbind` finds `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCheckBoxAll = null;
    target.mLlDefaultListInfo = null;
    target.mBtnDefaultListInfo = null;
    target.mTvHelp = null;

    btnDefaultListInfoView.setOnClickListener(null);
    btnDefaultListInfoView = null;
    tvTiquView.setOnClickListener(null);
    tvTiquView = null;
  }
}
