package com.bralera.yyn.feature.home.fragment

import com.bralera.yyn.network.model.CommonCity

/**
 * The city the home tab shows now; screens reached from home read it for their city.
 */
object CurHomeShowCity {
    private var curHomeShowCity: CommonCity? = null

    fun init(city: CommonCity) {
        curHomeShowCity = city
    }

    /**
     * Null until the home tab has shown a city.
     */
    fun getCurHomeShowCity(): CommonCity? = curHomeShowCity
}
