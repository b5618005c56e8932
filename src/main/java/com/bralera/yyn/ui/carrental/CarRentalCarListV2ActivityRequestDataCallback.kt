/*
 * Handles the result of one page of a car search by writing the list activity's state and posting
 * numbered messages to its handler. The first page gets its own codes: 1 for loaded, 2 for
 * failure, 3 for a missing data payload and 4 for no network. Any later page posts 6 when it loads
 * and 7 in every other case.
 */
package com.bralera.yyn.ui.carrental

import android.os.Message
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.model.CarSearchListResponse
import com.bralera.yyn.utils.ListUtil
import retrofit2.Call
import retrofit2.Response

internal class CarRentalCarListV2ActivityRequestDataCallback(private val activity: CarRentalCarListV3Activity, private val page: Int, argument: String): ArgumentCallback<CarSearchListResponse>(argument){
    override fun onFailureCallback(call: Call<CarSearchListResponse>, response: Response<CarSearchListResponse>?) {
        // A first-page failure passes the response as the message object so the handler can read
        // it.
        if (1 == page) activity.mHandler.sendMessage(Message().apply { what = 2; obj = response })
        else activity.mHandler.sendEmptyMessage(7)
    }

    override fun onHandledNoNetWorkCallback(call: Call<CarSearchListResponse>, t: Throwable) {
        if (1 == page) activity.mHandler.sendEmptyMessage(4)
        else activity.mHandler.sendEmptyMessage(7)
    }

    override fun onSuccessCallback(call: Call<CarSearchListResponse>, response: Response<CarSearchListResponse>) {
        // Ignore responses that belong to an outdated request
        if (activity.requestArgument != argument) return
        val carSearchListResponse = response.body()
        val carData = carSearchListResponse?.data
        if (carData == null) {
            if (1 == page) activity.mHandler.sendEmptyMessage(3)
            else activity.mHandler.sendEmptyMessage(7)
        } else {
            activity.mIsRecommend = carData.isRecommend()
            // Paging ends once this page reaches the reported total: page 3 of 3 sets it true,
            // page 2 of 3 false.
            activity.mComplete = page >= carData.getTotalPage()
            // When the model list has no entries, mCars keeps its earlier contents; otherwise it
            // is replaced, not appended to.
            if (ListUtil.size(carData.getCarModelList()) > 0) {
                activity.mCars = carData.getCarModelList()!!.toMutableList()
                for (car in activity.mCars) { car.initStationListCarData() }
            }
            if (1 == page) activity.mHandler.sendEmptyMessage(1)
            else activity.mHandler.sendEmptyMessage(6)
            // The page counter advances only when a data payload is present, and only after the
            // handler message is posted.
            activity.mPage = activity.mPage + 1
        }
    }
}
