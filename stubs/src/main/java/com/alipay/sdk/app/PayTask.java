// Stand-in for the Alipay SDK's PayTask, not the real SDK: a billing service that answers every order unpaid (resultStatus 6001, cancelled) unless a test has set paid.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay returns the result text "resultStatus={...};memo={...};result={...}": 6001 (用户取消) with an
 * empty result, or, after setPaidForTest(true), 9000 with the order as the result. Like the real
 * call it is meant for a worker thread.
 */
public class PayTask {
    private static volatile boolean paid;

    /**
     * The activity is ignored; the real PayTask uses it to open Alipay's payment screen.
     */
    public PayTask(Activity activity) {
    }

    /**
     * Only tests call this.
     */
    public static void setPaidForTest(boolean isPaid) {
        paid = isPaid;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
