/*
 * Splits a fixed horizontal spacing across grid columns and gives each item a bottom gap, which is
 * removed on the last row unless keepLastRowSpacing is set. The column split uses the spanCount
 * passed in, while the last-row test uses the layout manager's own span count.
 */
package com.bralera.yyn.ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpacingItemDecoration3(private val spanCount: Int,
                                 private val spacing: Int,
                                 private val bottomSpacing: Int,
                                 private val reversed: Boolean,
                                 private val keepLastRowSpacing: Boolean = false
) : RecyclerView.ItemDecoration() {

    private fun getSpanCount2(parent: RecyclerView): Int {
        return when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            else -> 1
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutParams = view.layoutParams
        // The span index is read from the item's layout params, so for a grid it is in span units
        // and is not divided by span size. Any other params give 0.
        val spanIndex =  if (parent.layoutManager is StaggeredGridLayoutManager) {
            (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex
        } else {
            (layoutParams as? GridLayoutManager.LayoutParams)?.spanIndex
        } ?: 0
        if (reversed) {
            outRect.left = spacing - (spacing * spanIndex / spanCount)
            outRect.right = spacing * (spanIndex + 1) / spanCount
        } else {
            outRect.left = spacing * spanIndex / spanCount
            outRect.right = spacing - (spacing * (spanIndex + 1) / spanCount)
        }
        outRect.bottom = bottomSpacing

        val spanCount = getSpanCount2(parent)
        val itemCount = parent.adapter?.itemCount ?: 0
        val index = parent.getChildAdapterPosition(view)
        if (!keepLastRowSpacing && isLastRow(parent, index, spanCount, itemCount)) {
            outRect.bottom = 0
        }

    }

    // An incomplete last row still counts as the last row.
    private fun isLastRow(view: RecyclerView, index: Int, spanCount: Int, itemCount: Int): Boolean {
        // With 3 columns, 7 items leave 1 in the last row, so only index 6 matches. With 6 items
        // the last row is a full row of 3, so indexes 3 to 5 match. Each item is assumed to take
        // one span.
        val last = itemCount % spanCount
        val lastCount = if (last == 0) {
            spanCount
        } else {
            last
        }
        return index >= itemCount - lastCount
    }

}
