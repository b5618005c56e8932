/*
 * Binds one ETC order per row. Status and amount go on top, and a nested list shows label and
 * value pairs for whichever of card, plate, time and pay channel the order has. Taps on the nested
 * rows are forwarded to the whole row, so the click listener passed to the constructor handles the
 * entire order. The refund button depends on both the adapter's own status and the item's status.
 */
package com.bralera.yyn.ui.etc.adapter

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.isVisible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.ui.etc.model.EtcOrderListResponseData
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder
import com.bralera.yyn.utils.FormatUtils

/**
 * ETC orders (bills, recharges, refunds): status, amount and the order's card, plate, time and pay
 * channel. An order that failed to load (-2, -6) offers a refund when onRefund is given.
 */
class EtcOrderItemAdapter(
    recyclerView: RecyclerView,
    private val status: Int,
    listener: OnItemClickListener<EtcOrderListResponseData>,
    private val onRefund: ((EtcOrderListResponseData) -> Unit)? = null
) : BaseListAdapter<EtcOrderListResponseData>(recyclerView) {

    init {
        setItemOnClickListener(listener)
    }

    override fun getLayoutResId(viewType: Int): Int = R.layout.item_etc_order

    override fun onBindViewHolderImp(holder: CommonViewHolder, item: EtcOrderListResponseData, position: Int, scrollState: Int) {
        val view = holder.itemView
        view.findViewById<TextView>(ViewIds.item_etc_order_tv_status).text = item.statusStr
        // A null amount is shown as zero and formatted like any other amount.
        view.findViewById<TextView>(ViewIds.item_etc_order_tv_amount).text = "¥${FormatUtils.formatCents(item.amount ?: 0)}"
        val rows = ArrayList<Pair<String, String>>()
        item.cardId?.let { rows.add(Pair("卡号", it)) }
        item.plateNum?.let { rows.add(Pair("车牌", it)) }
        (item.payTime ?: item.createTime)?.let { rows.add(Pair("时间", it)) }
        item.payChannelStr?.let { rows.add(Pair("支付方式", it)) }
        // Only non-null fields become rows, so an order with no details shows an empty nested
        // list.
        view.findViewById<RecyclerView>(ViewIds.item_etc_order_rv).bind(rows, R.layout.item_etc_order_content) { row ->
            findViewById<TextView>(ViewIds.item_etc_order_content_tv_title).text = row.first
            findViewById<TextView>(ViewIds.item_etc_order_content_tv_content).text = row.second
            setOnClickListener { view.performClick() }  // the order's rows open it, as the rest of it does
        }
        val refund = view.findViewById<TextView>(ViewIds.item_etc_order_tv_refund)
        // Shown only when the adapter was built with status 0, a refund callback is given, and the
        // item status is -2 or -6. Otherwise the button is hidden, though its listener is still
        // set.
        refund.isVisible(status == 0 && onRefund != null && (item.status == -2 || item.status == -6))
        refund.setOnClickListener { onRefund?.invoke(item) }
    }
}
