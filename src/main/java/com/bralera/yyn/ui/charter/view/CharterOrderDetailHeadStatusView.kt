/*
 * Fills the charter order-detail header from an OrderBasicInfo: the status text, an order-number
 * line, an amount with its caption, and an optional trip note. setData is the only entry point,
 * and it works on views from the layout that init inflates. A refund state replaces the number,
 * the amount and the caption together, so all three always come from the same branch.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.model.charter.OrderBasicInfo
import com.bralera.yyn.utils.FormatUtils
import kotlinx.android.synthetic.main.view_charter_order_detail_head_status.view.*

class CharterOrderDetailHeadStatusView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_charter_order_detail_head_status, this, true)
    }

    fun setData(data: OrderBasicInfo?, orderId: String? = null) {
        // A null info returns at once, and the header keeps whatever it showed before.
        data ?: return
        charter_order_detail_head_status_view_tv_status.text =
            data.orderStateDesc
        val orderRefundTips: String
        val headAmount: Int
        val priceTips: String
        // Refund states show the refund order number and refund amount
        if (listOf(1, 2, 3, 4, 5).contains(data.orderState)) {
            // In the refund branch the number comes from the orderId argument, not from data, so a
            // caller showing refund states 1 to 5 needs to pass it.
            orderRefundTips = "退款订单号  $orderId"
            headAmount = data.refundAmount
            priceTips = "退款金额"
        } else {
            orderRefundTips = "订单号  ${data.paymentMainOrderId}"
            headAmount = data.headAmount
            // Outside refunds the caption is the state event, or empty text when that event is
            // null.
            priceTips = data.orderStateEvent ?: ""
        }
        charter_order_detail_head_status_view_tv_order_id.text =
            orderRefundTips
        charter_order_detail_head_status_view_tv_price.text =
            FormatUtils.formatCents(headAmount)
        charter_order_detail_head_status_view_tv_price_tips.text =
            priceTips

        // Only states 301 and 801 are passed to visible as true, and the block gives each a label;
        // the empty else covers every other state.
        charter_order_detail_head_status_view_ll_trip_tips.visible(
            listOf(301, 801).contains(data.orderState)
        ) {
            charter_order_detail_head_status_view_tv_trip.text =
                when (data.orderState) {
                    301 -> "服务商已确认"
                    801 -> "行程已结束"
                    else -> ""
                }

        }

    }

}
