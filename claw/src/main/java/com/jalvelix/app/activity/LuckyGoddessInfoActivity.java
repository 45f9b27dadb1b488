/*
 * Shows one lucky-draw product and lets a logged-in user join its draw. Pull-to-refresh, and the
 * automatic refresh started in initViews, call initData, which posts three requests keyed by
 * goodsId. requestSuccess routes each reply by its exact URL, either into the product header or
 * into one of the two adapter-backed lists. The draw button logs an analytics event, then runs
 * existsGoddessNumByUserId, then addGoddessMatch, and the join reply picks a dialog and reloads
 * everything. requestFinished ends the refresh spinner after each reply, and onClick switches
 * among three tab panels of which only one is visible at a time.
 */
package com.jalvelix.app.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.app.R;
import com.jalvelix.app.adapter.LuckyUserRecyclerListAdapter;
import com.jalvelix.app.adapter.UserRecyclerListAdapter;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.dialog.MyCustomDialog;
import com.jalvelix.app.image.ImageUtil;
import com.jalvelix.app.model.GoodsModel;
import com.jalvelix.app.model.UserModel;
import com.jalvelix.app.view.CommonTitleBar;
import com.jalvelix.app.view.LeftSpaceItemDecoration;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.config.ConfigBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Detail screen for one lucky-draw product (goodsId). It has three tabs: current participants,
 * past rounds and rules. The draw button checks the user's number first and only then joins.
 */
public class LuckyGoddessInfoActivity extends BaseProtocolActivity {
    /**
     * The header views (icon, progress bar, remaining count, name, issue and rules text) are
     * filled only by the product reply in requestSuccess and stay at their layout defaults until
     * it arrives.
     */
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.pb_people)
    ProgressBar mPbPeople;
    @BindView(R.id.tv_last_people)
    TextView mTvLastPeople;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_issue)
    TextView mTvIssue;
    @BindView(R.id.rv_people_list)
    RecyclerView mRvPeopleList;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Each tab is a pair: a label whose colour turns colorPrimary when active, and an underline
     * View shown only for the active tab. onClick and initViews keep exactly one pair highlighted.
     */
    @BindView(R.id.tv_cursor1)
    TextView mTvCursor1;
    @BindView(R.id.v_cursor1)
    View mVCursor1;
    @BindView(R.id.tv_cursor2)
    TextView mTvCursor2;
    @BindView(R.id.v_cursor2)
    View mVCursor2;
    @BindView(R.id.tv_cursor3)
    TextView mTvCursor3;
    @BindView(R.id.v_cursor3)
    View mVCursor3;
    /**
     * mSvInfo is the third tab's panel and is toggled together with the two RecyclerViews, so each
     * tab branch sets all three visibilities.
     */
    @BindView(R.id.sv_info)
    ScrollView mSvInfo;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * All three dialogs are built once in initViews and only shown afterwards from requestSuccess.
     * Their listeners dismiss the same instance they belong to, so these fields must not be
     * reassigned after construction.
     */
    private MyCustomDialog dialog, rechargeDialog, lowBalanceDialog;
    /**
     * Loading-dialog configuration, built in initViews and turned into loadingDialog lazily on the
     * first draw.
     */
    private ConfigBean cb;
    /**
     * Participants in the current round, from getNowGoddessClassMatchLogs.
     */
    private ArrayList<UserModel> mPeopleUserData = new ArrayList<>();
    /**
     * Past rounds with their winner details, from getHistoryGoddessClass.
     */
    private ArrayList<UserModel> mUserData = new ArrayList<>();

    /**
     * The adapters keep these exact list instances. The response handlers must clear and refill
     * them in place, never reassign them.
     */
    private UserRecyclerListAdapter mPeopleAdapter = new UserRecyclerListAdapter(this, mPeopleUserData);
    private LuckyUserRecyclerListAdapter mAdapter = new LuckyUserRecyclerListAdapter(this, mUserData);
    /**
     * Product id from the launching intent. It is sent as goddess_pid by every request except the
     * balance check.
     */
    private String goodsId;
    /**
     * Rebuilt from scratch on each product reply and read back right away to fill the header.
     */
    private GoodsModel gm;

    public LuckyGoddessInfoActivity() {
        super(R.layout.act_lucky_goddess_info);
    }

    @Override
    public void getIntentData() {
        // The "item" extra must be a String; any other Serializable makes this cast throw.
        goodsId = (String) getIntent().getSerializableExtra("item");
    }

    @Override
    public void initViews() {
        // The back icon takes this activity as its click listener.
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("抽奖详情");
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Decorations are added in initViews, so calling this method again would stack another
        // decoration on the same list.
        mRvPeopleList.addItemDecoration(new LeftSpaceItemDecoration(this, SizeUtils.dp2px(1), SizeUtils.dp2px(68)));
        mRvPeopleList.setLayoutManager(manager);
        mRvPeopleList.setAdapter(mPeopleAdapter);

        // A second LinearLayoutManager is needed because one layout manager cannot be attached to
        // two RecyclerViews at once.
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        mRvList.addItemDecoration(new LeftSpaceItemDecoration(this, SizeUtils.dp2px(1), SizeUtils.dp2px(68)));
        mRvList.setLayoutManager(manager1);
        mRvList.setAdapter(mAdapter);

        // Each pull calls initData and fires all three loads again; their replies clear and refill
        // the lists.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        }); //刷新

        // autoRefresh triggers onRefresh, and so initData. This is the screen's only initial load.
        mRefreshLayout.autoRefresh();

        // The starting state matches the ll_people_list tab in onClick.
        mTvCursor1.setTextColor(getResources().getColor(R.color.colorPrimary));
        mTvCursor2.setTextColor(getResources().getColor(R.color.colorText1));
        mTvCursor3.setTextColor(getResources().getColor(R.color.colorText1));
        mVCursor1.setVisibility(View.VISIBLE);
        mVCursor2.setVisibility(View.GONE);
        mVCursor3.setVisibility(View.GONE);

        mRvPeopleList.setVisibility(View.VISIBLE);
        mRvList.setVisibility(View.GONE);
        mSvInfo.setVisibility(View.GONE);

        // setActivity ties the loading dialog to this screen; cb.show() later creates the actual
        // dialog.
        cb = StyledDialog.buildLoading().setActivity(this);
        // Shown when the join reply is "3" or "4". The first button opens ShouhuoActivity, the
        // second just closes the dialog so the user can draw again.
        dialog = new MyCustomDialog(this, "您已参与抽奖", "抽奖次数越多，中奖概率越高", "中奖联系", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //中奖联系
                ActivityUtils.startActivity(ShouhuoActivity.class);
                dialog.dismiss();
            }
        }, "继续抽奖", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Shown when the join reply is "1" or "2". It has the same texts as dialog, but its first
        // button calls goCharge instead.
        rechargeDialog = new MyCustomDialog(this, "您已参与抽奖", "抽奖次数越多，中奖概率越高", "去充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去充值
                goCharge();
                rechargeDialog.dismiss();
            }
        }, "继续抽奖", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rechargeDialog.dismiss();
            }
        });

        // The only dialog here built with a single button. It is shown for "0" from either the
        // balance check or the join request.
        lowBalanceDialog = new MyCustomDialog(this, "您的余额不足", "", "去充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去充值
                goCharge();
                lowBalanceDialog.dismiss();
            }
        });

    }

    /**
     * The URLs contain "//Api". requestSuccess compares them as exact strings, so both places must
     * change together.
     */
    private void getNowGoddessClassMatchLogs() {
        // Each request sends only the product id under goddess_pid.
        JSONObject params = new JSONObject();
        params.put("goddess_pid", goodsId);
        Api.excutePost("https://www.app-server.example//Api/SiSi/getNowGoddessClassMatchLogs", this, params, this);
    }

    private void getHistoryGoddessClass() {
        JSONObject params = new JSONObject();
        params.put("goddess_pid", goodsId);
        Api.excutePost("https://www.app-server.example//Api/SiSi/getHistoryGoddessClass", this, params, this);
    }

    /**
     * Its reply fills gm and the header views; it is the only request whose data field is an
     * object and not an array.
     */
    private void getGoodsData() {
        JSONObject params = new JSONObject();
        params.put("goddess_pid", goodsId);
        Api.excutePost("https://www.app-server.example//Api/SiSi/getGoddessProductByGoddesspid", this, params, this);
    }

    /**
     * The three requests are independent and may answer in any order. Each handler updates only
     * its own views.
     */
    private void initData() {
        getGoodsData();
        getHistoryGoddessClass();
        getNowGoddessClassMatchLogs();
    }

    /**
     * ButterKnife routes these four ids here. super.onClick runs first for every click, including
     * the title bar's back icon, which is not one of these ids and so falls to default.
     */
    @OnClick({R.id.ll_people_list, R.id.ll_list, R.id.ll_info, R.id.btn_lucky_draw})
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Participants tab, the same state initViews sets at startup.
            case R.id.ll_people_list:
                mTvCursor1.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvCursor2.setTextColor(getResources().getColor(R.color.colorText1));
                mTvCursor3.setTextColor(getResources().getColor(R.color.colorText1));
                mVCursor1.setVisibility(View.VISIBLE);
                mVCursor2.setVisibility(View.GONE);
                mVCursor3.setVisibility(View.GONE);

                mRvPeopleList.setVisibility(View.VISIBLE);
                mRvList.setVisibility(View.GONE);
                mSvInfo.setVisibility(View.GONE);
                break;
            // History tab: shows mRvList and hides the other two panels.
            case R.id.ll_list:
                mTvCursor1.setTextColor(getResources().getColor(R.color.colorText1));
                mTvCursor2.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvCursor3.setTextColor(getResources().getColor(R.color.colorText1));
                mVCursor1.setVisibility(View.GONE);
                mVCursor2.setVisibility(View.VISIBLE);
                mVCursor3.setVisibility(View.GONE);

                mRvPeopleList.setVisibility(View.GONE);
                mRvList.setVisibility(View.VISIBLE);
                mSvInfo.setVisibility(View.GONE);
                break;
            // Rules tab: shows the scroll view that holds the rules text.
            case R.id.ll_info:
                mTvCursor1.setTextColor(getResources().getColor(R.color.colorText1));
                mTvCursor2.setTextColor(getResources().getColor(R.color.colorText1));
                mTvCursor3.setTextColor(getResources().getColor(R.color.colorPrimary));
                mVCursor1.setVisibility(View.GONE);
                mVCursor2.setVisibility(View.GONE);
                mVCursor3.setVisibility(View.VISIBLE);

                mRvPeopleList.setVisibility(View.GONE);
                mRvList.setVisibility(View.GONE);
                mSvInfo.setVisibility(View.VISIBLE);
                break;
            // When hasLogin() is false, this branch does nothing further here: no event is logged
            // and no request is made.
            case R.id.btn_lucky_draw:
                if (hasLogin()) {
                    // Raw HashMap of String to String, matching the event-attribute map that
                    // MobclickAgent.onEvent accepts.
                    HashMap maps = new HashMap();
                    String product_id = goodsId;
                    // The same stored "id" that existsGoddessNumByUserId later parses, read here
                    // with no default and used only as text.
                    String uid = SPUtils.getInstance().getString("id");
                    // Keys join both ids in each order. For example, uid "12" and product "7" give
                    // "12+7" and "7+12".
                    maps.put("uid+id", uid + "+" + product_id);
                    //自定义事件+id
                    maps.put("id+uid", product_id + "+" + uid);
                    //统计每个id商品的点击量
                    maps.put("id", product_id);
                    //统计每个用户的点击量
                    maps.put("uid", uid);
                    // The event is sent before the balance check, so it counts every press by a
                    // logged-in user, whether or not the draw goes ahead.
                    MobclickAgent.onEvent(this, "click_lucky_draw", maps);

                    // Starts the draw chain; the next step happens only when the reply reaches
                    // requestSuccess.
                    existsGoddessNumByUserId();
                }
                break;
            default:
                break;
        }
    }

    /**
     * First step of a draw. It shows the loading dialog, then asks the server about the user's
     * count by user id alone, without goddess_pid.
     */
    private void existsGoddessNumByUserId() {
        // The loading dialog is built from cb once and reused on later draws.
        if (loadingDialog == null) {
            // cb.show() both builds and shows the dialog and returns it, so later draws can reuse
            // it through show().
            loadingDialog = cb.show();
        } else {
            loadingDialog.show();
        }
        JSONObject params = new JSONObject();
        // The stored id is text, with "0" as the default. A non-numeric stored value makes
        // parseInt throw.
        int intId = Integer.parseInt(SPUtils.getInstance().getString("id", "0"));
        params.put("id", intId);
        Api.excutePost("https://www.app-server.example//Api/SiSi/existsGoddessNumByUserId", this, params, this);
    }

    /**
     * Second step of a draw, called only from the existsGoddessNumByUserId branch of
     * requestSuccess. It sends both the product id and the numeric user id, with the same parsing
     * rule as the balance check.
     */
    private void addGoddessMatch() {
        JSONObject params = new JSONObject();
        params.put("goddess_pid", goodsId);
        int intId = Integer.parseInt(SPUtils.getInstance().getString("id", "0"));
        params.put("id", intId);
        Api.excutePost("https://www.app-server.example//Api/SiSi/addGoddessMatch", this, params, this);
    }

    /**
     * Every request from this screen lands here, and the branch is chosen by exact string equality
     * with the URL that was posted. A reply whose URL matches none of the branches is ignored.
     */
    @Override
    public void requestSuccess(String url, int requestCode, JSONObject jsonObject) {
        // Draw flow: existsGoddessNumByUserId, then addGoddessMatch, then initData. "0" shows the
        // low-balance dialog. "1" and "2" offer recharge. "3" and "4" offer the winner contact.
        // Any other value shows nothing but still refreshes.
        if (url.equals("https://www.app-server.example//Api/SiSi/addGoddessMatch")) {
            // data is read as a string code, so a numeric 0 in the JSON is compared as "0".
            String message = jsonObject.getString("data");
            if ("0".equals(message)) {
                lowBalanceDialog.show();
            } else if ("1".equals(message)) {
                rechargeDialog.show();
            } else if ("2".equals(message)) {
                rechargeDialog.show();
            } else if ("3".equals(message)) {
                dialog.show();
            } else if ("4".equals(message)) {
                dialog.show();
            }
            // Reloading after a draw updates the progress bar and both lists with the new entry.
            initData();
        } else if (url.equals("https://www.app-server.example//Api/SiSi/existsGoddessNumByUserId")) {
            // The balance-check reply also carries its answer as a string in data.
            String message = jsonObject.getString("data");
            // Any answer other than "0" goes on to join the draw.
            if (!"0".equals(message)) {
                addGoddessMatch();
            } else {
                lowBalanceDialog.show();
            }
        } else if (url.equals("https://www.app-server.example//Api/SiSi/getGoddessProductByGoddesspid")) {
            // Every field is copied as a string; the numeric ones are parsed only where the header
            // needs them below.
            JSONObject data = jsonObject.getJSONObject("data");
            gm = new GoodsModel();
            gm.setGoddess_pid(data.getString("goddess_pid"));
            gm.setSort(data.getString("sort"));
            gm.setName(data.getString("name"));
            gm.setCard_value(data.getString("card_value"));
            gm.setMatch_people_num(data.getString("match_people_num"));
            gm.setPlay_gold(data.getString("play_gold"));
            gm.setThumb(data.getString("thumb"));
            gm.setCreate_time(data.getString("create_time"));
            gm.setUpdate_time(data.getString("update_time"));
            gm.setRule(data.getString("rule"));
            gm.setAdd_num(data.getString("add_num"));
            gm.setClass_id(data.getString("class_id"));

            // The image loads from the thumb URL into the header icon.
            ImageUtil.loadImage(this, gm.getThumb(), mIvIcon);
            // match_people_num must be numeric; it sets the bar's maximum and the "总需" total.
            mPbPeople.setMax(Integer.parseInt(gm.getMatch_people_num()));
            // add_num may arrive as null or as the text "null". Both count as no one joined, so
            // the remainder equals the total. Example: total 100 and add_num 30 give "余70人次" with
            // progress 30.
            if (gm.getAdd_num() == null || "null".equals(gm.getAdd_num())) {
                mTvLastPeople.setText("总需" + gm.getMatch_people_num() + "人次/余" + gm.getMatch_people_num() + "人次");
                mPbPeople.setProgress(0);
            } else {
                // Parses both counts; with a total of 100 and add_num 130 this gives -30, which is
                // shown as is.
                int last = Integer.parseInt(gm.getMatch_people_num()) - Integer.parseInt(gm.getAdd_num());
                mTvLastPeople.setText("总需" + gm.getMatch_people_num() + "人次/余" + last + "人次");
                mPbPeople.setProgress(Integer.parseInt(gm.getAdd_num()));
            }
            // The rules text is set in the rules tab regardless of which tab is visible.
            mTvInfo.setText(gm.getRule());
            // The product name goes into the header content line.
            mTvContent.setText(gm.getName());
            // A class_id of "0" hides the issue number.
            if ("0".equals(gm.getClass_id())) {
                mTvIssue.setVisibility(View.GONE);
            } else {
                mTvIssue.setVisibility(View.VISIBLE);
                mTvIssue.setText("期号：" + gm.getClass_id());
            }
        } else if (url.equals("https://www.app-server.example//Api/SiSi/getNowGoddessClassMatchLogs")) {
            // Clearing first keeps repeated refreshes from duplicating rows.
            mPeopleUserData.clear();
            // Each entry gives a participant's name, avatar, join time and count, and the adapter
            // is told to redraw only after the whole array is read.
            JSONArray ja = jsonObject.getJSONArray("data");
            for (int i = 0; i < ja.size(); i++) {
                UserModel um = new UserModel();
                JSONObject jo = ja.getJSONObject(i);
                um.setCreate_time(jo.getString("create_time"));
                um.setUser_login(jo.getString("user_login"));
                um.setAvatar(jo.getString("avatar"));
                um.setCount(jo.getString("count"));
                mPeopleUserData.add(um);
            }
            mPeopleAdapter.notifyDataSetChanged();
        } else if (url.equals("https://www.app-server.example//Api/SiSi/getHistoryGoddessClass")) {
            // Cleared in place for the same reason as the participant list, since mAdapter holds
            // this list instance.
            mUserData.clear();
            JSONArray ja = jsonObject.getJSONArray("data");
            for (int i = 0; i < ja.size(); i++) {
                UserModel um = new UserModel();
                JSONObject jo = ja.getJSONObject(i);
                um.setClass_id(jo.getString("class_id"));
                um.setGoddess_pid(jo.getString("goddess_pid"));
                um.setAllow_match_num(jo.getString("allow_match_num"));
                um.setNum(jo.getString("num"));
                um.setWinning_uid(jo.getString("winning_uid"));
                um.setStatus(jo.getString("status"));
                um.setCreate_time(jo.getString("create_time"));
                um.setUser_login(jo.getString("user_login"));
                um.setAvatar(jo.getString("avatar"));
                // The round's name is stored in the content field.
                um.setContent(jo.getString("name"));
                mUserData.add(um);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    //网络请求结束
    @Override
    public void requestFinished(String url) {
        // Base handling runs first. The guards keep finishRefresh and finishLoadMore from being
        // called for a mode the layout has turned off.
        super.requestFinished(url);
        // This runs after every request, the draw requests included, so the first one to finish
        // ends the pull-to-refresh. Both calls are guarded by whether that mode is enabled.
        if (mRefreshLayout.isEnableRefresh()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isEnableLoadMore()) {
            mRefreshLayout.finishLoadMore();
        }
    }
}
