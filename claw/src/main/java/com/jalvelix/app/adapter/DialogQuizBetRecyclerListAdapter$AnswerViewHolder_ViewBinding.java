/*
 * Binds an answer row holder's views by id, throwing if any required view is missing from the
 * inflated layout. The three text cells get click listeners that forward to the holder's onClick.
 * Views found in the constructor are kept so that unbind can clear the holder's fields and detach
 * the listeners. unbind works once per binding; a second call throws.
 */
package com.jalvelix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class DialogQuizBetRecyclerListAdapter$AnswerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound; unbind sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  private DialogQuizBetRecyclerListAdapter.AnswerViewHolder target;

  private View viewText1;

  private View viewText2;

  private View viewText3;

  @UiThread
  public DialogQuizBetRecyclerListAdapter$AnswerViewHolder_ViewBinding(DialogQuizBetRecyclerListAdapter.AnswerViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The description string only appears in the error raised when the id is not found in source.
    target.mTvTitleInfo = Utils.findRequiredViewAsType(source, R.id.tv_title_info, "field 'mTvTitleInfo'", TextView.class);
    // The view is looked up and cast in separate steps because the same view is also stored and
    // given a listener below.
    view = Utils.findRequiredView(source, R.id.tv_text1, "field 'mTvText1' and method 'onClick'");
    target.mTvText1 = Utils.castView(view, R.id.tv_text1, "field 'mTvText1'", TextView.class);
    viewText1 = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text2, "field 'mTvText2' and method 'onClick'");
    target.mTvText2 = Utils.castView(view, R.id.tv_text2, "field 'mTvText2'", TextView.class);
    viewText2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text3, "field 'mTvText3' and method 'onClick'");
    target.mTvText3 = Utils.castView(view, R.id.tv_text3, "field 'mTvText3'", TextView.class);
    viewText3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the rest of the cleanup.
    DialogQuizBetRecyclerListAdapter.AnswerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleInfo = null;
    target.mTvText1 = null;
    target.mTvText2 = null;
    target.mTvText3 = null;

    // The listeners capture target, so detaching them drops the views' reference to the holder.
    viewText1.setOnClickListener(null);
    viewText1 = null;
    viewText2.setOnClickListener(null);
    viewText2 = null;
    viewText3.setOnClickListener(null);
    viewText3 = null;
  }
}
