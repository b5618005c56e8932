/*
 * Handles the home first-page response and updates the fragment from it. Results are ignored once
 * the fragment's activity is not enabled. On failure or no network it either toasts, when
 * isShowToast is set, or shows the cached first page if it matches the shown city, otherwise an
 * error state in the loading view. On success it shows the page and pop, queues a cache save, may
 * request the home location and records the shown location.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.R
import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.network.CustomCallback
import com.bralera.yyn.network.ResponseUtils
import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.task.TaskManager
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.ui.view.home.CustomPtrFrameLayout
import retrofit2.Call
import retrofit2.Response

class RequestFirstPageCallback(private val fragment: MainHomeFragmentNew, private val isShowLoading: Boolean, private val isShowToast: Boolean) : CustomCallback<HomeFragmentResp>() {
    override fun onAfterCallback() {
        super.onAfterCallback()

        // The view lookup tolerates null because the fragment may have no view when the call
        // finishes.
        fragment.view?.findViewById<CustomPtrFrameLayout>(R.id.fragment_home_ptr_home_layout)?.refreshComplete()
    }

    override fun onFailureCallback(call: Call<HomeFragmentResp>, response: Response<HomeFragmentResp>?) {
        super.onFailureCallback(call, response)

        if (!fragment.isActivityEnable) {

            return
        }

        if (isShowToast) {
            TipsToast.showThreeSeconds(ResponseUtils.getErrorMessage(response))
        } else {
            // The cache is used when neither its city nor the shown city is in YN, or when both
            // ids match; e.g. ids 5 and 7 pass only if both cities are outside YN.
            val cache = HomeFragmentCacheModel.getHomeFragmentCache()

            // Show the cached first page if it fits the shown city
            if (cache != null && (!fragment.isCityInYN(cache.city) && !fragment.isCityInYN(fragment.mShowCity) || cache.city.id == fragment.mShowCity.id)) {
                cache.data?.let {
                    fragment.showFirstPage(it)
                }

                // Loading is dismissed even when the cached data is null.
                fragment.dismissLoading()

                return
            }

            fragment.view?.findViewById<LoadingView>(R.id.fragment_home_loading_view)?.showError(response)
        }
    }

    override fun onHandledNoNetWorkCallback(call: Call<HomeFragmentResp>, t: Throwable) {
        super.onHandledNoNetWorkCallback(call, t)

        if (!fragment.isActivityEnable) {

            return
        }

        if (isShowToast) {
            TipsToast.showThreeSeconds(fragment.getString(R.string.fragment_main_home_no_network_tips))
        } else {
            val cache = HomeFragmentCacheModel.getHomeFragmentCache()

            // Show the cached first page if it fits the shown city
            if (cache != null && (!fragment.isCityInYN(cache.city) && !fragment.isCityInYN(fragment.mShowCity) || cache.city.id == fragment.mShowCity.id)) {
                cache.data?.let {
                    fragment.showFirstPage(it)
                }

                fragment.dismissLoading()

                return
            }

            fragment.view?.findViewById<LoadingView>(R.id.fragment_home_loading_view)?.showNetworkError()
        }
    }

    override fun onSuccessCallback(call: Call<HomeFragmentResp>, response: Response<HomeFragmentResp>) {
        super.onSuccessCallback(call, response)

        if (!fragment.isActivityEnable) {

            return
        }

        val resp = response.body()

        if (resp != null) {
            // A body without data only dismisses loading; a null body does nothing here.
            val data = resp.data ?: return fragment.dismissLoading()

            fragment.showFirstPage(data)
            fragment.showPop(data)

            // The save runs later on the task queue and reads the fragment's shown city and scenic
            // id at that time, not now.
            TaskManager.INSTANCE.enqueueRunnable(SaveCacheTask(fragment, data))

            if (isShowLoading) {
                fragment.requestHomeLocation()
            }

            fragment.dismissLoading()

            HomeShowLocation.update(fragment.mShowCity.adcode, fragment.mShowScenicId)
        }
    }
}
