package com.bralera.yyn.fragment

/**
 * The place the home page shows after its first page loaded: the city's adcode and the scenic id
 * ("" for the city page).
 */
object HomeShowLocation {

    var adcode: String = ""
        private set
    var scenicId: String = ""
        private set

    fun update(adcode: String?, scenicId: String?) {
        this.adcode = adcode ?: ""
        this.scenicId = scenicId ?: ""
    }
}
