/*
 * Drives a shared title bar inside an activity's layout. The constructor binds its four views
 * through ButterKnife, wires the back button to the activity's back action and hides that button
 * until a caller shows it. Callers then switch between a text title and a logo, swap the left icon
 * and its click handler, and show or hide a right-hand text action.
 */
package com.jalvelix.douyuba.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvelix.douyuba.R;
import com.blankj.utilcode.util.StringUtils;

public class CommonTitleBar implements View.OnClickListener {

    @BindView(R.id.header_back_btn)
    ImageView mHeaderBackBtn;
    @BindView(R.id.header_title)
    TextView mHeaderTitle;
    @BindView(R.id.header_logo)
    ImageView mHeaderLogo;
    @BindView(R.id.tv_header_right)
    TextView mTvHeaderRight;

    private Activity mActivity;

    /**
     * The title bar views must already be in the activity's content, since the binding requires
     * each one, so construct this after the layout is set.
     */
    public CommonTitleBar(Activity activity){
        mActivity = activity;
        ButterKnife.bind(this, activity);
        mHeaderBackBtn.setOnClickListener(this);
        hideLeftIcon();
    }

    /**
     * A String title shows as text, or shows the logo when it is empty. Any other value is unboxed
     * as a string resource id, so it must be an Integer, and null fails at that unboxing.
     */
    public void setTitle(Object title) {
        if (title instanceof String) {
            boolean empty = StringUtils.isEmpty((String) title);
            if (empty) {
                mHeaderLogo.setVisibility(View.VISIBLE);
                mHeaderTitle.setVisibility(View.GONE);
            } else {
                mHeaderLogo.setVisibility(View.GONE);
                mHeaderTitle.setVisibility(View.VISIBLE);
                mHeaderTitle.setText((String) title);
            }
        } else {
            mHeaderLogo.setVisibility(View.GONE);
            mHeaderTitle.setVisibility(View.VISIBLE);
            mHeaderTitle.setText((int) title);
        }
    }

    public void showLeftIcon() {
        mHeaderBackBtn.setVisibility(View.VISIBLE);
    }

    public void hideLeftIcon() {
        mHeaderBackBtn.setVisibility(View.GONE);
    }

    /**
     * A null listener keeps whatever handler the button already has, which by default is this
     * class's back handling.
     */
    public void setLeftIcon(int src, View.OnClickListener listener) {
        mHeaderBackBtn.setVisibility(View.VISIBLE);
        mHeaderBackBtn.setImageResource(src);
        if (listener != null) {
            mHeaderBackBtn.setOnClickListener(listener);
        }
    }

    public ImageView getLeftIcon() {
        return mHeaderBackBtn;
    }

    /**
     * Returns the back button's parent, taken as the title bar's container view.
     */
    public View getTitleView() {
        return (View) mHeaderBackBtn.getParent();
    }

    /**
     * The text is shown only together with a listener; passing null hides the right view whatever
     * text is given.
     */
    public void setRightText(String text, View.OnClickListener listener) {
        if (listener != null) {
            mTvHeaderRight.setVisibility(View.VISIBLE);
            mTvHeaderRight.setText(text);
            mTvHeaderRight.setOnClickListener(listener);
        } else {
            mTvHeaderRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // This is only reached while the back button still uses this object as its listener,
        // because setLeftIcon with a listener replaces it.
        switch (view.getId()) {
            case R.id.header_back_btn:
                mActivity.onBackPressed();
                break;
        }
    }
}
