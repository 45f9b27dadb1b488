// Stand-in for JsBridge's BridgeHandler, not the real library: handles one named call and answers through the function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
