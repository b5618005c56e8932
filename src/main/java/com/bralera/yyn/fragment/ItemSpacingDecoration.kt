/*
 * Spaces the chat list's rows with 20dp below every row and 20dp above the first only. For
 * example, at density 2.0 each gap is 40px.
 */
package com.bralera.yyn.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.manager.PhoneInfoManager

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // Only position 0 gets a top offset, so gaps between rows come from bottom offsets alone.
        if(parent.getChildLayoutPosition(view) == 0){
            outRect.top = (20 * PhoneInfoManager.INSTANCE.getDensity()).toInt()
        }
        outRect.bottom = (20 * PhoneInfoManager.INSTANCE.getDensity()).toInt()
    }
}
