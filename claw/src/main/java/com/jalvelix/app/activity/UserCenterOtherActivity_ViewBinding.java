/*
 * Binds five views of a user-centre screen onto fields of UserCenterOtherActivity and clears them
 * again. The one-argument constructor searches from the activity window's decor view. unbind nulls
 * the same fields, and it works only once per binder, because a second call finds no target and
 * throws.
 */
package com.jalvelix.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserCenterOtherActivity_ViewBinding implements Unbinder {
  private UserCenterOtherActivity target;

  @UiThread
  public UserCenterOtherActivity_ViewBinding(UserCenterOtherActivity target) {
    // The decor view is the root of the whole window, so any view in the activity's content layout
    // can be found by its id from here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterOtherActivity_ViewBinding(UserCenterOtherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type. A layout lacking any of these ids therefore fails here instead of
    // leaving a null field.
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatar'", ImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mUserAllNum = Utils.findRequiredViewAsType(source, R.id.user_all_num, "field 'mUserAllNum'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterOtherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above and throw.
    this.target = null;

    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserAllNum = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
