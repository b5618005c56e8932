package com.bralera.yyn.fragment

class FingerPressRunnable(private val outer: FingerPressTask) : Runnable {
    override fun run() {
        // The timer is cancelled and cleared before the result is applied, so it cannot fire
        // again.
        if(outer.fragment.getTimer()!=null){
            outer.fragment.getTimer()!!.cancel()
        }
        outer.fragment.setTimer(null)

        //计算时延
        if (outer.fragment.getComplaintAudioVoiceEntity() != null) {
            outer.fragment.getComplaintAudioVoiceEntity()!!.endTime = System.currentTimeMillis()
        }

        outer.fragment.triggerApplyResult()
    }
}
