/*
 * Handles a tap that rolls the conversation back. It locks the tapped entry, dims its labels, and
 * drops the two newest list entries. It then refreshes the list and scrolls to the end. Finally it
 * re-enables the recording control at full opacity so a new recording can be made. The file also
 * holds the scroll helper used by every listener here.
 */
package com.bralera.yyn.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.model.Complaint
import com.bralera.yyn.ui.view.audiorecord.RecordAudioView

class ComplaintClickListener(private val itemView: View, private val adapter: ReturnGoodsVoiceFragment.ComplaintVoiceAdapter,
                             complaint: Complaint, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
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

            // Removes the two newest entries: a list of five keeps indices 0 to 2. With fewer than
            // two entries, last() throws NoSuchElementException.
            adapter.data.remove(adapter.data.last())
            adapter.data.remove(adapter.data.last())

            //重现
            val rv = adapter.fragment.view?.findViewById<RecyclerView>(ViewIds.activity_complaint_voice_rv)
            // Refreshes through the RecyclerView's own adapter rather than notifyDataChange. It is
            // skipped when the fragment has no view or the list has no adapter.
            rv?.adapter?.notifyDataSetChanged()
            triggerScrollToLastPosition(adapter.fragment)

            val speechIv = adapter.fragment.view?.findViewById<RecordAudioView>(ViewIds.activity_complaint_speech_iv)
            if (speechIv != null) {
                speechIv.setEnable(true)//设置为可用
                speechIv.alpha = 1f
            }
        }
    }
}

/**
 * Single shared entry point for scrolling the fragment's list to its last item.
 */
internal fun triggerScrollToLastPosition(fragment: ReturnGoodsVoiceFragment) = fragment.scrollToLastPosition()
