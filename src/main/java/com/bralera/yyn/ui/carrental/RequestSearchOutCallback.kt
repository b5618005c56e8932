/*
 * Receives the nearby-station response for one map location and hands it to the activity's sub
 * handler. onAfterCallback posts DISMISS_LOADING_DIALOG. onSuccessCallback posts message 1000 only
 * when its argument still equals the key for lat and lng.
 */
package com.bralera.yyn.ui.carrental

import android.os.Message
import com.bralera.yyn.network.ArgumentCallback
import com.bralera.yyn.ui.carrental.model.CarrentalNearStationResponse
import com.bralera.yyn.utils.CodeUtil
import retrofit2.Call
import retrofit2.Response

class RequestSearchOutCallback(private val activity: CarRentalAddressMapV3Activity, private val lat: Double, private val lng: Double, argument: String?)
    : ArgumentCallback<CarrentalNearStationResponse>(argument) {

    override fun onAfterCallback() {
        activity.mSubHandler.sendEmptyMessage(activity.DISMISS_LOADING_DIALOG)
    }

    override fun onSuccessCallback(call: Call<CarrentalNearStationResponse>, response: Response<CarrentalNearStationResponse>) {
        // Only deliver the result if it still belongs to the requested location
        if (argument == CodeUtil.getLocationKey(lat, lng)) {
            val msg = Message.obtain()
            msg.what = 1000
            // The full Retrofit Response, not just its body, is posted, so the handler for 1000
            // must unwrap it.
            msg.obj = response
            activity.mSubHandler.sendMessage(msg)
        }
    }

    /**
     * Empty, so a no-network result posts no message here.
     */
    override fun onHandledNoNetWorkCallback(call: Call<CarrentalNearStationResponse>, t: Throwable) {

    }

    override fun onFailureCallback(call: Call<CarrentalNearStationResponse>, response: Response<CarrentalNearStationResponse>?) {
    }
}
