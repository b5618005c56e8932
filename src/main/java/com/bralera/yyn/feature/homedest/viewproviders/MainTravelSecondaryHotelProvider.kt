/*
 * Binds a single hotel article card with its cover, title, distance-and-address line, integrity
 * score and a two-tier price. setPrice assembles the price from spans, either a struck-through
 * original price followed by a highlighted current price, or the current price alone. A click
 * opens the article's url through SchemeRouter.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.graphics.Typeface
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.MainTravelArticle
import com.bralera.yyn.model.MainTravelShopType
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.SpanUtils

class MainTravelSecondaryHotelProvider : ItemViewProvider<MainTravelArticle>() {

    /**
     * If isRecently is false and originPrice is non-empty, the original price comes first, struck
     * through. The price then follows in orange, otherwise in dark grey. For example, price "199",
     * originPrice "299", haveStart true and isRecently false give struck grey "¥299", then bold
     * orange "¥199", then a 12sp "起" in orange.
     */
    fun setPrice(
        textView: TextView,
        price: String,
        originPrice: String,
        haveStart: Boolean,
        isRecently: Boolean = true
    ) {
        val builder = SpanUtils.with(textView)
        // The original price is shown only when isRecently is false. With the default value of
        // true it is skipped even when non-empty.
        if (originPrice.isNotEmpty() && !isRecently) {
            builder.append("¥$originPrice")
            builder.addStrikethrough()
            builder.setFontSize(12, true)
            builder.setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_999999))
            builder.setStyle(Typeface.BOLD)
        }
        // With an empty price the builder creates no segments, so only a struck original price can
        // appear, or nothing at all.
        if (price.isNotEmpty()) {
            builder.append("¥$price")
            builder.setFontSize(14, true)
            if (isRecently) {
                builder.setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_333333))
            } else {
                builder.setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_ff8c19))
            }
            if (haveStart) {
                // This bold style applies to the "¥price" segment just appended, not to "起".
                builder.setStyle(Typeface.BOLD)
                builder.append("起")
                builder.setFontSize(12, true)
                if (isRecently) {
                    builder.setForegroundColor(
                        ContextCompat.getColor(
                            textView.context,
                            R.color.color_999999
                        )
                    )
                } else {
                    builder.setForegroundColor(
                        ContextCompat.getColor(
                            textView.context,
                            R.color.color_ff8c19
                        )
                    )
                }
            }
        }
        builder.create()
    }

    override fun getLayoutId(): Int {
        return R.layout.item_main_travel_secondary_hotel
    }

    /**
     * Accepts only articles whose type string matches the HOTEL shop type.
     */
    override fun accept(t: MainTravelArticle?, position: Int): Boolean {
        return t?.type == MainTravelShopType.HOTEL.str
    }

    override fun onBindViewHolder(
        holder: SimpleViewHolder,
        data: MainTravelArticle,
        position: Int
    ) {
        holder.getView<AsyncImageView>(R.id.ivCover).setUrl(data.image)
        holder.getView<TextView>(R.id.tvTitle).text = data.title
        holder.getView<TextView>(R.id.tvSubTitle).text = data.distanceAndAddress
        // haveStart is true for every type other than LOCAL_PRODUCT. isRecently is true exactly
        // when there is no original price, so the strikethrough appears only when origin_price has
        // a value.
        setPrice(
            holder.getView<TextView>(R.id.tvPrice),
            data.price,
            data.origin_price,
            data.type != MainTravelShopType.LOCAL_PRODUCT.str,
            data.origin_price.isNullOrEmpty()
        )
        // A null or empty score hides the star view. Otherwise it shows the score in bold dark
        // grey, then the integrity-score label in lighter grey.
        if (data.cx_score.isNullOrEmpty()) {
            holder.getView<TextView>(R.id.tvStar).gone()
        } else {
            holder.getView<TextView>(R.id.tvStar).visible()
            holder.getView<TextView>(R.id.tvStar).let {
                val builder = SpanUtils.with(it)
                builder.append(data.cx_score)
                builder.setForegroundColor(ContextCompat.getColor(holder.context,
                    R.color.color_333333))
                builder.setStyle(Typeface.BOLD)
                builder.append(holder.context.getString(R.string.main_travel_integrity_score))
                builder.setForegroundColor(ContextCompat.getColor(holder.context,
                    R.color.color_999999))
                builder.create()
            }
        }
        holder.setClickListener {
            // A null url is passed as "".
            SchemeRouter.openUrl(holder.context, data.url ?: "")
        }
    }
}
