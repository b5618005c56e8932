/*
 * Parking layer for MapPresenter: one small and one large drawable for every marker, a request
 * limited by four coordinates and the activity's mScenicId, and a type tag.
 */
package com.bralera.yyn.feature.guide.presenter

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.activity.GuideMapActivity
import com.bralera.yyn.feature.guide.model.MapGuidePoi
import com.bralera.yyn.network.ApiServices

/**
 * 景区-停车场
 */
class MapScenicParkPresenter(activity: GuideMapActivity) : MapPresenter(activity) {

    override fun getNormalMarker(poi: MapGuidePoi?): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.guide_map_park_small)
    }

    /**
     * The larger icon marks the selected parking point; poi is ignored.
     */
    override fun getSelectMarker(poi: MapGuidePoi?): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.guide_map_park_big)
    }

    override fun requestDataImpl(ulLat: Double?, ulLng: Double?, lrLat: Double?, lrLng: Double?) {
        // The bounds are forwarded in the order received, with nulls left untouched.
        fetchData(ApiServices.getMiscApi().mapScenicPark(activity.mScenicId, ulLat, ulLng, lrLat, lrLng))
    }

    override fun getTypeName(): String {
        // The tag scenic_parking identifies this layer.
        return "scenic_parking"
    }
}
