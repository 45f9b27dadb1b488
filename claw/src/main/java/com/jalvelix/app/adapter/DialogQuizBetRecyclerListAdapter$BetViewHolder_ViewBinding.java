/*
 * Binds a bet row holder by first running the answer binding and then re-finding the same three
 * text cells to install its own click listeners. These listeners forward to the bet holder's
 * onClick and replace the ones the parent binding attached. unbind detaches them and then hands
 * over to the parent's cleanup.
 */
package com.jalvelix.app.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class DialogQuizBetRecyclerListAdapter$BetViewHolder_ViewBinding extends DialogQuizBetRecyclerListAdapter$AnswerViewHolder_ViewBinding {
  private DialogQuizBetRecyclerListAdapter.BetViewHolder target;

  /**
   * These fields hide the parent's private fields of the same names, though both sets point to the
   * same views.
   */
  private View viewText1;

  private View viewText2;

  private View viewText3;

  @UiThread
  public DialogQuizBetRecyclerListAdapter$BetViewHolder_ViewBinding(DialogQuizBetRecyclerListAdapter.BetViewHolder target,
      View source) {
    // The parent binds every field and sets listeners first; the setOnClickListener calls below
    // overwrite those listeners on the same views.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_text1, "method 'onClick'");
    viewText1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text2, "method 'onClick'");
    viewText2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_text3, "method 'onClick'");
    viewText3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    DialogQuizBetRecyclerListAdapter.BetViewHolder target = this.target;
    // The check runs before super.unbind, so a second call throws here without reaching the
    // parent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewText1.setOnClickListener(null);
    viewText1 = null;
    viewText2.setOnClickListener(null);
    viewText2 = null;
    viewText3.setOnClickListener(null);
    viewText3 = null;

    // Runs last: the parent nulls the holder's view fields and clears the same views' listeners
    // again.
    super.unbind();
  }
}
