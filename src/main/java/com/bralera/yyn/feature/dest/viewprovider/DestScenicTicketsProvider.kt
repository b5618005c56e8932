/*
 * Fills the tickets block of a scenic page for rows of type "dest_scenic_tickets". It sets a fixed
 * title and no more link, and its inner list holds destCity.ticket, with every row bound by
 * DestScenicTicketsItemProvider.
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
 * 景区门票: the scenic spot's tickets, one row each.
 */
class DestScenicTicketsProvider : DestScenicProvider() {

    override fun accept(t: HomeFragmentItemModelV3, position: Int): Boolean {
        return t.type == "dest_scenic_tickets"
    }

    override fun applyTitle(titleTv: TextView, entity: HomeFragmentItemModelV3) {
        titleTv.setText(R.string.dest_scenic_tickets_title)
    }

    override fun applyMore(holder: SimpleViewHolder, moreTv: TextView, entity: HomeFragmentItemModelV3) {
        // The link is hidden for every row, so nothing here sets its text or click.
        moreTv.visibility = View.GONE
    }

    override fun initData(entity: HomeFragmentItemModelV3): Items {
        val items = Items()
        // A null list yields an empty `Items`, not null.
        entity.destCity?.ticket?.let {
            items.addAll(it)
        }
        return items
    }

    override fun registerProvider(adapter: SimpleAdapter, entity: HomeFragmentItemModelV3) {
        // A single item provider handles every ticket row of the inner adapter.
        adapter.register(DestScenicTicketsItemProvider())
    }
}
