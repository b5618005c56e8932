/*
 * A ConfirmDialog whose body text is a CharSequence instead of a plain string, so styled text can
 * be shown. The parent class builds the view, and this subclass then replaces or hides the content
 * line.
 */
package com.bralera.yyn.ui.view

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bralera.yyn.R

class SpannableContentDialog : ConfirmDialog() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val parentView: View? = super.onCreateView(inflater, container, savedInstanceState)

        // This assumes the fragment was built by newInstance; without arguments, or without a view
        // from the parent, it throws.
        val spannableContent = arguments!!.getCharSequence("spannable_content")

        val textView = parentView!!.findViewById<TextView>(R.id.common_dialog_content)
        // Null or empty content hides the line instead of leaving a blank gap.
        if (TextUtils.isEmpty(spannableContent)) {
            textView.visibility = View.GONE
        } else {
            textView.visibility = View.VISIBLE
            textView.text = spannableContent
        }
        return parentView
    }

    companion object {

        fun newInstance(title: String, content: CharSequence, left: String, right: String): ConfirmDialog {
            val fragment = SpannableContentDialog()
            val args = Bundle()
            args.putString("title", title)
            args.putCharSequence("spannable_content", content)
            args.putString("left", left)
            args.putString("right", right)
            fragment.arguments = args
            return fragment
        }
    }
}
