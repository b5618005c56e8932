// Stand-in for the identity-check SDK's result callback type, kept by IdentifySDKConfig.
package com.tencent.authsdkapi.callback;

public interface IdentityCallback {
}
