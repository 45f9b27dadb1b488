/*
 * Shows another player's profile together with a paged list of that player's winning rounds. A
 * pull-to-refresh posts two requests, the profile and the first page, while load-more posts only
 * the next page. Both answers reach requestSuccess, which tells them apart by URL. limit_begin is
 * the shared paging state: zero means the answer replaces the list, and any other value means its
 * rows are appended. Tapping a row hands that row's DanmuMessage to RecordZhuaInfoActivity.
 */
package com.jalvelix.app.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.activity.play.RecordZhuaInfoActivity;
import com.jalvelix.app.activity.play.RecordZhuaListActivity;
import com.jalvelix.app.adapter.RecordZqRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.common.GlideCircleTransform;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.DanmuMessage;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * Another player's page (extra "userId"): avatar, name and win count from getOtherUserInfo, and
 * the player's wins from getPlayLog, ten a page.
 */
public class UserCenterOtherActivity extends BaseProtocolActivity implements OnRecyclerViewItemClickListener {
    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_all_num)
    TextView mUserAllNum;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private String mUserId;
    private ArrayList<DanmuMessage> mListData = new ArrayList<>();
    private RecordZqRecyclerListAdapter mAdapter;
    /**
     * Offset of the next page request; refresh sets it to 0, and load-more sets it to the number
     * of rows already held.
     */
    private int limit_begin = 0;

    public UserCenterOtherActivity() {
        super(R.layout.act_user_center_other);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // Sent unchanged as "uid" in both requests; if the extra is missing it is null, and the
        // requests still go out.
        mUserId = getIntent().getStringExtra("userId");
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setTitle("TA的主页");

        mAdapter = new RecordZqRecyclerListAdapter(this, mListData);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting the offset before getData makes the play-log answer clear the list
                // instead of appending to it.
                limit_begin = 0;
                JSONObject params = new JSONObject();
                params.put("token", SPUtils.getInstance().getString("token"));
                params.put("uid", mUserId);
                // The profile is fetched again only on refresh, never on load-more.
                Api.excutePost("https://www.app.example/Api/User/getOtherUserInfo", UserCenterOtherActivity.this, params, UserCenterOtherActivity.this);
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page starts where the list ends: with 10 rows held, limit_begin becomes
                // 10 and rows 10 to 19 are asked for.
                limit_begin = mListData.size();
                getData();
            }
        });
        // Fires onRefresh, so the first load runs through the same path as a manual pull.
        mRefreshLayout.autoRefresh();
    }

    private void getData() {
        JSONObject params = new JSONObject();
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("uid", mUserId);
        // Limits the log to this player's winning rounds.
        params.put("is_winning", "1");
        params.put("limit_begin", limit_begin);
        params.put("limit_num", 10);
        Api.excutePost(RecordZhuaListActivity.PLAY_LOG_URL, this, params, this);
    }

    @Override
    public void onRecyclerViewItemClick(View view, int position) {
        Intent intent = new Intent(this, RecordZhuaInfoActivity.class);
        intent.putExtra("data", mListData.get(position));
        startActivity(intent);
    }

    @Override
    public void requestSuccess(String url, int requestCode, JSONObject response) {
        // The URL string must match the one posted in onRefresh exactly, or the profile answer
        // falls through to the other branch.
        if ("https://www.app.example/Api/User/getOtherUserInfo".equals(url)) {
            JSONObject data = response.getJSONObject("data");
            mUserName.setText(data.getString("user_nicename"));
            mUserAllNum.setText("抓中" + data.getString("winning_num") + "次");
            Glide.with(this).load(data.getString("avatar")).error(R.mipmap.logo).transform(new GlideCircleTransform(this)).into(mUserAvatar);
        } else if (RecordZhuaListActivity.PLAY_LOG_URL.equals(url)) {
            // Reads limit_begin as it is when the answer arrives; a refresh started while a
            // load-more is still pending makes that older page clear the list.
            if (limit_begin == 0) {
                mListData.clear();
            }
            // byUser false fills each row with the doll's name and image, not the player's.
            RecordZhuaListActivity.addRecords(response.getJSONArray("data"), mListData, false);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        // Both indicators are stopped whatever request ended, since this page does not track which
        // one started it.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }
}
