/*
 * Holds one feed item as mutable fields, mostly strings that start as empty text or "0", so
 * reading them never yields null. Only the fields declared with a question mark, such as sign_num,
 * credit, share and tags, can be null.
 */
package com.bralera.yyn.network.model

import com.bralera.yyn.model.ShareModelFromSever

class FeedCommonObject {
    var id: String = ""
    var pic: String = ""
    var scenic_grade: String = ""
    var title: String = ""
    var content: String = ""
    var head_img_url: String = ""
    var item_type: String = ""  // 类型
    var h5_url: String = ""  // 跳转url
    var tag: String = ""  // 标签
    var sign_num: String? = null  // 信息流标签（文章中的已报名）
    var travel_type_name: String? = null
    var join_num: String? = null
    var author: String = ""
    /**
     * This count and the two below are kept as text and start at "0" rather than empty.
     */
    var audience: String = "0"  // 播放在线观看人数
    var view_num: String = "0"  // 文章阅读人数
    var collect_num: String = "0"  // 文章收藏人数
    var avg_price: String = ""
    var distance: String = ""
    var play_url: String = "" // 视频播放地址
    var breakdown_playurl: String = "" // 视频断网播放地址
    var idle_playurl: String = "" // 视频暂停播放地址
    var status: Int = 0
    var credit: String? = null
    var type: Int = 0
    var __ref: String = ""
    var visitor_count: String = ""
    var category: String = ""
    var tags: List<String>? = null

    var opstatus: Int = 0
    var time: Int = 0
    var share: ShareModelFromSever? = null
    var low_price: String = ""
    var version: Int? = null
    var record_url: String = ""
    var start_city: String? = null
    var display_tag: ArrayList<String>? = null

    // 营销标
    var sales_promotion_tags: List<String>? = null
    /**
     * Holds the point's coordinates as doubles; it starts as an empty list rather than null.
     */
    var poi: ArrayList<Double> = arrayListOf()
}
