/*
 * Reads the saved home cache in a task and posts the city and scenic id to the main thread. If
 * nothing is cached, it uses the location city and an empty id.
 */
package com.bralera.yyn.feature.home.fragment

import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.task.NameRunnable

class InitCacheTask(private val fragment:MainHomeFragmentV4) : NameRunnable(){
    override fun execute() {
        val cache=HomeFragmentCacheModel.getHomeFragmentCacheV4()
        val cacheCity= cache?.city?:fragment.locationCity
        val cityId= cache?.scenicId?:""
        // changeCityAndScenic touches the fragment, so it is posted to the main thread.
        fragment.mainThreadHandler.post { fragment.changeCityAndScenic(cacheCity, cityId,true,true) }
    }

    override fun name(): String {
        return "MainHomeFragmentV4#initCache"
    }
}
