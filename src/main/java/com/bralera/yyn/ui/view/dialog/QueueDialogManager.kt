/*
 * Presents queued dialogs one at a time, using a FIFO deque of pending dialogs, a current dialog
 * and a showing flag. A weakly held QueueHandler decides whether showing is allowed and runs the
 * show after each dialog's delay. inQueue adds a dialog and tries showNext. A finished dialog
 * calls showNext with itself to reset state and poll the next one, and show skips dialogs whose
 * flag was already displayed. Until init supplies a handler that is still reachable, nothing is
 * displayed.
 */
package com.bralera.yyn.ui.view.dialog

import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Deque
import java.util.concurrent.LinkedBlockingDeque

object QueueDialogManager{

    /**
     * A weak reference keeps the manager from holding the handler reachable after its owner goes
     * away.
     */
    private var handlerRef: WeakReference<QueueHandler>? = null
    private var currentDialog: QueueDialog? = null
    @Volatile
    private var showing = false
    private val queueDialogs: Deque<QueueDialog> = LinkedBlockingDeque<QueueDialog>()
    /**
     * Flags of dialogs already displayed; a dialog whose flag is here is skipped rather than
     * shown.
     */
    private val shownFlags = Collections.synchronizedSet(mutableSetOf<String>())

    fun init(handler: QueueHandler) {
        handlerRef = WeakReference(handler)
        queueDialogs.clear()
        showing = false
        currentDialog = null
        shownFlags.clear()
    }

    fun destory() {
        queueDialogs.clear()
        shownFlags.clear()
    }

    fun cancel() {
        for (e in queueDialogs) {
            // The deque's iterator is weakly consistent, so removing while looping throws no
            // ConcurrentModificationException.
            if(!e.needRetain) queueDialogs.remove(e)
        }
        showNext()
    }

    @Synchronized
    fun showNext(dialog: QueueDialog? = null) {
        dialog?.let {
            queueDialogs.remove(it)
            currentDialog = null
            showing = false
        }
        // Example: A is showing and B is enqueued, so showing blocks B; when A is dismissed,
        // showNext(A) clears the state and polls B.
        if (!showing && currentDialog == null) {
            val next = queueDialogs.pollFirst()
            next?.let {
                currentDialog = it
                showDialog(it)
            }
        }
    }

    fun show(queueDialog: QueueDialog) {
        val handler = handlerRef?.get() ?: return
        if (!handler.canShow()) return
        // An already-shown flag is treated like a finished dialog, which moves the queue on.
        if (shownFlags.contains(queueDialog.getFlag())) {
            showNext(queueDialog)
            return
        }
        showing = true
        shownFlags.add(queueDialog.getFlag())
        queueDialog.show()
    }

    /** Whether the dialog is queued or showing. */
    fun isShowing(queueDialog: QueueDialog): Boolean {
        return currentDialog == queueDialog || queueDialogs.contains(queueDialog)
    }

    fun inQueue(queueDialog: QueueDialog) {
        if (!queueDialogs.contains(queueDialog)) {
            queueDialogs.offerLast(queueDialog)
        }
        showNext()
    }

    fun showDialog(queueDialog: QueueDialog) {
        if (showing) return
        val handler = handlerRef?.get() ?: return
        if (!handler.canShow()) return
        // The handler delays the actual show by the dialog's own delay value.
        handlerRef?.get()?.show({ show(queueDialog) }, queueDialog.delay)
    }

    /**
     * Puts the current dialog back at the head so it is polled first next time; showing is left
     * unchanged.
     */
    fun onPageChanged() {
        currentDialog?.let {
            if (!queueDialogs.contains(it)) {
                queueDialogs.offerFirst(it)
                currentDialog = null
            }
        }
    }


}
