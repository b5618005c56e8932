/*
 * Shows a borderless tip dialog with a title, body text, a confirm button and, depending on its
 * arguments, a cancel button and a close icon. The companion factories pack every setting into the
 * argument bundle, and onCreateView reads it back, so the fragment must have arguments before its
 * view is created. A callback given to setConfirmListener runs on a confirm click just before the
 * dialog dismisses itself.
 */
package com.bralera.yyn.ui.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment

class TipsDialog : SafeDialogFragment() {
    /**
     * Kept only in this field and not in the arguments, so it is null again if the system
     * recreates the fragment. The confirm button then only dismisses.
     */
    private var confirmListener: View.OnClickListener? = null

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // The no-title feature is requested here, before the content is attached to the dialog
        // window. The transparent background leaves only the inflated layout drawn, and outside
        // taps never dismiss.
        val dialog = dialog
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val window = dialog.window
            window?.setBackgroundDrawableResource(R.color.transparent)
            dialog.setCanceledOnTouchOutside(false)
        }
        // These keys match the ones the factories write. Only newInstanceWithCancel writes
        // "cancelBtn", so after newInstance it reads null and the cancel button is left as the
        // layout defines it.
        val title = arguments!!.getString("title")
        val content = arguments!!.getString("content")
        val cancelBtn = arguments!!.getString("cancelBtn")
        val btn = arguments!!.getString("btn")
        val canClose = arguments!!.getBoolean("can_close")
        val view: View = inflater.inflate(R.layout.layout_tips_dialog, container, false)
        val tv_tips_title: TextView = view.findViewById(R.id.tv_tips_title)
        val tv_tips_content: TextView = view.findViewById(R.id.tv_tips_content)
        val btn_cancel: TextView = view.findViewById(R.id.btn_cancel)
        val tv_tips_btn: TextView = view.findViewById(R.id.tv_tips_btn)
        val iv_tips_close: ImageView = view.findViewById(R.id.iv_tips_close)
        tv_tips_title.text = title
        tv_tips_content.text = content
        tv_tips_btn.text = btn
        // When shown, cancel only dismisses and never calls confirmListener.
        if (cancelBtn != null) {
            btn_cancel.setVisibility(View.VISIBLE)
            btn_cancel.text = cancelBtn
            btn_cancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dismiss()
                }
            })
        }
        tv_tips_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener runs before dismiss and receives the confirm TextView.
                if (confirmListener != null) {
                    confirmListener!!.onClick(tv_tips_btn)
                }
                dismiss()
            }
        })
        if (canClose) {
            iv_tips_close.setVisibility(View.VISIBLE)
            iv_tips_close.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    dismiss()
                }
            })
        } else {
            // With no close icon, the key listener below blocks the back key. Outside taps are
            // already blocked above.
            iv_tips_close.setVisibility(View.GONE)
            val dialog1 = getDialog()
            if (dialog1 != null) {
                dialog1.setOnKeyListener(BackKeyListener)
            }
        }
        return view
    }

    fun setConfirmListener(confirmListener: View.OnClickListener) {
        this.confirmListener = confirmListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Swallows the back key so the dialog can't be dismissed when closing is disabled
    internal object BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returns true for both the down and up events of the back key, which consumes them;
            // every other key returns false and keeps its default handling.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    companion object {
        /**
         * Content defaults to an empty string and canClose to true, so a call with only title and
         * btn gives a closable dialog without a cancel button.
         */
        fun newInstance(title: String?,
                        content: String? = "",
                        btn: String?,
                        canClose: Boolean = true): TipsDialog {
            val fragment = TipsDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            args.putString("btn", btn)
            args.putBoolean("can_close", canClose)
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Passing a null cancelBtn gives the same dialog as newInstance with the same other
         * values.
         */
        fun newInstanceWithCancel(title: String?,
                                  content: String?,
                                  cancelBtn: String?,
                                  btn: String?,
                                  canClose: Boolean): TipsDialog {
            val fragment = TipsDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putString("content", content)
            args.putString("cancelBtn", cancelBtn)
            args.putString("btn", btn)
            args.putBoolean("can_close", canClose)
            fragment.setArguments(args)
            return fragment
        }
    }

}
