package com.bralera.yyn.feature.home.fragment

import com.bralera.yyn.manager.CityManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.network.model.CommonCity

object LocationCity {
    private var locationCity: CommonCity? = null

    // Uses the stored city while it still matches the located city code, else looks up and stores
    // the city of that code
    private fun getLocationCity(): CommonCity? {
        var locationCity: CommonCity? = null
        // Without a valid located city code the result is null, so getLocationCityId returns an
        // empty string.
        if (LocationManager.INSTANCE.cityCode != null && CityManager.isCityAvailable(LocationManager.INSTANCE.cityCode)) {
            if (this.locationCity == null || (LocationManager.INSTANCE.cityCode != this.locationCity?.adcode)) {
                locationCity = CityManager.findCityByAdcode(LocationManager.INSTANCE.cityCode)
                this.locationCity = locationCity
            } else {
                locationCity = this.locationCity
            }
        }
        return locationCity
    }


    /**
     * Never returns null; an empty string means no city could be resolved.
     */
    fun getLocationCityId(): String {
        return getLocationCity()?.id ?: ""
    }


}
