// Stand-in for the COS v4 string helpers (see com.tencent.cos.COSClient).
package com.tencent.cos.utils;

public class StringUtils {

    public static String getEmptyString(String s) {
        return s == null ? "" : s;
    }
}
