/*
 * A custom ConstraintLayout that shows a rental's start and end date and time, a duration text,
 * and a red or normal look for the end side. The constructor inflates the layout, then builds the
 * formatters and resolves the colors once. setViews parses two date-time strings, splits each into
 * date and time text, and recolors the end fields and icon by its flag; each call overwrites
 * everything shown.
 */
package com.bralera.yyn.ui.view

import android.content.Context
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import com.jakewharton.threetenabp.AndroidThreeTen
import com.bralera.yyn.R
import kotlinx.android.synthetic.main.view_car_rental_take_time_layout.view.*
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class CarRentalCarTakeTimeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var inDateTimeFormatter: DateTimeFormatter
    private var outDateFormatter: DateTimeFormatter

    private var outTimeFormatter: DateTimeFormatter
    @ColorInt
    private val darkTextColor: Int
    @ColorInt
    private val lightTextColor: Int
    @ColorInt
    private val recColor: Int

    init {
        // The layout is attached to this view, so the child views that setViews writes to exist
        // from construction on.
        LayoutInflater.from(context).inflate(R.layout.view_car_rental_take_time_layout, this, true)
        if (isInEditMode) {
            // The layout preview needs the date/time library set up before the formatters below are built
            AndroidThreeTen.init(context)
        }

        inDateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault())
        outDateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZoneId.systemDefault())
        outTimeFormatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())
        darkTextColor = ContextCompat.getColor(context, R.color.color_4a4a4a)
        lightTextColor = ContextCompat.getColor(context, R.color.color_9b9b9b)
        recColor = ContextCompat.getColor(context, R.color.color_ff5858)
    }

    fun setViews(startDateTime: String, endDateTime: String, dateTimeDiff: String, isExper: Boolean = false) {
        // Input must match the pattern exactly, e.g. "2020-03-05 14:30:00" becomes "2020-03-05"
        // and "14:30", dropping seconds. A malformed string throws here, before any text changes.
        val start = LocalDateTime.parse(startDateTime, inDateTimeFormatter)
        val end = LocalDateTime.parse(endDateTime, inDateTimeFormatter)
        tv_start_date.text = start.format(outDateFormatter)
        tv_end_date.text = end.format(outDateFormatter)

        tv_start_time.text = start.format(outTimeFormatter)
        tv_end_time.text = end.format(outTimeFormatter)

        // Shown as given; it is not computed from start and end.
        tv_cast_time.text = dateTimeDiff

        // Both branches set the same four end-side properties, so switching state on a reused view
        // leaves no stale color or icon.
        if (isExper) {
            // 过期状态
            tv_end_time_hint.setTextColor(recColor)
            tv_end_date.setTextColor(recColor)
            tv_end_time.setTextColor(recColor)
            iv_end_time_hit.setImageResource(R.drawable.ic_car_cell_time_red)
        } else {
            // 未过期状态
            tv_end_time_hint.setTextColor(lightTextColor)
            tv_end_date.setTextColor(darkTextColor)
            tv_end_time.setTextColor(darkTextColor)
            iv_end_time_hit.setImageResource(R.drawable.ic_car_cell_time)
        }


    }
}
