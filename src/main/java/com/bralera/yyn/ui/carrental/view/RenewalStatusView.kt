/*
 * Shows the renewal of an order that is still waiting for payment, and passes its three buttons to
 * the caller's lambdas. setContent returns before touching anything when the info is null.
 * Otherwise it makes itself visible and fills in the total duration, the new return time and the
 * amount. Each call replaces the earlier click handlers.
 */
package com.bralera.yyn.ui.carrental.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.FormatUtils

/**
 * A renewal waiting for payment on an active rental: the new return time, the amount, and cancel,
 * call and pay.
 */
class RenewalStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_carrental_renewal_status, this, true)
    }

    fun setContent(
        info: CarrentalOrderDetailResponse.OrderRenewalInfo?,
        cancel: () -> Unit,
        call: () -> Unit,
        pay: () -> Unit
    ) {
        // A null info leaves the view exactly as it was, neither shown nor hidden, so the caller
        // decides what a missing renewal looks like.
        info ?: return
        visible()
        findViewById<TextView>(ViewIds.activity_carrental_order_detail_tv_service_renewal_days).text = info.allTimeBetween
        findViewById<TextView>(ViewIds.activity_carrental_order_detail_tv_service_renewal_days_tips).text = info.lastTime
        // renewalAmount is in fen, like the other amounts of the order detail. formatCents turns
        // it into text, which is then put into the prices1 template.
        findViewById<TextView>(ViewIds.activity_carrental_order_detail_tv_service_renewal_pay_money).text =
            CodeUtil.getFormattedAppString(R.string.prices1, FormatUtils.formatCents(info.renewalAmount))
        // The view with this id is the one wired to cancel. The call and pay views below follow
        // the same pattern.
        findViewById<TextView>(ViewIds.carrental_orderdetail_cl_renewal_again_tv).setOnClickListener { cancel() }
        findViewById<LinearLayout>(ViewIds.carrental_orderdetail_view_renewal_ll_tell).setOnClickListener { call() }
        findViewById<TextView>(ViewIds.activity_carrental_order_detail_tv_service_renewal_pay).setOnClickListener { pay() }
    }
}
