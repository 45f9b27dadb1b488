/*
 * Supplies the points-mall screen's parts to the base fragment activity: a title bar with a back
 * icon from initTitle, and an IntegralGoodsFragment from getFragment as the content.
 */
package com.jalvelix.app.activity.integral;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseFragmentActivity;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.view.CommonTitleBar;

public class IntegralActivity extends BaseFragmentActivity{
    @Override
    protected void initTitle() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("积分商城");
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
    }

    @Override
    protected BaseProtocolFragment getFragment() {
        return new IntegralGoodsFragment();
    }
}
