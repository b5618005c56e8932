/*
 * When the timer fires, posts FingerPressStopRunnable to the tip label's queue; nothing happens if
 * the label is missing.
 */
package com.bralera.yyn.fragment

import android.widget.TextView
import app.resource.ViewIds
import java.util.TimerTask

class OnFingerPressTipTask(val fragment: ComplaintVoiceFragment) : TimerTask() {
    override fun run() {
        val tip = fragment.view?.findViewById<TextView>(ViewIds.complaint_voice_tip_tv)
        tip?.post(FingerPressStopRunnable(fragment))
    }

}
