/*
 * Binds a replay video card into a two-column list. When the holder is created, the cover is sized
 * from the screen width at a fixed aspect ratio. Each bind then sets the image and the title, and
 * attaches a click that opens the video URL. The homeItem flag, chosen at construction, decides
 * whether clicks also log an analytics event tagged with a property.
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
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.network.model.RecommendLiveList
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.DisplayUtil
import java.util.Properties
import app.resource.ViewIds

internal class ReplayItemViewProvider(private val homeItem: Boolean) : ItemViewProvider<RecommendLiveList.Video>() {

    /**
     * This is half the screen width minus a dp amount. For example, a 1080px screen with 40dp
     * converted to 120px gives (1080 - 120) / 2 = 480.
     */
    private val itemWidth = ((PhoneInfoManager.INSTANCE.getScreenWidthPx() - DisplayUtil.dpToPixelsFloat(40f)) / 2).toInt()
    /**
     * The integer math multiplies before dividing to keep precision. For example, 480 * 100 / 168
     * = 285, because 48000 / 168 is about 285.7 and the result is truncated.
     */
    private val itemHeight = itemWidth * 100 / 168

    public override fun getLayoutId(): Int {
        return R.layout.item_live_recom_replay_layout
    }

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, group: ViewGroup?): SimpleViewHolder {
        val holder = super.onCreateViewHolder(context, inflater, group)
        val coverView = holder.itemView.findViewById<AsyncImageView>(R.id.iv_live_recom_replay_cover)
        val layoutParams = coverView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = itemWidth
        layoutParams.height = itemHeight
        return holder
    }

    public override fun onBindViewHolder(holder: SimpleViewHolder, entity: RecommendLiveList.Video, position: Int) {
        holder.rootView.findViewById<AsyncImageView>(ViewIds.iv_live_recom_replay_cover).setUrl(entity.image)
        holder.rootView.findViewById<TextView>(ViewIds.iv_live_recom_replay_name).text = entity.title
        holder.rootView.setOnClickListener {
            if (homeItem) {
                AnalyticsManager.trackEventWithProperties("yyn_live_playback_toplist", Properties().apply {
                    // The event property carries the row's position as bound, captured when the
                    // click lambda was created.
                    put("home_playback_toplist", position)
                })
            }
            SchemeRouter.openUrl(holder.context, entity.url)
        }
    }
}
