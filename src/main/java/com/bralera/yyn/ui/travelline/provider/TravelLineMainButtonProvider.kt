/*
 * Binds the "button"-typed travel-line row as a full-width block holding two five-column grids of
 * icon buttons, each opening its bean's URL through SchemeRouter on click. The grids are rebuilt
 * only while the model's isForceRefesh flag is true, and that flag is cleared first, so later
 * binds of the same model leave the existing grids as they are.
 */
package com.bralera.yyn.ui.travelline.provider

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bindGrid
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.TravelLineItemModel
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

class TravelLineMainButtonProvider : ItemViewProvider<TravelLineItemModel>() {
    override fun accept(t: TravelLineItemModel?, position: Int): Boolean {
        // A null model or any other type string is rejected, leaving the row to another provider.
        return t?.type == "button"
    }

    override fun getLayoutId(): Int {
        return R.layout.item_travel_line_main_grid_button
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, data: TravelLineItemModel?, position: Int) {
        // The cast assumes the host list uses StaggeredGridLayoutManager; full span makes this row
        // take every column.
        val layoutParams = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
        layoutParams.isFullSpan = true

        if (data?.isForceRefesh == true) {
            // Clearing the flag before binding means each flag set causes exactly one rebuild.
            data.isForceRefesh = false

            // The top row shows the first five buttons, the bottom row the last five.
            val rvButtonTop = holder.getView<RecyclerView>(R.id.rvButtonTop)
            rvButtonTop.bindGrid(
                5, data?.buttonList?.take(5)
                    ?: mutableListOf(), R.layout.item_travel_line_top_button
            ) { bean ->
                findViewById<AsyncImageView>(ViewIds.ivButton).setUrl(bean.icon)
                findViewById<TextView>(ViewIds.tvTitle).text = bean.name
                setOnClickListener {
                    SchemeRouter.openUrl(holder.context, bean.url)
                }
            }

            val rvButtonBottom = holder.getView<RecyclerView>(R.id.rvButtonBottom)
            // takeLast is independent of take, so with 7 buttons the top gets indices 0–4 and the
            // bottom 2–6; a null list yields an empty grid.
            rvButtonBottom.bindGrid(
                5, data?.buttonList?.takeLast(5)
                    ?: mutableListOf(), R.layout.item_travel_line_bottom_button
            ) { bean ->
                findViewById<AsyncImageView>(ViewIds.ivButton).setUrl(bean.icon)
                findViewById<TextView>(ViewIds.tvTitle).text = bean.name
                setOnClickListener {
                    // holder.context is the context passed to the router, so navigation starts
                    // from the list's host.
                    SchemeRouter.openUrl(holder.context, bean.url)
                }
            }
        }
    }
}
