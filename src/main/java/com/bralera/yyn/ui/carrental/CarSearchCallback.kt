/*
 * Takes the result of a paged car search and reports it to the owning activity's handler as
 * message codes, with one set of codes for page 1 and another for later pages. On success it first
 * drops any response whose argument no longer matches the activity's requestArgument. It then
 * writes the recommendation flag, completion flag and car list into the activity, posts a code and
 * advances the activity's page counter. Failure, no-network and empty-body paths post their own
 * codes, and only a page 1 failure passes the response along as the message object.
 */
package com.bralera.yyn.ui.carrental

import android.os.Message
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.model.CarSearchListResponse
import com.bralera.yyn.utils.ListUtils
import retrofit2.Call
import retrofit2.Response

internal class CarSearchCallback(
    private val activity: CarRentalCarListV3Activity,
    private val page: Int,
    argument: String
) : ArgumentCallback<CarSearchListResponse>(argument) {
    override fun onFailureCallback(call: Call<CarSearchListResponse>, response: Response<CarSearchListResponse>?) {
        if (1 == page) {
            val msg = Message()
            msg.what = 1001
            msg.obj = response
            activity.mHandler.sendMessage(msg)
        } else {
            activity.mHandler.sendEmptyMessage(7)
        }
    }

    override fun onHandledNoNetWorkCallback(call: Call<CarSearchListResponse>, t: Throwable) {
        if (1 == page) {
            activity.mHandler.sendEmptyMessage(1002)
        } else {
            activity.mHandler.sendEmptyMessage(7)
        }
    }

    override fun onSuccessCallback(call: Call<CarSearchListResponse>, response: Response<CarSearchListResponse>) {
        // ignore responses that belong to an outdated request
        if (activity.requestArgument != argument) {
            return
        }
        val csresult = response.body()
        if (null != csresult) {
            val mCars1 = csresult.data
            if (null != mCars1) {
                activity.mIsRecommend = mCars1.isRecommend
                // For example, page 3 with totalPage 3 sets mComplete to true, while page 2 of 3
                // leaves it false.
                activity.mComplete = page >= mCars1.totalPage
                if (ListUtils.size(mCars1.carModelList) > 0) {
                    // This replaces mCars with a copy of this page's list rather than appending to
                    // it, and an empty page leaves the previous mCars as it was.
                    activity.mCars =
                        mCars1.carModelList!!.toMutableList()

                    for (carModel in activity.mCars) {
                        // Each car model prepares its station data before the handler is told that
                        // the list is ready.
                        carModel.initStationListCarData()
                    }
                }

                if (1 == page) {
                    activity.mHandler.sendEmptyMessage(1)
                } else {
                    activity.mHandler.sendEmptyMessage(6)
                }

                // The counter advances from the activity's own mPage value, not from the page this
                // callback was created with.
                activity.mPage = activity.mPage + 1

                return
            }
        }

        // Reached when the body or its data is null.
        if (1 == page) {
            activity.mHandler.sendEmptyMessage(3)
        } else {
            activity.mHandler.sendEmptyMessage(7)
        }
    }
}
