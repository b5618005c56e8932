/*
 * Applies the modify-phone dialog's result to the fragment: it shows the phone in the tel field,
 * stores both values and refreshes the next button.
 */
package com.bralera.yyn.fragment

import android.widget.TextView
import com.bralera.yyn.R

/**
 * 修改手机号回调
 *
 */

internal class ReturnGoodsModifyPhoneCallback(private val listener: ReturnGoodsModifyPhoneClickListener)
    : (String, String) -> Unit {

    override fun invoke(phone: String, hashId: String) {
        listener.fragment.view?.findViewById<TextView>(R.id.activity_return_goods_require_tel_input)?.text = phone
        // The hash id is stored in originalName as given.
        listener.fragment.originalName = hashId
        listener.fragment.originalPhone = phone
        listener.fragment.updateNextButton()
    }
}
