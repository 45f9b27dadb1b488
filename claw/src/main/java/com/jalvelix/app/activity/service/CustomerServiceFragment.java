/*
 * Shows the customer-service contact screen. When its view is created it hides the service-time
 * label, shows the host's progress dialog and posts a request for the contact data, passing the
 * host activity as the callback, so the answer reaches this fragment's requestSuccess only through
 * the activity forwarding it. The response fills the contact fields and the time label. The
 * contact rows then open one shared confirmation dialog whose button copies the account and
 * launches the matching app or the dialer, while the complaint and help rows hand off to the host
 * activity and a web page.
 */
package com.jalvelix.app.activity.service;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolFragment;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.common.WebviewActivity;
import com.jalvelix.app.dialog.CustomerServiceDialog;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;

public class CustomerServiceFragment extends BaseProtocolFragment implements View.OnClickListener {

    /**
     * String.format puts the account into %s, so qq "12345" yields uin=12345 in the link opened by
     * openQQ.
     */
    final String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=%s&version=1";
    /**
     * Contact details from the last response; each stays null until the data arrives, and while it
     * is null its row ignores clicks.
     */
    private String qq;
    private String weixin;
    private String phone;
    private String job_time;
    /**
     * Built on the first contact click and reused afterwards, so all three contact rows share this
     * single dialog.
     */
    private CustomerServiceDialog dialog;

    @BindView(R.id.tv_service_time)
    TextView mTvServiceTime;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_customer_service;
    }


    public void initViews() {
        // Stays hidden unless a response brings a non-empty service time.
        mTvServiceTime.setVisibility(View.GONE);
        mBaseActivity.showDialog();
        // The host activity is both the context and the callback, so success and finish events
        // reach this fragment only because the activity passes them on.
        Api.excutePost("https://service.example//Api/SiSi/getKefuDatas", mBaseActivity, mBaseActivity);
    }


    @Override
    public void requestSuccess(String url, int code, JSONObject json) {
        if ("https://service.example//Api/SiSi/getKefuDatas".equals(url)) {
            // A field absent from the data object reads as null, which leaves its row inert; a
            // present but empty job_time keeps the label hidden.
            JSONObject data = json.getJSONObject("data");
            job_time = data.getString("job_time");
            qq = data.getString("qq");
            weixin = data.getString("weixin");
            phone = data.getString("phone");
            if (job_time != null && !job_time.isEmpty()) {
                mTvServiceTime.setVisibility(View.VISIBLE);
                mTvServiceTime.setText(job_time);
            }
        }
    }

    @Override
    @OnClick({R.id.ll_qq, R.id.ll_wx, R.id.ll_phone, R.id.ll_complaint, R.id.ll_problems})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_qq:// QQ
                // The contact rows wait for the service data.
                if (qq == null) break;
                // The confirm button runs openQQ and then closes the dialog; the cancel button was
                // given no listener.
                showDialog("客服QQ\"" + qq + "\"复制成功\n打开QQ搜索进入，即可咨询", "打开QQ", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openQQ();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_wx:// weixin
                if (weixin == null) break;
                showDialog("客服微信\"" + weixin + "\"复制成功\n打开微信搜索进入，即可咨询", "打开微信", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWX();
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_phone:// phone
                if (phone == null) break;
                showDialog("拨打客服电话:" + phone, "拨打电话", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.ll_complaint:// 投诉建议
                mBaseActivity.openFeedback();
                break;
            case R.id.ll_problems:// 常见问题
                Bundle bundle = new Bundle();
                bundle.putString("title", getResources().getString(R.string.set_helps));
                // The stored session token is appended with "&", so Api.HELP_URL must already carry
                // a query string.
                bundle.putString("jump", Api.HELP_URL + "&token=" + SPUtils.getInstance().getString("token"));
                ActivityUtils.startActivity(bundle, WebviewActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the com.tencent.mobileqq package first and com.tencent.qqlite second. If either is
     * installed it puts qq on the clipboard and opens the formatted deep link; if neither is, it
     * only shows a toast.
     */
    private void openQQ() {
        if (checkApkExist(mBaseActivity, "com.tencent.mobileqq")) {
            ClipboardManager cmb = (ClipboardManager) mBaseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", qq);
            cmb.setPrimaryClip(clip);
            Intent intent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(String.format(qqUrl, qq)));
            startActivity(intent);
        } else {
            if (checkApkExist(mBaseActivity, "com.tencent.qqlite")) {
                ClipboardManager cmb = (ClipboardManager) mBaseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", qq);
                cmb.setPrimaryClip(clip);
                Intent intent = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(String.format(qqUrl, qq)));
                startActivity(intent);
            } else {
                toast("本机未安装QQ应用");
            }
        }
    }


    /**
     * Copies the account to the clipboard, then starts the app's launcher screen through an
     * explicit component with ACTION_MAIN and the launcher category. No chat is opened, so the
     * user must find the account from the clipboard.
     */
    private void openWX() {
        if (checkApkExist(mBaseActivity, "com.tencent.mm")) {
            ClipboardManager cmb = (ClipboardManager) mBaseActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", weixin);
            cmb.setPrimaryClip(clip);
            Intent it = new Intent();
            ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            it.setAction(Intent.ACTION_MAIN);
            it.addCategory(Intent.CATEGORY_LAUNCHER);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            it.setComponent(cn);
            startActivity(it);
        } else {
            toast("本机未安装微信应用");
        }
    }


    /**
     * 检测该包名所对应的应用是否存在
     */
    public boolean checkApkExist(Context context, String packageName) {
        // Null or empty names count as not installed, without asking the package manager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which the
            // catch turns into false. GET_UNINSTALLED_PACKAGES also lets it match a package that
            // was uninstalled with its data kept.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * On reuse only the message and the confirm button change; the cancel button keeps the label
     * and the null listener it was given at creation.
     */
    public void showDialog(String info, String sure, View.OnClickListener btnOk2Listener) {
        if (dialog == null) {
            dialog = new CustomerServiceDialog(mBaseActivity, info, "取消", null, sure, btnOk2Listener);
        } else {
            dialog.setInfo(info);
            dialog.setBtnOk2(sure, btnOk2Listener);
        }
        dialog.show();
    }
}
