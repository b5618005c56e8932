package com.bralera.yyn.feature.collection

/**
 * A collected item: what it is (item_type: live, ticket, travel line, hotel, food, article ...),
 * what its card shows and when it was collected (time, epoch seconds). yearMonth is set by the
 * page to group items by month.
 */
data class CollectionDataBean(
    val id: String? = null,
    val item_type: String = "",
    val title: String? = null,
    val content: String? = null,
    val category: String? = null,
    val thumb_img: String? = null,
    val h5_url: String? = null,
    val price: String? = null,
    val discount: String? = null,
    val distance: String? = null,
    val credit: String? = null,
    val pv_view: String? = null,
    val business_hours: String? = null,
    val author_name: String? = null,
    val author_avatar: String? = null,
    val tags: List<Tag>? = null,
    val time: String? = null,
    var yearMonth: String? = null
) {
    data class Tag(val name: String? = null)
}
