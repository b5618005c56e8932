/*
 * Runs on the UI thread after the initial request fails: on a refresh it only ends the
 * pull-to-refresh, with no error shown; on a first load it shows the response error in the loading
 * view.
 */
package com.bralera.yyn.fragment

import app.resource.ViewIds
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.bralera.yyn.model.GovernmentServicesResponse
import com.bralera.yyn.ui.view.LoadingView
import retrofit2.Response

class InitFailureRefreshTask(private val callback: InitDataCallback,
                             private val response: Response<GovernmentServicesResponse>?) : Runnable {

    override fun run() {
        if (callback.isRefresh) {
            val refreshLayout = callback.fragment.view?.findViewById<SmartRefreshLayout>(ViewIds.government_services_refresh_layout)
            refreshLayout?.finishRefresh()
        } else {
            // A null response leaves the loading view unchanged.
            response?.also { temp ->
                val loadingView = callback.fragment.view?.findViewById<LoadingView>(ViewIds.government_services_loading_view)
                loadingView?.showResponseError(temp, true)
            }
        }
    }
}
