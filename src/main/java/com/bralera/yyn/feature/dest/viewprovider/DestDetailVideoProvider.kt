/*
 * Renders article entries whose item_type is "video" as a card with a cover, title and control
 * icon layered over a video container. The provider keeps the last bound holder's three overlay
 * views in fields, so setReStartUiShow and setFakeCoverUiHidden toggle that holder's overlay from
 * outside. Tapping any overlay view hides all three views and calls retryStartPlayer, which leaves
 * playback to the caller.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.common.view.gone
import app.common.view.recalculateRespectRatio
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.video.manager.VideoMediaPlayer

/**
 * 视频item
 */
class DestDetailVideoProvider(val autoPlay : Boolean, val retryStartPlayer: () -> Unit) : ItemViewProvider<ArticleEntityV3>() {
    override fun accept(t : ArticleEntityV3, position: Int): Boolean {
        return "video" == t.item_type
    }

    override fun getLayoutId(): Int {
        return R.layout.view_city_detail_scenic_livevideoimage_video_layout
    }

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        val viewHolder = super.onCreateViewHolder(context, inflater, parent)
        val bigPic = viewHolder.getView<CardView>(R.id.cv_scenic_detail_livevideoimage_video_warrper)
        // The card wrapping the cover and the player is sized once per created holder, with the
        // same ratio values as the image item.
        bigPic.layoutParams.recalculateRespectRatio(0.877f, 329f, 183f)
        return viewHolder
    }

    /**
     * These fields are overwritten on every bind, so with several video rows they point at
     * whichever holder was bound most recently.
     */
    var titleTv : TextView? = null
    var controlIv : ImageView? = null
    var coverIv : AsyncImageView? = null

    /**
     * Makes the title, control icon and cover visible, and does nothing to any view that has not
     * been bound yet.
     */
    fun setReStartUiShow() {
        titleTv?.visible()
        controlIv?.visible()
        coverIv?.visible()
    }

    fun setFakeCoverUiHidden() {
        titleTv?.gone()
        controlIv?.gone()
        coverIv?.gone()
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        val videoContainer = holder.getView<FrameLayout>(R.id.mpv_scenic_detail_livevideoimage_video)
        titleTv = holder.getView(R.id.scenic_basic_topvideo_title_tv)
        controlIv = holder.getView(R.id.scenic_basic_topvideo_operation_iv)
        titleTv?.text = entity.title
        coverIv = holder.getView(R.id.scenic_basic_topvideo_cover_iv)
        coverIv?.setUrl(entity.image)
        // With autoPlay the overlay starts hidden so the container underneath shows at once;
        // otherwise the cover stays visible and waits for a tap.
        if (autoPlay) {
            setFakeCoverUiHidden()
        } else {
            setReStartUiShow()
        }

        // These local copies keep this holder's own views, so each listener still hides its own
        // row after a later bind replaces the fields.
        val boundTitle = titleTv
        val boundControl = controlIv
        val boundCover = coverIv
        coverIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                boundTitle?.gone(); boundControl?.gone(); boundCover?.gone()
                retryStartPlayer()
            }
        })
        titleTv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                boundTitle?.gone(); boundControl?.gone(); boundCover?.gone()
                retryStartPlayer()
            }
        })
        controlIv?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                boundTitle?.gone(); boundControl?.gone(); boundCover?.gone()
                retryStartPlayer()
            }
        })
    }

    private var mMediaPlayer : VideoMediaPlayer? = null
}
