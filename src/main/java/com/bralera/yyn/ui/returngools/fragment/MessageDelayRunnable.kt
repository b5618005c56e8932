package com.bralera.yyn.ui.returngools.fragment

internal class MessageDelayRunnable(private val task: ReturnGoodsMessageDelayTask) : Runnable {
    override fun run() {
        // Stops any recording timer, then resumes the flow with sub forced true.
        if (task.fragment.recordTimer != null) {
            val timer = task.fragment.recordTimer
            timer!!.cancel()
            task.fragment.recordTimer = null
        }
        task.fragment.mIsCanceling = false
        task.fragment.sub = true
        task.fragment.callCurrentOrNextNode(true)
    }
}
