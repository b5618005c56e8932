/*
 * Shows a loading dialog pinned to the top of the screen in a transparent, undimmed window that
 * outside taps cannot close. newInstance stores in the arguments whether Back may close it.
 * onCreateView reads that flag and, when it is false, attaches a shared key listener that swallows
 * Back.
 */
package com.bralera.yyn.ui.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.utils.BundleExtraUtils

class DriverLicenseVerifyLoadingDialog : SafeDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, or the no-title LightDialog style
        // is not applied.
        setStyle(STYLE_NO_TITLE, R.style.LightDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Each dialog access is a safe call, so with no dialog the window, touch and key setup is
        // skipped and only the layout is inflated.
        val window: Window? = dialog?.window
        if (window != null) {
            // 顶部
            val params: WindowManager.LayoutParams = window.attributes
            params.gravity = Gravity.TOP
            window.attributes = params
            // The transparent background and zero dim leave only the layout visible, with the
            // screen behind it not darkened.
            window.setBackgroundDrawableResource(R.color.transparent)
            window.setDimAmount(0f)
        }
        dialog?.setCanceledOnTouchOutside(false)
        // Back is blocked only when the stored flag reads false.
        if (!BundleExtraUtils.getBoolean(arguments, PARAM_CAN_BACKPRESSED, true)) {
            dialog?.setOnKeyListener(DialogBackKeyListener.instance)
        }

        val contentView =
            inflater.inflate(R.layout.view_driverlicense_verify_loading_dialog, container, false)
        val llSuccess = contentView.findViewById<LinearLayout>(R.id.layout_loading_success)
        return contentView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    class DialogBackKeyListener : DialogInterface.OnKeyListener {
        /**
         * Returning true consumes both the down and up events of Back, so the dialog never closes
         * on it; other keys return false and get normal handling.
         */
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
            return false
        }

        companion object {
            /**
             * The listener keeps no state, so one instance serves every dialog.
             */
            val instance = DialogBackKeyListener()
        }
    }

    companion object {
        private const val PARAM_CAN_BACKPRESSED = "param_can_backpressed"

        fun newInstance(canBackPressed: Boolean): DriverLicenseVerifyLoadingDialog {
            val fragment = DriverLicenseVerifyLoadingDialog()
            val bundle = Bundle()
            bundle.putBoolean(PARAM_CAN_BACKPRESSED, canBackPressed)
            // Keeping the flag in the arguments lets it survive when the system recreates the
            // fragment.
            fragment.arguments = bundle
            return fragment
        }
    }
}
