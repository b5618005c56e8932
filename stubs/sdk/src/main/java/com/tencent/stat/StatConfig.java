// Stand-in for MTA settings (see com.tencent.stat.StatService).
package com.tencent.stat;

/**
 * Drops all settings but debug; MTA applies them.
 */
public class StatConfig {
    static boolean debug;

    public enum AccountType {
        MOBILE
    }

    public static void setInstallChannel(String channel) {
    }

    public static void setDebugEnable(boolean enable) {
        debug = enable;
    }

    public static void setAutoExceptionCaught(boolean enable) {
    }

    public static void setMaxReportEventLength(int length) {
    }

    public static void setTLinkStatus(boolean enable) {
    }
}
