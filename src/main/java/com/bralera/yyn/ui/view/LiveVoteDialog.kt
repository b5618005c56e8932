/*
 * A full-screen vote prompt with a title, an optional subtitle, a close icon and two action
 * buttons whose handlers come from the caller. The setters store text and listeners in plain
 * fields, which are applied only in onViewCreated. So they must be set before the dialog's view is
 * created; calling them later does not update a dialog already shown. onCreateView styles the
 * window and wires the close icon, and onResume stretches the window to fill the screen.
 */
package com.bralera.yyn.ui.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.utils.FormatUtils
import kotlinx.android.synthetic.main.layout_live_vote_dialog.*

class LiveVoteDialog : SafeDialogFragment() {
    private var titleView: TextView? = null
    private var subTitleView: TextView? = null
    private var content: String = ""
    private var subContent: String = ""
    private var shareToVoteListener: View.OnClickListener? = null
    private var checkRankListener: View.OnClickListener? = null

    companion object {
        fun newInstance(): LiveVoteDialog {
            val fragment = LiveVoteDialog()
            val args = Bundle()
            // The arguments bundle stays empty; neither the content nor the listeners are put in
            // it.
            fragment.arguments = args
            return fragment
        }
    }

    fun setContent(content: String, subContent: String) {
        this.content = content
        this.subContent = subContent
    }

    fun setOnShareToVoteClick(onShareToVoteClick: View.OnClickListener) {
        this.shareToVoteListener = onShareToVoteClick
    }

    fun setOnCheckRankClick(onCheckRankClick: View.OnClickListener) {
        this.checkRankListener = onCheckRankClick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.run {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.color.transparent)
            // Touching outside does not close this dialog; the close icon dismisses it.
            setCanceledOnTouchOutside(false)
        }

        // The view is inflated without being attached. The close icon is found on the new root and
        // dismisses the whole fragment.
        return inflater.inflate(R.layout.layout_live_vote_dialog, container, false).apply {
            findViewById<AppCompatImageView>(R.id.layout_confirm_cancel).setOnClickListener {
                this@LiveVoteDialog.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
                // Both dimensions match the parent, so the transparent window covers the screen
                // and the layout positions its own content.
                window.setLayout(MATCH_PARENT, MATCH_PARENT)
                val gravity = Gravity.CENTER
                window.setGravity(gravity)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView = view.findViewById(R.id.tvTitle)
        subTitleView = view.findViewById(R.id.tvSubTitle)
        titleView?.text = content
        // A subtitle that FormatUtils.isBlank judges blank is hidden with gone, so it takes no
        // space. Otherwise it is shown and filled.
        if (FormatUtils.isBlank(subContent)) {
            subTitleView?.gone()
        } else {
            subTitleView?.visible()
            subTitleView?.text = subContent
        }
        // A listener that was never set attaches no handler here.
        if (shareToVoteListener != null) {
            tvVote.setOnClickListener(shareToVoteListener)
        }
        if (checkRankListener != null) {
            tvToUserRank.setOnClickListener(checkRankListener)
        }
    }
}
