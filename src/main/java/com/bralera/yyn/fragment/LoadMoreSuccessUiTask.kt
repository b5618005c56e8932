/*
 * Applies a successful load-more page on the UI thread: it updates the stored feed context and the
 * load state in the same way as the initial load, then appends the page's feeds to the feed
 * adapter rather than replacing them.
 */
package com.bralera.yyn.fragment

import app.resource.ViewIds
import com.bralera.yyn.model.FeedList
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView

class LoadMoreSuccessUiTask(
    private val feedList: FeedList,
    private val callback: LoadMoreCallback
) : Runnable {

    override fun run() {
        val pullRefreshRecyclerView = callback.fragment.view?.findViewById<PullRefreshRecyclerView>(ViewIds.government_services_recycler_view)
        if (pullRefreshRecyclerView != null) {
            // With null feeds, finishLoad is never called here.
            feedList.feeds?.apply {
                if (context.isNullOrEmpty()) {
                    pullRefreshRecyclerView.finishLoad(false, false)
                } else {
                    callback.fragment.setFeedContext(context!!)
                    pullRefreshRecyclerView.finishLoad(true, false)
                }

                list?.also {
                    callback.fragment.feedAdapter().addItems(Items().apply { addAll(it) })
                }
            }
        }
    }
}
