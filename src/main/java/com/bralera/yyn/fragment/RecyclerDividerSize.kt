package com.bralera.yyn.fragment

import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration
import com.bralera.yyn.utils.DisplayUtil

// Uses a larger gap at the adapter's item count position, a smaller one elsewhere.
object RecyclerDividerSize : FlexibleDividerDecoration.DividerSizeProvider {

    override fun dividerSize(position: Int, parent: RecyclerView): Int {
        // Elvis binds tighter than ==, so with no adapter the target is -1 and every position gets
        // the 8dp gap.
        return if (position == parent.adapter?.itemCount ?: -1) {
            DisplayUtil.dpToPixelsFloat(24f).toInt()
        } else {
            DisplayUtil.dpToPixelsFloat(8f).toInt()
        }
    }
}
