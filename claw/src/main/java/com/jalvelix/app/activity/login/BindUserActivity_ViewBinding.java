/*
 * Attaches BindUserActivity's image field and four click targets to views in its layout, and later
 * releases them. Each button gets its own debouncing listener that forwards to the single onClick,
 * which switches on the view id. Every lookup is required, so the constructor throws if the layout
 * lacks any of these ids. unbind throws if it is called twice.
 */
package com.jalvelix.app.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class BindUserActivity_ViewBinding implements Unbinder {
  private BindUserActivity target;

  private View viewBtnLoginSinaWeibo;

  private View viewBtnLoginQq;

  private View viewBtnLoginWx;

  private View viewBtnNotBind;

  @UiThread
  public BindUserActivity_ViewBinding(BindUserActivity target) {
    // Uses the decor view as the root, so the whole activity hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindUserActivity_ViewBinding(final BindUserActivity target, View source) {
    this.target = target;

    View view;
    target.mIvBindImg = Utils.findRequiredViewAsType(source, R.id.iv_bind_img, "field 'mIvBindImg'", ImageView.class);
    // Each button is kept in its own field so that unbind can detach exactly the listeners set
    // here.
    view = Utils.findRequiredView(source, R.id.btn_login_sina_weibo, "method 'onClick'");
    viewBtnLoginSinaWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_qq, "method 'onClick'");
    viewBtnLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_wx, "method 'onClick'");
    viewBtnLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_not_bind, "method 'onClick'");
    viewBtnNotBind = view;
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
    BindUserActivity target = this.target;
    // Nulling target before clearing anything makes a second unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBindImg = null;

    // Clearing the listeners releases the references that the anonymous listeners hold to the
    // activity.
    viewBtnLoginSinaWeibo.setOnClickListener(null);
    viewBtnLoginSinaWeibo = null;
    viewBtnLoginQq.setOnClickListener(null);
    viewBtnLoginQq = null;
    viewBtnLoginWx.setOnClickListener(null);
    viewBtnLoginWx = null;
    viewBtnNotBind.setOnClickListener(null);
    viewBtnNotBind = null;
  }
}
