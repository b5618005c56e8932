/*
 * Builds one presenter per tab of the city map guide. Each is a CityPlacesPresenter bound to one
 * response type, and passes its base a key string plus a small and a big drawable. Each implements
 * request by passing lat, lng and cityId unchanged to its own misc API call, and implements places
 * by taking the response's data field. The police tab reuses MapCityHospitalResp and the shelter
 * tab reuses MapCityMuseumResp, so those tabs read their places exactly as the hospital and museum
 * tabs do.
 */
package com.bralera.yyn.ui.mapguide.presenter

import com.bralera.yyn.R
import com.bralera.yyn.network.model.MapCityAirportResp
import com.bralera.yyn.network.model.MapCityFoodResp
import com.bralera.yyn.network.model.MapCityHospitalResp
import com.bralera.yyn.network.model.MapCityHotelResp
import com.bralera.yyn.network.model.MapCityMuseumResp
import com.bralera.yyn.network.model.MapCityParkResp
import com.bralera.yyn.network.model.MapCityScenicResp
import com.bralera.yyn.network.model.MapCityWCResp
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.mapguide.MapGuideActivity

// The city map guide's tabs, by index (the order of map_guide_city_tabs).

/** Tab 0: the scenic spots. */
class CityScenicTabPresenter(activity: MapGuideActivity) : CityPlacesPresenter<MapCityScenicResp>(activity, "city_scenic",
        R.drawable.guide_map_scenic_small, R.drawable.guide_map_scenic_big) {
    /**
     * Any of the three arguments may be null and is forwarded as it is; the return type is
     * inferred from mapCityScenic through the expression body.
     */
    override fun request(lat: Double?, lng: Double?, cityId: String?) = ApiServices.getMiscApi().mapCityScenic(lat, lng, cityId)

    /**
     * A null response gives null, not an empty list, and the same holds for every tab below.
     */
    override fun places(resp: MapCityScenicResp?) = resp?.data
}

/** Tab 1: the restaurants. */
class CityFoodTabPresenter(activity: MapGuideActivity) : CityPlacesPresenter<MapCityFoodResp>(activity, "city_food",
        R.drawable.guide_map_food_small, R.drawable.guide_map_food_big) {
    /**
     * The tab's key, drawables, API call and response type must all change together, because the
     * type parameter ties request's result to places' argument.
     */
    override fun request(lat: Double?, lng: Double?, cityId: String?) = ApiServices.getMiscApi().mapCityFood(lat, lng, cityId)

    override fun places(resp: MapCityFoodResp?) = resp?.data
}

/** Tab 2: the hotels. */
class CityHotelTabPresenter(activity: MapGuideActivity) : CityPlacesPresenter<MapCityHotelResp>(activity, "city_hotel",
        R.drawable.guide_map_hotel_small, R.drawable.guide_map_hotel_big) {
    override fun request(lat: Double?, lng: Double?, cityId: String?) = ApiServices.getMiscApi().mapCityHotel(lat, lng, cityId)

    override fun places(resp: MapCityHotelResp?) = resp?.data
}

/** Tab 3: the museums. */
class CityMuseumTabPresenter(activity: MapGuideActivity) : CityPlacesPresenter<MapCityMuseumResp>(activity, "city_museum",
        R.drawable.guide_map_museum_small, R.drawable.guide_map_museum_big) {
    override fun request(lat: Double?, lng: Double?, cityId: String?) = ApiServices.getMiscApi().mapCityMuseum(lat, lng, cityId)

    override fun places(resp: MapCityMuseumResp?) = resp?.data
}

/** Tab 4: the toilets. */
class CityWCTabPresenter(activity: MapGuideActivity) : CityPlacesPresenter<MapCityWCResp>(activity, "city_wc",
        R.drawable.guide_map_wc_small, R.drawable.guide_map_wc_big) {
    override fun request(lat: Double?, lng: Double?, cityId: String?) = ApiServices.getMiscApi().mapCityWC(lat, lng, cityId)

    override fun places(resp: MapCityWCResp?) = resp?.data
}

/** Tab 5: the car parks. */
class CityParkTabPresenter(activity: MapGuideActivity) : CityPlacesPresenter<MapCityParkResp>(activity, "city_parking",
        R.drawable.guide_map_park_small, R.drawable.guide_map_park_big) {
    /**
     * The key here is "city_parking", not one built from the class name, so the key can't be
     * derived from the tab's name.
     */
    override fun request(lat: Double?, lng: Double?, cityId: String?) = ApiServices.getMiscApi().mapCityPark(lat, lng, cityId)

    override fun places(resp: MapCityParkResp?) = resp?.data
}

/** Tab 6: the airports. */
class CityAirportTabPresenter(activity: MapGuideActivity) : CityPlacesPresenter<MapCityAirportResp>(activity, "city_airport",
        R.drawable.guide_map_airport_small, R.drawable.guide_map_airport_big) {
    override fun request(lat: Double?, lng: Double?, cityId: String?) = ApiServices.getMiscApi().mapCityAirport(lat, lng, cityId)

    override fun places(resp: MapCityAirportResp?) = resp?.data
}

/** Tab 7: the hospitals. */
class CityHospitalTabPresenter(activity: MapGuideActivity) : CityPlacesPresenter<MapCityHospitalResp>(activity, "city_hospital",
        R.drawable.guide_map_clinic_small, R.drawable.guide_map_clinic_big) {
    override fun request(lat: Double?, lng: Double?, cityId: String?) = ApiServices.getMiscApi().mapCityHospital(lat, lng, cityId)

    override fun places(resp: MapCityHospitalResp?) = resp?.data
}

/** Tab 8: the police stations. */
class CityPoliceTabPresenter(activity: MapGuideActivity) : CityPlacesPresenter<MapCityHospitalResp>(activity, "city_police",
        R.drawable.guide_map_police_small, R.drawable.guide_map_police_big) {
    /**
     * The police call is typed as MapCityHospitalResp, the hospital tab's response type, so places
     * must take that type as well.
     */
    override fun request(lat: Double?, lng: Double?, cityId: String?) = ApiServices.getMiscApi().mapCityPolice(lat, lng, cityId)

    override fun places(resp: MapCityHospitalResp?) = resp?.data
}

/** Tab 9: the emergency shelters. */
class CityRefugeTabPresenter(activity: MapGuideActivity) : CityPlacesPresenter<MapCityMuseumResp>(activity, "city_refuge",
        R.drawable.guide_map_refuge_small, R.drawable.guide_map_refuge_big) {
    /**
     * The shelter call shares MapCityMuseumResp with the museum tab, and its places reads the same
     * data field.
     */
    override fun request(lat: Double?, lng: Double?, cityId: String?) = ApiServices.getMiscApi().mapCityRefuge(lat, lng, cityId)

    override fun places(resp: MapCityMuseumResp?) = resp?.data
}
