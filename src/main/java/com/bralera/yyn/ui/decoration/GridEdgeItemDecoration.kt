/*
 * Spreads a horizontal gap across grid columns and adds a bottom gap under each row, which is
 * dropped on the last row unless keepLastRowSpacing is set. getItemOffsets asks the helpers how
 * many items of this size fit in a row and which column this item is in, then splits the spacing
 * by that column.
 */
package com.bralera.yyn.ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridEdgeItemDecoration(
    private val spacing: Int,
    private val bottomSpacing: Int,
    private val reversed: Boolean,
    private val keepLastRowSpacing: Boolean
) : RecyclerView.ItemDecoration() {

    /**
     * Counts how many items of this position's size fit in one row. A grid with 4 spans and an
     * item of span size 2 gives 2, a staggered grid gives its span count, and any other manager
     * gives 1.
     */
    private fun getSpanSize2(parent: RecyclerView, pos: Int): Int {
        return when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount / layoutManager.spanSizeLookup.getSpanSize(pos)
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            else -> 1
        }
    }

    private fun isLastRow(parent: RecyclerView, pos: Int): Boolean {
        var layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager = parent.layoutManager as GridLayoutManager
            // Having the same span group index as the adapter's final item means being in the same
            // row, so a short final row is matched as well.
            if (layoutManager.spanSizeLookup.getSpanGroupIndex(
                    (parent.adapter?.itemCount ?: 0) - 1, layoutManager.spanCount)
                == layoutManager.spanSizeLookup.getSpanGroupIndex(pos, layoutManager.spanCount)) {
                return true
            }
        } else {
            val spanSize = getSpanSize2(parent, pos)
            // Without group indexes, the last row is taken to be the final spanSize positions.
            if (pos >= (parent.adapter?.itemCount ?: 0) - spanSize) {
                return true
            }
        }
        return false
    }

    override fun getItemOffsets(outRect: Rect,
                                view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val spanSize = getSpanSize2(parent, position)
        val itemCount = parent.adapter?.itemCount
        var spanIndex = getSpanIndex2(parent, view, position)
        // With spacing 12 and 3 columns, the normal branch gives left/right of 0/8, 4/4 and 8/0,
        // so each inner gap adds up to 12 and the outer edges get none. Reversed gives 12/4, 8/8
        // and 4/12, which also puts the full spacing on both outer edges.
        if (reversed) {
            outRect.left = spacing - spacing * spanIndex / spanSize
            outRect.right = spacing * (spanIndex + 1) / spanSize
        } else {
            outRect.left = spacing * spanIndex / spanSize
            outRect.right = spacing - spacing * (spanIndex + 1) / spanSize
        }
        outRect.bottom = if (keepLastRowSpacing || !isLastRow(parent ,position)) {
            bottomSpacing
        } else {
            0
        }
    }

    private fun getSpanIndex2(parent: RecyclerView, view: View, pos: Int): Int {
        // For a grid, the span index is divided by the item's span size so that it counts columns
        // of that size: span index 2 with span size 2 is column 1.
        return when (val layoutManager = parent.layoutManager) {
            is GridLayoutManager -> layoutManager.spanSizeLookup.getSpanIndex(
                pos, layoutManager.spanCount) / layoutManager.spanSizeLookup.getSpanSize(pos)
            is StaggeredGridLayoutManager -> {
                val layoutParams = view.layoutParams
                (layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: 0
            }
            else -> -1
        }
    }
}
