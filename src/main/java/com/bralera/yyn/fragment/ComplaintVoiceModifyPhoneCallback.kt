/*
 * Handles a phone number picked in the modify-phone dialog for one chat item in the voice
 * complaint flow. It stores the number and hash on the fragment, appends a phone-confirm item and
 * shows the confirm state a second later. It then greys out that item's buttons so the step cannot
 * be answered twice.
 */
package com.bralera.yyn.fragment

import android.widget.TextView
import app.resource.ViewIds

class ComplaintVoiceModifyPhoneCallback(val clickListener: ComplaintVoiceModifyPhoneClickListener) : (String, String) -> Unit {
    override fun invoke(phone: String, hashId: String) {
        // Repeats the guard from the click listener, because the item may have been answered while
        // the dialog was open.
        if (!clickListener.adapter.data[clickListener.position].isEnable) return
        clickListener.adapter.fragment.telStr = phone
        clickListener.adapter.fragment.hashId = hashId
        // The new item is built from the telStr just stored, so the two assignments above must
        // come first.
        clickListener.adapter.data.add(
                clickListener.adapter.fragment.createPhoneConfirmComplaint(
                        clickListener.adapter.fragment.telStr))
        clickListener.adapter.fragment.notifyLastItemChanged()
        clickListener.adapter.fragment.scrollToBottom()
        clickListener.adapter.fragment.playVoiceHandler.postDelayed({
            clickListener.adapter.fragment.showConfirmState()
        }, 1000)

        // The item is disabled only here, so closing the dialog without choosing a number leaves
        // it usable.
        clickListener.adapter.data[clickListener.position].isEnable = false
        clickListener.itemView.findViewById<TextView>(ViewIds.tv_modify)?.alpha = 0.5f
        clickListener.itemView.findViewById<TextView>(ViewIds.tv_confirm)?.alpha = 0.5f
    }
}
