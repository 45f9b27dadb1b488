/*
 * Fills a banner holder's carousel field from its layout when the binding is built, and clears it
 * on unbind. Each binding object can be unbound only once.
 */
package com.jalvelix.app.adapter.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class LiveAdapter$BannerHolder_ViewBinding implements Unbinder {
  private LiveAdapter.BannerHolder target;

  @UiThread
  public LiveAdapter$BannerHolder_ViewBinding(LiveAdapter.BannerHolder target, View source) {
    this.target = target;

    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAdapter.BannerHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConvenientBanner = null;
  }
}
