/*
 * Draws a pulsing circle around the user's location marker on a Tencent map and shows or hides tip
 * views. init supplies the context, WeakHandler and map, and setLocation stores coordinates and
 * places the marker. onResume sets isShown and starts a message loop: HandlerCallback forwards
 * each MSG_DRAW_CIRCLE message to handleMessage, which grows the radius, redraws and schedules the
 * next message 10 ms later. onPause clears isShown and drops queued draw messages, and onDestory
 * drops the held references.
 */
package com.bralera.yyn.presenter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import com.badoo.mobile.util.WeakHandler
import com.tencent.map.geolocation.TencentLocation
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.Circle
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.bralera.yyn.ui.mapguide.view.MapLocationMarkerView
import kotlin.math.roundToInt

class FindWcPresenter {
    private var mContext: Context? = null
    private var mHandler: WeakHandler? = null
    private var mTencentMap: TencentMap? = null
    /**
     * Checked by handleMessage on every tick, so clearing it ends the loop even if a message is
     * already queued.
     */
    @Volatile private var isShown: Boolean = false
    private val mMaxRadius = 30.0
    private val mDefaultRadius = 1.0
    /**
     * Radii are in screen pixels; drawCircle turns them into meters using the map's
     * meters-per-pixel at mLat.
     */
    private var mRadius: Double = 0.0

    private var mLocationMarker: Marker? = null
    private var mCircle: Circle? = null

    private var mLat: Double = 0.0
    private var mLng: Double = 0.0

    private var mTipsShowed = false

    companion object {
        // Message code that drives the expanding circle animation
        private const val MSG_DRAW_CIRCLE = 4096
    }

    fun init(context: Context, handler: WeakHandler, tencentMap: TencentMap) {
        mContext = context
        mHandler = handler
        mTencentMap = tencentMap
    }

    /**
     * After this, every member that uses these fields reaches them through safe calls and does
     * nothing.
     */
    fun onDestory() {
        mHandler = null
        mTencentMap = null
        mContext = null
    }

    fun onPause() {
        isShown = false
        mHandler?.removeMessages(MSG_DRAW_CIRCLE)
    }

    fun onResume() {
        isShown = true
        startDraw()
    }

    /**
     * Clears any queued draw message first so only one loop runs, then sends a message whose
     * Double payload restarts the radius at mDefaultRadius.
     */
    fun startDraw() {
        mHandler?.run {
            removeMessages(MSG_DRAW_CIRCLE)
            val msg = Message.obtain()
            msg.what = MSG_DRAW_CIRCLE
            msg.obj = mDefaultRadius
            sendMessage(msg)
        }
    }

    fun setLocation(tencentLocation: TencentLocation) {
        mLat = tencentLocation.latitude
        mLng = tencentLocation.longitude
        addMarker()
    }

    private fun drawCircle(radius: Double) {
        mCircle?.remove()
        // The circle fades out as it grows towards the maximum radius
        val alpha: Int = ((1 - (radius / mMaxRadius)) * 255.0).roundToInt()
        var alphaStr = Integer.toHexString(alpha)
        // Values below 16 give a single hex digit, so a zero is prepended to keep the #AARRGGBB
        // form that parseColor expects.
        if (alphaStr.length < 2) {
            alphaStr = "0${alphaStr}"
        }
        val fillColor = Color.parseColor("#${alphaStr}ff715d")
        // With no map this is 0.0 and addCircle is skipped, leaving mCircle null.
        val metersPerPixel = mTencentMap?.projection?.metersPerPixel(mLat) ?: 0.0
        mCircle = mTencentMap?.addCircle(CircleOptions()
                .center(LatLng(mLat, mLng))
                .radius(radius * metersPerPixel)
                .fillColor(fillColor)
                .strokeColor(fillColor)
                .zIndex(-1))
    }

    /**
     * A Double payload resets the radius and an empty message steps it by 0.5, so it runs 1.0, 1.5
     * … 29.5, then reaching 30 resets it to 1.0.
     */
    fun handleMessage(obj: Any?) {
        if (isShown) {
            if (obj is Double) {
                mRadius = obj
            } else {
                mRadius += 0.5
            }
            if(mRadius >= mMaxRadius){
                mRadius = mDefaultRadius
            }
            drawCircle(mRadius)
            mHandler?.sendEmptyMessageDelayed(MSG_DRAW_CIRCLE, 10)
        }
    }

    /**
     * Removes the previous marker first, so repeated setLocation calls keep one location marker
     * drawn above the circle.
     */
    fun addMarker() {
        mLocationMarker?.remove()
        val markerOptions = MarkerOptions(LatLng(mLat, mLng))
                .apply {
                    zIndex(5F)
                }
        val marker = mTencentMap?.addMarker(markerOptions)
        mContext?.run {
            marker?.setIcon(BitmapDescriptorFactory.fromView(MapLocationMarkerView(this)))
            mLocationMarker = marker
        }
    }

    /**
     * Returns true for every message, marking it handled, but forwards only MSG_DRAW_CIRCLE.
     */
    class HandlerCallback(private val presenter: FindWcPresenter) : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            if (msg != null) {
                if (msg.what == MSG_DRAW_CIRCLE) {
                    presenter.handleMessage(msg.obj)
                }
            }
            return true
        }
    }

    /**
     * With showOnce only the first call makes the view visible. autoHide hides it after 3000 ms,
     * and onPause does not cancel this because it removes only MSG_DRAW_CIRCLE.
     */
    fun showTips(tipsTv: TextView, autoHide: Boolean, showOnce: Boolean) {
        if (showOnce) {
            if (!mTipsShowed) {
                tipsTv.visibility = View.VISIBLE
                mTipsShowed = true
            }
        } else {
            tipsTv.visibility = View.VISIBLE
        }
        if (autoHide) {
            mHandler?.postDelayed({
                tipsTv.visibility = View.GONE
            }, 3000)
        }
    }

    fun hideTips(tipsTv: TextView) {
        tipsTv.visibility = View.GONE
    }
}
