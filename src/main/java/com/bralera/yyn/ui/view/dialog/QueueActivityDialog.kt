/*
 * Builds a queued full-screen dialog from three arguments: an image address, a link, and a
 * closable flag. The image address also serves as the flag QueueDialogManager uses to skip dialogs
 * already shown. Tapping the image routes the link and dismisses the dialog. The cancel button
 * appears only when the dialog is closable; otherwise the back key is consumed, so only the image
 * tap closes it.
 */
package com.bralera.yyn.ui.view.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.AsyncImageView

open class QueueActivityDialog: BaseQueueDialog(), QueueDialog {

    /**
     * A missing bundle or null pic yields an empty flag, so all such dialogs share it and only the
     * first is displayed until the manager's flags are cleared.
     */
    override fun getFlag(): String {
        return arguments?.getString("pic") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title feature must be requested before content is set on the window, which
        // onCreateView precedes.
        dialog?.requestWindowFeature(STYLE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)

        val view = inflater.inflate(R.layout.layout_activity_dialog, container, false)
        val bundle = arguments
        if (bundle != null) {
            val pic = bundle.getString("pic")
            val url = bundle.getString("url")
            // Absent arguments read as false, which hides the cancel button and blocks the back
            // key.
            val canClose = bundle.getBoolean("can_close")
            view.findViewById<AsyncImageView>(R.id.layout_activity_image)?.run {
                // A null or empty pic hides the image and attaches no click handler.
                if (TextUtils.isEmpty(pic)) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                    loadImageResource(pic, R.color.transparent)
                    setOnClickListener {
                        SchemeRouter.routeUrl(activity, url)
                        // Going through the overridden dismiss advances the queue to the next
                        // dialog.
                        dismissAllowingStateLoss()
                    }
                }
            }

            view.findViewById<AppCompatImageView>(R.id.layout_activity_cancel)?.run {
                if (canClose) {
                    visibility = View.VISIBLE
                    setOnClickListener { dismissAllowingStateLoss() }
                } else {
                    visibility = View.GONE
                    // swallow the back key so the dialog cannot be closed
                    dialog?.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                }
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object{
        /**
         * The bundle keys written here must match those read in getFlag and onCreateView.
         */
        fun newInstance(pic: String?, url: String?, canClose: Boolean): QueueActivityDialog {
            val fragment = QueueActivityDialog()
            val bundle = Bundle()
            bundle.putString("pic", pic)
            bundle.putString("url", url)
            bundle.putBoolean("can_close", canClose)
            fragment.arguments = bundle
            return fragment
        }
    }
}
