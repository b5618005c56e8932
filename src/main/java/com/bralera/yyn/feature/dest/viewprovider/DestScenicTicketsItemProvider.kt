/*
 * Fills one ticket row of a multi-item list from a Ticket: the name, the label, the current price,
 * an optional struck-through original price, a row of tags and a buy button. Each optional part is
 * shown or hidden on every bind, and the tag container is emptied before new tags are added, so
 * nothing from an earlier bind of the same view stays on screen. The buy button opens the ticket
 * order screen and then records an analytics event.
 */
package com.bralera.yyn.feature.dest.viewprovider

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds
import com.google.android.flexbox.FlexboxLayout
import com.bralera.yyn.R
import com.bralera.yyn.feature.dest.model.Ticket
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.model.CommonTagEntry
import com.bralera.yyn.ui.ticket.TicketOrderActivity
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.utils.ListUtils
import java.util.Properties

class DestScenicTicketsItemProvider : ItemViewProvider<Ticket>() {
    override fun getLayoutId(): Int = R.layout.dest_scenic_tickets_item

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: SimpleViewHolder, entity: Ticket, position: Int) {
        holder.itemView.apply {
            findViewById<TextView>(ViewIds.ticket_name).text = entity.name
            findViewById<TextView>(ViewIds.ticket_bargain_price_hint).text = entity.label
            // Price strings are shown as given, with a yen sign in front and no number formatting
            // here, so a price of "88" shows as ¥88.
            findViewById<TextView>(ViewIds.ticket_bargain_price).text = "¥" + entity.price

            if (!entity.originPrice.isNullOrEmpty()) {
                findViewById<TextView>(ViewIds.ticket_trash_price).apply {
                    // Assigning paintFlags replaces any flags the view had, leaving only
                    // strike-through and anti-aliasing. This view is shown only when an original
                    // price exists.
                    paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    text = "¥" + entity.originPrice
                    visible()
                }
            } else {
                // The view is only hidden, not cleared, so any text from an earlier ticket stays
                // set but is not visible.
                findViewById<View>(ViewIds.ticket_trash_price)?.gone()
            }

            if (ListUtils.size(entity.tags) > 0) {
                findViewById<View>(ViewIds.ticket_tag)?.visible()
                // Old tags are removed first; without this step, each rebind would append new tags
                // after the previous ticket's tags.
                findViewById<FlexboxLayout>(ViewIds.ticket_tag).removeAllViews()
                val commonTagEntries = mutableListOf<CommonTagEntry>()
                // Every tag becomes one entry, in list order, and all entries get the same second
                // argument.
                entity.tags?.forEachIndexed { _, tag ->
                    commonTagEntries.add(CommonTagEntry(tag, 5))
                }
                CommonTagEntry.bindDataUseXmlConfigAttr(commonTagEntries, findViewById<FlexboxLayout>(
                        ViewIds.ticket_tag))
            } else {
                findViewById<View>(ViewIds.ticket_tag)?.gone()
            }

            findViewById<TextView>(ViewIds.ticket_buy_bt).setOnClickListener {
                // Navigation starts before tracking, and any exception thrown while tracking is
                // caught and ignored, so a failed event never stops the order screen from opening.
                // The third argument is always an empty string here.
                TicketOrderActivity.startIntent(holder.context, entity.resourceId, entity.spotId, "")
                try {
                    val property = Properties()
                    property["type"] = "门票"
                    AnalyticsManager.trackEvent("destination_scenic_function_click", property)
                } catch (e: Exception) {
                }
            }
        }
    }
}
