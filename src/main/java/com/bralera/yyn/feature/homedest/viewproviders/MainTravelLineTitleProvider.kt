/*
 * Places the fixed heading layout for the travel store's recommended lines. On bind it only sets
 * the grid span.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bralera.yyn.R
import com.bralera.yyn.model.MainTravelItemModel
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

/**
 * The heading above the travel store's recommended lines (type "line_title").
 */
class MainTravelLineTitleProvider : ItemViewProvider<MainTravelItemModel>() {
    override fun getLayoutId(): Int {
        return R.layout.item_main_travel_line_title
    }

    override fun accept(t: MainTravelItemModel?, position: Int): Boolean {
        return t?.type == "line_title"
    }

    /**
     * The content comes from the layout. Full span gives the heading a whole row, so the line
     * cards start below it.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, data: MainTravelItemModel?, position: Int) {
        (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
    }
}
