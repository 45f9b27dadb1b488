/*
 * Shows the lottery product list in a two-column grid, a scrolling strip of recent winning
 * notices, and a rules dialog. Pull-to-refresh, fired once automatically at start, posts the
 * winners request and the products request, and requestSuccess fills the matching list by request
 * URL. requestFinished closes the refresh spinner only after the products request, so the spinner
 * tracks that request alone. The rules text is fetched on the first showRulesDialog call, then
 * cached in rulesInfo together with the dialog, which is reused.
 */
package com.jalvelix.app.activity.lucky;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvelix.app.HomeActivity;
import com.jalvelix.app.R;
import com.jalvelix.app.activity.LuckyGoddessInfoActivity;
import com.jalvelix.app.adapter.LuckyGoddessRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.GoodsModel;
import com.jalvelix.app.view.SpaceItemDecoration;
import com.jalvelix.app.view.UPMarqueeView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LuckyGoddessFragment extends BaseProtocolFragment {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.upview1)
    UPMarqueeView mUpview1;
    @BindView(R.id.tv_help)
    View tv_help;
    private LuckyGoddessRecyclerListAdapter mLuckyGoddessAdapter;
    /**
     * The adapter is built on this same list; requestSuccess clears and refills it in place, then
     * calls notifyDataSetChanged.
     */
    private ArrayList<GoodsModel> mGoodsData = new ArrayList<>();
    private boolean hasGoddessNum = false;
    /**
     * Built on the first showRulesDialog call that already has text, and reused afterwards.
     */
    private AlertDialog dialog;
    private TextView tvRulesInfo;
    /**
     * Cached rules text; while it is null or empty, showRulesDialog fetches it instead of showing
     * the dialog.
     */
    private String rulesInfo;

    public LuckyGoddessFragment() {
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_lucky_goddess;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        mLuckyGoddessAdapter = new LuckyGoddessRecyclerListAdapter(mBaseActivity, mGoodsData);
        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(mBaseActivity, 2);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(SizeUtils.dp2px(5)));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mLuckyGoddessAdapter);
        mLuckyGoddessAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                // Taps from users who are not logged in do nothing, and no analytics event is
                // sent.
                if (mBaseActivity.hasLogin()) {
                    HashMap<String, String> map = new HashMap<>();
                    String id = mGoodsData.get(position).getGoddess_pid();
                    String uid = SPUtils.getInstance().getString("id");
                    // The user id and product pid are logged in both orders, together with each
                    // alone, under the "click_lucky_list" event.
                    map.put("uid+id", uid + "+" + id);
                    map.put("id+uid", id + "+" + uid);
                    map.put("id", id);
                    map.put("uid", uid);
                    MobclickAgent.onEvent(getActivity(), "click_lucky_list", map);
                    Bundle bundle = new Bundle();
                    // The product's goddess_pid is the only extra passed to the detail screen,
                    // under the key "item".
                    bundle.putSerializable("item", mGoodsData.get(position).getGoddess_pid());
                    ActivityUtils.startActivity(bundle, LuckyGoddessInfoActivity.class);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });
        // autoRefresh fires the listener above, so the first data load goes through initData as
        // well.
        mRefreshLayout.autoRefresh();
        tv_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "click_quiz_get_gold");
                // Inside HomeActivity it only calls goToMain; anywhere else it closes every
                // activity and starts HomeActivity anew.
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) mBaseActivity).goToMain();
                } else {
                    ActivityUtils.finishAllActivities();
                    ActivityUtils.startActivity(HomeActivity.class);
                }
            }
        });
    }

    /**
     * Raw winner notice strings from the server; setView turns each one into a marquee row.
     */
    List<String> newsData = new ArrayList<>();
    List<View> views = new ArrayList<View>();

    private void setView() {
        // Cleared first so rebuilding after each refresh does not stack old rows on new ones.
        views.clear();
        for (int i = 0; i < newsData.size(); i++) {
            @SuppressLint("InflateParams") LinearLayout ll = (LinearLayout) LayoutInflater.from(mBaseActivity).inflate(R.layout.item_news_view, null);
            TextView tvNews = ll.findViewById(R.id.tv_news);
            String originalText = newsData.get(i);
            String key = "";
            // The first of the three words found is the key; a notice with none is coloured as a
            // whole.
            if (originalText.contains("抓中了")) {
                key = "抓中了";
            } else if (originalText.contains("抽中了")) {
                key = "抽中了";
            } else if (originalText.contains("获得了")) {
                key = "获得了";
            }
            // Builds an HTML colour from R.color.colorNews by dropping the first two hex digits
            // (the alpha byte), e.g. ff3366cc gives 3366cc.
            String color = "<font color='#" + Integer.toHexString(getResources().getColor(R.color.colorNews)).substring(2) + "'>";
            if (key.isEmpty()) {
                tvNews.setText(Html.fromHtml(color + originalText + "</font>"));
            } else {
                // Splits around the last occurrence of the key, and the +3 skips its three
                // characters: "X抓中了Y" gives X and Y in the news colour and the key between them in
                // the default colour.
                tvNews.setText(Html.fromHtml(color + originalText.substring(0, originalText.lastIndexOf(key)) + "</font>" + key + color + originalText.substring((originalText.lastIndexOf(key) + 3)) + "</font>"));
            }
            //设置item的点击事件
            tvNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            views.add(ll);
        }
        mUpview1.setViews(views);
        // The marquee is hidden when the server sent no notices.
        if (views.size() > 0) {
            mUpview1.setVisibility(View.VISIBLE);
        } else {
            mUpview1.setVisibility(View.GONE);
        }
    }

    @Override
    public void requestSuccess(String url, int code, JSONObject data) {
        if (url.equals("https://www.app-server.example//Api/SiSi/getGoddessProducts")) {
            // Each product response replaces the whole list; the models keep every field as a
            // string.
            mGoodsData.clear();
            JSONArray array = data.getJSONArray("data");
            for (int i = 0; i < array.size(); i++) {
                GoodsModel model = new GoodsModel();
                JSONObject o = array.getJSONObject(i);
                model.setGoddess_pid(o.getString("goddess_pid"));
                model.setSort(o.getString("sort"));
                model.setName(o.getString("name"));
                model.setCard_value(o.getString("card_value"));
                model.setMatch_people_num(o.getString("match_people_num"));
                model.setPlay_gold(o.getString("play_gold"));
                model.setThumb(o.getString("thumb"));
                model.setCreate_time(o.getString("create_time"));
                model.setUpdate_time(o.getString("update_time"));
                model.setRule(o.getString("rule"));
                model.setAdd_num(o.getString("add_num"));
                mGoodsData.add(model);
            }
            mLuckyGoddessAdapter.notifyDataSetChanged();
        } else if (url.equals("https://www.app-server.example/Api/SiSi/getGoddessClassWinningInfo")) {
            newsData.clear();
            JSONArray array = data.getJSONArray("data");
            // The winners array is read as plain strings and then rendered by setView.
            newsData.addAll(array.toJavaList(String.class));
            setView();
        } else if (url.equals("https://www.app-server.example//Api/SiSi/getGoddessRule")) {
            rulesInfo = data.getString("data");
            // An empty or missing rule text stores nothing worth showing and opens no dialog.
            if (!StringUtils.isEmpty(rulesInfo)) {
                showRulesDialog();
            }
        }
    }

    private void getGoddessClassWinningInfo() {
        // Posted with no body.
        Api.excutePost("https://www.app-server.example/Api/SiSi/getGoddessClassWinningInfo", mBaseActivity, this);
    }

    private void getGoodsData() {
        Api.excutePost("https://www.app-server.example//Api/SiSi/getGoddessProducts", mBaseActivity, this);
    }

    private void initData() {
        // Both requests go out together; only the products response ends the refresh animation.
        getGoddessClassWinningInfo();
        getGoodsData();
    }

    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        if (url.equals("https://www.app-server.example//Api/SiSi/getGoddessProducts")) {
            // The spinners are closed only when the matching mode is enabled.
            if (mRefreshLayout.isEnableRefresh()) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.isEnableLoadMore()) {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 9999 reloads both the winners and the products.
        if (mBaseActivity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 9999:
                    initData();
                    break;
                default:
            }
        }
    }

    public void showRulesDialog() {
        // With no cached text this shows the loading dialog and requests the rules, with
        // mBaseActivity as the callback; a later call, or this fragment's requestSuccess receiving
        // the reply, shows the text.
        if (rulesInfo == null || rulesInfo.isEmpty()) {
            mBaseActivity.loadingRequests.add(false);
            mBaseActivity.showDialog();
            Api.excutePost("https://www.app-server.example//Api/SiSi/getGoddessRule", mBaseActivity, mBaseActivity);
        } else {
            if (dialog == null) {
                View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.dialog_quiz_rules, null);
                tvRulesInfo = view.findViewById(R.id.tv_rules_info);
                tvRulesInfo.setText(rulesInfo);
                AlertDialog.Builder builder = new AlertDialog.Builder(mBaseActivity, R.style.Dialog_FS);
                builder.setView(view);
                // Width, gravity and padding are set on the window after show(), anchoring the
                // dialog to the bottom across the full screen width.
                dialog = builder.create();
                dialog.show();
                Window window = dialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = window.getAttributes();
                window.setGravity(Gravity.BOTTOM);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
            } else {
                // The reused dialog gets the latest cached text before it is shown again.
                tvRulesInfo.setText(rulesInfo);
                dialog.show();
            }
        }
    }
}
