/*
 * Binds one TravelRoute card: cover image, title, tag chips, subject, a styled price and the
 * population text. The whole card then opens the route's url on click and sends a click event.
 * Tags are copied into CommonTagEntry items before CommonTagEntry.bindData fills the tag flow
 * layout. The price is built as one span string from three pieces appended in a fixed order.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.widget.TextView
import androidx.core.content.ContextCompat
import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.model.TravelRoute
import com.bralera.yyn.feature.travelcalendar.view.FlowLayout
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.manager.SchemeRouter
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.view.AsyncImageView
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.ListUtils
import com.bralera.yyn.utils.SpanUtils
import java.util.Properties

class TravelLineProvider : ItemViewProvider<TravelRoute>() {
    override fun getLayoutId(): Int {
        return R.layout.item_dest_scenic_travel_line
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, entity: TravelRoute, position: Int) {
        val itemView = holder.rootView
        itemView.findViewById<AsyncImageView>(ViewIds.travel_line_image).setUrl(entity.image)
        itemView.findViewById<TextView>(ViewIds.travel_line_title).text = entity.title

        val tags = ArrayList<CommonTagEntry>()
        if (ListUtils.size(entity.tags) > 0) {
            itemView.findViewById<FlowLayout>(ViewIds.travel_line_tag)?.visible()
            // Chips from any earlier bind are cleared before bindData adds this route's chips.
            itemView.findViewById<FlowLayout>(ViewIds.travel_line_tag).removeAllViews()
            entity.tags?.let {
                for (t in it) {
                    // Each tag contributes only its name; every entry gets the same fixed second
                    // argument.
                    tags.add(CommonTagEntry(t.name, 201))
                }
            }
            CommonTagEntry.bindData(tags, itemView.findViewById(ViewIds.travel_line_tag), R.layout.item_dest_line_tag, 10)
        } else {
            // With no tags the layout is GONE, so it takes no space in the card.
            itemView.findViewById<FlowLayout>(ViewIds.travel_line_tag)?.gone()
        }

        itemView.findViewById<TextView>(ViewIds.travel_line_subject).text = entity.subject

        // The symbol, the amount and the suffix are appended in that order, and create() comes
        // only after the last append.
        val builder = SpanUtils.with(itemView.findViewById(ViewIds.travel_line_price))
        builder.append("¥").setFontSize(12, true).setForegroundColor(ContextCompat.getColor(itemView.findViewById<TextView>(ViewIds.travel_line_price).context, R.color.color_ff8c19))
        // A null price shows as "0". For a price of "399" the text reads symbol, 399, suffix, at
        // font sizes 12, 16 and 10.
        builder.resetSpan().append(entity.price ?: "0").setFontSize(16, true).setForegroundColor(ContextCompat.getColor(itemView.findViewById<TextView>(ViewIds.travel_line_price).context, R.color.color_ff8c19))
        builder.append("起").setFontSize(10, true).create()

        itemView.findViewById<TextView>(ViewIds.travel_line_people).text = entity.population

        // The url is opened first. Tracking runs afterwards inside a try whose catch swallows any
        // exception, so an analytics failure does not break the click.
        itemView.setOnClickListener {
            SchemeRouter.openUrl(holder.context, entity.url)
            try {
                val properties = Properties()
                // This type value separates route clicks from note clicks, which send the same
                // event name.
                properties.put("type", "线路")
                properties.put("title", entity.title)
                AnalyticsManager.trackEvent("destination_scenic_content1_click", properties)
            } catch (e: Exception) {
            }
        }
    }
}
