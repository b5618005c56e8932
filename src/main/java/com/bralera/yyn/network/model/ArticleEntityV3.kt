package com.bralera.yyn.network.model

import androidx.annotation.Keep
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.model.Tag
import com.bralera.yyn.model.Ticket

/**
 * One card of the home, destination and feed lists. item_type tells the card kind ("article",
 * "travel_notes", "video", "live", "sceniclive", "image", "city", "district", "scenic", "hotel",
 * "ticket", "food"/"cate", "travelline", "city_live", …); the other fields are filled as the kind
 * needs them.
 */
@Keep
data class ArticleEntityV3(
    var id: String? = null,
    var play_url: String? = null,
    var item_type: String? = null,
    var title: String? = null,
    var brief: String? = null,
    var content: String? = null,
    var image: String? = null,
    var cover_url: String? = null,
    var url: String? = null,
    var live_scheme: String? = null,
    var tag: String? = null,
    var author: String? = null,
    var author_head: String? = null,
    var head_img_url: String? = null,
    var view_num: String? = null,
    var collect_num: String? = null,
    var audience: String? = null,
    var population: String? = null,
    var op_slogan: String? = null,
    var scenic: String? = null,
    var city: String? = null,
    var distance: String? = null,
    var price: String? = null,
    var origin_price: String? = null,
    var cx_score: String? = null,
    var comment_count: String? = null,
    var grade: String? = null,
    var visit_days: String? = null,
    var busi_time: String? = null,
    /** Epoch seconds of the activity, for "activity" sections. */
    var timestamp: Long? = null,
    var tags: List<Tag>? = null,
    var tagList: List<CommonTagEntry>? = null,
    var ticket_info: Ticket? = null,
    var ad_date: AdDateEntry? = null,
    var __ref: String? = null,
    /** The id of the section tab the card belongs to. */
    var parent_id: String? = null
) {
    /** Tags shown on the card, worked out from tags or tagList when the card is bound. */
    var noSpecialTagList: List<CommonTagEntry> = emptyList()
}
