/*
 * Receives an NFC intent, tags it with a fixed URI and posts it as a sticky event. It then opens
 * the splash screen if the main screen is not running, or MainActivity unless the NFC scan screen
 * is on top.
 */
package com.bralera.yyn.system

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import com.bralera.yyn.event.NfcIntentEvent
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.ScanNFCActivity
import com.bralera.yyn.ui.SplashActivity
import debug.log.ErrorLogger
import org.greenrobot.eventbus.EventBus

class YynNfcActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorLogger.log("YynNfcActivity 执行...")

        //消息包装
        if (intent != null) {
            intent.data = Uri.parse("yyn://mall_trace")
            // Sticky, so a subscriber that registers after this activity finishes still gets the
            // intent.
            EventBus.getDefault().postSticky(NfcIntentEvent(intent))

            //执行方式
            if (!TravelApplication.isMainActivityRun) {
                //主类未启动
                val scheme = intent.dataString
                if (scheme.isNullOrEmpty()) {
                    SplashActivity.startIntent(this)
                } else {
                    SplashActivity.startIntent(this, scheme)
                }
            } else {
                //扫一扫操作
                val application = TravelApplication.getInstance()

                val currentActivity = application.currentActivity
                // When ScanNFCActivity is in front, no activity is started and only the sticky
                // event remains.
                if (currentActivity == null || currentActivity !is ScanNFCActivity) {
                    MainActivity.startActivity(this, intent)
                }
            }
        }

        finish()
    }
}
