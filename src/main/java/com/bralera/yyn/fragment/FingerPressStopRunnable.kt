/*
 * Ends a press-to-record gesture: stops the fragment's timer, stamps the current complaint's end
 * time, and finishes recording.
 */
package com.bralera.yyn.fragment

class FingerPressStopRunnable(val fragment: ComplaintVoiceFragment) : Runnable {
    override fun run() {
        fragment.timer?.cancel()
        // Clearing the field lets later code see that no timer is running.
        fragment.timer = null
        fragment.currentComplaint?.endTime = System.currentTimeMillis()
        fragment.finishRecording()
    }
}
