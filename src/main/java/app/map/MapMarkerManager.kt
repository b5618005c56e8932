/*
 * Tracks the markers and polylines added to a TencentMap so they can be looked up later or removed
 * together. Markers are cached by string key and reused when a key repeats. Polylines are kept in
 * an unkeyed list. clearAll removes every tracked item from the map and empties both collections,
 * and clear delegates to it.
 */
package app.map

import androidx.annotation.ColorInt
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.Polyline
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions

/**
 * @description Map 图标的管理
 *
 */
class MapMarkerManager(mTencentMap: TencentMap) {

    private val map: TencentMap = mTencentMap

    private val markers = HashMap<String, Marker>()
    private val polylines = ArrayList<Polyline>()

    fun addMarkerByResId(key: String, latLng: LatLng, zIndex: Float, resId: Int, tag: Any?): Marker? {
        val bitmapDescriptor: BitmapDescriptor = BitmapDescriptorFactory.fromResource(resId)
        return addMarker(key, latLng, zIndex, bitmapDescriptor, tag)
    }

    fun clearAll() {
        // Items are removed from the map first and the records are cleared afterwards, so no
        // tracked item stays drawn.
        for ((_, marker) in markers) {
            marker.remove()
        }
        for (line in polylines) {
            line.remove()
        }
        markers.clear()
        polylines.clear()
    }

    /**
     * A key already present returns the cached marker unchanged, ignoring the new position,
     * z-index, icon and tag. If the map returns null, nothing is cached and null is returned.
     */
    fun addMarker(key: String, latLng: LatLng, zIndex: Float, bitmapDescriptor: BitmapDescriptor, tag: Any?): Marker? {
        var marker: Marker? = null
        if (markers.containsKey(key)) {
            marker = markers[key]
        } else {
            val options = MarkerOptions(latLng)
            options.zIndex(zIndex)
            marker = map.addMarker(options)
            // A null tag leaves the marker's tag untouched.
            tag?.let { marker?.tag = it }
            marker?.setIcon(bitmapDescriptor)
            if (marker != null) {
                markers[key] = marker
            }
        }
        return marker
    }

    fun getMarker(key: String?): Marker? {
        return key?.let { markers[it] }
    }

    fun addPolyline(latLngs: ArrayList<LatLng>, @ColorInt color: Int, width: Float) {
        val polyline = map.addPolyline(PolylineOptions()
                .addAll(latLngs)
                .color(color)
                .width(width))
        // Only polylines the map actually created are tracked, so clearAll never touches a null.
        if (polyline != null) {
            polylines.add(polyline)
        }
    }

    fun clear() {
        clearAll()
    }
}
