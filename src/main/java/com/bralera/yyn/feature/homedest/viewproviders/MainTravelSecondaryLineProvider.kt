/*
 * Renders list items whose type is the LINE string: a cover image, a title, a row of outlined tag
 * chips, a styled price, optional population, departure-city and travel-type labels, and a tap
 * that routes the item's url through SchemeRouter. accept picks which items this provider handles,
 * and onBindViewHolder fills the views. It builds each chip with createTvTags and writes the price
 * text with setPrice. Holders are reused, so each bind explicitly shows or hides every optional
 * view instead of relying on its earlier state.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.MainTravelArticle
import com.bralera.yyn.model.MainTravelShopType
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.SpanUtils

class MainTravelSecondaryLineProvider : ItemViewProvider<MainTravelArticle>() {

    /**
     * Inflates one tag TextView and gives it a rounded GradientDrawable background. The three
     * color arguments are color resource ids, and a value of 0 or below skips that part. The bind
     * passes 0 for solidColor, so its chips get no fill, only a 1-pixel stroke and colored text.
     */
    private fun createTvTags(
        context: Context,
        textStr: String,
        tvColor: Int,
        strokeColor: Int,
        solidColor: Int
    ): View {
        val tvView = View.inflate(context, R.layout.list_ticket_detail_item_sub_item, null)
            .findViewById<TextView>(R.id.tv_ticket_detial_tag)
            .apply {
                text = textStr
            }
        val shape = GradientDrawable().apply {
            // Corner radius is 2dp converted to pixels for the current display.
            cornerRadius = DisplayUtil.dpToPixels(context, 2f).toFloat()
            if (strokeColor > 0) {
                setStroke(1, ContextCompat.getColor(context, strokeColor))
            }
            if (solidColor > 0) {
                setColor(ContextCompat.getColor(context, solidColor))
            }
        }
        tvView.background = shape
        if (tvColor > 0) {
            tvView.setTextColor(ContextCompat.getColor(context, tvColor))
        }
        return tvView
    }

    override fun getLayoutId(): Int {
        return R.layout.item_main_travel_secondary_line
    }

    /**
     * Writes the price onto textView in up to three segments: a struck-through grey origin price,
     * the current price, and a trailing 起 marker. When isRecently is true, the origin price is
     * never shown and the price is dark; when it is false, the price and marker are orange. The
     * bind passes isRecently as "origin price is empty", so the strikethrough appears only when an
     * origin price exists. Example: price "99", originPrice "129", haveStart true and isRecently
     * false give "¥129 ¥99 起" with 129 struck through.
     */
    fun setPrice(
        textView: TextView,
        price: String,
        originPrice: String,
        haveStart:Boolean,
        isRecently:Boolean = true
    ) {
        val utils = SpanUtils.with(textView)
        // The origin price needs both a value and isRecently false; the trailing space separates
        // it from the current price.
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
        // create() is called for its effect on textView; its return value is not used.
        utils.create()
    }

    /**
     * Claims only items whose type string equals the LINE type's string; a null item yields null
     * from the safe call and is rejected.
     */
    override fun accept(data: MainTravelArticle?, position: Int) =
        data?.type == MainTravelShopType.LINE.str

    override fun onBindViewHolder(holder: SimpleViewHolder, data: MainTravelArticle, position: Int) {
        holder.getView<AsyncImageView>(R.id.ivCover).setUrl(data.image)

        // 标题
        val title = holder.getView<TextView>(R.id.tvTitle)
        title.text = data.title

        // 标签
        val flTags = holder.getView<FixedLinesFlowLayout>(R.id.flTags)
        if (data.tags.isNullOrEmpty()) {
            flTags.gone()
        } else {
            flTags.visible()
            // Clears the chips left by whichever item used this holder before, so tags from
            // different items do not pile up.
            flTags.removeAllViews()
            data.tags?.forEach {
                flTags.addView(
                    createTvTags(
                        holder.context,
                        it.name ?: "",
                        R.color.color_36b374,
                        R.color.color_36b374,
                        0
                    )
                )
            }
        }

        // 价格
        setPrice(
            holder.getView(R.id.tvPrice),
            data.price,
            data.origin_price,
            data.type !=  MainTravelShopType.LOCAL_PRODUCT.str,
            data.origin_price.isNullOrEmpty()
        )

        val tvIntresting = holder.getView<View>(R.id.tvIntresting)
        // Population, start city and travel type each hide when null or empty; otherwise they show
        // and get their text from a format string or directly from the value.
        if (data.population.isNullOrEmpty()) {
            tvIntresting.gone()
        } else {
            tvIntresting.visible()
            holder.getView<TextView>(R.id.tvIntresting).text = holder.context.getString(R.string.specail_common_interest, data.population)
        }

        val tvStartPlace = holder.getView<View>(R.id.tvStartPlace)
        if (data.start_city.isNullOrEmpty()) {
            tvStartPlace.gone()
        } else {
            tvStartPlace.visible()
            holder.getView<TextView>(R.id.tvStartPlace).text = holder.context.getString(R.string.main_travel_start_place, data.start_city)
        }

        val tvType = holder.getView<View>(R.id.tvType)
        if (data.travel_type_name.isNullOrEmpty()) {
            tvType.gone()
        } else {
            tvType.visible()
            holder.getView<TextView>(R.id.tvType).text = data.travel_type_name ?: ""
        }

        // Replaced on every bind so the tap opens the current item's url; a null url is passed on
        // as an empty string.
        holder.setOnClickListener(View.OnClickListener {
            SchemeRouter.openUrl(holder.context, data.url ?: "")
        })
    }
}
