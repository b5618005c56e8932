/*
 * Handles a tap on an entry in the voice complaint list. The first tap locks the entry, dims its
 * two action labels, appends a confirmation entry and scrolls to it. It then hides and disables
 * the recording control and shows the submit button in a disabled, dimmed state. One second later,
 * through the fragment's handler, it appends a phone confirmation entry and scrolls again.
 */
package com.bralera.yyn.fragment

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.model.Complaint
import com.bralera.yyn.ui.view.audiorecord.RecordAudioView

class ComplaintAddClickListener(private val itemView: View, private val adapter: ReturnGoodsVoiceFragment.ComplaintVoiceAdapter,
                                complaint: Complaint, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {

        // The isEnable flag makes this run once per entry: it is cleared straight away, so later
        // taps on the same entry do nothing.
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

            // notifyDataChange must follow the add so the list shows the new entry before the
            // scroll to the last position.
            val confirmEntity = adapter.fragment.buildVoiceConfirmedComplaint()
            adapter.data.add(confirmEntity)
            adapter.fragment.notifyDataChange()
            triggerScrollToLastPosition(adapter.fragment)

            //隐藏按钮
            val speechIv = adapter.fragment.view?.findViewById<RecordAudioView>(ViewIds.activity_complaint_speech_iv)
            if (speechIv != null) {
                speechIv.visibility = View.GONE
                speechIv.setEnable(false)//设置为disable
                speechIv.alpha = .5f
            }

            //提交按钮
            val commit = adapter.fragment.view?.findViewById<Button>(ViewIds.activity_complaint_voice_commit)
            if (commit != null) {
                commit.visibility = View.VISIBLE
                commit.isEnabled = false
                commit.alpha = .5f
            }

            //模拟电话展示
            adapter.fragment.mPlayVoiceHandler.postDelayed({
                val complaintTel = adapter.fragment.buildPhoneConfirmComplaint(3)
                adapter.data.add(complaintTel)
                adapter.fragment.notifyDataChange()
                triggerScrollToLastPosition(adapter.fragment)
            }, 1000L)
        }
    }
}
