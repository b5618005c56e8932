/*
 * Binds one TcMonthRecommendContent into a month-calendar card showing an image, a title, a body
 * area picked by item_type and a row of tags. onBindViewHolder looks up the card's views from the
 * SimpleViewHolder, sets their text and visibility, rebuilds the tag container, and sets a click
 * listener. A click goes through itemClick, which opens the content's url through SchemeRouter and
 * then records an analytics event. getLayoutId names the layout that holds the view ids used
 * during binding.
 */
package com.bralera.yyn.feature.travelcalendar.provider

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.feature.travelcalendar.model.TcMonthRecommendContent
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.ListUtils
import java.util.ArrayList
import java.util.Properties

/**
 * 旅途日历 月历 普通 item provider
 */
class TravelMonthCalendarNormalItemProvider : ItemViewProvider<TcMonthRecommendContent>() {
    /**
     * 详情页 type
     */
    companion object {
        /**
         * These strings are matched against item_type in onBindViewHolder; any other value matches
         * no branch, so this bind leaves the content and price views unchanged.
         */
        const val TYPE_TRAVEL_NOTE = "travel_notes"
        const val TYPE_GUIDES = "guides"
        const val TYPE_SCENIC = "scenic"
        const val TYPE_ARTICAL = "article"
        const val TYPE_H5 = "H5"
        const val TYPE_TIPS = "tips"
        const val TYPE_ACTIVITY = "activity_detail"
        const val TYPE_TRAVEL_LINE = "travelline"
    }

    /**
     * 页面跳转
     */
    private fun itemClick(context: Context?, content: TcMonthRecommendContent?) {
        // Routing is skipped when the url is blank or the context is null, but tracking below
        // still runs, so every click is logged.
        if (!TextUtils.isEmpty(content?.url) && context != null) {
            SchemeRouter.openUrl(context, content?.url)
        }
        trackArticleClick(content)
    }

    /**
     * Track
     */
    private fun trackArticleClick(content: TcMonthRecommendContent?) {
        // Properties is a Hashtable, whose put throws NullPointerException when a value is null,
        // such as a missing title or item_type.
        val properties = Properties()

        properties["title"] = content?.title
        properties["type"] = content?.item_type
        AnalyticsManager.trackEvent("travel_calendar_month_trending_click", properties)
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, entity: TcMonthRecommendContent?, position: Int) {
        // The casts are nullable, so a null holder gives null views and every later view call
        // becomes a no-op.
        val iv = holder?.getView(R.id.iv_item_travel_month_calendar_normal) as AsyncImageView?
        val tvTitle = holder?.getView(R.id.tv_item_travel_month_calendar_normal_title) as TextView?
        val flTag = holder?.getView(R.id.fl_item_travel_month_calendar_normal_item) as ViewGroup?
        val tvContent = holder?.getView(R.id.tv_item_travel_month_calendar_normal_content) as TextView?
        val tvPriceRealNormal = holder?.getView(R.id.tv_item_travel_month_calendar_normal_price_real) as TextView?
        val tvPriceOriginNormal = holder?.getView(R.id.tv_item_travel_month_calendar_normal_price_origin) as TextView?
        tvPriceOriginNormal?.paint?.let { it.flags = it.flags or Paint.STRIKE_THRU_TEXT_FLAG }
        iv?.setUrl(entity?.image)

        // INVISIBLE keeps each hidden view's space in the layout. For example, "scenic" shows
        // population_dispaly in the content text, while article-like types show brief.
        when (entity?.item_type) {
            TYPE_TRAVEL_NOTE, TYPE_GUIDES, TYPE_ARTICAL, TYPE_H5, TYPE_TIPS, TYPE_ACTIVITY -> {
                tvPriceRealNormal?.visibility = View.INVISIBLE
                tvPriceOriginNormal?.visibility = View.INVISIBLE
                tvContent?.visibility = View.VISIBLE
                tvContent?.text = entity?.brief
            }
            TYPE_SCENIC -> {
                tvPriceRealNormal?.visibility = View.INVISIBLE
                tvPriceOriginNormal?.visibility = View.INVISIBLE
                tvContent?.visibility = View.VISIBLE
                tvContent?.text = entity?.population_dispaly
            }
            TYPE_TRAVEL_LINE -> {
                // With a price of "99", the real price is formatted through R.string.prices1 and
                // the content text is hidden; the struck-through original price appears only when
                // origin_price is non-empty.
                if (!TextUtils.isEmpty(entity?.price)) {
                    tvContent?.visibility = View.INVISIBLE
                    tvPriceRealNormal?.visibility = View.VISIBLE
                    tvPriceRealNormal?.text = holder?.getContext()?.getString(R.string.prices1, entity?.price)
                    if (!TextUtils.isEmpty(entity?.origin_price)) {
                        tvPriceOriginNormal?.visibility = View.VISIBLE
                        tvPriceOriginNormal?.text = holder?.getContext()?.getString(R.string.prices1, entity?.origin_price)
                    } else {
                        tvPriceOriginNormal?.visibility = View.INVISIBLE
                    }
                } else {
                    // Without a price, all three body views are hidden, leaving only the image,
                    // title and tags.
                    tvContent?.visibility = View.INVISIBLE
                    tvPriceRealNormal?.visibility = View.INVISIBLE
                    tvPriceOriginNormal?.visibility = View.INVISIBLE
                }
            }
        }

        iv?.setUrl(entity?.image)
        tvTitle?.text = entity?.title

        val tags = entity?.tags
        val commonTagEntries = ArrayList<CommonTagEntry>()
        // The container is cleared first because a reused holder may still carry tag views from an
        // earlier bind.
        flTag?.removeAllViews()

        if (tags.isNullOrEmpty()) {
            flTag?.removeAllViews()
            flTag?.visibility = View.GONE
        } else {
            // Each tag name is wrapped in a CommonTagEntry with the constant 7 as its second
            // argument.
            tags.forEach {
                commonTagEntries.add(
                        CommonTagEntry(it.name, 7)
                )
            }

            // One entry is added per tag, so the count passed to visible is positive in this
            // branch.
            flTag?.visible(ListUtils.size(commonTagEntries) > 0) {
                CommonTagEntry.bindData(commonTagEntries, it as ViewGroup, R.layout.item_guide_cast_tag, 10)
            }
        }

        // The listener is replaced on each bind so that it captures this bind's entity.
        holder?.itemView?.setOnClickListener { itemClick(holder?.getContext(), entity) }
    }

    /**
     * This layout defines every view id looked up in onBindViewHolder.
     */
    override fun getLayoutId(): Int {
        return R.layout.item_travel_month_calendar_normal_item
    }
}
