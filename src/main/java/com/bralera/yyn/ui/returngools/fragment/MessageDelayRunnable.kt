/*
 * UI-thread step of ReturnGoodsMessageDelayTask: cancels and clears the record timer, leaves
 * cancel mode, marks the fragment as sub and advances it with currentOrNextNode(true).
 */
package com.bralera.yyn.ui.returngools.fragment

internal class MessageDelayRunnable(private val task: ReturnGoodsMessageDelayTask) : Runnable {
    override fun run() {
        if (task.fragment.mRecordTimer != null) {
            val timer = task.fragment.mRecordTimer
            timer!!.cancel()
            task.fragment.mRecordTimer = null
        }
        task.fragment.mIsCanceling = false
        task.fragment.isSub = true
        task.fragment.currentOrNextNode(true)
    }
}
