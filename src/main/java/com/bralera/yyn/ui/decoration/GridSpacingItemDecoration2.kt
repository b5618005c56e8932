package com.bralera.yyn.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid spacing after a run of leading items (e.g. the fixed full-width rows at the top of a feed):
 * the leading and trailing items get no offsets; the grid items get `spacing` between columns,
 * `edgeSpacing` at the outer edges and `bottomSpacing` below each row. With 2 columns, spacing 8
 * and edge 16 the columns get 16|4 and 4|16.
 */
class GridSpacingItemDecoration2(
    context: Context?,
    private val spanCount: Int,
    private val spacing: Int,
    private val edgeSpacing: Int,
    private val bottomSpacing: Int
) : RecyclerView.ItemDecoration() {

    private var leadingCount = 0
    private var trailingCount = 0

    fun setLeadingCount(count: Int) {
        leadingCount = count
    }

    fun setTrailingCount(count: Int) {
        trailingCount = count
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = state.itemCount
        val lp = view.layoutParams as? GridLayoutManager.LayoutParams
        if (position == RecyclerView.NO_POSITION || position < leadingCount || position >= count - trailingCount
            || lp == null || lp.spanSize >= spanCount) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val columns = Math.max(1, spanCount)
        val column = lp.spanIndex
        // Each cell's share of the row's edges and gaps, so every column is the same width.
        val share = (edgeSpacing * 2 + spacing * (columns - 1)) / columns
        val left = edgeSpacing + column * (spacing - share)
        outRect.set(left, 0, share - left, bottomSpacing)
    }
}
