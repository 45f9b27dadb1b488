/*
 * Lets the user change their nickname. The field is prefilled from the stored "user_nicename",
 * input is capped at max characters, and a counter updates as the user types. The OK button posts
 * the token and the new nickname to the change-user-info endpoint, passing this activity as the
 * callback. When that response arrives, requestSuccess shows the server's "descrp" message,
 * returns RESULT_OK and closes the screen, so the caller can reload the profile.
 */
package com.jalvelix.app.activity.person;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.common.Api;
import com.jalvelix.app.view.ClearEditText;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;

import java.util.HashMap;

/**
 * 修改用户名称
 * @ClassName:      UpdateUserNameActivity
 */
public class UpdateUserNameActivity extends  BaseProtocolActivity implements View.OnClickListener {

    @BindView(R.id.et_name)
    ClearEditText mEtName;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    /**
     * One limit used twice: by the length filter on the field and as the denominator of the
     * counter.
     */
    private int max=8;

    @Override
    public void requestSuccess(String requestUrl, int statusCode, JSONObject returnData) {
        // Only the change-user-info response is acted on; responses for any other URL are ignored.
        if ("https://www.app.example/Api/User/changeUserInfo".equals(requestUrl)){
            toast(returnData.getString("descrp"));
            // RESULT_OK is what makes UserCenterFragment.onActivityResult fetch the profile again.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public UpdateUserNameActivity() {
        super(R.layout.act_update_user_name);
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        mTitle.setTitle("修改昵称");

        // The filter cuts off typed or pasted text beyond 8 characters, and it also applies to the
        // setText below, so a longer stored name is shortened.
        mEtName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter reads current length over max; for example, "abc" shows "3/8".
                mTvCount.setText(String.format("%s/%s",s.length(),max));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // This runs after the watcher is attached, so the counter is filled in for the prefilled
        // name straight away.
        mEtName.setText(SPUtils.getInstance().getString("user_nicename"));
    }

    @Override
    @OnClick({R.id.btn_ok})
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btn_ok:
                // Only empty input is checked here; the upper bound of 8 is already enforced by
                // the filter.
                if (mEtName.length()<1){
                    toast("请输入1-8位的昵称");
                    return;
                }
                HashMap<String, Object> param = new HashMap<>();
                param.put("token", SPUtils.getInstance().getString("token"));
                param.put("nickname", mEtName.getText().toString());
                param.put("head_img", "");
                // This activity is both the request context and the listener that receives
                // requestSuccess.
                Api.excutePost("https://www.app.example/Api/User/changeUserInfo",this,param,this);
                break;
        }
    }
}
