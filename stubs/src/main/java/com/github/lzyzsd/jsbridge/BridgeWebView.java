// Stand-in for JsBridge's BridgeWebView, not the real library: a WebView whose page and Java code call each other's handlers by name.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Java handlers are registered by name; a page call (JsBridgeNative.call, or dispatch from Java) runs
 * the named handler, or the default handler for an unknown name, on the main looper and hands the
 * handler's answer back. callHandler asks the page's handler and gets its answer through answer().
 */
@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler;
    private int nextCallbackId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("AddJavascriptInterface")
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        // Page calls reach Java through this JavascriptInterface, whereas JsBridge passes its
        // messages through URL loads that its WebViewClient catches.
        addJavascriptInterface(this, "JsBridgeNative");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /** Runs the Java handler named handlerName (else the default handler) with data; its answer goes to answer. */
    public void dispatch(String handlerName, String data, CallBackFunction answer) {
        BridgeHandler handler = handlers.containsKey(handlerName) ? handlers.get(handlerName) : defaultHandler;
        if (handler != null) {
            handler.handler(data, answer);
        }
    }

    /** Page to Java: called by window.WebViewJavascriptBridge.callHandler. */
    @JavascriptInterface
    public void call(final String handlerName, final String data, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                dispatch(handlerName, data, new CallBackFunction() {
                    @Override
                    public void onCallBack(String answer) {
                        if (callbackId != null) {
                            evaluateJavascript("WebViewJavascriptBridge._answer(" + JSONObject.quote(callbackId)
                                    + "," + JSONObject.quote(answer) + ")", null);
                        }
                    }
                });
            }
        });
    }

    /** Java to page: runs the page's handler named handlerName; its answer reaches callBack. */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        String id = null;
        if (callBack != null) {
            id = "java_" + (++nextCallbackId);
            callbacks.put(id, callBack);
        }
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._call(" + JSONObject.quote(handlerName)
                + "," + JSONObject.quote(data) + "," + (id == null ? "null" : JSONObject.quote(id)) + ")", null);
    }

    /** Page to Java: the page handler's answer to a callHandler call. */
    @JavascriptInterface
    public void answer(final String callbackId, final String data) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                CallBackFunction callBack = callbacks.remove(callbackId);
                if (callBack != null) {
                    callBack.onCallBack(data);
                }
            }
        });
    }
}
