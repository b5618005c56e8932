package com.bralera.yyn.ui.charter.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The horizontal car row of the charter home: each card fills the row, the current card is the
 * first one fully shown, and scrollToIndex brings the card at the index to the front and reports
 * once the row stands there and its scroll listeners have seen it.
 */
class StackLayoutManager(context: Context) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    interface ScrollEndCallback {
        fun onScrollEnd()
    }

    private var mPendingCallback: ScrollEndCallback? = null
    private var mPendingIndex = RecyclerView.NO_POSITION

    fun getCurrentPosition(): Int {
        val complete = findFirstCompletelyVisibleItemPosition()
        return if (complete != RecyclerView.NO_POSITION) complete else maxOf(findFirstVisibleItemPosition(), 0)
    }

    fun scrollToIndex(index: Int, callback: ScrollEndCallback?) {
        if (index < 0) return
        mPendingCallback = callback
        mPendingIndex = index
        scrollToPositionWithOffset(index, 0)
    }

    /**
     * The row tells its scroll listeners of the new position only after this, so the callback is
     * posted to run after the layout pass.
     */
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val callback = mPendingCallback ?: return
        if (getCurrentPosition() != mPendingIndex) return
        mPendingCallback = null
        postOnAnimation { callback.onScrollEnd() }
    }
}
