/*
 * Shows the points goods list with pull-to-refresh and load-more paging. onViewCreated shows the
 * cached point balance and sets up the adapter, whose item click opens IntegralGoodsInfoActivity
 * for that item. It also hooks both gestures to initData, which posts the token, the page and a
 * size of 10. requestSuccess replaces the rows when page is 1 and appends them otherwise.
 * requestFailure steps page back after a failed load-more, and requestFinished stops the refresh
 * and load-more indicators. The page field is the state that the listeners and these callbacks
 * share.
 */
package com.jalvelix.app.activity.integral;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.IntegralGoodsRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.intf.OnRecyclerViewItemClickListener;
import com.jalvelix.app.model.IntegralGoodsModel;
import com.jalvelix.app.view.LeftSpaceItemDecoration;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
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

public class IntegralGoodsFragment extends BaseProtocolFragment implements View.OnClickListener {
    @BindView(R.id.recyclerview)
    RecyclerView                    mRecyclerView;
    @BindView(R.id.tv_integral)
    TextView mTvIntegral;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Shared with the adapter; requestSuccess edits it in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList<IntegralGoodsModel> mData = new ArrayList<>();
    private IntegralGoodsRecyclerListAdapter mAdapter;
    /**
     * One-based page number; the listeners set it before calling initData, and the callbacks read
     * it to decide between replacing and appending.
     */
    private int                             page = 1;

    @Override
    public int getLayoutResource() {
        return R.layout.custom_integral_goods;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBaseActivity.hasLogin();
        // Shows the balance cached under "integral"; onActivityResult rereads the same key.
        mTvIntegral.setText(String.format("积分：%s", SPUtils.getInstance().getString("integral")));

        mAdapter = new IntegralGoodsRecyclerListAdapter(mBaseActivity, mData);
        mAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onRecyclerViewItemClick(View view, int position) {
                Intent intent = new Intent(mBaseActivity, IntegralGoodsInfoActivity.class);
                // The clicked position indexes mData directly, and the goods id travels under the
                // "data" extra that IntegralGoodsInfoActivity reads.
                intent.putExtra("data", mData.get(position).getId());
                startActivity(intent);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(
                new LeftSpaceItemDecoration(getActivity(), SizeUtils.dp2px(2)));
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) { // 刷新
                // Page goes back to 1; its answer replaces the rows shown.
                page = 1;
                initData();

            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before the request; a failed load steps it back.
                page++;
                initData();
            }
        });
        // First load, with page still at 1.
        initData();
    }

    private void initData() {
        HashMap<String, Object> params = new HashMap<>();
        // Token and page go with every request; size is fixed at ten rows.
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("page", page);
        params.put("size", "10");
        Api.excutePost("https://www.shop.example//Api/Integral/getIntegralGoodsList", mBaseActivity, params, this);
    }

    @Override
    public void requestSuccess(String url, int ret, JSONObject body) {
        if ("https://www.shop.example//Api/Integral/getIntegralGoodsList".equals(url)) {
            JSONArray jsonArray = body.getJSONArray("data");
            // Example: a refresh sets page to 1, so the list is cleared and rebuilt; a load-more
            // from page 1 sends page 2, and its rows are appended after the first ten.
            if (page == 1) {
                mData.clear();
            }
            for (int i = 0; i < jsonArray.size(); i++) {
                IntegralGoodsModel goods = new Gson().fromJson(
                        jsonArray.getJSONObject(i).toString(),
                        new TypeToken<IntegralGoodsModel>() {}.getType());
                // contains compares with equals, so an item equal to one already listed is not
                // added a second time.
                if (!mData.contains(goods)) {
                    mData.add(goods);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestFailure(String url, int code, String msg) {
        super.requestFailure(url, code, msg);
        // Example: if loading page 3 fails, page drops back to 2, so the next pull asks for 3
        // again; a failed page 1 stays at 1 and never reaches 0.
        if (page > 1) {
            page--;
        }
    }

    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        // Both indicators are stopped after any request ends, whichever gesture started it, as
        // long as that feature is enabled.
        if (mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isEnableLoadMore()) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    @OnClick({ R.id.btn_record_integral })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_record_integral:
            ActivityUtils.startActivity(RecordIntegralGoodsActivity.class);
            break;
        default:
            break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            // Request code 9999 rereads the cached balance, so the header picks up any change
            // saved while the user was away.
            case 9999:
                mTvIntegral.setText(String.format("积分：%s", SPUtils.getInstance().getString("integral")));
                break;
            default:
                break;
            }
        }
    }
}
