// Stand-in for JsBridge's DefaultHandler, not the real library: takes calls no registered handler is named for.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    /** Answers with an empty string, so the caller's callback still runs. */
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            // JsBridge's DefaultHandler answers with a fixed non-empty text instead of "".
            function.onCallBack("");
        }
    }
}
