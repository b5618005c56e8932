/*
 * Overwrites the first route point of the first tip item with the given city and the activity's
 * current start site. This covers the address, the POI id and name, and the coordinates, which
 * default to 0.0 when the site or its location is null. Null or empty route points leave
 * everything unchanged, while an empty tripList throws.
 */
package com.bralera.yyn.ui.charter

import app.common.view.ifNotEmpty
import com.bralera.yyn.model.CharterTipItem
import com.bralera.yyn.network.model.CityV2

internal class FirstDayAddressCallback(private val city: CityV2, private val activity: CharterHomeActivity) : kotlin.Function1<kotlin.collections.List<CharterTipItem>, kotlin.Unit> {

    override fun invoke(tripList: kotlin.collections.List<CharterTipItem>) {
        tripList[0].routerPoints?.let { points ->
            points.ifNotEmpty {
                it[0].apply {
                    cityCode = city.cityCode
                    cityName = city.cityName
                    address = activity.mStartSite?.address
                    poi = activity.mStartSite?.poiId
                    poiName = activity.mStartSite?.name
                    latitude = activity.mStartSite?.location?.latitude ?: 0.0
                    longitude = activity.mStartSite?.location?.longitude ?: 0.0
                }
            }
        }
    }
}
