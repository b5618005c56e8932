/*
 * LinearLayoutManager that reports the vertical scroll offset as the sum of the recorded heights
 * of items above the first visible one, plus how far that item sits above the top. Heights are
 * recorded after each layout pass for the children attached at that time.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView

import android.content.Context
import android.util.SparseIntArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 用来计算RecyclerView滚动距离的LinearLayoutManager
 */
class OffsetLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    //每个item view高度的map
    private val heightMap = SparseIntArray()

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount == 0) {
            return 0
        }

        return try {
            val firstChildPosition = findFirstVisibleItemPosition()
            // For example, y -30 with earlier heights 100 and 120 gives 250; items never laid out
            // add 0, since SparseIntArray returns 0 for missing keys.
            var height = -(this.findViewByPosition(firstChildPosition)?.y?.toInt() ?: 0)
            for (i in 0 until firstChildPosition) {
                heightMap[i]
                height += heightMap[i]
            }
            height
        } catch (e: Exception) {
            0
        }
    }

    override fun onLayoutCompleted(state: RecyclerView.State) {
        super.onLayoutCompleted(state)
        for (index in 0 until childCount) {
            val view = getChildAt(index) ?: continue
            heightMap.put(getPosition(view), view.height)
        }
    }
}
