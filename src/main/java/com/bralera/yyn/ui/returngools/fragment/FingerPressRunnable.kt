/*
 * Runs on the UI thread after FingerPressTask fires: it cancels and clears the record timer and
 * ends cancel mode. If a recording is in progress, it stamps the recording's end time and stops
 * recognition.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.qq.wx.voice.recognizer.VoiceRecognizer

internal class FingerPressRunnable(private val task: FingerPressTask) : Runnable {
    override fun run() {
        if (task.fragment.mRecordTimer != null) {
            val timer = task.fragment.mRecordTimer
            timer!!.cancel()
            task.fragment.mRecordTimer = null
        }
        task.fragment.mIsCanceling = false
        // Acts only when voiceData3 exists; endTime is set before VoiceRecognizer.getInstance().stop() and the finger-up
        // callback.
        if (task.fragment.mVoiceData != null) {
            task.fragment.mVoiceData?.endTime = System.currentTimeMillis().toDouble()
            VoiceRecognizer.getInstance().stop()
            task.fragment.voiceDataFingerUp(true)
        }
    }
}
