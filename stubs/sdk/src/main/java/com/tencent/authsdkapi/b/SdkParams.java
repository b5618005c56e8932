// Stand-in for the identity-check SDK's older settings, given to its AuthSdk.init.
package com.tencent.authsdkapi.b;

public class SdkParams {
    private final String serverUrl;
    private final String appid;
    private final String secretKey;
    private final String packageName;

    public SdkParams(String serverUrl, String appid, String secretKey, String packageName) {
        this.serverUrl = serverUrl;
        this.appid = appid;
        this.secretKey = secretKey;
        this.packageName = packageName;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getAppid() {
        return appid;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * No scene is set through this constructor.
     */
    public String getSceneId() {
        return null;
    }
}
