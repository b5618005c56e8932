package com.bralera.yyn.ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import debug.log.ErrorLogger

/**
 * A LinearLayoutManager whose layout pass survives a list changed under it without a
 * notification: the inconsistency is logged and the pass is skipped instead of crashing.
 */
class SafeLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
        LinearLayoutManager(context, orientation, reverseLayout) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            ErrorLogger.logError(e)
        }
    }
}
