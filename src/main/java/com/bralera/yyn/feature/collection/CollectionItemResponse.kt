package com.bralera.yyn.feature.collection

import com.bralera.yyn.network.NetResponse

/**
 * 收藏列表（app/uc/collectapi/listv2）的应答：一页收藏，is_last_page 为 1 表示没有下一页。
 */
class CollectionItemResponse : NetResponse() {
    var data: CollectionData? = null
}

class CollectionData {
    var list: List<CollectionDataBean>? = null
    var is_last_page: Int = 0
}

/**
 * 一条收藏。item_type 决定由哪个 provider 显示；time 是收藏时间（秒），yearMonth 由列表按 time 算出，用于按月分组。
 */
class CollectionDataBean {
    var id: String? = null
    var item_type: String? = null
    var title: String? = null
    var content: String? = null
    var thumb_img: String? = null
    var category: String? = null
    var price: String? = null
    var discount: String? = null
    var distance: String? = null
    var credit: String? = null
    var business_hours: String? = null
    var pv_view: String? = null
    var author_name: String? = null
    var author_avatar: String? = null
    var tags: List<Tag>? = null
    var time: Long? = null

    @Transient
    var yearMonth: String? = null

    class Tag {
        var name: String? = null
    }
}
