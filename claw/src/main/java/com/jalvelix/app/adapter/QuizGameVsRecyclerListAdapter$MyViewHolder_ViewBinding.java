/*
 * Binds QuizGameVsRecyclerListAdapter.MyViewHolder to the views of one row: a title, progress bar,
 * progress count, odds text and win marker for each of the left and right sides, plus a vs marker.
 * The constructor finds each view by id in the source view and writes it into the holder's field.
 * unbind clears the holder reference and then all eleven fields. The holder's init uses every one
 * of these fields, so they must be set before it runs.
 */
package com.jalvelix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class QuizGameVsRecyclerListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private QuizGameVsRecyclerListAdapter.MyViewHolder target;

  @UiThread
  public QuizGameVsRecyclerListAdapter$MyViewHolder_ViewBinding(
      QuizGameVsRecyclerListAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.mTvQuizLeft = Utils.findRequiredViewAsType(source, R.id.tv_quiz_left, "field 'mTvQuizLeft'", TextView.class);
    target.mPbQuizLeft = Utils.findRequiredViewAsType(source, R.id.pb_quiz_left, "field 'mPbQuizLeft'", ProgressBar.class);
    target.mTvQuizProgressLeft = Utils.findRequiredViewAsType(source, R.id.tv_quiz_progress_left, "field 'mTvQuizProgressLeft'", TextView.class);
    target.mTvQuizOddsLeft = Utils.findRequiredViewAsType(source, R.id.tv_quiz_odds_left, "field 'mTvQuizOddsLeft'", TextView.class);
    // The win markers and the vs marker are held as plain View fields, so they are fetched without
    // a type check; init only changes their visibility.
    target.mIvWinLeft = Utils.findRequiredView(source, R.id.iv_win_left, "field 'mIvWinLeft'");
    target.mTvQuizRight = Utils.findRequiredViewAsType(source, R.id.tv_quiz_right, "field 'mTvQuizRight'", TextView.class);
    target.mPbQuizRight = Utils.findRequiredViewAsType(source, R.id.pb_quiz_right, "field 'mPbQuizRight'", ProgressBar.class);
    target.mTvQuizProgressRight = Utils.findRequiredViewAsType(source, R.id.tv_quiz_progress_right, "field 'mTvQuizProgressRight'", TextView.class);
    target.mTvQuizOddsRight = Utils.findRequiredViewAsType(source, R.id.tv_quiz_odds_right, "field 'mTvQuizOddsRight'", TextView.class);
    target.mIvWinRight = Utils.findRequiredView(source, R.id.iv_win_right, "field 'mIvWinRight'");
    target.mIvVs = Utils.findRequiredView(source, R.id.iv_vs, "field 'mIvVs'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizGameVsRecyclerListAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQuizLeft = null;
    target.mPbQuizLeft = null;
    target.mTvQuizProgressLeft = null;
    target.mTvQuizOddsLeft = null;
    target.mIvWinLeft = null;
    target.mTvQuizRight = null;
    target.mPbQuizRight = null;
    target.mTvQuizProgressRight = null;
    target.mTvQuizOddsRight = null;
    target.mIvWinRight = null;
    target.mIvVs = null;
  }
}
