/*
 * Computes the whole seconds since times, then posts through playVoiceHandler to set the time
 * label, padding single digits: 7 seconds shows 00:00:07.
 */
package com.bralera.yyn.fragment

import android.widget.TextView
import app.resource.ViewIds
import java.util.TimerTask

class OnFingerPressTimeTask(private val fragment: ComplaintVoiceFragment, private val times: Long) : TimerTask() {
    override fun run() {
        val time = ((System.currentTimeMillis() - times) / 1000).toInt()
        fragment.playVoiceHandler.postDelayed({
            val timeTv = fragment.view?.findViewById<TextView>(ViewIds.complaint_voice_tip_time_tv)
            timeTv?.text = "00:00:${if (time > 9) time else "0$time"}"
        }, 0)
    }
}
