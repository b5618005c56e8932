// Stand-in for the identity-check SDK's permission helper, used by its ReportHelper.
package com.tencent.authsdkapi.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class CheckPermission {
    private final Context context;

    public CheckPermission(Context context) {
        this.context = context;
    }

    /**
     * @return true when the permission is NOT granted
     */
    public boolean permissionSet(String permission) {
        return context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }
}
