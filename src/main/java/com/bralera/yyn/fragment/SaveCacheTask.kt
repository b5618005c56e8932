/*
 * Background task that stores the fetched first-page data with the fragment's shown city, location
 * city and scenic id as read when the task runs.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.network.model.HomeFragmentResp
import com.bralera.yyn.model.HomeFragmentCacheModel
import com.bralera.yyn.task.NameRunnable

class SaveCacheTask(private val fragment: MainHomeFragmentNew, private val homeFragmentData: HomeFragmentResp.InnerData) : NameRunnable() {
    override fun execute() {
        HomeFragmentCacheModel.saveHomeFragmentCache(fragment.mShowCity, fragment.locationCity, fragment.mShowScenicId, homeFragmentData)
    }

    override fun name(): String {
        return "save cache"
    }
}
