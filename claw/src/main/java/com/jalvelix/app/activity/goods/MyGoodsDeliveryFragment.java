/*
 * Lists pending-delivery items in pages of ten, fetched with type "2", with pull-to-refresh and
 * load-more. page is the state the callbacks share: refresh and showing the fragment again reset
 * it to 1, load-more increments it, and requestSuccess clears the list only for page 1 before
 * appending. requestFinished ends both the refresh and the load-more animation after every
 * request.
 */
package com.jalvelix.app.activity.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.MyGoodsDeliveryRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.goods.WeiquwawaModel;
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

/**
 * 待发货
 */
public class MyGoodsDeliveryFragment extends BaseProtocolFragment {
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerview;

	private MyGoodsDeliveryRecyclerListAdapter mAdapter;
	private ArrayList<WeiquwawaModel> mData = new ArrayList<>();

	/**
	 * Page number sent with the next request, starting at 1.
	 */
	private int page = 1;

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mRefreshLayout.setBackgroundResource(R.color.colorBg);

		mAdapter = new MyGoodsDeliveryRecyclerListAdapter(getContext(), mData);
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerview.addItemDecoration(new LeftSpaceItemDecoration(mBaseActivity, SizeUtils.dp2px(10)));
		mRecyclerview.setLayoutManager(manager);
		mRecyclerview.setAdapter(mAdapter);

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
				// Increments before requesting, so page already names the page being loaded when
				// its answer arrives.
				page++;
				getData();
			}
		});

		getData();
	}

	private void getData() {
		JSONObject object = new JSONObject();
		object.put("token", SPUtils.getInstance().getString("token"));
		object.put("type", "2");
		object.put("page", page);
		object.put("size", 10);
		Api.excutePost("https://www.shop.example/Api/PlayOrder/getMyDollsList", getActivity(), object, this);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the fragment again reloads the list from page 1.
		if (!hidden) {
			page = 1;
			getData();
		}
	}

	@Override
	public int getLayoutResource() {
		return R.layout.custom_refresh_layout;
	}

	@Override
	public void requestSuccess(String url, int status, JSONObject object) {
		if (url.equals("https://www.shop.example/Api/PlayOrder/getMyDollsList")) {
			// Page 1 replaces the list; later pages append to it.
			if (page == 1) {
				mData.clear();
			}
			String list = object.getString("data");
			Gson gson = new Gson();
			ArrayList<WeiquwawaModel> tempData = gson.fromJson(list, new TypeToken<ArrayList<WeiquwawaModel>>() {
			}.getType());

			// Items already in the list, as judged by the model's equals, are skipped, so an item
			// repeated across pages is shown once.
			for (WeiquwawaModel model : tempData) {
				if (!mData.contains(model)) {
					mData.add(model);
				}
			}

			mAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void requestFinished(String url) {
		// Both calls run after every request, ending whichever of refresh or load-more was active.
		mRefreshLayout.finishRefresh();
		mRefreshLayout.finishLoadMore();
	}
}
