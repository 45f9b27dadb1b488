/*
 * Shows an ad dialog with an image loaded by Glide, a clickable text and a cancel button, inside
 * an AlertDialog whose window content is replaced. The constructor wires the clicks, setImg loads
 * the picture, and show() creates the dialog lazily on its first call.
 */
package com.jalvelix.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseActivity;
import com.jalvelix.app.image.GlideHalfRoundTransform;
import com.bumptech.glide.Glide;

public class MyAdDialog {

    ImageView mIvImg;
    TextView mTvContent;
    private Dialog dialog;
    private AlertDialog.Builder builder;
    private View contentView;
    View btnCancel;

    public MyAdDialog(BaseActivity act, View.OnClickListener listener) {
        builder = new AlertDialog.Builder(act, R.style.Dialog_FS);
        contentView = LayoutInflater.from(act).inflate(R.layout.dialog_my_ad, null);
        mIvImg = $(contentView, R.id.iv_img);
        mTvContent = $(contentView, R.id.tv_content);
        // The caller's listener goes on the text view only, and it does not dismiss the dialog by
        // itself.
        mTvContent.setOnClickListener(listener);
        btnCancel = $(contentView, R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public void show() {
        if (dialog == null) {
            // show() runs before setContentView so the AlertDialog installs its own layout first;
            // the inflated view then replaces it, and the gravity setting centers the window.
            // Later calls only show the same instance again.
            dialog = builder.create();
            dialog.show();
            dialog.getWindow().setContentView(contentView);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //     工具
    ///////////////////////////////////////////////////////////////////////////
    public <T extends View> T $(View parent, int id) {
        return parent.findViewById(id);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Applies GlideHalfRoundTransform with 20 and falls back to the app logo when loading fails.
     * It works whether it is called before or after show().
     */
    public void setImg(BaseActivity act, String img) {
        Glide.with(act)
                .load(img)
                .transform(new GlideHalfRoundTransform(act, 20))
                .error(R.mipmap.logo)
                .into(mIvImg);
    }
}
