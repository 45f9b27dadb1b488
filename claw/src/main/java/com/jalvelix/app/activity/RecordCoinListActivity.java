/*
 * Lists the user's coin records in a pull-to-refresh list paged ten at a time. initViews reads the
 * stored token, starts an automatic refresh and sets up the list. Refresh and load-more both call
 * getRecordData with the offset held in limit_begin. requestSuccess replaces or extends mListData
 * from the "info" array, and requestFinished then closes the refresh or load-more indicator.
 */
package com.jalvelix.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.RecordCoinRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.DanmuMessage;
import com.jalvelix.app.view.CommonTitleBar;
import com.jalvelix.app.view.LeftSpaceItemDecoration;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 币记录
 */
public class RecordCoinListActivity extends BaseProtocolActivity {
    /**
     * Read in initViews before the first page request, since getRecordData sends it.
     */
    private String mToken;
    private ArrayList<DanmuMessage> mListData = new ArrayList<>();
    private RecordCoinRecyclerListAdapter mAdapter = new RecordCoinRecyclerListAdapter(this, mListData);
    /**
     * Row offset for the next request: 0 on refresh, otherwise the current row count.
     */
    private int limit_begin = 0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    public RecordCoinListActivity() {
        super(R.layout.act_refresh_layout);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setTitle(R.string.jinbi_record);

        mToken = SPUtils.getInstance().getString("token");
        mRefreshLayout.autoRefresh();
        initRecordList();
    }

    private void initRecordList() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.addItemDecoration(new LeftSpaceItemDecoration(this, SizeUtils.dp2px(10)));
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // An offset of 0 makes requestSuccess drop the old rows before adding the new
                // page.
                limit_begin = 0;
                getRecordData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after two full pages mListData holds 20 rows, so this request asks for
                // rows starting at 20.
                limit_begin = mListData.size();
                getRecordData();
            }
        });
    }

    private void getRecordData() {
        JSONObject requestParams = new JSONObject();
        requestParams.put("token", mToken);
        requestParams.put("limit_begin", limit_begin);
        requestParams.put("limit_num", 10);
        Api.excutePost("https://www.api.example//Api/SiSi/getMoneylog", RecordCoinListActivity.this, requestParams,
                RecordCoinListActivity.this);
    }

    @Override
    public void requestSuccess(String url, int requestCode, JSONObject response_obj) {
        if (url.equals("https://www.api.example//Api/SiSi/getMoneylog")) {
            // The clear step reads limit_begin as it stands when the reply is handled, not when
            // the request was sent.
            if (limit_begin == 0) {
                mListData.clear();
            }

            JSONArray jsonArray = response_obj.getJSONArray("info");
            for (int i = 0; i < jsonArray.size(); i++) {
                DanmuMessage danmuMessage = new DanmuMessage();
                JSONObject object = jsonArray.getJSONObject(i);
                // Each record reuses DanmuMessage: memo goes into the user name, log_time into uid
                // and money into the message content; id and read status are left unset.
                danmuMessage.setUserName(object.getString("memo"));
                danmuMessage.setUid(object.getString("log_time"));
                danmuMessage.setMessageContent(object.getString("money"));
                mListData.add(danmuMessage);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFinished(String requestUrl) {
        super.requestFinished(requestUrl);
        // Finishes both indicators because the same callback ends refresh and load-more requests;
        // disabled gestures are skipped.
        if (mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isEnableLoadMore()) {
            mRefreshLayout.finishLoadMore();
        }
    }
}
