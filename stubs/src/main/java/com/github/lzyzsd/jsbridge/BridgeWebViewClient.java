// Stand-in for JsBridge's BridgeWebViewClient, not the real library: puts the page side of the bridge into each finished page.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    /**
     * window.WebViewJavascriptBridge: registerHandler(name, fn(data, answer)) and
     * callHandler(name, data, fn(answer)); calls reach Java through BridgeWebView's "JsBridgeNative".
     */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var hs={},cbs={},n=0;"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,h){hs[name]=h;},"
            + "callHandler:function(name,data,cb){var id=null;if(cb){id='js_'+(++n);cbs[id]=cb;}"
            + "JsBridgeNative.call(name,typeof data==='string'?data:JSON.stringify(data),id);},"
            + "_answer:function(id,data){var cb=cbs[id];delete cbs[id];if(cb)cb(data);},"
            + "_call:function(name,data,id){var h=hs[name];if(h)h(data,function(r){if(id)JsBridgeNative.answer(id,r);});}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The page side is inlined as BRIDGE_JS here, while JsBridge loads it from a script asset
        // that ships with the library.
        webView.evaluateJavascript(BRIDGE_JS, null);
    }
}
