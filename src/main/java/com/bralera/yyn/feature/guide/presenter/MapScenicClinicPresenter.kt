/*
 * Presenter for the clinic tab with fixed small and large clinic icons that ignore the poi
 * argument. requestDataImpl forwards activity.mScenicId and the four bound values unchanged to
 * mapScenicClinic, and passes the call to fetchData.
 */
package com.bralera.yyn.feature.guide.presenter

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.activity.GuideMapActivity
import com.bralera.yyn.feature.guide.model.MapGuidePoi
import com.bralera.yyn.network.ApiServices

class MapScenicClinicPresenter(activity: GuideMapActivity) : MapPresenter(activity) {

    override fun getNormalMarker(poi: MapGuidePoi?): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.guide_map_clinic_small)
    }

    override fun getSelectMarker(poi: MapGuidePoi?): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.guide_map_clinic_big)
    }

    override fun requestDataImpl(ulLat: Double?, ulLng: Double?, lrLat: Double?, lrLng: Double?) {
        fetchData(ApiServices.getMiscApi().mapScenicClinic(activity.mScenicId, ulLat, ulLng, lrLat, lrLng))
    }

    /**
     * Returns TYPE_CLINIC, matching the factory's key for this presenter.
     */
    override fun getTypeName(): String {
        return MapPresenterFactory.TYPE_CLINIC
    }
}
