/*
 * Adds 20 density-scaled pixels below every list item, and the same above only the first item, so
 * the top edge matches the gaps between items. For example, a density of 2.0 gives 40 px.
 */
package com.bralera.yyn.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.manager.PhoneInfoManager

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = (PhoneInfoManager.INSTANCE.getDensity() * 20).toInt()
        }
        outRect.bottom = (PhoneInfoManager.INSTANCE.getDensity() * 20).toInt()

    }
}
