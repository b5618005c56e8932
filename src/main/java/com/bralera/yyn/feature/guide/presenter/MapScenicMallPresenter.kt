/*
 * Feeds the shopping layer into MapPresenter, pairing a fixed small and large icon with a bounded
 * request through the misc API and a type tag.
 */
package com.bralera.yyn.feature.guide.presenter

import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.activity.GuideMapActivity
import com.bralera.yyn.feature.guide.model.MapGuidePoi
import com.bralera.yyn.network.ApiServices

/**
 * 景区-购物
 */
class MapScenicMallPresenter(activity: GuideMapActivity) : MapPresenter(activity) {

    /**
     * Every shop point gets the same icon, since poi is not read.
     */
    override fun getNormalMarker(poi: MapGuidePoi?): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.guide_map_mall_small)
    }

    override fun getSelectMarker(poi: MapGuidePoi?): BitmapDescriptor {
        return BitmapDescriptorFactory.fromResource(R.drawable.guide_map_mall_big)
    }

    override fun requestDataImpl(ulLat: Double?, ulLng: Double?, lrLat: Double?, lrLng: Double?) {
        // The bounds are forwarded without null checks and scoped by mScenicId.
        fetchData(ApiServices.getMiscApi().mapScenicMall(activity.mScenicId, ulLat, ulLng, lrLat, lrLng))
    }

    override fun getTypeName(): String {
        // The tag is scenic_shop, which differs from the mall wording in the class name.
        return "scenic_shop"
    }
}
