/*
 * Binds a list holder's carousel field and its horizontal RecyclerView field to views found by id
 * in the row, and sets both to null on unbind. A missing id or a view of the wrong class makes the
 * lookup throw, and the message names the quoted field.
 */
package com.jalvelix.app.adapter.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.bigkoo.convenientbanner.ConvenientBanner;

public class LiveAdapter$ListHolder_ViewBinding implements Unbinder {
  private LiveAdapter.ListHolder target;

  @UiThread
  public LiveAdapter$ListHolder_ViewBinding(LiveAdapter.ListHolder target, View source) {
    this.target = target;

    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAdapter.ListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding cannot be unbound
    // again.
    this.target = null;

    target.mConvenientBanner = null;
    target.rv_list = null;
  }
}
