/*
 * Shows a centred dialog that asks the user to confirm a phone number and dials it if they
 * confirm. newInstance stores the number under the "phone" argument, and onActivityCreated reads
 * it back and wires the two buttons. onCreateView styles the dialog window before inflating the
 * layout, and onResume sets the window's size each time the dialog resumes.
 */
package com.bralera.yyn.ui.view

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.utils.CallUtil
import com.bralera.yyn.utils.DisplayUtil
import debug.log.ErrorLogger
import kotlinx.android.synthetic.main.layout_call_phone_confirm_dialog.*

class CallPhoneConfirmDialog : SafeDialogFragment() {
    private var phone: String? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! means arguments must be set, which newInstance does. If there is no "phone"
        // entry, phone stays null, the title is empty and confirm only dismisses.
        phone = arguments!!.getString("phone")
        tv_title.run {
            text = phone
        }
        tv_cancle.setOnClickListener(View.OnClickListener { dismiss() })
        // Dismisses first, then dials through CallUtil with the hosting activity. It skips the
        // call when phone is null.
        tv_confirm.setOnClickListener(View.OnClickListener { dismiss()
            phone?.let {
                CallUtil.dialPhone(activity, it)
            }

        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.transparent)
            // Consume the back key so it does not close the dialog
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
            // A touch outside still cancels the dialog even though the back key is consumed.
            setCanceledOnTouchOutside(true)
        }
        return inflater.inflate(R.layout.layout_call_phone_confirm_dialog, container, false)
    }

    override fun onResume() {
        // Any exception here, including one from super.onResume, is logged through ErrorLogger
        // instead of being thrown.
        try {
            super.onResume()
            val window = dialog?.window
            if (window != null) {
                // 300 dp is converted to pixels, so the width keeps the same physical size on any
                // screen density. toInt drops the fraction.
                val width = DisplayUtil.dpToPixelsFloat(300f)
                val height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.setLayout(width.toInt(), height)
                val gravity = Gravity.CENTER
                window.setGravity(gravity)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }

    companion object {
        fun newInstance(phone: String): CallPhoneConfirmDialog {
            val fragment = CallPhoneConfirmDialog()
            val args = Bundle()
            args.putString("phone", phone)
            fragment.arguments = args
            return fragment
        }
    }

}
