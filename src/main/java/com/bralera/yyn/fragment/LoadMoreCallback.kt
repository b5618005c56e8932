package com.bralera.yyn.fragment

import com.bralera.yyn.model.GovernmentServicesFeedResponse
import com.bralera.yyn.network.CustomCallback
import retrofit2.Call
import retrofit2.Response

/**
 * The next page of the government services feed. UI work is posted through the activity and is
 * dropped when the fragment has none.
 */
class LoadMoreCallback(val fragment: MainGovernmentServicesFragment)
    : CustomCallback<GovernmentServicesFeedResponse>() {

    override fun onFailureCallback(call: Call<GovernmentServicesFeedResponse>, response: Response<GovernmentServicesFeedResponse>?) {
        fragment.activity?.runOnUiThread(LoadMoreFailureTask(this))
    }

    override fun onHandledNoNetWorkCallback(call: Call<GovernmentServicesFeedResponse>, t: Throwable) {
        super.onHandledNoNetWorkCallback(call, t)
        fragment.activity?.runOnUiThread(LoadMoreNoNetworkTask(this))
    }

    override fun onSuccessCallback(call: Call<GovernmentServicesFeedResponse>, response: Response<GovernmentServicesFeedResponse>) {
        val feedList = response.body()?.data ?: return
        fragment.activity?.runOnUiThread(LoadMoreSuccessUiTask(feedList, this))
    }
}
