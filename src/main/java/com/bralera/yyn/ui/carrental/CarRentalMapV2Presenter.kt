/*
 * Draws rental service areas as polygons and station markers on a Tencent map, and tests points
 * against the drawn areas. init must run first: it stores the map and activity, binds the shared
 * MarkerManager to the map and routes marker clicks to the activity. drawPolygons replaces the
 * tracked polygon list, which inPolygons checks. showSites replaces all markers and zooms to fit
 * them. onDestroy clears the map and activity, and after that drawPolygons adds nothing.
 */
package com.bralera.yyn.ui.carrental

import androidx.core.content.ContextCompat
import app.map.MapUtils
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.Polygon
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions
import com.bralera.yyn.R
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.network.model.LocationBean
import com.bralera.yyn.network.model.StationInfoBean
import com.bralera.yyn.presenter.CommonMapActivity
import com.bralera.yyn.presenter.CommonMapPresenter
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.mapguide.MarkerManager
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.utils.ListUtil

class CarRentalMapV2Presenter : CommonMapPresenter() {
    /**
     * Taken from a shared instance, not created here; init binds it to this presenter's map.
     */
    private val mMarkerManager = MarkerManager.instance
    /**
     * Holds only the polygons from the latest drawPolygons call, and inPolygons tests only these.
     */
    private val mPolygon = ArrayList<Polygon>()
    // CommonMapPresenter keeps its map and activity private, so this presenter holds its own.
    var tencentMap: TencentMap? = null
    private var mView: CommonMapActivity? = null

    fun drawPolygons(polygons: ArrayList<ArrayList<LocationBean>>) {
        // Old polygons are taken off the map before the list is cleared; otherwise they would stay
        // visible but no longer be tracked.
        for (polygon in mPolygon) {
            polygon.remove()
        }
        mPolygon.clear()
        // The outline width is given in dp and converted to pixels, so the 1dp stroke scales with
        // screen density.
        val strokeWidth = DensityUtil.dip2px(TravelApplication.getInstance(), 1.0f)
        val lineColor = ContextCompat.getColor(TravelApplication.getInstance(), R.color.color_36b374)
        val fillColor = ContextCompat.getColor(TravelApplication.getInstance(), R.color.color_1936b374)
        for (locations in polygons) {
            val latLngList = ArrayList<LatLng>(locations.size)
            for (location: LocationBean in locations) {
                val latLng = LatLng(location.latitude, location.longitude)
                latLngList.add(latLng)
            }
            // While the map is null nothing is drawn or tracked, so inPolygons then returns false
            // for every point.
            val polygon = tencentMap?.addPolygon(
                    PolygonOptions()
                            .add(latLngList)
                            .fillColor(fillColor)
                            .strokeColor(lineColor)
                            .strokeWidth(strokeWidth.toFloat())
            )
            if (polygon != null) {
                mPolygon.add(polygon)
            }
        }
    }

    fun getLatLng(list: List<Double>?): LatLng? {
        var latLng: LatLng? = null
        // Needs at least two non-null entries: index 0 is latitude and index 1 is longitude. For
        // example, [39.9, 116.4] gives LatLng(39.9, 116.4), while [39.9] or null gives null, and
        // any extra elements are ignored.
        if (ListUtil.getSize(list) > 1 && ListUtil.getItem(list, 0) != null && ListUtil.getItem(list, 1) != null) {
            latLng = LatLng(ListUtil.getItem(list, 0) as Double, ListUtil.getItem(list, 1) as Double)
        }
        return latLng
    }

    /**
     * Returns true as soon as any tracked polygon contains the point, and false when none are
     * drawn.
     */
    fun inPolygons(latLng: LatLng): Boolean {
        for (polygon in mPolygon) {
            if (polygon.contains(latLng)) {
                return true
            }
        }
        return false
    }

    override fun init(view: CommonMapActivity, tencentMap: TencentMap, firstFocus: Boolean, delayUnregister: Boolean) {
        super.init(view, tencentMap, firstFocus, delayUnregister)
        this.tencentMap = tencentMap
        mView = view
        this.tencentMap?.let {
            mMarkerManager.init(it)
            // The activity doubles as the map's marker-click listener.
            it.setOnMarkerClickListener(mView)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mMarkerManager.destory()
        tencentMap = null
        mView = null
    }

    fun showSites(sites: Map<String, StationInfoBean>, selectId: String?) {
        mMarkerManager.removeAllMarker()
        val boundsBuilder = LatLngBounds.builder()
        // With no sites, the camera is not moved and no marker is selected.
        if (sites.size > 0) {
            var marker: Marker? = null
            for (key in sites.keys) {
                val item = sites[key]
                item?.let {
                    val latLng = LatLng(item.latitude, item.longitude)
                    boundsBuilder.include(latLng)
                    // Each marker is tagged with its map key, not the station id.
                    mMarkerManager.addMarker(latLng, 0f, R.drawable.ic_map_car, key)
                    if (selectId == it.stationId) {
                        // The marker is looked up by its coordinate's string form. If several
                        // sites match selectId, the last one iterated wins.
                        marker = mMarkerManager.getMarker(latLng.toString())
                    }
                }
            }
            MapUtils.zoomToBounds(tencentMap, boundsBuilder.build(), false)
            // The selection is applied after the zoom by calling the activity's click handler
            // directly, as a user tap would.
            marker?.let { mView?.onMarkerClick(it) }
        }
    }

    fun getCityName(latLng: LatLng) = tencentMap?.getCityName(latLng)

    /**
     * Adds a marker pinned to the centre of the map view, so it stays there while the map pans.
     */
    fun addMarkerCenter(latLng: LatLng, icon: BitmapDescriptor, zIndex: Float = 5f): Marker? {
        val marker = addMarker(latLng, icon, zIndex)
        // The fixing point is the map's pixel centre, found by integer division. For example, a
        // 1080x1920 map gives (540, 960). This is skipped while the map is null, but fixing is
        // still enabled.
        tencentMap?.let { marker?.setFixingPoint(it.mapWidth / 2, it.mapHeight / 2) }
        marker?.setFixingPointEnable(true)
        return marker
    }

    /**
     * Moves the camera to the last known location, when there is one.
     */
    fun getLastKnownLocation() {
        // Does nothing when no location is known.
        LocationManager.INSTANCE.latLng?.let { changeLocation(it, true) }
    }

    fun showInfoWindow() {

    }
}
