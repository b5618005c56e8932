package com.bralera.yyn.ui.returngools.fragment

import com.qq.wx.voice.recognizer.VoiceRecognizer

internal class FingerPressRunnable(private val task: FingerPressTask) : Runnable {
    override fun run() {
        if (task.fragment.recordTimer != null) {
            val timer = task.fragment.recordTimer
            timer!!.cancel()
            task.fragment.recordTimer = null
        }
        task.fragment.mIsCanceling = false
        // Acts only when voiceData3 exists; endTime is set before VoiceRecognizer.getInstance().stop() and the finger-up
        // callback.
        if (task.fragment.voiceData3 != null) {
            task.fragment.voiceData3?.endTime = System.currentTimeMillis().toDouble()
            VoiceRecognizer.getInstance().stop()
            task.fragment.callVoiceDataFingerUp(true)
        }
    }
}
