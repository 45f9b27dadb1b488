/*
 * Factory for ProgressDialog instances with a message and a cancelable flag; the two-argument form
 * makes them non-cancelable. The caller shows and dismisses them.
 */
package com.jalvelix.app.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog {
    public static ProgressDialog getDialog(Context context, String msg) {
        return getDialog(context, msg, false);
    }

    public static ProgressDialog getDialog(Context context, String msg, boolean cancel) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setIndeterminate(false);
        pd.setMessage(msg);
        pd.setCancelable(cancel);
        return pd;
    }
}
