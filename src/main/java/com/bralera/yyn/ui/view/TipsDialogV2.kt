/*
 * Shows a tip dialog whose title, body, buttons and closing behaviour all come from the arguments
 * Bundle built by the companion factories. onCreateView reads that Bundle, styles the dialog
 * window, fills the inflated layout and wires each button to call its listener and then dismiss.
 * The click listeners live in plain fields set through setCancelListener and setConfirmListener,
 * apart from the arguments, so they must be set on this instance before a button is pressed. When
 * closing is disabled, the close icon is hidden and BackKeyListener swallows the back key.
 */
package com.bralera.yyn.ui.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment

class TipsDialogV2 : SafeDialogFragment() {
    private var confirmListener: View.OnClickListener? = null
    private var cancelListener: View.OnClickListener? = null

    /**
     * Starts true and is set back to true after each dismiss through this class; nothing here sets
     * it false.
     */
    var isDismiss: Boolean = true

    override fun dismiss() {
        super.dismiss()
        isDismiss = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every read of arguments uses !!, so the fragment must be built through one of the
        // companion factories; an instance with no arguments throws here. A missing touchOutside
        // falls back to false, so only the seven-argument factory can allow cancelling by an
        // outside touch.
        val touchOutside = arguments!!.getBoolean("touchOutside", false)

        // When dialog is null, the title removal, transparent background and outside-touch setting
        // are all skipped.
        dialog?.apply {
            // 取消标题和背景
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.apply {
                setBackgroundDrawableResource(R.color.transparent)
            }

            setCanceledOnTouchOutside(touchOutside)
        }

        val title = arguments!!.getString("title")
        val warnText = arguments!!.getString("warnText")
        val contentCharSequence = arguments!!.getCharSequence("contentCharSequence")
        val content = arguments!!.getString("content")
        val cancelBtn = arguments!!.getString("cancelBtn")
        val btn = arguments!!.getString("btn")
        val canClose = arguments!!.getBoolean("can_close")
        val type = arguments!!.getString("type")
        val smallContent = arguments!!.getString("smallContent")

        val layout = inflater.inflate(R.layout.layout_tips_dialog_v2, container, false)

        val tvTitle = layout.findViewById<TextView>(R.id.tv_tips_title)
        val tvWarn = layout.findViewById<TextView>(R.id.tv_tips_warn)
        val tvContent = layout.findViewById<TextView>(R.id.tv_tips_content)

        val btnCancel = layout.findViewById<TextView>(R.id.btn_cancel)
        val btnConfirm = layout.findViewById<TextView>(R.id.tv_tips_btn)
        val btnClose = layout.findViewById<ImageView>(R.id.iv_tips_close)
        val btnSmallContent = layout.findViewById<TextView>(R.id.tv_tips_small)

        tvTitle.text = title
        // Every newInstance overload stores type "normal", which gives the plain String body and
        // hides the warning line; newInstanceWithCharSequence leaves type unset, takes the else
        // branch and shows contentCharSequence with any spans it carries.
        if (TextUtils.equals(type, "normal")) {
            tvWarn.gone()
            tvContent.text = content
        } else {
            // The warning line is hidden when warnText is null or empty; otherwise it receives the
            // text and keeps the visibility the layout gives it.
            if (warnText.isNullOrEmpty()) {
                tvWarn.gone()
            } else {
                tvWarn.text = warnText
            }
            tvContent.text = contentCharSequence
        }

        // Only the seven-argument factory stores smallContent; for the other factories getString
        // returns null, and TextUtils.isEmpty treats null as empty.
        btnSmallContent.visible(!TextUtils.isEmpty(smallContent)) {
            it.text = smallContent
        }

        // A button is set up only when its label is non-null; a null label leaves it as the layout
        // defines it. A click runs the caller's listener first and dismisses afterwards, so the
        // listener runs while the dialog is still showing.
        if (cancelBtn != null) {
            btnCancel.visibility = View.VISIBLE
            btnCancel.text = cancelBtn
            btnCancel.setOnClickListener {
                cancelListener?.onClick(btnCancel)
                dismiss()
            }
        }

        // The first newInstance overload never stores btn, so its dialogs skip this block and get
        // no confirm handler.
        if (btn != null) {
            btnConfirm.visibility = View.VISIBLE
            btnConfirm.text = btn
            btnConfirm.setOnClickListener {
                confirmListener?.onClick(btnConfirm)
                dismiss()
            }
        }

        // can_close defaults to true only in the first factory. When it is false, back is
        // consumed, so the dialog closes through a configured button or, if touchOutside was set,
        // an outside touch.
        if (canClose) {
            btnClose.visibility = View.VISIBLE
            btnClose.setOnClickListener { dismiss() }
        } else {
            btnClose.visibility = View.GONE
            dialog?.setOnKeyListener(BackKeyListener)
        }
        return layout
    }

    /**
     * Returning true for KEYCODE_BACK consumes both its down and up events, so back does not
     * cancel the dialog; all other keys return false and keep their normal handling. The object
     * holds no state, so one shared instance serves every dialog.
     */
    private object BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // 按返回键则不消失
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true
            }
            return false
        }
    }

    /**
     * Kept only in memory and invoked just before dismiss when the cancel button is clicked.
     */
    fun setCancelListener(cancelListener: View.OnClickListener) {
        this.cancelListener = cancelListener
    }

    fun setConfirmListener(confirmListener: View.OnClickListener) {
        this.confirmListener = confirmListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Builds a normal-type dialog with a cancel button only; canClose defaults to true.
         */
        fun newInstance(title: String?, content: String?, cancelBtn: String?, canClose: Boolean = true): TipsDialogV2 {
            val v = TipsDialogV2()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("cancelBtn", cancelBtn)
            bundle.putBoolean("can_close", canClose)
            bundle.putString("type", "normal")
            v.arguments = bundle
            return v
        }

        fun newInstance(title: String?, content: String?, btn: String?, cancelBtn: String?, canClose: Boolean): TipsDialogV2 {
            val v = TipsDialogV2()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("cancelBtn", cancelBtn)
            bundle.putString("btn", btn)
            bundle.putBoolean("can_close", canClose)
            bundle.putString("type", "normal")
            v.arguments = bundle
            return v
        }

        /**
         * The only factory that sets smallContent and touchOutside.
         */
        fun newInstance(title: String?, content: String?, btn: String?, cancelBtn: String?, canClose: Boolean, smallContent: String?, touchOutside: Boolean): TipsDialogV2 {
            val v = TipsDialogV2()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("cancelBtn", cancelBtn)
            bundle.putString("btn", btn)
            bundle.putBoolean("can_close", canClose)
            bundle.putString("type", "normal")
            bundle.putString("smallContent", smallContent)
            bundle.putBoolean("touchOutside", touchOutside)
            v.arguments = bundle
            return v
        }

        /**
         * Stores no type, so onCreateView takes the non-normal branch and reads
         * contentCharSequence instead of content.
         */
        fun newInstanceWithCharSequence(title: String?, content: CharSequence?, btn: String?, cancelBtn: String?, canClose: Boolean): TipsDialogV2 {
            val v = TipsDialogV2()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putCharSequence("contentCharSequence", content)
            bundle.putString("cancelBtn", cancelBtn)
            bundle.putString("btn", btn)
            bundle.putBoolean("can_close", canClose)
            v.arguments = bundle
            return v
        }
    }
}
