/*
 * Per-URL request callbacks: success with a code and fastjson object, failure with a code and
 * message, and finish.
 */
package com.jalvelix.app.intf;

import com.alibaba.fastjson.JSONObject;

public interface OnRequestDataListener {
	void requestSuccess(String url, int code, JSONObject json);
	void requestFailure(String url, int code, String msg);
	void requestFinished(String url);
}
