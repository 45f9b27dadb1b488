/*
 * Shows a centered message dialog with a title, an optional info line, two optional action buttons
 * and a cancel control. It is built on an AlertDialog whose window content is replaced by an
 * inflated layout. The constructors chain to the seven-argument one, which finds all the views,
 * wires cancel to dismiss, and applies the text and listeners. The AlertDialog itself is created
 * on the first show(). A button is shown only when it has a listener and is hidden otherwise, and
 * button clicks do not close the dialog unless the listener does so.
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
import com.blankj.utilcode.util.StringUtils;
import com.hss01248.dialog.config.ConfigBean;

/**
 * 展示title,info
 * <p/>
 * 只有一个按钮  并显示按钮
 * <p/>
 * 有两个按钮   并显示两个按钮
 */
public class MyCustomDialog {
    TextView mTvTitle;
    TextView mTvInfo;
    TextView btnOk;
    TextView btnOk2;
    /**
     * A plain View, so any clickable element in the layout can serve as cancel. Its listener can
     * be replaced through setmBtnCancel(OnClickListener).
     */
    View btnCancel;

    private Dialog dialog;
    private ConfigBean cb;
    private AlertDialog.Builder builder;
    private View contentView;

    ///////////////////////////////////////////////////////////////////////////
    // 仅仅消息提示
    ///////////////////////////////////////////////////////////////////////////
    public MyCustomDialog(BaseActivity act) {
        // With the default arguments the title and info are empty, so the info line is hidden.
        // Both buttons are hidden because they have no listeners, leaving only the cancel control.
        this(act, "", "");
    }

    /**
     * @param act         activity
     * @param title       标题
     * @param info        提示信息
     */
    public MyCustomDialog(BaseActivity act, String title, String info) {
        this(act, title, info, "", null);
    }

    /**
     * @param act           activity
     * @param title         标题
     * @param info          提示信息
     * @param btnOkText     确定按钮 文字
     * @param btnOkListener 确定按钮 监听
     */
    public MyCustomDialog(BaseActivity act, String title, String info, String btnOkText, View.OnClickListener btnOkListener) {
        // Passing "" and null for the second button hides it, which gives a single-button dialog.
        this(act, title, info, btnOkText, btnOkListener, "", null);
    }

    /**
     * @param act            activity
     * @param title          标题
     * @param info           提示信息
     * @param btnOkText      确定按钮 文字
     * @param btnOkListener   确定按钮 监听
     * @param btnOk2Text     第二个按钮 文字
     * @param btnOk2Listener 第二个按钮 监听
     */
    public MyCustomDialog(BaseActivity act, String title, String info, String btnOkText, View.OnClickListener btnOkListener, String btnOk2Text, View.OnClickListener btnOk2Listener) {
        builder = new AlertDialog.Builder(act, R.style.Dialog_FS);
        contentView = LayoutInflater.from(act).inflate(R.layout.dialog_custom_message, null);
        mTvTitle = $(contentView, R.id.tv_title);
        mTvInfo = $(contentView, R.id.tv_info);
        btnOk = $(contentView, R.id.btn_ok);
        btnOk2 = $(contentView, R.id.btn_ok2);
        btnCancel = $(contentView, R.id.btn_cancel);
        // The view is attached to a window only inside show(), which creates the dialog first, so
        // the dialog field is set by the time this can be clicked.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The setters run after the views are found, and each can be called again later to change
        // the content.
        setTitle(title);
        setInfo(info);
        setBtnOk(btnOkText, btnOkListener);
        setBtnOk2(btnOk2Text, btnOk2Listener);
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
        // Creating and showing the dialog before setContentView lets the AlertDialog build its
        // default layout first, so the inflated view replaces that layout instead of being
        // overwritten. The gravity setting then centers the window, and later calls reuse the
        // instance.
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
    public void setTitle(String txt) {
        mTvTitle.setText(txt);
    }

    public void setInfo(String info) {
        // Null or empty info hides the line entirely instead of leaving an empty gap. For example,
        // setInfo("") gives GONE and setInfo("Done") makes it VISIBLE again.
        if(StringUtils.isEmpty(info)){
            mTvInfo.setVisibility(View.GONE);
        }else{
            mTvInfo.setVisibility(View.VISIBLE);
            mTvInfo.setText(info);
        }
    }

    public void setBtnOk(String txt, View.OnClickListener listener) {
        // The listener, not the text, decides visibility. setBtnOk("OK", null) hides the button,
        // while setBtnOk(null, l) shows it with empty text. The listener is attached as given, so
        // it must call dismiss() itself if the click should close the dialog.
        if (listener == null) {
            hiddenBtnOk();
        } else {
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(txt);
            btnOk.setOnClickListener(listener);
        }
    }

    public void setBtnOk2(String txt, View.OnClickListener listener) {
        // Follows the same rule as setBtnOk, for the second button.
        if (listener == null) {
            hiddenBtnOk2();
        } else {
            btnOk2.setVisibility(View.VISIBLE);
            btnOk2.setText(txt);
            btnOk2.setOnClickListener(listener);
        }
    }

    /**
     * Replaces the default dismiss action, so the new listener must close the dialog itself if it
     * should.
     */
    public void setmBtnCancel(View.OnClickListener listener) {
        btnCancel.setOnClickListener(listener);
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
        // Setting a non-null dialog before the first show() skips the create step, so the inflated
        // content is never placed on it.
        this.dialog = dialog;
    }

    public ConfigBean getCb() {
        return cb;
    }

    public void setCb(ConfigBean cb) {
        this.cb = cb;
    }

    public TextView getmTvTitle() {
        return mTvTitle;
    }

    public void setmTvTitle(TextView mTvTitle) {
        this.mTvTitle = mTvTitle;
    }

    public TextView getmTvInfo() {
        return mTvInfo;
    }

    public void setmTvInfo(TextView mTvInfo) {
        this.mTvInfo = mTvInfo;
    }

    public TextView getmBtnOk() {
        return btnOk;
    }

    public void setmBtnOk(TextView mBtnOk) {
        this.btnOk = mBtnOk;
    }

    public View getmBtnCancel() {
        return btnCancel;
    }

    public void setmBtnCancel(View mBtnCancel) {
        // Swaps only the stored reference. Listeners already attached stay on the previous view.
        this.btnCancel = mBtnCancel;
    }

    public TextView getmBtnOk2() {
        return btnOk2;
    }

    public void setmBtnOk2(TextView mBtnOk2) {
        this.btnOk2 = mBtnOk2;
    }
}
