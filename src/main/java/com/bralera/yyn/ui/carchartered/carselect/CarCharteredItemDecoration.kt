/*
 * Sets the spacing between horizontal cards: the first item gets a wider gap on its left, and
 * every item gets a fixed gap on its right. Both sizes are read from app dimensions once, when the
 * decoration is created.
 */
package com.bralera.yyn.ui.carchartered.carselect

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.utils.CodeUtil

class CarCharteredItemDecoration : RecyclerView.ItemDecoration() {

    private var firstItemLeftOffset = CodeUtil.getAppDimension(R.dimen.px_20)
    private var itemRightOffset = CodeUtil.getAppDimension(R.dimen.px_10)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // A view whose adapter position is unknown gets NO_POSITION (-1) and falls through to the
        // right-only case.
        if (childAdapterPosition == 0) {
            outRect.left = firstItemLeftOffset
            outRect.right = itemRightOffset
        } else {
            outRect.right = itemRightOffset
        }
    }
}
