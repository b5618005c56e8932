/*
 * A TimerTask that posts a FingerPressRunnable through the tip TextView, so that it runs on the UI
 * thread.
 */
package com.bralera.yyn.fragment

import android.widget.TextView
import app.resource.ViewIds
import java.util.TimerTask

/**
 * 按下录音时的定时任务，向提示文本投递更新
 */
class ReturnGoodsVoiceFragmentOnFingerPressTipTask(val f: ReturnGoodsVoiceFragment) : TimerTask() {
    override fun run() {
        val tipView = f.view?.findViewById<TextView>(ViewIds.complaint_voice_tip_tv)
        // Nothing is posted when the fragment has no view.
        tipView?.post(FingerPressRunnable(this))
    }

}
