/*
 * Connects BindPhoneActivity's annotated fields and its bind-button handler to views in its
 * layout, and undoes that in unbind. The constructor must run after the activity's content view is
 * set, since every lookup is required and a missing id throws. unbind may be called once; a second
 * call throws IllegalStateException.
 */
package com.jalvelix.app.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.jalvelix.app.view.CountDownButton;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewBtnBind;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.cd_btn = Utils.findRequiredViewAsType(source, R.id.cd_btn, "field 'cd_btn'", CountDownButton.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    target.mEtUserPwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'mEtUserPwd'", EditText.class);
    target.mEtUserRepwd = Utils.findRequiredViewAsType(source, R.id.et_user_repwd, "field 'mEtUserRepwd'", EditText.class);
    target.mIvBindImg = Utils.findRequiredViewAsType(source, R.id.iv_bind_img, "field 'mIvBindImg'", ImageView.class);
    // viewBtnBind keeps the button so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
    viewBtnBind = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the activity's
    // onClick.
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
    BindPhoneActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cd_btn = null;
    target.mEtUserName = null;
    target.mEtCode = null;
    target.mEtUserPwd = null;
    target.mEtUserRepwd = null;
    target.mIvBindImg = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewBtnBind.setOnClickListener(null);
    viewBtnBind = null;
  }
}
