/*
 * After a failed load-more request, calls finishLoad(false, true) on the recycler view on the UI
 * thread; if the view is missing, nothing happens.
 */
package com.bralera.yyn.fragment

import app.resource.ViewIds
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView

class LoadMoreFailureTask(private val callback: LoadMoreCallback) : Runnable {

    override fun run() {
        val pullRefreshRecyclerView = callback.fragment.view?.findViewById<PullRefreshRecyclerView>(ViewIds.government_services_recycler_view)
        pullRefreshRecyclerView?.finishLoad(false, true)
    }
}
