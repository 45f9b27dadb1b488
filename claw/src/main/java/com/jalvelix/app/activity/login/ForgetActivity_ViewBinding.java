/*
 * Wires a ForgetActivity to its layout. The constructor looks up the countdown button and four
 * text fields by id and stores them in the activity's fields. It also sends clicks on btn_login to
 * the activity's onClick through a debouncing listener. unbind undoes all of this and may run only
 * once.
 */
package com.jalvelix.app.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.jalvelix.app.view.CountDownButton;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  private View btnLoginView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set; each
    // required lookup throws if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    target.cd_btn = Utils.findRequiredViewAsType(source, R.id.cd_btn, "field 'cd_btn'", CountDownButton.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'mEtUserPwd'", EditText.class);
    target.mEtUserRepwd = Utils.findRequiredViewAsType(source, R.id.et_user_repwd, "field 'mEtUserRepwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    // Kept only so unbind can detach the listener, since the activity has no field for this
    // button.
    this.btnLoginView = view;
    // The debouncing listener drops a rapid second tap, so onClick is not run twice for one double
    // tap.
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
    ForgetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a second unbind finds null and throws instead of
    // clearing fields twice.
    this.target = null;

    target.cd_btn = null;
    target.mEtUserName = null;
    target.mEtCode = null;
    target.mEtUserPwd = null;
    target.mEtUserRepwd = null;

    // Removing the listener drops the anonymous class's hold on the activity, which the button
    // would otherwise keep alive.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
