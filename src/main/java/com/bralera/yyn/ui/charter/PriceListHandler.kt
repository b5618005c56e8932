/*
 * Shows the price result. The single-offer panel is made visible only when the list holds exactly
 * one item, and it is filled by DataOneBinder. Otherwise the RecyclerView bound by
 * PriceRecyclerInit is shown. Each call creates a new position counter starting at zero and shares
 * it with the row binders.
 */
package com.bralera.yyn.ui.charter

import app.common.view.visible
import com.bralera.yyn.model.charter.CharterHomePriceItemData

internal class PriceListHandler(val activity: CharterHomeActivity) : kotlin.Function1<kotlin.collections.List<CharterHomePriceItemData>, kotlin.Unit> {

    override fun invoke(list: kotlin.collections.List<CharterHomePriceItemData>) {
        val size = list.size
        activity.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(app.resource.ViewIds.charter_home_cl_data_one).visible(size == 1, DataOneBinder(this@PriceListHandler, list))
        val position = kotlin.jvm.internal.Ref.IntRef().apply { element = 0 }
        activity.findViewById<androidx.recyclerview.widget.RecyclerView>(app.resource.ViewIds.charter_home_rv_price).visible(size != 1, PriceRecyclerInit(this@PriceListHandler, list, position))
    }
}
