package com.bralera.yyn.ui.charter

import app.common.view.isInvisible
import com.bralera.yyn.model.charter.CharterHomePriceItemData
import com.bralera.yyn.utils.FormatUtils

internal class PriceItemBinder(val parent: PriceRecyclerInit) : kotlin.Function2<android.view.View, CharterHomePriceItemData, kotlin.Unit> {

    override fun invoke(root: android.view.View, data: CharterHomePriceItemData) {
        root.findViewById<com.bralera.yyn.ui.view.AsyncImageView>(app.resource.ViewIds.item_charter_home_price_iv).setUrl(data.companyLogo)
        root.findViewById<android.widget.TextView>(app.resource.ViewIds.item_charter_home_price_tv_company).apply { text = data.shortName }
        root.findViewById<android.widget.TextView>(app.resource.ViewIds.item_charter_home_price_tv_price).apply { text = "¥ "+FormatUtils.formatCents(data.totalAmount) }
        root.findViewById<android.widget.TextView>(app.resource.ViewIds.item_charter_home_price_tv_order).apply { setOnClickListener(PriceItemClickListener(this@PriceItemBinder, data)) }
        // The divider is hidden when the bound item is the last item of the list.
        // This follows the data itself, not the order of bind calls.
        root.findViewById<android.view.View>(app.resource.ViewIds.item_charter_home_price_divider).isInvisible(parent.list.lastOrNull() === data)
        // Counts every bind call; it restarts only when PriceListHandler creates a new IntRef.
        parent.position.element++
    }
}
