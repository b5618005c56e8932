package com.bralera.yyn.ui.charter.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.utils.DisplayUtil

/**
 * The horizontal car row of the charter home: cards overlap by offsetDp, the current card is the
 * first one fully shown, and scrollToIndex reports when the row has been laid out at the index.
 */
class StackLayoutManager(context: Context, offsetDp: Int) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    interface ScrollEndCallback {
        fun onScrollEnd()
    }

    private val mOffset = DisplayUtil.dpToPixelsFloat(offsetDp.toFloat()).toInt()
    private var mPendingCallback: ScrollEndCallback? = null

    fun getCurrentPosition(): Int {
        val complete = findFirstCompletelyVisibleItemPosition()
        return if (complete != RecyclerView.NO_POSITION) complete else maxOf(findFirstVisibleItemPosition(), 0)
    }

    fun scrollToIndex(index: Int, callback: ScrollEndCallback?) {
        if (index < 0) return
        mPendingCallback = callback
        scrollToPositionWithOffset(index, mOffset)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val callback = mPendingCallback ?: return
        mPendingCallback = null
        callback.onScrollEnd()
    }
}
