/*
 * Sets PlayWebFragment's mWebView to the ObservableWebView with id webview under the given root;
 * ButterKnife throws if that view is absent or of another type.
 */
package com.jalvelix.app.activity.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.jalvelix.app.view.ObservableWebView;

public class PlayWebFragment_ViewBinding implements Unbinder {
  private PlayWebFragment target;

  @UiThread
  public PlayWebFragment_ViewBinding(PlayWebFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ObservableWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayWebFragment target = this.target;
    // target is cleared before the field, so a second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
