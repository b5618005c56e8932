/*
 * Stacks up to four RecyclerView items at the same padded top-left corner, scaling each card
 * behind the front one through calculateScale, and lets the front card be dragged sideways into an
 * ItemTouchHelper swipe. onLayoutChildren scraps every attached view and re-adds the cards from
 * the back of the stack to the front. Only the card at position 0 gets touchListener, which
 * watches horizontal movement and hands the card to itemTouchHelper once it passes the touch slop.
 */
package com.bralera.yyn.ui.view.slidecardview

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup

import com.bralera.yyn.ui.view.slidecardview.CardScaleKt.scaleForX as calculateScale
import kotlin.math.abs

class SlideCardLayoutManager(recyclerView: RecyclerView, itemTouchHelper: ItemTouchHelper) : RecyclerView.LayoutManager() {

    /**
     * Minimum horizontal travel, in pixels, before a drag counts as a swipe.
     */
    val touchSlop = ViewConfiguration.get(recyclerView.context).scaledTouchSlop

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        // Cards keep their own wrap-content size and are not stretched to the RecyclerView.
        return RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Starts a swipe on the top card once the horizontal move exceeds the touch slop
    private val touchListener = object : View.OnTouchListener {
        private var lastX: Float = 0f
        private var downX: Float = 0f

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val viewHolder = recyclerView.getChildViewHolder(v)
            val action = event.action

            when (action) {
                MotionEvent.ACTION_DOWN -> { lastX = event.x; downX = event.x }
                MotionEvent.ACTION_MOVE -> {
                    // With a slop of 16 px, a move from downX = 100 to x = 117 starts the swipe,
                    // and every later move past the slop calls startSwipe again.
                    if (abs(downX - event.x) > touchSlop) {
                        itemTouchHelper.startSwipe(viewHolder)
                    }
                    // lastX is updated on every move; the slop is measured from the down point
                    // kept in downX.
                    lastX = event.x
                }
            }
            // Returning false leaves the events unconsumed, so the card's own touch handling still
            // runs.
            return false
        }
    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // All attached views are scrapped first, so each pass lays out the stack from scratch.
        detachAndScrapAttachedViews(recycler)

        // With more than three items, only positions 0 to 3 are shown, and later items get no view
        // until the stack is laid out again.
        if (itemCount > 3) {
            // Views are added back to front: each addView draws over the earlier ones, so position
            // 0, added last, ends up on top.
            for (i in 3 downTo 0) {
                val view = recycler.getViewForPosition(i)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                if (i == 3) {
                    layoutDecoratedWithMargins(view, paddingStart, paddingTop, paddingStart + getDecoratedMeasuredWidth(view), paddingTop + getDecoratedMeasuredHeight(view))
                    // Position 3 uses i - 1, so it gets the same scale arguments as position 2 and
                    // lies directly behind it.
                    view.scaleX = calculateScale(1f, i - 1)
                    view.scaleY = calculateScale(-1f, i - 1)
                } else if (i > 0) {
                    layoutDecoratedWithMargins(view, paddingStart, paddingTop, paddingStart + getDecoratedMeasuredWidth(view), paddingTop + getDecoratedMeasuredHeight(view))
                    view.scaleX = calculateScale(1f, i)
                    view.scaleY = calculateScale(-1f, i)
                } else {
                    layoutDecoratedWithMargins(view, paddingStart, paddingTop, paddingStart + getDecoratedMeasuredWidth(view), paddingTop + getDecoratedMeasuredHeight(view))
                    view.scaleX = 1f
                    view.scaleY = 1f
                }
                if (i == 0) {
                    view.setOnTouchListener(touchListener)
                }
            }
        } else {
            // With zero items the loop body never runs and the layout stays empty.
            for (i in itemCount - 1 downTo 0) {
                val view = recycler.getViewForPosition(i)
                addView(view)
                measureChildWithMargins(view, 0, 0)
                if (i > 0) {
                    layoutDecoratedWithMargins(view, paddingStart, paddingTop, paddingStart + getDecoratedMeasuredWidth(view), paddingTop + getDecoratedMeasuredHeight(view))
                    view.scaleX = calculateScale(1f, i)
                    view.scaleY = calculateScale(-1f, i)
                } else {
                    layoutDecoratedWithMargins(view, paddingStart, paddingTop, paddingStart + getDecoratedMeasuredWidth(view), paddingTop + getDecoratedMeasuredHeight(view))
                    view.scaleX = 1f
                    view.scaleY = 1f
                }
                if (i == 0) {
                    view.setOnTouchListener(touchListener)
                }
            }
        }

    }
}
