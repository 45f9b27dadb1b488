/*
 * Shows the latest 20 wins on the host room's device, reloading on each reveal. Loading is gated
 * on visibility. onViewCreated fetches only if the fragment is visible, and onHiddenChanged
 * fetches each time it is shown. Each answer replaces the list.
 */
package com.jalvelix.app.activity.play;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.RecordZqRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.DanmuMessage;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;

/**
 * The room's recent wins (getPlayLog for this device, wins only), reloaded each time the room
 * shows it. A row opens RecordZhuaInfoActivity.
 */
public class RecordZjFragment extends BaseProtocolFragment implements OnRecyclerViewItemClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private ArrayList<DanmuMessage> mListData = new ArrayList<>();
    private RecordZqRecyclerListAdapter mAdapter;

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_record_zj;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new RecordZqRecyclerListAdapter(getActivity(), mListData);
        mAdapter.setOnRecyclerViewItemClickListener(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerview.setAdapter(mAdapter);
        // PlayInfoActivity adds this fragment hidden, so the first fetch waits for
        // onHiddenChanged.
        if (!isHidden()) {
            getData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every reveal refetches, so the list reflects wins made since it was last shown.
        if (!hidden) {
            getData();
        }
    }

    private void getData() {
        JSONObject params = new JSONObject();
        params.put("token", SPUtils.getInstance().getString("token"));
        // The host must be a BasePlayInfoActivity; its mRemoteUid selects the device.
        params.put("device_id", ((BasePlayInfoActivity) getActivity()).mRemoteUid);
        params.put("is_winning", "1");
        // Always the first 20 rows; there is no paging here.
        params.put("limit_begin", 0);
        params.put("limit_num", 20);
        Api.excutePost(RecordZhuaListActivity.PLAY_LOG_URL, getActivity(), params, this);
    }

    @Override
    public void onRecyclerViewItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), RecordZhuaInfoActivity.class);
        intent.putExtra("data", mListData.get(position));
        startActivity(intent);
    }

    @Override
    public void requestSuccess(String url, int requestCode, JSONObject response) {
        if (RecordZhuaListActivity.PLAY_LOG_URL.equals(url)) {
            // Cleared on every answer, because each request covers the same first page.
            mListData.clear();
            // byUser true puts the winner's nickname and avatar in each row.
            RecordZhuaListActivity.addRecords(response.getJSONArray("data"), mListData, true);
            mAdapter.notifyDataSetChanged();
        }
    }
}
