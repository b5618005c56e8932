/*
 * Shows a dialog whose body text can keep styled character spans. newInstance packs the title, the
 * CharSequence body and the two button labels into the fragment arguments. onCreateView lets the
 * parent build the view, then reads the body back under the same key and fills or hides the
 * content view.
 */
package com.bralera.yyn.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralera.yyn.R

class CommonSpannableContentDialog : CommonDialog() {

    private var viewCache: HashMap<Int, View>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Read as a CharSequence, not a String, so spans stored by newInstance survive; the key
        // must match the one newInstance writes.
        val spannableContent = arguments!!.getCharSequence("spannable_content")
        val tvContent = view!!.findViewById<View>(R.id.common_dialog_content) as TextView
        // A null or empty body removes the view from layout instead of leaving a blank gap.
        if (TextUtils.isEmpty(spannableContent)) {
            tvContent.visibility = View.GONE
        } else {
            tvContent.visibility = View.VISIBLE
            tvContent.text = spannableContent
        }
        return view
    }

    companion object {

        fun newInstance(title: String, content: CharSequence, left: String,
                        right: String): CommonDialog {
            val dialog = CommonSpannableContentDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putCharSequence("spannable_content", content)
            args.putString("left", left)
            args.putString("right", right)
            dialog.arguments = args
            return dialog
        }
    }

    fun clearCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }
}
