/*
 * Shows a destination's media entries as a horizontal carousel inside one list row, and owns one
 * shared inline video player for the first card. onBindViewHolder builds a SimpleAdapter with a
 * video card type and an image card type and fills it from the row's media list. It also installs
 * a child attach listener that moves the player view into the first card when that card attaches,
 * and empties the card's container when it detaches. The player and its wrapper are created on
 * first use and reused across binds. The host forwards its lifecycle through onPause, onResume,
 * onResetPlayer, onDestory and onBackPressd.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.video.listener.PlayListener
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.video.manager.MediaPlayerView
import com.bralera.yyn.video.manager.VideoMediaPlayer
import java.util.Properties

@Suppress("UNCHECKED_CAST")
class DestVideoImageProvider(
        var mShouldAutoPlayVideo: Boolean = false,
        var cityOrScenicId: String? = null
) : ItemViewProvider<HomeFragmentItemModelV3>() {
    /**
     * Created on the first attach of the video card and then kept; while it is null, the detach
     * handler has nothing to remove.
     */
    private var mediaPlayer: MediaPlayerView? = null
    private var videoMediaPlayer: VideoMediaPlayer? = null
    /**
     * Holds the view type id returned when the video card is registered; the attach listener
     * compares the type at position 0 against it.
     */
    private var playerViewType = 0
    /**
     * Replaced on every bind that has media, so the play-end callback and showVideoView reach the
     * latest instance.
     */
    var mVideoProvider: DestDetailVideoProvider? = null
    override fun accept(t: HomeFragmentItemModelV3?, position: Int): Boolean {
        return t?.type == "dest_video_image"
    }

    override fun getLayoutId(): Int {
        return R.layout.view_dest_detail_video_image_layout
    }

    override fun onBindViewHolder(holder: SimpleViewHolder?, t: HomeFragmentItemModelV3?, position: Int) {
        if (holder == null) return
        // Returns silently if the row layout has no carousel list.
        val recyclerView = holder.getView(R.id.rv_dest_video_image) as RecyclerView? ?: return
        // Runs before the media check, so the layout manager and spacing are set up even when the
        // row has no media.
        initRecyclerView(recyclerView, holder)
        t?.destCity?.media?.let { articleEntity ->
            val adapter = SimpleAdapter(holder.context, recyclerView)
            // The click callback starts the shared player if it exists and reports a click event
            // with type "0".
            mVideoProvider = DestDetailVideoProvider(mShouldAutoPlayVideo) {
                videoMediaPlayer?.videoPlayer?.start()
                val properties = Properties()
                properties["type"] = "0"
                AnalyticsManager.reportEvent("destination_picture_click", properties)
            }
            playerViewType = adapter.register(mVideoProvider)
            adapter.register(DestDetailImageProvider(cityOrScenicId))
            recyclerView.adapter = adapter
            val items = Items()
            items.addAll(articleEntity)
            adapter.setItems(items)
            adapter.notifyDataSetChanged()
        }
        // The listener from an earlier bind is stored as a tag on the list under the list's own
        // id; removing it first keeps one listener per list when the holder is rebound.
        val previousListener = recyclerView.getTag(R.id.rv_dest_video_image) as? RecyclerView.OnChildAttachStateChangeListener
        if (previousListener != null) {
            recyclerView.removeOnChildAttachStateChangeListener(previousListener)
        }
        val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val position = recyclerView.getChildLayoutPosition(view)
                val type = recyclerView.adapter?.getItemViewType(position) ?: -1
                // Only a video card at position 0 receives the player; a video card anywhere else
                // does not.
                if (position == 0 && type == playerViewType) {
                    var detail: ArticleEntityV3? = null
                    // Picks the first entry whose item_type is "video"; if there is none, detail
                    // stays null and the player is created without setup.
                    val list = t?.destCity?.media ?: emptyList<ArticleEntityV3>()
                    run loop@{
                        list.forEach {
                            if (it.item_type == "video") {
                                detail = it
                                return@loop
                            }
                        }
                    }
                    showVideoView(view, detail)
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {
                val position = recyclerView.getChildLayoutPosition(view)
                val type = recyclerView.adapter?.getItemViewType(position) ?: -1
                if (position == 0 && type == playerViewType) {
                    if (mediaPlayer == null) {
                        return
                    }
                    val frameLayout = view.findViewById<FrameLayout>(R.id.mpv_scenic_detail_livevideoimage_video)
                    // Takes the shared player out of this card so it can be added to another
                    // container later.
                    frameLayout?.removeAllViews()
                }
            }
        }
        recyclerView.addOnChildAttachStateChangeListener(attachListener)
        recyclerView.setTag(R.id.rv_dest_video_image, attachListener)
    }

    fun initRecyclerView(recyclerView: RecyclerView, holder: SimpleViewHolder) {
        recyclerView.layoutManager = LinearLayoutManager(holder.context, LinearLayoutManager.HORIZONTAL, false)
        val beginSpacing = DisplayUtil.dpToPixelsFloat(16f).toInt()
        val spacing = DisplayUtil.dpToPixelsFloat(14f).toInt()
        // Every bind calls this method, so the guard keeps decorations from stacking on a reused
        // list.
        if (recyclerView.itemDecorationCount == 0) {
            val hDivider = DividerBuilderHost.HorizontalDividerBuilder(holder.context)
                    .apply {
                        color(0)
                        sizeResId(R.dimen.px_32)
                        // the last item gets the wider spacing
                        sizeProvider(object : FlexibleDividerDecoration.SizeProvider {
                            // Example: with 3 items, positions 0 and 1 get the 14dp spacing and
                            // position 2 gets 16dp; with no adapter every gap is 14dp.
                            override fun dividerSize(position: Int, parent: RecyclerView): Int {
                                val adapter = parent.adapter
                                return if (adapter != null && position == adapter.itemCount - 1) {
                                    beginSpacing
                                } else {
                                    spacing
                                }
                            }
                        })
                        // Turning on both end dividers adds gaps before the first card and after
                        // the last.
                        showLastDivider()
                        showFirstDivider()
                    }.build()
            recyclerView.addItemDecoration(hDivider)
        }
    }

    private fun showVideoView(view: View, detail: ArticleEntityV3?) {
        // Setup runs only when the player is first created; later calls reuse it without calling
        // initMediaPlayer again.
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayerView(view.context)
            videoMediaPlayer = VideoMediaPlayer(view.context, mediaPlayer)
            if (null != detail) {
                initMediaPlayer(videoMediaPlayer, detail)
                // The mute-without-play flag is set only in auto-play mode.
                if (mShouldAutoPlayVideo) videoMediaPlayer?.playerView?.setMuteWithNoPlay(true)
                videoMediaPlayer?.videoPlayer?.setPlayListener(object : PlayListener {
                    // When playback ends, the video card shows its restart UI.
                    override fun onPlayEnd() {
                        mVideoProvider?.setReStartUiShow()
                    }
                })
            }
        }
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val frameLayout = view.findViewById<FrameLayout>(R.id.mpv_scenic_detail_livevideoimage_video)
        if (frameLayout != null) {
            // Empties the card's container so that the shared player is its only child.
            frameLayout.removeAllViews()
            frameLayout.addView(mediaPlayer, layoutParams)
        }
        // Syncs the card overlay with the player: state 6 shows the restart UI, any state other
        // than 0 hides the fake cover, and state 0 leaves the cover as it is.
        if (videoMediaPlayer?.videoPlayer?.playState == 6) {
            mVideoProvider?.setReStartUiShow()
        } else if (videoMediaPlayer?.videoPlayer?.playState != 0) {
            mVideoProvider?.setFakeCoverUiHidden()
        }
    }

    private fun initMediaPlayer(videoMediaPlayer: VideoMediaPlayer?, detail: ArticleEntityV3) {
        // Passes the entry's play URL, title, cover image and the auto-play flag to the player.
        videoMediaPlayer?.setUp(detail.play_url,
                false,
                detail.title,
                detail.image,
                false,
                true,
                mShouldAutoPlayVideo)
        videoMediaPlayer?.setMuted(true) //静音播放
    }

    fun onPause() {
        // Sets pending action 1002 before pausing; onResume sets it back to 0.
        videoMediaPlayer?.videoPlayer?.setPendingAction(1002)
        videoMediaPlayer?.pause()
    }

    fun onResume() {
        videoMediaPlayer?.videoPlayer?.setPendingAction(0)
        // On resume the video is stopped rather than resumed, and the app-wide audio player is
        // stopped as well.
        videoMediaPlayer?.stop()
        AudioPlayerManager.getInstance().stopPlayback()
    }

    fun onResetPlayer() {
        // Stops playback and puts the video card back into its restart state.
        videoMediaPlayer?.videoPlayer?.stopPlayback()
        mVideoProvider?.setReStartUiShow()
    }

    fun onDestory() {
        videoMediaPlayer?.release()
    }

    fun onBackPressd(): Boolean {
        // Returns true only during fullscreen playback; it also returns false when no player has
        // been created.
        if (videoMediaPlayer?.isFullScreenPlaying == true) {
            return true
        }
        return false
    }

}
