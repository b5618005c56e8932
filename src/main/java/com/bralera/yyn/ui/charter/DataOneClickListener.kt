/*
 * Click handler for the single-offer button that opens order tips for the bound price item through
 * the activity.
 */
package com.bralera.yyn.ui.charter

import com.bralera.yyn.model.charter.CharterHomePriceItemData

internal class DataOneClickListener(private val binder: DataOneBinder, private val data: CharterHomePriceItemData) : android.view.View.OnClickListener {

    override fun onClick(it: android.view.View) {
        binder.handler.activity.gotoCreateOrderTips(data)
    }
}
