/*
 * Custom FrameLayout that inflates the booking-time layout and, in setData, turns the order's
 * start and end router times into local date-times. It uses them to fill the date, time and
 * duration labels, then makes the trip-detail control open the route list screen. setData looks
 * views up by id in the layout inflated by the constructor, so it relies on that layout holding
 * those ids.
 */
package com.bralera.yyn.ui.charter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.bralera.yyn.R
import com.bralera.yyn.model.charter.CharteOrderDetailResponseData
import com.bralera.yyn.ui.charter.CharterTripDetailActivity
import com.bralera.yyn.ui.charter.util.CharterDateTimePicker
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class CharterOrderDetailBookingTimeInfoView : FrameLayout {
    @JvmOverloads
    constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_charter_order_detail_booking_time_info, this, true)
    }

    /**
     * A null response skips all updates and leaves the labels and click listener as they were.
     */
    fun setData(responseData: CharteOrderDetailResponseData?) {
        responseData?.run {
            // Epoch milliseconds are read in the device's default zone, so the same order can show
            // different wall-clock values on devices set to different zones. A missing time
            // becomes epoch 0.
            val startDateTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(
                    responseData.bookingStartRouterInfo?.time ?: 0L
                ), ZoneId.systemDefault()
            )
            val endDateTime = LocalDateTime.ofInstant(
                Instant.ofEpochMilli(
                    responseData.bookingEndRouterInfo?.time ?: 0L
                ), ZoneId.systemDefault()
            )

            findViewById<TextView>(R.id.tv_start_date).text =
                CharterDateTimePicker.formatYearMonthDate(startDateTime)
            findViewById<TextView>(R.id.tv_end_date).text =
                CharterDateTimePicker.formatYearMonthDate(endDateTime)
            findViewById<TextView>(R.id.tv_start_time).text =
                "${CharterDateTimePicker.formatDayLabel(startDateTime)} ${CharterDateTimePicker.formatHourMinute(startDateTime)}"
            // The end label gets only the day label, with no hour and minute, unlike the start
            // label built above.
            findViewById<TextView>(R.id.tv_end_time).text =
                CharterDateTimePicker.formatDayLabel(endDateTime).toString()
            // The duration comes from both converted date-times, so an epoch-0 fallback at either
            // end feeds into it.
            findViewById<TextView>(R.id.tv_cast_time).text =
                CharterDateTimePicker.formatDurationDays(startDateTime, endDateTime)
            findViewById<TextViewRightDrawableCenter>(R.id.tv_trip_detail).setOnClickListener {
                // A missing route list opens the screen with an empty list.
                CharterTripDetailActivity.start(
                    context,
                    responseData.orderRouterDetailDtoList ?: ArrayList()
                )
            }
        }
    }
}
