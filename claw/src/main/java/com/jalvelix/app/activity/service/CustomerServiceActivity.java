package com.jalvelix.app.activity.service;

import android.support.v4.app.FragmentTransaction;

import com.jalvelix.app.R;
import com.jalvelix.app.base.BaseProtocolActivity;
import com.jalvelix.app.view.CommonTitleBar;
import com.alibaba.fastjson.JSONObject;

/**
 * Hosts CustomerServiceFragment in the act_fragment layout. The fragment posts its requests with
 * this activity as callback, so responses are passed on to it from here.
 */
public class CustomerServiceActivity extends BaseProtocolActivity {

    private CustomerServiceFragment customerServiceFragment;

    public CustomerServiceActivity() {
        super(R.layout.act_fragment);
    }

    /**
     * Responses that arrive before initViews has created the fragment are dropped, and so are
     * those reaching a screen already destroyed (its recreated successor asks again).
     */
    @Override
    public void requestSuccess(String url, int code, JSONObject json) {
        if (customerServiceFragment != null && !isDestroyed()) {
            customerServiceFragment.requestSuccess(url, code, json);
        }
    }

    @Override
    public void requestFinished(String url) {
        // The base handling runs first, then the fragment is told the request ended.
        super.requestFinished(url);
        if (customerServiceFragment != null) {
            customerServiceFragment.requestFinished(url);
        }
    }

    @Override
    public void initViews() {
        mTitle = new CommonTitleBar(this);
        mTitle.setTitle("联系客服");
        mTitle.setLeftIcon(R.drawable.ic_back_black, this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A recreated screen takes back the fragment that the fragment manager restored.
        if (customerServiceFragment == null) {
            customerServiceFragment = (CustomerServiceFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        }
        if (customerServiceFragment == null) {
            customerServiceFragment = new CustomerServiceFragment();
        }
        if (!customerServiceFragment.isAdded()) {
            fragmentTransaction.add(R.id.fl_content, customerServiceFragment);
        }
        // Allowing state loss lets the add go through after the state has been saved, but the
        // fragment is then not kept on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
