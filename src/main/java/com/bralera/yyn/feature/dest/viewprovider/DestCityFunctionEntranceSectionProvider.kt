/*
 * Binds the "function_entrance" row: a PaginationBar filled from destCity.button, plus a custom
 * page indicator underneath. Each button item gets a fifth of the screen width minus 68dp, an
 * icon, a title and a click that opens its url and tracks an event. The buttons are split into
 * groups of five to count pages. A single group hides the indicator. Otherwise a new
 * IndicatorLayout replaces the old one and is tied to the bar's inner RecyclerView.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.IndicatorLayout
import com.bralera.yyn.ui.view.layout.QMUIConstraintLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.ui.view.pagination.PaginationBar
import com.bralera.yyn.utils.DisplayUtil
import java.util.Properties

class DestCityFunctionEntranceSectionProvider : ItemViewProvider<HomeFragmentItemModelV3>() {
    override fun accept(item: HomeFragmentItemModelV3?, position: Int): Boolean {
        return "function_entrance" == item?.type
    }

    override
    fun onBindViewHolder(holder: SimpleViewHolder, v: HomeFragmentItemModelV3?, position: Int) {
        val paginationBar = holder.getView<PaginationBar>(R.id.pagebar_dest_city_detail)
        // The bar's own indicator is turned off because a separate IndicatorLayout is added below.
        paginationBar?.setUseDefaultIndicator(false)
        // A null model, destCity or button list falls back to an empty list.
        val functionEntranceData = v?.destCity?.button ?: mutableListOf()
        paginationBar?.setData(5, 1, functionEntranceData, R.layout.item_dest_city_funcation_entrance_item_layout, { item ->
            findViewById<QMUIConstraintLayout>(ViewIds.root_view).apply {
                val layoutParams = this.layoutParams as RecyclerView.LayoutParams
                // Example: a 1080px-wide screen at density 3 turns 68dp into 204px, so each item
                // is (1080 - 204) / 5 = 175px wide.
                layoutParams.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixels(holder.context, 68f)) / 5
            }
            findViewById<AsyncImageView>(ViewIds.iv_live_senic_city_cover).setUrl(item.icon)
            findViewById<TextView>(ViewIds.iv_live_senic_city_name).apply {
                text = item.title
            }
            // The listener is set on the item view the lambda receives, so a tap anywhere on the
            // button triggers it.
            setOnClickListener {
                SchemeRouter.openUrl(holder.context, item.url)
                val properties = Properties()
                properties.put("title", item.title)
                AnalyticsManager.trackEvent("destination_function_icon_click", properties)
            }
        })
        val recyclerView = holder.itemView.findViewById<RecyclerView>(R.id.view_pageination_bar_recycler_view)
        // Twelve buttons give three groups (5, 5 and 2), so the indicator shows three pages.
        val group = functionEntranceData.chunked(5)
        val indicatorContainer = paginationBar?.findViewById<LinearLayout>(R.id.view_pageination_bar_indicator_container)
        if (group.size == 1) {
            indicatorContainer?.apply {
                gone()
            }
        } else {
            indicatorContainer?.apply {
                visible()
            }
            // The container is cleared first because the holder can be rebound, which would
            // otherwise add a second indicator.
            indicatorContainer?.removeAllViews()
            indicatorContainer?.gravity = Gravity.CENTER
            val indicatorLayout = IndicatorLayout(holder.context)
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            indicatorLayout.layoutParams = layoutParams
            indicatorLayout.setIndicatorColor(ContextCompat.getColor(holder.context, R.color.common_app_main_color), ContextCompat.getColor(holder.context, R.color.color_d6d6d6))
            // The indicator follows the RecyclerView found by id in the holder's item view, with
            // one position per group.
            indicatorLayout.bindToRecyclerView(recyclerView, group.size)
            indicatorContainer?.addView(indicatorLayout)
        }
    }

    override
    fun getLayoutId(): Int {
        return R.layout.view_dest_city_detail_funcation_entrance_layout
    }
}
