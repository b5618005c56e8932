/*
 * Fills the scenic guide block for rows of type "dest_scenic_tour". The title and the more link
 * both come from destCity.scenicGuide. The horizontal inner list holds scenicGuide.list, and
 * TourItemProvider binds each point with the whole entity, not only the list.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * 景区导览: the guide's audio points in one row, with the link to the whole guide.
 */
class DestScenicTourProvider : DestScenicProvider() {

    override fun accept(t: HomeFragmentItemModelV3, position: Int): Boolean {
        return t.type == "dest_scenic_tour"
    }

    override fun applyTitle(titleTv: TextView, entity: HomeFragmentItemModelV3) {
        titleTv.text = entity.destCity?.scenicGuide?.title
    }

    override fun applyMore(holder: SimpleViewHolder, moreTv: TextView, entity: HomeFragmentItemModelV3) {
        val guide = entity.destCity?.scenicGuide
        // A null guide or an empty moreTitle hides the link. Otherwise the text, the click and
        // VISIBLE are all set, because a recycled view may have been hidden by an earlier bind.
        if (guide?.moreTitle.isNullOrEmpty()) {
            moreTv.visibility = View.GONE
        } else {
            moreTv.text = guide?.moreTitle
            moreTv.setOnClickListener { SchemeRouter.openUrl(holder.context, guide?.moreUrl) }
            moreTv.visibility = View.VISIBLE
        }
    }

    override fun initData(entity: HomeFragmentItemModelV3): Items {
        val items = Items()
        // A null guide or a null list yields an empty Items, not null.
        entity.destCity?.scenicGuide?.list?.let {
            items.addAll(it)
        }
        return items
    }

    override fun registerProvider(adapter: SimpleAdapter, entity: HomeFragmentItemModelV3) {
        // The item provider gets the whole row model, so each point can reach the guide it belongs
        // to.
        adapter.register(TourItemProvider(entity))
    }

    override fun initRecyclerView(holder: SimpleViewHolder, rv: RecyclerView) {
        // Horizontal and not reversed, so the points read left to right in list order.
        rv.layoutManager = LinearLayoutManager(holder.context, LinearLayoutManager.HORIZONTAL, false)
    }
}
