/*
 * Links the signed-in account to a Sina Weibo, QQ or WeChat login, or lets the user skip. A button
 * click shows a loading dialog, registers that platform's listener and starts ShareSDK
 * authorization. On completion, loginThird reads the platform's stored credentials, builds params
 * and posts bindOauthUserInfo through mHandler. Error and cancel callbacks close the dialog, and
 * errors also show a toast. RESULT_OK is set as soon as the screen opens, so every exit reports
 * success to the caller; requestSuccess also finishes after a bind and toggles a promotional
 * image.
 */
package com.jalvelix.app.activity.login;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.config.ConfigBean;

import java.util.HashMap;

public class BindUserActivity extends BaseProtocolActivity {

    /**
     * Body of the latest bind request. It is rebuilt on every loginThird call and read later, when
     * the posted Runnable runs.
     */
    JSONObject params;
    /**
     * Built once in initViews and used to create loadingDialog on the first platform click.
     */
    ConfigBean loadingConfig;

    @BindView(R.id.iv_bind_img)
    ImageView mIvBindImg;

    public BindUserActivity() {
        super(R.layout.act_bind_user);
    }

    Platform mSinaWeiboPlatForm, mWeChatPlatForm, mQQPlatForm;//第三方登录对象

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setTitle("绑定账号");
        mWeChatPlatForm = ShareSDK.getPlatform(Wechat.NAME);
        mQQPlatForm = ShareSDK.getPlatform(QQ.NAME);
        mSinaWeiboPlatForm = ShareSDK.getPlatform(SinaWeibo.NAME);
        loadingConfig = StyledDialog.buildLoading()
                .setActivity(this);
        // Set up front so that leaving by any route still returns RESULT_OK.
        setResult(RESULT_OK);
        Api.excutePost("https://www.app.example//Api/SiSi/getBindInGoldAd", this, this);
    }

    private PlatformActionListener mSinaWeiboPlatListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Shows the platform's own error text.
            ToastUtils.showShort(throwable.getLocalizedMessage());
            throwable.printStackTrace();
        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> map) {
            loginThird(platform, "SinaWeibo");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    private PlatformActionListener mQQPlatListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            ToastUtils.showShort(throwable.getLocalizedMessage());
            throwable.printStackTrace();
        }

        @Override
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> map) {
            loginThird(platform, "qq");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    };

    private PlatformActionListener mWeChatPlatListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            String error = "";
            // Only these two WeChat exceptions get a message; any other error shows an empty
            // toast.
            if (throwable instanceof WechatClientNotExistException
                    || throwable instanceof WechatTimelineNotSupportedException) {
                error = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
            }
            ToastUtils.showShort(error);
            throwable.printStackTrace();
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> map) {
            loginThird(platform, "wechat");
        }

        @Override
        public void onCancel(Platform platform, int action) {
            // Cancel only closes the dialog, so the user stays on this screen and can choose
            // again.
            loadingDialog.dismiss();
        }
    };

    /**
     * Created along with the activity, so runnables posted to it run on the thread that
     * constructed the activity.
     */
    Handler mHandler = new Handler();

    private void loginThird(Platform platform, String type) {
        PlatformDb db = platform.getDb();
        String name = db.getUserName();
        String iconUrl = db.getUserIcon();
        String openid = db.getUserId();
        String token = db.getToken();
        // The expiry value is turned into a string by concatenation; for example, 7200 becomes
        // "7200".
        String expires_date = db.getExpiresTime() + "";
        params = new JSONObject();
        params.put("name", name);
        params.put("from", type);
        params.put("head_img", iconUrl);
        params.put("openid", openid);
        params.put("access_token", token);
        params.put("expires_date", expires_date);
        params.put("qudao", Api.CHANNEL);
        // bind_uid is the stored user id, or "0" when none has been saved.
        params.put("bind_uid", SPUtils.getInstance().getString("id", "0"));
        // The request goes through mHandler instead of being made inside the callback, so it runs
        // on the handler's thread whatever thread delivered onComplete.
        Message.obtain(mHandler, new Runnable() {
            @Override
            public void run() {
                Api.excutePost("https://www.app.example//Api/SiSi/bindOauthUserInfo", BindUserActivity.this, params, BindUserActivity.this);
            }
        }).sendToTarget();
    }

    @Override
    @OnClick({R.id.btn_login_sina_weibo, R.id.btn_login_qq,
            R.id.btn_login_wx, R.id.btn_not_bind})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login_sina_weibo:
                // The dialog is created on the first click and reused afterwards.
                if (loadingDialog == null) {
                    loadingDialog = loadingConfig.show();
                } else {
                    loadingDialog.show();
                }
                // The listener is set before authorize so that the result reaches this platform's
                // handler.
                mSinaWeiboPlatForm.setPlatformActionListener(mSinaWeiboPlatListener);
                mSinaWeiboPlatForm.authorize();
                break;
            case R.id.btn_login_qq:
                if (loadingDialog == null) {
                    loadingDialog = loadingConfig.show();
                } else {
                    loadingDialog.show();
                }
                mQQPlatForm.setPlatformActionListener(mQQPlatListener);
                mQQPlatForm.authorize();
                break;
            case R.id.btn_login_wx:
                if (loadingDialog == null) {
                    loadingDialog = loadingConfig.show();
                } else {
                    loadingDialog.show();
                }
                mWeChatPlatForm.setPlatformActionListener(mWeChatPlatListener);
                mWeChatPlatForm.authorize();
                break;
            case R.id.btn_not_bind:
                // Skipping closes the screen with the same RESULT_OK as a successful bind.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSuccess(String url, int code, JSONObject result) {
        // Replies are matched by exact endpoint string; any other URL is ignored.
        if (url.equals("https://www.app.example//Api/SiSi/bindOauthUserInfo")) {
            setResult(RESULT_OK);
            finish();
        } else if (url.equals("https://www.app.example//Api/SiSi/getBindInGoldAd")) {
            // Reads bindWeixinGold, where the phone screen reads bindMobileGold; a null or empty
            // value hides the image.
            String img = result.getJSONObject("data").getString("bindWeixinGold");
            if (img == null || img.isEmpty()) {
                mIvBindImg.setVisibility(View.GONE);
            } else {
                mIvBindImg.setVisibility(View.VISIBLE);
                Glide.with(this).load(img).diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvBindImg);
            }
        }
    }
}
