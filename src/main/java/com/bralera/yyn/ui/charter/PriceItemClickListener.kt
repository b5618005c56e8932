/*
 * Click handler for the order button of a price row that opens order tips for that row's item
 * through the activity.
 */
package com.bralera.yyn.ui.charter

import com.bralera.yyn.model.charter.CharterHomePriceItemData

internal class PriceItemClickListener(private val binder: PriceItemBinder, private val data: CharterHomePriceItemData) : android.view.View.OnClickListener {

    override fun onClick(it: android.view.View) {
        binder.parent.handler.activity.gotoCreateOrderTips(data)
    }
}
