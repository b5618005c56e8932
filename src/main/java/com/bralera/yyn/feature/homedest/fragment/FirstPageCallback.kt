/*
 * Connects the home page request to MainHomeFragmentV3. Success and both failure paths call back
 * into the fragment, and onAfterCallback ends the pull refresh through the main handler. On
 * success the page is shown, the pop is scheduled, a background cache write is queued, the
 * location is optionally requested, and then loading is dismissed.
 */
package com.bralera.yyn.feature.homedest.fragment

import com.bralera.yyn.feature.home.model.HomeRespV4
import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.task.NameRunnable
import com.bralera.yyn.task.TaskManager
import kotlinx.android.synthetic.main.fragment_home_v3.*
import retrofit2.Call
import retrofit2.Response

/**
 * Answer of the home page request: shows the page, offers its pop 500 ms later, stores it as the
 * cache of the city shown and, when asked, requests the home location. A failure goes to
 * onRequestError. The pull refresh ends in every case.
 */
class FirstPageCallback(private val fragment: MainHomeFragmentV3, private val requestLocation: Boolean, private val isPullRefresh: Boolean) : CustomCallback<HomeRespV4>() {

    override fun onFailureCallback(call: Call<HomeRespV4?>, response: Response<HomeRespV4?>?) {
        super.onFailureCallback(call, response)
        // The response may be null here. It is passed on together with isPullRefresh.
        fragment.onRequestError(isPullRefresh, response)
    }

    override fun onSuccessCallback(call: Call<HomeRespV4?>, response: Response<HomeRespV4?>) {
        super.onSuccessCallback(call, response)
        // Loading is dismissed only inside this check, that is, with a live activity and a
        // non-null body.
        if (fragment.isActivityEnable && response.body() != null) {
            // With null data, the page, pop, cache and location steps are skipped, but loading is
            // still dismissed.
            response.body()!!.data?.apply {
                fragment.showFirstPage(this)
                // The pop is offered 500 ms after the page is shown, with the same data.
                fragment.mainThreadHandler.postDelayed({ fragment.showPop(this) }, 500)
                TaskManager.INSTANCE.enqueueRunnable(object : NameRunnable() {
                    override fun execute() {
                        // Runs from the task queue. The city, location city and scenic id are read
                        // when the task runs, not when the response arrives.
                        HomeFragmentCacheModel.saveHomeFragmentCacheV4(fragment.mShowCity, fragment.getLocationCity(), fragment.mShowScenicId, this@apply)
                    }

                    override fun name(): String {
                        return "save cache"
                    }
                })
                // Location is requested only after the page is shown and the cache write is
                // queued.
                if (requestLocation) fragment.requestHomeLocation()
            }
            fragment.dismissLoading()
        }
    }

    override fun onAfterCallback() {
        super.onAfterCallback()
        // Posted, so refreshComplete runs on the main handler whatever thread this callback uses.
        fragment.mainThreadHandler.post {
            fragment.fragment_home_ptr_home_layout?.refreshComplete()
        }
    }

    override fun onHandledNoNetWorkCallback(call: Call<HomeRespV4?>, t: Throwable) {
        super.onHandledNoNetWorkCallback(call, t)
        // No response exists on this path, so onRequestError is called without one.
        fragment.onRequestError(isPullRefresh)
    }
}
