/*
 * Receives the hot car list result for CarRentalHomeActivity. On success it stores the response
 * data in the activity and sends message 1 to its handler; failures are only logged.
 */
package com.bralera.yyn.ui.carrental

import debug.log.ErrorLogger
import com.bralera.yyn.network.ApiCallback
import com.bralera.yyn.network.model.CarrentalHotCarListResponse
import retrofit2.Call
import retrofit2.Response

class HotCarListCallback(private val activity: CarRentalHomeActivity) : ApiCallback<CarrentalHotCarListResponse>() {

    /**
     * The completion flag is set in this hook rather than in any single outcome method.
     */
    override fun onBeforeCallback() {
        super.onBeforeCallback()
        activity.mIsLoadHotCarComplte = true
    }

    override fun onFailureCallback(call: Call<CarrentalHotCarListResponse>, response: Response<CarrentalHotCarListResponse>?) {
        ErrorLogger.log(response.toString())
    }

    /**
     * With no network nothing is sent to the handler.
     */
    override fun onHandledNoNetWorkCallback(call: Call<CarrentalHotCarListResponse>, t: Throwable) {
    }

    override fun onSuccessCallback(call: Call<CarrentalHotCarListResponse>, response: Response<CarrentalHotCarListResponse>) {
        // When the body or its data is null, nothing is stored or sent.
        response.body()?.data?.let {
            activity.carrentalHotCarListResponse =it
            activity.mHandler.sendEmptyMessage(1)
        }
    }
 }
