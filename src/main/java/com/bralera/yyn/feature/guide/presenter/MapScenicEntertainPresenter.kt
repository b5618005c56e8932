/*
 * Adds the entertainment layer to MapPresenter's guide map, with fixed marker icons, a request
 * scoped to one scenic spot and four bounds, and a type tag.
 */
package com.bralera.yyn.feature.guide.presenter

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.activity.GuideMapActivity
import com.bralera.yyn.feature.guide.model.MapGuidePoi
import com.bralera.yyn.network.ApiServices

/**
 * 景区-娱乐设施
 */
class MapScenicEntertainPresenter(activity: GuideMapActivity) : MapPresenter(activity) {

    /**
     * The poi argument is ignored, so every entertainment point shares this small icon until it is
     * selected.
     */
    override fun getNormalMarker(poi: MapGuidePoi?): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.guide_map_entertain_small)
    }

    override fun getSelectMarker(poi: MapGuidePoi?): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.guide_map_entertain_big)
    }

    /**
     * The four bounds pass through unchanged, nulls included, in the order they were received.
     */
    override fun requestDataImpl(ulLat: Double?, ulLng: Double?, lrLat: Double?, lrLng: Double?) {
        fetchData(ApiServices.getMiscApi().mapScenicEntertain(activity.mScenicId, ulLat, ulLng, lrLat, lrLng))
    }

    /**
     * A constant tag that names this layer.
     */
    override fun getTypeName(): String {
        return "scenic_entertain"
    }
}
