/*
 * Shows the user's messages in a pull-to-refresh list paged ten at a time, with a title-bar action
 * that marks every message as read. initViews reads the token, starts an automatic refresh and
 * wires up the list. Refresh and load-more both go through getMessageData. Replies come back
 * through requestSuccess, which replaces or extends mListData and then notifies the adapter.
 * limit_begin is shared between sending a request and handling its reply, and requestFinished
 * closes whichever refresh indicator is showing.
 */
package com.jalvelix.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.InfoRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.DanmuMessage;
import com.jalvelix.app.view.BadgeView;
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
import java.util.HashMap;

public class MessageActivity extends BaseProtocolActivity {
    private String mToken;
    /**
     * The adapter holds this list by reference; every change below is followed by
     * notifyDataSetChanged rather than per-item notifications.
     */
    private ArrayList<DanmuMessage> mListData = new ArrayList<>();
    private InfoRecyclerListAdapter mAdapter = new InfoRecyclerListAdapter(this, mListData);
    private BadgeView badgeView;
    /**
     * Row offset for the next request: 0 for a refresh, otherwise the number of rows already
     * loaded.
     */
    private int limit_begin = 0;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    public MessageActivity() {
        super(R.layout.act_refresh_layout);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setTitle(R.string.message);
        // Sends the token with an empty read_ids and type "1"; on success the handler below marks
        // the loaded rows read locally instead of reloading the list.
        mTitle.setRightText("全部已读", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("token", SPUtils.getInstance().getString("token"));
                params.put("read_ids", "");
                params.put("type", "1");
                Api.excutePost("https://www.api.example//Api/SiSi/updateMessageStatus", MessageActivity.this, params,
                        MessageActivity.this);
            }
        });

        // mToken must be set before any page request, because getMessageData sends it.
        mToken = SPUtils.getInstance().getString("token");

        mRefreshLayout.autoRefresh();
        initMessageList();
    }

    private void initMessageList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        // The decoration's 10dp size is converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new LeftSpaceItemDecoration(this, SizeUtils.dp2px(10)));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting the offset to 0 tells requestSuccess to clear the list when this page
                // arrives, so old rows are replaced rather than duplicated.
                limit_begin = 0;
                getMessageData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with 20 rows loaded, the request asks for limit_begin 20 and limit_num
                // 10, and the reply is appended after row 19.
                limit_begin = mListData.size();
                getMessageData();
            }
        });
    }

    private void getMessageData() {
        JSONObject requestParams = new JSONObject();
        requestParams.put("token", mToken);
        requestParams.put("limit_begin", limit_begin);
        // The page size is fixed at 10; the next offset comes from the list size, not from a page
        // counter.
        requestParams.put("limit_num", 10);
        Api.excutePost("https://www.api.example/Api/SiSi/get_message", MessageActivity.this, requestParams,
                MessageActivity.this);
    }

    @Override
    public void requestSuccess(String url, int requestCode, JSONObject response_obj) {
        if (url.equals("https://www.api.example/Api/SiSi/get_message")) {
            // Whether to clear depends on limit_begin at the moment the reply is handled, so it
            // follows whichever of refresh or load-more last set it.
            if (limit_begin == 0) {
                mListData.clear();
            }

            // Each element of "info" becomes one DanmuMessage; title is stored through setUserName
            // and make_time through setUid.
            JSONArray jsonArray = response_obj.getJSONArray("info");
            for (int i = 0; i < jsonArray.size(); i++) {
                DanmuMessage danmuMessage = new DanmuMessage();
                JSONObject object = jsonArray.getJSONObject(i);
                danmuMessage.setId(object.getString("id"));
                danmuMessage.setRead_status(object.getString("read_status"));
                danmuMessage.setUserName(object.getString("title"));
                danmuMessage.setUid(object.getString("make_time"));
                danmuMessage.setMessageContent(object.getString("content"));
                mListData.add(danmuMessage);
            }
            mAdapter.notifyDataSetChanged();
        } else if ("https://www.api.example//Api/SiSi/updateMessageStatus".equals(url)) {
            // RESULT_OK is set only after the server accepted the update, so the calling activity
            // learns that read states changed.
            setResult(RESULT_OK);
            for (DanmuMessage messsage : mListData) {
                messsage.setRead_status("1");
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFinished(String requestUrl) {
        super.requestFinished(requestUrl);
        // One callback ends both gestures, so it finishes both indicators; the enable checks skip
        // any gesture that is switched off.
        if (mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isEnableLoadMore()) {
            mRefreshLayout.finishLoadMore();
        }
    }
}
