/*
 * Renders the duration and start/end address block of a car rental order detail screen, from
 * either a full order response or refund data. The order path fills both address rows. When the
 * order is a renewal, it also shows a renewal section with the total duration, the renewal count,
 * an expandable details panel, the original end time and up to three renewal records. The refund
 * path fills only the duration and addresses. The layout is inflated once at construction, so
 * either setViews can run afterwards.
 */
package com.bralera.yyn.ui.carrental.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.isVisible
import app.common.view.visible
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.adapter.bind
import com.bralera.yyn.ui.carrental.CarrentalRenewalRecordActivity
import com.bralera.yyn.ui.carrental.model.CarrentalOrderDetailResponse
import com.bralera.yyn.ui.carrental.model.RefundData
import com.bralera.yyn.utils.DateUtils2
import com.bralera.yyn.utils.FormatUtils

class CarRentalOrderDetailsAddressV4View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // The layout is attached to this view, so the findViewById lookups below search inside it.
        LayoutInflater.from(context).inflate(R.layout.view_car_rental_order_detail_address, this, true)
    }

    fun setViews(data: CarrentalOrderDetailResponse.DataBean) {

        val durationTv: TextView = findViewById(ViewIds.tv_time_duration)
        // This shows the booked duration only; for renewal orders the same TextView is overwritten
        // with the overall duration further down.
        durationTv.text = FormatUtils.formatString(R.string.carrental_order_detail_duration, data.bookingTimeInfo.timeBetween)


        val clStartAddress: CarrentalAddressView = findViewById(ViewIds.cl_start_address)
        clStartAddress.setViews(data.bookingStartRouterInfo, data.onTheSpotStartRouterInfo, false, null, isStart = true)
        val clEndAddress: CarrentalAddressView = findViewById(ViewIds.cl_end_address)
        val bookingEndRouterInfo = data.bookingEndRouterInfo
        val bookingEndRouterInfoTag = data.onTheSpotEndRouterInfo
        val orderRenewalInfo = data.orderRenewalInfo
        val isRenewalOrder = orderRenewalInfo?.isRenewalOrder
        val renewalTime = orderRenewalInfo?.lastTime
        // Both renewal arguments are null when the order carries no renewal info.
        clEndAddress.setViews(bookingEndRouterInfo, bookingEndRouterInfoTag, hasRenewal = isRenewalOrder, lastTime = renewalTime)

        val renewalInfo = data.orderRenewalInfo
        // The renewal section is shown only when renewal info exists and flags a renewal order.
        findViewById<ConstraintLayout>(ViewIds.cl_renewal).visible(renewalInfo != null && renewalInfo.isRenewalOrder) {
            renewalInfo?.run {
                // This reuses the duration TextView from above and replaces the booked duration
                // with the overall duration, renewals included.
                findViewById<TextView>(ViewIds.tv_time_duration).text = FormatUtils.formatString(R.string.carrental_order_all_duration, allTimeBetween)

                findViewById<TextView>(ViewIds.tv_renewal_count).text = "续租：" + renewalOrderNum + "次"
                // The expand state lives in this listener's closure and starts collapsed on every
                // setViews call; setting a new click listener replaces the previous one.
                var isExpend = false
                findViewById<LinearLayout>(ViewIds.ll_renewal_count).setOnClickListener {
                    isExpend = !isExpend
                    findViewById<LinearLayout>(ViewIds.ll_renewal_info).isVisible(isExpend)
                    // The fold icon shows while the details are expanded and the unfold icon while
                    // collapsed.
                    if (isExpend) findViewById<AppCompatImageView>(ViewIds.iv_renewal_arrow).setImageResource(R.drawable.home_navi_fold)
                    else findViewById<AppCompatImageView>(ViewIds.iv_renewal_arrow).setImageResource(R.drawable.home_navi_unfold)
                }
                // The original booked end time has its seconds trimmed, then is parsed as
                // yyyy-MM-dd HH:mm to get the weekday; the second line shows the originally booked
                // duration.
                val startTpl = FormatUtils.trimSeconds(data.bookingEndRouterInfo.time)
                findViewById<TextView>(ViewIds.tv_renewal_time).text = startTpl + " " + DateUtils2.getWeekday(DateUtils2.parseDate(startTpl, "yyyy-MM-dd HH:mm")) + "\n共" + data.bookingTimeInfo.timeBetween

                val listData = orderRenewalRecord
                if (listData != null) {
                    //超过3条时只显示前3条，并可进入完整续租记录
                    val listData2 = if (listData.size > 3) {
                        findViewById<View>(ViewIds.divider_renewal).visible()
                        findViewById<LinearLayout>(ViewIds.ll_renewal_record).visible()
                        findViewById<LinearLayout>(ViewIds.ll_renewal_record).setOnClickListener {
                            // Inside run, this is the renewal info, so the full record screen
                            // receives it together with the original end route.
                            CarrentalRenewalRecordActivity.startIntent(context, data.bookingTimeInfo.timeBetween ?: "", allTimeBetween, data.bookingEndRouterInfo, this, data.onTheSpotEndRouterInfo)
                        }
                        // With five records, only the first three (indices 0 to 2) are bound here,
                        // and the rest are reachable only through the record screen.
                        listData.subList(0, 3)
                    } else {
                        findViewById<View>(ViewIds.divider_renewal).gone()
                        findViewById<LinearLayout>(ViewIds.ll_renewal_record).gone()
                        listData
                    }
                    // Numbering starts at 1 and increases each time the item block runs, so the
                    // labels follow the order in which items are bound.
                    var position = 1
                    findViewById<RecyclerView>(ViewIds.rv_renewal).bind(listData2, R.layout.item_renewal_record) { itemData ->
                        findViewById<TextView>(ViewIds.item_renewal_record_tv_index).text = position.toString()
                        // For example, days = 2 shows +2天.
                        findViewById<TextView>(ViewIds.item_renewal_record_tv_duartion).text = "+" + itemData.days + "天"
                        findViewById<TextView>(ViewIds.item_renewal_record_tv_time).text = "顺延至" + FormatUtils.trimSeconds(itemData.endTime) + " " + DateUtils2.getWeekday(DateUtils2.parseDate(itemData.endTime, "yyyy-MM-dd HH:mm"))
                        position++
                    }
                }
            }
        }

    }

    //按退款数据渲染时长与起止地址
    fun setViews(data: RefundData? = null) {
        // A null argument leaves every view as it was.
        data?.run {
            val durationTv: TextView = findViewById(ViewIds.tv_time_duration)
            durationTv.text = FormatUtils.formatString(R.string.carrental_order_detail_duration, timeBetween)

            val clStartAddress: CarrentalAddressView = findViewById(ViewIds.cl_start_address)
            clStartAddress.setViews(bookingStartRouterInfo, onTheSpotStartRouterInfo, false, null, isStart = true)
            val clEndAddress: CarrentalAddressView = findViewById(ViewIds.cl_end_address)
            val bookingEndRouterInfo = bookingEndRouterInfo
            val bookingEndRouterInfoTag = onTheSpotEndRouterInfo
            // The refund path never shows renewal state: hasRenewal is false and lastTime is
            // empty.
            clEndAddress.setViews(bookingEndRouterInfo, bookingEndRouterInfoTag, hasRenewal = false, lastTime = "")
        }

    }

}
