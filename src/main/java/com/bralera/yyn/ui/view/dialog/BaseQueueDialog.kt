/*
 * Intercepts the standard show calls so that, instead of attaching at once, the dialog records the
 * FragmentManager and which show variant was asked for, then hands itself to QueueDialogManager's
 * queue. When the manager later calls the parameterless show(), the recorded variant is replayed
 * under one shared tag. Each dismiss path hands control back to the manager so the next queued
 * dialog can appear.
 */
package com.bralera.yyn.ui.view.dialog

import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.bralera.yyn.fragment.SafeDialogFragment

abstract class BaseQueueDialog : SafeDialogFragment(), QueueDialog {
    /**
     * Marking the dialog as retained keeps it in the queue when QueueDialogManager.cancel prunes
     * non-retained entries.
     */
    override val needRetain: Boolean = true

    override fun dismiss() {
        super.dismiss()
        // Passing this lets the manager drop it from the queue, clear its current and showing
        // state, and poll the next dialog.
        QueueDialogManager.showNext(this)
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        QueueDialogManager.showNext(this)
    }


    var mFragmentManager: FragmentManager? = null

    override fun onResume() {
        super.onResume()
        dialog?.window?.let {
            // Stretches the window to fill the screen, since dialog windows otherwise wrap their
            // content.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setGravity(Gravity.CENTER)
        }
    }

    /**
     * 1 as show
     * 2 as showAllowingStateLoss
     */
    open override var operation = 0

    open override fun show() {
        mFragmentManager?.let {
            // Every queue dialog uses the same tag, so any one already attached suppresses this
            // show.
            if (it.findFragmentByTag(fragmentDialogTag) != null) return

            // While operation is still 0, neither branch runs and nothing is attached.
            when (operation) {
                1 -> {
                    super.show(it, fragmentDialogTag)
                }
                2 -> {
                    super.showAllowingStateLoss(it, fragmentDialogTag)
                }
            }
        }
    }

    companion object {
        const val fragmentDialogTag = "queue_dialog_tag"
    }

    override fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        mFragmentManager = manager
        operation = 2
        QueueDialogManager.inQueue(this)
    }

    override fun showAllowingStateLoss(manager: FragmentManager) {
        mFragmentManager = manager
        operation = 2
        QueueDialogManager.inQueue(this)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        mFragmentManager = manager
        operation = 1
        QueueDialogManager.inQueue(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
