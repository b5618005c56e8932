/*
 * Opens the modify-phone dialog for the fragment. It uses add mode when no phone is stored yet and
 * modify mode otherwise. A dialog already registered under its class-name tag is reused. Otherwise
 * a new one is built with a callback that writes the result back into the fragment.
 */
package com.bralera.yyn.fragment

import android.text.TextUtils
import android.view.View
import com.bralera.yyn.ui.returngools.ReturnGoodsV3Activity
import com.bralera.yyn.ui.view.ModifyPhoneDialog

internal class ReturnGoodsModifyPhoneClickListener(val fragment: ReturnGoodsOnlineFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val originalPhone: String
        val mode: String
        // isEmpty treats null and "" alike, so either one gives add mode with a blank phone.
        if (TextUtils.isEmpty(fragment.originalPhone)) {
            originalPhone = ""
            mode = "extra_key_mode_add"
        } else {
            originalPhone = fragment.originalPhone
            mode = "extra_key_mode_modify"
        }
        fragment.modifyPhoneDialog = (fragment.mActivity as ReturnGoodsV3Activity).supportFragmentManager.findFragmentByTag(ModifyPhoneDialog::class.java.simpleName) as? ModifyPhoneDialog
        if (fragment.modifyPhoneDialog == null) {
            fragment.modifyPhoneDialog = ModifyPhoneDialog.newInstance(originalPhone, mode, ReturnGoodsModifyPhoneCallback(this))
        }
        fragment.modifyPhoneDialog?.showAllowingStateLoss((fragment.mActivity as ReturnGoodsV3Activity).supportFragmentManager, ModifyPhoneDialog::class.java.simpleName)
    }
}
