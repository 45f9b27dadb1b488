/*
 * Base for activities that inflate one layout chosen by the subclass constructor and receive HTTP
 * callbacks, keeping a list of request urls that have not yet been answered successfully.
 */
package com.jalvelix.douyuba.base;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.jalvelix.douyuba.intf.IBaseHttpCallBack;
import com.jalvelix.douyuba.model.BaseModel;
import com.jalvelix.douyuba.view.CommonTitleBar;

import java.util.ArrayList;

/**
 * Activity with a fixed layout and HTTP callbacks. onCreate runs setContentView, ButterKnife.bind,
 * getIntentData and initViews in that order.
 */
public abstract class BaseProtocolActivity extends BaseActivity implements IBaseHttpCallBack {
    private int layoutResId;
    protected CommonTitleBar titleBar;
    /**
     * Urls of requests still waiting for an answer; a successful answer removes its url.
     */
    protected ArrayList<String> pendingRequests = new ArrayList<>();

    public BaseProtocolActivity(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResId);
        // Must follow setContentView, because binding looks views up in the layout just inflated;
        // getIntentData then runs before initViews so views can use what it read.
        ButterKnife.bind(this);
        getIntentData();
        initViews();
    }

    public void getIntentData() {
    }

    public abstract void initViews();

    @Override
    public void onSucess(String url, BaseModel model) {
        // ArrayList.remove(Object) drops only the first equal entry, so a url listed twice stays
        // listed once after one answer.
        pendingRequests.remove(url);
    }

    @Override
    public void onFinish() {
    }
}
