/*
 * Binds ChargeNewActivity to its views: the constructor stores the balance TextView in the
 * target's field and sends top-up clicks to target.onClick through a debouncing listener. unbind
 * clears the field and the listener. A second call throws, because target is already null.
 */
package com.jalvelix.app.activity.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class ChargeNewActivity_ViewBinding implements Unbinder {
  private ChargeNewActivity target;

  private View topUpButton;

  @UiThread
  public ChargeNewActivity_ViewBinding(ChargeNewActivity target) {
    // With no explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeNewActivity_ViewBinding(final ChargeNewActivity target, View source) {
    this.target = target;

    target.mMybalanceText = Utils.findRequiredViewAsType(source, R.id.my_balance_text, "field 'mMybalanceText'", TextView.class);
    topUpButton = Utils.findRequiredView(source, R.id.btn_top_up, "method 'onClick'");
    topUpButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMybalanceText = null;

    topUpButton.setOnClickListener(null);
    topUpButton = null;
  }
}
