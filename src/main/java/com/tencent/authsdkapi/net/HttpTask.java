// Stand-in for the identity-check SDK's older request task, used by its AuthSdk and ConfigFetcher: the
// same request as NetworkTask, reported to a JsonCallback.
package com.tencent.authsdkapi.net;

import com.tencent.authsdkapi.a.JsonCallback;
import com.tencent.authsdkapi.callback.ActionCallback;

import org.json.JSONObject;

public class HttpTask extends NetworkTask {

    public HttpTask(String data, String method, String userAgent, String sig, JsonCallback callback) {
        super(data, method, userAgent, sig, adapt(callback));
    }

    public HttpTask(String params, String url, JsonCallback callback) {
        super(params, url, adapt(callback));
    }

    private static ActionCallback adapt(final JsonCallback callback) {
        return new ActionCallback() {
            @Override
            public void onRequestSuccess(JSONObject response) {
                callback.onSuccess(response);
            }

            @Override
            public void onRequestFail(int errorCode, String errorMsg, JSONObject response) {
                callback.onFailure(errorCode, errorMsg, response);
            }
        };
    }
}
