/*
 * Shows a ranked hot-live entry with a square cover sized from the screen width, a medal image for
 * the first three positions, a like count and a trimmed name. The square size is computed once per
 * provider and used both when the holder is created and when the thumbnail is requested, so the
 * cover's layout size matches the requested image size. Tapping an item opens ScenicLiveActivity
 * for the entry's id and records an analytics event.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.model.RecommendLiveList
import com.bralera.yyn.ui.live.ScenicLiveActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import java.util.HashMap

internal class HotLiveItemViewProvider : ItemViewProvider<RecommendLiveList.HotLiveItemBean>() {

    /**
     * This is one third of the screen width minus a fixed dp amount, truncated to whole pixels.
     * For example, on a 1080px screen where 48dp converts to 144px, (1080 - 144) / 3 = 312. It is
     * read once, when the provider is constructed.
     */
    private val itemSize = ((PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixelsFloat(48f)) / 3).toInt()

    public override fun getLayoutId(): Int {
        return R.layout.item_live_recom_live_hot_layout
    }

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, group: ViewGroup?): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, group)
        val coverView = holder.itemView.findViewById<AsyncImageView>(R.id.iv_live_recom_hot_cover)
        // The cast assumes the cover's parent is a ConstraintLayout; any other parent throws
        // ClassCastException here.
        val layoutParams = coverView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = itemSize
        layoutParams.height = itemSize
        return holder
    }

    public override fun onBindViewHolder(holder: SimpleViewHolder, entity: RecommendLiveList.HotLiveItemBean, position: Int) {
        val coverView = holder.itemView.findViewById<AsyncImageView>(R.id.iv_live_recom_hot_cover)
        val rankView = holder.itemView.findViewById<ImageView>(R.id.iv_live_recom_hot_rank)
        val likeCountView = holder.itemView.findViewById<TextView>(R.id.tv_live_recom_hot_like_count)
        val nameView = holder.itemView.findViewById<TextView>(R.id.iv_live_recom_hot_name)

        coverView.loadThumbnail(entity.cover_url, itemSize, itemSize)
        // The rank view is made visible before the position check because a recycled row may have
        // hidden it at position 3 or higher.
        rankView.visible()
        when (position) {
            0 -> rankView.setImageResource(R.drawable.ic_live_recom_top1)
            1 -> rankView.setImageResource(R.drawable.ic_live_recom_top2)
            2 -> rankView.setImageResource(R.drawable.ic_live_recom_top3)
            else -> rankView.gone()
        }
        likeCountView.text = entity.like
        nameView.text = entity.live_name.trim()
        // A new listener is attached on every bind, replacing the one that held the row's earlier
        // entity and position.
        holder.itemView.setOnClickListener(HotLiveItemClickListener(holder, entity, position))

    }

    private class HotLiveItemClickListener(private val holder: SimpleViewHolder,
                                           private val entity: RecommendLiveList.HotLiveItemBean,
                                           private val position: Int) : View.OnClickListener {
        override fun onClick(view: View?) {
            val context = holder.context
            ScenicLiveActivity.start(context, entity.id, 0)
            HashMap<String, String>().put("entrance_num", position.toString())
            AnalyticsManager.trackEvent("yyn_live_home_hot_scenic")
        }
    }
}
