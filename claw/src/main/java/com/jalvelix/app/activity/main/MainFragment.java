/*
 * Builds the home screen: a pull-to-refresh two-column grid of game rooms whose adapter carries a
 * header and a footer. The header holds an auto-turning banner, a scrolling news strip and four
 * menu buttons. Three POST requests (banner, news lines, paged room list) all report back to
 * requestSuccess. It tells them apart by URL and refills mBannerData, newsData or mGameData, which
 * the banner, marquee and adapter display. limit_begin is the paging offset shared by getGameData,
 * the load-more listener and the success handler, and requestFinished stops the refresh and
 * load-more spinners.
 */
package com.jalvelix.app.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvelix.app.HomeActivity;
import com.jalvelix.app.R;
import com.jalvelix.app.activity.integral.IntegralActivity;
import com.jalvelix.app.activity.person.CatchRankActivity;
import com.jalvelix.app.activity.play.PlayInfoActivity;
import com.jalvelix.app.adapter.BannerItemViewHolder;
import com.jalvelix.app.adapter.GameRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.common.Utile;
import com.jalvelix.app.common.WebviewActivity;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.Banner;
import com.jalvelix.app.model.Game;
import com.jalvelix.app.view.SpaceItemDecoration;
import com.jalvelix.app.view.UPMarqueeView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainFragment extends BaseProtocolFragment implements View.OnClickListener {

    private ConvenientBanner<Banner> mConvenientBanner;
    private UPMarqueeView mUpview;
    private GameRecyclerListAdapter mGameAdapter;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private View mLlMainHeadMenu1;
    private View mLlMainHeadMenu2;
    private View mLlMainHeadMenu3;
    private View mLlMainHeadMenu4;
    private ImageView mIvMainHeadMenu1;
    private TextView mTvMainHeadMenu1;
    private MagicIndicator mTabs;
    /**
     * Handed to the adapter when it is created; requestSuccess changes it in place and then
     * notifies the adapter, and the item click listener reads rooms from it by position.
     */
    private ArrayList<Game> mGameData = new ArrayList<>();
    /**
     * Handed to the banner in setPages; each banner reply refills it in place before
     * notifyDataSetChanged.
     */
    private ArrayList<Banner> mBannerData = new ArrayList<>();
    /**
     * Raw news strings from the latest news reply; setView turns each one into a marquee row.
     */
    List<String> newsData = new ArrayList<>();
    /**
     * Inflated marquee rows, cleared and rebuilt on every news reply.
     */
    List<View> views = new ArrayList<>();

    /**
     * Offset of the first room to request; 0 marks a first page whose reply replaces the list
     * instead of extending it.
     */
    private int limit_begin = 0;
    /**
     * Page size; a reply with fewer rooms than this makes the adapter show its footer.
     */
    private int limit_num = 10;

    /**
     * True only when Utile.getOpenLive returns exactly "1"; it switches the first header menu
     * between quiz and live.
     */
    private boolean isOpenLive = false;

    @Override
    public int getLayoutResource() {
        return R.layout.custom_refresh_layout;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null value leaves isOpenLive false.
        if (Utile.getOpenLive(getActivity()) != null) {
            isOpenLive = "1".equals(Utile.getOpenLive(getActivity()));
        }

        // Must exist before initViews, because initGameList sets it on the RecyclerView and
        // initBanner adds the header and footer to it.
        mGameAdapter = new GameRecyclerListAdapter(mBaseActivity, mGameData);
        initViews();
        mRefreshLayout.setBackgroundResource(R.color.colorBg);
    }

    public void initViews() {
        initGameList();

        initBanner();

        // The refresh listener is registered in initGameList before this runs.
        mRefreshLayout.autoRefresh();
        initData();

    }

    private void initData() {
        getIndexDollInfo();
        getBannerData();
        // The offset is reset before getGameData so that the reply replaces the room list rather
        // than appending to it.
        limit_begin = 0;
        getGameData();
    }

    @Override
    public void requestSuccess(String url, int what, JSONObject response) {
        // The banner reply's "data" array maps one-to-one onto Banner objects, and the list is
        // rebuilt from scratch.
        if (url.equals("https://www.app-host.example/Api/SiSi/getBanner")) {
            //轮播图数据，请求成功
            mBannerData.clear();
            JSONArray data = response.getJSONArray("data");
            for (int i = 0; i < data.size(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);
                Banner banner = new Banner();
                banner.setId(jsonObject.getString("id"));
                banner.setPic(jsonObject.getString("pic"));
                banner.setTitle(jsonObject.getString("title"));
                banner.setJump(jsonObject.getString("jump"));
                mBannerData.add(banner);
            }
            mConvenientBanner.notifyDataSetChanged();
        } else if (url.equals("https://www.app-host.example/Api/SiSi/getLive")) {
            // Offset 0 means a first page (refresh, resume or initial load), so the old rooms are
            // dropped; a load-more keeps them and appends.
            if (limit_begin == 0) {
                mGameData.clear();
            }
            //抓娃娃列表数据，请求成功
            JSONArray info = response.getJSONArray("info");
            for (int i = 0; i < info.size(); i++) {
                Game game = new Game();
                JSONObject jsonObject = info.getJSONObject(i);
                game.setGameUrl(jsonObject.getString("thumb"));
                game.setGameName(jsonObject.getString("channel_title"));
                game.setGameId(jsonObject.getString("deviceid"));
                game.setGamePrice(jsonObject.getString("price"));
                game.setGameStatus(jsonObject.getString("channel_status"));
                game.setGamePlayUrl(jsonObject.getString("channel_stream"));
                game.setWinning_num(jsonObject.getString("winning_num"));
                game.setIs_flashsale(jsonObject.getString("is_flashsale"));
                mGameData.add(game);
            }
            // With limit_num 10, a reply of 7 rooms shows the footer, while a reply of exactly 10
            // hides it because another page may exist.
            if (info.size() < limit_num) {
                mGameAdapter.isShowFooter = true;
            } else {
                mGameAdapter.isShowFooter = false;
            }

            mGameAdapter.notifyDataSetChanged();
        } else if (url.equals("https://www.app-host.example/Api/SiSi/getIndexDollInfo")) {
            // The news strings replace the previous ones, and setView then rebuilds the marquee.
            newsData.clear();
            JSONArray data = response.getJSONArray("data");
            newsData.addAll(data.toJavaList(String.class));
            setView();
        }
    }

    /**
     * Builds one marquee row per news line, drawing the text in the colorNews color through HTML
     * font tags. The first marker phrase found is left outside the tags.
     */
    private void setView() {

        views.clear();

        for (int i = 0; i < newsData.size(); i++) {
            LinearLayout newsView = (LinearLayout) LayoutInflater.from(mBaseActivity).inflate(R.layout.item_news_view, null);
            TextView tvNews = newsView.findViewById(R.id.tv_news);
            String news = newsData.get(i);

            String key = "";

            // getColor returns an ARGB int, and substring(2) drops the alpha digits; for example
            // 0xFF3366CC becomes "ff3366cc" and then "3366cc".
            String normalColor = "<font color='#" + Integer.toHexString(getResources().getColor(R.color.colorNews)).substring(2) + "'>";

            // The phrases are checked in this order and only the first match is used; the split
            // below uses that phrase's last occurrence.
            if (news.contains("抓中了")) {
                key = "抓中了";
            } else if (news.contains("抽中了")) {
                key = "抽中了";
            } else if (news.contains("获得了")) {
                key = "获得了";
            }

            if (key.isEmpty()) {
                tvNews.setText(Html.fromHtml(normalColor + news + "</font>"));
            } else {
                // Each key is three characters, so lastIndexOf(key) + 3 is the index just past it.
                // For "AB" + key + "CD", "AB" and "CD" are colored and the key keeps the default
                // text color.
                tvNews.setText(Html.fromHtml(normalColor + news.substring(0, news.lastIndexOf(key)) + "</font>" + key + normalColor + news.substring(news.lastIndexOf(key) + 3) + "</font>"));
            }


            tvNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
            views.add(newsView);
        }
        mUpview.setViews(views);
        // The strip is hidden when the reply held no lines.
        mUpview.setVisibility(views.size() > 0 ? View.VISIBLE : View.GONE);
        mGameAdapter.notifyDataSetChanged();
    }

    private void getIndexDollInfo() {
        // Sends no parameters; the reply is handled in the news branch of requestSuccess.
        Api.excutePost("https://www.app-host.example/Api/SiSi/getIndexDollInfo", mBaseActivity, this);
    }


    private void getGameData() {
        JSONObject params = new JSONObject();
        // The reply is handled in the room-list branch of requestSuccess, which reads limit_begin
        // again to decide between replacing and appending.
        params.put("limit_begin", limit_begin);
        params.put("limit_num", limit_num);
        Api.excutePost("https://www.app-host.example/Api/SiSi/getLive", mBaseActivity, params, this);
    }

    private void getBannerData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pos", "1");
        Api.excutePost("https://www.app-host.example/Api/SiSi/getBanner", mBaseActivity, params, this);
    }

    private void initGameList() {
        // Two columns. Header and footer rows span both columns, so they take the full width while
        // each room takes one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(mBaseActivity, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mGameAdapter.isHeaderView(position)
                        || mGameAdapter.isFooterView(position) ? 2 : 1;
            }
        });
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(5), true));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mGameAdapter);
        mGameAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                // Opens a room only when logged in, passing the Game object with its device id and
                // stream URL; the analytics value joins device id and stored user id, e.g.
                // "abc+42".
                if (mBaseActivity.hasLogin()) {
                    //统计 抓娃娃列表 点击
                    HashMap<String, String> map = new HashMap<>();
                    map.put("deviceid+uid", mGameData.get(position).getGameId() + "+" + SPUtils.getInstance().getString("id"));
                    MobclickAgent.onEvent(mBaseActivity, "click_main_list", map);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", (Serializable) mGameData.get(position));
                    bundle.putString("deviceid", mGameData.get(position).getGameId());
                    bundle.putString("channel_stream", mGameData.get(position).getGamePlayUrl());
                    ActivityUtils.startActivity(bundle, PlayInfoActivity.class);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down reloads banner, news and the first page of rooms.
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next offset is the current room count, so after two full pages of 10 the
                // request starts at 20.
                limit_begin = mGameData.size();
                getGameData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches the first page, which replaces the current room list.
        limit_begin = 0;
        getGameData();
    }

    private void initBanner() {
        // Inflated without a parent and handed to the adapter as its header row, so it scrolls
        // with the grid.
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_home_head, null);

        mConvenientBanner = headerView.findViewById(R.id.convenientBanner);
        int screenWidth = ScreenUtils.getScreenWidth();
        // The banner is 2/5 of the screen width tall; for example, a 1080 px wide screen gives 432
        // px.
        int height = screenWidth * 2 / 5;
        mConvenientBanner.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, height));
        mConvenientBanner.setPointViewVisible(true);

        mConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public BannerItemViewHolder createHolder() {
                return new BannerItemViewHolder();
            }
        }, mBannerData);

        // Pages turn every 3000 ms.
        mConvenientBanner.startTurning(3000);

        mUpview = headerView.findViewById(R.id.upview);

        mLlMainHeadMenu1 = headerView.findViewById(R.id.ll_main_head_menu1);
        mLlMainHeadMenu2 = headerView.findViewById(R.id.ll_main_head_menu2);
        mLlMainHeadMenu3 = headerView.findViewById(R.id.ll_main_head_menu3);
        mLlMainHeadMenu4 = headerView.findViewById(R.id.ll_main_head_menu4);
        mIvMainHeadMenu1 = headerView.findViewById(R.id.iv_main_head_menu1);
        mTvMainHeadMenu1 = headerView.findViewById(R.id.tv_main_head_menu1);

        // The first menu's icon and label are fixed regardless of isOpenLive, although its click
        // target depends on it.
        mIvMainHeadMenu1.setImageResource(R.drawable.ic_fuli);
        mTvMainHeadMenu1.setText("福利");

        mGameAdapter.addHeaderView(headerView);
        LinearLayout footerView = (LinearLayout) LayoutInflater.from(mBaseActivity).inflate(R.layout.layout_home_footer, null);
        mGameAdapter.addFooterView(footerView);

        mLlMainHeadMenu1.setOnClickListener(this);
        mLlMainHeadMenu2.setOnClickListener(this);
        mLlMainHeadMenu3.setOnClickListener(this);
        mLlMainHeadMenu4.setOnClickListener(this);

        // Only banners with a non-empty jump react. Each click is reported to the server, then a
        // jump containing "http" opens a web view, "live" switches HomeActivity to live, and any
        // other value is only reported.
        mConvenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Banner banner = mBannerData.get(position);
                if (!StringUtils.isEmpty(banner.getJump())) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("id", banner.getId());

                    // The activity is the callback here, so this reply never reaches this
                    // fragment's requestSuccess.
                    Api.excutePost("https://www.app-host.example//Api/SiSi/clickBanner", mBaseActivity, params, mBaseActivity);

                    if (banner.getJump().contains("http")) {
                        //统计 点击banner
                        HashMap<String, String> map = new HashMap<>();
                        map.put("title", banner.getTitle());
                        MobclickAgent.onEvent(mBaseActivity, "click_main_banner", map);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", banner.getTitle());
                        bundle.putString("jump", banner.getJump());
                        ActivityUtils.startActivity(bundle, WebviewActivity.class);
                    } else if ("live".equals(banner.getJump())) {

                        ((HomeActivity) mBaseActivity).goToLive();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Menu 1 goes to quiz or live by isOpenLive, and menu 2 needs no login. Menus 3 and 4 act
        // only when logged in.
        switch (v.getId()) {
            case R.id.ll_main_head_menu1:
                if (!isOpenLive) {
                    //统计 答题
                    MobclickAgent.onEvent(mBaseActivity, "click_main_quiz");
                    ((HomeActivity) mBaseActivity).goToQuiz();
                } else {
                    ((HomeActivity) mBaseActivity).goToLive();
                }


                break;
            case R.id.ll_main_head_menu2:
                //统计 幸运抽奖
                MobclickAgent.onEvent(mBaseActivity, "click_main_lucky");
                ((HomeActivity) mBaseActivity).goToLucky();

                break;
            case R.id.ll_main_head_menu3:
                if (mBaseActivity.hasLogin()) {
                    //统计 积分中心
                    MobclickAgent.onEvent(mBaseActivity, "click_main_integral");
                    ActivityUtils.startActivity(mBaseActivity, IntegralActivity.class);
                }
                break;
            case R.id.ll_main_head_menu4:
                if (mBaseActivity.hasLogin()) {
                    ActivityUtils.startActivity(mBaseActivity, CatchRankActivity.class);
                }
                break;
        }
    }

    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        // The null check covers a call that arrives when the refresh layout is not bound; only the
        // spinners that are enabled are finished.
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
