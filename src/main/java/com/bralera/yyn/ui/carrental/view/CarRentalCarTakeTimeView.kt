/*
 * Shows a rental pickup-to-return time span: the start and end dates, weekday-plus-time labels,
 * and a duration string supplied by the caller. The init block inflates the child layout into this
 * view and builds the formatters and colors once. setViewsOfWeekDay then parses both timestamps
 * with the input formatter and reformats them with the output formatters. It also switches the
 * end-time group between normal and orange overdue styling. The method can be called repeatedly,
 * since each call rewrites every text and style it touches.
 */
package com.bralera.yyn.ui.carrental.view

import app.common.view.isVisible
import app.resource.ViewIds
import app.tools.setup.EditModeHelper
import com.bralera.yyn.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class CarRentalCarTakeTimeView : ConstraintLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Keyed by ISO day-of-week number, 1 for Monday through 7 for Sunday, matching
     * DayOfWeek.value, so every parsed date finds a label.
     */
    private val weekOfDayMap = hashMapOf(Pair(1, "周一"), Pair(2, "周二"), Pair(3, "周三"), Pair(4, "周四")
        , Pair(5, "周五"), Pair(6, "周六"), Pair(7, "周日"))

    private var inDateTimeFormatter: DateTimeFormatter
    private var outDateFormatter: DateTimeFormatter
    private var outTimeFormatter: DateTimeFormatter
    @ColorInt
    private val darkTextColor: Int
    @ColorInt
    private val mediumTextColor: Int
    @ColorInt
    private val originColor: Int

    init {
        // attachToRoot is true, so the inflated children become children of this view and the
        // later findViewById calls can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_car_rental_take_time_layout_v2, this, true)
        if (isInEditMode) {
            EditModeHelper.setup(context)
        }
        // Inputs must match this pattern exactly; anything else makes LocalDateTime.parse throw
        // DateTimeParseException.
        inDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())
        outDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault())
        outTimeFormatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
        darkTextColor = ContextCompat.getColor(context, R.color.color_4a4a4a)
        mediumTextColor = ContextCompat.getColor(context, R.color.color_666666)
        originColor = ContextCompat.getColor(context, R.color.color_ff8c19)
    }

    /**
     * A start value ending in "09:30:00" that falls on a Friday gives tv_start_time "周五 09:30",
     * while tv_start_date gets only the yyyy-MM-dd part. The else branch resets all five end-time
     * styles, so a view reused after an overdue call returns to the normal colors and icon.
     */
    fun setViewsOfWeekDay(startDateTime: String, endDateTime: String, dateTimeDiff: String, isExper: Boolean = false) {
        val startDate: LocalDateTime = LocalDateTime.parse(startDateTime, inDateTimeFormatter)
        val endDate: LocalDateTime = LocalDateTime.parse(endDateTime, inDateTimeFormatter)
        findViewById<TextView>(ViewIds.tv_start_date).setText(startDate.format(outDateFormatter))
        findViewById<TextView>(ViewIds.tv_end_date).setText(endDate.format(outDateFormatter))
        findViewById<TextView>(ViewIds.tv_start_time).setText("${weekOfDayMap[startDate.dayOfWeek.value]} ${startDate.format(outTimeFormatter)}")
        findViewById<TextView>(ViewIds.tv_end_time).setText("${weekOfDayMap[endDate.dayOfWeek.value]} ${endDate.format(outTimeFormatter)}")
        findViewById<TextView>(ViewIds.tv_cast_time).setText("$dateTimeDiff")
        if (isExper) {
            findViewById<TextView>(ViewIds.tv_end_time_hint).setTextColor(originColor)
            findViewById<TextView>(ViewIds.tv_end_date).setTextColor(originColor)
            findViewById<TextView>(ViewIds.tv_end_time).setTextColor(originColor)
            findViewById<TextView>(ViewIds.tv_over_time).isVisible(true)
            findViewById<AppCompatImageView>(ViewIds.iv_end_time_hit).setImageResource(R.drawable.ic_car_cell_time_orange)
        } else {
            findViewById<TextView>(ViewIds.tv_end_time_hint).setTextColor(mediumTextColor)
            findViewById<TextView>(ViewIds.tv_end_date).setTextColor(darkTextColor)
            findViewById<TextView>(ViewIds.tv_end_time).setTextColor(darkTextColor)
            findViewById<TextView>(ViewIds.tv_over_time).isVisible(false)
            findViewById<AppCompatImageView>(ViewIds.iv_end_time_hit).setImageResource(R.drawable.ic_car_cell_time)
        }
    }

}
