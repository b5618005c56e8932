/*
 * Shows how many refund orders an order has and lists them, with each row giving the refund type
 * and the formatted amount. setData passes the non-empty check on refundPriceDetails to visible,
 * and the block it supplies fills the count text and binds the list. A click on a row opens
 * CharterRefundDetailActivity with that row's refundPaymentId.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.ui.charter.CharterRefundDetailActivity
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils
import debug.log.ErrorLogger
import kotlinx.android.synthetic.main.item_charter_order_detail_refund_order.view.*
import kotlinx.android.synthetic.main.view_charter_order_detail_refund.view.*

class CharterOrderDetailRefundView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_charter_order_detail_refund, this, true)
    }

    fun setData(data: CharteOrderDetailResponseData?) {
        // Logs the same non-empty check that drives visibility, and it logs even when data is
        // null.
        ErrorLogger.log("empty ${ListUtils.isNotEmpty(data?.refundPriceDetails)}")
        visible(ListUtils.isNotEmpty(data?.refundPriceDetails)) {
            data?.refundPriceDetails?.let { refundPriceDetails ->
                fragment_charter_order_status_cancel_tv_count.text =
                    "您有 ${refundPriceDetails.count()} 笔退款订单"
                // Each list entry is bound with the item layout named here, and the lambda sets
                // that row's click action, name and price.
                fragment_charter_order_status_cancel_rv_refund_order.bind(
                    refundPriceDetails, R.layout.item_charter_order_detail_refund_order
                )
                { item ->
                    item_charter_order_detail_refund_order_root
                        .setOnClickListener {
                            // A row with no refundPaymentId still takes the click but opens
                            // nothing.
                            item.refundPaymentId?.let {
                                CharterRefundDetailActivity.start(context,
                                    it
                                )
                            }
                        }

                    item_charter_order_detail_refund_order_tv_name
                        .text = item.refundTypeDesc
                    // The refund amount goes through formatCents first, and the resulting text
                    // fills the prices1 string resource.
                    item_charter_order_detail_refund_order_tv_price.text =
                        FormatUtils.formatString(
                            R.string.prices1, FormatUtils.formatCents(item.refundAmount)
                        )

                }
            }
        }
    }


}
