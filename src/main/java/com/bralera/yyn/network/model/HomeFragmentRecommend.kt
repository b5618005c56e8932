package com.bralera.yyn.network.model

import androidx.annotation.Keep
import com.bralera.yyn.model.HomeFragmentItemModel
import com.bralera.yyn.network.NetResponse

/**
 * A page of the (older) home page's recommended feed; context is the next page's token.
 */
@Keep
class HomeFragmentRecommend(val data: Data? = null) : NetResponse() {

    @Keep
    data class Data(
        val context: String? = null,
        val list: List<FeedCommonObject>? = null
    ) {
        val size: Int
            get() = list?.size ?: 0
    }

    companion object {
        /**
         * One feed row (type 14) a feed item, in page order.
         */
        @JvmStatic
        fun convertToHomeFragmentItemModelList(data: Data): List<HomeFragmentItemModel> =
            data.list.orEmpty().map { feed -> HomeFragmentItemModel(14).apply { feedCommonObject = feed } }
    }
}
