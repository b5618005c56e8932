package com.bralera.yyn.ui.travelline

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import com.bralera.yyn.network.model.Passenger
import com.bralera.yyn.ui.airticket.AirSelectPassengerActivity

/**
 * desc: 选择游玩人
 */
@SuppressLint("Registered")
class TravelSelectPassengerV3Activity : AirSelectPassengerActivity() {
    /**
     * startIntent() passes the selection cap in "passenger_max_num"; add and edit go to the travel-line
     * passenger screen instead of the air-ticket one.
     */
    companion object {
        /**
         * 启动方法
         *
         * @param requestCode  请求码
         * @param selectedPassengers 已选中的游玩人
         * @param passengerMaxNum 可选中游玩人的最大数量
         */
        fun startIntent(activty: Activity?, selectedPassengers: ArrayList<Passenger>, passengerMaxNum: Int, requestCode: Int) {
            // A null activity launches nothing and no result comes back.
            activty?.let {
                val intent = Intent(activty, TravelSelectPassengerV3Activity::class.java)
                intent.putExtra("passenger_type", 2)
                intent.putExtra("select_passengers", selectedPassengers)
                intent.putExtra("passenger_max_num", passengerMaxNum)
                activty.startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun startAddPassenger() {
        // The add (1002) and edit (1001) request codes differ so the two results can be told
        // apart. Both pass 2, the same type sent as "passenger_type".
        TravelLinePassangerV3Activity.start(activity, 1002, 2)
    }

    override fun onPassengerEdit(passenger: Passenger?) {
        passenger?.let {
            // The id is stored before the edit screen opens; a null passenger leaves it unchanged.
            currentPassengerId = it.id
            TravelLinePassangerV3Activity.startWithPassenger(activity, it, 1001, 2)
        }

    }
}
