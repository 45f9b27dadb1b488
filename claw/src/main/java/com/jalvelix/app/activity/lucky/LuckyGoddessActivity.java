/*
 * Hosts the lottery list fragment under a title bar with a back icon.
 */
package com.jalvelix.app.activity.lucky;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseFragmentActivity;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.view.CommonTitleBar;

public class LuckyGoddessActivity extends BaseFragmentActivity {

    @Override
    protected void initTitle() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("抽奖");
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
    }

    @Override
    protected BaseProtocolFragment getFragment() {
        return new LuckyGoddessFragment();
    }
}
