/*
 * Assigns the title bar's four view fields by looking up each id in a source view, failing when a
 * view is missing or of the wrong type, and clears them again on unbind.
 */
package com.jalvelix.douyuba.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.douyuba.R;

public class CommonTitleBar_ViewBinding implements Unbinder {
  private CommonTitleBar target;

  @UiThread
  public CommonTitleBar_ViewBinding(CommonTitleBar target, View source) {
    this.target = target;

    // The quoted field names appear in the error thrown when an id is absent from the source
    // layout or has the wrong type.
    target.mHeaderBackBtn = Utils.findRequiredViewAsType(source, R.id.header_back_btn, "field 'mHeaderBackBtn'", ImageView.class);
    target.mHeaderLogo = Utils.findRequiredViewAsType(source, R.id.header_logo, "field 'mHeaderLogo'", ImageView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'mHeaderTitle'", TextView.class);
    target.mTvHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the target reference is nulled on the first call. Nulling
    // the fields drops this object's hold on the views.
    CommonTitleBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderBackBtn = null;
    target.mHeaderLogo = null;
    target.mHeaderTitle = null;
    target.mTvHeaderRight = null;
  }
}
