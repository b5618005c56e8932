package com.bralera.yyn.feature.homedest.fragment

import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.task.NameRunnable

/**
 * Starts the home page on the cached city and scenic (else the located city and no scenic): the
 * city change, posted to the main thread, loads the first page and asks for the home location.
 */
class InitDataRunnable(private val fragment: MainHomeFragmentV3) : NameRunnable() {
    override fun execute() {
        val cache = HomeFragmentCacheModel.getHomeFragmentCacheV4()
        val cacheCity = cache?.city ?: fragment.getLocationCity()
        val scenicId = cache?.scenicId ?: ""
        fragment.mainThreadHandler.post { fragment.changeCityAndScenic(cacheCity, scenicId, true, true) }
    }

    override fun name(): String {
        return "MainHomeFragmentV3#initData"
    }
}
