/*
 * Binds a staggered travel-recommendation list whose rows are either image-only banner items or
 * detailed route cards. getItemViewTypeImp picks the row kind from item_type, getLayoutResId maps
 * that kind to a layout, and onBindViewHolderImp fills the matching views. Route cards build their
 * tag chips through getTag and their price line through setPrice. Both row kinds log a click event
 * to AnalyticsManager and then hand data.url to SchemeRouter.
 */
package com.bralera.yyn.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.MainTravelArticle
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseRecyclerViewAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.SpanUtils
import java.util.Properties

class MainTravelAdapter(recyclerView: RecyclerView) : BaseRecyclerViewAdapter<MainTravelArticle>(recyclerView) {

    /**
     * View-type constants shared by getItemViewTypeImp and getLayoutResId; the two values only
     * need to differ from each other.
     */
    companion object {
        private var AD_VIEW_TYPE = 10001
        private var NORMAL_VIEW_TYPE = 10000
    }

    /**
     * Recomputes the view type for the position instead of reading holder state, so the branch
     * taken follows the same rule that picks the row's layout.
     */
    override fun onBindViewHolderImp(holder: BaseViewHolder, data: MainTravelArticle, position: Int, scrollState: Int) {
        val layoutParams = holder.itemView.layoutParams
        val manager = layoutParams as? StaggeredGridLayoutManager.LayoutParams
        val layoutType = getItemViewTypeImp(position)
        if (layoutType == AD_VIEW_TYPE) {
            (holder.getView(R.id.ivAd) as AsyncImageView).setUrl(data.image)
            // A tracking failure is swallowed so that the navigation below still runs; a null url
            // is passed on as an empty string.
            holder.itemView.setOnClickListener {
                try {
                    val props = Properties()
                    props["type"] = "banner"
                    props["title"] = "banner_${data.title}"
                    AnalyticsManager.trackEvent("mall_itinerary_click", props)
                } catch (e: Exception) {
                }
                SchemeRouter.openUrl(holder.itemView.context, data.url ?: "")
            }

        } else if (layoutType == NORMAL_VIEW_TYPE) {
            (holder.getView(R.id.ivCover) as AsyncImageView).setUrl(data.image)
            (holder.getView(R.id.tvDeparture) as TextView).text = holder.itemView.context.getString(R.string.main_travel_start_place, data.start_city)
            (holder.getView(R.id.tvType) as TextView).text = data.travel_type_name
            (holder.getView(R.id.tvTitle) as TextView).text = data.title
            val flowLayout = holder.getView(R.id.flowLayout) as FixedLinesFlowLayout
            // Rows are recycled, so chips from the previous binding are cleared before new ones
            // are added.
            flowLayout.removeAllViews()
            if (data.tags.isNullOrEmpty()) {
                flowLayout?.gone()
            } else {
                flowLayout?.visible()

                // SPECIAL tags get green text and a green outline, NORMAL tags grey text with a
                // light grey outline, and tags of any other type add no chip; the last argument 0
                // leaves each chip unfilled.
                data.tags?.forEach { tag ->
                    if (tag.type == TagTypeEnum.SPECIAL.str) {
                        flowLayout.addView(getTag(holder.itemView.context, tag.name ?: "", R.color.color_36b374, R.color.color_36b374, 0))
                    } else if (tag.type == TagTypeEnum.NORMAL.str) {
                        flowLayout.addView(getTag(holder.itemView.context, tag.name ?: "", R.color.color_4a4a4a, R.color.color_dfdcdc, 0))
                    }
                }
            }
            setPrice(holder.getView(R.id.tvPrice) as TextView, data.price, data.origin_price)
            val tvIntresting = holder.getView(R.id.tvIntresting) as TextView
            // A null or empty population hides the line instead of showing an empty interest
            // label.
            if (data.population.isNullOrEmpty()) {
                tvIntresting?.gone()
            } else {
                tvIntresting?.visible()
                tvIntresting.text = holder.itemView.context.getString(R.string.specail_common_interest, data.population
                        ?: "")
            }
            holder.itemView.setOnClickListener {
                try {
                    val props = Properties()
                    props["type"] = "线路"
                    props["title"] = "线路_${data.title}"
                    AnalyticsManager.trackEvent("mall_itinerary_click", props)
                } catch (e: Exception) {
                }
                SchemeRouter.openUrl(holder.itemView.context, data.url ?: "")
            }
        }
    }

    /**
     * Only item_type "H5" yields the banner type; "travelline", any other value and null all fall
     * back to the route card. For example "H5" gives 10001 and "hotel" gives 10000.
     */
    override fun getItemViewTypeImp(position: Int): Int {
        if (data[position].item_type == "H5") {
            return AD_VIEW_TYPE
        }
        if (data[position].item_type == "travelline") {
            return NORMAL_VIEW_TYPE
        }
        return NORMAL_VIEW_TYPE
    }


    /**
     * Builds a styled span: the price with a currency sign in bold size 14, two spaces, then a
     * smaller grey unit string. With an empty price nothing is appended before create() is called.
     */
    fun setPrice(textView: TextView, price: String, originPrice: String) {
        val priceSpanUtil = SpanUtils.with(textView)
        if (price.isNotEmpty()) {
            priceSpanUtil.append("¥$price")
                    .setFontSize(14, true)
                    .setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_333333))
                    .setStyle(Typeface.BOLD)
                    .appendSpace(2)
                    .append(textView.context.getString(R.string.home_fragment_price_low_unit))
                    .setFontSize(12, true)
                    .setForegroundColor(ContextCompat.getColor(textView.context, R.color.color_999999))
        }

        priceSpanUtil.create()
    }

    override fun getLayoutResId(viewType: Int): Int {
        return if (viewType == AD_VIEW_TYPE) {
            R.layout.item_main_travel_recommend_line_ad
        } else if (viewType == NORMAL_VIEW_TYPE) {
            R.layout.item_main_travel_recommend_line
        } else {
            R.layout.item_main_travel_recommend_line
        }
    }

    /**
     * Inflates one tag chip and gives it a rounded GradientDrawable background with a 2dp corner
     * radius. Color ids of 0 or below mean none, so text color, the 1-pixel stroke and the fill
     * are each applied only when their id is positive; with background 0 the chip stays
     * transparent inside its outline.
     */
    private fun getTag(context: Context, text: String, textColorId: Int, strokeColorId: Int, background: Int): View {
        val tv = View.inflate(context, R.layout.list_ticket_detail_item_sub_item, null).findViewById<TextView>(R.id.tv_ticket_detial_tag)
        tv.text = text
        val mGroupDrawable = GradientDrawable()
        mGroupDrawable.cornerRadius = DisplayUtil.dpToPixelsFloat(2f)
        if (strokeColorId > 0) {
            mGroupDrawable.setStroke(1, ContextCompat.getColor(context, strokeColorId))
        }
        if (background > 0) {
            mGroupDrawable.setColor(ContextCompat.getColor(context, background))
        }
        tv.background = mGroupDrawable

        if (textColorId > 0) {
            tv.setTextColor(ContextCompat.getColor(context, textColorId))
        }
        return tv
    }
}
