/*
 * Lays out a section's inner RecyclerView as a grid with spacing when the span count is above one,
 * and otherwise falls back to the parent section's layout.
 */
package com.bralera.yyn.feature.home.viewprovider

import com.bralera.yyn.utils.DensityUtil

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

open class HomeItemSectionGridProvider(val spanCount: Int = 2) : HomeItemSectionProvider() {
    override fun initRecyclerView(recyclerView: RecyclerView, holder: SimpleViewHolder) {
        if (spanCount > 1) {
            recyclerView.layoutManager = GridLayoutManager(holder.context, spanCount)
            val px = DensityUtil.dp2px(16).apply {
                recyclerView.setPadding(this,0,this,0)
            }
            // The check stops repeated binds of a recycled holder from stacking a second spacing
            // decoration, which would double the 8dp gaps between cells.
            if (recyclerView.itemDecorationCount == 0) {
                recyclerView.addItemDecoration(GridSpacingItemDecoration3(spanCount,
                        DensityUtil.dp2px(8), DensityUtil.dp2px(8), false))
            }
        } else {
            super.initRecyclerView(recyclerView, holder)
        }
    }
}
