/*
 * Fills the view fields of QuizGameRecyclerListAdapter.MyViewHolder from an inflated item view and
 * clears them again. The constructor looks up seven views by id in the source view, checks each
 * one's type, and stores it straight into the holder's package-private field. unbind drops the
 * holder reference first and then nulls the same seven fields.
 */
package com.jalvelix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class QuizGameRecyclerListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private QuizGameRecyclerListAdapter.MyViewHolder target;

  @UiThread
  public QuizGameRecyclerListAdapter$MyViewHolder_ViewBinding(
      QuizGameRecyclerListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mBtnStart = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'mBtnStart'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvStop = Utils.findRequiredViewAsType(source, R.id.iv_stop, "field 'mIvStop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizGameRecyclerListAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing; clearing
    // this.target before the fields is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTag = null;
    target.mTvTime = null;
    target.mBtnStart = null;
    target.mTvInfo = null;
    target.mRvList = null;
    target.mIvStop = null;
  }
}
