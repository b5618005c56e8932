/*
 * Writes an elapsed-seconds count into the fragment's timer TextView, padding one-digit values: 7
 * shows "00:00:07", 12 shows "00:00:12".
 */
package com.bralera.yyn.fragment

import android.widget.TextView
import app.resource.ViewIds

class ReturnGoodsVoiceFragmentOnFingerPressTimeRunnable(private val t: ReturnGoodsVoiceFragmentOnFingerPressTimeTask, private val time: Int) : Runnable {
    override fun run() {
        val timeView = t.f.view?.findViewById<TextView>(ViewIds.complaint_voice_tip_time_tv)
        timeView?.text = "00:00:" + if (time > 9) time else "0$time"
    }
}
