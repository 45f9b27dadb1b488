/*
 * Builds a ProgressDialog with a message but does not show it. The two-argument form makes it
 * non-cancelable, and the caller must call show.
 */
package com.jalvelix.douyuba.dailog;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog {
    public static ProgressDialog getDialog(Context context, String message){
        return getDialog(context,message,false);
    }

    public static ProgressDialog getDialog(Context context, String message, boolean cancel){
        ProgressDialog dialog=new ProgressDialog(context);
        dialog.setIndeterminate(false);
        dialog.setMessage(message);
        dialog.setCancelable(cancel);
        return dialog;
    }

}
