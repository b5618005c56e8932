// Stand-in for the identity-check SDK's older identity holder, used by its AuthSdk.
package com.tencent.authsdkapi.c;

public class VerifyInfo {
    private final String id;
    private final String name;

    public VerifyInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Phone, extra data and trade number are not given through this constructor.
     */
    public String getPhone() {
        return null;
    }

    public String getOutExtra() {
        return null;
    }

    public String getOutTradeNo() {
        return null;
    }
}
