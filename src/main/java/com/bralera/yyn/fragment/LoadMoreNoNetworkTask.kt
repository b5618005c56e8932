/*
 * After a load-more request finds no network, calls finishLoad(false, true) on the recycler view,
 * the same as a failed load-more.
 */
package com.bralera.yyn.fragment

import app.resource.ViewIds
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView

class LoadMoreNoNetworkTask(private val callback: LoadMoreCallback) : Runnable {

    override fun run() {
        val pullRefreshRecyclerView = callback.fragment.view?.findViewById<PullRefreshRecyclerView>(ViewIds.government_services_recycler_view)
        pullRefreshRecyclerView?.finishLoad(false, true)
    }
}
