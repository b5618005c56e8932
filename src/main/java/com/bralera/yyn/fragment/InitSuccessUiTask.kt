/*
 * Applies a successful government services response on the UI thread: the header title, guarantee
 * and notice, the fwptAdapter and feed adapter items, and the recycler view's load state, then it
 * ends the refresh or hides the loading view according to isRefresh. If the recycler view is not
 * found, none of this runs and the loading view stays visible.
 */
package com.bralera.yyn.fragment

import android.widget.TextView
import app.resource.ViewIds
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.bralera.yyn.model.GovernmentServices
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView

class InitSuccessUiTask(private val governmentServices: GovernmentServices,
                        private val callback: InitDataCallback) : Runnable {

    override fun run() {
        val pullRefreshRecyclerView = callback.fragment.view?.findViewById<PullRefreshRecyclerView>(ViewIds.government_services_recycler_view)
        if (pullRefreshRecyclerView != null) {
            val titleView = callback.fragment.titleView.findViewById<TextView>(ViewIds.tvHeaderTitle)
            titleView.text = governmentServices.guarantee?.title

            callback.fragment.headerView().setGuaranteeAndNoitce(governmentServices.guarantee, governmentServices.notice)

            // The fwptAdapter items are replaced only when fwptConfigList is non-null; otherwise
            // the old items stay.
            governmentServices.fwptConfigList?.also {
                callback.fragment.fwptAdapter().replaceItems(Items().apply { addAll(it) })
            }

            val feeds = governmentServices.feeds

            if (feeds != null) {
                // For context "p2" the fragment stores "p2" and finishLoad(true, false) is called;
                // a null or empty context calls finishLoad(false, false) instead.
                if (feeds.context.isNullOrEmpty()) {
                    pullRefreshRecyclerView.finishLoad(false, false)
                } else {
                    callback.fragment.setFeedContext(feeds.context!!)
                    pullRefreshRecyclerView.finishLoad(true, false)
                }

                // The elvis branch runs only for a null list, making a second call,
                // finishLoad(false, true), after the one above; a non-null list replaces the feed
                // adapter items.
                feeds.list?.also { list ->
                    callback.fragment.feedAdapter().replaceItems(Items().apply { addAll(list) })
                } ?: pullRefreshRecyclerView.finishLoad(false, true)
            } else {
                pullRefreshRecyclerView.finishLoad(false, true)
            }

            if (callback.isRefresh) {
                val refreshLayout = callback.fragment.view?.findViewById<SmartRefreshLayout>(ViewIds.government_services_refresh_layout)
                refreshLayout?.finishRefresh()
            } else {
                val loadingView = callback.fragment.view?.findViewById<LoadingView>(ViewIds.government_services_loading_view)
                loadingView?.hide()
            }
        }
    }
}
