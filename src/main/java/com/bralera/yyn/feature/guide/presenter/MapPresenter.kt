package com.bralera.yyn.feature.guide.presenter

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.map.MapMarkerManager
import app.map.MapUtils
import app.resource.ViewIds
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.activity.GuideMapActivity
import com.bralera.yyn.feature.guide.model.MapGuideData
import com.bralera.yyn.feature.guide.model.MapGuidePoi
import com.bralera.yyn.feature.guide.model.MapGuideResp
import com.bralera.yyn.feature.guide.view.MapInfoCard
import com.bralera.yyn.feature.guide.view.MapInfoWindow
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.ui.MapDetailActivity
import com.bralera.yyn.ui.mapguide.view.BottomSheetView
import retrofit2.Call
import retrofit2.Response
import kotlin.jvm.internal.Ref

/**
 * The points of one kind (one tab) on the guide map of a scenic area. A subclass names its kind,
 * its marker icons and its request; this class loads the points (the whole scenic area, then the
 * visible part whenever the user moves the map), draws a marker for each point with a location,
 * lists them in the bottom sheet, and opens a card for the selected point.
 */
abstract class MapPresenter(val activity: GuideMapActivity) {

    var mDataResp: MapGuideResp? = null
    val mMarkerManager = MapMarkerManager(activity.mTencentMap)
    var mBottomSheetView: BottomSheetView? = activity.findViewById(ViewIds.map_guide_bottom_sheet)
    /** The card popup; made on the first selection and reused. */
    var mWindow: PopupWindow? = null
    /** True until the first load has shown its data. */
    var mIsFirstEnter = true

    private var mCall: Call<MapGuideResp>? = null
    private var mSelectedMarker: Marker? = null
    /** Where this presenter last put the camera, so that its own moves do not reload by viewport. */
    private var mOwnCamera: CameraPosition? = null
    /** True while the latest request is for the visible part only. */
    private var mViewportLoad = false
    private val mHandler = Handler(Looper.getMainLooper())

    abstract fun getTypeName(): String

    abstract fun getNormalMarker(poi: MapGuidePoi?): BitmapDescriptor

    abstract fun getSelectMarker(poi: MapGuidePoi?): BitmapDescriptor

    /**
     * Requests this kind's points; the bounds (upper-left and lower-right corner) are null for the
     * whole scenic area.
     */
    abstract fun requestDataImpl(ulLat: Double?, ulLng: Double?, lrLat: Double?, lrLng: Double?)

    fun requestData() {
        mViewportLoad = false
        requestDataImpl(null, null, null, null)
    }

    protected fun fetchData(call: Call<MapGuideResp>) {
        mCall?.cancel()
        mCall = call
        activity.getLoadingView().showLoading()
        call.enqueue(object : NetCallback<MapGuideResp>() {
            override fun onSuccessCallback(call: Call<MapGuideResp>, response: Response<MapGuideResp>) {
                if (activity.isFinishing || activity.presenter !== this@MapPresenter) {
                    return
                }
                activity.getLoadingView().hide()
                mDataResp = response.body()
                showData()
                activity.updateAutoAudio()
            }

            override fun onFailureCallback(call: Call<MapGuideResp>, response: Response<MapGuideResp>?) {
                if (!activity.isFinishing && activity.presenter === this@MapPresenter) {
                    activity.getLoadingView().showError(response)
                }
            }

            override fun onHandledNoNetWorkCallback(call: Call<MapGuideResp>, t: Throwable) {
                if (!activity.isFinishing && activity.presenter === this@MapPresenter) {
                    activity.getLoadingView().showNetworkError()
                }
            }
        })
    }

    /** Draws the loaded points and fills the bottom sheet. */
    open fun showData() {
        val data = mDataResp?.data ?: return
        mMarkerManager.clearAll()
        data.list?.filterNotNull()?.forEach { poi ->
            val loc = poi.loc ?: return@forEach
            mMarkerManager.addMarker(poi.id ?: loc.toString(), LatLng(loc.lat, loc.lng), getNormalZindex(poi), getNormalMarker(poi), poi)
        }
        setBottomSheetData(data)
        if (freshHead()) bindHeader(data)
        afterShowData(freshHead() && !mViewportLoad)
    }

    open fun setBottomSheetData(data: MapGuideData) {
        mBottomSheetView?.setData(data, true)
    }

    /**
     * Frames the camera on the drawn points when asked to; a whole-area load frames them, a
     * viewport load leaves the camera where the user put it.
     */
    protected fun afterShowData(zoomToData: Boolean) {
        if (!zoomToData) {
            return
        }
        val builder = LatLngBounds.builder()
        var count = 0
        currentPois().forEach { poi ->
            poi.loc?.let {
                builder.include(LatLng(it.lat, it.lng))
                count++
            }
        }
        if (count > 0) {
            MapUtils.zoomToBounds(activity.mTencentMap, builder.build(), false)
            mOwnCamera = activity.mTencentMap.cameraPosition
        }
    }

    private fun currentPois(): List<MapGuidePoi> = mDataResp?.data?.list?.filterNotNull().orEmpty()

    /** The header of the bottom sheet: the scenic area's name. */
    open fun bindHeader(data: MapGuideData) {
        val view = LayoutInflater.from(activity).inflate(R.layout.view_guide_type_header, null, false)
        view.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.findViewById<TextView>(ViewIds.tvScenicTitle).text = data.title ?: activity.mTitle
        mBottomSheetView?.onSetHeaderView(view)
    }

    /** Whether a load rebinds the sheet's header (and frames the camera). */
    open fun freshHead(): Boolean = true

    /** Whether the points are loaded again for the visible part after the user moves the map. */
    open fun shouldReload(): Boolean = true

    open fun showAutoAudio(): Boolean = false

    /** Binds a row of the bottom sheet list. */
    fun bindList(list: List<MapGuidePoi>): (View, MapGuidePoi) -> Unit {
        val selected = Ref.IntRef().apply { element = ContextCompat.getColor(activity, R.color.color_36b374) }
        val normal = Ref.IntRef().apply { element = ContextCompat.getColor(activity, R.color.color_333333) }
        return BindListItemAction(this, selected, normal, list)
    }

    /** What a subclass adds to a list row after the common binding. */
    open fun bindLocalListData(view: View, data: MapGuidePoi, list: List<MapGuidePoi>) {
    }

    open fun getCardTags(data: MapGuidePoi): List<CommonTagEntry> = emptyList()

    /** The left button of a row or card: the way there. */
    fun getLeftClick(poi: MapGuidePoi): () -> Unit = {
        poi.loc?.let { MapDetailActivity.startIntent(activity, poi.name, poi.desc, it.lat, it.lng) }
    }

    /** Choosing a row selects its point on the map. */
    fun getItemClick(poi: MapGuidePoi): (() -> Unit)? = {
        mMarkerManager.getMarker(poi.id)?.let { onMarkerSelect(it, poi, true) }
    }

    open fun bindcard(card: MapInfoCard, poi: MapGuidePoi, index: Int) {
        card.setup(poi, getTypeName(), getLeftClick(poi)).setOnClosedClick { dismiss() }
    }

    open fun getNormalZindex(poi: MapGuidePoi?): Float = if (poi?.isSpecial == true) 2f else 1f

    open fun getSelectedZindex(poi: MapGuidePoi?): Float = 6f

    fun onMarkerClick(marker: Marker) {
        (marker.tag as? MapGuidePoi)?.let { onMarkerSelect(marker, it, true) }
    }

    /**
     * Shows the point's marker as selected (the previous one goes back to normal), opens its card
     * and, when asked, moves the camera to it after the delay.
     */
    fun onMarkerSelect(marker: Marker, poi: MapGuidePoi?, move: Boolean, delay: Long = 0L) {
        mSelectedMarker?.takeIf { it !== marker }?.let {
            val old = it.tag as? MapGuidePoi
            it.setIcon(getNormalMarker(old))
            it.setZIndex(getNormalZindex(old))
        }
        mSelectedMarker = marker
        marker.setIcon(getSelectMarker(poi))
        marker.setZIndex(getSelectedZindex(poi))
        poi ?: return
        showInfoWindow(poi, marker)
        poi.loc?.takeIf { move }?.let { loc ->
            mHandler.postDelayed({
                val current = activity.mTencentMap.cameraPosition
                MapUtils.moveCameraTo(activity.mTencentMap, LatLng(loc.lat, loc.lng), true, current.zoom)
                mOwnCamera = CameraPosition(LatLng(loc.lat, loc.lng), current.zoom, current.tilt, current.bearing)
            }, delay)
        }
    }

    /** The card list shown for the point; by default just the point's own card. */
    open fun setupInfoView(poi: MapGuidePoi, marker: Marker?): MapInfoWindow? {
        return (mWindow?.contentView as? MapInfoWindow)?.apply {
            setup(mutableListOf(poi)) { card, guidePoi, index -> bindcard(card, guidePoi, index) }
        }
    }

    private fun showInfoWindow(poi: MapGuidePoi, marker: Marker) {
        val window = mWindow ?: PopupWindow(MapInfoWindow(activity), ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).also { mWindow = it }
        setupInfoView(poi, marker) ?: return
        mBottomSheetView?.changeState(BottomSheetView.stateHidden)
        if (!window.isShowing && !activity.isFinishing) {
            window.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
        }
    }

    /** Closes the card; the selected marker goes back to normal and the sheet comes back. */
    fun dismiss() {
        mWindow?.takeIf { it.isShowing }?.dismiss()
        mSelectedMarker?.let {
            val poi = it.tag as? MapGuidePoi
            it.setIcon(getNormalMarker(poi))
            it.setZIndex(getNormalZindex(poi))
        }
        mSelectedMarker = null
        mBottomSheetView?.changeState(BottomSheetView.stateCollapsed)
    }

    /** After the user moved the map, the points of the visible part are loaded. */
    open fun onCameraChangeFinished(position: CameraPosition?) {
        position ?: return
        if (mDataResp == null || !shouldReload() || sameCamera(position, mOwnCamera)) {
            return
        }
        mOwnCamera = position
        mViewportLoad = true
        val region = activity.mTencentMap.projection.visibleRegion
        requestDataImpl(region.farLeft.latitude, region.farLeft.longitude, region.nearRight.latitude, region.nearRight.longitude)
    }

    private fun sameCamera(a: CameraPosition, b: CameraPosition?): Boolean =
            b != null && a.target == b.target && a.zoom == b.zoom

    fun onLocationChanged(latLng: LatLng) {
        onLocationChangedImpl(latLng)
    }

    open fun onLocationChangedImpl(latLng: LatLng) {
    }

    /** Leaving the tab: its markers and card go. */
    fun hide() {
        dismiss()
        mMarkerManager.clearAll()
    }

    fun show() {
        mBottomSheetView?.changeState(BottomSheetView.stateCollapsed)
    }

    /** Loads the whole scenic area again. */
    fun reload() {
        mMarkerManager.clearAll()
        mOwnCamera = null
        requestData()
    }

    open fun onDestroy() {
        mCall?.cancel()
        mHandler.removeCallbacksAndMessages(null)
        mWindow?.dismiss()
    }
}
