/*
 * Attaches a SnapHelper to a RecyclerView together with a SnapOnScrollListener that reports snap
 * changes. It also works out the adapter position the helper would settle on now, which the
 * listener calls on each check.
 */
package com.bralera.yyn.ui.view.snaphelperlistener

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

object SnapPositionHelper {

    fun attachSnapHelperWithListener(
        recyclerView: RecyclerView,
        snapHelper: SnapHelper,
        behavior: SnapOnScrollListener.Behavior,
        listener: OnSnapPositionChangeListener
    ) {
        // The helper is attached first, then the reporting listener is added alongside any
        // existing scroll listeners.
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(SnapOnScrollListener(snapHelper, behavior, listener))
    }

    /** The adapter position of the view the snap helper would settle on, or NO_POSITION. */
    fun snapPosition(snapHelper: SnapHelper, recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        // findSnapView gives null when the layout manager has nothing to snap to, for example an
        // empty list.
        val view = snapHelper.findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
        return layoutManager.getPosition(view)
    }
}
