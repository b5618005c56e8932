/*
 * Lets an activity receive NFC tag intents while it is in front, through the adapter's foreground
 * dispatch. The constructor looks up the adapter and builds a PendingIntent that targets the
 * activity's own class. The enable and disable calls toggle dispatch behind a flag. getTagId turns
 * the tag in a delivered intent into an uppercase hex string. With a null activity nothing is set
 * up, and the support and enabled checks report false.
 */
package com.bralera.yyn.manager

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import com.bralera.yyn.utils.FormatUtils
import debug.log.ErrorLogger

/**
 * NFC操作的辅助类，帮助Activity打开前台调度功能
 */
class NfcHelper(private var activity: Activity?) {

    private var nfcAdapter: NfcAdapter? = null
    private var pendingIntent: PendingIntent? = null
    /**
     * Stops repeated enable calls from registering again and lets disable skip the adapter when
     * nothing was enabled.
     */
    private var foregroundDispatchEnabled: Boolean = false

    init {
        // Check for available NFC Adapter
        val currentActivity = activity
        if (currentActivity != null) {
            nfcAdapter = NfcAdapter.getDefaultAdapter(currentActivity)
            // FLAG_MUTABLE lets the system add the tag extras to this intent when it delivers a
            // tag.
            pendingIntent = PendingIntent.getActivity(currentActivity, 0,
                    Intent(currentActivity, currentActivity.javaClass), PendingIntent.FLAG_MUTABLE)
        }
    }

    fun isNfcSupported(): Boolean {
        return nfcAdapter != null
    }

    fun isNfcEnabled(): Boolean {
        return nfcAdapter?.isEnabled ?: false
    }

    fun openNfcSettings() {
        activity?.startActivity(Intent(android.provider.Settings.ACTION_NFC_SETTINGS))
    }

    fun enableForegroundDispatch() {
        try {
            if (!foregroundDispatchEnabled) {
                nfcAdapter = NfcAdapter.getDefaultAdapter(activity)
                // Null intent filters and tech lists make every discovered tag go to this
                // activity.
                nfcAdapter?.enableForegroundDispatch(activity, pendingIntent, null, null)
                // Set even when no adapter exists, so later enable calls do nothing until disable
                // clears the flag.
                foregroundDispatchEnabled = true
            }
        } catch (e: IllegalStateException) {
            ErrorLogger.reportException(e)
        }

    }

    fun disableForegroundDispatch() {
        try {
            if (foregroundDispatchEnabled) {
                nfcAdapter?.disableForegroundDispatch(activity)
            }
        } catch (e: IllegalStateException) {
            ErrorLogger.logError(e)
        } finally {
            // 无论是否会crash掉都置标识为false
            foregroundDispatchEnabled = false
        }

    }

    /**
     * 从Intent中获取Tag id， 16进制大写字符串，如E5C27423
     */
    fun getTagId(intent: Intent): String {
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        // With no tag, or a null or empty id, the result is the empty string, never null.
        if (tag != null && tag.id != null && !tag.id.isEmpty()) {
            return FormatUtils.toHexString(tag.id, "").toUpperCase()
        }
        return ""
    }
}
