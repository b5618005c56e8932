/*
 * Confirms a recorded voice message in the complaint chat. It disables the item, appends a
 * voice-confirmed item and swaps the record button for a commit button. One second later it
 * appends the phone-check item. Each step reads or changes the fragment's shared data list, so the
 * order of appends decides where the items appear in the chat.
 */
package com.bralera.yyn.fragment

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.ui.view.audiorecord.RecordAudioView

class ConfirmVoiceClickListener(
        val itemView: View,
        val adapter: ComplaintVoiceFragment.ComplaintVoiceAdapter,
        val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if(adapter.data[position].isEnable){
            // Clearing the flag first means repeated taps run the rest of this block only once.
            adapter.data[position].isEnable = false
            itemView.findViewById<TextView>(ViewIds.tv_modify)?.alpha = 0.5f
            itemView.findViewById<TextView>(ViewIds.tv_confirm)?.alpha = 0.5f

            adapter.data.add(adapter.fragment.createVoiceConfirmedComplaint())
            adapter.fragment.notifyLastItemChanged()
            adapter.fragment.scrollToBottom()

            // Recording is hidden and disabled so no further voice can be added after
            // confirmation; the null-safe calls skip this when the fragment has no view.
            adapter.fragment.view?.findViewById<RecordAudioView>(ViewIds.activity_complaint_speech_iv)?.let { speechIv: RecordAudioView ->
                speechIv.visibility = View.GONE
                speechIv.setEnable(false)
                speechIv.alpha = 0.5F
            }

            // The commit button is shown but left disabled and dimmed; this listener does not
            // enable it.
            adapter.fragment.view?.findViewById<Button>(ViewIds.activity_complaint_voice_commit)?.let { commit: Button ->
                commit.visibility = View.VISIBLE
                commit.isEnabled = false
                commit.alpha = 0.5F
            }

            // Append the phone check item after a short delay
            adapter.fragment.playVoiceHandler.postDelayed({
                // Added after the voice-confirmed item from the earlier append, so the phone check
                // always follows it in the list.
                adapter.data.add(adapter.fragment.createPhoneCheckComplaint(3))
                adapter.fragment.notifyLastItemChanged()
                adapter.fragment.scrollToBottom()
            }, 1000)
        }
    }
}
