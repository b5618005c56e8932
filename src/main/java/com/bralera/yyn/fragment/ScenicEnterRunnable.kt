/*
 * Runnable that forwards a city, scenic name and scenic id to the fragment's showScenicEnter.
 */
package com.bralera.yyn.fragment

import com.bralera.yyn.network.model.CommonCity

class ScenicEnterRunnable(private val fragment: MainHomeFragmentNew, private val city: CommonCity, private val scenicName: String, private val scenicId: String) :
        Runnable {
    override fun run() {
        fragment.showScenicEnter(city, scenicName, scenicId)
    }
}
