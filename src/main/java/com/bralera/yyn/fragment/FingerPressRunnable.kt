/*
 * Runs when a finger press ends. It cancels and clears the timer held on outer.f, stamps the
 * current time as endTime on the audio entry if one exists, and then calls applyResult.
 */
package com.bralera.yyn.fragment

class FingerPressRunnable(private val outer: ReturnGoodsVoiceFragmentOnFingerPressTipTask) : Runnable {
    override fun run() {
        if(outer.f.mTimer!=null){
            outer.f.mTimer!!.cancel()
        }
        outer.f.mTimer = null

        //计算时延
        if (outer.f.mComplaintAudioVoiceEntity != null) {
            outer.f.mComplaintAudioVoiceEntity!!.endTime = System.currentTimeMillis()
        }

        outer.f.applyResult()
    }
}
