/*
 * Fills the travel line block for rows of type "type_dest_scenic_travel_line". It sets a fixed
 * title and no more link, and its horizontal inner list holds destCity.vipRoute, with each line
 * bound by TravelLineProvider.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * 精品线路: the travel lines through the scenic spot in one row.
 */
class DestScenicTravelLineProvider : DestScenicProvider() {

    override fun accept(t: HomeFragmentItemModelV3, position: Int): Boolean {
        return t.type == "type_dest_scenic_travel_line"
    }

    override fun applyTitle(titleTv: TextView, entity: HomeFragmentItemModelV3) {
        titleTv.setText(R.string.dest_scenic_travel_line_title)
    }

    override fun applyMore(holder: SimpleViewHolder, moreTv: TextView, entity: HomeFragmentItemModelV3) {
        // The link is hidden for every row.
        moreTv.visibility = View.GONE
    }

    override fun initData(entity: HomeFragmentItemModelV3): Items {
        val items = Items()
        // A null list yields an empty `Items`, not null.
        entity.destCity?.vipRoute?.let {
            items.addAll(it)
        }
        return items
    }

    override fun registerProvider(adapter: SimpleAdapter, entity: HomeFragmentItemModelV3) {
        // TravelLineProvider takes no argument, so every line binds from its own item alone.
        adapter.register(TravelLineProvider())
    }

    override fun initRecyclerView(holder: SimpleViewHolder, rv: RecyclerView) {
        // Horizontal and not reversed, so the lines read left to right in the order vipRoute gives
        // them.
        rv.layoutManager = LinearLayoutManager(holder.context, LinearLayoutManager.HORIZONTAL, false)
    }
}
