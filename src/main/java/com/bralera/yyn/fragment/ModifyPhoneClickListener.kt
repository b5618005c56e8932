/*
 * Opens the phone dialog for the complaint form: add mode with no number when the phone field is
 * empty, otherwise modify mode with the current number. It stamps lastClickTime, which
 * ModifyPhoneCallback later uses to time filling. It reuses a dialog already registered under the
 * class's simple name, and passes a callback that writes the result back into the fragment.
 */
package com.bralera.yyn.fragment

import android.view.View
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.ui.complaint.ComplaintV3Activity
import com.bralera.yyn.ui.view.ModifyPhoneDialog

class ModifyPhoneClickListener(val fragment: ComplaintOnlineFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val text = fragment.view?.findViewById<TextView>(ViewIds.activity_complaint_require_tel_input)?.text
        var originalPhone = ""
        val mode = if (text.isNullOrEmpty()) {
            "extra_key_mode_add"
        } else {
            originalPhone = fragment.view?.findViewById<TextView>(ViewIds.activity_complaint_require_tel_input)?.text.toString()
            "extra_key_mode_modify"
        }
        fragment.lastClickTime = System.currentTimeMillis()
        fragment.modifyPhoneDialog =
            (fragment.mActivity as ComplaintV3Activity).supportFragmentManager.findFragmentByTag(ModifyPhoneDialog::class.java.simpleName)
                    as? ModifyPhoneDialog
        // A dialog found by tag keeps the phone, mode and callback it was created with; only a
        // newly built one receives the current values.
        if (fragment.modifyPhoneDialog == null) {
            fragment.modifyPhoneDialog = ModifyPhoneDialog.newInstance(originalPhone, mode, ModifyPhoneCallback(this))
        }
        fragment.modifyPhoneDialog?.showAllowingStateLoss(
            (fragment.mActivity as ComplaintV3Activity).supportFragmentManager,
            ModifyPhoneDialog::class.java.simpleName
        )
    }

}
