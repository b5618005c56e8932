/*
 * Gson maps the JSON key "car" to cars and "bus" to bus; mix and busSelectedPosition keep their
 * own names.
 */
package com.bralera.yyn.network.model

import com.google.gson.annotations.SerializedName

data class CarCharteredCarList(
        @SerializedName("car")
        val cars: List<CarCharteredCar>? = null,
        @SerializedName("bus")
        val bus: List<CarCharteredCar>? = null,
        val mix:ArrayList<List<CarCharteredCar>>? = null,
        var busSelectedPosition:Int? = 0
)
