/*
 * Home screen subclass that supplies five fragments to the base screen setup. It styles the title
 * and the message badge with the primary color and opens the user-center, service and live
 * activities from their shortcuts. initFragment fills fragmentList only when it is empty, so a
 * repeated call adds no duplicates.
 */
package com.jalvelix.app;

import android.view.View;

import com.jalvelix.app.activity.integral.IntegralGoodsFragment;
import com.jalvelix.app.activity.live.LiveActivity;
import com.jalvelix.app.activity.lucky.LuckyGoddessFragment;
import com.jalvelix.app.activity.main.MainNewFragment;
import com.jalvelix.app.activity.person.UserCenterActivity;
import com.jalvelix.app.activity.person.UserCenterFragment;
import com.jalvelix.app.activity.quiz.QuizGameFragment;
import com.jalvelix.app.activity.service.CustomerServiceActivity;
import com.blankj.utilcode.util.ActivityUtils;

/*
 *Use 首页
 */
public class HomeActivity extends BaseHomeActivity {

    @Override
    protected void initFragment() {
        // Positions 0 to 4 of fragmentList follow the order added here: main, quiz, lucky,
        // integral goods, user center.
        if (fragmentList.size() == 0) {
            fragmentList.add(new MainNewFragment());
            fragmentList.add(new QuizGameFragment());
            fragmentList.add(new LuckyGoddessFragment());
            fragmentList.add(new IntegralGoodsFragment());
            fragmentList.add(new UserCenterFragment());
        }
        // Keep the fill before super so the base setup always sees a populated fragmentList.
        super.initFragment();

    }
    @Override
    public void showTitle(int type) {
        super.showTitle(type);
        // Only type 1 is restyled; any other type keeps whatever super.showTitle set.
        switch (type) {
            case 1:
                mTitle.getTvTitle().setTextColor(getResources().getColor(R.color.colorPrimary));
                mTitle.getRlTitle().setBackgroundResource(R.color.bg_white);
                mTitle.setLeftIcon(R.drawable.ic_menu5_select, userCenterListener);
                break;
        }
    }
    /**
     * A field initializer runs at construction, so the listener is already set when showTitle
     * passes it to setLeftIcon.
     */
    private View.OnClickListener userCenterListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToMy();
        }
    };

    @Override
    public void initMessageCount() {
        // Colors are applied after super so they override what the base set on badgeView.
        super.initMessageCount();
        badgeView.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        badgeView.setTextColor(getResources().getColor(R.color.colorWhite));
    }
    @Override
    public void goToMy() {
        // When hasLogin returns false, nothing further happens in this method.
        if (hasLogin()) {
            ActivityUtils.startActivity(UserCenterActivity.class);
        }
    }

    @Override
    public void goToService() {
        ActivityUtils.startActivity(CustomerServiceActivity.class);
    }

    @Override
    public void goToLive() {
        ActivityUtils.startActivity(LiveActivity.class);
    }
}
