/*
 * Connects the nickname screen's edit field and counter to its fields and routes taps on the OK
 * button to its onClick. unbind clears these links and can run only once.
 */
package com.jalvelix.app.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.jalvelix.app.view.ClearEditText;

public class UpdateUserNameActivity_ViewBinding implements Unbinder {
  private UpdateUserNameActivity target;

  private View viewBtnOk;

  @UiThread
  public UpdateUserNameActivity_ViewBinding(UpdateUserNameActivity target) {
    // Without an explicit root, lookups start at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateUserNameActivity_ViewBinding(final UpdateUserNameActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the id is missing from the layout or has the wrong
    // type.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", ClearEditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    // The OK button is kept in a field only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    viewBtnOk = view;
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
    UpdateUserNameActivity target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mTvCount = null;

    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
