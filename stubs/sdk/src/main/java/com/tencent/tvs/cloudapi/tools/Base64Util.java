// Stand-in for the missing Base64Util class of the tvs cloud API SDK (com.tencent.tvs.cloudapi), whose
// TVSDeviceConfig is in the app tree. It decodes with android.util.Base64.
package com.tencent.tvs.cloudapi.tools;

import android.util.Base64;

public class Base64Util {

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
