/*
 * Renders article entries whose item_type is "image" in a multi-item list. The list asks accept to
 * pick this provider, and onCreateViewHolder inflates the layout from getLayoutId and sizes the
 * cover once. onBindViewHolder then fills the cover and title and wires a click that opens the
 * scenic live-spot screen and logs an analytics event.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.common.view.recalculateRespectRatio
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.destination.ScenicLiveSpotActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Properties

/**
 * cityOrScenicId may be null, and then taps on the item do nothing.
 */
class DestDetailImageProvider(val cityOrScenicId: String?) : ItemViewProvider<ArticleEntityV3>() {
    override fun accept(t : ArticleEntityV3, position: Int): Boolean {
        return "image" == t.item_type
    }

    override fun getLayoutId(): Int {
        return R.layout.view_scenic_detail_videoimage_layout
    }

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        val viewHolder = super.onCreateViewHolder(context, inflater, parent)
        viewHolder.getView<AsyncImageView>(R.id.scenic_basic_topvideo_cover_iv)?.let {
            // Sizing runs once per created holder rather than per bind, so recycled holders keep
            // the computed layout params.
            it.layoutParams.recalculateRespectRatio(0.877f, 329f, 183f)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        holder.getView<AsyncImageView>(R.id.scenic_basic_topvideo_cover_iv)?.let {
            // A "video" entry would show cover_url as its picture; every other type uses the image
            // field.
            if ("video" == entity.item_type) {
                it.loadImage(entity.cover_url, true)
            } else {
                it.loadImage(entity.image, true)
            }
        }

        holder.getView<TextView>(R.id.scenic_basic_topvideo_title_tv)?.let {
            it.text = entity.title
        }

        holder.itemView.setOnClickListener {
            cityOrScenicId?.let {
                ScenicLiveSpotActivity.newInstance(holder.context, 3, it, "city")
                // The event is sent right after the launch call, only when an id exists, and its
                // type property is always "1".
                AnalyticsManager.trackEvent("destination_picture_click", Properties().also {
                    it.put("type", "1")
                })
            }
        }
    }

}
