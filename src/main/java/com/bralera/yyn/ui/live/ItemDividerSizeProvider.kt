/*
 * Gives FlexibleDividerDecoration its divider sizes in pixels: 16dp after the adapter's last item
 * and 8dp at every other position.
 */
package com.bralera.yyn.ui.live

import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration
import com.bralera.yyn.utils.DisplayUtil

/**
 * divider 长度,目前最后一个为16dp,其他item间为8dp, 用于适配fdd
 * @see FlexibleDividerDecoration.SizeProvider
 */
object ItemDividerSizeProvider : FlexibleDividerDecoration.SizeProvider {
    override fun dividerSize(position: Int, parent: RecyclerView): Int {
        val adapter = parent.adapter
        // With no adapter every position gets 8dp. With 5 items only position 4 equals itemCount -
        // 1 and gets 16dp.
        return if (adapter != null && position == adapter.itemCount - 1) {
            // The dp value becomes a float pixel count, and toInt() drops any fraction.
            DisplayUtil.dpToPixelsFloat(16f).toInt()
        } else DisplayUtil.dpToPixelsFloat(8f).toInt()
    }
}
