// Stand-in for the identity-check SDK's init callback (see com.tencent.authsdkapi.AuthSDKApi).
package com.tencent.authsdkapi.callback;

public interface AuthSDKCallback {
    /**
     * @param success true once init has succeeded; msg is null then
     */
    void authSDKInitResultBack(boolean success, String msg);
}
