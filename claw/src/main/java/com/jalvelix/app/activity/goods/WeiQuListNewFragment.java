/*
 * Shows the user's items as a paged, pull-to-refresh list, lets them tick some or all, and submits
 * the ticked ids for exchange or pickup. Refresh and load-more set `page` and call `getData`, and
 * `requestSuccess` routes each server reply by URL. Page 1 replaces `mListData`, which the adapter
 * shares, while later pages append to it. The tick state lives in each model's remoteUid as "1" or
 * "0". A successful exchange opens ConfirmDeliveryActivity for a result, and an OK result reloads
 * page 1.
 */
package com.jalvelix.app.activity.goods;

import android.app.Activity;
import android.content.Intent;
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
import com.jalvelix.app.adapter.WeiQuNewRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.dialog.MyCustomDialog;
import com.jalvelix.app.model.DanmuMessage;
import com.jalvelix.app.model.goods.WeiquwawaModel;
import com.jalvelix.app.view.LeftSpaceItemDecoration;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

/**
 * One `onClick` serves both bound buttons, and `onCheckedChanged` serves only the select-all
 * checkbox.
 */
public class WeiQuListNewFragment extends BaseProtocolFragment implements View.OnClickListener,CompoundButton.OnCheckedChangeListener{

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
    @BindView(R.id.tv_help)
    TextView mTvHelp;
    /**
     * The adapter is built on this list, and the fragment changes it in place followed by
     * `notifyDataSetChanged`, so the field must keep the same instance.
     */
    private  ArrayList<WeiquwawaModel> mListData = new ArrayList<>();
    private WeiQuNewRecyclerListAdapter mAdapter;
    /**
     * One-based page index: 1 means the next reply replaces the list, and higher values append to
     * it.
     */
    private int page = 1;

    @Override
    public int getLayoutResource() {
        return R.layout.custom_weiqu_list_page_new;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setBackgroundResource(R.color.colorBg);
        initViews();
    }

    public void initViews() {
        mAdapter = new WeiQuNewRecyclerListAdapter(getActivity(), mListData);
        // Starts the first load through the refresh listener that `initList` registers just below,
        // which resets `page` to 1.
        mRefreshLayout.autoRefresh();
        initList();

        mCheckBoxAll.setOnCheckedChangeListener(this);

        mLlDefaultListInfo.setVisibility(View.GONE);

        // The dialog's button clears the activity stack and restarts HomeActivity with "data" set
        // to "5", then dismisses itself.
        dialog = new MyCustomDialog(mBaseActivity, "兑换成功！", "", "", null, "立即查看", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.finishAllActivities();
                Bundle bundle = new Bundle();
                bundle.putString("data", "5");
                ActivityUtils.startActivity(bundle, HomeActivity.class);
                dialog.dismiss();
            }
        });
    }

    private void initList() {
        LinearLayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds 10dp of left spacing, converted to pixels for the device density, to every row.
        mRecyclerView.addItemDecoration(new LeftSpaceItemDecoration(mBaseActivity, SizeUtils.dp2px(10)));
        mRecyclerView.setLayoutManager(recyclerViewLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh always goes back to page 1, so `requestSuccess` clears the old
                // rows before adding the new ones.
                page = 1;
                getData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request is sent, and `requestFailure`
                // steps it back if the request fails.
                page++;
                getData();
            }
        });
    }

    @Override
    public void requestFailure(String url, int code, String msg) {
        super.requestFailure(url, code, msg);
        // A failed load-more steps back, so the next one asks for the same page again.
        if ("https://www.app.example/Api/PlayOrder/getMyDollsList".equals(url) && page > 1) {
            page--;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment becomes visible again, it reloads the first page so the list
        // shows current server data.
        if (!hidden) {
            page = 1;
            getData();
        }
    }

    private void getData() {
        JSONObject params = new JSONObject();
        params.put("token", SPUtils.getInstance().getString("token"));
        params.put("type", "0");
        params.put("page", page);
        // Each list request asks for 10 items of type "0" for the current page, using the token
        // stored in SPUtils.
        params.put("size", 10);
        Api.excutePost("https://www.app.example/Api/PlayOrder/getMyDollsList", getActivity(), params, this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Select-all only marks the items that are already loaded, writing "1" or "0" into each
        // one's remoteUid.
        if (isChecked) {
            for (int i = 0; i < mListData.size(); i++) {
                mListData.get(i).setRemoteUid("1");
            }
        } else {
            for (int i = 0; i < mListData.size(); i++) {
                mListData.get(i).setRemoteUid("0");
            }
        }
        // A full refresh is needed here because every row's checkbox may have changed.
        mAdapter.notifyDataSetChanged();
    }

    private void tiquDuihuan() {
        JSONObject params = new JSONObject();
        params.put("token", SPUtils.getInstance().getString("token"));

        // Joins the ids of the ticked items with commas. For example, ids 12 and 15 give "12,15,",
        // and the trailing comma is then cut to leave "12,15".
        String ids = "";
        for (int i = 0; i < mListData.size(); i++) {
            if ("1".equals(mListData.get(i).getRemoteUid())) {
                ids = ids + mListData.get(i).getId() + ",";
            }
        }
        if (ids.length() > 0) {
            ids = ids.substring(0, ids.length() - 1);
        }
        params.put("id", ids);
        params.put("type", "1");
        // If nothing is ticked, `ids` stays empty and the user gets a toast instead of a request.
        if (StringUtils.isTrimEmpty(ids)) {
            toast(getString(R.string.data_empty_error));
        } else {
            Api.excutePost("https://www.app.example/Api/PlayOrder/exchangePickUpGoods", getActivity(), params, this);
        }
    }

    @Override
    public void requestSuccess(String url, int tag, JSONObject result) {
        // For this reply, the server's message is shown, the returned balance is saved to SPUtils,
        // and the list reloads from page 1.
        if (url.equals("https://www.app.example/Api/SiSi/applyPostWawa")) {
            toast(result.getString("descrp"));
            SPUtils.getInstance().put("balance",result.getString("balance"));
            page = 1;
            getData();
        } else if (url.equals("https://www.app.example/Api/PlayOrder/getMyDollsList")) {
            // Page 1 starts a fresh list, while any later page is appended to what is already
            // loaded.
            if (page == 1) {
                mListData.clear();
            }
            ArrayList<WeiquwawaModel> order_list = new Gson().fromJson(result.getString("data"), new TypeToken<ArrayList<WeiquwawaModel>>() {
            }.getType());
            for (WeiquwawaModel model : order_list) {
                // Duplicates are judged by WeiquwawaModel's `equals`, so a row that shows up on
                // two pages is added only once.
                if (!mListData.contains(model)) {
                    mListData.add(model);
                }
            }
            // The empty placeholder is shown only when no items are loaded after the reply.
            mLlDefaultListInfo.setVisibility(mListData.size() > 0 ? View.GONE : View.VISIBLE);
            mAdapter.notifyDataSetChanged();
        } else if (url.equals("https://www.app.example/Api/PlayOrder/exchangePickUpGoods")) {
            // Copies each ticked item into a DanmuMessage: name goes to userName, img to avatar,
            // time to uid, and exchange_balance to messageContent. Each message's remoteUid is
            // reset to "0".
            ArrayList<DanmuMessage> messages = new ArrayList<>();
            for (WeiquwawaModel model : mListData) {
                if ("1".equals(model.getRemoteUid())) {
                    DanmuMessage message = new DanmuMessage();
                    message.setUserName(model.getName());
                    message.setAvatar(model.getImg());
                    message.setUid(model.getTime());
                    message.setMessageContent(model.getExchange_balance());
                    message.setId(model.getId());
                    message.setRemoteUid("0");
                    messages.add(message);
                }
            }
            Intent intent = new Intent(getActivity(), ConfirmDeliveryActivity.class);
            intent.putExtra("isIntegral", false);
            // The ArrayList is passed through `putExtra`'s Serializable overload.
            intent.putExtra("data", messages);
            // The outcome comes back in `onActivityResult` under REQUEST_CONFIRM_DELIVERY.
            startActivityForResult(intent,REQUEST_CONFIRM_DELIVERY);
        } else if (url.equals("https://www.app.example/Api/PlayOrder/dollExchangeOther")) {
            // Shows the server's "descrp" text in a dialog whose button clears the stack and
            // reopens HomeActivity. The list also reloads from page 1 right away.
            new MyCustomDialog(mBaseActivity, result.getString("descrp"), "", "", null, "立即查看", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.finishAllActivities();
                    Bundle bundle = new Bundle();
                    bundle.putString("data", "5");
                    ActivityUtils.startActivity(bundle, HomeActivity.class);
                }
            }).show();
            page = 1;
            getData();
        }
    }

    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        // Ends both the refresh and load-more animations after any request, because this method
        // does not know which gesture started it.
        if(mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
        if(mRefreshLayout.isEnableLoadMore()) {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    @OnClick({R.id.btn_default_list_info, R.id.tv_tiqu})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_default_list_info:
                // The empty-list button goes to the main screen: inside HomeActivity it calls
                // `goToMain`, and elsewhere it clears the stack and starts HomeActivity.
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) mBaseActivity).goToMain();
                } else {
                    ActivityUtils.finishAllActivities();
                    ActivityUtils.startActivity(HomeActivity.class);
                }
                break;
            case R.id.tv_tiqu:
                tiquDuihuan();
                break;
        }
    }

    /**
     * Request code that marks results coming back from ConfirmDeliveryActivity.
     */
    private static final int REQUEST_CONFIRM_DELIVERY = 1;
    private MyCustomDialog dialog;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than OK, such as the user backing out, leaves the list as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CONFIRM_DELIVERY:
                page = 1;
                getData();
                break;
        }
    }
}
