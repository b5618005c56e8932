// Stand-in for the youtu common licence check (com.tencent.ytcommon), part of the native face engine no
// registry serves. Without the engine there is nothing to authorise: the call answers -1.
package com.tencent.ytcommon.util;

import android.content.Context;

public class YTCommonInterface {

    public static int initAuth(Context context, String licenceFile, int type, boolean fromAssets) {
        return -1;
    }
}
