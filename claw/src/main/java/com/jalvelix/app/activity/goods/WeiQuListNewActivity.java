/*
 * Shows a three-page screen with a tab strip. Each page is a fragment in a ViewPager, and a
 * MagicIndicator navigator draws one title per entry of listTitle, with a line marker under the
 * selected one. listTitle and fragmentList are filled in the same order, so index i of one matches
 * index i of the other. Network results that reach the activity, and activity results with
 * RESULT_OK, are passed to the page that is current at that moment, whichever page issued the
 * call.
 */
package com.jalvelix.app.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.activity.main.FragmentAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.view.ColorFlipPagerTitleView;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class WeiQuListNewActivity extends BaseProtocolActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    MagicIndicator mTabs;

    private FragmentAdapter mFragmentAdapter;
    protected ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> listTitle = new ArrayList<>();

    public WeiQuListNewActivity() {
        super(R.layout.act_weiqu_list);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("未取娃娃");
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);

        listTitle.add("寄存中");
        listTitle.add("已兑换");
        listTitle.add("已发货");

        // Fragments are added only while the list is empty, so a repeat call does not append a
        // second set of pages.
        if (fragmentList.size() == 0) {
            fragmentList.add(new WeiQuListNewFragment());
            fragmentList.add(new MyGoodsHasChangeFragment());
            fragmentList.add(new MyGoodsDeliveryFragment());
        }

        mFragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(mFragmentAdapter);
        // A limit of 3 exceeds the two other pages, so all three fragments stay alive while the
        // user swipes between them.
        mViewPager.setOffscreenPageLimit(3);

        initTab(mTabs);
    }

    private void initTab(MagicIndicator mTabs) {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // The pivot of 0.65 sets where across the strip the selected title is scrolled to. With
        // adjust mode off, titles keep their own widths instead of sharing the strip equally.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows listTitle, so the title list and the page list must stay
                // the same length.
                return listTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setEllipsize(TextUtils.TruncateAt.END);
                // Each title takes a third of the screen width, for example 360 px on a 1080 px
                // wide screen, and long text is cut with an ellipsis.
                simplePagerTitleView.setWidth(ScreenUtils.getScreenWidth() / 3);
                simplePagerTitleView.setText(listTitle.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getBaseContext(), R.color.colorText1));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title scrolls the pager to that page with animation, and the
                        // binding set up below then moves the indicator.
                        mViewPager.setCurrentItem(index, true);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20 dp width set below rather than at
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The two interpolators move the line's start and end edges at different rates
                // during a page change.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
                return indicator;
            }
        });
        mTabs.setNavigator(commonNavigator);
        // Links pager scrolls and page changes to the indicator so that both stay in step.
        ViewPagerHelper.bind(mTabs, mViewPager);
    }

    @Override
    public void requestSuccess(String url, int what, JSONObject object) {
        // The cast requires every page to extend BaseProtocolFragment. The result goes to the page
        // shown now, whichever page issued the request.
        BaseProtocolFragment fragment = (BaseProtocolFragment) mFragmentAdapter.getItem(mViewPager.getCurrentItem());
        fragment.requestSuccess(url,what,object);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are forwarded, and only to the current page.
        if (resultCode == RESULT_OK) {
            Fragment fragment = mFragmentAdapter.getItem(mViewPager.getCurrentItem());
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
