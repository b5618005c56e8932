/*
 * Runs after a FingerPressTimerTask fires: it stops and clears the timer and turns recording off.
 */
package com.bralera.yyn.ui.returngools.fragment

import com.qq.wx.voice.recognizer.VoiceRecognizer

internal class StopRecordRunnable(val task: FingerPressTimerTask) : Runnable {
    override fun run() {
        task.fragment.mTimer?.cancel()
        task.fragment.mTimer = null
        task.fragment.isRecording = false
        // Only when voiceData exists: stamp its end time, stop the recognizer, then call
        // voiceDataFingerUp(true).
        task.fragment.voiceData?.apply {
            endTime = System.currentTimeMillis().toDouble()
            VoiceRecognizer.getInstance().stop()
            task.fragment.voiceDataFingerUp(true)
        }

    }
}
