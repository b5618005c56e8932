/*
 * Opens the modify-phone dialog when a chat item is tapped, pre-filled with the fragment's current
 * number. The item's enabled flag is checked first, and a ComplaintVoiceModifyPhoneCallback
 * receives the chosen number.
 */
package com.bralera.yyn.fragment

import android.view.View
import com.bralera.yyn.ui.complaint.ComplaintV3Activity
import com.bralera.yyn.ui.view.ModifyPhoneDialog

class ComplaintVoiceModifyPhoneClickListener(
        val itemView: View,
        val adapter: ComplaintVoiceFragment.ComplaintVoiceAdapter,
        val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The item is not disabled here; ComplaintVoiceModifyPhoneCallback does that after a phone is chosen.
        if (adapter.data[position].isEnable) {
            // The host activity must be a ComplaintV3Activity, or this cast throws.
            ModifyPhoneDialog.newInstance(adapter.fragment.telStr, "extra_key_mode_modify", ComplaintVoiceModifyPhoneCallback(this))
                    .showAllowingStateLoss((adapter.fragment.mActivity as ComplaintV3Activity).supportFragmentManager, "")
        }
    }
}
