/*
 * Moves a delayed message step from the timer thread to the UI thread by posting
 * MessageDelayRunnable to the operating view, and skips it when there is no view.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.bralera.yyn.R
import com.bralera.yyn.ui.returngools.view.ReturnGoodsVoiceOperatingView
import java.util.TimerTask

internal class ReturnGoodsMessageDelayTask(val fragment:ReturnGoodsVoiceV32Fragment) : TimerTask() {
    override fun run() {
        val operatingView = fragment.view?.findViewById<ReturnGoodsVoiceOperatingView>(R.id.fragment_return_goods_voice_operating)
        operatingView?.post(MessageDelayRunnable(this))
    }
}
