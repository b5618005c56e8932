/*
 * Binds the header row of a city live list: a paginated grid of city cells built from the entity's
 * list, followed by four sort or filter labels. Tapping a city cell opens the scenic live screen
 * for that city and logs an analytics event with the city name. Tapping a label hands its filter
 * type and the tapped view to the listener passed in at construction. The four label fields are
 * reassigned on every bind, so they always point at the most recently bound header.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.model.ScenicLiveResp
import com.bralera.yyn.ui.live.ScenicLiveActivity
import com.bralera.yyn.ui.live.view.ScenicLiveDetailFilterView.ScenicFilterType
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.layout.QMUIConstraintLayout
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.ui.view.pagination.PaginationBar
import com.bralera.yyn.utils.DisplayUtil
import java.util.Properties

class LiveScenicHeaderItemView(private val filterViewClickListener: OnFilterHintViewClickListener) : ItemViewProvider<ScenicLiveResp.CityLive>() {

    interface OnFilterHintViewClickListener {
        fun onFilterClicked(type: ScenicFilterType, viewId: View)
    }

    /**
     * These public fields start null and are replaced on each bind, so callers see only the views
     * of the last bound header.
     */
    var tvFakeThemeOrder: TextView? = null
    var tvFakeSpotOrder: TextView? = null
    var tvFakeAllOrder: TextView? = null
    var tvFakeStarOrder: TextView? = null//星级排序

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ScenicLiveResp.CityLive, position: Int) {

        val coverItemNavigationBar = holder.itemView.findViewById<PaginationBar>(R.id.live_list_scenic_navigation_bar)
        // the lambda receiver is the item view of each city cell
        coverItemNavigationBar.setData(4, 1, entity.list ?: arrayListOf(), R.layout.item_live_senic_sixteen_city_item_layout) { cityLive ->
            val layout = findViewById<QMUIConstraintLayout>(R.id.cl_sixteen_layout)
            val lp = layout.layoutParams as RecyclerView.LayoutParams
            // Each cell takes a quarter of the screen width after 56dp is removed. For example, on
            // a 1080 px screen at density 3, that is (1080 − 168) / 4 = 228 px, using integer
            // division.
            lp.width = (PhoneInfoManager.INSTANCE.screenWidthPx - DisplayUtil.dpToPixels(holder.context, 56f)) / 4
            // The height keeps an 80:104 width-to-height ratio. Multiplying before dividing keeps
            // precision: 228 × 104 / 80 = 296 px.
            lp.height = lp.width * 104 / 80
            val cover = findViewById<AsyncImageView>(R.id.iv_live_senic_city_cover)
            cover.setUrl(cityLive.cover_url)
            val cityName = findViewById<TextView>(R.id.iv_live_senic_city_name)
            cityName.text = cityLive.live_name
            // Opens the city's scenic live screen with a fixed 0 argument, then logs the city
            // field rather than the displayed live name.
            setOnClickListener {
                ScenicLiveActivity.start(context, cityLive.id, 0)
                val pro = Properties()
                pro.setProperty("city_name", cityLive.city)
                AnalyticsManager.trackEvent("yyn_live_scenic_city", pro)
            }

        }

        // 景点当前顺序
        tvFakeThemeOrder = holder.itemView.findViewById(R.id.tv_live_scenic_theme_order)
        // The tapped view itself is passed along, so the listener can tell which label fired and
        // use it as a reference.
        tvFakeThemeOrder?.setOnClickListener {
            filterViewClickListener.onFilterClicked(ScenicFilterType.THEME, it)
        }
        tvFakeSpotOrder = holder.itemView.findViewById(R.id.tv_live_scenic_scenic_order)
        tvFakeSpotOrder?.setOnClickListener {
            filterViewClickListener.onFilterClicked(ScenicFilterType.SPOT, it)
        }
        tvFakeAllOrder = holder.itemView.findViewById(R.id.tv_live_scenic_all_order)
        tvFakeAllOrder?.setOnClickListener {
            filterViewClickListener.onFilterClicked(ScenicFilterType.ALL, it)
        }
        tvFakeStarOrder = holder.itemView.findViewById(R.id.tv_live_scenic_star_order)
        tvFakeStarOrder?.setOnClickListener {
            filterViewClickListener.onFilterClicked(ScenicFilterType.STAR, it)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.view_live_scenic_header_layout
    }
}
