/*
 * Answers a confirm-question chat item. It marks the item as answered, appends a voice-check item
 * and scrolls to it, then shows the confirm state one second later.
 */
package com.bralera.yyn.fragment

import android.view.View
import android.widget.TextView
import app.resource.ViewIds

class ConfirmQuestionClickListener(
        val itemView: View,
        val adapter: ComplaintVoiceFragment.ComplaintVoiceAdapter,
        val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (adapter.data[position].isEnable) {
            // The flag is cleared before anything is appended, so a second tap on the same item
            // adds nothing.
            adapter.data[position].isEnable = false
            itemView.findViewById<TextView>(ViewIds.tv_modify)?.alpha = 0.5f
            itemView.findViewById<TextView>(ViewIds.tv_confirm)?.alpha = 0.5f
            adapter.data.add(adapter.fragment.createVoiceCheckComplaint())
            adapter.fragment.notifyLastItemChanged()
            adapter.fragment.scrollToBottom()
            // The delayed call runs on the fragment's playVoiceHandler and runs even if the user
            // acts again within that second.
            adapter.fragment.playVoiceHandler.postDelayed({
                adapter.fragment.showConfirmState()
            }, 1000)
        }
    }
}
