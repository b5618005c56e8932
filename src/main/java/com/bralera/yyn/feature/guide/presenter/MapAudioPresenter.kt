package com.bralera.yyn.feature.guide.presenter

import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.audio.AudioPlayerUiListener
import com.bralera.yyn.feature.guide.activity.GuideAudioPlayerActivity
import com.bralera.yyn.feature.guide.activity.GuideMapActivity
import com.bralera.yyn.feature.guide.model.MapGuideData
import com.bralera.yyn.feature.guide.model.MapGuidePoi
import com.bralera.yyn.model.Audio

/**
 * A tab whose points can carry audio: it follows the player (the marker of the playing point is
 * shown as playing until the audio ends) and plays a point from its card or row.
 */
abstract class MapAudioPresenter(activity: GuideMapActivity) : MapPresenter(activity), AudioPlayerUiListener {

    /** The marker of the point being played. */
    var mPlayingMarker: Marker? = null
    /** The audio seen at the last player update. */
    var mLastAudio: Audio? = null

    init {
        AudioPlayerManager.getInstance().addListener(this)
    }

    /** The audios of the loaded points, in the order they are played one after another. */
    open fun getAllAudios(data: MapGuideData): List<Audio> = emptyList()

    /**
     * Plays the point's audio: the marker that played before goes back to its normal icon; the
     * subclass then opens the player.
     */
    open fun doPlay(data: Audio, marker: Marker) {
        mPlayingMarker?.takeIf { it !== marker }?.let {
            val poi = it.tag as? MapGuidePoi
            it.setIcon(getNormalMarker(poi))
            it.setZIndex(getNormalZindex(poi))
        }
    }

    /** The audio button of a card: plays the point, from its marker when it has one. */
    fun getRightClick(poi: MapGuidePoi, marker: Marker?): () -> Unit = {
        if (poi.isAudio) {
            val audio = poi.convertToAudio()
            if (marker != null) {
                doPlay(audio, marker)
            } else {
                GuideAudioPlayerActivity.startIntent(activity, audio, GuideAudioPlayerActivity.MODE_SCENIC, activity.mScenicId ?: "")
            }
        }
    }

    /** The audio button of a list row. */
    fun getRightClick(poi: MapGuidePoi): () -> Unit = getRightClick(poi, mMarkerManager.getMarker(poi.id))

    open fun onPlayEnd() {
    }

    override fun onPlayerEnd() {
        onPlayEnd()
    }

    override fun onUpdatePlayerUI(audio: Audio?) {
    }

    override fun onDestroy() {
        super.onDestroy()
        AudioPlayerManager.getInstance().removeListener(this)
    }
}
