/*
 * Shows live and image entries as full-width cover cards that open ScenicLiveSpotActivity. accept
 * admits only items whose item_type is "live" or "image". Holder creation sizes the cover once per
 * holder. Bind picks the cover url, switches between the animated live badge and a static image
 * icon, and records a type code. The click handler forwards that code with cityOrScenicId and
 * "scenic" or "city", chosen by isScenic.
 */
package com.bralera.yyn.ui.destination.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.model.ArticleEntityV3
import com.bralera.yyn.ui.destination.ScenicLiveSpotActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.LottieAnimView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

class DestDetailLiveImageViewProvider(
    val isScenic: Boolean,
    val cityOrScenicId: String
) : ItemViewProvider<ArticleEntityV3>() {
    override fun onCreateViewHolder(
        context: Context?,
        inflater: LayoutInflater?,
        parent: ViewGroup?
    ): SimpleViewHolder {
        val onCreateViewHolder = super.onCreateViewHolder(context, inflater, parent)
        // change img size
        val coverImageView: ImageView? = onCreateViewHolder.getView<AsyncImageView>(R.id.scenic_basic_topvideo_cover_iv)
        // If the layout has no cover view, sizing is skipped and the holder is returned unchanged.
        if (coverImageView != null) {
            val layoutParams = coverImageView.layoutParams as ConstraintLayout.LayoutParams
            val screenWidthPx = PhoneInfoManager.INSTANCE.getScreenWidthPx()
            val dp48pi = DisplayUtil.dpToPixels(onCreateViewHolder.context, 48f)

            // The cover spans the screen minus 48dp of margin, e.g. 1080px - 144px = 936px at
            // density 3; the height is that width divided by the fixed constant, truncated to an
            // int.
            layoutParams.width = (screenWidthPx - dp48pi)
            layoutParams.height = (layoutParams.width / 1.7868853f).toInt()
            coverImageView.layoutParams = layoutParams
        }

        return onCreateViewHolder
    }

    override fun getLayoutId(): Int {
        return R.layout.view_scenic_detail_scenic_livevideoimage_layout
    }

    override fun accept(t: ArticleEntityV3, position: Int): Boolean {
        return ("live" == t.item_type) || ("image" == t.item_type)
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: ArticleEntityV3, position: Int) {
        val coverImageView = holder.getView<AsyncImageView>(R.id.scenic_basic_topvideo_cover_iv)
        // Only "video" items use cover_url; every other item type, including the accepted "live"
        // and "image", loads image.
        if ("video" == entity.item_type) {
            coverImageView?.setUrl(entity.cover_url)
        } else {
            coverImageView?.setUrl(entity.image)
        }
        val liveIcon = holder.getView<LottieAnimView>(R.id.scenic_basic_topvideo_anim_lav)
        val titleTextView = holder.getView<TextView>(R.id.scenic_basic_topvideo_title_tv)
        titleTextView?.text = entity.title
        // type is reassigned in both branches below, so the click always passes 2 or 3.
        var type = 1 // 2 for live, 3 for image
        val operationIcon = holder.getView<ImageView>(R.id.scenic_basic_topvideo_operation_iv)
        when {
            ("live" == entity.item_type) -> {
                operationIcon.visibility = View.INVISIBLE
                liveIcon.visibility = View.VISIBLE
                // Holders are reused, so the animation is started only if it is not already
                // running, which avoids restarting it on every rebind.
                if (!liveIcon.isPlaying) {
                    liveIcon.playAnimation()
                }
                type = 2
            }
            else -> {
                operationIcon.visibility = View.VISIBLE
                operationIcon.setImageResource(R.drawable.ic_dest_detail_image)
                // A recycled holder may have shown a live item before, so the badge is hidden and
                // its animation stopped here.
                liveIcon.visibility = View.GONE
                if (liveIcon.isPlaying) {
                    liveIcon.stopAnim()
                }
                type = 3
            }
        }
        // Setting the listener on each bind replaces the one left from the holder's previous item.
        holder.itemView.setOnClickListener {
            ScenicLiveSpotActivity.newInstance(holder.context, type, cityOrScenicId, if (isScenic)"scenic" else "city")
        }

    }
}
