/*
 * A ConstraintLayout that shows a chartered trip's start date, weekday and time, its end date, its
 * trip type and its day count, with padding only on the left. setData fills every field on each
 * call, maps the trip code to a label and colours part of the formatted day count.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.ViewIds
import com.bralera.yyn.R

class CarCharteredDayTripView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                        defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_car_chartered_day_and_trip, this, true)
        val padding = context.resources.getDimensionPixelSize(R.dimen.px_40)
        setPadding(padding, 0, 0, 0)
    }

    fun setData(startDate: String,
                startTime: String, startWeekday: String, trip: Int, endDate: String, days: Int) {
        findViewById<TextView>(ViewIds.tv_car_chartered_day_start).text = startDate
        // Weekday and time are merged into one line through a format resource, weekday as the
        // first argument.
        findViewById<TextView>(ViewIds.tv_car_chartered_day_start_time).text = context.getString(R.string.car_chartered_order_detail_weekday_and_time, startWeekday, startTime)
        findViewById<TextView>(ViewIds.tv_car_chartered_day_end).text = endDate
        // Trip code 1 shows the one-way label and 2 the round-trip label; any other value blanks
        // the field.
        findViewById<TextView>(ViewIds.tv_car_chartered_trip).text = when (trip) {
            1 -> context.getString(R.string.car_chartered_trip_one_way)
            2 -> context.getString(R.string.car_chartered_trip_round)
            else -> ""
        }
        val daysText = SpannableString(context
                .getString(R.string.car_chartered_order_create_car_days, days))
        // Colours every character except the first and last of the formatted text; for a
        // five-character result, indices 1 to 3 are coloured because the end index is exclusive.
        daysText.setSpan(ForegroundColorSpan(Color.parseColor("#f5a623")), 1, daysText.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(ViewIds.tv_car_chartered_day_total).text = daysText
    }
}
