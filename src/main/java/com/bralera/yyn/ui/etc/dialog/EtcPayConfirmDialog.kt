/*
 * Shows a payment confirmation dialog with an amount, a confirm button and an optional cancel
 * button. newInstance stores the amount and a closable flag in the fragment arguments, and
 * onCreateView reads them back, so the dialog must be built through newInstance or arguments!!
 * throws. Confirming calls the listener from setConfirmListener, if one is set, and then
 * dismisses.
 */
package com.bralera.yyn.ui.etc.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment

class EtcPayConfirmDialog : SafeDialogFragment() {
    /**
     * Stays null until setConfirmListener is called, in which case confirming only dismisses.
     */
    private var confirmListener: View.OnClickListener? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Drops the title and makes the window background transparent so only the layout shows;
        // touches outside never close it.
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.transparent)
            setCanceledOnTouchOutside(false)
        }
        val money = arguments!!.getInt("money")
        val canClose = arguments!!.getBoolean("can_close")
        val root: View = inflater.inflate(R.layout.dialog_etc_pay_confirm, container, false)
        val tvMoney: TextView = root.findViewById(R.id.tv_money)
        val tvBtnCancel: TextView = root.findViewById(R.id.btn_cancel)
        val tvBtnTips: TextView = root.findViewById(R.id.tv_tips_btn)
        // Shown without formatting, e.g. money 1500 appears as "1500".
        tvMoney.text = "$money"

        // The fragment's own view is not attached yet here, so the buttons are looked up in the inflated root
        root.findViewById<Button>(ViewIds.btn_cancel)?.run { if (canClose) tvBtnCancel.setOnClickListener{ dismiss() } }
        // With closing disallowed, the cancel button is removed from the layout and confirm is the
        // only button left.
        if (!canClose) tvBtnCancel.visibility = View.GONE
        root.findViewById<Button>(ViewIds.tv_tips_btn).setOnClickListener {
            // The listener receives tvBtnTips as the clicked view.
            confirmListener?.onClick(tvBtnTips)
            dismiss()
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setConfirmListener(confirmListener: View.OnClickListener) {
        this.confirmListener = confirmListener
    }

    companion object {
        /**
         * canClose defaults to true, so newInstance(200) shows the cancel button.
         */
        fun newInstance(money: Int, canClose: Boolean = true): EtcPayConfirmDialog {
            val dialog = EtcPayConfirmDialog()
            val bundle = Bundle()
            bundle.putInt("money", money)
            bundle.putBoolean("can_close", canClose)
            dialog.arguments = bundle
            return dialog
        }
    }
}
