/*
 * Hosts the quiz screen: it sets up a title bar with a back icon and the quiz title, and supplies
 * a new QuizGameFragment as the page content.
 */
package com.jalvelix.app.activity.quiz;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseFragmentActivity;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.view.CommonTitleBar;

public class QuizGameActivity extends BaseFragmentActivity {

    @Override
    protected void initTitle() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("竞猜");
        mTitle.setLeftIcon(R.drawable.ic_back_black,this);
    }

    @Override
    protected BaseProtocolFragment getFragment() {
        return new QuizGameFragment();
    }
}
