/*
 * Holds the mutable connection and identity settings: server address, appid, signing key, package
 * name, an optional scene number and pickey. IdentifySDKConfig keeps one instance globally and can
 * overwrite its private fields by name through reflection, so renaming a field here changes which
 * names that update accepts.
 */
package com.tencent.authsdkapi.config;

public class AuthConfig {
    private String serverUrl;//服务器地址
    private String appid;// appid
    private String secretKey;//签名私钥
    private String pickey;
    private String packageName;//包名
    private String sceneID;//活动人脸识别场景编号

    /**
     * Leaves sceneID and pickey null; they can be filled later through their setters.
     */
    public AuthConfig(String serverUrl, String appid, String secretKey, String packageName){
        this.serverUrl = serverUrl;
        this.appid = appid;
        this.secretKey = secretKey;
        this.packageName = packageName;
    }

    /**
     * sceneID is the fourth argument and packageName stays last, as in the four-argument form; two
     * strings passed in the wrong order still compile. pickey stays null.
     */
    public AuthConfig(String serverUrl, String appid, String secretKey, String sceneID, String packageName){
        this.serverUrl = serverUrl;
        this.appid = appid;
        this.secretKey = secretKey;
        this.sceneID = sceneID;
        this.packageName = packageName;
    }



    public String getAppid() {
        return appid;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPickey() {
        return pickey;
    }


    public String getSceneID() {
        return sceneID;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }


    public void setPackageName(String pkg) {
        this.packageName = pkg;
    }

    public void setPickey(String pickey) {
        this.pickey = pickey;
    }

    public void setSceneID(String sceneID) {
        this.sceneID = sceneID;
    }



    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

}
