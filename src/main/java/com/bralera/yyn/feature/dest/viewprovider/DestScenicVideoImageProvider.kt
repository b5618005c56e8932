/*
 * Shows a destination item as a horizontal list of scenic media entries followed by a trailing
 * title entry, and keeps one shared video player for the first cell. onBindViewHolder builds a new
 * adapter from the item's scenicMedia, registers three cell providers and installs a child attach
 * listener. When the player-type cell at position 0 attaches, showVideoView creates the player on
 * first use and moves its view into that cell; when the cell detaches, the view is removed again.
 * The player fields and mVideoProvider are shared with the host lifecycle methods, which only act
 * once showVideoView has created the player.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.video.listener.PlayListener
import com.bralera.yyn.R
import com.bralera.yyn.audio.AudioPlayerManager
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.destination.viewproviders.DestDetailLiveVideoImageMoreViewProvider
import com.bralera.yyn.ui.view.flexibledivider.DividerBuilderHost.HorizontalDividerBuilder
import com.bralera.yyn.ui.view.flexibledivider.FlexibleDividerDecoration.DividerSizeProvider
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.Items
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import com.bralera.yyn.video.manager.MediaPlayerView
import com.bralera.yyn.video.manager.VideoMediaPlayer

class DestScenicVideoImageProvider(
        private val mShouldAutoPlayVideo: Boolean = false,
        var cityOrScenicId: String? = null
) : ItemViewProvider<HomeFragmentItemModelV3>() {
    /**
     * Replaced on every bind that has scenicMedia, so the lifecycle methods and the play-end
     * listener talk to the most recently created instance.
     */
    private var mVideoProvider: DestScenicDetailVideoProvider? = null

    /**
     * Does nothing unless both arguments are non-null; the player is always muted right after
     * set-up, and mShouldAutoPlayVideo is passed through to setUp.
     */
    private fun initMediaPlayer(manager: VideoMediaPlayer?, articleModel: ArticleEntityV3?) {
        if (articleModel != null && manager != null) {
            manager.setUp(articleModel.play_url, false,
                    articleModel.title, articleModel.image, false, true, mShouldAutoPlayVideo)
            manager.setMuted(true)
        }
    }

    /**
     * The layout manager is replaced on every bind, but the decoration is added only when none
     * exists, because decorations survive rebinding and adding one per bind would stack the
     * spacing.
     */
    private fun initRecyclerView(rv: RecyclerView, holder: SimpleViewHolder) {
        rv.layoutManager = LinearLayoutManager(holder.getContext(), LinearLayoutManager.HORIZONTAL, false)
        val padding = DisplayUtil.dpToPixelsFloat(16f).toInt()
        val normalPadding = DisplayUtil.dpToPixelsFloat(12f).toInt()
        if (rv.itemDecorationCount == 0) {
            val dividerBuilder = HorizontalDividerBuilder(holder.getContext())
            dividerBuilder.color(Color.TRANSPARENT)
            dividerBuilder.size(R.dimen.px_32)
            // Gap size per position: with 4 items, position 3 (itemCount - 1) gets 16dp and
            // positions 0 to 2 get 12dp; showFirstDivider and showLastDivider add the leading and
            // trailing gaps as well.
            val provider = DividerSizeProvider { position, parent ->
                val adapter = parent.adapter
                if (adapter != null && position == adapter.itemCount - 1) {
                    return@DividerSizeProvider padding
                }
                normalPadding
            }
            dividerBuilder.sizeProvider(provider)
            dividerBuilder.showLastDivider()
            dividerBuilder.showFirstDivider()
            rv.addItemDecoration(dividerBuilder.build())
        }
    }

    fun onDestory() {
        if (videoMediaPlayer != null) {
            videoMediaPlayer!!.release()
        }
    }

    /**
     * Sets pending action 1002 on the underlying player before pausing; onResume resets it to 0.
     */
    fun onPause() {
        if (videoMediaPlayer != null && videoMediaPlayer!!.getVideoPlayer() != null) {
            videoMediaPlayer!!.getVideoPlayer()!!.setPendingAction(1002)
        }
        if (videoMediaPlayer != null) {
            videoMediaPlayer!!.pause()
        }
    }

    /**
     * Besides resetting the pending action and stopping the video, this stops any playback held by
     * the AudioPlayerManager singleton.
     */
    fun onResume() {
        if (videoMediaPlayer != null && videoMediaPlayer!!.getVideoPlayer() != null) {
            videoMediaPlayer!!.getVideoPlayer()!!.setPendingAction(0)
        }
        if (videoMediaPlayer != null) {
            videoMediaPlayer!!.stop()
        }
        AudioPlayerManager.getInstance().stopPlayback()
    }

    /**
     * Returns false when no player has been created yet, otherwise whether the player is in
     * full-screen playback.
     */
    fun onBackPressd(): Boolean {
        if (videoMediaPlayer != null) {
            return videoMediaPlayer!!.isFullScreenPlaying()
        }
        return false
    }

    /**
     * Stops the underlying playback and switches the video cell to its restart UI; each step is
     * skipped when its object is missing.
     */
    fun onResetPlayer() {
        if (videoMediaPlayer != null && videoMediaPlayer!!.getVideoPlayer() != null) {
            videoMediaPlayer!!.getVideoPlayer()!!.stopPlayback()
        }
        if (mVideoProvider != null) {
            mVideoProvider!!.setReStartUiShow()
        }
    }

    /**
     * Nothing is bound when the holder or the RecyclerView with id rv_dest_video_image is missing.
     */
    override fun onBindViewHolder(holder: SimpleViewHolder?, articleModel: HomeFragmentItemModelV3?, position: Int) {
        if (holder != null) {
            val recyclerView = holder.getView<RecyclerView>(R.id.rv_dest_video_image)
            if (recyclerView != null) {
                initRecyclerView(recyclerView, holder)

                val destCityLocalModel = articleModel?.destCity
                val scenicMedia = destCityLocalModel?.scenicMedia
                if (scenicMedia != null) {
                    val context = holder.getContext()
                    val adapter = SimpleAdapter(context, recyclerView)
                    // Callback for the video cell: unmutes the player view and starts playback,
                    // each step skipped if the player has not been created by showVideoView yet.
                    mVideoProvider = DestScenicDetailVideoProvider(mShouldAutoPlayVideo) {
                        if (videoMediaPlayer != null && videoMediaPlayer!!.getPlayerView() != null) {
                            videoMediaPlayer!!.getPlayerView()!!.setMuteWithNoPlay(false)
                        }
                        if (videoMediaPlayer != null && videoMediaPlayer!!.getVideoPlayer() != null) {
                            videoMediaPlayer!!.getVideoPlayer()!!.start()
                        }
                    }
                    // The view type returned here is what the attach listener compares against to
                    // recognise the player cell.
                    playerViewType = adapter.register(mVideoProvider)
                    adapter.register(DestScenicDetailImageProvider(cityOrScenicId))
                    adapter.register(DestDetailLiveVideoImageMoreViewProvider(true, cityOrScenicId))
                    recyclerView.adapter = adapter
                    val items = Items()
                    val array = scenicMedia.list
                    // The title is appended only when the list exists, after every media entry;
                    // for example, 3 entries give 4 items with more_title at index 3.
                    if (array != null) {
                        items.addAll(array)
                        items.add(scenicMedia.more_title)
                    }
                    adapter.setItems(items)
                    adapter.notifyDataSetChanged()
                }

                (recyclerView.getTag(R.id.rv_dest_video_image) as? RecyclerView.OnChildAttachStateChangeListener)?.let {
                    recyclerView.removeOnChildAttachStateChangeListener(it)
                }
                // The listener is also stored as a tag under the same id, so the next bind can
                // remove it first; without that, each bind would add another listener and the
                // player view would be re-added once per listener.
                val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
                    override fun onChildViewAttachedToWindow(view: View) {
                        val position1 = recyclerView.getChildLayoutPosition(view)
                        val type = if (recyclerView.adapter != null) recyclerView.adapter!!.getItemViewType(position1) else -1
                        // Only a player-type cell at layout position 0 receives the video; the
                        // first entry whose item_type is "video" is used, and if there is none,
                        // the player view is still created and attached but never set up.
                        if (position1 == 0) {
                            if (type == playerViewType) {
                                val mediaList = articleModel?.destCity?.scenicMedia?.list

                                var itemEntity: ArticleEntityV3? = null
                                mediaList?.let {
                                    for (entity in it) {
                                        if ("video" == entity.item_type) {
                                            itemEntity = entity
                                            break
                                        }
                                    }
                                }
                                showVideoView(view, itemEntity)
                            }
                        }
                    }

                    override fun onChildViewDetachedFromWindow(view: View) {
                        val position1 = recyclerView.getChildLayoutPosition(view)
                        val type = if (recyclerView.adapter != null) recyclerView.adapter!!.getItemViewType(position1) else -1
                        // Removing the player view here frees it from its old parent, since a View
                        // can have only one parent and addView in showVideoView would fail if the
                        // view were still attached elsewhere.
                        if (position1 == 0 && type == playerViewType) {
                            if (mediaPlayer == null) {
                                return
                            }
                            val videoFrameLayout = view.findViewById<FrameLayout>(R.id.mpv_scenic_detail_livevideoimage_video)
                            videoFrameLayout?.removeAllViews()
                        }
                    }
                }
                recyclerView.addOnChildAttachStateChangeListener(attachListener)
                recyclerView.setTag(R.id.rv_dest_video_image, attachListener)
            }
        }
    }

    /**
     * Created lazily by showVideoView and reused for every later attach.
     */
    private var mediaPlayer: MediaPlayerView? = null

    private var videoMediaPlayer: VideoMediaPlayer? = null

    /**
     * Stays 0 until the first bind registers the video provider.
     */
    private var playerViewType = 0

    override fun getLayoutId(): Int {
        return R.layout.view_dest_detail_video_image_layout
    }

    override fun accept(articleModel: HomeFragmentItemModelV3?, position: Int): Boolean {
        // Only items whose type is exactly "dest_video_image" are handled by this provider.
        return articleModel != null && "dest_video_image" == articleModel.type
    }

    /**
     * The player pair is created only on the first call; set-up, muting and the play-end listener
     * happen only then, and only if itemEntity is non-null. Later calls just move the view and
     * refresh the cell's UI.
     */
    internal fun showVideoView(view: View, itemEntity: ArticleEntityV3?) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayerView(view.context)
            videoMediaPlayer = VideoMediaPlayer(view.context, mediaPlayer)
            if (itemEntity != null) {
                initMediaPlayer(videoMediaPlayer, itemEntity)
                // With autoplay on, the player view is muted without starting playback.
                if (mShouldAutoPlayVideo && videoMediaPlayer != null && videoMediaPlayer!!.getPlayerView() != null) {
                    videoMediaPlayer!!.getPlayerView()!!.setMuteWithNoPlay(true)
                }

                if (videoMediaPlayer != null && videoMediaPlayer!!.getVideoPlayer() != null) {
                    val player = videoMediaPlayer!!.getVideoPlayer()
                    player!!.setPlayListener(object : PlayListener {
                        // When playback ends, the video cell shows its restart UI.
                        override fun onPlayEnd() {
                            if (mVideoProvider != null) {
                                mVideoProvider!!.setReStartUiShow()
                            }
                        }
                    })
                }
            }
        }

        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val videoFrameLayout = view.findViewById<FrameLayout>(R.id.mpv_scenic_detail_livevideoimage_video)
        if (videoFrameLayout != null) {
            // Clears whatever the frame held before adding the shared player view at full size.
            videoFrameLayout.removeAllViews()
            videoFrameLayout.addView(mediaPlayer, layoutParams)
        }

        if (videoMediaPlayer != null && videoMediaPlayer!!.getVideoPlayer() != null) {
            val player = videoMediaPlayer!!.getVideoPlayer()
            // When the player reports state 6 on reattach, the cell is switched to its restart UI
            // again.
            if (player!!.getPlayState() == 6 && mVideoProvider != null) {
                mVideoProvider!!.setReStartUiShow()
            }
        }

        // The fake cover stays visible only while an existing player is in state 0
        val state = videoMediaPlayer?.getVideoPlayer()?.getPlayState()
        if (state != 0) {
            if (mVideoProvider != null) {
                mVideoProvider!!.setFakeCoverUiHidden()
            }
        }
    }
}
