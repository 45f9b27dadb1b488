/*
 * Lists the user's quiz betting records in a pull-to-refresh list. A refresh resets the offset to
 * 0, and a load-more sets it to the current row count. getGameData posts the token, user id,
 * offset and a page size of 10. The response clears the list when the offset is 0 and appends rows
 * otherwise, then notifies the adapter; requestFinished ends both animations.
 */
package com.jalvelix.app.activity.quiz;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.RecordQuizRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.RecordQuizModel;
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
 * 玩家全部投注信息
 */
public class RecordQuizListActivity extends BaseProtocolActivity {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    /**
     * Read once in initViews, so a token changed later is not picked up by this screen.
     */
    private String mToken;
    private ArrayList<RecordQuizModel> mListData = new ArrayList<>();
    /**
     * The adapter wraps mListData itself, so rows added to the list appear after
     * notifyDataSetChanged.
     */
    private RecordQuizRecyclerListAdapter mAdapter = new RecordQuizRecyclerListAdapter(this, mListData);
    private int limit_begin = 0;

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setTitle("竞猜记录");
        mToken = SPUtils.getInstance().getString("token");
        // The first load goes through the refresh path, so the offset is 0 and the list is
        // replaced.
        mRefreshLayout.autoRefresh();
        initGameList();
    }

    private void initGameList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.addItemDecoration(new LeftSpaceItemDecoration(this, SizeUtils.dp2px(10)));
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                limit_begin = 0;
                getGameData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With 10 records loaded, the next request asks for 10 more from offset 10.
                limit_begin = mListData.size();
                getGameData();
            }
        });
    }

    public RecordQuizListActivity() {
        // Passes the layout holding the refresh layout and recycler view to the base activity.
        super(R.layout.act_refresh_layout);
    }

    private void getGameData() {
        JSONObject params = new JSONObject();
        params.put("token", mToken);
        params.put("uid", SPUtils.getInstance().getString("id"));
        params.put("limit_begin", limit_begin);
        params.put("limit_num", 10);
        Api.excutePost("https://www.quiz-server.example//Api/MatchGuess/getMyMatchGuessSelectLog", this, params, this);
    }

    @Override
    public void requestSuccess(String url, int what, JSONObject jobj) {
        if (url.equals("https://www.quiz-server.example//Api/MatchGuess/getMyMatchGuessSelectLog")) {
            // Only offset 0 clears the list. Later pages are appended in server order with no
            // duplicate check.
            if (limit_begin == 0) {
                mListData.clear();
            }
            JSONArray data = jobj.getJSONArray("data");
            for (int i = 0; i < data.size(); i++) {
                RecordQuizModel bean = RecordQuizModel.createModel(data.getJSONObject(i));
                mListData.add(bean);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        // Both animations are ended after every request, since either a refresh or a load-more may
        // have started it.
        if (mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isEnableLoadMore()) {
            mRefreshLayout.finishLoadMore();
        }
    }
}
