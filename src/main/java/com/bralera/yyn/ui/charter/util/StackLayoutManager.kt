package com.bralera.yyn.ui.charter.util

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.utils.DisplayUtil

/**
 * The horizontal car row of the charter home: the card in front spans the row less the given
 * offset (dp), where the next card stands out; a swipe settles with one card in front, the current
 * card is the first one fully shown, and scrollToIndex brings the card at the index to the front
 * and reports once the row stands there and its scroll listeners have seen it.
 */
class StackLayoutManager(context: Context, offsetDp: Int) :
    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    interface ScrollEndCallback {
        fun onScrollEnd()
    }

    private val mOffset = DisplayUtil.dpToPixels(context, offsetDp.toFloat())
    private var mPendingCallback: ScrollEndCallback? = null
    private var mPendingIndex = RecyclerView.NO_POSITION

    /** Snaps the card nearest the row's start to the start, as scrollToIndex stands it. */
    private val mSnapHelper = object : PagerSnapHelper() {
        override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray =
            intArrayOf(layoutManager.getDecoratedLeft(targetView) - layoutManager.paddingLeft, 0)
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        if (view.onFlingListener == null) mSnapHelper.attachToRecyclerView(view)
    }

    override fun measureChildWithMargins(child: View, widthUsed: Int, heightUsed: Int) {
        super.measureChildWithMargins(child, widthUsed + mOffset, heightUsed)
    }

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
