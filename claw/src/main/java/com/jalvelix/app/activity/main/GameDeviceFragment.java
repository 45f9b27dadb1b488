/*
 * Shows a two-column grid of devices loaded from the server ten at a time, optionally narrowed by
 * cid. onViewCreated creates the adapter over mGameData, then initViews wires the grid and
 * requests the first page through initData. onRefresh starts again from offset 0, and onLoadMore
 * continues from the current row count. requestSuccess turns each "info" entry into a Game,
 * replacing the list when the offset is 0, and requestFinished passes completion on to the host
 * activity. Tapping a device opens PlayInfoActivity for it, but only when the user is logged in.
 */
package com.jalvelix.app.activity.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.activity.play.PlayInfoActivity;
import com.jalvelix.app.adapter.GameRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.Game;
import com.jalvelix.app.view.SpaceItemDecoration;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GameDeviceFragment extends BaseProtocolFragment implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * The rows the adapter draws; requestSuccess clears and extends this list in place, and its
     * size is the next load-more offset.
     */
    private ArrayList<Game> mGameData = new ArrayList<>();
    private GameRecyclerListAdapter mGameAdapter;
    private int limit_begin = 0;// 数据开始
    /**
     * Read each time getGameData builds a request, so a value set before onViewCreated applies to
     * the first page.
     */
    public String cid = "";// 分类ID
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_game_device;
    }

    public void initViews() {
        initGameList();
        initData();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be created before initViews, because initGameList calls setAdapter and sets the
        // click listener on this adapter.
        mGameAdapter = new GameRecyclerListAdapter(mBaseActivity, mGameData);
        initViews();
    }

    public void setData(String url) {

    }

    @Override
    public void requestSuccess(String uri, int code, JSONObject json) {
        if(uri.equals("https://www.app.example/Api/SiSi/getLive")){
            // Offset 0 means a first page or a refresh, so the old rows are replaced; any other
            // offset appends.
            if(limit_begin==0){
                mGameData.clear();
            }
            // Each "info" entry is copied field by field into a Game; a key missing from the entry
            // leaves that field null.
            JSONArray array = json.getJSONArray("info");
            for (int i = 0; i < array.size(); i++) {
                Game model = new Game();
                JSONObject item = array.getJSONObject(i);

                model.setGameUrl(item.getString("thumb"));
                model.setGameName(item.getString("channel_title"));
                model.setGameId(item.getString("deviceid"));
                model.setGamePrice(item.getString("price"));
                model.setGameStatus(item.getString("channel_status"));
                model.setGamePlayUrl(item.getString("channel_stream"));
                model.setWinning_num(item.getString("winning_num"));
                model.setIs_flashsale(item.getString("is_flashsale"));

                mGameData.add(model);
            }
            mGameAdapter.notifyDataSetChanged();
        }
    }

    private void initData() {
        limit_begin = 0;
        getGameData();
    }

    private void getGameData() {
        JSONObject object = new JSONObject();
        object.put("limit_begin", limit_begin);
        // Page size is fixed at 10, so each load-more asks for the next ten rows.
        object.put("limit_num", 10);
        object.put("cid",cid);
        Api.excutePost("https://www.app.example/Api/SiSi/getLive",mBaseActivity,object,this);
    }

    @Override
    public void requestFinished(String url) {
        // Passing the call on lets the host activity run its own completion handling for the same
        // url.
        super.requestFinished(url);
        // A page whose screen has closed has no host left to tell.
        if (getActivity() != null) {
            ((BaseProtocolActivity) getActivity()).requestFinished(url);
        }
    }

    private void initGameList() {
        // Two columns, so the rows appear in pairs.
        GridLayoutManager manager = new GridLayoutManager(mBaseActivity, 2);

        SpaceItemDecoration space = new SpaceItemDecoration(SizeUtils.dp2px(5f),false);

        mRecyclerView.addItemDecoration(space);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mGameAdapter);
        mGameAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View v, int position) {
                // When not logged in, nothing further happens here.
                if (mBaseActivity.hasLogin()) {
                    Map<String, String> map = new HashMap();
                    // Joins device id and stored user id with "+", for example device "12" and
                    // user "345" give "12+345".
                    map.put("deviceid+uid", mGameData.get(position).getGameId() + "+" + SPUtils.getInstance().getString("id"));
                    MobclickAgent.onEvent(mBaseActivity, "click_main_list", map);
                    Bundle bundle = new Bundle();
                    // The cast requires the Game object to be Serializable, otherwise the tap
                    // throws.
                    bundle.putSerializable("item", (Serializable) mGameData.get(position));
                    bundle.putString("deviceid", mGameData.get(position).getGameId());
                    bundle.putString("channel_stream", mGameData.get(position).getGamePlayUrl());
                    ActivityUtils.startActivity(bundle, PlayInfoActivity.class);
                }
            }
        });
        initData();
    }

    @Override
    public void onRefresh(RefreshLayout refresh) {
        initData();
    }

    @Override
    public void onLoadMore(RefreshLayout load) {
        // Continues after the rows already held: after two pages of 10, the next request starts at
        // 20.
        limit_begin = mGameData.size() ;
        getGameData();
    }
}
