/*
 * Turns the outcome of a nearby-POI request into messages posted on the activity's mSubHandler,
 * which then updates the screen. onAfterCallback posts the dismiss-loading code. A success is
 * forwarded as code 1 with the whole Response. Error code 661601 becomes code 3 with a text, and
 * any other error body is shown as a toast. A missing body or no network becomes code 4.
 */
package com.bralera.yyn.ui.carrental

import android.os.Message
import com.bralera.yyn.R
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.network.model.CarrentalNearbyPoiResponse
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.CodeUtil
import retrofit2.Call
import retrofit2.Response

class NearbySearchCallback(private val activity: CarRentalAddressMapV3Activity, private val lat: Double,
                           private val lng: Double, argument: String?)
    : ArgumentCallback<CarrentalNearbyPoiResponse>(argument) {

    override fun onAfterCallback() {
        activity.mSubHandler.sendEmptyMessage(activity.DISMISS_LOADING_DIALOG)
    }

    override fun onFailureCallback(call: Call<CarrentalNearbyPoiResponse>, response: Response<CarrentalNearbyPoiResponse>?) {
        if (response != null && response.body() != null) {
            if (response.body()?.errorcode == 661601) {
                activity.mSubHandler.sendMessage(Message().apply {
                    what = 3
                    // If the body carries no msg, the out-of-current-city string is used instead.
                    obj = response.body()?.msg ?: CodeUtil.getStringResource(R.string.car_rental_map_out_current_city)
                })
            } else {
                TipsToast.show(response.body()!!.msg)
            }
        } else {
            // A failure without a body is treated the same as no network.
            activity.mSubHandler.sendEmptyMessage(4)
        }
    }

    override fun onHandledNoNetWorkCallback(call: Call<CarrentalNearbyPoiResponse>, t: Throwable) {
        activity.mSubHandler.sendEmptyMessage(4)
    }

    override fun onSuccessCallback(call: Call<CarrentalNearbyPoiResponse>, response: Response<CarrentalNearbyPoiResponse>) {
        // The response is posted only when the argument given at construction equals
        // CodeUtil.getLocationKey(lat, lng). On a mismatch nothing is sent.
        if (argument == CodeUtil.getLocationKey(lat, lng)) {
            Message.obtain().apply {
                what = 1
                obj = response
            }.let { activity.mSubHandler.sendMessage(it) }
        }
    }
}
