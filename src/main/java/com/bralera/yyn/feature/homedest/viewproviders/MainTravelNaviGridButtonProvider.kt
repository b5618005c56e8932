/*
 * Shows the "grid_navi" buttons as a two-column grid of icon, name and brief. The grid is built
 * only when the model asks for a refresh. A click records an analytics event with the button's
 * name, then opens the button's url.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bindGrid
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.MainTravelBtnConfigBean
import com.bralera.yyn.model.MainTravelItemModel
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Properties

/**
 * The travel store's buttons after the first five (type "grid_navi"): cards of two columns with
 * icon, name and brief.
 */
class MainTravelNaviGridButtonProvider : ItemViewProvider<MainTravelItemModel>() {
    override fun getLayoutId(): Int {
        return R.layout.item_main_travel_grid_navi
    }

    override fun accept(t: MainTravelItemModel?, position: Int): Boolean {
        return t?.type == "grid_navi"
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, data: MainTravelItemModel?, position: Int) {
        (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
        // The flag is cleared first, so the grid is rebuilt once per request, not on every scroll
        // back into view.
        if (data?.isForceRefesh == true) {
            data.isForceRefesh = false
            val recyclerView = holder.getView<RecyclerView>(R.id.recyclerView)
            recyclerView.isNestedScrollingEnabled = false
            // bindGrid is given 2 columns, data.button, the item layout and a binder. Inside the
            // binder, the item view is the receiver.
            recyclerView.bindGrid(2, data.button, R.layout.item_main_travel_grid_navi_item) { item: MainTravelBtnConfigBean ->
                findViewById<AsyncImageView>(R.id.ivIcon).setUrl(item.icon)
                findViewById<TextView>(R.id.tvName).text = item.name
                findViewById<TextView>(R.id.tvBrief).text = item.brief
                setOnClickListener {
                    // The event is tracked before navigation. A null name is sent as an empty
                    // title.
                    AnalyticsManager.trackEvent("mall_function_click", Properties().apply { put("title", item.name ?: "") })
                    SchemeRouter.openUrl(holder.context, item.url)
                }
            }
        }
    }
}
