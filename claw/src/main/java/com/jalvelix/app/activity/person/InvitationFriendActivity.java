/*
 * Shows the invite screen and fills it from two server replies. On start it sends two requests
 * through Api.excutePost: one for the user's invite code, carrying the stored token, and one for
 * the invite rules. requestSuccess tells the two replies apart by URL and fills the code label and
 * the rules text. Each of the four share rows opens a one-key share sheet for one fixed platform,
 * with an image URL that carries the shown code. The code row copies the code to the clipboard
 * once it has loaded, and the title bar's right text opens RecordInvitationActivity.
 */
package com.jalvelix.app.activity.person;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.model.person.InviteCodeModel;
import com.jalvelix.app.model.person.InviteRulesModel;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * 邀请好友
 */
public class InvitationFriendActivity extends BaseProtocolActivity {

    @BindView(R.id.ll_share_qq)
    View mLlShareQq;
    @BindView(R.id.ll_share_qqzone)
    View mLlShareQqzone;
    @BindView(R.id.ll_share_wechat)
    View mLlShareWechat;
    @BindView(R.id.ll_share_circle)
    View mLlShareCircle;
    @BindView(R.id.tv_invite_rules)
    TextView mTvInviteRules;
    @BindView(R.id.tv_invitation)
    TextView mTvInvitation;

    /**
     * Both stay null until their reply is parsed; onClick checks inviteCode before copying it.
     */
    private InviteRulesModel inviteRules;
    private InviteCodeModel inviteCode;

    public InvitationFriendActivity() {
        super(R.layout.act_invitation_friend);
    }

    @Override
    public void requestSuccess(String url, int id, JSONObject object) {
        // Both replies come through this one callback, so the URL is the only thing that tells
        // them apart; these strings must match the ones passed in getData exactly.
        if("https://www.app.example/Api/User/getInviteConfig".equals(url)) {
            inviteRules = new Gson().fromJson(object.getString("data"), new TypeToken<InviteRulesModel>() {
            }.getType());
            // The four numbered rules are built from the config values. For example, give_balance
            // 5, give_balance_point 10 and people_num_max 20 show 5 coins in rule 1, 10% in rule 2
            // and a cap of 20 friends in rule 4.
            mTvInviteRules.setText("1.每邀请1个新人，成功注册后奖励邀请者" + inviteRules.getGive_balance() + "金币；\n" +
                    "2.邀请者可以享受被邀请者" + inviteRules.getFirst_recharge_end_time() + "天内进行首次充值" +
                    "" + inviteRules.getGive_balance_point() + "%的提成；（仅首次充值）\n" +
                    "3.被邀请者在注册时需输入邀请码方算正式被邀请关系；\n" +
                    "4.每个用户最多邀请" + inviteRules.getPeople_num_max() + "位好友；");
        } else if("https://www.app.example/Api/User/getInviteCode".equals(url)) {
            inviteCode= new Gson().fromJson(object.getString("data"), new TypeToken<InviteCodeModel>() {
            }.getType());
            mTvInvitation.setText(inviteCode.getInvite_code());
        }
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("邀请好友");
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setRightText("我的好友", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(RecordInvitationActivity.class);
            }
        });
        mTitle.getRightText().setTextColor(getResources().getColor(R.color.colorText1));

        getData();
    }

    private void getData() {
        // Adds one false entry to loadingRequests for each of the two requests sent below; keep
        // the count in step if a request is added or removed.
        loadingRequests.add(false);
        loadingRequests.add(false);
        showDialog();

        HashMap<String, Object> requestParam = new HashMap<>();
        // Only the invite-code request carries the stored token; the config request is sent with
        // no parameters.
        requestParam.put("token", SPUtils.getInstance().getString("token"));
        Api.excutePost("https://www.app.example/Api/User/getInviteCode", InvitationFriendActivity.this, requestParam, this);
        Api.excutePost("https://www.app.example/Api/User/getInviteConfig", InvitationFriendActivity.this, this);
    }


    @Override
    @OnClick({R.id.ll_share_qq, R.id.ll_share_qqzone, R.id.ll_share_wechat, R.id.ll_share_circle, R.id.ll_invitation})
    public void onClick(View v) {
        // The title bar's left icon was given this activity as its listener, so its taps also
        // arrive here; they fall to the default branch, and only super.onClick acts on them.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_share_qq:
                showShare(QQ.NAME);
                break;
            case R.id.ll_share_qqzone:
                showShare(QZone.NAME);
                break;
            case R.id.ll_share_wechat:
                showShare(Wechat.NAME);
                break;
            case R.id.ll_share_circle:
                showShare(WechatMoments.NAME);
                break;
            case R.id.ll_invitation:
                // Before the invite code has arrived there is nothing to copy.
                if (inviteCode == null) {
                    break;
                }
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip holds the code from inviteCode, the same value that requestSuccess put
                // in the label.
                ClipData clip = ClipData.newPlainText("Label", inviteCode.getInvite_code());
                cmb.setPrimaryClip(clip);
                toast("邀请码已复制");
                break;
            default:
                break;
        }
    }

    /**
     * platform is a share platform name constant such as QQ.NAME, not display text. The QR image URL
     * takes the code from mTvInvitation, so it matches what is shown.
     */
    public void showShare(String platform) {
        OnekeyShare oks = new OnekeyShare();
        oks.setImageUrl("https://www.app.example//api/account/invate_qr?invate_code=" + mTvInvitation.getText().toString());
        // The sheet is limited to the one platform that onClick chose for the tapped row.
        oks.setPlatform(platform);
        oks.show(this);
    }

}
