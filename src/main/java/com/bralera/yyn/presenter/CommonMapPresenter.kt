/*
 * Drives a Tencent map screen: it hands location and camera callbacks on to the owning activity,
 * places a marker at the user's position, and animates a ring around it that grows and fades.
 * startDraw posts message 4096 to the activity's handler with the default radius as its object,
 * and each handleMessage call draws one circle frame and posts 4096 again after 10 ms. init must
 * run first, because it supplies the map, handler and activity. onResume and onPause gate the
 * animation and the location listener, and onDestroy drops all three references.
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
import com.bralera.yyn.manager.AppSensorManager
import com.bralera.yyn.manager.LocationManager
import com.bralera.yyn.ui.mapguide.view.MapLocationMarkerView
import debug.log.ErrorLogger
import kotlin.math.roundToInt

/**
 *  CommonMapActivity presenter
 */
open class CommonMapPresenter : TencentLocationListener, TencentMap.OnCameraChangeListener {

    private var handler: WeakHandler? = null
    private var tencentMap: TencentMap? = null
    private var lat = 0.0
    private var lng = 0.0
    /**
     * Current ring radius in screen pixels. It runs from defaultRadius up to just below maxRadius.
     */
    private var radius = 0.0
    private var circle: Circle? = null
    /**
     * Makes first-show tips appear only once for the life of this presenter.
     */
    private var tipsShown = false
    private var activity: CommonMapActivity? = null
    private var locationMarker: Marker? = null
    @Volatile
    private var isResumed = false
    /**
     * Chooses where the location listener is cleared: in onPause when false, in onDestroy when
     * true.
     */
    private var delayUnregister = false
    /**
     * Radius at which the fill alpha reaches zero and the ring restarts at defaultRadius.
     */
    private val maxRadius = 30.0
    private val defaultRadius = 1.0
    /**
     * Last zoom reported by onCameraChangeFinished. changeLocation uses it when no zoom is passed.
     */
    private var zoom = 15f
    /**
     * Only when this is false does setLocation move the camera, without animation, to each new
     * marker position.
     */
    private var animateCamera = true

    open fun onPause() {
        isResumed = false
        if (!delayUnregister) {
            ErrorLogger.log("###onPause unregisterLocation")
            LocationManager.INSTANCE.clearCustomLocationListener(this)
        }
        AppSensorManager.INSTANCE.unRegisterListener()
        // Drops the pending frame. onResume does not restart the ring; the next successful fix
        // calls startDraw.
        handler?.removeMessages(4096)
    }

    open fun onResume() {
        isResumed = true
        LocationManager.INSTANCE.registerCustomLocationListener(this)
        AppSensorManager.INSTANCE.registerListener()
    }

    /**
     * Removes any queued frame first so only one chain runs. The Double object makes handleMessage
     * restart at defaultRadius.
     */
    fun startDraw() {
        handler?.let {
            it.removeMessages(4096)
            val msg = Message.obtain()
            msg.what = 4096
            msg.obj = defaultRadius
            it.sendMessage(msg)
        }
    }

    override fun onCameraChange(position: CameraPosition?) {
        activity?.onCameraChange(position)
    }

    override fun onCameraChangeFinished(position: CameraPosition?) {
        position?.let { zoom = position.zoom }
        activity?.onCameraChangeFinished(position)
    }

    override fun onLocationChanged(location: TencentLocation?, error: Int, result: String?) {
        location?.let {
            // Only successful fixes move the marker and restart the ring. The activity still
            // receives every callback, including errors and a null location.
            if (error == TencentLocation.ERROR_OK) {
                setLocation(it)
                startDraw()
            }
        }
        activity?.onLocationChanged(location, error, result)
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        activity?.onStatusUpdate(name, status, desc)
    }

    open fun init(view: CommonMapActivity, tencentMap: TencentMap, isComposite:Boolean = false, delayUnregister:Boolean = false) {
        this.activity = view
        handler = view.mMapHandler
        // A composite screen sets animateCamera to false, so the camera follows each new marker.
        animateCamera = !isComposite
        this.delayUnregister = delayUnregister
        this.tencentMap = tencentMap
        this.tencentMap?.let {
            MapUtils.enableMyLocation(it)
            it.setLocationSource(MapLocationSource())
            it.setOnCameraChangeListener(this)
        }
    }

    open fun onDestroy() {
        if (delayUnregister) {
            ErrorLogger.log("###onDestory unregisterLocation")
            LocationManager.INSTANCE.clearCustomLocationListener(this)
        }
        if (tencentMap?.isMyLocationEnabled == true) {
            tencentMap?.isMyLocationEnabled = false
        }
        handler = null
        tencentMap = null
        activity = null
    }

    fun changeLocation(center: LatLng, animate:Boolean, zoom: Float? = null) {
        tencentMap?.let { MapUtils.moveCameraTo(it, center, animate, zoom ?: this.zoom) }
    }


    private fun drawCircle(radius: Double) {
        // Keeps a single circle on the map by removing the previous frame's circle.
        if (null != circle) {
            circle!!.remove()
        }
        // 动画过程中 透明度不断改变 直到透明度变为0
        var alpha = 255 * (1.0 - radius / maxRadius)
        var alphaS = Integer.toHexString(alpha.roundToInt())
        // Pads to two hex digits. Radius 29.5 gives alpha 4, so "4" becomes "04".
        alphaS = if (alphaS.length < 2) "0$alphaS" else alphaS
        // 对应的圆形的填充颜色
        val colorString = "#${alphaS}ff715d"
        val color = Color.parseColor(colorString)
        // 实际距离
        val pixel = tencentMap?.projection?.metersPerPixel(lat) ?: 0.0
        val pemitor = radius * pixel
        circle = tencentMap?.addCircle(CircleOptions()
                .center(LatLng(lat, lng))
                .radius(pemitor)
                .fillColor(color)
                .strokeColor(color)
                .zIndex(-1))
    }

    fun handleMessage(msg: Any?) {
        // Returning without posting again stops the loop until startDraw is called.
        if (!isResumed) {
            return
        }
        // Each frame grows the ring by 0.5 px: 1, 1.5, … 29.5. The next value, 30, wraps back to
        // 1, so one cycle takes 58 frames.
        var r: Double = radius + 0.5
        if (msg is Double) {
            r = msg
        }
        if (r >= maxRadius) {
            r = defaultRadius
        }
        drawCircle(r)
        radius = r
        handler?.sendEmptyMessageDelayed(4096, 10L)
    }

    fun setLocation(tencentLocation: TencentLocation) {
        val lat = tencentLocation.latitude
        val lng = tencentLocation.longitude
        val distance = MapUtils.calculateDistance(this.lat, this.lng, lat, lng)
        // Moves of 1 or less are ignored. The first fix is compared against the starting 0,0
        // position.
        if (distance > 1) {
            locationMarker?.remove()
            activity?.let {
                val latLng = LatLng(lat, lng)
                val bitmap = BitmapDescriptorFactory.fromView(MapLocationMarkerView(it))
                locationMarker = addMarker(latLng, bitmap)
                // The stored position changes only when a marker was added, so a failed add is
                // retried on the next fix.
                if (locationMarker != null) {
                    this.lat = lat
                    this.lng = lng
                    if (!animateCamera) changeLocation(LatLng(lat, lng), false)
                }
            }
        }
    }

    fun showTips(tipsTv: TextView, autoHide: Boolean = true, firstShow: Boolean = true) {
        // With firstShow, the view is made visible only on the first call. Otherwise it is shown
        // every time.
        if (firstShow) {
            if (!tipsShown) {
                tipsTv.visibility = View.VISIBLE
                tipsShown = true
            }
        } else {
            tipsTv.visibility = View.VISIBLE
        }
        if (autoHide) {
            // The hide is posted even when firstShow skipped showing the view.
            handler?.postDelayed({ tipsTv.visibility = View.GONE }, 3000)
        }
    }

    fun showTips(tipsTv: TextView, tips: String, autoHide: Boolean = true, firstShow: Boolean = true) {
        tipsTv.text = tips
        showTips(tipsTv, autoHide, firstShow)
    }

    fun hideTips(tipsTv: TextView) {
        tipsTv.visibility = View.GONE
    }


    /**
     * 添加Marker到地图上
     * zIndex可定制，默认zIndex为5
     *
     * @param latLng 位置
     * @param icon   位置icon
     * @return Marker
     */
    fun addMarker(latLng: LatLng, icon: BitmapDescriptor, zIndex: Float = 5f): Marker? {
        // Returns null when there is no map or the map returns no marker. The icon is set after
        // the marker is added.
        val markerOptions = MarkerOptions(latLng)
        markerOptions.zIndex(zIndex)
        tencentMap?.let {
            val marker = it.addMarker(markerOptions)
            if (null != marker) {
                marker.setIcon(icon)
                return marker
            }
        }
        return null
    }

    companion object {
    }
}
