/*
 * Runs the guide map's scenic-route mode: it fetches the routes for the current scenic area, shows
 * them as a horizontal list in the bottom sheet header, and draws whichever route is selected on
 * the map. After `requestDataImpl` fetches and `showData` runs, the first route is selected
 * through `selectLine`, which calls `onLineSelect`. `onLineSelect` stores `mCurrentLine`, draws
 * the route line and numbered markers, and writes each POI's 1-based `index`. The list rows, info
 * cards and audio list all read `mCurrentLine` and those indexes later. Playback callbacks
 * (`doPlay`, `onPlayEnd`, `onUpdatePlayerUI`) share `mPlayingMarker` and `mLastAudio` to decide
 * which marker shows the play icon.
 */
package com.bralera.yyn.feature.guide.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import app.map.MapUtils
import app.resource.ViewIds
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.audio.AudioSettings
import com.bralera.yyn.feature.guide.activity.GuideAudioPlayerActivity
import com.bralera.yyn.feature.guide.activity.GuideMapActivity
import com.bralera.yyn.feature.guide.model.MapGuideData
import com.bralera.yyn.feature.guide.model.MapGuidePoi
import com.bralera.yyn.feature.guide.view.MapInfoCard
import com.bralera.yyn.feature.guide.view.MapInfoWindow
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.model.Audio
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.ui.decoration.ListEdgePaddingItemDecoration
import com.bralera.yyn.ui.mapguide.view.MapLineMarkerView
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.utils.ListUtils

/**
 * Implementing MapGuideLineClickListener lets route selection and deselection arrive here as
 * `onLineSelect` and `noLineSelect`.
 */
class MapScenicLinePresenter(activity: GuideMapActivity) : MapAudioPresenter(activity), MapGuideLineClickListener {
    /**
     * The route whose POIs are on the map; only `onLineSelect` sets it. While it is null,
     * `getAllAudios` returns an empty list and `setupInfoView` adds no cards.
     */
    var mCurrentLine: MapGuidePoi? = null

    /**
     * Kept so that `selectLine` can rebind the header list after the selection flags change.
     */
    var mGuideLineRv: RecyclerView? = null

    override fun bindHeader(data: MapGuideData) {
        val mapLine = LayoutInflater.from(activity).inflate(R.layout.view_guide_lines, null, false)
        mapLine?.run {
            // A height of 0 inside a ConstraintLayout means match constraints, so the parent's
            // constraints decide the header height.
            layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)

            mGuideLineRv = findViewById(ViewIds.rvGuideLine)
            // The same `routerData` list goes both to the adapter and to the click handler.
            // `selectLine` therefore flips flags on the very objects the adapter redraws.
            data.list?.filterNotNull()?.toMutableList()?.let { routerData ->
                findViewById<RecyclerView>(ViewIds.rvGuideLine).apply {
                    bind(routerData, R.layout.item_guide_lines) { poi: MapGuidePoi -> val holder: View = this
                        // `selectLine` sets `isSelected`; the selected route gets green title and
                        // subtitle colors, the others gray.
                        if (poi.isSelected) {
                            holder.findViewById<TextView>(ViewIds.tvGuideLineTitle).setTextColor(ContextCompat.getColor(activity, R.color.color_36b374))
                            holder.findViewById<TextView>(ViewIds.tvGuideLineSubTitle).setTextColor(ContextCompat.getColor(activity, R.color.color_36b374))
                        } else {
                            holder.findViewById<TextView>(ViewIds.tvGuideLineTitle).setTextColor(ContextCompat.getColor(activity, R.color.color_333333))
                            holder.findViewById<TextView>(ViewIds.tvGuideLineSubTitle).setTextColor(ContextCompat.getColor(activity, R.color.color_666666))
                        }
                        holder.findViewById<TextView>(ViewIds.tvGuideLineTitle).text = poi.name
                        holder.findViewById<TextView>(ViewIds.tvGuideLineSubTitle).text = poi.desc
                        holder.findViewById<LinearLayout>(ViewIds.llGuideLineContent).setOnClickListener {
                            selectLine(routerData, poi)
                        }
                    }
                    // The horizontal manager refuses vertical scrolling, and nested scrolling is
                    // off, so this list does not take vertical drags inside the bottom sheet.
                    layoutManager = object : LinearLayoutManager(activity, HORIZONTAL, false) {
                        override fun canScrollVertically(): Boolean {
                            return false
                        }
                    }
                    isNestedScrollingEnabled = false
                    addItemDecoration(ListEdgePaddingItemDecoration(0, DisplayUtil.dpToPixelsFloat(12f).toInt()))
                }
            }

            // If `mBottomSheetView` is null, the inflated header is built but never attached.
            mBottomSheetView?.onSetHeaderView(mapLine)
        }
    }

    override fun bindLocalListData(view: View, data: MapGuidePoi, list: List<MapGuidePoi>) {
        // `index` is 1-based and written in `onLineSelect`; a missing index counts as 1. For
        // example, in a list of 3, index 3 gives position 2, which equals `lastIndex`, so the
        // connector dot and header are hidden.
        val position = (data.index ?: 1) - 1
        val isFirst = position == 0
        val isLast = position == list.lastIndex
        view.findViewById<LinearLayout>(ViewIds.llSerialNumber).visible()
        // The first-item check runs before the last-item check, so a one-item list keeps its dot
        // and header visible.
        if (isFirst) {
            view.findViewById<AppCompatImageView>(ViewIds.ivLongDot).visible()
            view.findViewById<ConstraintLayout>(ViewIds.clHeader).visible()
        } else if (isLast) {
            view.findViewById<AppCompatImageView>(ViewIds.ivLongDot).gone()
            view.findViewById<ConstraintLayout>(ViewIds.clHeader).gone()
        } else {
            view.findViewById<AppCompatImageView>(ViewIds.ivLongDot).visible()
            view.findViewById<ConstraintLayout>(ViewIds.clHeader).gone()
        }
        view.findViewById<TextView>(ViewIds.tvSerialNumber).text = "${data.index ?: 1}"
        // The audio button appears only for POIs that have audios. A special POI also gets a crown
        // drawable above its text, with 6dp padding.
        if (ListUtils.size(data.audios) > 0) {
            view.findViewById<TextView>(ViewIds.tvRightClick)?.let {

                it.visible()
                if (data.isSpecial == true) {
                    it.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, R.drawable.ic_speak_crown), null, null)
                    it.compoundDrawablePadding = DisplayUtil.dpToPixelsFloat(6f).toInt()
                }

                it.setOnClickListener {
                    // `getRightClick` returns a function, and the click handler calls it.
                    getRightClick(data)()
                }
            }
        } else {
            view.findViewById<TextView>(ViewIds.tvRightClick).gone()
        }
    }

    override fun bindcard(card: MapInfoCard, poi: MapGuidePoi, index: Int) {
        super.bindcard(card, poi, index)
        if(ListUtils.size(poi.audios)> 0) {
            // The audio button receives the marker found by this POI's id, so the click can act on
            // the map marker as well.
            card.setRightBtn(activity.getString(R.string.audio_info_window_audio_explain), R.drawable.ic_guide_map_card_audio, false, getRightClick(poi, mMarkerManager.getMarker(poi.id)))
        }
        card.setIndex(poi.index ?: 0)
    }

    /**
     * After the base playback, this clears the player's suppression and opens the player screen
     * with request code 100 and the scenic id (empty if null). It then marks this marker as
     * playing and raises its icon and z-index.
     */
    override fun doPlay(data: Audio, marker: Marker) {
        super.doPlay(data, marker)
        AudioPlayerManager.getInstance().setSuppressed(false)
        GuideAudioPlayerActivity.startIntent(activity, data, 100, activity.mScenicId  ?: "")
        mPlayingMarker = marker
        (marker.tag as? MapGuidePoi)?.apply {
            marker.setIcon(getSelectMarker(this))
            marker.setZIndex(getSelectedZindex(this))
        }
    }

    /**
     * Ignores `data` and collects audio only from the POIs of the currently selected route.
     */
    override fun getAllAudios(data: MapGuideData): List<Audio> {
        return mCurrentLine?.pois?.filter { it.isAudio }?.map { it.convertToAudio() }
                ?: emptyList()
    }

    /**
     * Builds a new numbered marker view on each call and turns it into a bitmap; `normal` picks
     * the unselected style.
     */
    fun getBitmapDescriptor(index: Int, normal: Boolean): BitmapDescriptor {
        val mapLineMarkerView = MapLineMarkerView(activity)
        mapLineMarkerView.setSerialNumber(index, normal)
        return BitmapDescriptorFactory.fromView(mapLineMarkerView)
    }

    /**
     * `getNormalMarker` and `getSelectMarker` differ only in the `normal` flag. A POI whose audio
     * is playing gets the large play drawable in both cases.
     */
    override fun getNormalMarker(poi: MapGuidePoi?): BitmapDescriptor {
        return if (AudioPlayerManager.getInstance().isPlayingId(poi?.id)) {
            BitmapDescriptorFactory.fromResource(R.drawable.guide_map_audio_play_big)
        } else {
            getBitmapDescriptor(poi?.index ?: 0, true)
        }
    }

    override fun getSelectMarker(poi: MapGuidePoi?): BitmapDescriptor {
        return if (AudioPlayerManager.getInstance().isPlayingId(poi?.id)) {
            BitmapDescriptorFactory.fromResource(R.drawable.guide_map_audio_play_big)
        } else {
            getBitmapDescriptor(poi?.index ?: 0, false)
        }
    }

    override fun noLineSelect() {
        // Removes everything the marker manager holds, including the polyline drawn by
        // `onLineSelect`.
        mMarkerManager.clearAll()
    }

    /**
     * The order of steps is: clear the map, draw the route line (red, 4dp) through the road
     * points, hand the POIs to the bottom sheet, add the numbered markers, zoom to fit, then run
     * `afterShowData`.
     */
    override fun onLineSelect(line: MapGuidePoi?) {
        line ?: return

        mCurrentLine = line
        mMarkerManager.clearAll()

        val latLngList = arrayListOf<LatLng>()
        line.roadPoint?.forEach {
            latLngList.add(LatLng(it.lat, it.lng))
        }

        mMarkerManager.addPolyline(latLngList, ContextCompat.getColor(activity, R.color.color_ff4b54), DisplayUtil.dpToPixelsFloat(4f))

        val builder = LatLngBounds.builder()
        // This copies the list but not the POI objects, so the `index` written below is seen by
        // the bottom sheet rows and the cards.
        val poiList = line.pois?.toMutableList()

        if (poiList != null) {
            mBottomSheetView?.setListData(poiList)
        }
        // Numbers start at 1 and count every POI, including those without a location, which get no
        // marker and are left out of the bounds. With POIs [A without loc, B], B is numbered 2.
        poiList?.forEachIndexed { index, poi ->

            poi.loc?.run {
                val latLng = LatLng(lat, lng)
                builder.include(latLng)
                poi.index = index + 1
                // A POI already playing keeps the play drawable and becomes `mPlayingMarker`, so
                // `onPlayEnd` can later restore its numbered icon.
                if (AudioPlayerManager.getInstance().isPlayingId(poi.id)) {
                    val zIndex = if (poi.index == 0) getSelectedZindex(poi) else getNormalZindex(poi)
                    poi.id?.apply {
                        mPlayingMarker = mMarkerManager.addMarkerByResId(this, latLng, zIndex, R.drawable.guide_map_audio_play_big, poi)
                    }
                } else {
                    poi.id?.apply {
                        mMarkerManager.addMarker(this, latLng, 0f, getBitmapDescriptor(poi.index ?: 0, true), poi)
                    }
                }
            }
        }

        // Zooming runs only when the route has POIs; the camera is fitted to the located POIs
        // included above.
        line.pois?.takeIf { it.isNotEmpty() }?.run {
            MapUtils.zoomToBounds(activity.mTencentMap, builder.build(), false)
        }

        afterShowData(false)
    }

    /**
     * A location change only reruns `afterShowData`; it fetches no new data.
     */
    override fun onLocationChangedImpl(latLng: LatLng) {
        afterShowData(false)
    }

    override fun onPlayEnd() {
        mPlayingMarker?.apply {
            // Restores the normal numbered icon of the marker that was playing, using 0 if its tag
            // is not a POI. The reference is then cleared.
            val index = (tag as? MapGuidePoi)?.index ?: 0
            setIcon(getBitmapDescriptor(index, true))
        }
        mPlayingMarker = null
    }

    override fun onUpdatePlayerUI(audio: Audio?) {
        super.onUpdatePlayerUI(audio)
        // Returns early unless the activity's current presenter is this scenic-route presenter, so
        // marker icons change only in this mode.
        if(activity?.mFactory?.persenter !is MapScenicLinePresenter) {
            return
        }
        AudioPlayerManager.getInstance().currentAudio?.apply {
            // With no earlier audio, the current track's marker shows as selected if it is playing
            // and as normal otherwise. In both cases it becomes `mPlayingMarker`.
            if (mLastAudio == null) {
                if (AudioPlayerManager.getInstance().isPlaying) {
                    mMarkerManager.getMarker(id)?.apply {
                        val poi = tag as? MapGuidePoi
                        setIcon(getSelectMarker(poi))
                        setZIndex(getSelectedZindex(poi))
                        mPlayingMarker = this
                    }
                } else {
                    mMarkerManager.getMarker(id)?.apply {
                        val poi = tag as? MapGuidePoi
                        setIcon(getNormalMarker(poi))
                        setZIndex(getNormalZindex(poi))
                        mPlayingMarker = this
                    }
                }
            } else {
                mLastAudio?.let {
                    // When the track has changed, the previous track's marker drops back to normal
                    // and the new track's marker becomes selected. When the track is the same,
                    // only play/pause decides the icon.
                    if(it.id != id) {
                        mMarkerManager.getMarker(it.id)?.apply {
                            val poi = tag as? MapGuidePoi
                            setIcon(getNormalMarker(poi))
                            setZIndex(getNormalZindex(poi))
                        }
                        mMarkerManager.getMarker(id)?.apply {
                            val poi = tag as? MapGuidePoi
                            setIcon(getSelectMarker(poi))
                            setZIndex(getSelectedZindex(poi))
                            mPlayingMarker = this
                        }
                    } else {
                        if (AudioPlayerManager.getInstance().isPlaying) {
                            mMarkerManager.getMarker(id)?.apply {
                                val poi = tag as? MapGuidePoi
                                setIcon(getSelectMarker(poi))
                                setZIndex(getSelectedZindex(poi))
                                mPlayingMarker = this
                            }
                        } else {
                            mMarkerManager.getMarker(id)?.apply {
                                val poi = tag as? MapGuidePoi
                                setIcon(getNormalMarker(poi))
                                setZIndex(getNormalZindex(poi))
                                mPlayingMarker = this
                            }
                        }
                    }
                }
            }

            // Recorded only when a current audio exists. A null current audio leaves the markers
            // and `mLastAudio` untouched.
            mLastAudio = this
        }
    }

    /**
     * The visible-area bounds are ignored; every route for the scenic id is requested with the
     * current voice tag.
     */
    override fun requestDataImpl(ulLat: Double?, ulLng: Double?, lrLat: Double?, lrLng: Double?) {
        fetchData(ApiServices.getMiscApi().mapScenicLine(activity.mScenicId, AudioSettings.voiceTag))
    }

    fun selectLine(list: List<MapGuidePoi>, mapGuidePoi: MapGuidePoi) {
        // The match uses `equals`, so every entry equal to the clicked one is flagged and passed
        // to `onLineSelect`.
        list.forEach {
            it.isSelected = it == mapGuidePoi

            if (it.isSelected) {
                onLineSelect(it)
            }
        }
        // The refresh is posted to the view's message queue, so the header rebinds after the
        // current click handling ends and redraws the colors from the new flags.
        mGuideLineRv?.post {
            mGuideLineRv?.adapter?.notifyDataSetChanged()
        }
    }

    override fun setBottomSheetData(data: MapGuideData) {
        mBottomSheetView?.setData(data, false)
    }

    /**
     * Reuses the info window's content view and returns null when it is not a MapInfoWindow. Each
     * card is the screen width minus 48dp; for example, a 360dp screen gives 312dp cards with 6dp
     * margins on each side.
     */
    override fun setupInfoView(poi: MapGuidePoi, marker: Marker?): MapInfoWindow? {
        val cardWidth = DisplayUtil.dpToPixelsFloat(PhoneInfoManager.INSTANCE.getScreenWidthDp() - 24f - 24f).toInt()
        val marginWidth = DisplayUtil.dpToPixelsFloat(6f).toInt()
        return (mWindow?.contentView as? MapInfoWindow)?.apply {

            // This method runs on each info-window setup, so the count check stops a second
            // decoration from stacking up spacing.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                        DividerBuilderHost.HorizontalDividerBuilder(context).run {
                            color(0)
                            size(R.dimen.px_36)
                            sizeProvider(object : FlexibleDividerDecoration.DividerSizeProvider {
                                override fun dividerSize(position: Int, parent: RecyclerView): Int {
                                    // The size provider returns 18dp for the last adapter position
                                    // and 0 for every other position.
                                    return if (position == parent.adapter?.itemCount?.minus(1)) {
                                        return DisplayUtil.dpToPixelsFloat(18f).toInt()
                                    } else {
                                        0
                                    }
                                }
                            })
                            showFirstDivider()
                            showLastDivider()
                            build()
                        }
                )
            }

            setPadding(0, 0, 0, DisplayUtil.dpToPixelsFloat(10f).toInt())

            mCurrentLine?.pois?.toMutableList()?.let { pois ->
                setup(pois) { card, guidePoi, index ->
                    card.layoutParams?.apply {
                        (this as? ViewGroup.MarginLayoutParams)?.run {
                            this.width = cardWidth
                            this.marginStart = marginWidth
                            this.marginEnd = marginWidth
                        }
                    }
                    bindcard(card, guidePoi, index)
                }
                // Old scroll listeners are removed first so that repeated setups do not fire
                // several times. When scrolling stops, the marker of the first fully visible card
                // is selected.
                clearOnScrollListeners()
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            (layoutManager as? LinearLayoutManager)?.run {
                                val position = findFirstCompletelyVisibleItemPosition()
                                (ListUtils.get(pois, position) as? MapGuidePoi)?.let { visiblePoi ->
                                    mMarkerManager.getMarker(visiblePoi.id)?.let { visibleMarker ->
                                        onMarkerSelect(visibleMarker, visiblePoi, false)
                                    }
                                }
                            }
                        }
                        super.onScrollStateChanged(recyclerView, newState)
                    }
                })
            }

            (this.layoutManager as? LinearLayoutManager)?.apply {
                // Card positions are 0-based and POI indexes 1-based, so index 3 scrolls to
                // position 2 with an 18dp offset. A POI without an index scrolls to the first
                // card.
                val index = poi.index ?: 1
                scrollToPositionWithOffset(index - 1, DisplayUtil.dpToPixelsFloat(18f).toInt())
            }
        }

    }

    override fun getTypeName(): String {
        return "scenic_routes"
    }

    override fun shouldReload(): Boolean {
        return false
    }

    /**
     * True only when some route has at least one audio POI; a missing response or list gives
     * false.
     */
    override fun showAutoAudio(): Boolean {
        return mDataResp?.data?.list?.any {
            it?.pois?.any { it.isAudio } == true
        } == true
    }

    override fun showData() {
        super.showData()
        // After the base display, the first non-null route is selected automatically. When the
        // response has no list, nothing is selected.
        mDataResp?.data?.list?.filterNotNull()?.toMutableList()?.run {
            (ListUtils.get(this, 0) as? MapGuidePoi)?.apply {
                selectLine(this@run, this)
            }
        }
    }
}
