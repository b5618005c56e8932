/*
 * The travel line passenger screen reuses all of AirPassengerActivity and adds only a call to
 * showSelfSelectLayout. Both launchers start it for a result under the given request code, so the
 * caller gets the outcome in onActivityResult. param_type is 0 when no passenger is passed and 1
 * when one is, and passenger_type is passed through unchanged. A null activity makes either
 * launcher do nothing.
 */
package com.bralera.yyn.ui.travelline

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.ui.airticket.AirPassengerActivity

/**
 *旅行线路-乘客信息页面，沿用机票乘客页面并显示自选布局
 */
@SuppressLint("Registered")
class TravelLinePassangerV3Activity : AirPassengerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // It is called after super.onCreate, so the parent's layout is already in place when the
        // self-select part is shown.
        showSelfSelectLayout()
    }

    companion object {

        fun start(activity: Activity?, request_code: Int, passengerType: Int) {
            activity?.let {
                val intent = Intent(activity, TravelLinePassangerV3Activity::class.java)
                intent.putExtra("param_type", 0)
                intent.putExtra("passenger_type", passengerType)
                activity.startActivityForResult(intent, request_code)
            }
        }

        fun startWithPassenger(activity: Activity?, passenger: Passenger, request_code: Int, passengerType: Int) {
            activity?.let {
                val intent = Intent(activity, TravelLinePassangerV3Activity::class.java)
                // The cast makes Kotlin pick the Parcelable overload of putExtra for the
                // passenger.
                intent.putExtra("param_passenger", passenger as Parcelable)
                intent.putExtra("param_type", 1)
                intent.putExtra("passenger_type", passengerType)
                activity.startActivityForResult(intent, request_code)
            }
        }
    }
}
