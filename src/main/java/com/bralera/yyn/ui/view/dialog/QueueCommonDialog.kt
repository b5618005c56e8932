/*
 * Shows a two-button confirm dialog whose title, message and button labels are stored in the
 * fragment arguments by newInstance, while the listener is a plain field set through setListener.
 * onCreateView reads the arguments back, hides an empty title, and wires each button to tell the
 * listener and then dismiss the dialog.
 */
package com.bralera.yyn.ui.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.ConfirmDialog

/**
 * A queued dialog with a title, a message and two buttons; each button reports to the listener
 * and closes the dialog. Its flag is title + message, so the same question is asked once.
 */
class QueueCommonDialog : BaseQueueDialog() {

    private var listener: ConfirmDialog.ConfirmDialogListener? = null

    fun setListener(listener: ConfirmDialog.ConfirmDialogListener?) {
        this.listener = listener
    }

    override fun getFlag(): String {
        // A missing title or message counts as empty text, so title "Tip" with message "Saved"
        // gives the flag "TipSaved".
        return (arguments?.getString(PARAM_TITLE) ?: "") + (arguments?.getString(PARAM_MESSAGE) ?: "")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        // Touches outside do not close the dialog, so the user has to pick a button; the
        // transparent window background leaves only the inflated layout visible.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        val view = inflater.inflate(R.layout.layout_queue_common_dialog, container, false)
        val args = arguments
        view.findViewById<TextView>(R.id.common_dialog_title).apply {
            text = args?.getString(PARAM_TITLE)
            // text was set just above, so a null or empty title hides the title view.
            visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.common_dialog_content).text = args?.getString(PARAM_MESSAGE)
        view.findViewById<TextView>(R.id.common_dialog_left_button).apply {
            text = args?.getString(PARAM_LEFT)
            setOnClickListener {
                // The listener is told before the dismissal; with no listener set, the button only
                // closes the dialog.
                listener?.doLeftClick()
                // dismissAllowingStateLoss lets a click close the dialog even after the host's
                // state has been saved, where dismiss would throw.
                dismissAllowingStateLoss()
            }
        }
        view.findViewById<TextView>(R.id.common_dialog_right_button).apply {
            text = args?.getString(PARAM_RIGHT)
            setOnClickListener {
                listener?.doRightClick()
                dismissAllowingStateLoss()
            }
        }
        return view
    }

    companion object {
        private const val PARAM_TITLE = "title"
        private const val PARAM_MESSAGE = "message"
        private const val PARAM_LEFT = "left_btn"
        private const val PARAM_RIGHT = "right_btn"

        /**
         * Any of the four strings may be null; a null label leaves that button's text empty.
         */
        fun newInstance(title: String?, message: String?, leftBtn: String?, rightBtn: String?): QueueCommonDialog {
            return QueueCommonDialog().apply {
                arguments = Bundle().apply {
                    putString(PARAM_TITLE, title)
                    putString(PARAM_MESSAGE, message)
                    putString(PARAM_LEFT, leftBtn)
                    putString(PARAM_RIGHT, rightBtn)
                }
            }
        }
    }
}
