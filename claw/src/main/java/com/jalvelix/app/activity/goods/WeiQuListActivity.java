/*
 * Hosts the not-yet-taken list as a titled screen: initTitle gives the base activity a title bar
 * with a back icon, and getFragment supplies a new WeiQuListFragment as its content.
 */
package com.jalvelix.app.activity.goods;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseFragmentActivity;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.view.CommonTitleBar;

public class WeiQuListActivity extends BaseFragmentActivity {

    @Override
    protected void initTitle() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("未取娃娃");
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
    }

    @Override
    protected BaseProtocolFragment getFragment() {
        return new WeiQuListFragment();
    }
}
