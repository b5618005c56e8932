/*
 * Custom ConstraintLayout that inflates the booking-info layout into itself; setData then fills
 * the start time and start address from an order detail and makes the navigation icon open a map
 * screen for the start point.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bralera.yyn.R
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.ui.charter.CharterMapNaviActivity
import com.bralera.yyn.utils.FormatUtils

class CharterOrderDetailBookingInfoView : ConstraintLayout {

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_charter_order_detail_booking_info, this, true)
    }

    /**
     * A null response leaves every view untouched, so they keep whatever the layout or an earlier
     * call put there.
     */
    fun setData(responseData: CharteOrderDetailResponseData?) {
        responseData?.run {
            // A missing start time falls back to 0L, which is formatted like any other
            // epoch-millisecond value.
            findViewById<TextView>(R.id.tv_start_time).text = FormatUtils.formatWithPattern(
                responseData.bookingStartRouterInfo?.time ?: 0L, "yyyy-MM-dd HH:mm"
            )

            // City name and address are joined with no separator, and a null part becomes an empty
            // string.
            findViewById<TextView>(R.id.tv_start_address).text =
                "${responseData.bookingStartRouterInfo?.cityName ?: ""}${responseData.bookingStartRouterInfo?.address ?: ""}"
            findViewById<AppCompatImageView>(R.id.iv_navi).setOnClickListener {
                CharterMapNaviActivity.startIntent(context,responseData.bookingStartRouterInfo)
            }
        }
    }
}
