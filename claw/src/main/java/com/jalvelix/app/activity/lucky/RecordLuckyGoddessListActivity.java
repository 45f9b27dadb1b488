/*
 * Shows the user's draw records as a vertical list, loaded from the server ten at a time with
 * pull-to-refresh and load-more. initViews sets up the title bar, reads the saved token, starts an
 * automatic refresh and wires the list. The refresh and load-more listeners set limit_begin and
 * call getGameData, which posts the token, stored user id, offset and page size. requestSuccess
 * replaces or extends mListData depending on that same limit_begin, and requestFinished ends
 * whichever refresh or load-more indicator is enabled.
 */
package com.jalvelix.app.activity.lucky;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.RecordLuckyGoddessRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.RecordLuckyGoddessModel;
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

public class RecordLuckyGoddessListActivity extends BaseProtocolActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Mutated in place by requestSuccess; its size is also the offset used for the next load-more.
     */
    private ArrayList<RecordLuckyGoddessModel> mListData = new ArrayList<>();
    /**
     * Built at field initialisation with this activity and mListData; initGameList attaches it to
     * the RecyclerView.
     */
    private RecordLuckyGoddessRecyclerListAdapter mAdapter = new RecordLuckyGoddessRecyclerListAdapter(RecordLuckyGoddessListActivity.this, mListData);
    /**
     * Offset sent with each request; 0 also tells requestSuccess to drop the old rows before
     * adding the response.
     */
    private int limit_begin = 0;
    private String mToken;

    public RecordLuckyGoddessListActivity() {
        super(R.layout.act_refresh_layout);
    }

    @Override
    public void initViews() {
        this.mTitle = new CommonTitleBar(this);
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setTitle("抽奖记录");

        // Read once here and reused by every request from this screen, so a token stored later is
        // not picked up until the activity is created again.
        mToken = SPUtils.getInstance().getString("token");
        mRefreshLayout.autoRefresh();
        initGameList();
    }

    private void initGameList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new LeftSpaceItemDecoration(this, SizeUtils.dp2px(10f)));
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes requestSuccess clear the list, so a refresh shows only the
                // first page.
                limit_begin = 0;
                getGameData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The offset equals the rows already held: with 20 rows the request asks for up to
                // 10 rows starting at row 20.
                limit_begin = mListData.size();
                getGameData();
            }
        });
    }

    private void getGameData() {
        JSONObject object = new JSONObject();
        object.put("token", mToken);
        object.put("uid", SPUtils.getInstance().getString("id"));
        object.put("limit_begin", limit_begin);
        object.put("limit_num", 10);
        Api.excutePost("https://www.app.example//Api/SiSi/getMyGoddessLog", this, object, this);
    }

    @Override
    public void requestSuccess(String uri, int code, JSONObject json) {
        // This string must match the posted URL character for character, or the response is
        // ignored.
        if (uri.equals("https://www.app.example//Api/SiSi/getMyGoddessLog")) {
            if (limit_begin == 0) {
                mListData.clear();
            }
            // Each element of "data" becomes one model through createModel; an empty array adds
            // nothing, but the adapter is still notified.
            JSONArray array = json.getJSONArray("data");
            for (int i = 0; i < array.size(); i++) {
                RecordLuckyGoddessModel model = RecordLuckyGoddessModel.createModel(array.getJSONObject(i));
                mListData.add(model);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        // Runs once per finished request, and only the indicators the layout has enabled are
        // closed.
        if (mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isEnableLoadMore()) {
            mRefreshLayout.finishLoadMore();
        }
    }

}
