/*
 * Entry activity that forwards its intent. If the main screen is not running it opens the splash
 * screen, passing the intent's data string when present; otherwise it goes straight to
 * MainActivity.
 */
package com.bralera.yyn.system

import android.app.Activity
import android.os.Bundle
import com.bralera.yyn.ui.MainActivity
import com.bralera.yyn.ui.SplashActivity
import debug.log.ErrorLogger

class YynStartActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorLogger.log("YynStartActivity 执行...")

        if (!TravelApplication.isMainActivityRun) {
            //主类未启动
            val scheme = intent.dataString
            if (scheme.isNullOrEmpty()) {
                SplashActivity.startIntent(this)
            } else {
                SplashActivity.startIntent(this, scheme)
            }
        } else {
            //主类已经启动
            MainActivity.startActivity(this, intent)
        }

        // Finishes on every path, so it never shows a screen of its own.
        finish()
    }
}
