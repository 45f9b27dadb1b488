/*
 * Gives every screen shared account behaviour built on the default SPUtils store and the IM kit
 * held in MyApplication.mIMKit. hasLogin gates goCharge and openFeedback, and sends the user to
 * LoginActivity when no token is stored. initUser writes the user fields from a login answer, and
 * logout removes them together with the token and restarts from HomeActivity. onLoginIM must run
 * before the IM chat opens, since it creates the kit that openFeedback uses.
 */
package com.jalvelix.app.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWLoginParam;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.jalvelix.app.HomeActivity;
import com.jalvelix.app.MyApplication;
import com.jalvelix.app.R;
import com.jalvelix.app.activity.charge.ChargeNewActivity;
import com.jalvelix.app.activity.login.LoginActivity;
import com.jalvelix.app.pay.Constants;
import com.jalvelix.app.view.CommonTitleBar;

/**
 * Root of every screen: title bar, toasts, and the account helpers. A stored "token" means logged
 * in; the user fields sit beside it in the default SPUtils store.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The user fields written by initUser and removed by logout; a key added here is handled by
     * both.
     */
    private static final String[] USER_KEYS = {"integral", "goddess_num", "balance", "id", "avatar",
            "user_nicename", "signaling_key"};

    protected CommonTitleBar mTitle;
    /**
     * True between onResume and onPause.
     */
    protected boolean active;

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared after super.onPause, so code that checks active treats a paused screen as
        // inactive.
        active = false;
    }

    /**
     * The title's back icon is given this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_left) {
            onBackPressed();
        }
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public boolean hasLogin() {
        return hasLogin(true);
    }

    /**
     * @param toLogin when not logged in, open the login screen for request 9999
     */
    public boolean hasLogin(boolean toLogin) {
        // Only the presence of the "token" key is checked; its value is not examined.
        if (SPUtils.getInstance().contains("token")) {
            return true;
        }
        if (toLogin) {
            // Started for result, so the outcome of the login comes back to this activity's
            // onActivityResult.
            startActivityForResult(new Intent(this, LoginActivity.class), 9999);
        }
        return false;
    }

    public void goCharge() {
        if (hasLogin()) {
            startActivity(new Intent(this, ChargeNewActivity.class));
        }
    }

    /**
     * Feedback is a chat with the feedback account of the IM.
     */
    public void openFeedback() {
        if (hasLogin()) {
            // Called first so that mIMKit exists before getChattingActivityIntent runs; this call
            // does not wait on any login callback.
            onLoginIM();
            startActivity(MyApplication.mIMKit.getChattingActivityIntent(Constants.IM_FEEDBACK_ID, Constants.IM_APP_KEY));
        }
    }

    /**
     * Signs the stored (logged in) user in to the IM once per process.
     */
    public void onLoginIM() {
        // A null kit serves as the "not signed in" mark. logout resets it to null, so the next
        // user signs in again.
        if (MyApplication.mIMKit == null) {
            String id = SPUtils.getInstance().getString("id");
            MyApplication.mIMKit = YWAPI.getIMKitInstance(id, Constants.IM_APP_KEY);
            // The IM login uses the stored id and token. No callback is passed, so the outcome of
            // the login is not reported here.
            MyApplication.mIMKit.getLoginService().login(
                    YWLoginParam.createLoginParam(id, SPUtils.getInstance().getString("token")), null);
        }
    }

    /**
     * Stores the user fields of a login, register or bind answer's data.
     */
    public void initUser(JSONObject data) {
        for (String key : USER_KEYS) {
            // Every key in USER_KEYS is copied, so data is expected to hold all of them.
            SPUtils.getInstance().put(key, data.getString(key));
        }
    }

    /**
     * Forgets the token and the user and starts over at the home screen.
     */
    public void logout() {
        SPUtils.getInstance().remove("token");
        for (String key : USER_KEYS) {
            SPUtils.getInstance().remove(key);
        }
        // not_token_num is not one of USER_KEYS, so it is removed separately.
        SPUtils.getInstance().remove("not_token_num");
        MyApplication.mIMKit = null;
        // All activities are finished before HomeActivity starts, so no screen from the old
        // session stays on the back stack.
        ActivityUtils.finishAllActivities();
        ActivityUtils.startActivity(HomeActivity.class);
    }

    public void showLogoutDialog() {
        new MaterialDialog.Builder(this).content("确定退出登录吗？").positiveText("退出登录").negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only the positive button logs out; the negative button just closes the
                        // dialog.
                        logout();
                    }
                }).show();
    }

    /**
     * Redraws the screen from its data; screens that need it override it.
     */
    public void refreshView() {
    }
}
