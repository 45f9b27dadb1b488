/*
 * Binds the avatar screen's OK button and its two image grids by id into the activity's fields.
 * The button's clicks go to the activity's onClick through a DebouncingOnClickListener, which
 * drops taps that follow too closely on one another. unbind may run only once; it nulls the fields
 * and removes the button's listener.
 */
package com.jalvelix.app.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class UpdateUserImageActivity_ViewBinding implements Unbinder {
  private UpdateUserImageActivity target;

  /**
   * Kept so unbind can still remove the listener after the activity's mBtnOk has been nulled.
   */
  private View viewBtnOk;

  @UiThread
  public UpdateUserImageActivity_ViewBinding(UpdateUserImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserImageActivity_ViewBinding(final UpdateUserImageActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is required, so a layout without btn_ok fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = view;
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview1 = Utils.findRequiredViewAsType(source, R.id.recyclerview1, "field 'recyclerview1'", RecyclerView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserImageActivity target = this.target;
    // A second unbind fails here instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnOk = null;
    target.recyclerview1 = null;
    target.recyclerview2 = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
