/*
 * Lets a user attach a phone number to an account. Typing in the number field decides whether the
 * verification-code button is enabled, and that button sends an SMS code request and starts its
 * countdown. The bind button posts the number, both passwords and the code, together with any
 * values passed in the "data" extra. Every server reply comes back through requestSuccess, which
 * tells replies apart by exact endpoint string. It then shows a toast, or stores the token and
 * user, or shows or hides a promotional image. getIntentData must run before a bind click, because
 * onClick writes into params.
 */
package com.jalvelix.app.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.view.CommonTitleBar;
import com.jalvelix.app.view.CountDownButton;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

public class BindPhoneActivity extends BaseProtocolActivity {

    @BindView(R.id.et_user_name)
    EditText mEtUserName;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.et_user_pwd)
    EditText mEtUserPwd;
    @BindView(R.id.et_user_repwd)
    EditText mEtUserRepwd;
    @BindView(R.id.iv_bind_img)
    ImageView mIvBindImg;

    @BindView(R.id.cd_btn)
    CountDownButton cd_btn;
    /**
     * Request body for the bind call. It is seeded from the launching intent so that extra keys
     * reach the server, and onClick overwrites the mobile, password, repassword and vercode keys
     * on every click.
     */
    private HashMap<String, Object> params;

    public BindPhoneActivity() {
        super(R.layout.act_bind_phone);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        params = (HashMap<String, Object>) getIntent().getSerializableExtra("data");
        // Falls back to an empty map when the extra is absent, so onClick can always put into it.
        if (params == null) {
            params = new HashMap<>();
        }
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setTitle("绑定手机号");
        mEtUserName.addTextChangedListener(textWatcher);
        initCBBtn();

        // Fetched once when the screen opens; the reply decides whether mIvBindImg is shown (see
        // requestSuccess).
        Api.excutePost("https://www.app.example//Api/SiSi/getBindInGoldAd", this, this);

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
        // Starts disabled because the number field is empty; only checkPhone turns it on.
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
                // Re-checks when the countdown ends, so the button comes back on if the number is
                // still valid.
                checkPhone();
            }
        });
    }

    private void checkPhone() {
        // Counts characters only, with no digit check: "13800001111" has length 11 and passes,
        // while "1380000111" has 10 and fails.
        boolean mobile = mEtUserName.getText().toString().length() == 11;
        // Both conditions are needed so that typing during a countdown, while getCount() is not
        // 60, does not re-enable the button.
        cd_btn.setEnabled(mobile && cd_btn.getCount() == 60);
    }

    private void sendCode() {
        if (NetworkUtils.isConnected()) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("mobile", mEtUserName.getText());
            Api.excutePost("https://www.app.example//Api/SiSi/sendSmsVerCode", this, jsonObject, this);
            // The countdown starts as soon as the post is issued, whatever the reply turns out to
            // be.
            cd_btn.start();
        } else {
            toast("请连接网络后重试！！！");
        }
    }

    @Override
    public void requestSuccess(String url, int code, JSONObject result) {
        if (url.equals("https://www.app.example//Api/SiSi/sendSmsVerCode")) {
            toast(result.getString("descrp"));
        } else if (url.equals("https://www.app.example//Api/SiSi/bindMobileAccount")) {
            // A successful bind stores the token, loads the returned user and hands RESULT_OK to
            // the caller before closing.
            SPUtils.getInstance().put("token", result.getString("token"));
            initUser(result.getJSONObject("data"));
            setResult(RESULT_OK);
            finish();
        } else if (url.equals("https://www.app.example//Api/SiSi/register")) {
            // A register reply stores the session the same way but leaves this screen open.
            SPUtils.getInstance().put("token", result.getString("token"));
            initUser(result.getJSONObject("data"));
        } else if (url.equals("https://www.app.example//Api/SiSi/getBindInGoldAd")) {
            String img = result.getJSONObject("data").getString("bindMobileGold");
            // A missing or empty image URL hides the view so that no blank space is left.
            if (img == null || img.isEmpty()) {
                mIvBindImg.setVisibility(View.GONE);
            } else {
                mIvBindImg.setVisibility(View.VISIBLE);
                // DiskCacheStrategy.NONE keeps the image off disk, so each visit loads it again
                // from the network.
                Glide.with(this).load(img).diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvBindImg);
            }
        }
    }

    @Override
    @OnClick({R.id.btn_bind})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_bind:
                loadingRequests.add(false);
                showDialog();
                params.put("mobile", mEtUserName.getText().toString());
                params.put("password", mEtUserPwd.getText().toString());
                params.put("repassword", mEtUserRepwd.getText().toString());
                params.put("vercode", mEtCode.getText().toString());
                Api.excutePost("https://www.app.example//Api/SiSi/bindMobileAccount", this, params, this);
                break;
        }
    }
}
