/*
 * Shows one points good and starts its exchange. getIntentData reads the goods id. initViews
 * builds a header holding the image, name, points and struck-through price above a photo list, and
 * both start-up and pull-to-refresh post getIntegralDetail with that id. requestSuccess stores the
 * parsed model in igm, fills the header and replaces the photo rows. Tapping btn_ok hands
 * ConfirmDeliveryActivity a one-entry list describing the good, and a RESULT_OK reply closes this
 * screen.
 */
package com.jalvelix.app.activity.integral;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalvelix.app.R;
import com.jalvelix.app.activity.goods.ConfirmDeliveryActivity;
import com.jalvelix.app.adapter.IntegralGoodsInfoRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.DanmuMessage;
import com.jalvelix.app.model.IntegralGoodsModel;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

public class IntegralGoodsInfoActivity extends BaseProtocolActivity{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout                mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView                      mRecyclerView;
    @BindView(R.id.btn_ok)
    View                              mBtnOk;

    private IntegralGoodsInfoRecyclerListAdapter mAdapter;
    private ImageView mIvImg;
    private TextView tv_name;
    private TextView tv_integral;
    private TextView tv_price;
    /**
     * Null until the first detail response is parsed; onClick waits for it.
     */
    private IntegralGoodsModel igm;

    private int                         limit_begin = 0;
    /**
     * Photo strings from the model, shown as rows below the header.
     */
    private ArrayList<String> mData        = new ArrayList<>();
    /**
     * getStringExtra returns null when the extra is absent, so after getIntentData this may be
     * null and is posted as null.
     */
    private String gid = "";
    public IntegralGoodsInfoActivity() {
        super(R.layout.act_integral_goods_info);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        gid = getIntent().getStringExtra("data");
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("商品详情");
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);

        mAdapter = new IntegralGoodsInfoRecyclerListAdapter(this, mData);
        // The header is built here, so mIvImg and the text views exist before any response arrives
        // to fill them.
        mAdapter.addHeaderView(getHeader());


        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) { // 刷新
                limit_begin = 0;
                initData();
            }
        });
        // The detail comes in one response, so only refresh is offered; requestFinished then skips
        // finishLoadMore because load-more is off.
        mRefreshLayout.setEnableLoadMore(false);
        mBtnOk.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // Registers a pending request with the base class and shows the progress dialog before
        // posting.
        loadingRequests.add(false);
        showDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", gid);
        Api.excutePost("https://www.shop.example//Api/Integral/getIntegralDetail", IntegralGoodsInfoActivity.this, params, this);
    }

    private LinearLayout getHeader() {
        LinearLayout header = (LinearLayout)LayoutInflater.from(this)
                .inflate(R.layout.header_integral_goods_info, null);
        mIvImg = header.findViewById(R.id.iv_img);
        tv_name = header.findViewById(R.id.tv_name);
        tv_integral = header.findViewById(R.id.tv_integral);
        tv_price = header.findViewById(R.id.tv_price);
        // Strikes through the list price; setFlags replaces the paint's whole flag set with this
        // single flag.
        tv_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return header;
    }

    @Override
    public void requestSuccess(String url, int ret, JSONObject body) {
        if ("https://www.shop.example//Api/Integral/getIntegralDetail".equals(url)) {

            igm = new Gson().fromJson(body.getJSONObject("data").toString(),
                    new TypeToken<IntegralGoodsModel>() {}.getType());
            // If the thumbnail fails to load, the app logo is shown instead.
            Glide.with(IntegralGoodsInfoActivity.this).load(igm.getGoods_thumb()).error(R.mipmap.logo).into(mIvImg);
            tv_name.setText(igm.getGoods_name());
            tv_price.setText(String.format("￥%s", igm.getGoods_price()));
            tv_integral.setText(igm.getGoods_integral());

            // Clearing first makes a refresh replace the photos instead of adding a second copy.
            mData.clear();
            mData.addAll(igm.getGoods_photos());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
        case R.id.btn_ok: // 确定
            // Needs igm, which is set only after getIntegralDetail has succeeded; until then the
            // tap does nothing.
            if (igm == null) {
                break;
            }
            intent = new Intent(IntegralGoodsInfoActivity.this, ConfirmDeliveryActivity.class);
            // The good is packed into a DanmuMessage: its id, its thumbnail as avatar, and its
            // goods name as user name.
            DanmuMessage message = new DanmuMessage();
            message.setId(igm.getId());
            message.setAvatar(igm.getGoods_thumb());
            message.setUserName(igm.getGoods_name());

            ArrayList<DanmuMessage> messages = new ArrayList<>();
            messages.add(message);
            intent.putExtra("postage", igm.getPostage());
            intent.putExtra("isIntegral", true);
            // The list holds one entry; postage and isIntegral travel alongside it.
            intent.putExtra("data", messages);
            // The reply comes back to onActivityResult under REQUEST_CONFIRM_DELIVERY.
            startActivityForResult(intent, REQUEST_CONFIRM_DELIVERY);
            break;
        default:
            break;
        }
    }

    private static final int REQUEST_CONFIRM_DELIVERY = 1;
    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        if (mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isEnableLoadMore()) {
            mRefreshLayout.finishLoadMore();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case REQUEST_CONFIRM_DELIVERY:
                // A confirmed exchange closes the detail screen and returns to whatever opened it.
                finish();
                break;
            default:
                break;
            }
        }
    }
}
