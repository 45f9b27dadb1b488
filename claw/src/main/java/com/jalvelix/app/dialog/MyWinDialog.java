/*
 * Shows a centered result dialog with a content text, a help text and one action button. It is
 * built on an AlertDialog whose window content is replaced by an inflated layout on the first
 * show(). The constructors chain to the four-argument one, which finds the views and applies the
 * text and the button. The button appears only when a listener is given.
 */
package com.jalvelix.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseActivity;

/**
 * 展示info
 * <p/>
 * 只有一个按钮  并显示按钮
 */
public class MyWinDialog {
    TextView mTvContent;
    /**
     * Found in the constructor but given no text or listener in this class, so it keeps whatever
     * the layout defines.
     */
    TextView mTvHelp;
    TextView btnOk;

    private Dialog dialog;
    private AlertDialog.Builder builder;
    private View contentView;

    ///////////////////////////////////////////////////////////////////////////
    // 仅仅消息提示
    ///////////////////////////////////////////////////////////////////////////
    public MyWinDialog(BaseActivity act) {
        // With the default arguments the content is empty, and the button is hidden because there
        // is no listener.
        this(act, "");
    }

    /**
     * @param act         activity
     * @param info        提示信息
     */
    public MyWinDialog(BaseActivity act, String info) {
        this(act, info, "", null);
    }

    /**
     * @param act           activity
     * @param info          提示信息
     * @param btnOkText     确定按钮 文字
     * @param confirmListener 确定按钮 监听
     */
    public MyWinDialog(BaseActivity act, String info, String btnOkText, View.OnClickListener confirmListener) {
        // Only the builder is kept here; the dialog is created from it on the first show().
        builder = new AlertDialog.Builder(act, R.style.Dialog_FS);
        contentView = LayoutInflater.from(act).inflate(R.layout.dialog_my_win, null);
        mTvContent = $(contentView, R.id.tv_content);
        mTvHelp = $(contentView, R.id.tv_help);
        btnOk = $(contentView, R.id.btn_ok);
        setInfo(info);
        setBtnOk(btnOkText, confirmListener);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 隐藏
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 隐藏btnok
     */
    public void hiddenBtnOk() {
        btnOk.setVisibility(View.GONE);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 显示 隐藏
    ///////////////////////////////////////////////////////////////////////////
    public void show() {
        // Shows the dialog before setContentView so the inflated view replaces the AlertDialog's
        // default layout instead of being overwritten. Later calls reuse the instance.
        if (dialog == null) {
            dialog = builder.create();
            dialog.show();
            dialog.getWindow().setContentView(contentView);
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    public void dismiss() {
        // The dialog is created lazily, so this does nothing before the first show().
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 配置
    ///////////////////////////////////////////////////////////////////////////
    public void setInfo(String info) {
        mTvContent.setText(info);
    }

    public void setBtnOk(String txt, View.OnClickListener listener) {
        // A null listener hides the button whatever the text, so setBtnOk("OK", null) gives no
        // button. The listener is attached as given, so it must call dismiss() itself to close the
        // dialog.
        if (listener == null) {
            hiddenBtnOk();
        } else {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(txt);
            btnOk.setOnClickListener(listener);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 工具类
    ///////////////////////////////////////////////////////////////////////////
    public <T extends View> T $(View parent, int id) {
        return parent.findViewById(id);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        // Setting a dialog before the first show() skips creation, so the inflated view is never
        // placed in it.
        this.dialog = dialog;
    }

    public TextView getmTvContent() {
        return mTvContent;
    }

    public void setmTvContent(TextView mTvContent) {
        this.mTvContent = mTvContent;
    }

    public TextView getmBtnOk() {
        return btnOk;
    }

    public void setmBtnOk(TextView mBtnOk) {
        this.btnOk = mBtnOk;
    }
}
