/*
 * Fills the complaint form's phone field and captchaCode with the result of the phone dialog,
 * reports how long filling took, then rechecks whether submitting is allowed.
 */
package com.bralera.yyn.fragment

import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.manager.AnalyticsManager

class ModifyPhoneCallback(private val listener: ModifyPhoneClickListener) : ((String, String) -> Unit) {
    override fun invoke(phone: String, hashId: String) {
        listener.fragment.view?.findViewById<TextView>(ViewIds.activity_complaint_require_tel_input)?.text = phone
        listener.fragment.captchaCode = hashId
        // lastClickTime is set when ModifyPhoneClickListener opens the dialog, so a 12,500 ms gap
        // reports 12, since the division truncates.
        listener.fragment.lastUpdateTime = System.currentTimeMillis()
        // Time spent filling in the phone number, in seconds
        AnalyticsManager.report(
            "yyn_complaint_online_phone_fill_in_duration",
            ((listener.fragment.lastUpdateTime - listener.fragment.lastClickTime) / 1000).toInt()
        )
        listener.fragment.refreshSubmitStatus()
    }
}
