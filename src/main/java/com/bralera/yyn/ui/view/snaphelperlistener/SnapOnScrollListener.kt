/*
 * Watches a RecyclerView's scrolling and calls the listener when the item the SnapHelper would
 * settle on changes. Depending on Behavior, it checks on every scroll step or only when scrolling
 * goes idle. In both modes it compares against the last reported position, so each change is
 * reported once.
 */
package com.bralera.yyn.ui.view.snaphelperlistener

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * Reports a changed snap position while scrolling or once the scroll is idle.
 */
class SnapOnScrollListener(
    private val snapHelper: SnapHelper,
    private val behavior: Behavior,
    private val listener: OnSnapPositionChangeListener
) : RecyclerView.OnScrollListener() {

    enum class Behavior {
        NOTIFY_ON_SCROLL,
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /**
     * Starts at NO_POSITION, so the first valid position found is reported. It is never reset
     * afterwards.
     */
    private var snapPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL) notifyIfChanged(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (behavior == Behavior.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) {
            notifyIfChanged(recyclerView)
        }
    }

    private fun notifyIfChanged(recyclerView: RecyclerView) {
        val position = SnapPositionHelper.snapPosition(snapHelper, recyclerView)
        // A NO_POSITION result (no layout manager or no snap view) is skipped and does not
        // overwrite the remembered position.
        if (position != RecyclerView.NO_POSITION && position != snapPosition) {
            snapPosition = position
            listener.onSnapPositionChange(position)
        }
    }
}
