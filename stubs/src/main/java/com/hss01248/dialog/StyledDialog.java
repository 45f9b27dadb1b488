// Small replacement for hss01248 DialogUtil's StyledDialog, not the real library: builds ConfigBeans for plain Android dialogs.
package com.hss01248.dialog;

import android.content.Context;
import android.view.View;

import com.hss01248.dialog.config.ConfigBean;

public class StyledDialog {
    /** The context given to init (the application). */
    public static Context context;

    public static void init(Context ctx) {
        context = ctx;
    }

    /** A spinner with "加载中..." that the caller dismisses. */
    public static ConfigBean buildLoading() {
        return new ConfigBean(null, 0);
    }

    /** A dialog showing the given view, placed by gravity (android.view.Gravity). */
    public static ConfigBean buildCustom(View customView, int gravity) {
        return new ConfigBean(customView, gravity);
    }
}
