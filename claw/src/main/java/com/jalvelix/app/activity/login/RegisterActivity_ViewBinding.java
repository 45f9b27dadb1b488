/*
 * Connects the registration screen's layout to its fields and its login button. The constructor
 * looks up each view by id, stores it in the activity, and routes login clicks to onClick. unbind
 * reverses this and may be called only once per binding.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View btnLoginView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so all bound views must be inside the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has a different view type, so a
    // layout mismatch fails here rather than later with a null field.
    target.cd_btn = Utils.findRequiredViewAsType(source, R.id.cd_btn, "field 'cd_btn'", CountDownButton.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'mEtUserPwd'", EditText.class);
    target.mEtUserRepwd = Utils.findRequiredViewAsType(source, R.id.et_user_repwd, "field 'mEtUserRepwd'", EditText.class);
    target.mEtInvitation = Utils.findRequiredViewAsType(source, R.id.et_invitation, "field 'mEtInvitation'", EditText.class);
    // The login button is also kept in btnLoginView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly on one another, so a double
    // tap does not post the registration twice.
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
    RegisterActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cd_btn = null;
    target.mEtUserName = null;
    target.mEtCode = null;
    target.mEtUserPwd = null;
    target.mEtUserRepwd = null;
    target.mEtInvitation = null;

    // The listener is removed so the button no longer holds a reference back to the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
