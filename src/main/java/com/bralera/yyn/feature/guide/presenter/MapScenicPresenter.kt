/*
 * Drives the scenic-spot map guide. It fetches the scenic POI list, optionally limited to the map
 * bounds, and builds the bottom-sheet header. It also binds info cards and list rows, and picks
 * each marker icon from three things: whether the POI has audio, whether it is special, and
 * whether the player is on it. Marker icons follow the audio player through onUpdatePlayerUI,
 * which compares the player's current audio with mLastAudio, and through onPlayEnd and the
 * GuideAudioEvent subscriber. mPlayingMarker is shared by doPlay, showData, onPlayEnd and
 * onUpdatePlayerUI. The constructor registers the presenter on EventBus, so onDestroy has to run
 * to unregister it.
 */
package com.bralera.yyn.feature.guide.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.utils.DensityUtil

import com.facebook.drawee.generic.RoundingParams
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerUiListener
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.audio.AudioSettings
import com.bralera.yyn.config.AppConfigStore
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity
import com.bralera.yyn.feature.guide.activity.GuideAudioPlayerActivity
import com.bralera.yyn.feature.guide.activity.GuideMapActivity
import com.bralera.yyn.feature.guide.model.GuideAudioEvent
import com.bralera.yyn.feature.guide.model.MapGuideData
import com.bralera.yyn.feature.guide.model.MapGuidePoi
import com.bralera.yyn.feature.guide.view.MapInfoCard
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.model.Audio
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.mapguide.SpecialGuideDialog
import com.bralera.yyn.ui.mapguide.view.BottomSheetView
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Extends MapAudioPresenter, which supplies the marker manager, bottom sheet, data response and
 * selection helpers used here.
 */
class MapScenicPresenter(activity: GuideMapActivity) : MapAudioPresenter(activity), AudioPlayerUiListener {

    /**
     * Caches a true result of showAutoAudio, so the list is scanned until an audio POI is found
     * and never again after that.
     */
    @Volatile
    var mShowAutoAudio: Boolean = false

    // The header is refreshed only when the request has no map bounds
    @Volatile
    var mFreshHead = true

    init {
        // Needed for the @Subscribe handler below, and paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * A POI that the player is on keeps the play_big icon even in its unselected state. A null POI
     * fails the isAudio == true test and gets the small scenic icon.
     */
    override fun getNormalMarker(poi: MapGuidePoi?): BitmapDescriptor {
        val drawable = if (poi?.isAudio == true) {
            val playingId = AudioPlayerManager.getInstance().isPlayingId(poi.id)
            if (playingId) {
                R.drawable.guide_map_audio_play_big
            } else {
                if (poi.isSpecial ?: false) {
                    R.drawable.guide_map_audio_special_small
                } else {
                    R.drawable.guide_map_audio_small
                }
            }

        } else {
            R.drawable.guide_map_scenic_small
        }
        return BitmapDescriptorFactory.fromResource(drawable)

    }

    override fun getTypeName(): String {
        return "scenic_list"
    }

    /**
     * Mirrors getNormalMarker with the big variants; the playing icon is the same in both, so
     * selecting or deselecting a playing POI leaves its icon unchanged.
     */
    override fun getSelectMarker(poi: MapGuidePoi?): BitmapDescriptor {
        val drawable = if (poi?.isAudio == true) {
            val playingId = AudioPlayerManager.getInstance().isPlayingId(poi.id)
            if (playingId) {
                R.drawable.guide_map_audio_play_big
            } else {
                if (poi.isSpecial ?: false) {
                    R.drawable.guide_map_audio_special_big
                } else {
                    R.drawable.guide_map_audio_big
                }
            }

        } else {
            R.drawable.guide_map_scenic_big
        }
        return BitmapDescriptorFactory.fromResource(drawable)
    }

    override fun requestDataImpl(ulLat: Double?, ulLng: Double?, lrLat: Double?, lrLng: Double?) {
        // True when any bound is null, so the header is refreshed unless all four are given; for
        // example, ulLat alone set with the rest null still gives true.
        mFreshHead = ulLat == null || ulLng == null || lrLat == null || lrLng == null
        // Missing scenic or POI ids are sent as empty strings, and the voice tag from
        // AudioSettings goes with every request.
        fetchData(ApiServices.getMiscApi().mapScenicListNew(
                activity.mScenicId ?: "", activity.mPoiId ?: "", ulLat, ulLng, lrLat, lrLng, AudioSettings.voiceTag))
    }

    override fun bindHeader(data: MapGuideData) {
        // The view is inflated without a parent, so its layout params are set by hand; a height of
        // 0 in ConstraintLayout sizes it by its constraints.
        val view = LayoutInflater.from(activity).inflate(R.layout.view_guide_scenic, null, false)
        view ?: return
        view.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
        val tvScenicTitle = view.findViewById<TextView>(ViewIds.tvScenicTitle)
        tvScenicTitle.text = data.title
        // Separators are added only after a non-empty part; with grade "5A", no busiTime and
        // visitDays "1", the text is "5A  |  " followed by the formatted visit-day string.
        val builder = StringBuilder()
        if (!data.grade.isNullOrEmpty()) {
            builder.append(data.grade)
        }
        if (!data.busiTime.isNullOrEmpty()) {
            if (builder.isNotEmpty()) {
                builder.append("  |  ")
            }

            builder.append(data.busiTime)
        }
        if (!data.visitDays.isNullOrEmpty()) {
            if (builder.isNotEmpty()) {
                builder.append("  |  ")
            }
            builder.append(activity.getString(R.string.guide_new_list_visit_day, data.visitDays))
        }
        view.findViewById<TextView>(ViewIds.tvScenic).text = builder.toString()
        // The title icon opens the destination detail page only when a scenic id is present.
        view.findViewById<AppCompatImageView>(ViewIds.tvScenicTitleIcon)?.setOnClickListener {
            activity.mScenicId?.let {
                DestnationDetailActivity.startIntent(activity, "scenic", it)
            }
        }
        val colorAccent = ContextCompat.getColor(activity, R.color.color_f7b500)
        // One RoundingParams instance is shared by every avatar: a circle with a 1dp border in
        // color_f7b500.
        val roundingParams: RoundingParams = RoundingParams.asCircle().apply {
            setBorderColor(colorAccent)
            setBorderWidth(DensityUtil.dp2px(1.0f))
        }
        val flScenicTags = view.findViewById<LinearLayout>(ViewIds.flScenicTags)
        // The condition passed to visible is whether special_head_list has any entries; the block
        // adds one avatar per entry and then a label.
        flScenicTags?.visible(ListUtils.size(data.special_head_list) > 0) {
            data.special_head_list?.forEachIndexed { index, s ->
                val mImageView = AsyncImageView(activity)
                val layoutParams = LinearLayout.LayoutParams(DensityUtil.dp2px(22), DensityUtil.dp2px(22))
                // Every avatar after the first gets a -6dp start margin, so the 22dp circles
                // overlap in a row.
                if (index != 0) {
                    layoutParams.marginStart = DensityUtil.dp2px(-6)
                }
                mImageView.layoutParams = layoutParams
                val hierarchy = mImageView.hierarchy
                hierarchy.roundingParams = roundingParams
                mImageView.loadThumbnail(s, DensityUtil.dp2px(22), DensityUtil.dp2px(22))
                view.findViewById<LinearLayout>(ViewIds.flScenicTags).addView(mImageView)

            }
            // The label is added after all avatars, so it sits at the end of the row with 4dp
            // start padding.
            val it2 = TextView(activity)
            it2.setTextSize(12.0f)
            it2.typeface = Typeface.DEFAULT_BOLD
            it2.text = view.context.getString(R.string.guide_audio_special)
            it2.setTextColor(ContextCompat.getColor(activity, R.color.color_666666))
            it2.setPadding(DensityUtil.dp2px(4), 0, 0, 0)
            val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
            it2.layoutParams = layoutParams
            view.findViewById<LinearLayout>(ViewIds.flScenicTags)
                    .addView(it2)
        }
        // If mBottomSheetView is null, the built header is dropped.
        mBottomSheetView?.onSetHeaderView(view)
        return
    }

    override fun bindcard(card: MapInfoCard, poi: MapGuidePoi, index: Int) {
        card.setup(poi, getTypeName(), getLeftClick(poi))
                .setOnClosedClick { dismiss() }
        // The audio button appears only when the POI has at least one audio, and its click handler
        // gets the marker found by the POI's id.
        if (ListUtils.size(poi.audios) > 0) {
            card.setRightBtn(activity.getString(R.string.audio_info_window_audio_explain),
                    R.drawable.ic_guide_map_card_audio, poi.isSpecial ?: false,
                    getRightClick(poi, mMarkerManager.getMarker(poi.id)))
        }
    }

    override fun freshHead(): Boolean {
        return mFreshHead
    }

    /**
     * The return inside forEach leaves showAutoAudio itself, on the first audio POI. False comes
     * back when there is no response or no audio POI, and a false result is not cached, so the
     * list is scanned again on the next call.
     */
    override fun showAutoAudio(): Boolean {
        if (mShowAutoAudio) {
            return mShowAutoAudio
        }
        mDataResp?.data?.list?.filterNotNull()?.forEach {
            if (it.isAudio) {
                mShowAutoAudio = true
                return true
            }
        }
        return false
    }

    override fun getAllAudios(data: MapGuideData): List<Audio> {
        // Null entries are dropped and non-audio POIs skipped; a null list gives an empty list.
        return data.list?.filterNotNull()?.filter {
            it.isAudio
        }?.map {
            it.convertToAudio()
        } ?: emptyList()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Called when playback ends. It takes the POI from the last playing marker, looks its marker
     * up again by id, and resets that marker to the small icon and normal z-index; the special
     * icon is used only when the marker has a tag and the POI is special. Clearing mPlayingMarker
     * keeps later updates from treating this marker as playing.
     */
    override fun onPlayEnd() {
        (mPlayingMarker?.tag as? MapGuidePoi)?.let {
            mMarkerManager.getMarker(it.id)?.let { marker ->
                if (marker.tag != null && it.isSpecial == true) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.guide_map_audio_special_small))
                } else {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.guide_map_audio_small))
                }
                marker.zIndex = getNormalZindex(it)
            }
        }
        mPlayingMarker = null
    }

    override fun showData() {
        super.showData()
        mDataResp?.data?.let {
            val isSpecial = it.isSpecial ?: false
            if (isSpecial) {
                // The scenic id is marked as played before the dialog is shown, so the
                // special-guide dialog comes up at most once per scenic id, even when the activity
                // is finishing and the dialog is skipped.
                if (!AppConfigStore.isAudioScenicIdPlayed(activity.mScenicId)) {
                    AppConfigStore.markAudioScenicIdPlayed(activity.mScenicId)
                    val specialGuideDialog: SafeDialogFragment = SpecialGuideDialog.newInstance(it.specialName
                            ?: "", it.special_head, it.special_brief ?: "")
                    if (activity != null && !activity.isFinishing) {
                        specialGuideDialog.showAllowingStateLoss(activity.supportFragmentManager, SpecialGuideDialog::class.java.simpleName)
                    }
                }
            }
            // Runs once, on the first data load that has a POI id to focus; mIsFirstEnter is
            // cleared before the marker lookup, so a missing marker is not retried.
            if (mIsFirstEnter && !activity.mPoiId.isNullOrEmpty()) {
                mIsFirstEnter = false
                val marker = mMarkerManager.getMarker(activity.mPoiId)
                if (marker != null) {
                    // The icon here comes from the player state, not from the POI's own flags:
                    // play_big whenever anything is playing, otherwise a big icon chosen by
                    // whether the current audio is special.
                    if (AudioPlayerManager.getInstance().isPlaying) {
                        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.guide_map_audio_play_big))
                    } else {
                        if (AudioPlayerManager.getInstance().currentAudio?.isIs_special == true) {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.guide_map_audio_special_big))
                        } else {
                            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.guide_map_audio_big))
                        }
                    }
                    // A fixed z-index of 6 draws this marker on top, and it becomes mPlayingMarker
                    // before being selected with the 100L argument.
                    marker.zIndex = 6.0f
                    mPlayingMarker = marker
                    onMarkerSelect(marker, marker.tag as? MapGuidePoi, true, 100L)
                }
            }
        }

    }

    /**
     * Opens the player screen for this audio and scenic, then records the marker as playing.
     * getSelectMarker checks isPlayingId, so the icon becomes play_big only once the player
     * reports this POI's id as playing.
     */
    override fun doPlay(data: Audio, marker: Marker) {
        super.doPlay(data, marker)
        GuideAudioPlayerActivity.startIntent(activity, data, 100,
            activity.mScenicId ?: "")
        mPlayingMarker = marker
        (marker.tag as? MapGuidePoi)?.let {
            marker.setIcon(getSelectMarker(it))
            marker.zIndex = getSelectedZindex(it)
        }
    }

    override fun bindLocalListData(view: View, data: MapGuidePoi, list: List<MapGuidePoi>) {
        val tvRightClick = view.findViewById<TextView>(ViewIds.tvRightClick)
        // The right-hand button is shown only for audio POIs. Special ones get a crown drawable
        // above the text with 6dp padding, and the click uses getRightClick without a marker.
        tvRightClick.visible(data.isAudio) {
            (it as? TextView)?.run {
                if (data.isSpecial == true) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                        ContextCompat.getDrawable(activity, R.drawable.ic_speak_crown), null,
                        null)
                    setCompoundDrawablePadding(DisplayUtil.dpToPixelsFloat(6.0f).toInt())
                }
                setOnClickListener {
                    getRightClick(data).invoke()
                }
            }
        }
    }

    override fun onUpdatePlayerUI(audio: Audio?) {
        super.onUpdatePlayerUI(audio)
        // The check is on the presenter's type, not on whether it is this same object; any other
        // presenter type stops the update here.
        if (activity?.mFactory?.persenter !is MapScenicPresenter) {
            return
        }
        // Three cases. On the first callback (no mLastAudio), the marker for the current audio
        // gets the selected look if playing and the normal look otherwise. When the audio has
        // changed, the previous marker goes back to normal and the new one is selected. When the
        // audio is the same, the marker is selected or reset by the playing state. For example,
        // with A playing and then B starting, A's marker is reset and B's becomes mPlayingMarker.
        AudioPlayerManager.getInstance().currentAudio?.let { audio ->
            if (mLastAudio == null) {
                if (AudioPlayerManager.getInstance().isPlaying) {
                    mMarkerManager.getMarker(audio.id)?.let {
                        it.setIcon(getSelectMarker(it.tag as? MapGuidePoi))
                        it.zIndex = getSelectedZindex(it.tag as? MapGuidePoi)
                        mPlayingMarker = it
                    }
                } else {
                    mMarkerManager.getMarker(audio.id)?.let {
                        it.setIcon(getNormalMarker(it.tag as? MapGuidePoi))
                        it.zIndex = getNormalZindex(it.tag as? MapGuidePoi)
                        // Even a paused audio's marker becomes mPlayingMarker, so onPlayEnd can
                        // still reset it.
                        mPlayingMarker = it
                    }
                }
            } else {
                mLastAudio?.let { last ->
                    if (last.id != audio.id) {
                        mMarkerManager.getMarker(last.id)?.let {
                            it.setIcon(getNormalMarker(it.tag as? MapGuidePoi))
                            it.zIndex = getNormalZindex(it.tag as? MapGuidePoi)
                        }
                        mMarkerManager.getMarker(audio.id)?.let {
                            it.setIcon(getSelectMarker(it.tag as? MapGuidePoi))
                            it.zIndex = getSelectedZindex(it.tag as? MapGuidePoi)
                            mPlayingMarker = it
                        }
                    } else {
                        if (AudioPlayerManager.getInstance().isPlaying) {
                            mMarkerManager.getMarker(audio.id)?.let {
                                it.setIcon(getSelectMarker(it.tag as? MapGuidePoi))
                                it.zIndex = getSelectedZindex(it.tag as? MapGuidePoi)
                                mPlayingMarker = it
                            }
                        } else {
                            mMarkerManager.getMarker(audio.id)?.let {
                                it.setIcon(getNormalMarker(it.tag as? MapGuidePoi))
                                it.zIndex = getNormalZindex(it.tag as? MapGuidePoi)
                                mPlayingMarker = it
                            }
                        }
                    }
                }
            }
            // mLastAudio is updated only when the player has a current audio; a null current audio
            // leaves the previous one for the next comparison.
            mLastAudio = audio
        }
    }

    /**
     * When the player screen closes, the marker for the current audio is selected again so the map
     * shows it. Nothing happens if there is no current audio or its marker is not on the map.
     */
    @Subscribe
    fun onUpdateUIWhenPlayerActivityClose(event: GuideAudioEvent) {
        AudioPlayerManager.getInstance().currentAudio?.let {
            mMarkerManager.getMarker(it.id)?.let {
                onMarkerSelect(it, it.tag as? MapGuidePoi, true, 100L)
            }
        }
    }
}
