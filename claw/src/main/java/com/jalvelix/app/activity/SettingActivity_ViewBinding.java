/*
 * Binds SettingActivity's three checkboxes and its version label into the activity's fields by
 * view id, and clears those fields again on unbind.
 */
package com.jalvelix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no root given, the search starts at the window's decor view, so the layout has to be in
    // the window already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is not found or the view is of
    // another type.
    target.mCheckBoxBgm = Utils.findRequiredViewAsType(source, R.id.checkbox_bgm, "field 'mCheckBoxBgm'", CheckBox.class);
    target.mCheckYinXiao = Utils.findRequiredViewAsType(source, R.id.checkbox_yinxiao, "field 'mCheckYinXiao'", CheckBox.class);
    target.mCheckZhengDong = Utils.findRequiredViewAsType(source, R.id.checkbox_zhengdong, "field 'mCheckZhengDong'", CheckBox.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBoxBgm = null;
    target.mCheckYinXiao = null;
    target.mCheckZhengDong = null;
    target.mTvVersion = null;
  }
}
