// Stand-in for Tinker's log (see com.tencent.tinker.entry.ApplicationLike): Bugly reports through it that no
// application delegate is set, so no patch is loaded.
package com.tencent.tinker.lib.util;

import android.util.Log;

public final class TinkerLog {
    private TinkerLog() {
    }

    public static void e(String tag, String format, Object... params) {
        Log.e(tag, params == null || params.length == 0 ? format : String.format(format, params));
    }
}
