/*
 * Rejects the latest recording from its chat item. It disables the item, drops the last two
 * entries from the shared data list and refreshes the list. It then turns the record button back
 * on so the user can record again.
 */
package com.bralera.yyn.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resource.ViewIds
import com.bralera.yyn.ui.view.audiorecord.RecordAudioView

class DeleteComplaintClickListener(
        val itemView: View,
        val adapter: ComplaintVoiceFragment.ComplaintVoiceAdapter,
        val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (adapter.data[position].isEnable) {
            adapter.data[position].isEnable = false
            itemView.findViewById<TextView>(ViewIds.tv_modify)?.alpha = 0.5f
            itemView.findViewById<TextView>(ViewIds.tv_confirm)?.alpha = 0.5f
            // Drop the two most recently appended items
            adapter.data.removeAt(adapter.data.size - 1)
            // Removes from the end of the list, not at this item's position, so the list must hold
            // at least two items or removeAt throws.
            adapter.data.removeAt(adapter.data.size - 1)
            // A full refresh is used because items were removed; notifyLastItemChanged would only
            // update the last row.
            adapter.fragment.view?.findViewById<RecyclerView>(ViewIds.activity_complaint_voice_rv)?.adapter?.notifyDataSetChanged()
            adapter.fragment.scrollToBottom()
            // Undoes the dimmed and disabled state of the record button so a new recording can
            // start.
            adapter.fragment.view?.findViewById<RecordAudioView>(ViewIds.activity_complaint_speech_iv)?.let { speechIv: RecordAudioView ->
                speechIv.setEnable(true)
                speechIv.alpha = 1F
            }
        }
    }
}
