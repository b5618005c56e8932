/*
 * Binds one ticket list row. SpecailCommonTicketProvider accepts items whose itemType is "ticket"
 * and fills the image, title, score, sale, price, distance and canOrder views from a
 * SpecailCommonItemModel. An empty title, score, sale or price hides its view with INVISIBLE,
 * keeping its place in the row. An empty distance or canOrder uses GONE, which collapses the view.
 * The divider between distance and canOrder shows only when both exist, and a tap dispatches the
 * holder and entity.
 */
package com.bralera.yyn.ui.special.specail

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bralera.yyn.R
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.SpannableTextUtils

/**
 *  @Describe:门票
 */
class SpecailCommonTicketProvider : SpecailCommonProvider() {

    /**
     * Null items and any other type string are rejected here.
     */
    override fun accept(t: SpecailCommonItemModel?, position: Int): Boolean {
        return t?.itemType == "ticket"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: SpecailCommonItemModel, position: Int) {
        val iv = holder.getView(R.id.item_common_special_img_iv) as AsyncImageView
        iv.setUrl(entity.image)

        val title = holder.getView(R.id.item_common_special_title_tv) as TextView
        if (TextUtils.isEmpty(entity.title)) {
            title.visibility = View.INVISIBLE
        } else {
            title.visibility = View.VISIBLE
            title.text = entity.title
        }

        val score = holder.getView(R.id.item_common_special_score_tv) as TextView
        // Unlike the scenery row, an empty score here is hidden with INVISIBLE, so the score slot
        // still reserves its space.
        if (TextUtils.isEmpty(entity.score)) {
            score.visibility = View.INVISIBLE
        } else {
            score.visibility = View.VISIBLE
            score.text = SpannableTextUtils.darkPrefixSpan(holder.context, R.string.specail_common_score, entity.score, 1)
        }

        val sale = holder.getView(R.id.item_common_special_ticket_tv) as TextView
        if (TextUtils.isEmpty(entity.sale)) {
            sale.visibility = View.INVISIBLE
        } else {
            sale.visibility = View.VISIBLE
            // Sale is the single format argument of specail_common_sale. It is not parsed, so any
            // non-empty string is shown as given.
            sale.text = holder.context.getString(R.string.specail_common_sale, entity.sale)
        }

        val price = holder.getView(R.id.item_common_special_price_tv) as TextView
        if (TextUtils.isEmpty(entity.price)) {
            price.visibility = View.INVISIBLE
        } else {
            price.visibility = View.VISIBLE
            // Price goes through orangePriceSpan with the specail_common_price resource rather
            // than a plain getString.
            price.text = SpannableTextUtils.orangePriceSpan(holder.context, R.string.specail_common_price, entity.price)
        }

        val distanceTv = holder.getView(R.id.item_common_special_distance_tv) as TextView
        if (TextUtils.isEmpty(entity.distance)) {
            distanceTv.visibility = View.GONE
        } else {
            distanceTv.visibility = View.VISIBLE
            distanceTv.text = holder.context.getString(
                R.string.specail_common_distance,
                entity.distance
            )
        }

        val canOrderTv = holder.getView(R.id.item_common_special_order_tv) as TextView
        if (TextUtils.isEmpty(entity.canOrder)) {
            canOrderTv.visibility = View.GONE
        } else {
            canOrderTv.visibility = View.VISIBLE
            // canOrder is shown verbatim, not formatted through a string resource.
            canOrderTv.text = entity.canOrder
        }

        val splitTv = holder.getView(R.id.item_common_special_distance_order_split_tv) as TextView
        // For example, a distance of "3" with an empty canOrder hides the divider, so it never
        // trails after the distance text alone.
        if (TextUtils.isEmpty(entity.distance) || TextUtils.isEmpty(entity.canOrder)) {
            splitTv.visibility = View.GONE
        } else {
            splitTv.visibility = View.VISIBLE
        }

        // Rebinding replaces the listener, so a recycled row dispatches the entity it currently
        // shows.
        holder.itemView.setOnClickListener { dispatch(holder, entity) }
    }

    override fun getLayoutId(): Int {
        return R.layout.item_common_special_ticket_list
    }
}
