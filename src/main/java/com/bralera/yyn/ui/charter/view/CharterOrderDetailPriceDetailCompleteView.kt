/*
 * Fills an inflated price-breakdown layout from one order-detail response, all through a single
 * setData call. It totals and lists the daily prices, then the security services, the add-on
 * services and the charge items. Each list goes to its own RecyclerView through the shared bind
 * helper. Finally it branches on the order state to build the summary rows and the pay/refund
 * block. Every amount is treated as cents, passed through FormatUtils.formatCents and then into
 * the same price string template.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import app.resource.ViewIds
import app.common.view.ifNotEmpty
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils

class CharterOrderDetailPriceDetailCompleteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    init {
        // Inflating with attachToRoot set to true makes the layout's children part of this
        // FrameLayout, so the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_charter_order_detail_price_detail_complete, this, true)
    }

    /**
     * When mData or its feeDetail is null, this returns without touching any view, so whatever an
     * earlier call displayed stays on screen.
     */
    fun setData(mData: CharteOrderDetailResponseData?) {
        mData?.let {
            val detailData = it.feeDetail ?: return
            // The header total is a fold over every daily entry, starting at 0. For example, daily
            // amounts of 30000 and 25000 give 55000, and that sum is what gets formatted.
            findViewById<TextView>(ViewIds.view_charter_create_order_price_detail_tv_day_price).text =
                    FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(detailData.dailyPriceDetails!!.fold(0) { total, next ->
                        total + next.totalAmount
                    }))
            findViewById<RecyclerView>(ViewIds.view_charter_create_order_price_detail_rv_date).bind(detailData.dailyPriceDetails,
                    R.layout.item_charter_create_order_price_detail_layout_child) { item ->
                findViewById<TextView>(ViewIds.tv_date).text = item.date?.let { FormatUtils.formatWithPattern(it, "MM月dd日") }
                findViewById<TextView>(ViewIds.tv_day_price).text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(item.totalAmount))
            }
            // Security services go through ifNotEmpty only when the list is non-null. There is no
            // else branch, so this RecyclerView is never hidden here.
            detailData.securityServices?.ifNotEmpty {
                findViewById<RecyclerView>(ViewIds.view_charter_create_order_price_detail_rv_security).bind(it,
                        R.layout.item_charter_price_detail_layout) { item ->
                    findViewById<TextView>(ViewIds.tv_date).text = item.desc
                    findViewById<TextView>(ViewIds.tv_day_price).text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(item.amount))
                    // The unit label is made visible and its text comes from the item itself, with
                    // no order context, unlike the add-on rows below.
                    findViewById<TextView>(ViewIds.tv_day_unit).visible(true) { unitView ->
                        unitView.text = item.getUnitStr()
                    }
                }
            }
            // The tips label and the add-on list are shown together and hidden together, so the
            // label never appears without its list.
            if (ListUtils.isNotEmpty(detailData.addServices)) {
                findViewById<TextView>(ViewIds.view_charter_create_order_price_detail_tv_add_service_tips).visible()
                findViewById<RecyclerView>(ViewIds.view_charter_create_order_price_detail_rv_add_service).visible()
                findViewById<RecyclerView>(ViewIds.view_charter_create_order_price_detail_rv_add_service).bind(detailData.addServices!!,
                        R.layout.item_charter_create_order_price_detail_layout_child) { item ->
                    findViewById<TextView>(ViewIds.tv_date).text = item.desc
                    findViewById<TextView>(ViewIds.tv_day_price).text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(item.amount))
                    findViewById<TextView>(ViewIds.tv_day_unit).visible(true) { unitView ->
                        unitView.text = item.getUnitStr(
                                it.orderBasicInfo.rentDays, it.carDetailInfo?.seatPassenger ?: 0)
                    }
                }
            } else {
                findViewById<TextView>(ViewIds.view_charter_create_order_price_detail_tv_add_service_tips).gone()
                findViewById<RecyclerView>(ViewIds.view_charter_create_order_price_detail_rv_add_service).gone()
            }
            // The divider is first made visible and then hidden when there are no charge items.
            // Because both cases set it, a repeated setData call leaves it in the right state.
            findViewById<View>(ViewIds.divider).visible()
            if (ListUtils.isNotEmpty(detailData.chargeItems)) {
                findViewById<RecyclerView>(ViewIds.view_charter_create_order_price_detail_rv_price_detail).bind(detailData.chargeItems!!,
                        R.layout.item_charter_price_detail_layout) { item ->
                    findViewById<TextView>(ViewIds.tv_date).text = item.desc
                    findViewById<TextView>(ViewIds.tv_day_price).text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(item.amount))
                }
            } else {
                findViewById<View>(ViewIds.divider).gone()
            }
            // Only states 801 and 999 fill the summary list and the pay block. Any other state,
            // including a null orderBasicInfo, leaves both as the layout or an earlier call set
            // them.
            when (it.orderBasicInfo?.orderState) {
                801 -> {
                    findViewById<ConstraintLayout>(ViewIds.cl_pay).visible()
                    // In state 801 the summary shows two rows, the actual total first and then the
                    // prepaid amount.
                    val actualTotal = NamedValue("实际费用总计", it.orderBasicInfo.actualTotalAmount)
                    val prePay = NamedValue("预付费", it.orderBasicInfo.prepayTotalAmount)
                    val data = arrayListOf<NamedValue>()
                    data.apply {
                        add(actualTotal)
                        add(prePay)
                    }
                    findViewById<RecyclerView>(ViewIds.rv_sum_amount).bind(data, R.layout.item_charter_price_detail_layout) { item ->
                        findViewById<TextView>(ViewIds.tv_date).text = item.name
                        findViewById<TextView>(ViewIds.tv_day_price).text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(item.value))
                        // The bold price is set inside the bind lambda, so each summary row gets
                        // it.
                        findViewById<TextView>(ViewIds.tv_day_price).typeface = Typeface.DEFAULT_BOLD
                    }
                    // A positive refund is checked first and wins over any payable amount. With no
                    // refund, a payable of 0 hides the block, and any other payable (for example
                    // 1500) is shown as the amount due.
                    if (it.orderBasicInfo.preRefundAmount > 0) {
                        //尚需退款
                        findViewById<TextView>(ViewIds.tv_pay_tips).text = "尚需退款"
                        findViewById<TextView>(ViewIds.tv_pay).text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(it.orderBasicInfo.preRefundAmount))

                    } else if (it.orderBasicInfo.payableAmount == 0) {
                        //无需退款
                        findViewById<ConstraintLayout>(ViewIds.cl_pay).gone()
                    } else {
                        //尚需支付
                        findViewById<TextView>(ViewIds.tv_pay_tips).text = "尚需支付"
                        findViewById<TextView>(ViewIds.tv_pay).text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(it.orderBasicInfo.payableAmount))
                    }
                }
                999 -> {
                    // In state 999 the row order is prepaid, then the balance payment only when it
                    // is above 0, then the actual total. A zero balance gives two rows instead of
                    // three.
                    val list = arrayListOf<NamedValue>()
                    list.add(NamedValue("预付费", it.orderBasicInfo.prepayTotalAmount))
                    if (it.orderBasicInfo.balanceAmount > 0) {
                        list.add(NamedValue("尾款支付", it.orderBasicInfo.balanceAmount))
                    }
                    list.add(NamedValue("实际费⽤总计", it.orderBasicInfo.actualTotalAmount))
                    findViewById<RecyclerView>(ViewIds.rv_sum_amount).bind(list, R.layout.item_charter_price_detail_layout) { item ->
                        findViewById<TextView>(ViewIds.tv_date).text = item.name
                        findViewById<TextView>(ViewIds.tv_day_price).text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(item.value))
                        findViewById<TextView>(ViewIds.tv_day_price).typeface = Typeface.DEFAULT_BOLD
                    }
                    // The pay block's visibility follows preRefundAmount > 0. The lambda fills in
                    // the refund label and amount and shows the warning text.
                    findViewById<ConstraintLayout>(ViewIds.cl_pay).visible(it.orderBasicInfo.preRefundAmount > 0) { _ ->
                        findViewById<TextView>(ViewIds.tv_pay_tips).text = "预付费退款"
                        findViewById<TextView>(ViewIds.tv_pay).text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(it.orderBasicInfo.preRefundAmount))
                        findViewById<TextView>(ViewIds.tv_pay_warn).visible()
                    }
                }
            }
        }
    }
}
