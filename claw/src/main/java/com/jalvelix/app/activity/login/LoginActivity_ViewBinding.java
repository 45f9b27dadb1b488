/*
 * Wires a LoginActivity to its layout. Three buttons are stored in activity fields and also get
 * click handlers. Four social and agreement buttons only get handlers. Two text-input layouts, two
 * edit texts and a checkbox are stored as fields. Every click goes to the single target.onClick,
 * which must tell the views apart by their ids. unbind nulls the activity fields, removes every
 * listener, and throws if it is called again.
 */
package com.jalvelix.app.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.jalvelix.app.view.ClearEditText;
import com.jalvelix.app.view.PasswordEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these fields holds a view that has a listener, so unbind can reach it. The social and
   * agreement views are kept only here, not on the activity.
   */
  private View viewLogin;

  private View viewForget;

  private View viewRegister;

  private View viewSinaWeibo;

  private View viewLoginQq;

  private View viewLoginWx;

  private View viewUserAgreement;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view, so setContentView must have run first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the activity field and the listener holder, so the same View object is
    // stored twice.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = view;
    this.viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forget, "field 'mBtnForget' and method 'onClick'");
    target.mBtnForget = view;
    this.viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'onClick'");
    target.mBtnRegister = view;
    this.viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views get no listeners; the activity reads or changes them through its fields.
    target.mTilUserName = Utils.findRequiredViewAsType(source, R.id.til_user_name, "field 'mTilUserName'", TextInputLayout.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", ClearEditText.class);
    target.mTilUserPwd = Utils.findRequiredViewAsType(source, R.id.til_user_pwd, "field 'mTilUserPwd'", TextInputLayout.class);
    target.mEtUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'mEtUserPwd'", PasswordEditText.class);
    target.mCbSavePassword = Utils.findRequiredViewAsType(source, R.id.cb_save_password, "field 'mCbSavePassword'", CheckBox.class);
    // Clicks here reach the same onClick as the login button, so that method must branch on
    // v.getId().
    view = Utils.findRequiredView(source, R.id.ic_login_sina_weibo, "method 'onClick'");
    this.viewSinaWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_qq, "method 'onClick'");
    this.viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_wx, "method 'onClick'");
    this.viewLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_agreement, "method 'onClick'");
    this.viewUserAgreement = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind throw rather than run again.
    this.target = null;

    // Clears the activity's view fields so they no longer hold views after unbinding.
    target.mBtnLogin = null;
    target.mBtnForget = null;
    target.mBtnRegister = null;
    target.mTilUserName = null;
    target.mEtUserName = null;
    target.mTilUserPwd = null;
    target.mEtUserPwd = null;
    target.mCbSavePassword = null;

    // Each listener is removed before its holder is nulled. Without this, every button would keep
    // an anonymous listener that refers to the activity.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewSinaWeibo.setOnClickListener(null);
    viewSinaWeibo = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewLoginWx.setOnClickListener(null);
    viewLoginWx = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
  }
}
