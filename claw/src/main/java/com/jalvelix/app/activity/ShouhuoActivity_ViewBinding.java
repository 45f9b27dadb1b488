/*
 * Binds ShouhuoActivity's three text inputs, the area row and the area label into its fields, and
 * sends clicks on the area row and the save button to the activity's onClick, which tells them
 * apart by view id. unbind nulls those fields, removes both click listeners with their kept views,
 * and throws if called twice.
 */
package com.jalvelix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class ShouhuoActivity_ViewBinding implements Unbinder {
  private ShouhuoActivity target;

  private View llAreaView;
  private View btnSaveView;

  @UiThread
  public ShouhuoActivity_ViewBinding(ShouhuoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShouhuoActivity_ViewBinding(final ShouhuoActivity target, View source) {
    this.target = target;

    View view;
    target.mEtShouhuoren = Utils.findRequiredViewAsType(source, R.id.et_shouhuoren, "field 'mEtShouhuoren'", EditText.class);
    target.mEtLianxifangshi = Utils.findRequiredViewAsType(source, R.id.et_lianxifangshi, "field 'mEtLianxifangshi'", EditText.class);
    target.mEtShouhuoLocation = Utils.findRequiredViewAsType(source, R.id.et_shouhuo_location, "field 'mEtShouhuoLocation'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'mLlArea' and method 'onClick'");
    target.mLlArea = view;
    // The clickable views are also kept here, because btn_save has no field in the activity and
    // unbind must reach both to remove their listeners.
    llAreaView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on,
    // damping double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShouhuoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtShouhuoren = null;
    target.mEtLianxifangshi = null;
    target.mEtShouhuoLocation = null;
    target.mLlArea = null;
    target.mTvArea = null;

    llAreaView.setOnClickListener(null);
    llAreaView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
