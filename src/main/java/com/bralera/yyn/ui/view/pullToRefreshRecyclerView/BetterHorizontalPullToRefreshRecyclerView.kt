/*
 * RecyclerView that decides for itself whether a move has gone far enough along a scrollable axis
 * before it passes the event to the stock interception logic. On down and pointer-down it records
 * the tracked pointer and its start point. On each move before dragging starts, it compares the
 * distance against its own slop. That slop follows the slop constant set on the view.
 */
package com.bralera.yyn.ui.view.pullToRefreshRecyclerView

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs

class BetterHorizontalPullToRefreshRecyclerView : PullToRefreshRecyclerView {
    /**
     * Pixel slop compared with move distance; it starts at the default scaled touch slop and
     * changes only through setScrollingTouchSlop.
     */
    private var touchSlop2 = 0
    private var scrollPointerId = -1
    private val invalidPointerId = -1
    private var initialTouchX = 0
    private var initialTouchY = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val vc = ViewConfiguration.get(context)
        touchSlop2 = vc.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        e?.let {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    scrollPointerId = e.getPointerId(0)
                    // Adding 0.5 before truncating rounds non-negative coordinates to the nearest
                    // pixel.
                    initialTouchX = (e.x + .5f).toInt()
                    initialTouchY = (e.y + .5f).toInt()
                    return super.onInterceptTouchEvent(e)
                }
                // A newly pressed finger becomes the tracked pointer, and its position becomes the
                // new start point.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    val actionIndex = e.actionIndex
                    scrollPointerId = e.getPointerId(actionIndex)
                    initialTouchX = (e.getX(actionIndex) + .5f).toInt()
                    initialTouchY = (e.getY(actionIndex) + .5f).toInt()
                    return super.onInterceptTouchEvent(e)
                }
                MotionEvent.ACTION_MOVE -> {
                    val index = e.findPointerIndex(scrollPointerId)
                    // If the tracked pointer is missing from this event, nothing is intercepted.
                    if (index < 0) {
                        return false
                    }
                    val x = (e.getX(index) + .5f).toInt()
                    val y = (e.getY(index) + .5f).toInt()
                    if (scrollState != SCROLL_STATE_DRAGGING) {
                        val dx = x - initialTouchX
                        val dy = y - initialTouchY
                        val canScrollHorizontally = layoutManager?.canScrollHorizontally() ?: false
                        val canScrollVertically = layoutManager?.canScrollVertically() ?: false
                        var startScroll = false
                        // A horizontal drag starts when the x distance exceeds the slop and either
                        // dominates or vertical scrolling is also possible; e.g. with slop 8, dx
                        // 10 and dy 20 and only horizontal scrolling, the event is left to the
                        // children.
                        if (canScrollHorizontally && abs(dx) > touchSlop2 && (abs(dx) >= abs(dy) || canScrollVertically)) {
                            startScroll = true
                        }
                        if (canScrollVertically && abs(dy) > touchSlop2 && (abs(dy) >= abs(dx) || canScrollHorizontally)) {
                            startScroll = true
                        }
                        if (startScroll) {
                            return super.onInterceptTouchEvent(e)
                        }
                        return false
                    }
                    // Once dragging has started, every move goes to the stock logic.
                    return super.onInterceptTouchEvent(e)
                }
                else -> Unit
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    override fun setScrollingTouchSlop(slopConstant: Int) {
        super.setScrollingTouchSlop(slopConstant)
        val vc = ViewConfiguration.get(context)
        when (slopConstant) {
            TOUCH_SLOP_DEFAULT -> touchSlop2 = vc.scaledTouchSlop
            TOUCH_SLOP_PAGING -> touchSlop2 = vc.scaledPagingTouchSlop
        }
    }
}
