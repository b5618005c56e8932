/*
 * Maps the network response with Gson: the data field holds the payload. The companion holds the
 * itemType strings that the providers compare in accept.
 */
package com.bralera.yyn.ui.special.specail

import com.google.gson.annotations.SerializedName
import com.bralera.yyn.network.NetResponse
import com.bralera.yyn.ui.view.mutilitemview.Items

data class SpecailCommonResponse constructor(@SerializedName("data") val data: SpecailCommonModel)
    : NetResponse() {

    companion object {

        const val TYPE_SCENIC: String = "scenic"
        const val TYPE_HOTEL: String = "hotel"
        const val TYPE_FOOD: String = "food"
        const val TYPE_TICKET: String = "ticket"
        const val TYPE_CATE: String = "cate"
        const val TYPE_TRAVELLINE: String = "travelline"

        /**
         * Copies data.list into a new Items collection, so the caller gets its own list and not
         * the model's list.
         */
        fun convertToItemModelList(data: SpecailCommonPageModel): Items {
            var items: Items = Items()
            items.addAll(data.list)
            return items
        }
    }
}
