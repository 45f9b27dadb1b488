/*
 * Lists the friends the user has invited. initViews sets up the title, a count line and a
 * RecyclerView over mData, then requests the invite log with the stored token. requestSuccess
 * replaces mData with the parsed list, refreshes the adapter and rewrites the count from the
 * list's size. requestFinished ends any pull-to-refresh or load-more animation. Pull-to-refresh
 * sets page to 1 and load-more increments it, and both then call getData again.
 */
package com.jalvelix.app.activity.person;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.RecordInvitationRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.person.InvitationFriendModel;
import com.jalvelix.app.view.CommonTitleBar;
import com.jalvelix.app.view.LeftSpaceItemDecoration;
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
import java.util.HashMap;

/**
 * 邀请记录
 */
public class RecordInvitationActivity extends BaseProtocolActivity {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_count)
    TextView mTvCount;

    /**
     * Text for the count line; it starts at "0", so the line shown before the reply reads zero
     * friends, and afterwards it holds mData.size() as text.
     */
    private String count = "0";

    private RecordInvitationRecyclerListAdapter mAdapter;

    /**
     * The adapter is given this list, so it must be changed in place with clear and addAll, never
     * replaced, or the adapter would not see new rows.
     */
    private ArrayList<InvitationFriendModel> mData = new ArrayList<>();

    private int page = 1; // 翻页用

    public RecordInvitationActivity() {
        super(R.layout.act_record_invitation);
    }

    @Override
    public void requestSuccess(String url, int id, JSONObject object) {
        if ("https://www.app.example/Api/User/getInviteLog".equals(url)) {
            // Clearing before addAll makes each reply replace the rows rather than add to them.
            mData.clear();
            mData.addAll(new Gson().fromJson(object.getString("data"), new TypeToken<ArrayList<InvitationFriendModel>>() {
            }.getType()));
            mAdapter.notifyDataSetChanged();
            count = "" + mData.size();
            // getColor returns the color as an ARGB int. For an opaque color such as 0xFF3F51B5,
            // toHexString gives "ff3f51b5", and substring(2) drops the alpha byte to leave the
            // six-digit "3f51b5" that the font tag expects.
            String fontStr = "<font color='#" + Integer.toHexString(getResources().getColor(R.color.colorPrimary)).substring(2) + "'>";
            // The count fills the %s inside the font tag, so only the number takes the primary
            // color; for example, 3 invites show a colored 3 inside the sentence.
            mTvCount.setText(Html.fromHtml(String.format("您已成功邀请了" + fontStr + "%s</font>位好友加入", count)));
        }
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("邀请记录");
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);

        String fontStr = "<font color='#" + Integer.toHexString(getResources().getColor(R.color.colorPrimary)).substring(2) + "'>";
        // Same markup as in requestSuccess, here filled with the starting "0".
        mTvCount.setText(Html.fromHtml(String.format("您已成功邀请了" + fontStr + "%s</font>位好友加入", count)));

        mAdapter = new RecordInvitationRecyclerListAdapter(RecordInvitationActivity.this, mData);
        mRecyclerView.addItemDecoration(new LeftSpaceItemDecoration(this, SizeUtils.dp2px(1)));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {

            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });

        getData();
    }

    private void getData() {
        // One loadingRequests entry for the one request sent below.
        loadingRequests.add(false);
        showDialog();

        HashMap<String, Object> requestParam = new HashMap<>();
        requestParam.put("token", SPUtils.getInstance().getString("token"));
        Api.excutePost("https://www.app.example/Api/User/getInviteLog", RecordInvitationActivity.this, requestParam, this);
    }

    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);

        // Both gestures are finished if they are enabled, so the spinner stops whether the reload
        // came from pull-to-refresh, load-more or initViews.
        if (mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isEnableLoadMore()) {
            mRefreshLayout.finishLoadMore();
        }
    }

}
