/*
 * Sets up a nested RecyclerView's layout from spanCount: -1 gives a vertical list, 1 gives a
 * horizontal strip, and any other value gives a grid with that many columns, which is two by
 * default. Each branch sets the layout manager on every call but adds its spacing decoration only
 * once.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.graphics.Color
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.ui.decoration.GridSpacingItemDecoration3
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilders
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

open class HomeItemSectionGridProvider(val spanCount: Int = 2): HomeItemSectionProvider() {
    override fun initRecyclerView(recyclerView: RecyclerView, holder: SimpleViewHolder) {
        when {
            // The -1 and 1 cases are matched first, so neither value ever reaches the
            // GridLayoutManager branch.
            spanCount == -1 -> {
                recyclerView.layoutManager = LinearLayoutManager(holder.context, RecyclerView.VERTICAL, false)
                // Adding a decoration only when none is present means repeated calls on the same
                // RecyclerView don't stack dividers.
                if(recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(DividerBuilders.ColorDividerBuilder(holder.context).color(Color.TRANSPARENT).size(R.dimen.px_16).margin(R.dimen.px_44).showFirstDivider().showLastDivider().build())
                }
            }
            spanCount == 1 -> {
                recyclerView.layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)
                if(recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(DividerBuilderHost.HorizontalDividerBuilder(holder.context).color(Color.TRANSPARENT).size(R.dimen.px_24).margin(R.dimen.px_48).showFirstDivider().showLastDivider().build())
                }
            }
            else -> {
                recyclerView.layoutManager = GridLayoutManager(holder.context, spanCount)
                val dp = DisplayUtil.dpToPixels(holder.context, 24F)
                // Gives the grid 24dp of horizontal padding on each side and none at the top or
                // bottom. It is set on every call.
                recyclerView.setPadding(dp, 0, dp, 0)
                if(recyclerView.itemDecorationCount == 0) {
                    // For example, with the default spanCount of 2 this decorates a two-column
                    // grid and passes a 12dp value, converted to pixels, twice.
                    recyclerView.addItemDecoration(GridSpacingItemDecoration3(spanCount, DisplayUtil.dpToPixels(holder.context, 12F), DisplayUtil.dpToPixels(holder.context, 12F),  false))
                }
            }
        }
    }
}
