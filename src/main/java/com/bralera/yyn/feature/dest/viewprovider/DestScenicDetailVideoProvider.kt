/*
 * Shows a "video" article item as a fake cover (image, title and play control) laid over a player,
 * and lets the host hide or restore that cover. onBindViewHolder stores the three views in fields
 * that setFakeCoverUiHidden and setReStartUiShow also use, so those two calls act only on the
 * views from the most recent bind and do nothing before the first bind. With autoPlay the cover
 * starts hidden. Otherwise a tap on any of the three views hides them, calls retryStartPlayer and
 * sends an analytics event.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.common.view.gone
import app.common.view.recalculateRespectRatio
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Properties

class DestScenicDetailVideoProvider constructor(
        private val autoPlay: Boolean,
        private val retryStartPlayer: () -> Unit
) : ItemViewProvider<ArticleEntityV3>() {

    var titleTv: TextView? = null
    private var controlIv: ImageView? = null
    private var coverIv: AsyncImageView? = null

    override fun getLayoutId(): Int {
        return R.layout.view_city_detail_scenic_livevideoimage_video_layout
    }

    override fun onCreateViewHolder(context: Context, inflater: LayoutInflater, parent: ViewGroup): SimpleViewHolder {
        val viewHolder = super.onCreateViewHolder(context, inflater, parent)
        val bigPic = viewHolder.getView<CardView>(R.id.cv_scenic_detail_livevideoimage_video_warrper)
        // Resizes the card once per new holder, not on every bind, so every item this holder shows
        // gets the same fixed size.
        bigPic.layoutParams.recalculateRespectRatio(0.877F, 329.0F, 183.0F)
        return viewHolder
    }

    /**
     * 隐藏伪装假的封面Ui
     */
    fun setFakeCoverUiHidden() {
        titleTv?.gone()
        controlIv?.gone()
        coverIv?.gone()
    }

    /**
     * 展示操作Ui
     */
    fun setReStartUiShow() {
        titleTv?.visible()
        controlIv?.visible()
        coverIv?.visible()
    }


    override fun accept(t: ArticleEntityV3, position: Int): Boolean {
        // The string literal comes first, so a null item_type gives false rather than throwing.
        return "video" == t.item_type
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        titleTv = holder.getView<TextView>(R.id.scenic_basic_topvideo_title_tv)
        controlIv = holder.getView<ImageView>(R.id.scenic_basic_topvideo_operation_iv)
        titleTv?.text = entity.title
        coverIv = holder.getView<AsyncImageView>(R.id.scenic_basic_topvideo_cover_iv)
        coverIv?.setUrl(entity.image)

        // Sets the starting visibility on every bind, because a reused holder may still carry the
        // state from an earlier tap.
        if (autoPlay) {
            titleTv?.gone()
            controlIv?.gone()
            coverIv?.gone()
        } else {
            titleTv?.visible()
            controlIv?.visible()
            coverIv?.visible()
        }
        val boundViews = listOf(
                coverIv,
                titleTv,
                controlIv
        )
        // All three views share one handler, so a tap on the cover, the title or the control has
        // the same effect.
        boundViews.forEach {
            it?.setOnClickListener {
                // Hides the cover before calling retryStartPlayer, so the player is not covered
                // while it restarts.
                boundViews.forEach { view -> view?.gone() }
                retryStartPlayer()
                // Any exception thrown while building or sending the event is dropped, so the
                // click still counts after the views are hidden and the player is asked to start.
                try {
                    val properties = Properties()
                    properties.put("type", 0)
                    AnalyticsManager.trackEvent("destination_scenic_picture_click", properties)
                } catch (e: Exception) {

                }
            }
        }
    }
}
