/*
 * Renders a hot-live feed tile whose cover size comes from the screen width, computed once per
 * provider instance. onCreateViewHolder applies that size to the cover's layout params and sets
 * the top padding chosen by marginTop. onBindViewHolder then requests a thumbnail at the same size
 * and fills in the text. A click opens ScenicLiveActivity for the entity's id and reports an
 * analytics event.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.network.model.RecommendLiveList
import com.bralera.yyn.ui.live.ScenicLiveActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil

class LiveRecomFeedItemView(val marginTop: Boolean) : ItemViewProvider<RecommendLiveList.HotLiveItemBean>() {
    /**
     * Half of the screen width left after 40dp. On a 1080px screen at density 3 that is (1080 -
     * 120) / 2 = 480, and itemHeight is 480 * 100 / 168 = 285 after integer division.
     */
    val itemWidth = ((PhoneInfoManager.INSTANCE.screenWidthPx - DisplayUtil.dpToPixelsFloat(40f)) / 2).toInt()
    // cover keeps a 168:100 aspect ratio
    val itemHeight = itemWidth * 100 / 168

    override fun getLayoutId(): Int {
        return R.layout.item_live_recom_live_feed_layout
    }

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        // Size and padding do not depend on the entity, so they are set once here rather than on
        // every bind.
        val holder = super.onCreateViewHolder(context, inflater, parent)
        val ivCover = holder.itemView.findViewById<AsyncImageView>(R.id.iv_live_recom_feed_cover)

        (ivCover.layoutParams as ConstraintLayout.LayoutParams).let {
            it.width = itemWidth
            it.height = itemHeight
        }

        // With marginTop true, every holder this provider creates gets 20dp of top padding;
        // otherwise padding is cleared to zero.
        if (marginTop) {
            holder.itemView.setPadding(0, DisplayUtil.dpToPixels(holder.context, 20f), 0, 0)
        } else {
            holder.itemView.setPadding(0, 0, 0, 0)
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: SimpleViewHolder,
        entity: RecommendLiveList.HotLiveItemBean,
        position: Int
    ) {
        val ivCover = holder.itemView.findViewById<AsyncImageView>(R.id.iv_live_recom_feed_cover)
        val tvHot = holder.itemView.findViewById<TextView>(R.id.tv_live_recom_hot_hot_count)
        val tvName = holder.itemView.findViewById<TextView>(R.id.iv_live_recom_feed_name)
        // The thumbnail is requested at exactly the cover's pixel size set in onCreateViewHolder.
        ivCover.loadThumbnail(entity.cover_url, itemWidth, itemHeight)
        tvHot.text = entity.audience
        tvName.text = entity.live_name.trim()

        // A new listener is attached on every bind, so a click always uses the entity bound last.
        holder.itemView.setOnClickListener(FeedClickListener(holder, entity))
    }

    class FeedClickListener(private val holder: SimpleViewHolder, private val entity: RecommendLiveList.HotLiveItemBean) : View.OnClickListener {
        override fun onClick(view: View?) {
            ScenicLiveActivity.start(holder.context, entity.id, 0)
            AnalyticsManager.reportEvent("yyn_live_scenic_sceniclist")
        }
    }
}
