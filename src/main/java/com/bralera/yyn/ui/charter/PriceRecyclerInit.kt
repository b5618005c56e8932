package com.bralera.yyn.ui.charter

import com.bralera.yyn.adapter.bind
import com.bralera.yyn.model.charter.CharterHomePriceItemData

/**
 * position is shared by every PriceItemBinder call and counts them; a row tells whether it is last from list.
 */
internal class PriceRecyclerInit(val handler: PriceListHandler, val list: kotlin.collections.List<CharterHomePriceItemData>, val position: kotlin.jvm.internal.Ref.IntRef) : kotlin.Function1<androidx.recyclerview.widget.RecyclerView, kotlin.Unit> {

    override fun invoke(rv: androidx.recyclerview.widget.RecyclerView) {
        rv.bind(list, com.bralera.yyn.R.layout.item_charter_home_price, PriceItemBinder(this@PriceRecyclerInit))
    }
}
