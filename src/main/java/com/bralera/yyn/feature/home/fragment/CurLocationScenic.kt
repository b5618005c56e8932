package com.bralera.yyn.feature.home.fragment

/**
 * The scenic spot and city the user is located in, as the home location answer last told.
 */
object CurLocationScenic {
    private var curScenicId: String = ""
    private var curScenicName: String = ""
    private var curLocationCityName: String = ""

    fun initInfo(scenicId: String?, scenicName: String?, cityName: String? = null) {
        curScenicId = scenicId ?: ""
        curScenicName = scenicName ?: ""
        // A caller without a city name keeps the one known before.
        if (cityName != null) {
            curLocationCityName = cityName
        }
    }

    fun getCurScenicId(): String = curScenicId

    fun getCurLocationCityName(): String = curLocationCityName
}
