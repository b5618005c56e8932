/*
 * Shows one recommended live item in a two-column grid: a cover image, an audience count and a
 * name. Tapping the item opens the scenic live screen and logs an analytics event. The cover size
 * comes from the screen width and is set once per view holder at creation. Binding then only
 * requests a thumbnail of that same size.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.model.RecommendLiveList
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.live.ScenicLiveActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

class ScenicDialogSpotItemView(private val marginTop: Boolean) : ItemViewProvider<RecommendLiveList.HotLiveItemBean>() {

    /**
     * Computed once per provider instance and shared by every holder it creates. It is half of the
     * screen width after 40dp is removed. For example, (1080 − 120) / 2 = 480 px at density 3.
     */
    val itemWidth: Int by lazy {
        (PhoneInfoManager.INSTANCE.screenWidthPx - DisplayUtil.dpToPixels(TravelApplication.getInstance(), 40F)) / 2
    }

    /**
     * Keeps a 168:100 width-to-height ratio: 480 × 100 / 168 = 285 px after integer truncation.
     */
    val itemHeight: Int by lazy {
        itemWidth * 100 / 168
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: RecommendLiveList.HotLiveItemBean, position: Int) {
        val ivLiveRecomFeedCover: AsyncImageView = holder.itemView.findViewById(R.id.iv_live_recom_feed_cover)
        val tvLiveRecomHotHotCount: TextView = holder.itemView.findViewById(R.id.tv_live_recom_hot_hot_count)
        val ivLiveRecomFeedName: TextView = holder.itemView.findViewById(R.id.iv_live_recom_feed_name)
        // The thumbnail is requested at the exact size the cover view was given in
        // onCreateViewHolder.
        ivLiveRecomFeedCover.loadThumbnail(entity.cover_url, itemWidth, itemHeight)
        tvLiveRecomHotHotCount.text = entity.audience
        ivLiveRecomFeedName.text = entity.live_name
        holder.itemView.setOnClickListener {
            // A missing id is sent as an empty string.
            ScenicLiveActivity.start(holder.context, entity.id?:"", 0)
            AnalyticsManager.trackSimpleEvent("yyn_live_scenicdetail_point_detail")
        }
    }


    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, parent)
        val ivLiveRecomFeedCover: AsyncImageView = holder.itemView.findViewById(R.id.iv_live_recom_feed_cover)
        // The cover's existing layout params are changed in place. Holders are reused across
        // binds, so this sizing is done only once.
        val lp = ivLiveRecomFeedCover.layoutParams as ConstraintLayout.LayoutParams
        lp.width = itemWidth
        lp.height = itemHeight

        // Padding is always set in both branches, which replaces any padding the layout itself
        // declares.
        if (marginTop) {
            holder.itemView.setPadding(0, DisplayUtil.dpToPixels(holder.context, 24F), 0, 0)
        } else {
            holder.itemView.setPadding(0, 0, 0, 0)
        }

        return holder
    }

    override fun getLayoutId(): Int {
        return R.layout.item_live_recom_live_feed_layout
    }
}
