package com.bralera.yyn.ui.view.dialog

/**
 * A dialog shown through [QueueDialogManager]: one at a time, in the order they were queued, each
 * flag only once.
 */
interface QueueDialog {

    /** Whether the dialog stays queued when the queue is cancelled. */
    val needRetain: Boolean

    /** Delay in milliseconds before the dialog is shown once its turn comes. */
    val delay: Int
        get() = 0

    /** How the dialog shows itself: 1 as show, 2 as showAllowingStateLoss. */
    var operation: Int

    /** Identifies the dialog; a flag that has been shown is not shown again. */
    fun getFlag(): String

    fun show()
}
