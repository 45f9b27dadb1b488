/*
 * Runs the phone registration screen: a mobile number enables a countdown button that requests an
 * SMS code, and the login button posts the number, both passwords, the invite code and the SMS
 * code. Server replies come back through requestSuccess, dispatched by request URL. A successful
 * registration stores the token, hands the user data to initUser and opens BindUserActivity for a
 * result. Only when that activity returns RESULT_OK does this screen report RESULT_OK and close,
 * so the caller sees success only after binding finishes.
 */
package com.jalvelix.app.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.view.CommonTitleBar;
import com.jalvelix.app.view.CountDownButton;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;

public class RegisterActivity extends BaseProtocolActivity {
    @BindView(R.id.cd_btn)
    CountDownButton cd_btn;
    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_user_pwd)
    EditText mEtUserPwd;
    @BindView(R.id.et_user_repwd)
    EditText mEtUserRepwd;
    @BindView(R.id.et_invitation)
    EditText mEtInvitation;
    /**
     * Request code used to recognise the BindUserActivity result in onActivityResult.
     */
    private static final int REQUEST_BIND_USER = 1;

    public RegisterActivity() {
        // The layout id is handed to the base class, which owns inflating the screen.
        super(R.layout.act_register);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setTitle("注册账号");
        // Every edit of the number re-runs checkPhone, so the code button follows the field's
        // validity as the user types.
        mEtUserName.addTextChangedListener(textWatcher);
        initCBBtn();
    }

    private void initCBBtn() {
        //设置初始化按钮
        cd_btn.setEnabled(false);
        //点击事件
        cd_btn.setClickEvent(new CountDownButton.ClickEvent() {
            @Override
            public void buttonClick() {
                sendCode();
            }
        });
        //设置倒计时文本显示格式
        cd_btn.setDefaultTimeFormat("(%ds)" + getResources().getString(R.string.ui_get_code_hint));
        //设置按钮正常情况下显示文本
        cd_btn.setDefaultText(getResources().getString(R.string.ui_get_password_hint));
        //设置倒计时按钮显示文本回调
        cd_btn.setshowText(new CountDownButton.showText() {

            @Override
            public void showing() {
            }

            @Override
            public void endshow() {
                // When the countdown ends the button is not simply re-enabled; checkPhone decides
                // from the number currently in the field.
                checkPhone();
            }
        });
    }

    private void checkPhone() {
        // Enabled only when the text passes RegexUtils.isMobileSimple and getCount() returns 60,
        // so a number typed while the countdown runs does not re-enable the button.
        cd_btn.setEnabled(RegexUtils.isMobileSimple(mEtUserName.getText().toString()) && cd_btn.getCount() == 60);
    }

    private void sendCode() {
        // With no network no request is sent and the countdown is not started, so the user can tap
        // again at once.
        if (NetworkUtils.isConnected()) {
            JSONObject data = new JSONObject();
            data.put("mobile",mEtUserName.getText());
            Api.excutePost("https://www.app-server.example//Api/SiSi/sendSmsVerCode", this, data, this);
            // The countdown starts as soon as the request is posted, without waiting for the
            // server reply.
            cd_btn.start();
        } else {
            toast("请连接网络后重试！！！");
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkPhone();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    @OnClick({R.id.btn_login})
    public void onClick(View v) {
        // The base class gets the click first; the switch below handles only the login button.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                // Same pairing as in showRulesDialog: a false flag is added to loadingRequests and the
                // dialog is shown before the request is posted.
                loadingRequests.add(false);
                showDialog();
                // All five fields are sent as strings exactly as typed, including empty ones; this
                // method does no local check, such as matching passwords.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("mobile_num",mEtUserName.getText().toString());
                map.put("password",mEtUserPwd.getText().toString());
                map.put("repassword",mEtUserRepwd.getText().toString());
                map.put("invite_code",mEtInvitation.getText().toString());
                map.put("vercode",mEtCode.getText().toString());
                Api.excutePost("https://www.app-server.example//Api/SiSi/register", this, map, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void requestSuccess(String url, int code, JSONObject data) {
        if (url.equals("https://www.app-server.example//Api/SiSi/sendSmsVerCode")) {
            // The code request has no local success handling beyond showing the server's "descrp"
            // text.
            toast(data.getString("descrp"));
        } else if (url.equals("https://www.app-server.example//Api/SiSi/register")) {
            // The token is saved before initUser and before the binding screen opens, so both
            // already find it stored.
            SPUtils.getInstance().put("token", data.getString("token"));
            initUser(data.getJSONObject("data"));
            startActivityForResult(new Intent(this, BindUserActivity.class), REQUEST_BIND_USER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves this screen open so the user can try again.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BIND_USER:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
