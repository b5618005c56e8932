// Stand-in for the identity-check SDK's older response handler, used by its AuthSdk: it keeps the token
// that an "api_auth" answer carries and reports the outcome to the listener.
package com.tencent.authsdkapi.d.a;

import android.text.TextUtils;

import com.tencent.authsdkapi.a.JsonCallback;
import com.tencent.authsdkapi.b.SdkState;
import com.tencent.authsdkapi.d.Callbacks;

import org.json.JSONObject;

/**
 * Turns a JsonCallback answer into a yes-or-no result with an optional Error for the listener, and
 * looks inside the response body only when the method is "api_auth".
 */
public class ResponseHandler implements JsonCallback {
    private final String method;
    private final Callbacks.ResultListener listener;

    public ResponseHandler(String method, Callbacks.ResultListener listener) {
        this.method = method;
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject json) {
        // For "api_auth" the "data" field holds a JSON string whose "token" is saved in SdkState;
        // a missing or empty "data" keeps the old token and still reports success.
        if ("api_auth".equals(method)) {
            try {
                String data = json.optString("data");
                if (!TextUtils.isEmpty(data)) {
                    SdkState.setToken(new JSONObject(data).getString("token"));
                }
            } catch (Exception e) {
                listener.onResult(false, new Error(-840, ""));
                return;
            }
        }
        listener.onResult(true, null);
    }

    @Override
    public void onFailure(int errorCode, String errorMsg, JSONObject json) {
        // The code and message pass through unchanged, and the response JSON is dropped.
        listener.onResult(false, new Error(errorCode, errorMsg));
    }

    /**
     * The no-argument constructor keeps code -1 and the default message.
     */
    public static class Error {
        public int errorCode = -1;
        public String errorMsg = "网络异常，请检查网络后重试";

        public Error() {
        }

        public Error(int errorCode, String errorMsg) {
            this.errorCode = errorCode;
            this.errorMsg = errorMsg;
        }
    }
}
