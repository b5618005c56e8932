/*
 * Fills the single-offer panel from the first price item. It shows the company logo and short
 * name, and the total amount formatted from cents behind a yen sign. It then wires the select-car
 * button to open order tips for that item. Views are found on the activity, not on root.
 */
package com.bralera.yyn.ui.charter

import com.bralera.yyn.model.charter.CharterHomePriceItemData
import com.bralera.yyn.utils.FormatUtils

internal class DataOneBinder(val handler: PriceListHandler, private val list: kotlin.collections.List<CharterHomePriceItemData>) : kotlin.Function1<android.view.View, kotlin.Unit> {

    override fun invoke(root: android.view.View) {
        // An empty list throws IndexOutOfBoundsException here.
        val data = list[0]
        handler.activity.findViewById<com.bralera.yyn.ui.view.AsyncImageView>(app.resource.ViewIds.charter_home_iv_data_one_car).setUrl(data.companyLogo)
        handler.activity.findViewById<android.widget.TextView>(app.resource.ViewIds.charter_home_tv_data_one_car).apply { text = data.shortName }
        handler.activity.findViewById<android.widget.TextView>(app.resource.ViewIds.charter_home_tv_data_one_price).apply { text = "¥ "+FormatUtils.formatCents(data.totalAmount) }
        handler.activity.findViewById<android.widget.TextView>(app.resource.ViewIds.tv_toselectcar).apply { setOnClickListener(DataOneClickListener(this@DataOneBinder, data)) }
    }
}
