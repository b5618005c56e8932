/*
 * Keeps one shared registry of the markers and polylines placed on a TencentMap, so they can be
 * looked up and removed together. init must supply the map first; before that, and after destory,
 * the add calls create nothing and addMarker returns null. Markers are keyed by the string form of
 * their LatLng, so adding again at the same position returns the existing marker instead of
 * creating a second one. Polylines are only tracked in a list, for bulk removal.
 */
package com.bralera.yyn.ui.mapguide

import android.graphics.Color
import androidx.annotation.ColorInt
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions
import com.bralera.yyn.utils.DisplayUtil

class MarkerManager private constructor() {

    companion object {

        /**
         * Lazily reads the Holder's instance, so the single manager is built on first access.
         */
        val instance: MarkerManager by lazy { Holder.instance }
    }

    private object Holder {

        val instance = MarkerManager()
    }

    private var mTencentMap: TencentMap? = null
    private val mMarkers = HashMap<String, Marker>()
    private val mPolylines = ArrayList<Polyline>()

    fun init(map: TencentMap) {
        mTencentMap = map
    }

    /**
     * Removes every tracked marker and polyline from the map, then empties both collections; the
     * map reference itself is kept.
     */
    fun removeAllMarker() {
        for ((_, marker) in mMarkers) {
            marker.remove()
        }
        for (mPolyline in mPolylines) {
            mPolyline.remove()
        }
        mMarkers.clear()
        mPolylines.clear()
    }

    fun addMarker(latLng: LatLng, zIndex: Float, resId: Int, tag: Any?): Marker? {
        val bitmapDescriptor = BitmapDescriptorFactory.fromResource(resId)
        return addMarker(latLng, zIndex, bitmapDescriptor, tag)
    }

    fun addMarker(latLng: LatLng, zIndex: Float, bitmapDescriptor: BitmapDescriptor, tag: Any?): Marker? {
        var marker: Marker?
        if (mMarkers.containsKey(latLng.toString())) {
            marker = mMarkers[latLng.toString()]
        } else {
            val options = MarkerOptions(latLng)
            options.zIndex(zIndex)
            marker = mTencentMap?.addMarker(options)
            if (tag != null && marker != null) marker.setTag(tag)
            marker?.setIcon(bitmapDescriptor) // 设置图标
            if (marker != null) {
                mMarkers[latLng.toString()] = marker
            }
        }
        return marker
    }

    /**
     * The key must be the LatLng toString form that addMarker uses.
     */
    fun getMarker(key: String): Marker? {
        return mMarkers[key]
    }

    //添加轨迹
    fun drawLine(latLngs: ArrayList<LatLng>) {
        val color = Color.parseColor("#ff8080")
        // The default line width is 5dp converted to pixels.
        drawLine(latLngs, color, DisplayUtil.dpToPixelsFloat(5f))
    }

    fun drawLine(latLngs: ArrayList<LatLng>, @ColorInt color: Int, width: Float) {
        val polyline = mTencentMap?.addPolyline(PolylineOptions().addAll(latLngs).color(color).width(width))
        // Only polylines the map actually returned are kept, so removeAllMarker removes exactly
        // these.
        if (polyline != null) mPolylines.add(polyline)
    }

    fun destory() {
        removeAllMarker()
        mTencentMap = null
    }
}
