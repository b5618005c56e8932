/*
 * Binds the header row of the live recommendation list from an HourLive entry, with a cover image
 * and a subtitle. Tapping either one opens the entry's URL and logs the same analytics event.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.RecommendLiveList
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

internal class PlayerHeaderItemViewProvider : ItemViewProvider<RecommendLiveList.HourLive>() {

    public override fun getLayoutId(): Int {
        return R.layout.item_live_recom_player_header_layout
    }

    public override fun onBindViewHolder(holder: SimpleViewHolder, entity: RecommendLiveList.HourLive, position: Int) {
        holder.itemView.findViewById<AsyncImageView>(R.id.live_recom_brand_iv).setUrl(entity.sub_cover_url)
        val sloganTv = holder.itemView.findViewById<TextView>(R.id.live_recom_brand_slogn_tv)
        sloganTv.text = entity.live_sub_name

        // The image and the slogan share one handler, so a tap on either routes the same way. The
        // safe calls skip attaching a listener when the layout lacks that view.
        holder.itemView.findViewById<ImageView>(R.id.live_recom_brand_iv)?.setOnClickListener { navigateToDetail(holder.context, entity.url) }
        holder.itemView.findViewById<TextView>(R.id.live_recom_brand_slogn_tv)?.setOnClickListener { navigateToDetail(holder.context, entity.url) }
    }

    /**
     * The URL is opened first and the event is recorded afterwards. A null scheme is passed
     * straight to SchemeRouter.
     */
    private fun navigateToDetail(context: Context,scheme: String?){
        SchemeRouter.openUrl(context, scheme)
        AnalyticsManager.trackEvent("yyn_live_home_yn24h")
    }
}
