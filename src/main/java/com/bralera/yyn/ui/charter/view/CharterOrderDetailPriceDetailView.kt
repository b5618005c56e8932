/*
 * Shows the price breakdown of a charter order and lets the user expand or collapse it. setData is
 * the only entry point: it chooses one of three layouts from the order state, wires a toggle
 * listener for that layout, and then fills the totals and the daily, security, add-service and
 * charge-item lists from the response's fee detail. Nothing is drawn when the response or its
 * feeDetail is null. Each toggle listener keeps its expanded flag in a local captured by its
 * closure.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import app.resource.ViewIds
import app.common.view.ifNotEmpty
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.event.MessageEvent
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.FormatUtils
import com.bralera.yyn.utils.ListUtils
import kotlinx.android.synthetic.main.view_charter_order_detail_price_detail.view.*
import org.greenrobot.eventbus.EventBus

@Suppress("DEPRECATION")
class CharterOrderDetailPriceDetailView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflates straight into this FrameLayout (attachToRoot true), so the synthetic view
     * references used in setData resolve against this view's own children.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.view_charter_order_detail_price_detail, this, true)

    }


    /**
     * Calling this again replaces the click listeners with new closures whose flag starts at
     * false, so the breakdown counts as collapsed after each rebind.
     */
    fun setData(data: CharteOrderDetailResponseData?) {
        data?.let {
            val feeDetail = data.feeDetail
            feeDetail?.let {

                // Both flags are computed once, before any listener exists, so the toggles keep
                // using these values even after later data changes.
                val addService = feeDetail.addServices
                val isExistAddService = ListUtils.isNotEmpty(addService)
                val isExistChargeItem = ListUtils.isNotEmpty(feeDetail.chargeItems)
                // States outside the three branches below match no case, so layout visibility is
                // left as it was, but the amounts and lists further down are still filled.
                when (data.orderState()) {
                    // For states 101, 201 and 911, the detail groups start hidden and only the
                    // price-detail header is visible.
                    101, 201, 911 -> {
                        view_charter_create_order_price_detail_group_add_service?.gone()
                        view_charter_create_order_price_detail_group_price?.gone()
                        view_charter_create_order_price_detail_group?.gone()
                        fragment_charter_order_status_to_be_paid_cl_price_detail?.visible()
                        fragment_charter_order_status_to_be_paid_cl_look_detail?.gone()
                        fragment_charter_order_status_to_be_paid_cl_look?.gone()
                        view_charter_create_order_price_detail_divider?.gone()
                        // The flag captured by the listener below starts false to match the hidden
                        // groups above, so the first click expands.
                        var isControl = false
                        fragment_charter_order_status_to_be_paid_ll_price_detail.setOnClickListener(object :
                            View.OnClickListener {
                            override fun onClick(view: View) {
                                isControl = !isControl
                                // The add-service group appears only when the breakdown is
                                // expanded and the order has add services. For example, with
                                // isControl true and an empty addServices list, this group stays
                                // hidden.
                                view_charter_create_order_price_detail_group_add_service?.isVisible(isControl && isExistAddService)
                                view_charter_create_order_price_detail_group_price?.isVisible(isControl)
                                view_charter_create_order_price_detail_group?.isVisible(isControl)
                                // The second divider depends on chargeItems, so with no charge
                                // items it stays hidden even when the breakdown is expanded.
                                view_charter_create_order_price_detail_divider?.isVisible(isControl && isExistChargeItem)
                                divider?.isVisible(isControl)
                                // The label text and the arrow change together; the top arrow
                                // marks the expanded state and the down arrow the collapsed one.
                                if (isControl) {
                                    fragment_charter_order_status_to_be_paid_tv_price_control.text = "收起"
                                    fragment_charter_order_status_to_be_paid_iv_price_control.setImageResource(R.drawable.ic_arrow_green_top1)
                                } else {
                                    fragment_charter_order_status_to_be_paid_tv_price_control.text = "更多"
                                    fragment_charter_order_status_to_be_paid_iv_price_control.setImageResource(R.drawable.ic_arrow_green_down1)
                                }
                            }
                        })

                        // Only 101, 201 and 911 reach this branch, so of the listed codes only 101
                        // and 201 can make isShow true here.
                        val isShow = setOf(101, 201, 301, 601).contains(data.orderState())

                        // The cancel click sends a MessageEvent with no payload through the
                        // default EventBus. Whatever subscribes to that event decides what happens
                        // next.
                        fragment_charter_order_status_to_be_paid_tv_cancel.visible(isShow) {
                            it.setOnClickListener { EventBus.getDefault().post(MessageEvent()) }
                        }

                    }
                    in setOf(301, 401, 501, 601, 602, 603) -> {

                        // For states 301, 401, 501, 601, 602 and 603, the "look detail" header is
                        // used instead, and the whole price_detail container starts hidden.
                        price_detail?.gone()
                        fragment_charter_order_status_to_be_paid_cl_price_detail?.gone()
                        fragment_charter_order_status_to_be_paid_cl_look_detail?.visible()
                        fragment_charter_order_status_to_be_paid_cl_look?.gone()
                        // This toggle shows or hides price_detail as a whole, not the separate
                        // groups used by the first branch.
                        var isControl = false
                        fragment_charter_order_status_to_be_paid_ll_look_detail.setOnClickListener {
                            isControl = !isControl
                            price_detail?.isVisible(isControl)
                            view_charter_create_order_price_detail_group_add_service?.isVisible(isControl && isExistAddService)
                            view_charter_create_order_price_detail_divider?.isVisible(isControl && isExistChargeItem)
                            if (isControl) {
                                fragment_charter_order_status_to_be_paid_tv_look_control.text = "收起明细"
                                fragment_charter_order_status_to_be_paid_iv_look_control.setImageResource(R.drawable.ic_arrow_green_top1)
                            } else {
                                fragment_charter_order_status_to_be_paid_tv_look_control.text = "查看明细"
                                fragment_charter_order_status_to_be_paid_iv_look_control.setImageResource(R.drawable.ic_arrow_green_down1)
                            }
                        }
                        // This cancel view is wired for every state in this branch, without a
                        // visibility check.
                        fragment_charter_order_status_to_be_paid_tv_cancel_look.setOnClickListener { EventBus.getDefault().post(MessageEvent()) }

                    }
                    in setOf(701, 702, 709) -> {
                        // For states 701, 702 and 709, the third header layout is shown. It is
                        // also the clickable area, and there is no cancel action here.
                        price_detail?.gone()
                        fragment_charter_order_status_to_be_paid_cl_price_detail?.gone()
                        fragment_charter_order_status_to_be_paid_cl_look_detail?.gone()
                        fragment_charter_order_status_to_be_paid_cl_look?.visible()
                        var isControl = false
                        fragment_charter_order_status_to_be_paid_cl_look.setOnClickListener {
                            isControl = !isControl
                            price_detail?.isVisible(isControl)
                            view_charter_create_order_price_detail_group_add_service?.isVisible(isControl && isExistAddService)
                            view_charter_create_order_price_detail_divider?.isVisible(isControl && isExistChargeItem)
                            if (isControl) {
                                fragment_charter_order_status_to_be_paid_tv_look.text = "收起明细"
                                fragment_charter_order_status_to_be_paid_iv_look.setImageResource(R.drawable.ic_arrow_green_top1)
                            } else {
                                fragment_charter_order_status_to_be_paid_tv_look.text = "查看明细"
                                fragment_charter_order_status_to_be_paid_iv_look.setImageResource(R.drawable.ic_arrow_green_down1)
                            }
                        }
                    }
                }
                // Every amount is passed through formatCents before being placed into the shared
                // price template.
                view_charter_order_detail_price_detail_tv_prepayment.text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(data.orderBasicInfo.prepayTotalAmount))

                // Needs a non-null dailyPriceDetails, because the !! throws a NullPointerException
                // otherwise. The total is the sum of each day's totalAmount; for example, days of
                // 30000 and 25000 give 55000 before formatting.
                view_charter_create_order_price_detail_tv_day_price.text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(feeDetail.dailyPriceDetails!!.sumBy { it.totalAmount }))

                // One row per day, showing the date in "MM月dd日" form; a null date leaves the row's
                // date text null.
                view_charter_create_order_price_detail_rv_date.bind(feeDetail.dailyPriceDetails, R.layout.item_charter_create_order_price_detail_layout_child) {
                    findViewById<TextView>(ViewIds.tv_date).text = it.date?.let { date -> FormatUtils.formatWithPattern(date, "MM月dd日") }
                    findViewById<TextView>(ViewIds.tv_day_price).text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(it.totalAmount))
                }

                // Security rows always show their unit view. The unit text comes from getUnitStr
                // with no arguments.
                feeDetail.securityServices?.let { securityService ->
                    view_charter_create_order_price_detail_rv_security.bind(securityService, R.layout.item_charter_price_detail_layout) {
                        findViewById<TextView>(ViewIds.tv_date).text = it.desc
                        findViewById<TextView>(ViewIds.tv_day_price).text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(it.amount))
                        findViewById<TextView>(ViewIds.tv_day_unit).visible(true) { view ->
                            view.text = it.getUnitStr()
                        }
                    }
                }
                // The isExistAddService check already rules out an empty list, and the let below
                // also skips a null list.
                if (isExistAddService) {
                    addService?.let { service ->
                        view_charter_create_order_price_detail_rv_add_service.bind(service, R.layout.item_charter_create_order_price_detail_layout_child) {
                            findViewById<TextView>(ViewIds.tv_date).text = it.desc
                            findViewById<TextView>(ViewIds.tv_day_price).text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(it.amount))
                            // The add-service unit text is given the rent days and the seat count,
                            // which is 0 when carDetailInfo or seatPassenger is null.
                            findViewById<TextView>(ViewIds.tv_day_unit).visible(true) { view ->
                                view.text = it.getUnitStr(data.orderBasicInfo.rentDays, data.carDetailInfo?.seatPassenger ?: 0)
                            }
                        }
                    }
                }
                // Charge items are bound only when the list is non-empty. These rows set no unit
                // view.
                feeDetail.chargeItems?.ifNotEmpty { list ->
                    view_charter_create_order_price_detail_rv_price_detail.bind(list, R.layout.item_charter_price_detail_layout) {
                        findViewById<TextView>(ViewIds.tv_date).text = it.desc
                        findViewById<TextView>(ViewIds.tv_day_price).text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(it.amount))
                    }
                }
                // The amount actually paid is shown separately from the prepayment total set
                // above.
                view_charter_create_order_price_detail_tv_price.text = FormatUtils.formatString(R.string.order_detail_price_template, FormatUtils.formatCents(data.orderBasicInfo.actualPayedAmount))
            }
        }

    }

}
