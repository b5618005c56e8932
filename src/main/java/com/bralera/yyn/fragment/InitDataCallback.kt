/*
 * Receives the result of the government services request and hands each outcome to a Runnable
 * posted on the activity's UI thread, passing itself so the task can reach the fragment and
 * isRefresh. If the fragment has no activity, no task runs.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.model.GovernmentServicesResponse
import com.bralera.yyn.network.CustomCallback
import retrofit2.Call
import retrofit2.Response

// isRefresh: true for pull-to-refresh, false for the first load behind the loading view.
class InitDataCallback(val fragment: MainGovernmentServicesFragment,
                       val isRefresh: Boolean)
    : CustomCallback<GovernmentServicesResponse>() {

    override fun onFailureCallback(call: Call<GovernmentServicesResponse>, response: Response<GovernmentServicesResponse>?) {
        fragment.activity?.runOnUiThread(InitFailureRefreshTask(this, response))
    }

    override fun onHandledNoNetWorkCallback(call: Call<GovernmentServicesResponse>, t: Throwable) {
        super.onHandledNoNetWorkCallback(call, t)
        fragment.activity?.runOnUiThread(InitNoNetworkTask(this))
    }

    override fun onSuccessCallback(call: Call<GovernmentServicesResponse>, response: Response<GovernmentServicesResponse>) {
        // A missing body or missing data returns without posting a task, so the loading view or
        // refresh indicator is left as it is.
        val governmentServices = response.body()?.data ?: return
        fragment.activity?.runOnUiThread(InitSuccessUiTask(governmentServices, this))
    }
}
