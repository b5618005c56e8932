// Stand-in for the OpenMidas pay result (see com.tencent.openmidas.api.OpenMidasPayAPI).
package com.tencent.openmidas.api;

public class OpenMidasResponseInfo {
    private final int resultCode;
    private final String resultMsg;

    OpenMidasResponseInfo(int resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    /**
     * These three always give an empty string here; the real pay result fills them.
     */
    public String getInnerCode() {
        return "";
    }

    public String getAppMetadata() {
        return "";
    }

    public String getPayMethod() {
        return "";
    }
}
