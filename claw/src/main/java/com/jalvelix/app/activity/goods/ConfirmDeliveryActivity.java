/*
 * Shows the items passed in by the caller, the saved delivery address and the postage, then
 * submits the items for delivery. Three kinds of server answer arrive through the one
 * requestSuccess callback and are told apart by URL: the address tree of provinces, cities and
 * districts (cached in SPUtils under "address_list"), the saved delivery address, and the postage
 * settings. updateArea can only resolve the area text once both the tree and the district id are
 * known, so the full text appears after whichever of those answers comes second. The delivery
 * button posts either a points exchange or a pick-up exchange, and on success the screen sets
 * RESULT_OK and closes.
 */
package com.jalvelix.app.activity.goods;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.app.R;
import com.jalvelix.app.activity.ShouhuoActivity;
import com.jalvelix.app.adapter.ConfirmDeliveryRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.DanmuMessage;
import com.jalvelix.app.model.address.CityModel;
import com.jalvelix.app.model.address.DistrictModel;
import com.jalvelix.app.model.address.ProvinceModel;
import com.jalvelix.app.view.CommonTitleBar;
import com.jalvelix.app.view.LeftSpaceItemDecoration;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 发货确认
 */
public class ConfirmDeliveryActivity extends BaseProtocolActivity implements View.OnClickListener {
	/**
	 * Request code for the address editor; onActivityResult matches it to reload the saved
	 * address.
	 */
	private static final int REQUEST_SHOU_HUO = 1;

	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshLayout;
	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerview;
	@BindView(R.id.tv_name)
	TextView mTvName;
	@BindView(R.id.tv_phone)
	TextView mTvPhone;
	@BindView(R.id.tv_address)
	TextView mTvAddress;
	@BindView(R.id.tv_postage)
	TextView mTvPostage;
	@BindView(R.id.tv_help)
	TextView mTvHelp;
	private ConfirmDeliveryRecyclerListAdapter mAdapter;
	/**
	 * Items to deliver, filled from the "data" intent extra and shared with the adapter; their
	 * count decides free postage and their ids form the exchange request.
	 */
	private ArrayList<DanmuMessage> mData = new ArrayList<>();

	private String addressList;
	/**
	 * Province tree parsed from the cached or fetched address list; it stays null until one of
	 * those is available, and updateArea must not run before then.
	 */
	private ArrayList<ProvinceModel> plist;

	private String delivery_addr;

	private String delivery_mobile;

	private String delivery_name;
	private String district_id;
	private String city_id;
	private String province_id;
	/**
	 * Indices into plist of the district updateArea matched; province is -1 when nothing matched.
	 */
	private int province = 0;
	private int city = 0;
	private int district = 0;
	private String area = "";

	/**
	 * True for a points exchange, where postage comes from the intent; false for a pick-up, where
	 * postage comes from the server settings.
	 */
	private boolean isIntegral = false;
	private String postage = "";
	private String pick_up_num = "";

	public ConfirmDeliveryActivity() {
		super(R.layout.act_confirm_delivery);
	}

	@Override
	public void getIntentData() {
		super.getIntentData();
		isIntegral = getIntent().getBooleanExtra("isIntegral", false);
		postage = getIntent().getStringExtra("postage");
		// The caller must supply the "data" extra; its elements are added to mData, the list the
		// adapter is given in initViews.
		mData.addAll((ArrayList<DanmuMessage>) getIntent().getSerializableExtra("data"));

		// The address tree is requested only when no cached copy exists; otherwise it is parsed
		// here at once.
		addressList = SPUtils.getInstance().getString("address_list");
		if (StringUtils.isEmpty(addressList)) {
			loadingRequests.add(false);
			showDialog();
			Api.excutePost("https://www.shop.example//Api/SiSi/getAllAddressList", this, this);
		} else {
			Gson gson = new Gson();
			plist = gson.fromJson(addressList, new TypeToken<ArrayList<ProvinceModel>>() {
			}.getType());
		}
	}

	@Override
	public void initViews() {
		mTitle = new CommonTitleBar(this);
		mTitle.setTitle("发货确认");
		mTitle.setLeftIcon(R.drawable.ic_back_black, this);

		mAdapter = new ConfirmDeliveryRecyclerListAdapter(ConfirmDeliveryActivity.this, mData);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerview.addItemDecoration(new LeftSpaceItemDecoration(this, SizeUtils.dp2px(10)));
		mRecyclerview.setLayoutManager(manager);
		mRecyclerview.setAdapter(mAdapter);

		// Points exchanges show the intent's postage, with "0" shown as free postage (包邮);
		// pick-ups wait for the server settings, and only they show the help text.
		if (isIntegral) {
			mTvHelp.setVisibility(View.GONE);
			mTvPostage.setText("0".equals(postage) ? "包邮" : postage);
		} else {
			mTvHelp.setVisibility(View.VISIBLE);
			loadingRequests.add(false);
			showDialog();
			JSONObject object = new JSONObject();
			object.put("token", SPUtils.getInstance().getString("token"));
			Api.excutePost("https://www.shop.example/Api/PlayOrder/getDollSetting", this, object, this);
		}

		// The saved address is requested in both cases.
		getData();
	}

	private void getData() {
		loadingRequests.add(false);
		showDialog();
		JSONObject object = new JSONObject();
		object.put("token", SPUtils.getInstance().getString("token"));
		Api.excutePost("https://www.shop.example/Api/SiSi/get_delivery_addr", this, object, this);
	}

	@Override
	public void requestSuccess(String url, int status, JSONObject object) {
		if (url.equals("https://www.shop.example/Api/SiSi/get_delivery_addr")) {
			object = object.getJSONObject("data");
			delivery_name = object.getString("delivery_name");
			delivery_mobile = object.getString("delivery_mobile");
			delivery_addr = object.getString("delivery_addr");
			province_id = object.getString("province_id");
			city_id = object.getString("city_id");
			district_id = object.getString("district_id");
			// updateArea needs plist loaded, so the area text can only resolve once the cached or
			// fetched address tree exists; when the tree comes later, its answer resolves it.
			if (plist != null) updateArea();
		} else if ("https://www.shop.example//Api/SiSi/getAllAddressList".equals(url)) {
			// The fetched tree is cached in SPUtils so later visits can skip this request.
			addressList = object.getJSONArray("data").toJSONString();
			SPUtils.getInstance().put("address_list", addressList);
			if (StringUtils.isEmpty(addressList)) {
				finish();
			} else {
				Gson gson = new Gson();
				plist = gson.fromJson(addressList, new TypeToken<ArrayList<ProvinceModel>>() {
				}.getType());
			}

			// If the saved address has not arrived yet, district_id is still null, nothing matches
			// and the area stays empty until that answer calls updateArea again.
			updateArea();

		} else if ("https://www.shop.example/Api/Integral/exchangeGoods".equals(url)) {
			// Both exchange answers show the server's message, report RESULT_OK to the caller and
			// close the screen.
			ToastUtils.showShort(object.getString("descrp"));
			setResult(RESULT_OK);
			finish();
		} else if ("https://www.shop.example/Api/PlayOrder/exchangePickUpGoods".equals(url)) {
			ToastUtils.showShort(object.getString("descrp"));
			setResult(RESULT_OK);
			finish();
		} else if ("https://www.shop.example/Api/PlayOrder/getDollSetting".equals(url)) {
			object = object.getJSONObject("data");
			postage = object.getString("postage");
			pick_up_num = object.getString("pick_up_num");
			// Postage is free once the item count reaches pick_up_num: with pick_up_num "3", two
			// items show the postage amount and three show 包邮.
			mTvPostage.setText(mData.size()>=Integer.parseInt(pick_up_num) ? "包邮":postage);
		}
	}

	/**
	 * Fills the name, phone and address views from the saved delivery fields, turning district_id
	 * into province, city and district names through plist.
	 */
	private void updateArea() {
		// Empty values leave the views unchanged, so name and phone stay blank until a saved
		// address supplies them.
		if (!StringUtils.isEmpty(delivery_name)) {
			mTvName.setText(delivery_name);
		}

		if (!StringUtils.isEmpty(delivery_mobile)) {
			mTvPhone.setText(delivery_mobile);
		}

		// Scans the whole tree and keeps the last match. With no match (no saved address) the area
		// stays empty. plist must be non-null.
		province = -1;
		for (int i = 0; i < plist.size(); i++) {
			for (int j = 0; j < plist.get(i).getCity().size(); j++) {
				for (int k = 0; k < plist.get(i).getCity().get(j).getDistrict().size(); k++) {
					if (plist.get(i).getCity().get(j).getDistrict().get(k).getId().equals(district_id)) {
						province = i;
						city = j;
						district = k;
					}
				}
			}
		}
		// The area is the three names joined with no separator: a match at province 2, city 0,
		// district 4 gives the name of plist[2], then its city 0, then that city's district 4;
		// delivery_addr is appended after it.
		area = province < 0 ? "" : plist.get(province).getName() + plist.get(province).getCity().get(city).getName() + plist.get(province).getCity().get(city).getDistrict().get(district).getName();
		mTvAddress.setText(String.format("收货地址：%s%s", area, delivery_addr));
	}

	/**
	 * Also receives the title bar's back icon clicks, because initViews registers this activity
	 * for them; ids other than the two below pass through the switch untouched after the base
	 * class has seen them.
	 */
	@Override
	@OnClick({R.id.ll_address, R.id.tv_delivery})
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_address: {//修改地址
				startActivityForResult(new Intent(this, ShouhuoActivity.class), REQUEST_SHOU_HUO);
			}
			break;
			case R.id.tv_delivery: {
				// Name and phone text is set only from a saved address, so blank text means no
				// address has been loaded.
				if (mTvName.getText().length() == 0 || mTvPhone.getText().length() == 0) {
					ToastUtils.showShort("请先编辑收货地址");
				} else {

					if (isIntegral) {//积分兑换
						loadingRequests.add(false);
						showDialog();
						JSONObject object = new JSONObject();
						object.put("token", SPUtils.getInstance().getString("token"));
						// A points exchange sends only the first item's id.
						object.put("id", mData.get(0).getId());
						Api.excutePost("https://www.shop.example/Api/Integral/exchangeGoods", this, object, this);
					} else {
						loadingRequests.add(false);
						showDialog();
						JSONObject object = new JSONObject();
						object.put("token", SPUtils.getInstance().getString("token"));
						String id = "";
						// Pick-ups join every id with commas and drop the last one: ids 5 and 8
						// give "5,8," and then "5,8"; an empty list stays an empty string.
						for (int i = 0; i < mData.size(); i++) {
							id += mData.get(i).getId();
							id += ",";
						}
						id = id.length() > 0 ? id.substring(0, id.length() - 1) : id;
						object.put("id", id);
						object.put("type", "2");
						Api.excutePost("https://www.shop.example/Api/PlayOrder/exchangePickUpGoods", this, object, this);
					}
				}

			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed edit from the address screen reloads the saved address, which
		// requestSuccess then redraws through updateArea when plist is set.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_SHOU_HUO:
					getData();
					break;
			}
		}
	}
}
