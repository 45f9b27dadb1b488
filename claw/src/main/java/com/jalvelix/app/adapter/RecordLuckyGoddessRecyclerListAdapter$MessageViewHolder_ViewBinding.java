/*
 * Attaches the three text views and the image view of a lucky goddess coin record row to a holder
 * and detaches them again. The constructor finds each view by id in the row and keeps the holder.
 * Unbind nulls the same four fields and refuses a second call.
 */
package com.jalvelix.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class RecordLuckyGoddessRecyclerListAdapter$MessageViewHolder_ViewBinding implements Unbinder {
  private RecordLuckyGoddessRecyclerListAdapter.MessageViewHolder luckyGoddessViewHolder;

  @UiThread
  public RecordLuckyGoddessRecyclerListAdapter$MessageViewHolder_ViewBinding(
      RecordLuckyGoddessRecyclerListAdapter.MessageViewHolder luckyGoddessViewHolder, View source) {
    this.luckyGoddessViewHolder = luckyGoddessViewHolder;
    // Field names keep the layout ids' underscore style. Each lookup throws if its id is missing
    // or the view's class does not match.
    luckyGoddessViewHolder.coin_name = Utils.findRequiredViewAsType(source, R.id.coin_name, "field 'coin_name'", TextView.class);
    luckyGoddessViewHolder.coin_result = Utils.findRequiredViewAsType(source, R.id.coin_result, "field 'coin_result'", TextView.class);
    luckyGoddessViewHolder.coin_time = Utils.findRequiredViewAsType(source, R.id.coin_time, "field 'coin_time'", TextView.class);
    luckyGoddessViewHolder.iv_gold_img = Utils.findRequiredViewAsType(source, R.id.iv_gold_img, "field 'iv_gold_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordLuckyGoddessRecyclerListAdapter.MessageViewHolder luckyGoddessViewHolder = this.luckyGoddessViewHolder;
    // Null here means an earlier unbind already cleared the bindings, so this call throws.
    if (luckyGoddessViewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so any later unbind call fails the check above.
    this.luckyGoddessViewHolder = null;

    luckyGoddessViewHolder.coin_name = null;
    luckyGoddessViewHolder.coin_result = null;
    luckyGoddessViewHolder.coin_time = null;
    luckyGoddessViewHolder.iv_gold_img = null;
  }
}
