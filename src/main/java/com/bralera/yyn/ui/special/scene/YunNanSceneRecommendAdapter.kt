/*
 * Binds recommendation list rows that show either a still image or a video/live player, plus a
 * title, an optional brief and a "more" label. Video and live rows keep their MediaPlayerManager
 * in the player view's tag, which later binds reuse and detach handling reads to stop playback.
 * Each new manager is also handed to the shared mediaPlayManager. Tapping a row reports a click
 * event and then opens the row's moreUrl through SchemeRouter.
 */
package com.bralera.yyn.ui.special.scene

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bralera.yyn.R
import com.bralera.yyn.manager.EventTrackManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.special.utils.MediaPlayManager
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.video.manager.MediaPlayerManager
import com.bralera.yyn.video.manager.MediaPlayerView
import debug.log.ErrorLogger

class YunNanSceneRecommendAdapter(
    recyclerView: RecyclerView,
    val mediaPlayManager: MediaPlayManager
) :
    BaseListAdapter<YunnanSceneRecommendItemModel>(recyclerView) {

    private val mContext: Context = recyclerView.context

    override fun getLayoutResId(viewType: Int): Int {
        return R.layout.list_scene_recommend_item
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolderImp(
        holder: CommonViewHolder,
        model: YunnanSceneRecommendItemModel?,
        position: Int,
        scrollState: Int
    ) {
        // A null model leaves the recycled row showing whatever an earlier bind put there.
        if (model == null) {
            return
        }
        // Kotlin == compares string content here; an itemType matching none of the three constants
        // leaves the image and player visibility as the previous bind left them.
        if (model.itemType == YunnanSceneRecommendResponse.TYPE_IMAGE) {
            val imageView = holder.getView(R.id.iv_activity_scene_recommend_item) as AsyncImageView
            imageView.visibility = View.VISIBLE
            imageView.setUrl(model.image)
            (holder.getView(R.id.mp_activity_scene_recommend) as MediaPlayerView).visibility = View.GONE
        }

        if (
            model.itemType == YunnanSceneRecommendResponse.TYPE_VIDEO ||
            model.itemType == YunnanSceneRecommendResponse.TYPE_LIVE
        ) {
            val videoPlayer = holder.getView(R.id.mp_activity_scene_recommend) as MediaPlayerView
            videoPlayer.visibility = View.VISIBLE
            (holder.getView(R.id.iv_activity_scene_recommend_item) as AsyncImageView).visibility = View.GONE
            videoPlayer.setShareEnabled(false, false)
            // A manager is built once per player view and reused on later binds, so
            // mediaPlayManager holds one entry per view.
            val existing = videoPlayer.tag as? MediaPlayerManager
            val manager = existing ?: MediaPlayerManager(mContext, videoPlayer)
            manager.setUpWithOptions(
                model.video,
                model.itemType == YunnanSceneRecommendResponse.TYPE_LIVE,
                model.title,
                model.image,
                false,
                true,
                false,
                false,
                false
            )
            if (existing == null) {
                mediaPlayManager.addItem(manager)
            }
            // Storing the manager after setup is what lets the next bind and
            // onViewDetachedFromWindow find it on the same view.
            videoPlayer.tag = manager
        }
        val tvTitle = holder.getView(R.id.tv_activity_scene_recommend_title) as TextView
        tvTitle.text = model.title
        // The nullable cast lets a layout without the content view skip this block instead of
        // failing.
        val tvContent = holder.getView(R.id.tv_activity_scene_recommend_content) as TextView?
        if (tvContent != null) {
            // TextUtils.isEmpty treats both null and "" as empty, so either hides the brief.
            if (TextUtils.isEmpty(model.brief)) {
                tvContent.visibility = View.GONE
            } else {
                tvContent.visibility = View.VISIBLE
                tvContent.text = model.brief
            }
        }
        // 进入详情
        val tvMore = holder.getView(R.id.tv_activity_scene_recommend_know) as TextView
        tvMore.text = model.moreTitle
        // The listener captures this bind's model, and rebinding the row replaces it with the new
        // model.
        holder.itemView.setOnClickListener {
            // A tracking failure is only logged, so the openUrl call below still runs.
            try {
                val reportEvent = EventTrackManager.ReportEvent()
                reportEvent.setItemId(model.id)
                reportEvent.setItemType(model.itemType)
                reportEvent.setAction(EventTrackManager.ReportAction.CLICK.value)
                EventTrackManager.INSTANCE.trackEvent(reportEvent)
            } catch (e: Exception) {
                ErrorLogger.logException(e)
            }
            SchemeRouter.openUrl(mContext, model.moreUrl)
        }
    }

    /**
     * A player that was never bound as video or live has no manager in its tag, so nothing is
     * stopped.
     */
    override fun onViewDetachedFromWindow(holder: CommonViewHolder) {
        // 停止播放
        val videoPlayer = holder.getView(R.id.mp_activity_scene_recommend) as MediaPlayerView?
        if (videoPlayer != null) {
            val manager = videoPlayer.tag as? MediaPlayerManager
            manager?.videoPlayer?.stopPlayback()
        }
    }
}
