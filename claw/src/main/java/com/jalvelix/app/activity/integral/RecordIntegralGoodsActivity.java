/*
 * Lists the user's point exchange records with pull-to-refresh and load-more paging. initViews
 * sets the title, reads the cached token, starts a refresh and then attaches the listeners in
 * initGameList. Each gesture adjusts page and calls getGameData, which posts the token, user id,
 * page and size. requestSuccess replaces the records on page 1 and appends them otherwise, and
 * requestFinished stops both indicators.
 */
package com.jalvelix.app.activity.integral;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.RecordIntegralGoodsRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.IntegralGoodsMessage;
import com.jalvelix.app.view.CommonTitleBar;
import com.jalvelix.app.view.LeftSpaceItemDecoration;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class RecordIntegralGoodsActivity extends BaseProtocolActivity {
    @BindView(R.id.recyclerview)
    RecyclerView                             mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout                       mRefreshLayout;

    /**
     * One-based page number; refresh resets it and load-more advances it before each request.
     */
    private int page = 1;
    private String mToken;
    private ArrayList<IntegralGoodsMessage> mListData = new ArrayList<>();
    /**
     * Built while the activity is constructed, around the same list that requestSuccess edits in
     * place.
     */
    private RecordIntegralGoodsRecyclerListAdapter mAdapter =
            new RecordIntegralGoodsRecyclerListAdapter(this, mListData);

    public RecordIntegralGoodsActivity() {
        super(R.layout.act_refresh_layout);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setTitle("兑换记录");
        // The token is read once per screen, while the user id is reread on every request.
        mToken = SPUtils.getInstance().getString("token");
        // Starts the refresh gesture from code; the first getGameData comes from the refresh
        // listener that initGameList attaches.
        mRefreshLayout.autoRefresh();
        initGameList();
    }

    private void initGameList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView
                .addItemDecoration(new LeftSpaceItemDecoration(this, SizeUtils.dp2px(10)));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) { // 刷新
                page = 1;
                getGameData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                getGameData();
            }
        });
    }

    private void getGameData() {
        JSONObject object = new JSONObject();
        object.put("token", mToken);
        object.put("uid", SPUtils.getInstance().getString("id"));
        object.put("page", page);
        // Unlike the goods list, size is sent here as the number 10.
        object.put("size", 10);
        Api.excutePost("https://www.shop.example//Api/Integral/getIntegralExchangeList", this, object, this);
    }

    @Override
    public void requestSuccess(String url, int ret, JSONObject body) {
        if (url.equals("https://www.shop.example//Api/Integral/getIntegralExchangeList")) {
            // a refresh reloads the first page, so drop the old records
            if (page == 1) {
                mListData.clear();
            }
            JSONArray jsonArray = body.getJSONArray("data");
            // Example: with page 2, the rows received are appended after the first page's rows.
            for (int i = 0; i < jsonArray.size(); i++) {
                IntegralGoodsMessage record =
                        new Gson().fromJson(jsonArray.getJSONObject(i).toString(),
                                new TypeToken<IntegralGoodsMessage>() {}.getType());
                // contains uses equals, so a record equal to one already listed is skipped.
                if (!mListData.contains(record)) {
                    mListData.add(record);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        // Stops whichever indicator is running once the request ends, provided that feature is
        // enabled.
        if (mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isEnableLoadMore()) {
            mRefreshLayout.finishLoadMore();
        }
    }
}
