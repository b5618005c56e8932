// Stand-in for the identity-check SDK's request callback (see com.tencent.authsdkapi.net.NetworkTask).
package com.tencent.authsdkapi.callback;

import org.json.JSONObject;

public interface ActionCallback {
    void onRequestSuccess(JSONObject response);

    void onRequestFail(int errorCode, String errorMsg, JSONObject response);
}
