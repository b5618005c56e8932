/*
 * Receives the result of one feed page request and passes its data to the fragment for display.
 * Data is shown only while the activity is usable and the request's argument still equals the
 * fragment's current feed id. A failed request or a missing network both end the home refresh
 * layout's load-more state as unsuccessful.
 */
package com.bralera.yyn.feature.home.fragment

import app.resource.ViewIds
import com.bralera.yyn.feature.home.model.FeedInfo
import com.bralera.yyn.feature.home.model.HomeFeedRespV4
import com.bralera.yyn.feature.home.view.TwoLevelSmartRefreshLayout
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.ResponseUtils
import com.bralera.yyn.ui.view.TipsToast
import retrofit2.Call
import retrofit2.Response

class FeedPageCallback(private val feedInfo: FeedInfo, argument: String, private val fragment: MainHomeFragmentV4) :
    ArgumentCallback<HomeFeedRespV4>(argument) {
    override fun onSuccessCallback(
        call: Call<HomeFeedRespV4>,
        response: Response<HomeFeedRespV4>
    ) {
        super.onSuccessCallback(call, response)
        // A reply whose argument no longer matches mFeedInfo's id is dropped, so a slow reply for
        // an earlier feed cannot replace the one now shown.
        if (fragment.isActivityEnable && response.body() != null && argument == fragment.mFeedInfo?.id) {
            // When data is null the method returns here without calling showFeed.
            fragment.showFeed(response.body()?.data?:return)
        }
    }

    override fun onFailureCallback(
        call: Call<HomeFeedRespV4>,
        response: Response<HomeFeedRespV4>?
    ) {
        super.onFailureCallback(call, response)
        if (fragment.isActivityEnable) {
            TipsToast.showThreeSeconds(ResponseUtils.getErrorMessage(response))
            // finishLoadMore(false) ends the load-more indicator and marks the load as failed.
            fragment.view?.findViewById<TwoLevelSmartRefreshLayout>(ViewIds.srlHome)
                ?.finishLoadMore(false)
        }
    }

    override fun onHandledNoNetWorkCallback(call: Call<HomeFeedRespV4>, t: Throwable) {
        super.onHandledNoNetWorkCallback(call, t)
        // Unlike onFailureCallback, this path shows no toast.
        if (fragment.isActivityEnable) {
            fragment.view?.findViewById<TwoLevelSmartRefreshLayout>(ViewIds.srlHome)
                ?.finishLoadMore(false)
        }    }
}
