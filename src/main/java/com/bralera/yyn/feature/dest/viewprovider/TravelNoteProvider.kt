/*
 * Binds one TravelNote card in one of two layouts, chosen by singleMode: a full-width single card
 * or two cards per row. Widths are computed from the screen width once, when the holder is
 * created. Each bind then only fills in the image, tag, title, location, author avatar and name,
 * and the optional view count. A click opens the note's url and sends the same click event as the
 * route card, with a different type value.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resource.ViewIds
import com.bralera.yyn.utils.DensityUtil
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.model.TravelNote
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.PhoneInfoManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import java.util.Properties

class TravelNoteProvider(private val singleMode: Boolean) : ItemViewProvider<TravelNote>() {
    override fun getLayoutId(): Int {
        return R.layout.item_dest_scenic_travel_note
    }

    override fun onCreateViewHolder(context: Context?, inflater: LayoutInflater?, parent: ViewGroup?): SimpleViewHolder {
        // Sizing is done here rather than on bind because it depends only on singleMode and the
        // screen width. It therefore runs once per holder instead of once per item.
        val holder = super.onCreateViewHolder(context, inflater, parent)
        val image = holder.rootView.findViewById<AsyncImageView>(ViewIds.travel_note_image)
        val layoutParams = image.layoutParams
        // Single mode spans the full width; otherwise two cards share one row
        if (singleMode) {
            // If the screen is 1080 px and dpToPx(16) returns 48, the image is 1080 - 96 = 984 px
            // wide and the location text is capped 48 px narrower, at 936 px.
            layoutParams.width = PhoneInfoManager.INSTANCE.getScreenWidthPx() - DensityUtil.dpToPx(16) * 2
            holder.rootView.findViewById<TextView>(ViewIds.travel_note_location).maxWidth = PhoneInfoManager.INSTANCE.getScreenWidthPx() - DensityUtil.dpToPx(16) * 2 - DensityUtil.dpToPx(16)
        } else {
            // If dpToPx(8) returns 24 on that screen, each image is (1080 - 48 - 72) / 2 = 480 px.
            // Integer division drops any odd leftover pixel.
            layoutParams.width = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DensityUtil.dpToPx(16) - DensityUtil.dpToPx(8) * 3) / 2
            holder.rootView.findViewById<TextView>(ViewIds.travel_note_location).maxWidth = (PhoneInfoManager.INSTANCE.getScreenWidthPx() - DensityUtil.dpToPx(16) - DensityUtil.dpToPx(8) * 3) / 2 - DensityUtil.dpToPx(16)
        }
        // The modified params are assigned back to the image so the new width is applied.
        image.layoutParams = layoutParams
        return holder
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: TravelNote, position: Int) {
        val itemView = holder.rootView
        itemView.findViewById<AsyncImageView>(ViewIds.travel_note_image).setUrl(entity.image)
        itemView.findViewById<TextView>(ViewIds.travel_note_tag).text = entity.tag
        itemView.findViewById<TextView>(ViewIds.travel_note_title).text = entity.title
        itemView.findViewById<TextView>(ViewIds.travel_note_location).text = entity.location
        itemView.findViewById<AsyncImageView>(ViewIds.travel_note_avatar).setUrl(entity.authorAvatar)
        itemView.findViewById<TextView>(ViewIds.travel_note_name).text = entity.authorName
        // A null or empty viewNum hides the count.
        (entity.viewNum ?: "").let {
            if (it.length == 0) {
                itemView.findViewById<TextView>(ViewIds.travel_note_view_num).visibility = View.GONE
            } else {
                // VISIBLE is set again because this holder may have been hidden by an earlier item
                // that had no count.
                itemView.findViewById<TextView>(ViewIds.travel_note_view_num).visibility = View.VISIBLE
                itemView.findViewById<TextView>(ViewIds.travel_note_view_num).text = entity.viewNum
            }
        }

        // The listener is replaced on every bind and captures this entity, so a reused card opens
        // the current note's url.
        itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.context, entity.url)
            // Only the analytics step is inside the try; an exception from openUrl is not caught
            // here.
            try {
                val properties = Properties()
                properties.put("type", "笔记")
                properties.put("title", entity.title)
                AnalyticsManager.trackEvent("destination_scenic_content1_click", properties)
            } catch (e: Exception) {
            }
        }
    }
}
