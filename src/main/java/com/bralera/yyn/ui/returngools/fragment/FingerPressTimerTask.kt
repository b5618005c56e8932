/*
 * Timer task that posts a StopRecordRunnable to the operating view, so recording stops on the
 * view's thread. Nothing is posted once the fragment has no view.
 */
package com.bralera.yyn.ui.returngools.fragment

import app.resource.ViewIds
import com.bralera.yyn.ui.returngools.view.ReturnGoodsVoiceOperatingView
import java.util.TimerTask

internal class FingerPressTimerTask internal constructor(val fragment: ComplaintVoiceV32Fragment) :
        TimerTask() {

    override fun run() {
        val view = fragment.view
                ?.findViewById<ReturnGoodsVoiceOperatingView>(ViewIds.fragment_return_goods_voice_operating)
        view?.post(StopRecordRunnable(this@FingerPressTimerTask))
    }

}
