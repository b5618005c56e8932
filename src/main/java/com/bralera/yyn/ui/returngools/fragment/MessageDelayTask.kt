/*
 * Timer task that posts a ResetMessageRunnable to the operating view, moving the reset onto the
 * view's thread. Nothing is posted when the fragment has no view.
 */
package com.bralera.yyn.ui.returngools.fragment

import app.resource.ViewIds
import com.bralera.yyn.ui.returngools.view.ReturnGoodsVoiceOperatingView
import java.util.TimerTask

internal class MessageDelayTask internal constructor(val fragment: ComplaintVoiceV32Fragment) : TimerTask() {

    override fun run() {
        val view = fragment.view?.findViewById<ReturnGoodsVoiceOperatingView>(ViewIds.fragment_return_goods_voice_operating)
        view?.post(ResetMessageRunnable(this@MessageDelayTask))
    }
}
