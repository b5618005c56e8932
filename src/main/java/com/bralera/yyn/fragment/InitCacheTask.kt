/*
 * Background task that reads the stored home cache, falls back to the fragment's location city and
 * an empty scenic id, then posts them to the main thread.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.task.NameRunnable

class InitCacheTask(private val fragment: MainHomeFragmentNew) : NameRunnable() {
    override fun execute() {
        val cache = HomeFragmentCacheModel.getHomeFragmentCache()
        val cacheCity = cache?.city ?: fragment.locationCity
        val cacheScenicId = cache?.scenicId ?: ""
        fragment.mainThreadHandler.post(InitCacheRunnable(fragment, cacheCity, cacheScenicId))
    }

    override fun name(): String {
        return "MainHomeFragmentNew#initCache"
    }
}
