/*
 * Binds an audio-guide row for a scenic spot with a cover image, name, distance text and two
 * action buttons. The left button opens a map screen at the entry's coordinates. The right button
 * opens the audio player and is shown only when the entry has audios. The container's click uses
 * the constructor model's scenicGuide moreUrl, so every row of one provider instance opens the
 * same url. Each action navigates first and then tracks an analytics event inside a try that
 * discards failures.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.feature.guide.activity.GuideAudioPlayerActivity
import com.bralera.yyn.feature.homedest.model.HomeFragmentItemModelV3
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.Audio
import com.bralera.yyn.ui.MapDetailActivity
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Properties

class TourItemProvider(private var homeFragmentItemModelV3: HomeFragmentItemModelV3) : ItemViewProvider<Audio>() {
    override fun getLayoutId(): Int {
        return R.layout.item_dest_scenic_tour
    }

    //设置cell的数据
    override fun onBindViewHolder(holder: SimpleViewHolder, entity: Audio, position: Int) {
        val itemView = holder.rootView
        // Everything below runs only when rootView is non-null. Inside, itemView is used directly
        // rather than the lambda argument.
        itemView?.let {
            itemView.findViewById<AsyncImageView>(ViewIds.ivCover).also {
                it.setUrl(entity.pic)
            }
            itemView.findViewById<TextView>(ViewIds.tvGuideTitle).also {
                it.text = entity.name
            }
            itemView.findViewById<TextView>(ViewIds.tvGuideSubTitle).also {
                it.text = entity.distance
            }

            // Special entries get a crown icon above the right button's text. Bounds must be set
            // to the drawable's minimum size because setCompoundDrawables uses the bounds already
            // on the drawable; without them, nothing visible is drawn.
            if (entity.isIs_special) {
                val drawable = itemView.resources.getDrawable(R.drawable.ic_speak_crown)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                itemView.findViewById<TextView>(ViewIds.tvRightClick).setCompoundDrawables(null, drawable, null, null)
            } else {
                val drawable = itemView.resources.getDrawable(R.drawable.ic_speak)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                itemView.findViewById<TextView>(ViewIds.tvRightClick).setCompoundDrawables(null, drawable, null, null)
            }

            itemView.findViewById<LinearLayout>(ViewIds.dest_scenic_tour_ll)
                    .setOnClickListener {
                        // moreUrl is null when destCity or scenicGuide is null, and that null is
                        // passed on to openUrl unchanged.
                        SchemeRouter.openUrl(holder.context, homeFragmentItemModelV3.destCity?.scenicGuide?.moreUrl)
                    }

            itemView.findViewById<TextView>(ViewIds.tvLeftClick).setOnClickListener {
                // Passes the entry's name, address and coordinates to the map screen, with the
                // last argument fixed at 1.
                MapDetailActivity.startIntent(holder.context, entity.name, entity.addr, entity.lat,
                        entity.lng,
                        1)

                try {
                    val properties = Properties()
                    // The "guide" value ("line" here, "audio" for the right button) is the only
                    // property that distinguishes the two clicks, which share one event name.
                    properties.put("type", "导览")
                    properties.put("status", "open")
                    properties.put("guide", "line")
                    AnalyticsManager.trackEvent("destination_scenic_function_click", properties)
                } catch (e: Exception) {
                }
            }
            val entityAudios = entity.audios
            // The right button's icon is set above regardless, but the button is visible and
            // clickable only for a non-null, non-empty audios list.
            if (entityAudios != null && !entityAudios.isEmpty()) {
                itemView.findViewById<TextView>(ViewIds.tvRightClick).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.tvRightClick).setOnClickListener {
                    // A null scenic_id is passed as an empty string, and the middle argument is
                    // fixed at 100.
                    GuideAudioPlayerActivity.startIntent(holder.context, entity,  100,  entity.scenic_id ?: "")
                    try {
                        val properties = Properties()
                        properties.put("type", "导览")
                        properties.put("status", "open")
                        properties.put("guide", "audio")
                        AnalyticsManager.trackEvent("destination_scenic_function_click", properties)
                    } catch (e: Exception) {
                    }
                }
            } else {
                itemView.findViewById<TextView>(ViewIds.tvRightClick).visibility = View.GONE

            }
        }
    }
}
