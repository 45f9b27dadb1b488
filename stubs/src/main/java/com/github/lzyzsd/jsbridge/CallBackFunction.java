// Stand-in for JsBridge's CallBackFunction, not the real library: carries the answer to a bridge call.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
