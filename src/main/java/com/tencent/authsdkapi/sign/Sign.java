// Stand-in for the identity-check SDK's request signer: Base64 of HMAC-SHA1(text, secret) followed by the
// signed text "a=<appid>&m=<method>&t=<now>&e=<expiry>&r=<random>", times in seconds.
package com.tencent.authsdkapi.sign;

import android.util.Base64;

import java.security.SecureRandom;

public class Sign {

    /**
     * @return 0 with the signature appended to out, or -1 when it cannot be made
     */
    public static int appSign(String appid, String method, String secretKey, long expiredSeconds, StringBuffer out) {
        if (appid == null || secretKey == null || out == null) {
            return -1;
        }
        try {
            long now = System.currentTimeMillis() / 1000;
            String text = "a=" + appid + "&m=" + method + "&t=" + now + "&e=" + (now + expiredSeconds)
                    + "&r=" + new SecureRandom().nextInt(Integer.MAX_VALUE);
            byte[] mac = HMACSHA1.getSignature(text, secretKey);
            byte[] plain = text.getBytes("UTF-8");
            byte[] all = new byte[mac.length + plain.length];
            System.arraycopy(mac, 0, all, 0, mac.length);
            System.arraycopy(plain, 0, all, mac.length, plain.length);
            out.append(Base64.encodeToString(all, Base64.NO_WRAP));
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
