package com.bralera.yyn.ui.returngools.fragment

internal class ResetMessageRunnable(val task: MessageDelayTask) : Runnable {
    /**
     * Runs on the UI thread and clears recording state before refreshing with sub set.
     */
    override fun run() {
        task.fragment.timer?.cancel()
        task.fragment.timer = null
        task.fragment.isRecording = false
        task.fragment.sub = true
        task.fragment.refreshCurrentNode(true)
    }

}
