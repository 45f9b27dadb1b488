/*
 * Builds the home screen: a banner carousel, a scrolling news strip, an optional four-entry menu,
 * and a tab strip over a pager with one GameDeviceFragment per device category. onViewCreated runs
 * initViews, which wires the listeners, sets up the banner and pager, starts a pull-refresh and
 * sends the category, news and banner requests. All answers come back through requestSuccess,
 * which fills the matching list and view; the categories also create the pages and rebuild the
 * tabs. Refresh and load-more gestures, and every answer, are passed to the page now shown once
 * pages exist, and requestFinished ends the refresh animations.
 */
package com.jalvelix.app.activity.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvelix.app.HomeActivity;
import com.jalvelix.app.R;
import com.jalvelix.app.activity.integral.IntegralActivity;
import com.jalvelix.app.adapter.BannerItemViewHolder;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.common.WebviewActivity;
import com.jalvelix.app.model.Banner;
import com.jalvelix.app.model.DeviceCategoryModel;
import com.jalvelix.app.view.ColorFlipPagerTitleView;
import com.jalvelix.app.view.JudgeNestedScrollView;
import com.jalvelix.app.view.UPMarqueeView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MainNewFragment extends BaseProtocolFragment implements View.OnClickListener {

    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tabs)
    MagicIndicator mTabs;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * The same list object is handed to the banner in initBanner, so requestSuccess refills it in
     * place rather than replacing it.
     */
    private ArrayList<Banner> mBannerData = new ArrayList<>();
    /**
     * Raw news lines from the last news answer; setView turns each one into a view in views.
     */
    List<String> newsData = new ArrayList<>();
    List<View> views = new ArrayList<>();
    /**
     * Loaded once; the tab count, the tab titles and the number of pages all come from this list,
     * and while it is empty no pages exist.
     */
    private List<DeviceCategoryModel> titles = new ArrayList<>();
    /** True while a category request is on its way, so the start's refresh doesn't send a second. */
    private boolean askingCategories;
    private View mLlMainHeadMenu;
    private View mLlMainHeadMenu1;
    private View mLlMainHeadMenu2;
    private View mLlMainHeadMenu3;
    private View mLlMainHeadMenu4;
    private UPMarqueeView mUpview;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    /**
     * Banner height in pixels, taken after layout; the scroll listener compares the tab strip's
     * on-screen top against it.
     */
    private int toolBarPositionY;
    /**
     * Read only in initBanner, so it must be set before the view is created to have any effect; it
     * defaults to hidden.
     */
    public boolean isShowHeadMenu = false;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        mRefreshLayout.setBackgroundResource(R.color.colorBg);
    }

    public void initViews(View view) {
        // Deferred with post so the heights read in dealWithViewPager come from a laid-out view;
        // read at once in onViewCreated they would still be zero.
        mTabs.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();

            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] pos = new int[2];
                mTabs.getLocationOnScreen(pos);

                // Once the tabs' top on screen is above the banner height, the scroll view is told
                // not to scroll; while it is at or below that height, it is told to scroll.
                if (pos[1] < toolBarPositionY) {
                    scrollView.setNeedScroll(false);
                } else {
                    scrollView.setNeedScroll(true);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // There are no pages until the categories arrive, so then the categories are asked
                // for again. The cast holds only because fragmentList is filled solely with
                // GameDeviceFragment.
                if (mFragmentAdapter.getCount() > 0)
                    ((GameDeviceFragment) mFragmentAdapter.getItem(mViewPager.getCurrentItem())).onRefresh(refreshLayout);
                else
                    getDeviceCategory();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mFragmentAdapter.getCount() > 0)
                    ((GameDeviceFragment) mFragmentAdapter.getItem(mViewPager.getCurrentItem())).onLoadMore(refreshLayout);
            }
        });

        // Order matters: initViewPager creates mFragmentAdapter, which both listeners above read,
        // so it has to exist before autoRefresh fires the refresh listener.
        initBanner(view);

        initViewPager();

        // With no categories yet, this refresh reaches getDeviceCategory, and so does initData
        // right after; the askingCategories guard lets only one request go out.
        mRefreshLayout.autoRefresh();

        initData();
    }

    private void dealWithViewPager() {
        // Because the banner sits above the tabs, its height is where the tabs would reach the top
        // of the scroll content.
        toolBarPositionY = mConvenientBanner.getHeight();

        ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
        // The pager is sized to fill the refresh layout's parent below the tabs; for example, a
        // parent 1600 px high with tabs 120 px high gives a pager 1481 px high.
        params.height = ((View) mRefreshLayout.getParent()).getHeight() - mTabs.getHeight() + 1;//1:1px距离 避免出现可以滚动状态
        mViewPager.setLayoutParams(params);
    }

    @Override
    public void requestSuccess(String url, int code, JSONObject jsonObject) {
        // After the view is unbound its fields are null; an answer arriving then is dropped.
        if (mRefreshLayout == null) {
            return;
        }
        // Each banner answer replaces the whole list, so the carousel never shows stale entries
        // alongside new ones.
        if (url.equals("https://www.app.example/Api/SiSi/getBanner")) {
            mBannerData.clear();
            JSONArray banner_list = jsonObject.getJSONArray("data");
            for (int i = 0; i < banner_list.size(); i++) {
                JSONObject item = banner_list.getJSONObject(i);
                Banner banner = new Banner();
                banner.setId(item.getString("id"));
                banner.setPic(item.getString("pic"));
                banner.setTitle(item.getString("title"));
                banner.setJump(item.getString("jump"));
                mBannerData.add(banner);
            }
            mConvenientBanner.notifyDataSetChanged();
        } else if (url.equals("https://www.app.example/Api/SiSi/getIndexDollInfo")) {
            newsData.clear();
            JSONArray news = jsonObject.getJSONArray("data");
            newsData.addAll(news.toJavaList(String.class));
            setView();
        } else if (url.equals("https://www.app.example/Api/SiSi/getDeviceCategory")) {
            // Categories are parsed only while none are held; a later category answer is ignored
            // here and goes only to the current page below.
            if (titles.size() == 0) {
                Gson gson = new Gson();
                ArrayList<DeviceCategoryModel> list = gson.fromJson(jsonObject.getString("data"), new TypeToken<ArrayList<DeviceCategoryModel>>() {
                }.getType());
                // A null or empty parse leaves titles empty, so no pages are made and the next
                // pull-refresh asks for the categories again.
                if (list != null && list.size() > 0) {
                    titles.clear();
                    titles.addAll(list);
                }

                if (titles.size() > 0) {
                    // Pages are built in the order of titles, so tab index i and page i both refer
                    // to the same category.
                    fragmentList.clear();
                    for (DeviceCategoryModel item : titles) {
                        GameDeviceFragment f = new GameDeviceFragment();
                        f.cid = item.getCid();
                        fragmentList.add(f);
                    }

                    mTabs.setVisibility(View.VISIBLE);
                    // The navigator is rebuilt because the one made in initViewPager was built
                    // while titles was still empty.
                    initTab(mTabs);

                    mFragmentAdapter.notifyDataSetChanged();
                }
            }
        }

        // Every answer, including banner and news answers, is also passed to the page now shown,
        // so that page handles its own requests from this same callback.
        if (mFragmentAdapter.getCount() > 0)
            ((GameDeviceFragment) mFragmentAdapter.getItem(mViewPager.getCurrentItem())).requestSuccess(url, code, jsonObject);
    }

    private void initData() {
        getDeviceCategory();
        getIndexDollInfo();
        getBannerData();
    }

    private void getDeviceCategory() {
        // Skips the request when categories are already held or one is still pending;
        // requestFinished clears the pending flag.
        if (titles.size() == 0 && !askingCategories) {
            askingCategories = true;
            Api.excutePost("https://www.app.example/Api/SiSi/getDeviceCategory", mBaseActivity, this);
        }
    }

    private void setView() {
        views.clear();
        // Rebuilds every news view from scratch; an empty newsData gives an empty list and hides
        // the strip.
        for (int i = 0; i < newsData.size(); i++) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(mBaseActivity).inflate(R.layout.item_news_view, null);
            TextView tv_news = ll.findViewById(R.id.tv_news);
            final String news = newsData.get(i);
            String key = "";
            if (news.contains("抓中了"))
                key = "抓中了";
            else if (news.contains("抽中了"))
                key = "抽中了";
            else if (news.contains("获得了"))
                key = "获得了";

            // Drops the first two hex digits, which are the alpha byte: an opaque color 0xFF336699
            // gives "ff336699" and then "#336699".
            String colorString = "#" + Integer.toHexString(getResources().getColor(R.color.colorNews)).substring(2);
            String normalColor = "<font color='" + colorString + "'>";

            if (key.isEmpty()) {
                tv_news.setText(Html.fromHtml(normalColor + news + "</font>"));
            } else {
                // The text before the last occurrence of the key and the text after it are wrapped
                // in the news color, while the key itself keeps the default color; the +3 skips
                // the key, since each of the three keys is three characters long. For news A + key
                // + B this gives A in color, the key plain, then B in color.
                tv_news.setText(Html.fromHtml(normalColor + news.substring(0, news.lastIndexOf(key)) + "</font>" + key + normalColor + news.substring(news.lastIndexOf(key) + 3) + "</font>"));
            }
            tv_news.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            views.add(ll);
        }
        mUpview.setViews(views);
        mUpview.setVisibility(views.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private GameDeviceFragment currentFragment;
    /**
     * Shared with mFragmentAdapter, which holds this same list, so the pages added in
     * requestSuccess appear after notifyDataSetChanged.
     */
    protected ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Null until initViewPager runs; the refresh, load-more and answer paths all read it.
     */
    private FragmentAdapter mFragmentAdapter;

    private void initViewPager() {
        // The adapter gets fragmentList, which requestSuccess fills before calling
        // notifyDataSetChanged.
        mFragmentAdapter = new FragmentAdapter(getChildFragmentManager(), fragmentList);

        mViewPager.setAdapter(mFragmentAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby categories does not recreate them.
        mViewPager.setOffscreenPageLimit(3);

        initTab(mTabs);
    }

    private void initTab(MagicIndicator magicIndicator) {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);

                // With each title a quarter of the screen wide and adjust mode off, about four
                // tabs fit at once and any further tabs scroll sideways.
                simplePagerTitleView.setWidth(ScreenUtils.getScreenWidth() / 4);//固定宽度
                simplePagerTitleView.setEllipsize(TextUtils.TruncateAt.END);//tab中的文字在很长的情况下使用尾部显示省略号
                simplePagerTitleView.setText(titles.get(index).getTitle());
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is captured per title, so tapping tab i moves the pager to
                        // page i, which holds the same category.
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
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.colorPrimary));

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager, so swiping pages moves the selected tab and its line.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void getIndexDollInfo() {
        Api.excutePost("https://www.app.example/Api/SiSi/getIndexDollInfo", mBaseActivity, this);
    }

    private void getBannerData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pos", "1");
        Api.excutePost("https://www.app.example/Api/SiSi/getBanner", mBaseActivity, params, this);
    }

    private void initBanner(View view) {
        int screenWidth = ScreenUtils.getScreenWidth();
        // The banner keeps a 5:2 shape: a 1080 px wide screen gives a height of 1080 * 2 / 5 = 432
        // px.
        int bannerHeight = screenWidth * 2 / 5;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, bannerHeight);
        mConvenientBanner.setLayoutParams(params);
        mConvenientBanner.setPointViewVisible(true);
        mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerItemViewHolder();
            }
        }, mBannerData);
        // Moves the carousel to the next banner every 3000 ms.
        mConvenientBanner.startTurning(3000);

        mUpview = view.findViewById(R.id.upview);
        mLlMainHeadMenu = view.findViewById(R.id.ll_main_head_menu);
        mLlMainHeadMenu1 = view.findViewById(R.id.ll_main_head_menu1);
        mLlMainHeadMenu2 = view.findViewById(R.id.ll_main_head_menu2);
        mLlMainHeadMenu3 = view.findViewById(R.id.ll_main_head_menu3);
        mLlMainHeadMenu4 = view.findViewById(R.id.ll_main_head_menu4);

        mLlMainHeadMenu.setVisibility(isShowHeadMenu ? View.VISIBLE : View.GONE);
        mLlMainHeadMenu1.setOnClickListener(this);
        mLlMainHeadMenu2.setOnClickListener(this);
        mLlMainHeadMenu3.setOnClickListener(this);
        mLlMainHeadMenu4.setOnClickListener(this);

        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes mBannerData, the same list the carousel shows, so it matches
                // the tapped banner.
                Banner item = mBannerData.get(position);
                HashMap<String, String> eventParams = new HashMap<>();
                eventParams.put("title", item.getTitle());
                MobclickAgent.onEvent(mBaseActivity, "click_main_banner", eventParams);

                Bundle bundle = new Bundle();
                bundle.putString("title", item.getTitle());
                bundle.putString("jump", item.getJump());
                ActivityUtils.startActivity(bundle, WebviewActivity.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Three of the entries cast the host to HomeActivity, so tapping them needs this fragment
        // to sit inside that activity.
        switch (v.getId()) {
            case R.id.ll_main_head_menu1:
                MobclickAgent.onEvent(mBaseActivity, "click_main_quiz");
                ((HomeActivity) mBaseActivity).goToQuiz();
                break;
            case R.id.ll_main_head_menu2:
                MobclickAgent.onEvent(mBaseActivity, "click_main_lucky");
                ((HomeActivity) mBaseActivity).goToLucky();
                break;
            case R.id.ll_main_head_menu3:
                MobclickAgent.onEvent(mBaseActivity, "click_main_integral");
                ActivityUtils.startActivity(mBaseActivity, IntegralActivity.class);
                break;
            case R.id.ll_main_head_menu4:
                MobclickAgent.onEvent(mBaseActivity, "click_main_service");
                ((HomeActivity) mBaseActivity).goToService();
                break;
        }
    }

    /**
     * Runs after every request; it clears the category flag so the categories can be asked for
     * again, and it ends any refresh or load-more animation.
     */
    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        if (url.equals("https://www.app.example/Api/SiSi/getDeviceCategory")) {
            askingCategories = false;
        }
        // The view may already be unbound when a late answer finishes, and then the refresh layout
        // field is null.
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isEnableRefresh()) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.isEnableLoadMore()) {
                mRefreshLayout.finishLoadMore();
            }
        }

    }
}
