/*
 * Binds one "line_normal" travel card in a staggered grid, showing a cover, departure city, type,
 * title, tag chips, price, a population line and a click that routes to the item's url.
 * onBindViewHolder reads model.line_normal and fills each view. It calls getTag once per
 * recognised tag to build a chip and setPrice to build the spanned price. Parts that can be empty
 * are cleared or toggled on every bind, so a recycled holder keeps nothing from its last item.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.adapter.TagTypeEnum
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.MainTravelItemModel
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.SpanUtils

class MainTravelLineNormalProvider : ItemViewProvider<MainTravelItemModel>() {
    /**
     * Inflates the tag layout, sets the text and gives the text view a GradientDrawable rounded by
     * 2dp with a 1-pixel stroke. Each colour argument is a colour resource id, and a value of 0 or
     * less skips that step, so callers pass 0 for solidColor to get an unfilled chip.
     */
    private fun getTag(
            context: Context,
            textStr: String,
            @androidx.annotation.ColorRes tvColor: Int,
            strokeColor: Int, solidColor: Int): View {
        val view =
                View.inflate(
                        context,
                        R.layout.list_ticket_detail_item_sub_item,
                        null)
        val tv: TextView = view.findViewById(R.id.tv_ticket_detial_tag)
        tv.text = textStr
        val gd = GradientDrawable()
        val radius = DisplayUtil.dpToPixels(context, 2f)
        gd.cornerRadius = radius.toFloat()
        if (strokeColor > 0) {
            gd.setStroke(1, ContextCompat.getColor(context, strokeColor))
        }
        if (solidColor > 0) {
            gd.setColor(ContextCompat.getColor(context, solidColor))
        }
        tv.background = gd
        if (tvColor > 0) {
            tv.setTextColor(ContextCompat.getColor(context, tvColor))
        }
        // the tag text view itself is what gets added to the flow layout
        return tv
    }

    override fun getLayoutId(): Int {
        return R.layout.item_main_travel_recommend_line
    }

    /**
     * Only items whose type is exactly "line_normal" come to this provider, and a null model
     * yields false.
     */
    override fun accept(model: MainTravelItemModel?, position: Int): Boolean {
        return model?.type == "line_normal"
    }

    /**
     * Appends a yuan sign and the price at size 14 in dark grey, two spaces, then the unit string
     * at size 12 in light grey. When price is empty nothing is appended before create().
     */
    fun setPrice(textView: TextView, price: String, originPrice: String) {
        val spanUtil = SpanUtils.with(textView)
        if (price.isNotEmpty()) {
            spanUtil.append("\u00A5$price")
            spanUtil.setFontSize(14, true)
            spanUtil.setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_333333))
            spanUtil.appendSpace(1)
            spanUtil.appendSpace(2)
            spanUtil.append(textView.context.getString(R.string.home_fragment_price_low_unit))
            spanUtil.setFontSize(12, true)
            spanUtil.setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_999999))
        }
        spanUtil.create()
    }

    override fun onBindViewHolder(
            holder: SimpleViewHolder, model: MainTravelItemModel, position: Int) {
        val root = holder.itemView
        // The cast assumes the parent RecyclerView uses a StaggeredGridLayoutManager; isFullSpan =
        // false keeps this card in one column.
        val lp = root.layoutParams as StaggeredGridLayoutManager.LayoutParams
        lp.isFullSpan = false
        val data = model.line_normal
        val ivCover = holder.getView(R.id.ivCover) as AsyncImageView
        ivCover.setUrl(data.image)
        (holder.getView(R.id.tvDeparture) as TextView).text =
                holder
                        .itemView
                        .context
                        .getString(R.string.main_travel_start_place, data.start_city)
        (holder.getView(R.id.tvType) as TextView).text = data.travel_type_name
        (holder.getView(R.id.tvTitle) as TextView).text = data.title
        // 标签
        val flowLayout = holder.getView(R.id.flowLayout) as FixedLinesFlowLayout
        // A recycled holder still holds the previous item's chips, so they are removed before new
        // ones are added.
        flowLayout.removeAllViews()
        val tags = data.tags
        if (tags.isNullOrEmpty()) {
            flowLayout.gone()
        } else {
            flowLayout.visible()
            for (tag in tags) {
                // SPECIAL tags get green text and a green border, and NORMAL tags get dark grey
                // text with a light grey border, both unfilled. Any other type adds no chip, so a
                // list of only unknown types leaves the layout visible but empty.
                when (tag.type) {
                    TagTypeEnum.SPECIAL.str -> {
                        val tagView =
                                getTag(
                                        holder.itemView.context, tag.name ?: "", R.color.color_36b374,
                                        R.color.color_36b374, 0)
                        flowLayout.addView(tagView)

                    }
                    TagTypeEnum.NORMAL.str -> {
                        val tagView = getTag(
                                holder.itemView.context,
                                tag.name ?: "", 
                                R.color.color_4a4a4a,
                                R.color.color_dfdcdc,
                                0
                        )
                        flowLayout.addView(tagView)
                    }
                    else -> {
                    }
                }
            }
        }
        // 价格
        val tvPrice = holder.getView(R.id.tvPrice) as TextView
        setPrice(tvPrice, data.price, data.origin_price)

        val tvInSuitable = holder.getView(R.id.tvIntresting) as TextView
        // Visibility is set both ways on every bind, so a recycled view never keeps the previous
        // item's state.
        if (data.population.isNullOrEmpty()) {
            tvInSuitable.gone()
        } else {
            tvInSuitable.visible()
            tvInSuitable.text =
                    holder.itemView.context.getString(
                            R.string.specail_common_interest, data.population ?: "")
        }
        // The listener is replaced on each bind and captures this item's data; a null url is
        // passed as an empty string.
        holder.itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.itemView.context, data.url ?: "")
        }
    }
}
