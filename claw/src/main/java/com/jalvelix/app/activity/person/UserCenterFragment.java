/*
 * Shows the profile screen: nickname, ID, avatar, balance, goddess count, integral and wqnum
 * count, plus links to records, settings and service screens. The data goes one way: getUserInfo
 * posts the stored token and id, requestSuccess writes the returned fields into SPUtils
 * preferences, and initData always renders from those preferences. This means the preferences are
 * the shared state; other screens, such as UpdateUserNameActivity, read the same keys. A refetch
 * happens on pull-to-refresh, whenever the fragment becomes visible again while logged in, and on
 * a RESULT_OK return from the edit screens. requestFinished stops the refresh spinner.
 */
package com.jalvelix.app.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvelix.app.HomeActivity;
import com.jalvelix.app.R;
import com.jalvelix.app.activity.RecordCoinListActivity;
import com.jalvelix.app.activity.SettingActivity;
import com.jalvelix.app.activity.ShouhuoActivity;
import com.jalvelix.app.activity.goods.WeiQuListNewActivity;
import com.jalvelix.app.activity.integral.IntegralActivity;
import com.jalvelix.app.activity.lucky.RecordLuckyGoddessListActivity;
import com.jalvelix.app.activity.play.RecordZhuaListActivity;
import com.jalvelix.app.activity.quiz.RecordQuizListActivity;
import com.jalvelix.app.activity.service.CustomerServiceActivity;
import com.jalvelix.app.base.BaseActivity;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.common.GlideCircleTransform;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

public class UserCenterFragment extends BaseProtocolFragment implements View.OnClickListener{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_user_balance)
    TextView mTvUserBalance;
    @BindView(R.id.tv_user_goddess)
    TextView mTvUserGoddess;
    @BindView(R.id.tv_user_integral)
    TextView mTvUserIntegral;
    @BindView(R.id.user_avatar)
    ImageView mUserAvatar;
    @BindView(R.id.user_name)
    TextView mUserName;//用户名称
    @BindView(R.id.user_id)
    TextView mUserId;//用户ID
    @BindView(R.id.tv_user_wqnum)
    TextView mUserWqnum;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBaseActivity.hasLogin();
        initViews();
    }

    public void initViews(){
        // Pull-to-refresh always goes to the server; the spinner stops in requestFinished.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getUserInfo();
            }
        });

        // When logged in, the first render waits for the server response; otherwise only the
        // stored values (or "0" placeholders) are shown.
        if (mBaseActivity.hasLogin(false)) {//判断本地是否有用用的用户信息
            getUserInfo();
        }else {
            initData();
        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_usercenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again while logged in, a loading dialog appears and the
        // profile is fetched again.
        if (!hidden && mBaseActivity.hasLogin()) {
            mBaseActivity.loadingRequests.add(false);
            mBaseActivity.showDialog();
            getUserInfo();
        }
    }

    @Override
    public void requestSuccess(String requestUrl, int statusCode, JSONObject returnData) {
        if (requestUrl.equals("https://www.app.example/Api/SiSi/getUserInfo")){//通过userid获取用户详细信息
            // Every field is stored as a string under its own key, so initData and other screens
            // read the latest values.
            JSONObject jsonObject = returnData.getJSONObject("data");
            SPUtils.getInstance().put("integral", jsonObject.getString("integral"));
            SPUtils.getInstance().put("goddess_num", jsonObject.getString("goddess_num"));
            SPUtils.getInstance().put("balance", jsonObject.getString("balance"));
            SPUtils.getInstance().put("id", jsonObject.getString("id"));
            SPUtils.getInstance().put("avatar", jsonObject.getString("avatar"));
            SPUtils.getInstance().put("user_nicename", jsonObject.getString("user_nicename"));
            SPUtils.getInstance().put("signaling_key", jsonObject.getString("signaling_key"));
            SPUtils.getInstance().put("not_token_num", jsonObject.getString("not_token_num"));
            // Rendering happens only after all keys are written, so the UI reflects this response.
            initData();
        }else if (requestUrl.equals("https://www.app.example//Api/SiSi/login")){
            // A login response leads straight to a profile fetch.
            getUserInfo();
        }
    }

    /**
     * 根据用户ID从服务器拉取获取userInfo
     */
    private void getUserInfo(){
        JSONObject param = new JSONObject();
        // Both values come from preferences; the id was saved by an earlier getUserInfo response.
        param.put("token", SPUtils.getInstance().getString("token"));
        param.put("id", SPUtils.getInstance().getString("id"));
        // The host activity is passed as context and as the callback.
        Api.excutePost("https://www.app.example/Api/SiSi/getUserInfo", mBaseActivity,param,mBaseActivity);
    }

    /**
     * 初始化UI
     */
    private void initData(){
        String notTokenNum = SPUtils.getInstance().getString("not_token_num");
        String balance = SPUtils.getInstance().getString("balance");
        String goddess_num = SPUtils.getInstance().getString("goddess_num");
        String integral = SPUtils.getInstance().getString("integral");
        // A stored empty string is shown as "0"; for example, balance "" shows "0", while "12.5"
        // shows "12.5". The nickname gets no such default.
        mUserWqnum.setText(notTokenNum.isEmpty() ? "0" : notTokenNum);
        mUserName.setText(SPUtils.getInstance().getString("user_nicename"));
        mTvUserGoddess.setText(goddess_num.isEmpty() ? "0" : goddess_num);
        mTvUserBalance.setText(balance.isEmpty() ? "0" : balance);
        mTvUserIntegral.setText(integral.isEmpty() ? "0" : integral);
        // The avatar URL from preferences is cropped to a circle, and the app logo is used if
        // loading fails.
        Glide.with(this)
                .load(SPUtils.getInstance().getString("avatar"))
                .error(R.mipmap.logo)
                .transform(new GlideCircleTransform(mBaseActivity))
                .into(mUserAvatar);
        mUserId.setText("ID:" + SPUtils.getInstance().getString("id"));
    }

    /**
     * Both codes lead to the same refetch in onActivityResult.
     */
    private static final int REQUEST_UPDATE_USER_NAME = 1;
    private static final int REQUEST_UPDATE_USER_IMAGE = 2;
    @Override
    @Optional
    @OnClick({R.id.ll_user_balance, R.id.ll_user_goddess,R.id.ll_user_integral, R.id.user_avatar,R.id.ll_shou_huo
            ,R.id.ll_invitation, R.id.user_name,R.id.ll_user_wqnum,R.id.ll_user_head_menu1,R.id.ll_user_head_menu2
            ,R.id.ll_user_head_menu3,R.id.ll_user_head_menu4,R.id.ll_customer_service,R.id.ll_feedback,R.id.ll_setting})
    public void onClick(View view) {
        // Most branches log an analytics event before opening the target screen.
        switch (view.getId()) {
            case R.id.user_avatar:
                startActivityForResult(new Intent(mBaseActivity, UpdateUserImageActivity.class), REQUEST_UPDATE_USER_IMAGE);
                break;
            case R.id.user_name:
                startActivityForResult(new Intent(mBaseActivity, UpdateUserNameActivity.class), REQUEST_UPDATE_USER_NAME);
                break;
            case R.id.ll_user_wqnum://娃趣
                MobclickAgent.onEvent(mBaseActivity, "goWaWa");
                ActivityUtils.startActivity(WeiQuListNewActivity.class);
                break;
            case R.id.ll_user_head_menu1://充值明细
                MobclickAgent.onEvent(mBaseActivity, "coinRecord");
                ActivityUtils.startActivity(RecordCoinListActivity.class);
                break;
            case R.id.ll_user_head_menu2://竞猜记录
                MobclickAgent.onEvent(mBaseActivity, "click_my_record_quiz");
                ActivityUtils.startActivity(RecordQuizListActivity.class);
                break;
            case R.id.ll_user_head_menu3://许愿记录
                MobclickAgent.onEvent(mBaseActivity, "click_my_record_lucky");
                ActivityUtils.startActivity(RecordLuckyGoddessListActivity.class);
                break;
            case R.id.ll_user_head_menu4://抓取记录
                MobclickAgent.onEvent(mBaseActivity, "zhuaRecord");
                ActivityUtils.startActivity(RecordZhuaListActivity.class);
                break;
            case R.id.ll_user_balance:
                MobclickAgent.onEvent(mBaseActivity, "click_my_user_balance");
                ((BaseActivity)getActivity()).goCharge();
                break;
            case R.id.ll_user_goddess:
                // Inside HomeActivity, this switches in place. Elsewhere it clears the activity
                // stack and restarts HomeActivity with "data" set to "3".
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) mBaseActivity).goToLucky();
                } else {
                    Bundle page = new Bundle();
                    page.putString("data", "3");
                    ActivityUtils.finishAllActivities();
                    ActivityUtils.startActivity(page, HomeActivity.class);
                }
                break;
            case R.id.ll_user_integral:
                // The integral screen opens only for a logged-in user; the same check guards
                // settings below.
                if (mBaseActivity.hasLogin()) {
                    MobclickAgent.onEvent(mBaseActivity, "click_my_user_integral");
                    ActivityUtils.startActivity(IntegralActivity.class);
                }
                break;
            case R.id.ll_shou_huo://收货地址管理
                MobclickAgent.onEvent(getActivity(), "shouHuo");
                ActivityUtils.startActivity(ShouhuoActivity.class);
                break;
            case R.id.ll_invitation://分享有礼
                ActivityUtils.startActivity(InvitationFriendActivity.class);
                break;
            case R.id.ll_customer_service:
                // Inside HomeActivity this switches to its service view; elsewhere it opens a
                // separate CustomerServiceActivity.
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) mBaseActivity).goToService();
                } else {
                    ActivityUtils.startActivity(CustomerServiceActivity.class);
                }
                break;
            case R.id.ll_feedback://意见反馈
                ((BaseActivity)getActivity()).openFeedback();
                break;
            case R.id.ll_setting://设置
                MobclickAgent.onEvent(getActivity(), "setCenter");
                if (mBaseActivity.hasLogin()) {
                    Intent intent = new Intent(mBaseActivity, SettingActivity.class);
                    // Settings reuses the nickname request code, so RESULT_OK from settings also
                    // triggers a refetch.
                    startActivityForResult(intent,REQUEST_UPDATE_USER_NAME);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns leave the screen as it is.
        if (resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case REQUEST_UPDATE_USER_IMAGE:
                case REQUEST_UPDATE_USER_NAME:
                    getUserInfo();
                    break;
                // This code re-renders from the stored preferences without a network call.
                case 9999:

                    initData();
                    break;
            }
        }
    }

    @Override
    public void requestFinished(String requestUrl) {
        super.requestFinished(requestUrl);
        // The view can already be unbound (null) when a late response finishes, so the check
        // prevents a crash.
        if (mRefreshLayout != null) {
            // Only the enabled states are finished; this screen sets up only a refresh listener.
            if (mRefreshLayout.isEnableRefresh()) {
                mRefreshLayout.finishRefresh();
            }
            if (mRefreshLayout.isEnableLoadMore()) {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

}
