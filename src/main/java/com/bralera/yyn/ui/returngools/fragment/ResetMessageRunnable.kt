/*
 * Runs after a MessageDelayTask fires: it stops and clears the timer, turns recording off and sub
 * mode on, then calls currentOrNextNode(true).
 */
package com.bralera.yyn.ui.returngools.fragment

internal class ResetMessageRunnable(val task: MessageDelayTask) : Runnable {
    override fun run() {
        task.fragment.mTimer?.cancel()
        task.fragment.mTimer = null
        task.fragment.isRecording = false
        task.fragment.isSub = true
        task.fragment.currentOrNextNode(true)
    }

}
