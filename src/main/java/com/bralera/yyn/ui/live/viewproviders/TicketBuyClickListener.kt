/*
 * Handles a tap on a ticket's buy button. It opens the order screen from the holder's context with
 * a fixed label argument, then logs an analytics event.
 */
package com.bralera.yyn.ui.live.viewproviders

import android.text.TextUtils
import android.view.View
import com.bralera.yyn.manager.AnalyticsManager
import com.bralera.yyn.model.Ticket
import com.bralera.yyn.ui.ticket.TicketOrderActivity
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder

internal class TicketBuyClickListener(private val ticket:Ticket, private val holder:SimpleViewHolder) : View.OnClickListener {
    override fun onClick(view: View?) {
        // An empty or missing spot_id falls back to resourceId. For example, spot_id "" and
        // resourceId "r1" pass "r1" twice.
        val id = if (!TextUtils.isEmpty(ticket.spot_id)) ticket.spot_id else ticket.resourceId
        TicketOrderActivity.startIntent(holder.context, ticket.resourceId, id, "直播")
        AnalyticsManager.trackEvent("yyn_live_scenicdetail_ticket_detail")
    }
}
