/*
 * Shows one article as a video card: each bind releases the previous player, creates a new
 * VideoMediaPlayer on the row's MediaPlayerView and loads the article's play_url, title and image
 * into it. Only the player from the latest bind is kept in mMediaPlayer, so the host screen must
 * forward its pause, destroy and back-press events to onPause, onDestory and onBackPressd.
 * onCreateViewHolder fixes the card size once per holder. Tapping the title or the operation icon
 * stops playback and hides both views.
 */
package com.bralera.yyn.ui.destination.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.video.listener.ScreenChangeListener
import com.bralera.yyn.video.manager.MediaPlayerView
import com.bralera.yyn.video.manager.VideoMediaPlayer

class DestDetaiVideoItemViewProvider(val mediaScreenChangedListener: ScreenChangeListener? = null) : ItemViewProvider<ArticleEntityV3>() {

    /**
     * Holds only the player from the most recent bind; it is null until the first
     * onBindViewHolder, so every use goes through a safe call.
     */
    private var mMediaPlayer: VideoMediaPlayer? = null

    /**
     * Does nothing when either argument is null; otherwise hands the article's URL, title and
     * cover image to the player together with fixed flag values.
     */
    private fun initMediaPlayer(mMediaPlayer: VideoMediaPlayer?, entity: ArticleEntityV3?) {
        entity?.run {
            if (entity != null && mMediaPlayer != null) {
                mMediaPlayer?.setUp(
                        entity.play_url,
                        false,
                        entity.title,
                        entity.image,
                        false,
                        false,
                        false)
            }
        }
    }

    /**
     * Returns true only while the current player reports full-screen playback, and false when no
     * player has been created yet; it does not leave full screen itself.
     */
    fun onBackPressd(): Boolean {
        if (mMediaPlayer?.isFullScreenPlaying ?: false) {
            return true
        }

        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.view_scenic_detail_scenic_livevideoimage_video_layout
    }

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, parent)
        val bigPic = holder.getView<CardView>(R.id.cv_scenic_detail_livevideoimage_video_warrper)
        val layoutParams = bigPic.layoutParams as ConstraintLayout.LayoutParams
        // Width is 87.2% of the screen and height follows a 1.777 ratio, e.g. 1080 px gives 941 px
        // wide and 529 px high after truncation.
        layoutParams.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() * 0.872f).toInt()
        layoutParams.height = (layoutParams.width / 1.777f).toInt()
        bigPic.layoutParams = layoutParams
        return holder
    }

    fun onDestory() {
        mMediaPlayer?.release()
    }

    fun onPause() {
        // Records a pending action on the inner player before pausing, and does nothing when no
        // player exists.
        mMediaPlayer?.videoPlayer?.setPendingAction(1002)
        mMediaPlayer?.pause()
    }

    /**
     * Stops the shared player, whichever bind created it, and hides the overlay views passed in.
     */
    private fun setupPlayListener(titleTv: TextView?, controlIv: ImageView?) {
        mMediaPlayer?.stop()
        titleTv?.gone()
        controlIv?.gone()
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {

        val mpv_scenic_detail_livevideoimage_video = holder.getView<MediaPlayerView>(R.id.mpv_scenic_detail_livevideoimage_video)
        // Releases the earlier player before replacing it, so a rebind never leaves a second
        // player running.
        mMediaPlayer?.release()
        mMediaPlayer = VideoMediaPlayer(holder.context, mpv_scenic_detail_livevideoimage_video)
        // Clears any share listener left on a recycled view and passes on the screen-change
        // listener given to the constructor, which may be null.
        mpv_scenic_detail_livevideoimage_video.setOnMediaShareClickListener(null)
        mpv_scenic_detail_livevideoimage_video.setIMediaPlayerChangeScreenListener(mediaScreenChangedListener)

        initMediaPlayer(mMediaPlayer, entity)

        val scenic_basic_topvideo_title_tv = holder.getView<TextView>(R.id.scenic_basic_topvideo_title_tv)
        val scenic_basic_topvideo_operation_iv = holder.getView<ImageView>(R.id.scenic_basic_topvideo_operation_iv)
        scenic_basic_topvideo_title_tv?.visible()
        scenic_basic_topvideo_operation_iv?.visible()
        scenic_basic_topvideo_title_tv?.text = entity.title
        scenic_basic_topvideo_title_tv?.setOnClickListener { setupPlayListener(scenic_basic_topvideo_title_tv, scenic_basic_topvideo_operation_iv) }
        scenic_basic_topvideo_operation_iv.setOnClickListener { setupPlayListener(scenic_basic_topvideo_title_tv, scenic_basic_topvideo_operation_iv) }

    }
}
