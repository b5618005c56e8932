/*
 * Gives the guide map's check-in tab its markers and data for its MapPresenter base. Every point
 * gets the same small punch icon, and the big one when selected. The list is requested for the
 * activity's scenic id alone, and shouldReload is fixed at false.
 */
package com.bralera.yyn.feature.guide.presenter

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.activity.GuideMapActivity
import com.bralera.yyn.feature.guide.model.MapGuidePoi
import com.bralera.yyn.network.ApiServices

/**
 * The guide map's tab of the check-in points (打卡点). They are always listed for the whole area,
 * so moving the map loads nothing.
 */
class MapScenicCheckPointPresenter(activity: GuideMapActivity) : MapPresenter(activity) {

    override fun getNormalMarker(poi: MapGuidePoi?): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.guide_map_punch_small)
    }

    override fun getSelectMarker(poi: MapGuidePoi?): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.guide_map_punch_big)
    }

    /**
     * The four corner values are ignored. The request carries only activity.mScenicId, so it is
     * the same wherever the map stands.
     */
    override fun requestDataImpl(ulLat: Double?, ulLng: Double?, lrLat: Double?, lrLng: Double?) {
        fetchData(ApiServices.getMiscApi().mapScenicPunchList(activity.mScenicId))
    }

    /**
     * This is always false. The ticket and WC tabs do not override it and keep the inherited
     * answer.
     */
    override fun shouldReload(): Boolean {
        return false
    }

    override fun getTypeName(): String {
        return MapPresenterFactory.TYPE_PUNCH
    }
}
