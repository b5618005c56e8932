package com.bralera.yyn.ui.view.dialog

/**
 * The screen that shows the queued dialogs of [QueueDialogManager].
 */
interface QueueHandler {

    /** Whether a dialog can be shown now. */
    fun canShow(): Boolean

    /** Runs onShow after delay milliseconds. */
    fun show(onShow: () -> Unit, delay: Int)
}
