/*
 * Signs the user in through WeChat and stores the account data the server returns. Tapping login
 * shows a loading dialog and starts ShareSDK authorization. The listener dismisses the dialog on
 * every outcome; on success it copies the platform's user fields into params and posts the upload
 * through mHandler. The server's reply reaches requestSuccess, which saves the token and profile
 * values to shared preferences and opens HomeActivity. initViews must run before any click,
 * because onClick uses the cb and mPlatForm fields it sets.
 */
package com.jalvelix.app.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.utils.WechatClientNotExistException;
import cn.sharesdk.wechat.utils.WechatTimelineNotSupportedException;

import com.jalvelix.app.HomeActivity;
import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.common.WebviewActivity;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.config.ConfigBean;

import java.util.HashMap;

public class LoginActivity extends BaseProtocolActivity {
    /**
     * Loading-dialog config built once in initViews; each login click shows a new dialog from it.
     */
    ConfigBean cb;
    Platform mPlatForm;
    /**
     * Created when the activity is constructed, so it is bound to that thread's looper and runs
     * the upload there, whatever thread the authorization callback arrives on.
     */
    Handler mHandler = new Handler();
    /**
     * Filled in onComplete and read later by the posted runnable, so the request sends whatever
     * this field holds when the runnable actually runs.
     */
    JSONObject params;

    public LoginActivity() {
        super(R.layout.activity_login);
    }

    @Override
    public void initViews() {
        mPlatForm = ShareSDK.getPlatform(Wechat.NAME);
        cb = StyledDialog.buildLoading().setActivity(this);
    }

    @Override
    public void requestSuccess(String url, int requestCode, JSONObject jsonObject) {
        // Only the user-info upload reply is handled; replies for any other URL are ignored.
        if (url.equals("https://www.app-server.example/Api/SiSi/sendNewOauthUserInfo")) {
            // The token sits at the top level of the reply, while the profile values are nested
            // under data.
            SPUtils.getInstance().put("token",jsonObject.getString("token"));
            JSONObject data = jsonObject.getJSONObject("data");
            SPUtils.getInstance().put("integral",data.getString("integral"));
            SPUtils.getInstance().put("goddess_num",data.getString("goddess_num"));
            SPUtils.getInstance().put("balance",data.getString("balance"));
            SPUtils.getInstance().put("id",data.getString("id"));
            SPUtils.getInstance().put("avatar",data.getString("avatar"));
            SPUtils.getInstance().put("user_nicename",data.getString("user_nicename"));
            SPUtils.getInstance().put("signaling_key",data.getString("signaling_key"));
            // These three flags are set to "1" on every successful login, overwriting any values
            // stored earlier.
            SPUtils.getInstance().put("bgm","1");
            SPUtils.getInstance().put("yinxiao","1");
            SPUtils.getInstance().put("zhengdong","1");
            ActivityUtils.startActivity(HomeActivity.class);
            // Finishing removes the login screen, so going back from HomeActivity does not return
            // here.
            finish();
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_xieyi})
    @Override
    public void onClick(View view) {
        // The base class sees the click first, so its handling runs before the login or agreement
        // branch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_login:
                // Kept in the inherited loadingDialog so that each listener callback can dismiss
                // it.
                loadingDialog = cb.show();
                // The listener is attached before authorize is called, so every result of this
                // attempt reaches mPlatListener.
                mPlatForm.setPlatformActionListener(mPlatListener);
                mPlatForm.authorize();
                break;
            case R.id.tv_xieyi:
                Bundle bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.xieyi));
                // WebviewActivity receives the page title under the key title and the page address
                // under the key jump.
                bundle.putString("jump", Api.URL_USER_AGREEMENT);
                ActivityUtils.startActivity(bundle, WebviewActivity.class);
                break;
            default:
                break;
        }
    }

    private PlatformActionListener mPlatListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // Success, error and cancel all dismiss the dialog first, ending the spinner that the
            // login click opened.
            loadingDialog.dismiss();
            PlatformDb platDB = platform.getDb();//获取数据库臨時存儲對象
            String nickName = platDB.getUserName(); //获取平台授权用户名字
            String iconURL = platDB.getUserIcon(); //获取用户头像
            String openId = platDB.getUserId();//获取用户唯一标识
            String token = platDB.getToken();
            // Concatenating with "" turns the numeric expiry time into its decimal string form.
            String expiresDate = platDB.getExpiresTime() + "";
            params = new JSONObject();
            params.put("name", nickName);
            params.put("from", "Wechat");
            params.put("head_img", iconURL);
            params.put("openid", openId);
            params.put("access_token", token);
            params.put("expires_date", expiresDate);
            params.put("qudao", Api.CHANNEL);
            // Message.obtain with a Runnable sets the runnable as the message's callback, so
            // sendToTarget runs it on mHandler's thread rather than inside this callback.
            Message msg = Message.obtain(mHandler, new Runnable() {
                @Override
                public void run() {
                    Api.excutePost("https://www.app-server.example/Api/SiSi/sendNewOauthUserInfo", LoginActivity.this, params, LoginActivity.this);

                }
            });
            msg.sendToTarget();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            loadingDialog.dismiss();
            String message = "";
            // Both exception types produce the same message; any other throwable leaves it as the
            // empty string before the toast is shown.
            if(throwable instanceof WechatClientNotExistException){
                message = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
            }
            else if (throwable instanceof WechatTimelineNotSupportedException)
            {
                message = "目前您的微信版本过低或未安装微信，需要安装微信才能使用";
            }
            ToastUtils.showShort(message);
            // The stack trace is printed for every error, including the two recognised types.
            throwable.printStackTrace();
        }

        @Override
        public void onCancel(Platform platform, int i) {
            // A cancelled authorization only closes the dialog; no request is sent and the user
            // stays on this screen.
            loadingDialog.dismiss();
        }
    };
}
