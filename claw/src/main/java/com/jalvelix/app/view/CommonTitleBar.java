/*
 * Wraps the title bar views already inflated in an activity's layout so screens can change them
 * through one object. The constructor looks up each view by id once, and the other methods only
 * switch visibility, set text or images, and attach click listeners on those cached references.
 * The title text and title image are shown one at a time: each setTitle hides the image, and
 * showTitleImg hides the text. Nothing is inflated here, so the activity's content view must
 * already hold these views when this object is built.
 */
package com.jalvelix.app.view;

import android.app.Activity;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvelix.app.R;

/**
 * 头部
 */

public class CommonTitleBar {
    /**
     * Activity whose content view supplies all views below; it is held for the life of this
     * object.
     */
    private Activity mActivity;
    //头部
    private RelativeLayout rlTitle;
    //透明度
    private int alpha = 30;
    // 头部左边布局
    private LinearLayout llLeft;
    private ImageView imLeft;
    // 头部中间布局
    private ImageView ivTitle;
    private TextView tvTitle;
    // 头部右边布局
    private LinearLayout llRight;
    private ImageView imRight;
    private ImageView imRight2;
    private TextView tvRight;
    private TextView playBalance;//播币余额
    //头部下方分割线
    private View vTitleLine;

    /**
     * Lookups run at once, so construct only after setContentView. An id missing from the layout
     * leaves its field null, and later calls on that view then throw NullPointerException.
     */
    public CommonTitleBar(Activity context) {
        mActivity = context;
        initViews();
        initData();
    }


    /**
     * 初始化View
     */
    private void initViews() {
        // 头部
        rlTitle = mActivity.findViewById(R.id.rl_title);
        // 头部左边布局
        llLeft = mActivity.findViewById(R.id.ll_left);
        imLeft = mActivity.findViewById(R.id.im_left);
        // 头部中间布局
        ivTitle = mActivity.findViewById(R.id.iv_title);
        tvTitle = mActivity.findViewById(R.id.tv_title);
        // 头部右边布局
        llRight = mActivity.findViewById(R.id.ll_right);
        imRight2 = mActivity.findViewById(R.id.im_right2);
        imRight = mActivity.findViewById(R.id.im_right);
        tvRight = mActivity.findViewById(R.id.tv_right);
        playBalance = mActivity.findViewById(R.id.play_balance);

        //头部下方分割线
        vTitleLine = mActivity.findViewById(R.id.v_title_line);
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }

    /**
     * 显示左边图标
     */
    public void showLeftIcon() {
        // Only the icon changes; the enclosing llLeft layout keeps its own visibility.
        imLeft.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏左边图标
     */
    public void hideLeftIcon() {
        imLeft.setVisibility(View.GONE);
    }

    /**
     * 隐藏标题栏右侧图标
     */
    public void hideRightIcon() {
        // GONE rather than INVISIBLE, so the icon stops taking space in the right-side layout and
        // the views next to it move over.
        imRight.setVisibility(View.GONE);
    }

    /**
     * 隐藏标题栏右侧第二个图标
     */
    public void hideRightIcon2() {
        imRight2.setVisibility(View.GONE);
    }

    /**
     * 隐藏标题栏右侧文字
     */
    public void hideRightText() {
        tvRight.setVisibility(View.GONE);
    }

    /**
     * 隐藏标题栏下方的分割线
     */
    public void hideTitleLine() {
        vTitleLine.setVisibility(View.GONE);
    }

    /**
     * 显示标题栏下方的分割线
     */
    public void showTitleLine() {
        vTitleLine.setVisibility(View.VISIBLE);
    }

    /**
     * 获取左边的ImageView
     *
     * @return
     */
    public ImageView getLeftIcon() {
        return imLeft;
    }

    /**
     * 设置左边icon
     *
     * @param leftIcon
     * @param onClickListener
     */
    public void setLeftIcon(int leftIcon, View.OnClickListener onClickListener) {
        // The icon is made visible first, so this also undoes an earlier hideLeftIcon.
        imLeft.setVisibility(View.VISIBLE);
        imLeft.setImageResource(leftIcon);
        // A null listener leaves any earlier listener in place, so the image can be swapped
        // without losing its click action.
        if (onClickListener != null) {
            imLeft.setOnClickListener(onClickListener);
        }

    }

    /**
     * 设置右边icon
     *
     * @param rightIcon
     * @param onClickListener
     */
    public void setRightIcon(int rightIcon, View.OnClickListener onClickListener) {
        // Same rules as setLeftIcon: the icon is shown, and a null listener keeps the old one.
        imRight.setVisibility(View.VISIBLE);
        imRight.setImageResource(rightIcon);
        if (onClickListener != null) {
            imRight.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置右边第二个按钮icon
     *
     * @param rightIcon2
     * @param onClickListener
     */
    public void setRightIcon2(int rightIcon2, View.OnClickListener onClickListener) {
        imRight2.setVisibility(View.VISIBLE);
        imRight2.setImageResource(rightIcon2);
        if (onClickListener != null) {
            imRight2.setOnClickListener(onClickListener);
        }
    }

    /**
     * 获取右边图片控件
     *
     * @return
     */
    public ImageView getIm_right() {
        return imRight;
    }

    /**
     * 获取右边第二个按钮图片控件
     *
     * @return
     */
    public ImageView getIm_right2() {
        return imRight2;
    }

    /**
     * 获取中间的TextView
     *
     * @return
     */
    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * 显示标题的图片
     */
    public void showTitleImg() {
        // Switches the centre to image mode; no image is set here, so ivTitle shows whatever
        // drawable it already has.
        ivTitle.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.GONE);
    }

    /**
     * 设置中间显示的Title
     *
     * @param title
     */
    public void setTitle(Spanned title) {
        // Each setTitle overload hides the title image, so text and image never show together.
        ivTitle.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);

    }

    /**
     * 设置中间显示的Title
     *
     * @param title
     */
    public void setTitle(int title) {
        // The int is a string resource id, not a number to print; TextView.setText(int) looks it
        // up.
        ivTitle.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);

    }

    /**
     * 设置中间显示的Title
     *
     * @param title
     */
    public void setTitle(String title) {
        ivTitle.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    /**
     * 显示播币数量
     *
     * @param title
     */
    public void showPlayBalance(String title) {
        // Only this method makes the balance view visible; nothing in this class hides it again.
        playBalance.setVisibility(View.VISIBLE);
        playBalance.setText(title);
    }

    /**
     * 获取标题栏右侧文字
     *
     * @return
     */
    public TextView getRightText() {
        return tvRight;
    }

    /**
     * 设置标题栏右侧文字及点击事件
     *
     * @param rightText
     * @param clickListener
     */
    public void setRightText(String rightText, View.OnClickListener clickListener) {
        // Unlike the icon setters, the listener is always applied, so passing null removes an
        // earlier one.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(rightText);
        tvRight.setOnClickListener(clickListener);
    }

    public View getRlTitle() {
        return rlTitle;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }
}
