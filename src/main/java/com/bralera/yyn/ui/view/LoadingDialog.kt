package com.bralera.yyn.ui.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment

/**
 * Centered loading spinner over the screen. It is never cancelled by a touch outside; the back
 * key closes it only when it was built with canBackPressed true (the default).
 */
class LoadingDialog : SafeDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.LightDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        dialog?.setCanceledOnTouchOutside(false)
        if (arguments?.getBoolean(PARAM_CAN_BACKPRESSED, true) == false) {
            dialog?.setOnKeyListener(BackKeyBlocker)
        }
        return inflater.inflate(R.layout.layout_loading_dialog, container, false)
    }

    /** Consumes the back key so the dialog stays open. */
    private object BackKeyBlocker : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    companion object {
        private const val PARAM_CAN_BACKPRESSED = "param_can_backpressed"

        @JvmStatic
        fun newInstance(): LoadingDialog = newInstance(true)

        /** The flag is kept in the arguments so it survives re-creation. */
        @JvmStatic
        fun newInstance(canBackPressed: Boolean): LoadingDialog {
            val fragment = LoadingDialog()
            fragment.arguments = Bundle().apply { putBoolean(PARAM_CAN_BACKPRESSED, canBackPressed) }
            return fragment
        }

        @JvmStatic
        fun newInstanceWithBackPress(canBackPressed: Boolean): LoadingDialog = newInstance(canBackPressed)

        @JvmStatic
        fun create(canBackPressed: Boolean): LoadingDialog = newInstance(canBackPressed)

        @JvmStatic
        fun getInstance(): LoadingDialog = newInstance(true)
    }
}
