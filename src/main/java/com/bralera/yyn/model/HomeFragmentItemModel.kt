package com.bralera.yyn.model

import com.bralera.yyn.network.model.FeedCommonObject
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.network.model.OrderData

/**
 * One row of the (older) home list; type is the row type of HomeFragmentAdapter and the row
 * carries the section it shows. isForceRefesh tells the adapter to rebuild the row.
 */
class HomeFragmentItemModel(val type: Int) {
    var isForceRefesh: Boolean = true
    var banner: List<HomeFragmentResp.Banner>? = null
    var navigation: List<HomeNavigationModel>? = null
    var xiaoyun: FeedCommonObject? = null
    var journey: List<OrderData>? = null
    var weather: HomeFragmentResp.Weather? = null
    var yun_slogan: String? = null
    var business0: HomeFragmentResp.Business = HomeFragmentResp.Business()
    var business1: HomeFragmentResp.BusinessSingle = HomeFragmentResp.BusinessSingle()
    var business2: HomeFragmentResp.Business = HomeFragmentResp.Business()
    var lineRecommend: HomeFragmentResp.Recommend = HomeFragmentResp.Recommend()
    var jinNang: HomeFragmentResp.JinNang = HomeFragmentResp.JinNang()
    var cityRecommend: HomeFragmentResp.Recommend? = null
    var video: HomeFragmentResp.Recommend = HomeFragmentResp.Recommend()
    var scenicRecommend: HomeFragmentResp.Recommend? = null
    var cateRecommend: HomeFragmentResp.Recommend? = null
    var hotelRecommend: HomeFragmentResp.Recommend? = null
    var selectRecommend: HomeFragmentResp.Recommend? = null
    var specialRec: HomeFragmentResp.SpecialList? = null
    var firstFeed: Boolean = false
    var feedCommonObject: FeedCommonObject = FeedCommonObject()
}
