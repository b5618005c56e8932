/*
 * Sets up the linked section as a horizontal list. It replaces the layout manager, adds a divider
 * decoration once, then builds the tab mapping, wires the linkage and jumps the bar to the first
 * tab, without calling the parent setup. snapToRecyclerView is a separate step that makes flings
 * stop on single pages.
 */
package com.bralera.yyn.feature.homedest.viewproviders

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost.HorizontalDividerBuilder
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

open class HomeItemSectionPageSnapProvider : HomeItemSectionLinkageProvider() {

    override fun initRecyclerView(recyclerView: RecyclerView, holder: SimpleViewHolder) {
        recyclerView.layoutManager = LinearLayoutManager(holder.context, RecyclerView.HORIZONTAL, false)

        // The count check keeps rebinding the same RecyclerView from stacking extra decorations.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(
                HorizontalDividerBuilder(holder.context).apply {
                    color(Color.TRANSPARENT)
                    sizeResId(R.dimen.px_36)
                    sizeProvider(object : FlexibleDividerDecoration.DividerSizeProvider {
                        // Only the last item gets an 18dp divider and every other item gets 0, so
                        // with 5 items only position 4 gets the gap.
                        override fun dividerSize(position: Int, parent: RecyclerView): Int {
                            if (position == parent.adapter?.let { it.itemCount - 1 }) {
                                return DisplayUtil.dpToPixelsFloat(18f).toInt()
                            }
                            return 0
                        }
                    })
                    showLastDivider()
                    showFirstDivider()
                }.build()
            )
        }

        initData()
        initLinkage(recyclerView)
        checkTab(0, isInit = true)
    }

    fun snapToRecyclerView(recyclerView: RecyclerView) {
        // attachToRecyclerView throws if a fling listener is already set, so any existing one is
        // cleared first.
        if (recyclerView.onFlingListener != null) {
            recyclerView.onFlingListener = null
        }

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
    }
}
