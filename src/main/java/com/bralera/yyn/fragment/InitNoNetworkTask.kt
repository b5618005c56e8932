/*
 * Runs on the UI thread when the initial request finds no network; both paths show the network
 * error in the loading view, and a refresh also ends the pull-to-refresh animation first.
 */
package com.bralera.yyn.fragment

import app.resource.ViewIds
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.bralera.yyn.ui.view.LoadingView

class InitNoNetworkTask(private val callback: InitDataCallback) : Runnable {

    override fun run() {
        if (callback.isRefresh) {
            val governmentServicesRefreshLayout = callback.fragment.view?.findViewById<SmartRefreshLayout>(ViewIds.government_services_refresh_layout)
            governmentServicesRefreshLayout?.finishRefresh()
            val loadingView = callback.fragment.view?.findViewById<LoadingView>(ViewIds.government_services_loading_view)
            loadingView?.showNetworkError()
        } else {
            val loadingView = callback.fragment.view?.findViewById<LoadingView>(ViewIds.government_services_loading_view)
            loadingView?.showNetworkError()
        }
    }
}
