/*
 * Presenter for the route tab of the map guide: when a scenic route is selected it draws the
 * route's road points as a line and lays numbered markers on its points of interest, then zooms to
 * fit them. It registers with the shared audio player on creation and swaps marker icons as audio
 * starts and ends. Marker taps highlight the marker and open an info window with play and
 * navigation actions. It tracks the playing marker and the selected marker so their icons can be
 * restored later, and onDestroy must run to detach it from the player.
 */
package com.bralera.yyn.ui.mapguide.presenter

import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.bralera.yyn.R
import com.bralera.yyn.adapter.MapGuideLineAdapter
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.audio.AudioPlayerUiListener
import app.listener.ScenicLineListener
import com.bralera.yyn.manager.AnalyticsManager
import app.map.MapUtils
import com.bralera.yyn.model.Audio
import com.bralera.yyn.network.model.MapScenicLineResp
import com.bralera.yyn.ui.MapDetailActivity
import com.bralera.yyn.ui.mapguide.MapGuideActivity
import com.bralera.yyn.ui.mapguide.view.MapInfoWindow
import com.bralera.yyn.ui.mapguide.view.MapLineMarkerView
import com.bralera.yyn.ui.view.TipsToast
import retrofit2.Call
import java.util.ArrayList
import java.util.Properties

/**
 * 导览图——路线Presenter
 *
 */
class MapScenicLinePresenter(activity: MapGuideActivity) : MapPresenter2(activity),
    ScenicLineListener, AudioPlayerUiListener {
    /**
     * Pending route request; onDestroy cancels it unless it is already cancelled.
     */
    private var mCall: Call<MapScenicLineResp>? = null
    /**
     * Source of the route list for the adapter; when it or its data is null the adapter gets a
     * null list.
     */
    private var mDataResp: MapScenicLineResp? = null
    /**
     * Set by playAudio, or by onScenicLineSelected when a point of interest is the current audio;
     * onPlayerEnd clears it.
     */
    private var mPlayingMarker: Marker? = null//当前播放Marker

    /**
     * Registration with the singleton player; onDestroy removes it so the player stops calling
     * this presenter.
     */
    init {
        AudioPlayerManager.getInstance().addListener(this)
    }

    override fun getItemCount(): Int {
        return 0
    }

    override fun reload() {
        // Overlays are cleared before the request so old markers and lines don't stay while new
        // data loads.
        clearOverlays()
        requestData()
    }

    override fun getMarkerLatLng(marker: Marker?): LatLng {
        if (marker != null && marker.tag is Audio) {
            val audio = marker.tag as Audio
            val loc = audio.loc
            return toLatLng(loc)
        }
        // Markers whose tag is not an Audio fall back to (0, 0).
        return LatLng(0.0, 0.0)
    }

    override fun noLineSelect() {
        mapController().removeAllMarker()
    }

    override fun onCameraChange(position: CameraPosition?) {}

    override fun onDestroy() {
        // Cancels the request in flight, then detaches from the player and drops this activity's
        // control view.
        super.onDestroy()
        if (mCall != null && !mCall!!.isCanceled) {
            mCall?.cancel()
        }
        AudioPlayerManager.getInstance().removeListener(this)
        AudioPlayerManager.getInstance().removeControlView(activity)
    }

    override fun requestData() {
        super.requestData()
    }

    override fun getTabIndex(): Int {
        return 0
    }

    fun getBitmapDescriptor(index: Int, normal: Boolean): BitmapDescriptor {
        // A new marker view is built and rendered to a bitmap on every call; index 3 with normal
        // true gives a marker labelled 3.
        val bubbleView = MapLineMarkerView(activity)
        bubbleView.setSerialNumber(index, normal)
        return BitmapDescriptorFactory.fromView(bubbleView)
    }


    /**
     * Returns true for every marker, including ones without an Audio tag, so the click is always
     * consumed.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker != null && marker.tag is Audio) {
            // Returns the previously selected marker to its plain icon and zIndex 0 before the new
            // one is highlighted.
            if (selectedMarker() != null) {//复原普通Marker
                selectedMarker()!!.setIcon(getSelectMarkerIcon(selectedMarker()?.tag as Audio))
                selectedMarker()?.zIndex = 0f
            }
            val audio = marker.tag as Audio
            moveToMarker(getMarkerLatLng(marker), infoOffset())
            val inforWindow: MapInfoWindow = showInfoWindow(audio.name, "", audio.pic, View.OnClickListener {//播放
                playAudio(audio, marker)
            }, View.OnClickListener {
                val properties = Properties()
                properties["type"] = getTypeName()
                AnalyticsManager.trackEventWithProperties("yyn_guide_detail_callout_navigation", properties)
                // Navigation opens only when the user is inside the scenic area; otherwise a toast
                // explains why.
                if (isInScenic) {
                    MapDetailActivity.startIntent(
                        activity,
                        audio.name,
                        audio.addr,
                        audio.loc.lat,
                        audio.loc.lng,
                        1
                    )
                } else {
                    TipsToast.show(R.string.map_guide_location_not_in_scenic)
                }
            }, "", false)
            // Tapping the image plays only audio points, while the first callback of the info
            // window plays the audio without checking.
            inforWindow.imageView.setOnClickListener {
                if (audio.isAudio) {
                    playAudio(audio, marker)
                }
            }
            marker.setIcon(getNormalMarkerIcon(audio))
            // zIndex 6 keeps the highlighted marker above the numbered markers placed at 0.
            marker.zIndex = 6f
            // The detail line is shown, with the explain text, only for points that have audio.
            if (!audio.isAudio) {
                inforWindow.setShowDetail(false)
            } else {
                inforWindow.setShowDetail(true)
                inforWindow.setDetailText(R.string.audio_info_window_explain)
            }

            val popupWindow: PopupWindow? = popupWindow
            // Runs when the popup closes. By then selectMarker(marker) has run, so it restores the
            // marker and leaves it at zIndex 1.
            popupWindow?.setOnDismissListener {
                //复原普通Marker
                selectedMarker()?.setIcon(getSelectMarkerIcon(selectedMarker()?.tag as Audio))
                selectedMarker()?.zIndex = 1f
            }
            setInfoWindowShown(true)
            // The marker is recorded as selected last, so the next click and the dismiss listener
            // restore this marker.
            selectMarker(marker)
        }
        return true
    }

    //普通Marker的icon
    private fun getSelectMarkerIcon(audio: Audio): BitmapDescriptor {
        val descriptor: BitmapDescriptor
        // The audio the player reports as current always gets the big play icon; other audio gets
        // its numbered bubble in the normal style.
        descriptor = if (AudioPlayerManager.getInstance().isCurrentAudio(audio)) {//播放中的Icon
            BitmapDescriptorFactory.fromResource(R.drawable.guide_map_audio_play_big)
        } else {
            getBitmapDescriptor(audio.index, true)
        }
        return descriptor
    }

    //选择Marker的icon
    private fun getNormalMarkerIcon(audio: Audio): BitmapDescriptor {
        val descriptor: BitmapDescriptor
        // Same choice as getSelectMarkerIcon, but the numbered bubble is drawn with normal set to
        // false.
        descriptor = if (AudioPlayerManager.getInstance().isCurrentAudio(audio)) {//播放中的Icon
            BitmapDescriptorFactory.fromResource(R.drawable.guide_map_audio_play_big)
        } else {
            getBitmapDescriptor(audio.index, false)
        }
        return descriptor
    }

    fun playAudio(data: Audio, marker: Marker) {
        AnalyticsManager.trackEvent("yyn_guide_detail_callout_ticket")
        // Returns the marker that was playing to its numbered icon before the new audio starts.
        onPlayerEnd()
        val audioPlayerManager = AudioPlayerManager.getInstance()
        audioPlayerManager.isSuppressed = false

        var audioPlayerControlView = AudioPlayerManager.getInstance().getControlView(activity)
        // Resets the control view to not playing and clears its tag before the new audio is handed
        // to the player.
        if (audioPlayerControlView != null) {
            audioPlayerControlView.onPlayingChanged(false)
            audioPlayerControlView.setSpecailTag(null)
        }
        AudioPlayerManager.getInstance().playAudio(activity, data)
        activity.getMiniView().hide()
        mPlayingMarker = marker
        // Gets the play icon only if the player already reports data as current at this point;
        // otherwise it gets the numbered bubble in highlight style.
        marker.setIcon(getNormalMarkerIcon(data)) //切换其它Icon
        marker.zIndex = 6f
    }

    override fun onUpdatePlayerUI(audio: Audio?) {

    }

    override fun onPlayerEnd() {
        // Only the icon is restored, using the index that onScenicLineSelected stored on the
        // Audio; the marker's zIndex is left as it is.
        if (mPlayingMarker != null) {//复原普通Marker
            val audio = mPlayingMarker?.tag as Audio
            mPlayingMarker!!.setIcon(getBitmapDescriptor(audio.index, true))
        }
        mPlayingMarker = null
    }

    override fun getItemId(marker: Marker?): String {
        if (marker != null && marker.tag is Audio) {
            val audio = marker.tag as Audio
            return audio.id
        }
        // Markers without an Audio tag get an empty id.
        return ""
    }



    override fun onScenicLineSelected(line: MapScenicLineResp.ScenicLine?) {
        // A null route is ignored and the current markers stay on the map.
        if (line == null) {
            return
        }
        mapController().removeAllMarker()

        val path = ArrayList<LatLng>()
        // Road points are copied in order, so the drawn line follows the order of road_point.
        for (point in line.road_point) {
            path.add(LatLng(point.lat, point.lng))
        }
        mapController().drawLine(path)

        val builder = LatLngBounds.builder()
        for ((index, audio) in line.pois.withIndex()) {
            val position = LatLng(audio.loc.lat, audio.loc.lng)
            builder.include(position)
            // The 1-based number is stored on the Audio itself; the third point (index 2) gets 3,
            // and the icon helpers and onPlayerEnd read it later.
            audio.index = index + 1 //记录index
            // The point being played gets the big play icon at zIndex 6 and becomes the playing
            // marker, so onPlayerEnd can restore it.
            if (AudioPlayerManager.getInstance().isCurrentAudio(audio)) {//播放中的Icons
                mPlayingMarker = mapController().addMarker(
                    position, 6f,
                    R.drawable.guide_map_audio_play_big, audio
                )
            } else {
                mapController().addMarker(
                    position, 0f,
                    getBitmapDescriptor(index + 1, true), audio
                )
            }
        }
        // Zooming is skipped for a route with no points, so no bounds are built from zero
        // positions.
        if (line.pois.isNotEmpty()) {
            val bounds = builder.build()
            MapUtils.zoomToBounds(activity.mTencentMap, bounds, false)
        }
    }

    override fun getAdapter(cityMode: Boolean, tabIndex: Int): RecyclerView.Adapter<*> {
        // The adapter is created once; later calls only replace its data, and the cityMode and
        // tabIndex arguments are not used.
        val currentAdapter = currentAdapter()
        if (currentAdapter == null) {
            setAdapter(MapGuideLineAdapter(if (mDataResp?.data != null) mDataResp!!.data!!.list else null, this))
        } else {
            (currentAdapter as MapGuideLineAdapter).setData(if (mDataResp?.data != null) mDataResp!!.data!!.list else null)
        }
        return currentAdapter()!!
    }

    override fun getTypeName(): String {
        // Sent as the type property of the navigation analytics event in onMarkerClick.
        return "scenic_routes"
    }

    override fun setupPopupWindow(marker: Marker?) {}
}
