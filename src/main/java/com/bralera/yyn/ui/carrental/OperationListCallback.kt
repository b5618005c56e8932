/*
 * Receives the operation list result for CarRentalHomeActivity and reports it to the activity's
 * handler as message codes. Code 1002 follows storing data in mData, 2 means failure or missing
 * data, and 4 means no network.
 */
package com.bralera.yyn.ui.carrental

import android.os.Message
import com.badoo.mobile.util.WeakHandler
import com.bralera.yyn.network.ApiCallback
import com.bralera.yyn.network.model.OperationListResponse
import retrofit2.Call
import retrofit2.Response

class OperationListCallback(private val activity: CarRentalHomeActivity) : ApiCallback<OperationListResponse>() {

    override fun onBeforeCallback() {
        super.onBeforeCallback()
        // The banner flag is set in this hook rather than in any single outcome method.
        activity.mIsLoadBannerComplte = true
    }

    override fun onFailureCallback(call: Call<OperationListResponse>, response: Response<OperationListResponse>?) {
        val handler: WeakHandler = activity.mHandler
        val message = Message()
        message.what = 2
        // The raw response, possibly null, rides along as obj, while the missing-data path sends 2
        // with no obj, so the handler must accept both.
        message.obj = response
        handler.sendMessage(message)
    }

    override fun onHandledNoNetWorkCallback(call: Call<OperationListResponse>, t: Throwable) {
        activity.mHandler.sendEmptyMessage(4)
    }

    override fun onSuccessCallback(call: Call<OperationListResponse>, response: Response<OperationListResponse>) {
        val data = response.body()?.data
        if (data != null) {
            activity.mData = data
            activity.mHandler.sendEmptyMessage(1002)
        } else {
            activity.mHandler.sendEmptyMessage(2)
        }
    }
}
