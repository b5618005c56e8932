/*
 * Receives a JSON request's outcome: the parsed object on success, or an error code, message and
 * JSON.
 */
package com.tencent.authsdkapi.a;

import org.json.JSONObject;

/**
 * JSON请求结果回调
 *
 */
public interface JsonCallback {
	void onSuccess(JSONObject json);
	void onFailure(int errorCode, String errorMsg,JSONObject json);
}
