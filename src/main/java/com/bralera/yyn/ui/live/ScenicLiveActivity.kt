/*
 * Loads the detail of one scenic live by liveId and fills the screen from it. The overridden hooks
 * read the extras, bind the loading view and the player, and request the detail through fetchData.
 * setupView then sets the texts and click listeners, moves the chosen spot's stream to the front
 * of the URL list and prepares the player with it. The player gets this activity as its lifecycle
 * owner in initView and is released in onDestroy.
 */
package com.bralera.yyn.ui.live

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.network.ApiServices
import com.bralera.yyn.network.model.ScenicLiveDetailResponse
import com.bralera.yyn.ui.NetworkTempleteActivity
import com.bralera.yyn.ui.view.LoadingView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.viedoplayer.TyMediaPlayer
import com.bralera.yyn.viedoplayer.TyMediaPlayerControl
import com.bralera.yyn.viedoplayer.VideoPlayerHelper
import retrofit2.Response

/**
 * 景区直播详情: plays the live streams of one scenic spot (sceniclive/live/detail) and shows its
 * brief, opening hours, likes and address, with the map and the navigation to it.
 */
class ScenicLiveActivity : NetworkTempleteActivity() {

    private var liveId = ""

    /**
     * The stream to start with (the id of one of the spot's live articles); empty plays them in
     * the server's order.
     */
    private var spotId = ""

    /**
     * How the caller names the live: 0 a scenic live page, 1 the live of one spot.
     */
    private var type = 0

    companion object {
        const val EXTRA_LIVE_ID = "live_id"
        const val EXTRA_SPOT_ID = "spot_id"
        const val EXTRA_TYPE = "type"

        /**
         * spotId is passed as null, which retriveIntent turns into an empty string, so the streams
         * keep the server's order.
         */
        fun startIntent(context: Context, liveId: String?, type: Int) {
            startIntent(context, liveId, null, type)
        }

        fun startIntent(context: Context, liveId: String?, spotId: String?, type: Int) {
            val intent = Intent(context, ScenicLiveActivity::class.java)
            intent.putExtra(EXTRA_LIVE_ID, liveId)
            intent.putExtra(EXTRA_SPOT_ID, spotId)
            intent.putExtra(EXTRA_TYPE, type)
            context.startActivity(intent)
        }

        fun start(context: Context, liveId: String?, type: Int) {
            startIntent(context, liveId, type)
        }
    }

    override fun retriveIntent() {
        // Missing extras become empty strings and type 0, so later code never sees a null id.
        liveId = intent.getStringExtra(EXTRA_LIVE_ID) ?: ""
        spotId = intent.getStringExtra(EXTRA_SPOT_ID) ?: ""
        type = intent.getIntExtra(EXTRA_TYPE, 0)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scenic_live
    }

    override fun initView() {
        mLoadingView = findViewById<LoadingView>(ViewIds.scenic_live_loading_view)
        findViewById<TyMediaPlayer>(ViewIds.player).setLifecycleOwner(this)
    }

    override fun initListener() {
        findViewById<TitleBar>(ViewIds.scenic_live_title_bar).setBackClickListener(this)
    }

    override fun requestData(refresh: Boolean) {
        // type is passed as the request code, which setupView receives but does not use.
        fetchData(type, refresh, ApiServices.getExtraApi().getScenicLiveDetail(liveId))
    }

    override fun setupView(requestCode: Int, refresh: Boolean, response: Response<*>) {
        // A body that is not a ScenicLiveDetailResponse, or that has no data, leaves the screen as
        // it was.
        val data = (response.body() as? ScenicLiveDetailResponse)?.data ?: return
        findViewById<TitleBar>(ViewIds.scenic_live_title_bar).setTitleText(data.name)
        findViewById<TextView>(ViewIds.tv_scenic_live_info_desc).text = data.brief
        findViewById<TextView>(ViewIds.tv_scenic_live_info_time).text =
                if (TextUtils.isEmpty(data.busi_time)) "" else getString(R.string.scenic_detail_open_time, data.busi_time)
        findViewById<TextView>(ViewIds.tv_scenic_live_like).text = data.like.toString()
        AddressTextBinder(data).invoke(findViewById(ViewIds.tv_scenic_live_location))
        findViewById<TextView>(ViewIds.tv_scenic_live_location_map).setOnClickListener(MapClickListener(data, this))
        findViewById<TextView>(ViewIds.tv_scenic_live_location_car).setOnClickListener(NaviClickListener(data, this))

        // This is a copy, so the reordering below leaves data.playUrls untouched.
        val playUrls = ArrayList(data.playUrls)
        // The chosen spot's stream goes first; the others keep their order behind it.
        val spotIndex = data.valideArticle.indexOfFirst { it.id == spotId }
        // The index found in valideArticle is used as the position in playUrls. Index 0 is already
        // first and -1 means not found, so both keep the order. For example, with URLs [a, b, c]
        // and spotIndex 2, the list becomes [c, a, b].
        if (spotId.isNotEmpty() && spotIndex > 0) {
            playUrls.add(0, playUrls.removeAt(spotIndex))
        }
        val control = TyMediaPlayerControl(this)
        control.setRightControlViewVisible(false)
        VideoPlayerHelper.preparePlaylist(findViewById<TyMediaPlayer>(ViewIds.player), control, playUrls,
                data.idlePlayUrl, true, data.guidePlayUrl, data.musicPlayUrl, data.name, data.cover_url, false, true)
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy; the safe call skips this when the view is
        // not found.
        findViewById<TyMediaPlayer>(ViewIds.player)?.release()
        super.onDestroy()
    }
}
