/*
 * Binds one refund record into an item_order_refund row. The row shows a type icon and label, the
 * status text tinted by status code, the amount formatted through order_price, and four detail
 * lines. ItemViewProvider supplies the layout id and calls onBindViewHolder for each row. The
 * optional constructor callback receives the bound record when the row is tapped. Flight refunds
 * that carry flight details get a styled route title instead of the goods name.
 */
package com.bralera.yyn.feature.ordercenter.viewproviders

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.network.model.OrderRefundList
import com.bralera.yyn.ui.view.mutilitemview.ItemViewProvider
import com.bralera.yyn.ui.view.mutilitemview.SimpleViewHolder
import com.bralera.yyn.ui.view.textview.DrawableSpan
import com.bralera.yyn.utils.OrderStatusColorUtil
import com.bralera.yyn.utils.SpannableTextUtils

class OrderRefundItemViewProvider(
        val onItemClickListener: ((OrderRefundList.RefundData) -> Unit)? = null): ItemViewProvider<OrderRefundList.RefundData>() {
    override fun getLayoutId(): Int {
        return R.layout.item_order_refund
    }

    override fun onBindViewHolder(holder: SimpleViewHolder, data: OrderRefundList.RefundData, position: Int) {
        val keyDrawable = holder.getView<AppCompatImageView>(R.id.item_order_img)
        val orderModule = holder.getView<TextView>(R.id.item_order_module)
        val goodNameFirst = holder.getView<TextView>(R.id.item_order_first_line)
        val goodNameSecond = holder.getView<TextView>(R.id.item_order_second_line)
        val goodNameThird = holder.getView<TextView>(R.id.item_order_third_line)
        val goodNameFour = holder.getView<TextView>(R.id.item_order_four_line)
        val orderPrice =  holder.getView<TextView>(R.id.item_order_price)
        val orderState = holder.getView<TextView>(R.id.item_order_state)

        keyDrawable?.setImageResource(OrderStatusColorUtil.getTypeIcon(data.type_name))
        orderModule?.text = data.type_cn

        // Grey is the fallback: any status not listed, including null, keeps it, and processing
        // maps to the same grey. For example, refund_succ takes the app main color, while
        // audit_fail and refund_fail share color_f85757.
        var state_color = ContextCompat.getColor(holder.context, R.color.color_999999)
        when(data.status) {
            "audit_fail" -> state_color = ContextCompat.getColor(holder.context, R.color.color_f85757)
            "audit" -> state_color = ContextCompat.getColor(holder.context, R.color.color_ff8c19)
            "refund_fail" -> state_color = ContextCompat.getColor(holder.context, R.color.color_f85757)
            "refund_succ" -> state_color = ContextCompat.getColor(holder.context, R.color.common_app_main_color)
            "processing" ->  state_color = ContextCompat.getColor(holder.context, R.color.color_999999)
        }

        orderState.setTextColor(state_color)
        orderState.text = data.status_name
        orderPrice?.text = holder.context.getString(R.string.order_price, data.refund_amount_yuan)
        // Set first so that non-flight rows, and flights whose flight_info is null, keep the goods
        // name; the flight branch below overwrites it.
        goodNameFirst?.text = data.goods_name
        val flightInfo = data.flight_info

        if ("flight" == data.type_name && flightInfo != null) {
            // For departure city A, airport X and arrival city B, airport Y, this builds bold "AX
            // ", then a two-space run carrying the plane DrawableSpan, then bold "  BY", leaving
            // two spaces of padding on each side of the icon.
            val flightTitle = SpannableStringBuilder()
            val departTime = String.format("%s%s  ", flightInfo.dept_city_name, flightInfo.dept_airport_name)
            SpannableTextUtils.appendStyledSpan(flightTitle, departTime, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            SpannableTextUtils.appendStyledSpan(flightTitle, "  ", DrawableSpan(holder.context, R.drawable.ic_order_air_ticket_fly), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            val arriveTime = String.format("  %s%s", flightInfo.arrv_city_name, flightInfo.arrv_airport_name)
            SpannableTextUtils.appendStyledSpan(flightTitle, arriveTime, StyleSpan(Typeface.BOLD), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            goodNameFirst?.text = flightTitle
        }

        goodNameSecond.text = holder.context.getString(R.string.order_refund_create_time, data.create_time)
        goodNameThird.text = holder.context.getString(R.string.order_refund_order_number, data.refund_id)
        goodNameFour.text = data.batch_desc

        // Re-set on every bind so a recycled row reports the record it currently shows; with no
        // callback, a tap does nothing.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(data)
        }
    }
}
