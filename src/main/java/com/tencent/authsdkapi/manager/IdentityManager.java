// Stand-in for the identity-check SDK's identity manager (see com.tencent.authsdkapi.AuthSDKApi), which
// here only names the result callback of the auth methods.
package com.tencent.authsdkapi.manager;

import com.tencent.authsdkapi.manager.identity.IdentityActionImpl;

public class IdentityManager {

    public interface IdentityManagerCallback {
        void onGetIdentityInfo(boolean isSuccess, IdentityActionImpl.Base info);
    }
}
