/*
 * Presenter for the map's scenic-list mode, whose markers carry Audio tags: it picks each marker's
 * icon and z-order from the entry's audio, special and currently-playing state, and opens an info
 * window with play and navigation actions on click. It registers as an audio player listener on
 * construction so onPlayerEnd can reset the icon of the marker remembered by doPlay. requestData
 * starts the area request and a separate nearby-count request. onDestroy cancels any pending list
 * call, unregisters the listener and removes the control view.
 */
package com.bralera.yyn.ui.mapguide.presenter

import android.view.View
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerUiListener
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.config.AppConfigStore
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.model.Audio
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.NetCallback
import com.bralera.yyn.network.model.MapScenicListResp
import com.bralera.yyn.network.model.NearbyScenicList
import com.bralera.yyn.ui.MapDetailActivity
import com.bralera.yyn.ui.mapguide.MapGuideActivity
import com.bralera.yyn.ui.view.TipsToast
import java.util.Properties
import retrofit2.Call
import retrofit2.Response

/**
 * 周边 景点列表界面
 */
class MapScenicPresenter(activity: MapGuideActivity) : MapPresenter2(activity), AudioPlayerUiListener {
    /**
     * Pending list request; onDestroy cancels it only when it is non-null and not already
     * cancelled.
     */
    private var mCall: Call<MapScenicListResp>? = null
    /**
     * Marker whose icon currently shows playback; doPlay sets it and onPlayerEnd resets its icon
     * and clears it.
     */
    private var mPlayingMarker: Marker? = null
    /**
     * Size of the list from the last successful nearby response, kept unchanged when a request
     * fails.
     */
    private var mNearbyCount = 0

    init {
        // Paired with removeListener in onDestroy; without this registration onPlayerEnd would
        // never reset the playing marker.
        AudioPlayerManager.getInstance().addListener(this)
    }

    override fun getTypeName(): String {
        return "scenic_list"
    }

    /**
     * Audio markers sit above plain ones (z 1 versus 0); selected and playing markers are raised
     * to 6 elsewhere.
     */
    private fun getAudioZIndex(data: Audio?): Float {
        return if (data != null && data.isAudio) 1f else 0f
    }

    override fun getNormalMarkerRes(): Int {
        return R.drawable.guide_map_scenic_small
    }

    override fun getSelectMarkerRes(): Int {
        return R.drawable.guide_map_scenic_big
    }

    /**
     * Unselected icon: a current audio gets the big play icon even when not selected; a
     * non-playing special audio gets the special small icon; null or non-audio data gets the
     * normal scenic icon.
     */
    fun getAudioMarkerIndex(data: Audio?): Int {
        return if (data != null && data.isAudio) {
            if (AudioPlayerManager.getInstance().isCurrentAudio(data)) {
                R.drawable.guide_map_audio_play_big
            } else {
                if (data.isIs_special) R.drawable.guide_map_audio_special_small else R.drawable.guide_map_audio_small
            }
        } else {
            normalMarkerRes
        }
    }

    /**
     * Selected counterpart of getAudioMarkerIndex; the playing icon is the same in both, only the
     * idle audio icons differ in size.
     */
    fun getAudioSelectMarkerRes(data: Audio): Int {
        return if (data.isAudio) {
            if (AudioPlayerManager.getInstance().isCurrentAudio(data)) {
                R.drawable.guide_map_audio_play_big
            } else {
                if (data.isIs_special) R.drawable.guide_map_audio_special_big else R.drawable.guide_map_audio_big
            }
        } else {
            selectMarkerRes
        }
    }

    /**
     * Markers without an Audio tag fall back to (0, 0), so moving the camera to them would target
     * that point.
     */
    override fun getMarkerLatLng(marker: Marker?): LatLng {
        if (marker != null && marker.tag is Audio) {
            val bean = marker.tag as Audio
            val loc = bean.loc
            return toLatLng(loc)
        }
        return LatLng(0.0, 0.0)
    }

    /**
     * Left empty; this mode builds its window in onMarkerClick through showInfoWindow.
     */
    override fun setupPopupWindow(marker: Marker?) {}

    override fun onPlayerEnd() {
        // The special flag comes from the control view's tag, not from the marker's own Audio;
        // with no control view or tag the plain small audio icon is used.
        val controlView = AudioPlayerManager.getInstance().getControlView(activity)
        val audio = controlView?.speicialTagViewTag
        mPlayingMarker?.let { marker ->
            if (audio != null && audio.isIs_special) {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.guide_map_audio_special_small))
            } else {
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.guide_map_audio_small))
            }
        }
        // Cleared even when no marker was playing, so repeated calls change no icons.
        mPlayingMarker = null
    }

    override fun onUpdatePlayerUI(audio: Audio?) {

    }

    override fun reload() {
        clearMarkers()
        requestData()
    }

    override fun onDestroy() {
        super.onDestroy()
        val call = mCall
        if (call != null && !call.isCanceled) {
            call.cancel()
        }
        AudioPlayerManager.getInstance().removeListener(this)
        AudioPlayerManager.getInstance().removeControlView(activity)
    }

    override fun requestData() {
        // Both requests are started together; the area request gets null bounds here.
        requestDataImpl(null, null, null, null)
        requestNearby()
    }

    override fun nearbyCount(): Int {
        return mNearbyCount
    }

    /**
     * Counts the scenic areas near the current one; the guide shows them in its nearby bar.
     */
    private fun requestNearby() {
        ApiServices.getMiscApi().getNearbyScenicList(null, activity.mScenicId).enqueue(object : NetCallback<NearbyScenicList>() {
            override fun onSuccessCallback(call: Call<NearbyScenicList>, response: Response<NearbyScenicList>) {
                // A missing body, data or list counts as zero.
                mNearbyCount = response.body()?.data?.list?.size ?: 0
                sendToGuide(1)
            }

            // Failure and no-network paths leave mNearbyCount as it was and only notify the guide
            // with their own codes.
            override fun onFailureCallback(call: Call<NearbyScenicList>, response: Response<NearbyScenicList>?) {
                sendToGuide(2)
            }

            override fun onHandledNoNetWorkCallback(call: Call<NearbyScenicList>, t: Throwable) {
                sendToGuide(5)
            }
        })
    }

    private fun requestDataImpl(ulLat: Double?, ulLng: Double?, lrLat: Double?, lrLng: Double?) {

    }

    /**
     * Always returns true, so the click is consumed even for markers without an Audio tag, which
     * are otherwise ignored.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker != null && marker.tag is Audio) {
            selecting = true
            // The previously selected marker is restored to its unselected icon and z-order before
            // the new one is highlighted.
            if (selectedMarker != null) {
                val selectedMarker = selectedMarker
                val audio = selectedMarker?.tag as Audio
                this.selectedMarker?.setIcon(BitmapDescriptorFactory.fromResource(getAudioMarkerIndex(audio)))
                this.selectedMarker?.setZIndex(getAudioZIndex(audio))
            }
            val data = marker.tag as Audio
            moveCamera(getMarkerLatLng(marker), zoomLevel)
            // The first listener plays the audio; the second logs the navigation event and opens
            // the detail screen only when isInScenic, otherwise it shows a toast.
            val window = showInfoWindow(data.name, "", data.pic, View.OnClickListener { doPlay(data, marker) }, View.OnClickListener {
                val properties = Properties()
                properties["type"] = typeName
                AnalyticsManager.trackEvent("yyn_guide_detail_callout_navigation", properties)
                if (isInScenic) {
                    MapDetailActivity.startIntent(activity, data.name, data.addr, data.loc.lat, data.loc.lng, 1)
                } else {
                    TipsToast.show(R.string.map_guide_location_not_in_scenic)
                }
            }, "", data.isIs_special)
            window.imageView.setOnClickListener {
                if (data.isAudio) {
                    doPlay(data, marker)
                }
            }
            marker.setIcon(BitmapDescriptorFactory.fromResource(getAudioSelectMarkerRes(data)))
            marker.setZIndex(6f)
            // The detail row with the explanation text is shown only for audio entries.
            if (!data.isAudio) {
                window.setShowDetail(false)
            } else {
                window.setShowDetail(true)
                window.setDetailText(R.string.audio_info_window_explain)
            }
            // On dismiss the selected marker returns to its unselected look, selectedId is cleared
            // and the list is refreshed, ending the selecting state set above.
            popupWindow?.setOnDismissListener {
                val selectedMarker = selectedMarker
                val audio = selectedMarker?.tag as Audio
                this.selectedMarker?.setIcon(BitmapDescriptorFactory.fromResource(getAudioMarkerIndex(audio)))
                this.selectedMarker?.setZIndex(getAudioZIndex(audio))
                selectedId = null
                adapter?.notifyDataSetChanged()
                selecting = false
            }
            // selectedId is set after selectMarker so the adapter refresh highlights the clicked
            // entry.
            selectMarker(marker)
            selectedId = data.id
            adapter?.notifyDataSetChanged()
        }
        return true
    }

    /**
     * Order matters: dismissing the popup runs its dismiss listener, onPlayerEnd resets the old
     * playing marker, and only then is the new marker recorded and given its selected icon at z 6.
     */
    fun doPlay(data: Audio, marker: Marker) {
        val popupWindow = popupWindow
        popupWindow?.dismiss()
        AnalyticsManager.reportEvent("yyn_guide_detail_callout_audio")
        onPlayerEnd()
        val controlView = AudioPlayerManager.getInstance().getControlView(activity)
        // A valid special entry tags the control view with this audio and suppresses the manager
        // before playback; any other entry clears the tag, which onPlayerEnd later reads.
        if (data.isIs_special && data.valideSpecial()) {
            controlView?.onPlayingChanged(true)
            controlView?.setSpecailTag(data)
            AudioPlayerManager.getInstance().setSuppressed(true)
            AppConfigStore.setAudioPlayMode(2)
        } else {
            controlView?.onPlayingChanged(false)
            controlView?.setSpecailTag(null)
        }
        AudioPlayerManager.getInstance().playAudio(activity, data)
        activity.getMiniView().hide()
        mPlayingMarker = marker
        marker.setIcon(BitmapDescriptorFactory.fromResource(getAudioSelectMarkerRes(data)))
        marker.setZIndex(6f)
    }

    /**
     * Returns the Audio id, or an empty string for markers without an Audio tag.
     */
    override fun getItemId(marker: Marker?): String {
        if (marker != null && marker.tag is Audio) {
            val bean = marker.tag as Audio
            return bean.id
        }
        return ""
    }

    override fun onCameraChange(cameraPosition: CameraPosition?) {
        // The visible corners are passed as upper-left and lower-right coordinates; the !!
        // requires both corners to be non-null whenever shouldRequestData is true.
        if (shouldRequestData) {
            val gg1 = upperLeft
            val gg2 = lowerRight
            requestDataImpl(gg1!!.latitude, gg1.longitude, gg2!!.latitude, gg2.longitude)
        }
        super.onCameraChange(cameraPosition)
    }

    override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {

    }
}
