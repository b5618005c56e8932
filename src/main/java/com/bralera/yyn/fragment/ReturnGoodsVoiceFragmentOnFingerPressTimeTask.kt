/*
 * A TimerTask that turns the time since the press started into a seconds count for the timer
 * display.
 */
package com.bralera.yyn.fragment

import java.util.TimerTask

/**
 * 按下录音时的定时任务，计算已按下的秒数并更新计时显示
 */
class ReturnGoodsVoiceFragmentOnFingerPressTimeTask(val f: ReturnGoodsVoiceFragment, private val times: Long) : TimerTask() {
    override fun run() {
        // Whole seconds since the press started; for example, 2500 ms elapsed gives 2.
        val recordTime = ((System.currentTimeMillis() - times) / 1000).toInt()
        // Hands the view update to the fragment's handler, because TimerTask runs on the Timer's
        // background thread.
        f.mPlayVoiceHandler.postDelayed(ReturnGoodsVoiceFragmentOnFingerPressTimeRunnable(this, recordTime), 0L)
    }

}
