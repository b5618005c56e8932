/*
 * Computes an HMAC-SHA1 of data under key and returns the raw bytes, encoding both strings with
 * the platform default charset.
 */
package com.tencent.authsdkapi.sign;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HMACSHA1 {
    private static final String HMAC_SHA1 = "HmacSHA1";

    /**
     * 生成签名数据
     */
    public static byte[] getSignature(String data, String key) throws Exception
    {
        Mac mac = Mac.getInstance(HMAC_SHA1);
        mac.init(new SecretKeySpec(key.getBytes(), mac.getAlgorithm()));
        return mac.doFinal(data.getBytes());
    }
}
