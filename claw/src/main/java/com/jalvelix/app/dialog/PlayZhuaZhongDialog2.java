/*
 * A Dialog subclass built through createDialog. That method sets the layout, makes the dialog
 * non-cancelable, optionally sets the image, and gives the countdown button fixed text and a
 * format. The button's endshow callback dismisses the dialog, and show() starts the countdown
 * before showing.
 */
package com.jalvelix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.ImageView;

import com.jalvelix.app.R;
import com.jalvelix.app.view.CountDownButton;

public class PlayZhuaZhongDialog2 extends Dialog {
    public PlayZhuaZhongDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static PlayZhuaZhongDialog2 createDialog(Context mContext) {
        return createDialog(mContext, -1);
    }

    public CountDownButton btn;

    /**
     * An imgId of -1 keeps the layout's image. Any other value is applied to the image view as a
     * drawable resource id.
     */
    public static PlayZhuaZhongDialog2 createDialog(Context mContext, int imgId) {
        PlayZhuaZhongDialog2 dialog = new PlayZhuaZhongDialog2(mContext, R.style.Dialog_FS);
        dialog.setContentView(R.layout.window_play_zhuazhong2);
        dialog.setCancelable(false);
        if (imgId != -1) {
            ((ImageView) dialog.findViewById(R.id.iv_img)).setImageResource(imgId);
        }
        dialog.btn = dialog.findViewById(R.id.btn_play_dialog_right);
        dialog.btn.setDefaultText("5秒后,可抢位");
        dialog.btn.setDefaultTimeFormat("%s秒后,可抢位");
        dialog.btn.setshowText(new CountDownButton.showText() {
            @Override
            public void showing() {
            }

            @Override
            public void endshow() {
                dialog.dismiss();
            }
        });
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        return dialog;
    }

    @Override
    public void show() {
        // btn is assigned only in createDialog, so instances should be obtained there before
        // show() is called.
        btn.start();
        super.show();
    }
}
