/*
 * Settings screen that keeps three on/off switches in shared preferences, shows the installed
 * version, and offers help, feedback, logout and an update check. initViews restores the switches
 * from stored "1"/"0" strings before attaching the change listener. onCheckedChanged then writes
 * each change back under its key. checkUpdate posts the version name, and requestSuccess opens an
 * upgrade dialog only when the reply names a package URL. requestFailure shows the server message,
 * logging out first on code 504.
 */
package com.jalvelix.app.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.common.WebviewActivity;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

public class SettingActivity extends BaseProtocolActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.checkbox_bgm)
    CheckBox mCheckBoxBgm;
    @BindView(R.id.checkbox_yinxiao)
    CheckBox mCheckYinXiao;
    @BindView(R.id.checkbox_zhengdong)
    CheckBox mCheckZhengDong;
    /**
     * Preference keys for the three switches; each stored value is the string "1" for on or "0"
     * for off.
     */
    public static final String SETTING_BGM = "bgm";
    public static final String SETTING_YINXIAO = "yinxiao";
    public static final String SETTING_ZHENGDONG = "zhengdong";
    private String token;
    /**
     * Starts as "" and keeps that value when the package lookup throws, so checkUpdate then sends
     * an empty version.
     */
    private String versionName = "";

    public SettingActivity() {
        super(R.layout.activity_setting);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("设置");
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);

        token = SPUtils.getInstance().getString("token");
        // Only the exact string "1" counts as on; a missing key or "0" leaves the box unchecked.
        if ("1".equals(SPUtils.getInstance().getString(SETTING_BGM))) {
            mCheckBoxBgm.setChecked(true);
        } else {
            mCheckBoxBgm.setChecked(false);
        }
        if ("1".equals(SPUtils.getInstance().getString(SETTING_YINXIAO))) {
            mCheckYinXiao.setChecked(true);
        } else {
            mCheckYinXiao.setChecked(false);
        }
        if ("1".equals(SPUtils.getInstance().getString(SETTING_ZHENGDONG))) {
            mCheckZhengDong.setChecked(true);
        } else {
            mCheckZhengDong.setChecked(false);
        }
        // Listeners are attached after the initial setChecked calls, so restoring state does not
        // fire onCheckedChanged and write the same values back.
        mCheckBoxBgm.setOnCheckedChangeListener(this);
        mCheckYinXiao.setOnCheckedChangeListener(this);
        mCheckZhengDong.setOnCheckedChangeListener(this);

        try {
            // versionName stays "" if the lookup fails. The label keeps its layout text when the
            // name is null or empty.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            if (versionName != null && !versionName.isEmpty()) {
                mTvVersion.setText("检查更新（当前版本" + versionName + "）");
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the confirmation dialog; this is separate from the no-argument logout() that
     * requestFailure calls on code 504.
     */
    public void logout(View v) {
        showLogoutDialog();
    }

    public void gamehelp(View v) {
        MobclickAgent.onEvent(this, "gamehelp");
        Bundle args = new Bundle();
        args.putString("title", getResources().getString(R.string.set_helps));
        // The help page URL is Api.HELP_URL with the stored token appended as an extra query
        // parameter.
        args.putString("jump", Api.HELP_URL + "&token=" + SPUtils.getInstance().getString("token"));
        ActivityUtils.startActivity(args, WebviewActivity.class);
    }

    public void feedback(View v) {
        openFeedback();
    }

    /**
     * The reply is handled in requestSuccess, which decides whether to offer an upgrade.
     */
    public void checkUpdate(View v) {
        MobclickAgent.onEvent(this, "checkUpdate");
        JSONObject params = new JSONObject();
        params.put("ver_num", versionName);
        Api.excutePost("https://www.api.example/Api/SiSi/checkAndroidVer", this, params, this);
    }

    /**
     * Shows a two-button dialog; only the positive button has a callback, which hands packageUrl
     * to an app that can view it through ACTION_VIEW.
     */
    private void checkUpgrade(final String packageUrl, String upgradeDes) {
        new MaterialDialog.Builder(this).title(R.string.set_update)
                .content(upgradeDes)
                .positiveText(R.string.agree)
                .negativeText(R.string.disagree)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(packageUrl));
                        startActivity(intent);
                    }
                })
                .show();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box writes to its own key; a view id not listed here is ignored.
        switch (buttonView.getId()) {
            case R.id.checkbox_bgm:
                SPUtils.getInstance().put(SETTING_BGM, isChecked ? "1" : "0");
                break;
            case R.id.checkbox_yinxiao:
                SPUtils.getInstance().put(SETTING_YINXIAO, isChecked ? "1" : "0");
                break;
            case R.id.checkbox_zhengdong:
                SPUtils.getInstance().put(SETTING_ZHENGDONG, isChecked ? "1" : "0");
                break;
        }
    }

    @Override
    public void requestSuccess(String url, int requestCode, JSONObject response_obj) {
        if (url.equals("https://www.api.example/Api/SiSi/checkAndroidVer")) {
            JSONObject object = response_obj.getJSONObject("data");
            // An empty or missing "package" in the reply's "data" object means no update, so no
            // dialog appears.
            if (!StringUtils.isEmpty(object.getString("package"))) {
                checkUpgrade(object.getString("package"), object.getString("description"));
            }
        }
    }

    @Override
    public void requestFailure(String url, int code, String message) {
        // Code 504 also logs the user out through the inherited logout(); the message toast
        // appears for every failure code.
        if (code == 504) {
            logout();
        }
        toast(message);
    }
}
