/*
 * Shows a dialog with an image, a close control, a left button, a right CountDownButton and a help
 * link, built as an AlertDialog in the constructor. show() starts the right button's countdown and
 * dismiss() cancels it. When the button's endshow callback fires, the stored close listener runs
 * and the dialog closes, just as it does when the close control is tapped. The left and right
 * buttons call the caller's listener first and then dismiss, and the help link opens
 * WeiQuListNewActivity and then dismisses. Buttons with no listener are hidden: the close control
 * and the right button by hiding their parent view, the left button by hiding itself.
 */
package com.jalvelix.app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvelix.app.R;
import com.jalvelix.app.activity.goods.WeiQuListNewActivity;
import com.jalvelix.app.base.BaseActivity;
import com.jalvelix.app.view.CountDownButton;
import com.blankj.utilcode.util.ActivityUtils;

/**
 * 带图片、关闭按钮和倒计时按钮的弹窗
 */
public class PlayZhuaZhongDialog {
    private ImageView mIvImg;
    private View btnClose;
    TextView btnOk;
    /**
     * Public so callers can reach the countdown directly. show() and dismiss() start and cancel
     * it.
     */
    public CountDownButton btnOk2;
    private View helpView;

    private Dialog dialog;
    /**
     * Kept in a field so both the close tap and the endshow callback can call it. When it is null,
     * they only dismiss.
     */
    private View.OnClickListener closeListener;

    public PlayZhuaZhongDialog(BaseActivity act) {
        // With only the default arguments, both buttons and the close control are hidden, leaving
        // the image and the help link.
        this(act, "", null);
    }

    /**
     * @param act           activity
     * @param btnOkText     左按钮 文字
     * @param btnOkListener 左按钮 监听
     */
    public PlayZhuaZhongDialog(BaseActivity act, String btnOkText, View.OnClickListener btnOkListener) {
        this(act, btnOkText, btnOkListener, "", null);
    }

    /**
     * @param act         activity
     * @param btnOkText     左按钮 文字
     * @param btnOkListener 左按钮 监听
     * @param btnOk2Text    右按钮 文字
     * @param btnOk2Lisenter 右按钮 监听
     */
    public PlayZhuaZhongDialog(BaseActivity act, String btnOkText, View.OnClickListener btnOkListener, String btnOk2Text, View.OnClickListener btnOk2Lisenter) {
        // With no close listener the close control is hidden, but the endshow callback still
        // dismisses the dialog.
        this(act, btnOkText, btnOkListener, btnOk2Text, btnOk2Lisenter, null);
    }

    /**
     * @param act            activity
     * @param btnOkText      左按钮 文字
     * @param btnOkListener  左按钮 监听
     * @param btnOk2Text     右按钮 文字
     * @param btnOk2Lisenter 右按钮 监听
     * @param closeListener  关闭 监听
     */
    public PlayZhuaZhongDialog(BaseActivity act, String btnOkText, View.OnClickListener btnOkListener, String btnOk2Text, View.OnClickListener btnOk2Lisenter, View.OnClickListener closeListener) {
        View v = LayoutInflater.from(act).inflate(R.layout.window_play_zhuazhong, null);
        mIvImg = $(v, R.id.iv_img);
        btnClose = $(v, R.id.iv_delete);
        btnOk = $(v, R.id.btn_play_dialog_left);
        btnOk2 = $(v, R.id.btn_play_dialog_right);
        helpView = $(v, R.id.tv_help);
        // Stored before setBtnClose and before the handler installed below, so both read the same
        // value.
        this.closeListener = closeListener;
        // The close control's visibility comes from this call: a null listener hides its parent
        // view.
        setBtnClose(closeListener);
        setBtnOk(btnOkText, btnOkListener);
        setBtnOk2(btnOk2Text, btnOk2Lisenter);
        // This handler replaces the one setBtnClose attached, so a close tap reads the
        // closeListener field and then dismisses.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PlayZhuaZhongDialog.this.closeListener != null) {
                    PlayZhuaZhongDialog.this.closeListener.onClick(v);
                }
                PlayZhuaZhongDialog.this.dismiss();
            }
        });
        // The showing callback enables the right button. The endshow callback passes the right
        // button to the close listener and then dismisses, so the dialog closes on its own when
        // endshow fires.
        btnOk2.setshowText(new CountDownButton.showText() {
            @Override
            public void showing() {
                btnOk2.setEnabled(true);
            }

            @Override
            public void endshow() {
                if (PlayZhuaZhongDialog.this.closeListener != null) {
                    PlayZhuaZhongDialog.this.closeListener.onClick(btnOk2);
                }
                PlayZhuaZhongDialog.this.dismiss();
            }
        });
        // The help link is always wired; only hiddenHelp and showHelp change its visibility.
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(WeiQuListNewActivity.class);
                PlayZhuaZhongDialog.this.dismiss();
            }
        });
        // Created eagerly, so getDialog() is non-null right after construction. setView places the
        // inflated layout as the AlertDialog's custom view.
        dialog = new AlertDialog.Builder(act, R.style.Dialog_FS)
                .setView(v)
                .create();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 隐藏
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 隐藏关闭按钮
     */
    public void hiddenBtnClose() {
        ((View) btnClose.getParent()).setVisibility(View.GONE);
    }

    /**
     * 隐藏btnok
     */
    public void hiddenBtnOk() {
        // Hides only the button itself, not its parent, unlike hiddenBtnOk2 and hiddenBtnClose.
        // setBtnOk makes both the parent and the button visible again.
        btnOk.setVisibility(View.GONE);
    }

    /**
     * 隐藏btnOk2
     */
    public void hiddenBtnOk2() {
        ((View) btnOk2.getParent()).setVisibility(View.GONE);
    }

    /**
     * Toggles the help link's parent view, so any sibling views inside that parent are hidden or
     * shown along with it.
     */
    public void hiddenHelp() {
        ((View) helpView.getParent()).setVisibility(View.GONE);
    }

    public void showHelp() {
        ((View) helpView.getParent()).setVisibility(View.VISIBLE);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 显示 隐藏
    ///////////////////////////////////////////////////////////////////////////
    public void show() {
        // Each show() call calls start() on the countdown before the dialog appears.
        btnOk2.start();
        dialog.show();
    }

    public void dismiss() {
        // The countdown is cancelled on every dismissal, including those made from the button and
        // countdown callbacks.
        if (dialog != null) {
            btnOk2.cancel();
        }
        dialog.dismiss();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 配置
    ///////////////////////////////////////////////////////////////////////////
    public void setBtnClose(View.OnClickListener listener) {
        // With null, the close control's parent is hidden. Otherwise the parent is shown and given
        // a handler that calls the listener and then dismisses. During construction only the
        // visibility part lasts, because the constructor installs its own handler afterwards.
        if (listener == null) {
            hiddenBtnClose();
        } else {
            ((View) btnClose.getParent()).setVisibility(View.VISIBLE);
            btnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    dismiss();
                }
            });
        }
    }

    public void setBtnOk(String txt, View.OnClickListener listener) {
        // A null listener hides the button. Otherwise the wrapper calls the listener and then
        // dismisses, so for example setBtnOk("Again", l) closes the dialog after l runs without l
        // needing to do so.
        if (listener == null) {
            hiddenBtnOk();
        } else {
            ((View) btnOk.getParent()).setVisibility(View.VISIBLE);
            btnOk.setVisibility(View.VISIBLE);
            btnOk.setText(txt);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dismiss();
                }
            });
        }
    }

    public void setBtnOk2(String txt, View.OnClickListener listener) {
        // The text is set before the null check, so even a hidden button keeps this text.
        btnOk2.setText(txt);
        if (listener == null) {
            hiddenBtnOk2();
        } else {
            ((View) btnOk2.getParent()).setVisibility(View.VISIBLE);
            // The time format appends a %d placeholder in parentheses to the label; for example,
            // txt "Go" gives "Go(%ds)". The plain label is kept as the default text.
            btnOk2.setDefaultTimeFormat(txt + "(%ds)");
            btnOk2.setDefaultText(txt);
            // Taps go through CountDownButton's ClickEvent rather than an OnClickListener. The
            // caller's listener receives the button as its view, and the dialog then dismisses.
            btnOk2.setClickEvent(new CountDownButton.ClickEvent() {
                @Override
                public void buttonClick() {
                    if (listener != null) {
                        listener.onClick(btnOk2);
                    }
                    dismiss();
                }
            });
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
        // show() and dismiss() then act on the replaced instance, while the countdown stays tied
        // to the button from this class's layout.
        this.dialog = dialog;
    }

    public TextView getmBtnOk() {
        return btnOk;
    }

    public void setmBtnOk(TextView mBtnOk) {
        this.btnOk = mBtnOk;
    }

    public TextView getmBtnOk2() {
        return btnOk2;
    }

    /**
     * Takes a CountDownButton even though the getter returns TextView, because the field's type is
     * CountDownButton.
     */
    public void setmBtnOk2(CountDownButton mBtnOk2) {
        this.btnOk2 = mBtnOk2;
    }

    public ImageView getmIvImg() {
        return mIvImg;
    }

    public void setmIvImg(ImageView mIvImg) {
        this.mIvImg = mIvImg;
    }
}
