/*
 * Presenter for a map fragment: it wires a TencentMap to location and camera callbacks, draws a
 * marker at the device position and animates a pulsing ring around it. Location fixes arrive in
 * onLocationChanged, which moves the marker through setLocation and restarts the ring through
 * startDraw. The ring loop runs on the view's WeakHandler, which is expected to hand
 * MSG_DRAW_CIRCLE messages back to handleMessage. init must come before the other calls; onResume,
 * onPause and onDestory register and release the location and sensor listeners in step with the
 * fragment lifecycle.
 */
package com.bralera.yyn.presenter

import android.graphics.Color
import android.os.Message
import android.view.View
import android.widget.TextView
import app.map.MapLocationSource
import app.map.MapUtils
import com.badoo.mobile.util.WeakHandler
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.Circle
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.bralera.yyn.R
import com.bralera.yyn.manager.AppSensorManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.model.Loc
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.mapguide.view.MapLocationMarkerView
import com.bralera.yyn.ui.view.TipsToast
import com.bralera.yyn.utils.CodeUtil
import debug.log.ErrorLogger
import kotlin.math.roundToInt

open class CommonMapFragmentPresenter : TencentLocationListener, TencentMap.OnCameraChangeListener {
    companion object {
        /**
         * Message id for the ring animation; startDraw and onPause remove pending copies by this
         * id.
         */
        const val MSG_DRAW_CIRCLE = 1 shl 12
        const val DEFAULT_ZOOM_LEVEL = 15f
    }

    protected var mView: CommonMapFragment? = null
    protected var mHandler: WeakHandler? = null
    protected var mTencentMap: TencentMap? = null
    protected var mLocationMarker: Marker? = null
    private var mCircle: Circle? = null
    /**
     * Last marker position. Both start at 0.0, so the first fix is measured against latitude 0,
     * longitude 0.
     */
    var mLat: Double = 0.0
    var mLng: Double = 0.0
    /**
     * Ring radius bounds, in screen pixels. drawCircle converts them to meters.
     */
    private val mMaxRadius = 30.0
    private val mDefaultRadius = 1.0
    private var mRadius = 0.0
    /**
     * Tracks the zoom of the last finished camera move, so changeLocation keeps the user's zoom
     * when none is given.
     */
    protected var mZoom = DEFAULT_ZOOM_LEVEL

    /**
     * When true, the location listener is released in onDestory instead of onPause.
     */
    private var mUnregisterLocationDelay = false
    /**
     * Set false by init when firstFocus is true, and never set back here; each new marker then
     * also moves the camera.
     */
    private var mFocused = true

    /**
     * mTencentMap是否显示在手机屏幕上，用于判断是否绘制定位动画
     * **/
    @Volatile
    var isShown = false

    /**
     * Must run before the other methods, because they all read the map, handler and view stored
     * here. Passing firstFocus = true makes the camera follow every marker move.
     */
    open fun init(view: CommonMapFragment, tencentMap: TencentMap, firstFocus: Boolean = false, delayUnregister: Boolean = false) {
        mView = view
        mHandler = view.mMapHandler
        this.mFocused = !firstFocus
        this.mUnregisterLocationDelay = delayUnregister
        this.mTencentMap = tencentMap
        mTencentMap?.run {
            MapUtils.enableMyLocation(this)
            setLocationSource(MapLocationSource())
            setOnCameraChangeListener(this@CommonMapFragmentPresenter)
        }
    }

    fun getCityName(latLng: LatLng) = mTencentMap?.getCityName(latLng)

    open fun onResume() {
        isShown = true
        LocationManager.INSTANCE.registerCustomLocationListener(this)
        AppSensorManager.INSTANCE.registerListener()
    }

    open fun onPause() {
        isShown = false
        // With delayed unregistering, location updates keep arriving while paused. The ring still
        // stops, because isShown is false.
        if (!mUnregisterLocationDelay) {
            ErrorLogger.log("###onPause unregisterLocation")
            LocationManager.INSTANCE.clearCustomLocationListener(this)
        }
        AppSensorManager.INSTANCE.unRegisterListener()
        mHandler?.removeMessages(MSG_DRAW_CIRCLE)
    }

    open fun onDestory() {
        if (mUnregisterLocationDelay) {
            ErrorLogger.log("###onDestory unregisterLocation")
            LocationManager.INSTANCE.clearCustomLocationListener(this)
        }
        mTencentMap?.run {
            if (isMyLocationEnabled) {
                isMyLocationEnabled = false
            }
        }
        // Clearing these turns later callbacks and helpers into no-ops instead of touching a
        // destroyed view.
        mHandler = null
        mTencentMap = null
        mView = null
    }

    /**
     * 移动地图的中心点
     */
    fun changeLocation(center: LatLng, animator: Boolean, zoomLevel: Float? = null) {
        mTencentMap?.run {
            MapUtils.moveCameraTo(this, center, animator, zoomLevel ?: mZoom)
        }
    }

    fun addMarker(latLng: LatLng, icon: BitmapDescriptor, zIndex: Float = 5f): Marker? {
        var marker: Marker? = null
        val markerOptions = MarkerOptions(latLng)
        markerOptions.zIndex(zIndex)
        mTencentMap?.run {
            marker = addMarker(markerOptions)
            marker?.setIcon(icon)
        }
        return marker
    }

    /**
     * Pins the marker to half the map width and height, so it stays at screen center while the map
     * pans under it.
     */
    fun addMarkerCenter(latLng: LatLng, icon: BitmapDescriptor, zIndex: Float = 5f): Marker? {
        var marker: Marker? = null
        val markerOptions = MarkerOptions(latLng)
        markerOptions.zIndex(zIndex)
        mTencentMap?.run {
            marker = addMarker(markerOptions)
            marker?.setIcon(icon)
            val width = mTencentMap!!.mapWidth / 2
            val height = mTencentMap!!.mapHeight / 2
            marker?.setFixingPoint(width, height)
            marker?.setFixingPointEnable(true)
        }
        return marker
    }

    fun getTencentMap() = mTencentMap

    /**
     * 定位结果回调
     */
    override fun onLocationChanged(tencentLocation: TencentLocation?, error: Int, reason: String?) {
        // Only a non-null location with ERROR_OK moves the marker and restarts the ring. The view is
        // told in every case.
        if (tencentLocation != null && error == TencentLocation.ERROR_OK) {
            setLocation(tencentLocation)
            startDraw()
        }
        mView?.onLocationChanged(tencentLocation, error, reason)
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {
        mView?.onCameraChange(cameraPosition)
    }

    /**
     * Stores the final zoom before notifying the view, so mZoom is current when the view reacts.
     */
    override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {
        cameraPosition?.run {
            mZoom = zoom
        }
        mView?.onCameraChangeFinished(cameraPosition)
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        mView?.onStatusUpdate(name, status, desc)
    }

    fun setLocation(tencentLocation: TencentLocation) {
        val lat = tencentLocation.latitude
        val lng = tencentLocation.longitude
        // Fixes whose distance from the stored position is 1 or less are ignored, so the marker is
        // not rebuilt on jitter. mLat and mLng are updated only when a marker is actually added.
        if (MapUtils.calculateDistance(mLat, mLng, lat, lng) > 1) {
            mLocationMarker?.remove()
            mView?.let {
                val latLng = LatLng(lat, lng)
                // A fresh marker view is rendered into a bitmap for each move, and the old marker
                // was removed just above.
                val iconView = MapLocationMarkerView(it.requireActivity())
                val descriptor = BitmapDescriptorFactory.fromView(iconView)
                mLocationMarker = addMarker(latLng, descriptor)?.apply {
                    mLat = lat
                    mLng = lng
                    if (!mFocused) {
                        changeLocation(LatLng(lat, lng), false)
                    }
                }
            }
        }
    }

    /**
     * 获取上次定位位置
     */
    fun getLastKnownLocation() {
        LocationManager.INSTANCE.latLng?.let {
            changeLocation(it, true, mZoom)
        }
    }

    fun gotoLoc(loc: Loc?) {
        loc?.let {
            if (MapUtils.isMapAppInstalled()) {
                val location = LocationManager.INSTANCE.tencentLocation
                // Navigation needs both an attached view and a known current position; otherwise
                // nothing happens.
                if (mView != null && location != null)
                    MapUtils.showNavigationDialog(mView!!.mActivity as BaseActivity,
                            location.latitude, location.longitude, CodeUtil.getStringResource(R.string.find_wc_current_location),
                            it.lat, it.lng, "")
            } else {
                TipsToast.show(R.string.carrental_uninstall_map_install)
            }
        }
    }

    private var mTipsShowed = false

    fun showTips(tipsTv: TextView, autoHide: Boolean = true, showOnce: Boolean = true) {
        // With showOnce, only the first call per presenter makes the view visible. A hide is still
        // scheduled on every call when autoHide is set.
        if (showOnce) {
            if (!mTipsShowed) {
                tipsTv.visibility = View.VISIBLE
                mTipsShowed = true
            }
        } else {
            tipsTv.visibility = View.VISIBLE
        }
        if (autoHide) {
            // Hides after 3000 ms. No hide is scheduled once mHandler has been cleared.
            mHandler?.postDelayed({
                tipsTv.visibility = View.GONE
            }, 3 * 1000L)
        }
    }

    fun showTips(tipsTv: TextView, tips: String, autoHide: Boolean = true, showOnce: Boolean = true) {
        tipsTv.text = tips
        showTips(tipsTv, autoHide, showOnce)
    }

    fun hideTips(tipsTv: TextView) {
        tipsTv.visibility = View.GONE
    }

    fun startDraw() {
        mHandler?.run {
            // Dropping queued frames first keeps one animation loop running, so repeated fixes do
            // not stack loops.
            removeMessages(MSG_DRAW_CIRCLE)
            val msg = Message.obtain()
            msg.what = MSG_DRAW_CIRCLE
            // Carries the start radius in the message, so handleMessage restarts from 1.0 instead
            // of continuing from mRadius.
            msg.obj = mDefaultRadius
            sendMessage(msg)
        }
    }

    fun handleMessage(obj: Any?) {
        // Returning without re-posting ends the loop while the map is hidden. startDraw restarts
        // it.
        if (!isShown) {
            return
        }
        // Follow-up messages carry no object, so each frame adds 0.5. Starting at 1.0, the radius
        // reaches 29.5; the frame after that computes 30.0 and wraps back to 1.0.
        val currentRadius = if (obj is Double) obj else mRadius + 0.5
        val nextRadius = if (currentRadius >= mMaxRadius) mDefaultRadius else currentRadius
        drawCircle(nextRadius)
        mRadius = nextRadius
        mHandler?.run {
            // Queues the next frame about 10 ms later, which keeps the loop going until isShown
            // turns false or the messages are removed.
            sendEmptyMessageDelayed(MSG_DRAW_CIRCLE, 10)
        }
    }

    private fun drawCircle(radius: Double) {
        mCircle?.remove()
        val rate = radius / mMaxRadius
        /** 根据半径计算透明度   */
        val alpha = (255 * (1 - rate)).roundToInt()
        var alphaStr = Integer.toHexString(alpha)
        // Alpha below 16 gives one hex digit, for example radius 29.5 gives 4. The padding keeps
        // the string at eight hex digits, as parseColor requires.
        if (alphaStr.length < 2) {
            alphaStr = "0$alphaStr"
        }
        val strokeColor = "#" + alphaStr + "ff715d"
        val color = Color.parseColor(strokeColor)
        // Converts the pixel radius to meters at the marker's latitude. Without a map, the radius
        // becomes 0.
        val metersPerPixel = mTencentMap?.projection?.metersPerPixel(mLat) ?: 0.0
        val realRadius = radius * metersPerPixel
        val circleOptions = CircleOptions()
                .center(LatLng(mLat, mLng))
                .radius(realRadius)
                .fillColor(color)
                .strokeColor(color)
                .zIndex(-1)
        mCircle = mTencentMap?.addCircle(circleOptions)
    }
}
