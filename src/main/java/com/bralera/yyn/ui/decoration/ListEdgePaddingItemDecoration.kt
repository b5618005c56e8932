/*
 * Gives the first list item edgePadding on its left and every other item innerSpacing there, and
 * puts edgePadding on the right of the last item only.
 */
package com.bralera.yyn.ui.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ListEdgePaddingItemDecoration(private val innerSpacing: Int,
                                    private val edgePadding: Int): RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position == 0) {
            edgePadding
        } else {
            innerSpacing
        }
        // With no adapter the item count is null, so the comparison fails and no right padding is
        // added.
        outRect.right = if (position == parent.adapter?.itemCount?.minus(1)) {
            edgePadding
        } else {
            0
        }
    }
}
