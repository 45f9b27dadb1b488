/*
 * Lets a fragment be the listener for its own requests: failures are toasted through the host
 * activity and requestFinished does nothing. The host is cast in onAttach, so this kind of
 * fragment can only be attached to a BaseProtocolActivity.
 */
package com.jalvelix.app.base;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jalvelix.app.intf.OnRequestDataListener;

/**
 * A fragment that posts requests, hosted by a BaseProtocolActivity (mBaseActivity). Requests
 * posted with the host as listener reach it through the host's forwarding.
 */
public abstract class BaseProtocolFragment extends BaseFragment implements OnRequestDataListener {
    protected BaseProtocolActivity mBaseActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of any other type throws ClassCastException here.
        mBaseActivity = (BaseProtocolActivity) context;
    }

    public void toast(String msg) {
        Toast.makeText(mBaseActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public abstract void requestSuccess(String url, int code, JSONObject json);

    @Override
    public void requestFailure(String url, int code, String msg) {
        toast(msg);
    }

    /**
     * Requests with this fragment as their listener never touch the host's loadingRequests.
     */
    @Override
    public void requestFinished(String url) {
    }
}
