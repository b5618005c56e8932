// Stand-in for the COS v4 client settings (see com.tencent.cos.COSClient).
package com.tencent.cos;

public class COSConfig {
    private String region;

    /**
     * @param region the COS region, such as "gz"
     */
    public void setEndPoint(String region) {
        this.region = region;
    }

    String getEndpoint() {
        String endpoint = System.getProperty("cos.endpoint");
        return endpoint != null ? endpoint : "https://" + region + ".file.myqcloud.com";
    }
}
