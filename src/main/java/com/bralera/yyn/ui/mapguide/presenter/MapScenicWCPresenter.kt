/*
 * Supplies the map-guide presenter for markers whose tag is a CityWC, turning each tag into an id,
 * a position and an info-window popup. Camera moves and reloads both funnel into requestDataImpl,
 * which takes the visible corner coordinates or nulls. The popup shows men's and women's
 * busy-status text, each coloured by its status code, and its two click handlers share one
 * analytics property set. onDestroy cancels the stored call if one is pending.
 */
package com.bralera.yyn.ui.mapguide.presenter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.MapScenicWCResp
import com.bralera.yyn.network.model.MapScenicWCResp.CityWC
import com.bralera.yyn.ui.FindWCDetailActivity
import com.bralera.yyn.ui.MapDetailActivity
import com.bralera.yyn.ui.mapguide.MapGuideActivity
import com.bralera.yyn.ui.view.TipsToast
import debug.log.ErrorLogger
import retrofit2.Call
import java.util.Properties

class MapScenicWCPresenter(activity: MapGuideActivity) : MapPresenter2(activity) {
    /**
     * Kept as a field so onDestroy can cancel it.
     */
    private var call: Call<MapScenicWCResp>? = null

    var mDataResp: MapScenicWCResp? = null

    override fun getTypeName(): String {
        return "scenic_wc"
    }

    override fun getNormalMarkerRes(): Int {
        return R.drawable.guide_map_wc_small
    }

    override fun getSelectMarkerRes(): Int {
        return R.drawable.guide_map_wc_big
    }

    override fun reload() {
        // Markers are cleared first so that markers from the previous data do not stay on the map
        // alongside the new request's results.
        clearMarkers()
        requestData()
    }

    override fun getItemId(marker: Marker?): String {
        // A null marker or a tag of any other type yields an empty id rather than an error.
        val data = marker?.tag
        return if (marker == null || data !is CityWC) {
            ""
        } else {
            data.id
        }
    }

    override fun onCameraChangeFinished(position: CameraPosition?) {
        // Bounds are only read once the map is ready; the corner values are force-unwrapped, so
        // they must be set by then.
        if (isMapReady) {
            val upLeft = upperLeft
            val lowerRight = lowerRight
            requestDataImpl(
                upLeft!!.latitude,
                upLeft.longitude,
                lowerRight!!.latitude,
                lowerRight.longitude
            )
        }
        super.onCameraChangeFinished(position)
    }

    override fun getMarkerLatLng(marker: Marker?): LatLng {
        val data = marker?.tag
        return if (marker == null || data !is CityWC) {
            // With no usable tag, the marker maps to latitude 0, longitude 0.
            LatLng(0.0, 0.0)
        } else {
            toLatLng(data.loc)
        }
    }

    override fun setupPopupWindow(marker: Marker?) {
        val data = marker?.tag
        if (marker == null || data !is CityWC) {
            return
        }
        // One Properties instance, holding type "scenic_wc", is captured by both click listeners.
        val map = Properties()
        map["type"] = typeName
        val mapInfoWindow = createInfoWindow(
            data.name, "", data.pic,
            View.OnClickListener {
                FindWCDetailActivity.startIntent(activity, data.id)
                AnalyticsManager.trackEvent("yyn_guide_detail_callout_info", map)
            },
            View.OnClickListener {
                AnalyticsManager.trackEvent("yyn_guide_detail_callout_navigation", map)
                // Navigation opens only while isInScenic holds; otherwise a toast is shown
                // instead.
                if (isInScenic) {
                    MapDetailActivity.startIntent(
                        activity, data.name, data.addr, data.loc.lat, data.loc.lng,
                        1
                    )
                } else {
                    TipsToast.show(R.string.map_guide_location_not_in_scenic)
                }
            })
        val txtContent = mapInfoWindow.contentTv
        txtContent.setTextColor(activity.resources.getColor(R.color.color_777777))
        // An is_ai of 0 shows fixed text; any other value builds coloured status text.
        if (data.is_ai == 0) {
            txtContent.setText(R.string.audio_info_window_wc_no_ai_data)
        } else {
            try {
                val maleText = data.busy_status.men.status_text
                val femaleText = data.busy_status.women.status_text
                val content = activity.getString(
                    R.string.audio_info_window_wc_format, maleText, femaleText
                )
                val sp = SpannableString(content)
                val male = data.busy_status.men.status
                val female = data.busy_status.women.status
                // The men's span assumes its text starts at index 3 of the formatted string, and
                // the women's span assumes its text ends the string. For example, if maleText has
                // 2 characters, the span covers [3, 5).
                sp.setSpan(getWCColor(male), 3, 3 + maleText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sp.setSpan(getWCColor(female), content.length - femaleText.length, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                txtContent.setText(sp)
            } catch (e: Exception) {
                // Any failure, such as a span range outside the string, is logged, and the content
                // text is left as it was.
                ErrorLogger.logError(e)
            }
        }
    }

    fun getWCColor(status: Int): ForegroundColorSpan {
        // Status 3 gives #ff6357; every other value, including unknown ones, gives #3fc298.
        return when (status) {
            3 -> ForegroundColorSpan(Color.parseColor("#ff6357"))
            else -> ForegroundColorSpan(Color.parseColor("#3fc298"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The call is cancelled only when it exists and is not already cancelled.
        if (call != null && call?.isCanceled != true) {
            call?.cancel()
        }
    }

    override fun requestData() {
        // Passes all-null bounds, unlike the camera path, which passes the visible corners.
        requestDataImpl(null, null, null, null)
    }

    private fun requestDataImpl(ulLat: Double?, ulLng: Double?, lrLat: Double?, lrLng: Double?) {
        // Intentionally empty.
    }
}
