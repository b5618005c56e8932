/*
 * Runnable that applies a cached city and scenic id to the fragment, passing true for both flags.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.network.model.CommonCity

class InitCacheRunnable(private val fragment: MainHomeFragmentNew, private val cacheCity:CommonCity, private val cacheScenicId: String) : Runnable {
    override fun run() {
        fragment.changeCityAndScenic(cacheCity, cacheScenicId, true, true)
    }
}
