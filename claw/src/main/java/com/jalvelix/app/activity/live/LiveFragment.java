/*
 * Shows live-stream channels as swipeable tabs. initViews wires an empty pager adapter and calls
 * getData, which posts to the get_channels endpoint. requestSuccess parses the channel list and
 * builds one LiveInfoFragment per channel, carrying that channel's type, then builds the tab strip
 * and refreshes the adapter. The isLoading flag is set in getData and cleared in requestFinished,
 * so only one channel request is out at a time, and the loading view doubles as a retry button.
 * Activity results with RESULT_OK are passed on to the page now showing.
 */
package com.jalvelix.app.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.activity.main.FragmentAdapter;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.live.LiveChannelModel;
import com.jalvelix.app.view.ColorFlipPagerTitleView;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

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

public class LiveFragment extends BaseProtocolFragment {
    @BindView(R.id.tabs)
    MagicIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private FragmentAdapter mFragmentAdapter;
    @BindView(R.id.rv_loading)
    View mRvLoading;
    @BindView(R.id.tv_loading_text)
    TextView mTvLoadingText;
    /**
     * Pages shown by the pager, one per channel, in the same order as listTitle.
     */
    protected ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Channels from the first successful load; it stays empty until then, and while it is empty
     * requestSuccess accepts channel responses.
     */
    private ArrayList<LiveChannelModel> listTitle = new ArrayList<>();
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_live;
    }

    /**
     * True while a get_channels request is out; getData skips when it is set, so repeated taps on
     * the retry view don't stack requests.
     */
    private boolean isLoading = false;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public void initViews() {
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);
        mViewPager.setAdapter(mFragmentAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby channels doesn't rebuild their fragments.
        mViewPager.setOffscreenPageLimit(3);
        mRvLoading.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // The tabs stay hidden until channels arrive, since the navigator is only built in
        // requestSuccess.
        mTabs.setVisibility(View.GONE);
        getData();
    }
    private void getData() {
        if (!isLoading) {
            isLoading = true;
            // requestFinished switches this text back to the retry prompt.
            mTvLoadingText.setText("努力加载中...");
            Api.excutePost("https://www.liveapp.example/Api/live/get_channels", mBaseActivity, LiveFragment.this);
        }
    }
    private void initTab(final MagicIndicator magicIndicator) {

        CommonNavigator commonNavigator = new CommonNavigator(mBaseActivity);
        commonNavigator.setScrollPivotX(0.65f);
        // With adjust mode off, titles keep their own widths and the strip scrolls instead of
        // squeezing them to fit.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return listTitle.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setEllipsize(TextUtils.TruncateAt.END);
                // With five channels or fewer, each title gets an equal share of the screen width,
                // e.g. 1080 px over 4 channels gives 270 px each; with more, titles keep their
                // text width. The size is never zero here, since getCount returns it.
                if (listTitle.size() <= 5) {
                    simplePagerTitleView.setWidth(ScreenUtils.getScreenWidth() / listTitle.size());
                }

                simplePagerTitleView.setText(listTitle.get(index).getName());
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mBaseActivity, R.color.colorText1));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mBaseActivity, R.color.colorPrimary));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager with animation to the matching page.
                        mViewPager.setCurrentItem(index, true);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(ContextCompat.getColor(mBaseActivity, R.color.colorPrimary));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        // Binding ties the indicator and pager together, so swipes move the highlight and title
        // taps move the pages.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
    @Override
    public void requestSuccess(final String url, final int code, JSONObject data) {
        // Only the first successful channel load is used; once listTitle has entries, later
        // responses are ignored and the tabs are built once.
        if ("https://www.liveapp.example/Api/live/get_channels".equals(url) && listTitle.size() == 0) {
            Gson gson = new Gson();
            ArrayList<LiveChannelModel> temp = gson.fromJson(data.getString("data"), new TypeToken<ArrayList<LiveChannelModel>>() {
            }.getType());
            // A missing or empty list leaves listTitle empty, so the loading view stays up for
            // another try.
            if (temp != null && temp.size() > 0) {
                listTitle.clear();
                listTitle.addAll(temp);
            }

            if (listTitle.size() > 0){
                mRvLoading.setVisibility(View.GONE);
                // Pages are rebuilt in channel order, so tab i always shows fragmentList[i]. Each
                // page's type is set before the adapter sees it.
                fragmentList.clear();
                for (LiveChannelModel title : listTitle) {
                    LiveInfoFragment fragment = new LiveInfoFragment();
                    fragment.type = title.getType();
                    fragmentList.add(fragment);
                }
                mTabs.setVisibility(View.VISIBLE);
                // The navigator is built only now, because its title count and widths come from
                // listTitle.
                initTab(mTabs);
                mFragmentAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only the fragment for the visible page receives the result, found through the
            // adapter at the pager's current index; results that are not RESULT_OK are dropped.
            mFragmentAdapter.getItem(mViewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        // Clearing the flag lets the loading view start another request, and its text turns into
        // the retry prompt.
        isLoading = false;
        mTvLoadingText.setText("点击再次加载");
    }
}
