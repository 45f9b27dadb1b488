/*
 * Resets a forgotten password using a phone verification code. Editing the number runs checkPhone,
 * which enables the code button only for a mobile-looking number while no countdown is running;
 * that button posts sendSmsVerCode and starts its countdown. The submit button posts the number,
 * the new password twice and the code to resetPassword, and that reply is shown as a toast before
 * the screen closes. A RESULT_OK from a child started with REQUEST_BIND_USER also closes this
 * screen with RESULT_OK.
 */
package com.jalvelix.app.activity.login;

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

import java.util.HashMap;

/**
 * 重置密码
 */
public class ForgetActivity extends BaseProtocolActivity {

    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_user_pwd)
    EditText mEtUserPwd;
    @BindView(R.id.et_user_repwd)
    EditText mEtUserRepwd;
    @BindView(R.id.cd_btn)
    CountDownButton cd_btn;

    /**
     * Request code that onActivityResult treats as the bind-user flow.
     */
    private static final int REQUEST_BIND_USER = 1;

    public ForgetActivity() {
        super(R.layout.act_forget);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setTitle("重置登录密码");
        mEtUserName.addTextChangedListener(textWatcher);
        initCBBtn();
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

    private void initCBBtn() {
        // Disabled until checkPhone sees a valid number.
        cd_btn.setEnabled(false);
        cd_btn.setClickEvent(new CountDownButton.ClickEvent() {
            @Override
            public void buttonClick() {
                sendCode();
            }
        });
        cd_btn.setDefaultTimeFormat("(%ds)" + getResources().getString(R.string.ui_get_code_hint));
        cd_btn.setDefaultText(getResources().getString(R.string.ui_get_password_hint));
        cd_btn.setshowText(new CountDownButton.showText() {
            @Override
            public void showing() {

            }

            @Override
            public void endshow() {
                // Re-evaluates when the countdown ends, so the button comes back on for a number
                // that is still valid.
                checkPhone();
            }
        });
    }

    private void checkPhone() {
        // Uses RegexUtils.isMobileSimple instead of a length test, so the text must match a mobile
        // pattern; eleven letters fail here, where a length check would pass them.
        boolean mobile = RegexUtils.isMobileSimple(mEtUserName.getText().toString());
        // getCount() must also read 60, so typing during a countdown does not re-enable the
        // button.
        cd_btn.setEnabled(mobile && cd_btn.getCount() == 60);
    }

    private void sendCode() {
        if (NetworkUtils.isConnected()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", mEtUserName.getText());
            Api.excutePost("https://www.app.example//Api/SiSi/sendSmsVerCode", this, jsonObject, this);
            // The countdown starts as soon as the request is issued, regardless of the reply.
            cd_btn.start();
        } else {
            toast("请连接网络后重试！！！");
        }
    }

    @Override
    public void requestSuccess(String url, int code, JSONObject result) {
        if (url.equals("https://www.app.example//Api/SiSi/sendSmsVerCode")) {
            toast(result.getString("descrp"));
        } else if (url.equals("https://www.app.example//Api/SiSi/resetPassword")) {
            // The server's descrp text is shown before finishing, so the user sees the outcome.
            toast(result.getString("descrp"));
            finish();
        }
    }

    @Override
    @OnClick({R.id.btn_login})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                loadingRequests.add(false);
                showDialog();
                // A fresh map on each click; the keys are newpassword and renewpassword, not the
                // bind screen's password and repassword.
                HashMap<String, Object> param = new HashMap<>();
                param.put("mobile", mEtUserName.getText().toString());
                param.put("newpassword", mEtUserPwd.getText().toString());
                param.put("renewpassword", mEtUserRepwd.getText().toString());
                param.put("vercode", mEtCode.getText().toString());
                Api.excutePost("https://www.app.example//Api/SiSi/resetPassword", this, param, this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes are ignored and leave this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BIND_USER:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
