/*
 * Binds four views of ChargeActivity and the pay button, and routes the button's clicks to
 * ChargeActivity.onClick; unbind undoes both. The button is also kept in beginPayView so unbind
 * can still remove its listener after the activity's fields are nulled. unbind works only once,
 * since a second call finds no target and throws.
 */
package com.jalvelix.app.activity.charge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalvelix.app.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  private ChargeActivity target;

  private View beginPayView;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target){
    this(target,target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source){
    this.target=target;

    target.mPayMethodList = Utils.findRequiredViewAsType(source, R.id.pay_method_list, "field 'mPayMethodList'", RecyclerView.class);
    target.mMybalanceText = Utils.findRequiredViewAsType(source, R.id.my_balance_text, "field 'mMybalanceText'", TextView.class);
    target.mMyIntegralText = Utils.findRequiredViewAsType(source, R.id.my_integral_text, "field 'mMyIntegralText'", TextView.class);


    // The button is found without a type check because its field is a plain View. The message
    // names both the field and the click method if the id is missing.
    View view1 = Utils.findRequiredView(source, R.id.beigin_pay, "field 'mBeginPay' and method 'onClick'");
    target.mBeginPay = view1;

    beginPayView = view1;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so rapid taps reach onClick once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    target.mChargeContainer=Utils.findRequiredViewAsType(source,R.id.pay_container,"field 'mChargeContainer'",LinearLayout.class);


  }

  @Override
  @CallSuper
  public void unbind(){

    ChargeActivity target =this.target;
    if(target==null){
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target=null;
    target.mPayMethodList=null;
    target.mMybalanceText=null;
    target.mMyIntegralText=null;

    target.mBeginPay=null;
    target.mChargeContainer=null;

    // Removing the listener stops the button from keeping a click handler that still calls into
    // the activity.
    beginPayView.setOnClickListener(null);
    beginPayView=null;
  }

}
