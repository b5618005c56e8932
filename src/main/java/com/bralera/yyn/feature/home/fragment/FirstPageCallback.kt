/*
 * Handles the response to the home first-page request. On success with data it shows the page,
 * then shows a popup after a delay, then queues a background save of the cache and, if asked,
 * requests location. Errors go to onRequestError along with the pull-refresh flag, and the refresh
 * indicator is finished on the main thread after each call.
 */
package com.bralera.yyn.feature.home.fragment

import app.resource.ViewIds
import com.bralera.yyn.feature.home.model.HomeRespV4
import com.bralera.yyn.feature.home.view.TwoLevelSmartRefreshLayout
import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import retrofit2.Call
import retrofit2.Response

class FirstPageCallback(private val fragment:MainHomeFragmentV4,private val requestLocation:Boolean,private val isPullRefresh:Boolean) : CustomCallback<HomeRespV4>() {

    override fun onFailureCallback(call: Call<HomeRespV4>, response: Response<HomeRespV4>?) {
        super.onFailureCallback(call, response)
        // The response is passed on as well, and it may be null.
        fragment.onRequestError(isPullRefresh,response)
    }

    override fun onSuccessCallback(call: Call<HomeRespV4>, response: Response<HomeRespV4>) {
        super.onSuccessCallback(call, response)
        if(fragment.isActivityEnable&&response.body()!=null){
            response.body()!!.data?.apply {
                fragment.showFirstPage(this)
                // The popup is posted 500 ms after showFirstPage rather than shown together with
                // it.
                fragment.mainThreadHandler.postDelayed({fragment.showPop(this)}, 500)
                val showCity = fragment.mShowCity
                val locationCity = fragment.locationCity
                val showScenicId = fragment.mShowScenicId
                // The cache write runs as a named task on TaskManager's queue and not in this
                // callback.
                TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
                    override fun execute() {
                        // The fields are read when the response arrived, not when the queued task
                        // runs.
                        HomeFragmentCacheModel.saveHomeFragmentCacheV4(showCity,locationCity,showScenicId, this@apply)

                    }

                    override fun name(): String {
                        return "save cache"
                    }

                })
                // Location is requested only after data has arrived and been shown.
                if(requestLocation) fragment.requestHomeLocation()
            }
            // Loading is dismissed even when the body's data is null, as long as the activity is
            // usable.
            fragment.dismissLoading()
        }
    }

    override fun onAfterCallback() {
        super.onAfterCallback()
        // finishRefresh is posted through the main-thread handler. The view lookup is null-safe
        // because the fragment may have no view by then.
        fragment.mainThreadHandler.post{
            fragment.view?.findViewById<TwoLevelSmartRefreshLayout>(ViewIds.srlHome)?.finishRefresh()
        }
    }

    override fun onHandledNoNetWorkCallback(call: Call<HomeRespV4>, t: Throwable) {
        super.onHandledNoNetWorkCallback(call, t)
        // No response exists here, so the single-argument onRequestError is called.
        fragment.onRequestError(isPullRefresh)
    }
}
