// Small replacement for hss01248 DialogUtil's ConfigBean, not the real library: holds one dialog's settings until show() builds it.
package com.hss01248.dialog.config;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.hss01248.dialog.StyledDialog;

public class ConfigBean {
    private final View customView;
    private final int gravity;
    private Activity activity;

    /** customView null: a loading dialog. */
    public ConfigBean(View customView, int gravity) {
        this.customView = customView;
        this.gravity = gravity;
    }

    public ConfigBean setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** Builds a new dialog from these settings, shows it and returns it. */
    public Dialog show() {
        Context ctx = activity != null ? activity : StyledDialog.context;
        Dialog dialog;
        if (customView == null) {
            ProgressDialog loading = new ProgressDialog(ctx);
            loading.setMessage("加载中...");
            loading.setCanceledOnTouchOutside(false);
            dialog = loading;
        } else {
            dialog = new Dialog(ctx);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(customView);
            dialog.getWindow().setGravity(gravity);
        }
        dialog.show();
        return dialog;
    }
}
