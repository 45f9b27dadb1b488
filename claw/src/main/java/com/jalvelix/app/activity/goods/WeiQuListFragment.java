/*
 * Shows a paged, selectable list of items loaded from getNotTakenWawaByUid and sends the selected
 * ids to applyPostWawa. Pull-to-refresh resets the offset to zero and load-more sets it to the
 * current list size; both then call getGameData, and requestSuccess either replaces or appends
 * rows. Each row's remoteUid holds its selection flag, "1" or "0". Item clicks and the check-all
 * box flip that flag, and tiquDuihuan reads it when building the id list. A successful apply
 * reloads the list from the start, and a failed list request clears the rows only when it was a
 * first-page load.
 */
package com.jalvelix.app.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.app.HomeActivity;
import com.jalvelix.app.R;
import com.jalvelix.app.adapter.WeiQuRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.DanmuMessage;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

public class WeiQuListFragment extends BaseProtocolFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, OnRecyclerViewItemClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.checkbox_all)
    CheckBox mCheckBoxAll;

    @BindView(R.id.ll_default_list_info)
    LinearLayout mLlDefaultListInfo;
    @BindView(R.id.btn_default_list_info)
    TextView mBtnDefaultListInfo;

    private WeiQuRecyclerListAdapter mAdapter;
    /**
     * Backing rows for the adapter; each DanmuMessage carries its selection flag in remoteUid,
     * which is set to "0" when the row is parsed.
     */
    private ArrayList<DanmuMessage> mListData = new ArrayList<>();
    /**
     * Offset sent with each list request; zero means the response replaces the list instead of
     * extending it, and both requestSuccess and requestFailure test for this.
     */
    private int limit_begin = 0;
    private String mToken;

    @Override
    public int getLayoutResource() {
        return R.layout.custom_weiqu_list_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public void initViews() {
        mAdapter = new WeiQuRecyclerListAdapter(getActivity(), mListData);
        // Read once from the shared preferences key "token" and sent with both kinds of request.
        mToken = SPUtils.getInstance().getString("token");

        mRefreshLayout.autoRefresh();

        initGameList();
        mCheckBoxAll.setOnCheckedChangeListener(this);
        // The empty-state panel starts hidden; requestSuccess shows it only when the list ends up
        // empty.
        mLlDefaultListInfo.setVisibility(View.GONE);
    }

    private void initGameList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down always reloads from the first page, so the response clears the
                // existing rows.
                limit_begin = 0;
                getGameData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The next page starts where the current rows end: with 20 rows loaded, the
                // request asks for offset 20 and count 10.
                limit_begin = mListData.size();
                getGameData();
            }
        });
        mAdapter.setOnRecyclerViewItemClickListener(this);
    }

    /**
     * Requests up to 10 rows from offset limit_begin. The result comes back through requestSuccess
     * or requestFailure, which match on this exact URL string.
     */
    private void getGameData() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", mToken);
        jsonObject.put("limit_begin", limit_begin);
        jsonObject.put("limit_num", 10);
        Api.excutePost("https://api.example/Api/SiSi/getNotTakenWawaByUid", getActivity(), jsonObject, this);
    }

    @Override
    public void onRecyclerViewItemClick(View view, int position) {
        // Toggles the row's selection flag. The original value is kept in a local, so a "1" that
        // the first test turns into "0" is not turned back by the second test; a value other than
        // "0" or "1" is left unchanged.
        String remoteUid = mListData.get(position).getRemoteUid();
        if ("1".equals(remoteUid)) {
            mListData.get(position).setRemoteUid("0");
        }
        if ("0".equals(remoteUid)) {
            mListData.get(position).setRemoteUid("1");
        }
        mAdapter.notifyItemChanged(position);
    }

    /**
     * Sets every loaded row's flag to match the check-all box and redraws all rows; rows loaded
     * later still arrive with "0" whatever the box shows.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < mListData.size(); i++) {
                mListData.get(i).setRemoteUid("1");
            }
        } else {
            for (int i = 0; i < mListData.size(); i++) {
                mListData.get(i).setRemoteUid("0");
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sends every selected row's id to applyPostWawa with the given type, "0" from tv_duihuan and
     * "1" from tv_tiqu.
     */
    private void tiquDuihuan(String type) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("token", mToken);
        String ids = "";
        for (int i = 0; i < mListData.size(); i++) {
            if ("1".equals(mListData.get(i).getRemoteUid())) {
                ids += mListData.get(i).getId() + ",";
            }
        }
        // Drops the trailing separator: with ids 12 and 15 selected, the loop builds "12,15," and
        // this step turns it into "12,15".
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }
        jsonObject.put("doll_id", ids);
        jsonObject.put("type", type);
        // With nothing selected, ids is empty, so only a toast is shown and no request is made.
        if (StringUtils.isTrimEmpty(ids)) {
            toast(getString(R.string.data_empty_error));
        } else {
            Api.excutePost("https://api.example/Api/SiSi/applyPostWawa", getActivity(), jsonObject, this);
        }
    }

    @Override
    public void requestSuccess(String url, int what, JSONObject json) {
        // Responses are told apart by URL. After a successful apply, the descrp message is shown,
        // the returned balance is stored, and the list is reloaded from offset zero.
        if (url.equals("https://api.example/Api/SiSi/applyPostWawa")) {
            toast(json.getString("descrp"));
            SPUtils.getInstance().put("balance", json.getString("balance"));
            limit_begin = 0;
            getGameData();
        } else if (url.equals("https://api.example/Api/SiSi/getNotTakenWawaByUid")) {
            // Only a first-page response replaces the rows; a load-more response appends after the
            // existing ones.
            if (limit_begin == 0) {
                mListData.clear();
            }
            // Both indicators are closed because the same handler serves refresh and load-more.
            if (mRefreshLayout.isEnableRefresh()) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.isEnableLoadMore()) {
                mRefreshLayout.finishLoadMore();
            }

            // Each entry of info becomes one row. play_time is stored in uid and exchange_price in
            // messageContent, so any code reading this model must use those fields for these
            // values.
            JSONArray msg = json.getJSONArray("info");
            for (int i = 0; i < msg.size(); i++) {
                DanmuMessage danmuMessage = new DanmuMessage();
                JSONObject jsonObject = msg.getJSONObject(i);
                danmuMessage.setUserName(jsonObject.getString("name"));
                danmuMessage.setAvatar(jsonObject.getString("img"));
                danmuMessage.setUid(jsonObject.getString("play_time"));
                danmuMessage.setMessageContent(jsonObject.getString("exchange_price"));
                danmuMessage.setId(jsonObject.getString("doll_id"));
                // New rows start unselected.
                danmuMessage.setRemoteUid("0");
                mListData.add(danmuMessage);
            }
            // Shows the empty-state panel only when no rows remain after merging.
            mLlDefaultListInfo.setVisibility(mListData.size() > 0 ? View.GONE : View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFailure(String url, int what, String info) {
        if (url.equals("https://api.example/Api/SiSi/getNotTakenWawaByUid")) {
            // A failed first-page load empties the list, while a failed load-more keeps the rows
            // already shown.
            if (limit_begin == 0) {
                mListData.clear();
                mAdapter.notifyDataSetChanged();
            }
            if (mRefreshLayout.isEnableRefresh()) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.isEnableLoadMore()) {
                mRefreshLayout.finishLoadMore();
            }
        } else {
            // Failures of other requests, such as applyPostWawa, go to the base class handling.
            super.requestFailure(url, what, info);
        }

    }

    @OnClick({R.id.tv_duihuan, R.id.tv_tiqu, R.id.btn_default_list_info})
    @Override
    public void onClick(View view) {
        // The two action buttons differ only in the type they pass on; the empty-state button
        // leads back to the home screen.
        switch (view.getId()) {
            case R.id.tv_duihuan:
                tiquDuihuan("0");
                break;
            case R.id.tv_tiqu:
                tiquDuihuan("1");
                break;
            case R.id.btn_default_list_info:
                // Inside HomeActivity the host is asked to switch to its main page. From any other
                // host, the activity stack is cleared and HomeActivity is started anew.
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) mBaseActivity).goToMain();
                } else {
                    ActivityUtils.finishAllActivities();
                    ActivityUtils.startActivity(HomeActivity.class);
                }
                break;
        }
    }
}
