package com.jalvelix.app.base;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.jalvelix.app.R;

/**
 * Hosts one fragment in fl_content and passes the answers and activity results it gets on to it,
 * as the fragment posts with this activity as listener.
 */
public abstract class BaseFragmentActivity extends BaseProtocolActivity {
    private BaseProtocolFragment fragment;

    public BaseFragmentActivity() {
        super(R.layout.act_fragment);
    }

    protected abstract void initTitle();

    protected abstract BaseProtocolFragment getFragment();

    @Override
    public void initViews() {
        initTitle();
        // A recreated screen takes back the fragment that the fragment manager restored.
        fragment = (BaseProtocolFragment) getSupportFragmentManager().findFragmentById(R.id.fl_content);
        if (fragment == null) {
            fragment = getFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void requestSuccess(String url, int code, JSONObject json) {
        fragment.requestSuccess(url, code, json);
    }

    @Override
    public void requestFailure(String url, int code, String msg) {
        fragment.requestFailure(url, code, msg);
    }

    @Override
    public void requestFinished(String url) {
        super.requestFinished(url);
        fragment.requestFinished(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
