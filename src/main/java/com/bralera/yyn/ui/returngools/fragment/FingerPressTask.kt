/*
 * Timer task that, on the timer's background thread, finds the fragment's operating view and posts
 * a FingerPressRunnable to it, so the finger-up work runs on that view's UI thread.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.R
import com.bralera.yyn.ui.returngools.view.ReturnGoodsVoiceOperatingView
import java.util.TimerTask

internal class FingerPressTask(val fragment:ReturnGoodsVoiceV32Fragment) : TimerTask() {
    /**
     * Same hand-off as ReturnGoodsMessageDelayTask; nothing runs without the fragment view.
     */
    override fun run() {
        val operatingView = fragment.view?.findViewById<ReturnGoodsVoiceOperatingView>(R.id.fragment_return_goods_voice_operating)
        operatingView?.post(FingerPressRunnable(this))
    }
}
