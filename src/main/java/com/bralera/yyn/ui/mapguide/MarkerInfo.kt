/*
 * Plain holder for one map marker's id, position, name, description and picture reference.
 */
package com.bralera.yyn.ui.mapguide

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/**
 * marker信息bean
 */
class MarkerInfo {

    /**
     * latLng and id are lateinit, so after the no-argument constructor, reading either before
     * assigning it throws.
     */
    lateinit var latLng: LatLng
    var name: String? = null
    var description: String? = null
    var pic: String? = null
    lateinit var id: String

    constructor()

    constructor(id: String, latLng: LatLng, name: String, description: String?, pic: String, type: Int, tag: Any) {
        this.id = id
        this.latLng = latLng
        this.name = name
        this.description = description
        this.pic = pic
    }
}
