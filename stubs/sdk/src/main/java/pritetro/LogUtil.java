// Stand-in for the dual-SIM SDK's logger (see dualsim.common.ISimInterface); silent unless enabled.
package pritetro;

import android.util.Log;

public final class LogUtil {
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }
}
