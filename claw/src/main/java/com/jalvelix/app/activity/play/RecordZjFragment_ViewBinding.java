/*
 * Binds RecordZjFragment's mRecyclerview to the RecyclerView with id recyclerview inside the given
 * root and clears it again on unbind.
 */
package com.jalvelix.app.activity.play;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class RecordZjFragment_ViewBinding implements Unbinder {
  private RecordZjFragment target;

  @UiThread
  public RecordZjFragment_ViewBinding(RecordZjFragment target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordZjFragment target = this.target;
    // The target reference is cleared first, so calling unbind twice throws instead of touching
    // the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
