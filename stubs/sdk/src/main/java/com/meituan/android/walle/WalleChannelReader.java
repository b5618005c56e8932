// Stand-in for the Walle channel reader (com.meituan.android.walle), which no registry serves. Walle's
// packaging step writes a channel into the APK; this build has no such step, so there is no channel to
// read and the answer is null, which the app treats as "no channel".
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
