package com.bralera.yyn.utils;

/**
 * Masks an 11-digit mobile number as 138****5678 ({@link MaskUtil#maskMobileNumber}); any other
 * input gives "".
 */
public class MaskUtils {

    public static String maskPhone(String mobile) {
        return MaskUtil.maskMobileNumber(mobile);
    }
}
