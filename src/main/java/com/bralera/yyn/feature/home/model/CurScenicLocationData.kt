/*
 * Holds one app-wide, mutable HomeScenicLocationData in a companion object, null until assigned.
 */
package com.bralera.yyn.feature.home.model

class CurScenicLocationData {

    companion object {
        var data: HomeScenicLocationData? = null
    }
}
