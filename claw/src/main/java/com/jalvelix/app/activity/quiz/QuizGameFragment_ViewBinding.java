/*
 * Binds QuizGameFragment's refresh layout and recycler view. The constructor looks each one up by
 * id in the given root view and assigns it to the fragment's field, and unbind clears both fields
 * again.
 */
package com.jalvelix.app.activity.quiz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuizGameFragment_ViewBinding implements Unbinder {
  private QuizGameFragment target;

  @UiThread
  public QuizGameFragment_ViewBinding(QuizGameFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizGameFragment target = this.target;
    // A second unbind fails at once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerview = null;
  }
}
