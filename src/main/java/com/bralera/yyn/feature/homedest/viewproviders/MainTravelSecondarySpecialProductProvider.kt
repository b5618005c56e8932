/*
 * Renders list items of the LOCAL_PRODUCT type: a cover, a title, a subtitle from brief, a single
 * line of up to three tag names, a styled price, and a tap that opens the item's url via
 * SchemeRouter. accept selects the items, and onBindViewHolder fills the views using getTagText
 * for the tag line and getPrice for the price.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.MainTravelArticle
import com.bralera.yyn.model.MainTravelShopType
import com.bralera.yyn.model.Tag
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.SpanUtils

class MainTravelSecondarySpecialProductProvider : ItemViewProvider<MainTravelArticle>() {

    override fun getLayoutId() = R.layout.item_main_travel_secondary_special_product

    /**
     * Builds the price on textView as an optional struck-through origin price, then the price,
     * then an optional 起 marker. isRecently chooses between grey/dark colors and orange ones, and
     * create() is called for its effect on the view.
     */
    fun getPrice(
        textView: TextView,
        price: String,
        originPrice: String,
        haveStart:Boolean,
        isRecently:Boolean = true
    ) {
        val utils = SpanUtils.with(textView)
        if (originPrice.isNotEmpty() && !isRecently) {
            utils.append("¥$originPrice")
            utils.addStrikethrough()
            utils.setFontSize(12, true)
            utils.setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_999999))
            utils.appendSpace(1)
        }
        if (price.isNotEmpty()) {
            utils.append("¥$price")
            utils.setFontSize(14, true)
            if (isRecently) {
                utils.setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_333333))
            } else {
                utils.setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_ff8c19))
            }
        }
        if (haveStart) {
            utils.appendSpace(1)
            utils.append("起")
            utils.setFontSize(12, true)
            if (isRecently) {
                utils.setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_999999))
            } else {
                utils.setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_ff8c19))
            }
        }
        utils.create()
    }

    /**
     * Joins the names of at most the first three tags with " | "; null or empty input gives an
     * empty string. Example: tags A, B, C, D produce "A | B | C", and a single tag A produces just
     * "A".
     */
    fun getTagText(tags: List<Tag>?): String {
        if (tags.isNullOrEmpty()) {
            return ""
        }
        var resultStr = ""
        val shownTags = tags.take(3).toCollection(ArrayList())
        shownTags.forEachIndexed { index, tag ->
            resultStr += tag.name
            // No separator after the last shown tag.
            if (index != shownTags.lastIndex) {
                resultStr += " | "
            }
        }
        return resultStr
    }

    override fun accept(data: MainTravelArticle?, position: Int) =
        data?.type == MainTravelShopType.LOCAL_PRODUCT.str

    override fun onBindViewHolder(holder: SimpleViewHolder, data: MainTravelArticle, position: Int) {
        holder.getView<AsyncImageView>(R.id.ivCover).setUrl(data.image)
        holder.getView<TextView>(R.id.tvTitle).text = data.title ?: ""
        holder.getView<TextView>(R.id.tvSubTitle).text = data.brief ?: ""
        val tvSubTitle = holder.getView<View>(R.id.tvSubTitle)
        // The subtitle text is set first, then the view is hidden when brief is null or empty, so
        // an empty subtitle takes no space in a reused holder.
        if (data.brief.isNullOrEmpty()) {
            tvSubTitle.gone()
        } else {
            tvSubTitle.visible()
        }
        holder.getView<TextView>(R.id.tvTags).text = getTagText(data.tags)
        // For any item that passed accept, type equals LOCAL_PRODUCT's string, so haveStart is
        // false and no 起 marker is added. The origin price appears struck through only when it is
        // non-empty.
        getPrice(holder.getView(R.id.tvPrice),data.price ?: "", data.origin_price ?: "", data.type !=  MainTravelShopType.LOCAL_PRODUCT.str, data.origin_price.isNullOrEmpty())

        // Set on every bind so the tap routes the current item's url, or an empty string when url
        // is null.
        holder.setOnClickListener(View.OnClickListener {
            SchemeRouter.openUrl(holder.context, data.url ?: "")
        })
    }
}
