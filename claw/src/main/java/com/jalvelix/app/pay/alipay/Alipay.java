/*
 * Runs a payment off the main thread and delivers the outcome as a Message to a Handler the caller
 * supplies. The handler field is read only on the main thread at delivery time, so the handler set
 * last is the one used, and with no handler set the result is dropped.
 */
package com.jalvelix.app.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

/**
 * Pays an order with Alipay. The result goes to the handler given by setHander as what
 * SDK_PAY_FLAG (1), obj = the raw result String (read it with PayResult).
 */
public class Alipay {
    private static final int SDK_PAY_FLAG = 1;
    private Activity mActivity;
    private Handler mHandler;
    /**
     * Bound to the main looper, so results are handed over on the UI thread no matter which thread
     * ran the payment.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public Alipay(Activity activity) {
        mActivity = activity;
    }

    public void setHander(Handler handler) {
        mHandler = handler;
    }

    /**
     * PayTask blocks while the user pays, so it runs on its own thread. The result is handed over
     * through the main looper, so a handler set right after pay() still gets it.
     */
    public void pay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                // Passing true asks the SDK to show its own loading indicator while it works.
                final String result = alipay.pay(orderInfo, true);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mHandler != null) {
                            Message.obtain(mHandler, SDK_PAY_FLAG, result).sendToTarget();
                        }
                    }
                });
            }
        }).start();
    }
}
