/*
 * Shows one channel's live rooms in a two-column grid, with banners and recommended rooms at the
 * head of the list. A refresh resets page to 1 and posts three requests: banners, recommended
 * rooms, and the channel's room list filtered by type. A load-more raises page and asks only for
 * the room list. requestSuccess tells the responses apart by URL, fills the three lists
 * LiveAdapter was built over, then notifies it. Tapping a room asks for READ_PHONE_STATE if needed
 * and opens the room through KKOpen for a logged-in user.
 */
package com.jalvelix.app.activity.live;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.live.LiveAdapter;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.Banner;
import com.jalvelix.app.model.live.LiveInfoModel;
import com.jalvelix.app.view.GridSpaceItemDecoration;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galmeto.meshow.kkopen.IKKOpenCallback;
import com.galmeto.meshow.kkopen.KKOpen;
import com.galmeto.meshow.kkopen.KKOpenRet;
import com.galmeto.meshow.kkopen.KKOpenRoomInfo;
import com.galmeto.meshow.kkopen.KKOpenUserInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveInfoFragment extends BaseProtocolFragment implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * mBanners, mLists and mData are handed to LiveAdapter in initViews and are never reassigned,
     * only cleared and refilled in requestSuccess.
     */
    private ArrayList<Banner> mBanners = new ArrayList<>();

    private LiveAdapter mAdapter;
    private ArrayList<LiveInfoModel.RoomListBean> mLists = new ArrayList<>();
    private ArrayList<LiveInfoModel.RoomListBean> mData = new ArrayList<>();
    /**
     * Page of the room list being requested: 1 on refresh, raised on load-more and lowered again
     * when that load-more fails.
     */
    private int page = 1;
    /**
     * LiveFragment sets this from the channel before the page is added, and it is sent as the type
     * filter with every room-list request.
     */
    public String type = "";

    @Override
    public void requestSuccess(final String actionUrl, final int code, JSONObject data) {
        if ("https://www.liveapp.example/Api/live/get_data".equals(actionUrl)) {
            // Page 1 replaces the list and later pages append, e.g. after page 1 gave 50 rooms,
            // page 2 adds its rooms after them.
            if (page == 1) {
                mData.clear();
            }

            LiveInfoModel model = new Gson().fromJson(data.getString("data"), new TypeToken<LiveInfoModel>() {
            }.getType());

            for (LiveInfoModel.RoomListBean room : model.getRoomList()) {
                // Rooms flagged isErrorRoom are dropped, so a page can add fewer than the 50 asked
                // for.
                if (!room.isErrorRoom()) {
                    mData.add(room);
                }
            }
            mAdapter.notifyDataSetChanged();
        }else if ("https://www.liveapp.example/Api/live/recommend_room".equals(actionUrl)) {
            // The recommended list is replaced each time, and contains skips repeats within one
            // response using RoomListBean's equals.
            mLists.clear();

            LiveInfoModel model = new Gson().fromJson(data.getString("data"), new TypeToken<LiveInfoModel>() {
            }.getType());

            for (LiveInfoModel.RoomListBean room : model.getRoomList()){
                if(!mLists.contains(room))mLists.add(room);
            }
            // The banner and recommended lists both refresh only item 0, so the adapter has to
            // show them in its first item for updates to appear.
            mAdapter.notifyItemChanged(0);
        }else  if (actionUrl.equals("https://www.liveapp.example/Api/SiSi/getBanner")) {
            mBanners.clear();

            JSONArray array = data.getJSONArray("data");
            for (int i = 0; i < array.size(); i++) {
                JSONObject json = array.getJSONObject(i);
                Banner banner = new Banner();
                banner.setId(json.getString("id"));
                banner.setPic(json.getString("pic"));
                banner.setTitle(json.getString("title"));
                banner.setJump(json.getString("jump"));
                mBanners.add(banner);
            }
            mAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.custom_refresh_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public void initViews() {
        mAdapter = new LiveAdapter(mBaseActivity, mBanners, mLists,mData);
        mAdapter.setOnListItemClickListener(new OnRecyclerViewItemClickListener() {
            public LiveInfoModel.RoomListBean clickedRoom ;
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                // This listener handles taps on recommended rooms and reads mLists at the given
                // position; the next one reads mData for grid rooms.
                clickedRoom = mLists.get(position);
                if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)){
                    openRoom("" + clickedRoom.getRoomId(), clickedRoom.getRoomSource(), clickedRoom.getScreenType());
                }else {
                    PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    // clickedRoom is held in a field so the permission callback
                                    // can still read the tapped room once the request returns.
                                    openRoom("" + clickedRoom.getRoomId(), clickedRoom.getRoomSource(), clickedRoom.getScreenType());
                                }

                                @Override
                                public void onDenied() {
                                }
                            }).request();
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            public LiveInfoModel.RoomListBean clickedRoom ;
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                clickedRoom = mData.get(position);
                if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)){
                    openRoom("" + clickedRoom.getRoomId(), clickedRoom.getRoomSource(), clickedRoom.getScreenType());
                }else {
                    PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE)
                            .callback(new PermissionUtils.SimpleCallback() {
                                @Override
                                public void onGranted() {
                                    openRoom("" + clickedRoom.getRoomId(), clickedRoom.getRoomSource(), clickedRoom.getScreenType());
                                }

                                @Override
                                public void onDenied() {
                                }
                            }).request();
                }
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // room items take one column, everything else the full row
                return LiveAdapter.TYPE_ITEM == mAdapter.getItemViewType(position) ? 1 : 2;
            }
        });
        itemDecoration = new GridSpaceItemDecoration(SizeUtils.dp2px(5));
        itemDecoration.setHeadViewCount(mAdapter.getHeadViewCount());
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        // autoRefresh fires onRefresh, which makes the first load; until then all three lists are
        // empty.
        mRefreshLayout.autoRefresh();
    }

    private GridSpaceItemDecoration itemDecoration;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, all three lists are reloaded from page 1.
        if (!hidden){
            mRefreshLayout.autoRefresh();
        }
    }

    private void initData() {
        // All three requests go out together and may answer in any order; each response fills only
        // its own list.
        getBanner();
        getPopularityList();
        getData();
    }
    private void getBanner() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("pos","2");
        Api.excutePost("https://www.liveapp.example/Api/SiSi/getBanner", mBaseActivity,params, LiveInfoFragment.this);
    }
    private void getPopularityList() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("page", page);
        // Recommended rooms are fetched 10 at a time using the shared page counter, which is
        // always 1 when this runs from a refresh.
        params.put("limit", 10);
        Api.excutePost("https://www.liveapp.example/Api/live/recommend_room", mBaseActivity, params, LiveInfoFragment.this);
    }
    private void getData() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("page", page);
        params.put("type", type);
        params.put("limit", 50);
        Api.excutePost("https://www.liveapp.example/Api/live/get_data", mBaseActivity,params, LiveInfoFragment.this);
    }

    @Override
    public void requestFinished(String actionUrl) {
        super.requestFinished(actionUrl);
        // Both indicators are stopped after any request finishes, so whichever of the parallel
        // requests ends first closes the refresh animation.
        if (mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isEnableLoadMore()) {
            mRefreshLayout.finishLoadMore();
        }
    }

    public void openRoom(String roomId, int backStyle, int screenOrientation){
        // Without a login the tap does nothing, and the result callback ignores every outcome.
        if (mBaseActivity.hasLogin()) {
            KKOpen.getInstance().openRoom(mBaseActivity, new KKOpenUserInfo(SPUtils.getInstance().getString("user_nicename"), SPUtils.getInstance().getString("id"), SPUtils.getInstance().getString("id"), 0), new KKOpenRoomInfo(roomId, backStyle, screenOrientation), new IKKOpenCallback() {
                @Override
                public void onResult(int funcId, KKOpenRet ret, Object info) {

                }
            });
        }
    }
    @Override
    public void requestFailure(String url, int code, String msg) {
        super.requestFailure(url, code, msg);
        // A failed load-more steps back, so the next one asks for the same page again.
        if ("https://www.liveapp.example/Api/live/get_data".equals(url) && page > 1) {
            page--;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more asks only for the next room-list page; banners and recommendations keep the
        // data from the last refresh.
        page++;
        getData();
    }
}
