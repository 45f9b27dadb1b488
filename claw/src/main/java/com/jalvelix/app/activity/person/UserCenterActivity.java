/*
 * Hosts UserCenterFragment as the profile screen, with the title "我的" and a back icon on the title
 * bar.
 */
package com.jalvelix.app.activity.person;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseFragmentActivity;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.view.CommonTitleBar;

public class UserCenterActivity extends BaseFragmentActivity {
    @Override
    protected BaseProtocolFragment getFragment() {
        return new UserCenterFragment();
    }

    @Override
    protected void initTitle() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("我的");
        mTitle.setLeftIcon(R.drawable.ic_back_black,this);
    }
}
