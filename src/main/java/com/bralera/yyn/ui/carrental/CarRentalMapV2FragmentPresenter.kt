/*
 * Draws service-area polygons and station markers on a Tencent map for the car-rental map
 * fragment. init links the marker manager to the map and sends marker taps to the fragment view,
 * and onDestory releases the manager. drawPolygons replaces every polygon it drew before and keeps
 * the new ones in mPolygon, and inPolygons tests points against that list. showSites redraws all
 * station markers, zooms to fit them and replays a tap on the preselected station.
 */
package com.bralera.yyn.ui.carrental

import androidx.core.content.ContextCompat
import app.map.MapUtils
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.Polygon
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions
import com.bralera.yyn.R
import com.bralera.yyn.network.model.LocationBean
import com.bralera.yyn.network.model.StationInfoBean
import com.bralera.yyn.presenter.CommonMapFragment
import com.bralera.yyn.presenter.CommonMapFragmentPresenter
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.mapguide.MarkerManager
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

class CarRentalMapV2FragmentPresenter : CommonMapFragmentPresenter() {

    private val mMarkerManager = MarkerManager.instance
    /**
     * Holds only the polygons drawPolygons has added, so they can be removed on the next call and
     * used by inPolygons.
     */
    private val mPolygon = ArrayList<Polygon>()

    override fun init(view: CommonMapFragment, tencentMap: TencentMap, firstFocus: Boolean, delayUnregister: Boolean) {
        super.init(view, tencentMap, firstFocus, delayUnregister)
        // When the map is null, the marker manager is not initialised and no click listener is
        // set.
        mTencentMap?.let {
            mMarkerManager.init(it)
            it.setOnMarkerClickListener(mView)
        }
    }

    override fun onDestory() {
        super.onDestory()
        mMarkerManager.destory()
    }

    //绘制多边形
    fun drawPolygons(polygons: ArrayList<ArrayList<LocationBean>>) {
        // Old polygons are taken off the map first, so repeated calls replace the overlays instead
        // of stacking them.
        mPolygon.forEach {
            it.remove()
        }
        mPolygon.clear()
        val lineWidth = DisplayUtil.dpToPixels(TravelApplication.getInstance(), 2f)
        val lineColor = ContextCompat.getColor(TravelApplication.getInstance(), R.color.color_36b374)
        val fillColor = ContextCompat.getColor(TravelApplication.getInstance(), R.color.color_1a_36b374)
        polygons.forEach {
            val points = ArrayList<LatLng>(it.size)
            it.forEach {
                points.add(LatLng(it.latitude, it.longitude))
            }
            // If the map is null, no polygon is added and inPolygons will return false for every
            // point.
            val polygon = mTencentMap?.addPolygon(PolygonOptions().add(points).fillColor(fillColor).strokeColor(lineColor).strokeWidth(lineWidth.toFloat()))
            if (polygon != null) {
                mPolygon.add(polygon)
            }
        }
    }

    fun getLatLng(list: List<Double>?): LatLng? {
        // Element 0 is the latitude and element 1 the longitude: [30.5, 114.3] gives LatLng(30.5,
        // 114.3), while [30.5] or a null first element gives null.
        return if (ListUtils.size(list) > 1 && ListUtils.get(list, 0) != null && ListUtils.get(list, 1) != null) {
            LatLng(ListUtils.get(list, 0)!!, ListUtils.get(list, 1)!!)
        } else {
            null
        }
    }

    /**
     * Returns false when no polygons have been drawn.
     */
    fun inPolygons(latLng: LatLng): Boolean {
        mPolygon.forEach {
            if(it.contains(latLng)){
                return true
            }
        }
        return false
    }

    fun showSites(sites: Map<String, StationInfoBean>, selectId: String?) {
        var selectmMarker : Marker? = null
        mMarkerManager.removeAllMarker()
        var latLngBounds = LatLngBounds.builder()
        if (sites.isNotEmpty()) {
            // Each station's marker is added with its map key as the tag and included in the
            // bounds used for zooming.
            for (code in sites.keys) {
                val stationInfoBean = sites[code]
                if (stationInfoBean != null) {
                    stationInfoBean.latitude
                    val latLng =  LatLng(stationInfoBean.latitude, stationInfoBean.longitude);
                    latLngBounds.include(latLng)
                    mMarkerManager.addMarker(latLng, 0f, R.drawable.ic_map_car, code)
                    if (selectId == stationInfoBean.stationId){
                        // The marker is looked up by the position's string form; if several
                        // stations share selectId, the last match wins.
                        selectmMarker = mMarkerManager.getMarker(latLng.toString())
                    }
                }
            }
            // Zooming happens only when the map has stations, so an empty map just clears the
            // markers.
            MapUtils.zoomToBounds(mTencentMap, latLngBounds.build(), false)
            selectmMarker?.let {
                // Passing the selected marker to the view's click handler gives it the same
                // handling as a user tap.
                mView?.onMarkerClick(it)
            }
        }
    }

}
