// Stand-in for Alibaba mobileim's IWxCallback, not the real SDK: how an IM call ends.
package com.alibaba.mobileim.channel.event;

public interface IWxCallback {

    void onSuccess(Object... result);

    void onError(int code, String info);
}
