/*
 * Builds a centered info dialog with one message and two buttons from a custom layout, using the
 * StyledDialog library. The constructors chain down to the six-argument one, which inflates the
 * layout, finds the three views, fills in the text and listeners, and wraps the view in a
 * ConfigBean. No Dialog exists until the first show(). A button with no listener dismisses the
 * dialog on click, and both buttons stay visible unless hiddenBtnOk or hiddenBtnOk2 is called
 * after construction or after a later setBtnOk call.
 */
package com.jalvelix.app.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseActivity;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.config.ConfigBean;

/**
 * 展示info
 * <p/>
 * 只有一个按钮  并显示按钮
 * <p/>
 * 有两个按钮   并显示两个按钮
 */
public class CustomerServiceDialog {
    /**
     * Found once in the constructor and reused by every setter, so the setters can be called again
     * after construction to change text or listeners.
     */
    TextView mTvInfo;
    TextView btnOk;
    TextView btnOk2;

    /**
     * Stays null until the first show(), and dismiss() does nothing while it is null.
     */
    private Dialog dialog;
    /**
     * Built in the constructor; show() turns it into a Dialog.
     */
    private ConfigBean cb;

    ///////////////////////////////////////////////////////////////////////////
    // 仅仅消息提示
    ///////////////////////////////////////////////////////////////////////////
    public CustomerServiceDialog(BaseActivity act) {
        // The info text is set to empty. The button labels stay as the layout defines them,
        // because setBtnOk and setBtnOk2 skip empty text.
        this(act, "");
    }

    /**
     * @param act     activity
     * @param info    提示信息
     */
    public CustomerServiceDialog(BaseActivity act, String info) {
        this(act, info, "", null);
    }

    /**
     * @param act         activity
     * @param info        提示信息
     * @param btnOkText   确定按钮 文字
     * @param btnOkListener 确定按钮 监听
     */
    public CustomerServiceDialog(BaseActivity act, String info, String btnOkText, View.OnClickListener btnOkListener) {
        // Passing "" and null for the second button still leaves it visible with its layout label,
        // and clicking it dismisses the dialog.
        this(act, info, btnOkText, btnOkListener, "", null);
    }

    /**
     * @param act           activity
     * @param info          提示信息
     * @param btnOkText     确定按钮 文字
     * @param btnOkListener   确定按钮 监听
     * @param btnOk2Text    第二个按钮 文字
     * @param btnOk2Listener 第二个按钮 监听
     */
    public CustomerServiceDialog(BaseActivity act, String info, String btnOkText, View.OnClickListener btnOkListener, String btnOk2Text, View.OnClickListener btnOk2Listener) {
        View v = LayoutInflater.from(act).inflate(R.layout.dialog_customer_service, null);
        mTvInfo = $(v, R.id.tv_info);
        btnOk = $(v, R.id.btn_ok);
        btnOk2 = $(v, R.id.btn_ok2);
        setInfo(info);
        setBtnOk(btnOkText, btnOkListener);
        setBtnOk2(btnOk2Text, btnOk2Listener);
        // The builder is only kept here, not shown.
        cb = StyledDialog.buildCustom(v, Gravity.CENTER).setActivity(act);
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

    /**
     * 隐藏btnOk2
     */
    public void hiddenBtnOk2() {
        btnOk2.setVisibility(View.GONE);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 显示 隐藏
    ///////////////////////////////////////////////////////////////////////////
    public void show() {
        // On the first call cb.show() both creates and shows the dialog. Later calls reuse the
        // same instance, so anything changed through the setters stays in place.
        if (dialog == null) {
            dialog = cb.show();
        }
        dialog.show();
    }

    public void dismiss() {
        // The dialog is created lazily, so calling dismiss before any show() does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 配置
    ///////////////////////////////////////////////////////////////////////////
    public void setInfo(String info) {
        mTvInfo.setText(info);
    }

    public void setBtnOk(String txt, View.OnClickListener listener) {
        // Visibility is reset to VISIBLE on each call, so calling this after hiddenBtnOk shows the
        // button again.
        btnOk.setVisibility(View.VISIBLE);
        // Null or empty text keeps the current label. For example, setBtnOk("", l) keeps the
        // layout's text or the last text that was set.
        if (txt != null && !txt.isEmpty()) {
            btnOk.setText(txt);
        }
        // With no listener the button falls back to closing the dialog, so every button does
        // something when clicked.
        if (listener == null) {
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            btnOk.setOnClickListener(listener);
        }
    }

    public void setBtnOk2(String txt, View.OnClickListener listener) {
        // Follows the same rules as setBtnOk: the button is shown again on each call, null or
        // empty text keeps the label, and dismiss is the default click action.
        btnOk2.setVisibility(View.VISIBLE);
        if (txt != null && !txt.isEmpty()) {
            btnOk2.setText(txt);
        }
        if (listener == null) {
            btnOk2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            btnOk2.setOnClickListener(listener);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 工具类
    ///////////////////////////////////////////////////////////////////////////
    public <T extends View> T $(View parent, int id) {
        // The type is unchecked, so a wrong view type for the id fails with ClassCastException
        // where the result is assigned. An id missing from the layout gives null.
        return parent.findViewById(id);
    }

    /**
     * Null until the first show(). setDialog replaces the instance that show() and dismiss() use.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }

    public ConfigBean getCb() {
        return cb;
    }

    /**
     * Replacing the ConfigBean only matters before the first show(), because show() reads cb only
     * while dialog is null.
     */
    public void setCb(ConfigBean cb) {
        this.cb = cb;
    }

    public TextView getmTvInfo() {
        return mTvInfo;
    }

    private void setmTvInfo(TextView mTvInfo) {
        this.mTvInfo = mTvInfo;
    }

    public TextView getmBtnOk() {
        return btnOk;
    }

    private void setmBtnOk(TextView mBtnOk) {
        this.btnOk = mBtnOk;
    }

    public TextView getmBtnOk2() {
        return btnOk2;
    }

    private void setmBtnOk2(TextView mBtnOk2) {
        this.btnOk2 = mBtnOk2;
    }
}
