/*
 * onCreate runs a fixed startup order: content view, ButterKnife binding, getIntentData, then
 * initViews. initViews can therefore use both the bound views and the intent values. The activity
 * also serves as the listener for its own posts: it toasts failures by default and leaves success
 * handling to subclasses.
 */
package com.jalvelix.app.base;

import android.app.Dialog;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.hss01248.dialog.StyledDialog;
import com.jalvelix.app.intf.OnRequestDataListener;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * A screen that posts requests: sets its layout, binds it, reads its intent and builds its views.
 * A caller adds one entry to loadingRequests per request it shows the loading dialog for; each finished
 * request takes one away and the dialog goes when none is left.
 */
public abstract class BaseProtocolActivity extends BaseActivity implements OnRequestDataListener {
    private int layoutId;
    protected Dialog loadingDialog;
    public List<Boolean> loadingRequests = new ArrayList<>();

    public BaseProtocolActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        ButterKnife.bind(this);
        getIntentData();
        initViews();
    }

    public void getIntentData() {
    }

    public abstract void initViews();

    public void showDialog() {
        // The loading dialog is built on the first call and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = StyledDialog.buildLoading().setActivity(this).show();
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public abstract void requestSuccess(String url, int code, JSONObject json);

    @Override
    public void requestFailure(String url, int code, String msg) {
        toast(msg);
    }

    @Override
    public void requestFinished(String url) {
        if (!loadingRequests.isEmpty()) {
            // An empty list is left as it is, so finished requests that never added an entry
            // cannot push the count below zero.
            loadingRequests.remove(0);
        }
        // The dialog is dismissed only when no entries remain; for example, with two entries, one
        // finished request leaves it showing.
        if (loadingRequests.isEmpty() && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
