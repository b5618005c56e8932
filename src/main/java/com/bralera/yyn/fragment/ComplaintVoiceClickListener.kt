/*
 * Handles the confirm tap on the phone entry. It locks the tapped entry and dims its labels. It
 * then appends a phone confirmation entry built with the fragment's default number and scrolls to
 * it. One second later, through the fragment's handler, it shows the submit button.
 */
package com.bralera.yyn.fragment

import android.view.View
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.model.Complaint

/**
 * 输入电话被点击
 */
class ComplaintVoiceClickListener(private val itemView: View, private val adapter: ReturnGoodsVoiceFragment.ComplaintVoiceAdapter,
                                  complaint: Complaint, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only the first tap acts, since the flag is cleared before any other step.
        if (adapter.data[position].isEnable) {
            adapter.data[position].isEnable = false
            val tvModify = itemView.findViewById<TextView>(ViewIds.tv_modify)
            if (tvModify != null) {
                tvModify.alpha = .5f
            }
            val tvConfirm = itemView.findViewById<TextView>(ViewIds.tv_confirm)
            if (tvConfirm != null) {
                tvConfirm.alpha = .5f
            }

            adapter.data.add(adapter.fragment.buildPhoneConfirmedComplaint())
            adapter.fragment.notifyDataChange()
            triggerScrollToLastPosition(adapter.fragment)

            //触发呈现按钮
            adapter.fragment.mPlayVoiceHandler.postDelayed({
                adapter.fragment.showCommitButton()
            }, 1000L)
        }
    }
}
