package com.bralera.yyn.ui.charter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.utils.DisplayUtil

/**
 * Adds a top offset to the first item of the list.
 */
class ListTopOffsetDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only adapter position 0 gets the 16dp top gap. A view without a position (-1) gets none.
        val position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            outRect.top = DisplayUtil.dpToPixelsFloat(16F).toInt()
        }
    }
}
