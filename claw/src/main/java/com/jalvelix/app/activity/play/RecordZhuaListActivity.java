/*
 * Lists the signed-in user's rounds page by page and holds the play-log URL and row mapping that
 * other screens reuse. Refresh sets limit_begin to zero and load-more sets it to the current row
 * count. getData posts that offset, and requestSuccess clears the list on a zero offset and
 * otherwise appends. addRecords turns each JSON row into a DanmuMessage, which the adapter and the
 * detail screen read.
 */
package com.jalvelix.app.activity.play;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.RecordZqRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.DanmuMessage;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * 抓取记录: the user's rounds from getPlayLog, ten a page. A row opens RecordZhuaInfoActivity.
 */
public class RecordZhuaListActivity extends BaseProtocolActivity implements OnRecyclerViewItemClickListener {
    /**
     * Also compared against in UserCenterOtherActivity and RecordZjFragment, which route their
     * answers by this same string.
     */
    public static final String PLAY_LOG_URL = "https://www.app.example/Api/DevicePlay/getPlayLog";
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private ArrayList<DanmuMessage> mListData = new ArrayList<>();
    private RecordZqRecyclerListAdapter mAdapter;
    private int limit_begin = 0;

    public RecordZhuaListActivity() {
        super(R.layout.act_refresh_layout);
    }

    /**
     * One getPlayLog row in the slots RecordZqRecyclerListAdapter and RecordZhuaInfoActivity show:
     * userName the doll (or, byUser, the player), messageContent the result, uid the time, avatar
     * the doll image (or the player's avatar), remoteUid "1" when the round has a video.
     */
    public static void addRecords(JSONArray data, ArrayList<DanmuMessage> list, boolean byUser) {
        // A null array adds nothing, so a missing "data" leaves the list as it is.
        for (int i = 0; data != null && i < data.size(); i++) {
            JSONObject object = data.getJSONObject(i);
            DanmuMessage record = new DanmuMessage();
            record.setId(object.getString("id"));
            // byUser picks player-centred fields (nickname, avatar) for a device's log, and
            // doll-centred fields (name, img) for a user's own log.
            record.setUserName(object.getString(byUser ? "user_nicename" : "name"));
            record.setAvatar(object.getString(byUser ? "avatar" : "img"));
            // Example: is_winning "1" with name "Bear" gives "抓中了Bear" when byUser and "抓取成功"
            // otherwise; any other value, including null, gives "抓取失败".
            record.setMessageContent("1".equals(object.getString("is_winning")) ? (byUser ? "抓中了" + object.getString("name") : "抓取成功") : "抓取失败");
            record.setUid(object.getString("play_time"));
            // Both null and empty "video" count as no video and give "0".
            record.setRemoteUid(StringUtils.isEmpty(object.getString("video")) ? "0" : "1");
            list.add(record);
        }
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setTitle("抓取记录");

        mAdapter = new RecordZqRecyclerListAdapter(this, mListData);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Offset 0 marks the answer as a first page, so requestSuccess replaces the list
                // instead of appending.
                limit_begin = 0;
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With 20 rows shown, the next request asks for rows starting at 20.
                limit_begin = mListData.size();
                getData();
            }
        });
        // Triggers onRefresh, which loads the first page.
        mRefreshLayout.autoRefresh();
    }

    private void getData() {
        JSONObject params = new JSONObject();
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("limit_begin", limit_begin);
        // Page size stays 10; the offset, not the page size, decides which rows come back.
        params.put("limit_num", 10);
        Api.excutePost(PLAY_LOG_URL, this, params, this);
    }

    @Override
    public void onRecyclerViewItemClick(View view, int position) {
        Intent intent = new Intent(this, RecordZhuaInfoActivity.class);
        intent.putExtra("data", mListData.get(position));
        startActivity(intent);
    }

    @Override
    public void requestSuccess(String url, int requestCode, JSONObject response) {
        if (PLAY_LOG_URL.equals(url)) {
            // The decision uses the offset current when the answer arrives, not the one it was
            // requested with.
            if (limit_begin == 0) {
                mListData.clear();
            }
            // byUser false: rows show the doll, since every round here is the user's own.
            addRecords(response.getJSONArray("data"), mListData, false);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        // Both indicators stop on every finished request, whichever gesture started it.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
