// Stand-in for the identity-check SDK's permission helper, used by its DeviceInfo.
package com.tencent.authsdkapi.f;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * @return true when the permission is NOT granted
     */
    public boolean check(String permission) {
        return context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }
}
