package com.bralera.yyn.ui.view.dialog

/**
 * Posted when a queue of home dialogs has a step done; type 5: the home queue's dialogs are all
 * done.
 */
data class QueueDialogEvent(val type: Int)
