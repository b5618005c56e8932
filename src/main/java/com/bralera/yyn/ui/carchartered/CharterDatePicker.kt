/*
 * Shows a bottom dialog with three cyclic wheels for date, hour and minute, letting the user pick
 * a charter start time between a computed earliest time and 180 days later. The caller builds it
 * with newInstance, may seed selectedTime with setSelectedTime, and gets the result through the
 * listener when confirm is tapped. onViewCreated creates the adapters, fixes now and lastDay, then
 * fills the wheels. Each finished scroll goes through onChanged, which writes the wheel's value
 * into selectedTime and rebuilds the wheels that depend on it. The companion also holds date
 * formatting helpers that read patterns from the application's string resources.
 */
package com.bralera.yyn.ui.carchartered

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.view.wheelview.ListWheelAdapter
import com.bralera.yyn.ui.view.wheelview.OnWheelScrollListener
import com.bralera.yyn.ui.view.wheelview.WheelView
import com.bralera.yyn.utils.DisplayUtil
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter

class CharterDatePicker: SafeDialogFragment() {
    private var timeListener: ((LocalDateTime) -> Unit)? = null
    private var selectedTime: LocalDateTime? = null
    private var dateAdapter: DateAdapter? = null
    private var hourAdapter: ListWheelAdapter<Int>? = null
    private var minuteAdapter: ListWheelAdapter<Int>? = null
    /**
     * Both sizes are in pixels, converted from dp once when the fragment is constructed.
     */
    private var pickerHeight = DisplayUtil.dpToPixelsFloat(357f)
    private var textSize = DisplayUtil.dpToPixelsFloat(20f).toInt()

    /**
     * This is the earliest selectable moment, and lastDay is the latest. Both are computed again
     * in onViewCreated, so these initial values only hold until the view exists.
     */
    private var now: LocalDateTime = getDefaultTime()
    private var lastDay: LocalDateTime = now.plusDays(180)
    private val days = mutableListOf<LocalDate>()
    private val hours = mutableListOf<Int>()
    private val minutes = mutableListOf<Int>()

    companion object {
        fun newInstance(listener: (LocalDateTime) -> Unit): CharterDatePicker {
            val timePicker = CharterDatePicker()
            timePicker.setListener(listener)
            return timePicker
        }

        fun getDefaultTime(): LocalDateTime {
            val time = LocalDateTime.now()
            // Rounds up to the next multiple of 5 minutes. At 14:13 the padding is 2, giving 14:15
            // on the next day; at 14:58 it is 2, and plusMinutes rolls over to 15:00.
            val minutePadding = paddingToMultiple(time.minute, 5)
            return time.plusDays(1).plusMinutes(minutePadding.toLong()).withSecond(0)
        }

        fun paddingToMultiple(raw: Int, multiple: Int): Int {
            // For example, raw 13 and multiple 5 give remainder 3 and a result of 2, while raw 15
            // gives 0.
            val remainder = raw % multiple
            return if (remainder != 0) multiple - remainder else 0
        }

        fun formatYearMonth(time: LocalDate): String {
            val pattern = TravelApplication.getInstance().getString(R.string.date_format_year_and_month_date)
            val format = DateTimeFormatter.ofPattern(pattern)
            return time.format(format)
        }

        fun formatMonthDay(time: LocalDate): String {
            val pattern = TravelApplication.getInstance().getString(R.string.date_format_month_date_non_zero_short)
            val format = DateTimeFormatter.ofPattern(pattern)
            return time.format(format)
        }

        fun formatMonthDayNonZero(time: LocalDate): String {
            val pattern = TravelApplication.getInstance().getString(R.string.date_format_month_date_non_zero)
            val format = DateTimeFormatter.ofPattern(pattern)
            return time.format(format)
        }

        fun formatHourMinute(time: LocalDateTime): String {
            val pattern = TravelApplication.getInstance().getString(R.string.date_format_hour_minute)
            val format = DateTimeFormatter.ofPattern(pattern)
            return time.format(format)
        }

        fun formatDateTime(time: LocalDateTime): String {
            val pattern = TravelApplication.getInstance().getString(R.string.date_format_month_date)
            val date = time.toLocalDate()
            // The pattern is built from the month-date pattern, the text returned by
            // formatDateLabel and the hour-minute pattern, and is then applied to time.
            val format = "$pattern ${formatDateLabel(date)} ${TravelApplication.getInstance().getString(R.string.date_format_hour_minute)}"
            val formatter = DateTimeFormatter.ofPattern(format)
            return time.format(formatter)
        }

        fun formatDateLabel(time: LocalDate): String {
            val context = TravelApplication.getInstance()
            // The comparison is with the device's current date, not with the picker's earliest
            // date.
            return if (time.isEqual(LocalDate.now())) {
                context.getString(R.string.today)
            } else {
                getWeekdayName(time)
            }
        }

        fun getWeekdayName(time: LocalDate): String {
            val context = TravelApplication.getInstance()
            val weekNameList = context.resources.getStringArray(R.array.week_array)
            //0 周日 1 周一 ... 6 周六
            return when (time.dayOfWeek) {
                DayOfWeek.SUNDAY -> {
                    weekNameList[0]
                }
                DayOfWeek.MONDAY -> {
                    weekNameList[1]
                }
                DayOfWeek.TUESDAY -> {
                    weekNameList[2]
                }
                DayOfWeek.WEDNESDAY -> {
                    weekNameList[3]
                }
                DayOfWeek.THURSDAY -> {
                    weekNameList[4]
                }
                DayOfWeek.FRIDAY -> {
                    weekNameList[5]
                }
                else -> {
                    weekNameList[6]
                }
            }
        }

        fun daysBetween(start: LocalDateTime, end: LocalDateTime): Int {
            // Both ends are truncated to midnight, so this counts calendar days and ignores the
            // time of day. For example, 14:00 on day X against any time on day X+180 gives 180.
            val zeroHourTime = LocalTime.of(0, 0, 0)
            val startDate = LocalDateTime.of(start.toLocalDate(), zeroHourTime)
            val endDate = LocalDateTime.of(end.toLocalDate(), zeroHourTime)
            return Duration.between(startDate, endDate).toDays().toInt()
        }
    }

    private fun resetPickWheelDate() {
        // The items are replaced even when selectedTime is null; only the selection step below
        // needs a time.
        dateAdapter?.items = days
        val wheelView = view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_year)
        wheelView?.isCyclic = true

        val time = selectedTime?: return
        val selectedPosition = dateAdapter?.getCurrentItemIndex(time.toLocalDate()) ?: return
        // A negative index means the selected date is not in the list. In that case the time of
        // day is reset to now's, and the selection moves to the first day through onChanged, which
        // also rebuilds the hour and minute wheels.
        val position = if (selectedPosition < 0) {
            selectedTime = selectedTime?.withHour(now.hour)?.withMinute(now.minute)
            onChanged(view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_year), 0)
            0
        } else {
            selectedPosition
        }

        val dateWheelView = view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_year)
        dateWheelView?.setCurrentItem(position)
    }

    private fun resetPickWheelHour() {
        hourAdapter?.items = hours
        val wheelView = view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_day_count)
        wheelView?.isCyclic = true

        val time = selectedTime?: return
        val selectedPosition = hourAdapter?.getCurrentItemIndex(time.hour) ?: return
        // If the selected hour is no longer offered, the time of day falls back to now's, and
        // onChanged selects the first listed hour and rebuilds the minutes.
        val position = if (selectedPosition < 0) {
            selectedTime = selectedTime?.withHour(now.hour)?.withMinute(now.minute)
            onChanged(view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_day_count), 0)
            0
        } else {
            selectedPosition
        }

        val hourWheelView = view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_day_count)
        hourWheelView?.setCurrentItem(position)
    }

    private fun resetPickWheelMinute() {
        minuteAdapter?.items = minutes
        val wheelView = view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_day)
        wheelView?.isCyclic = true

        val time = selectedTime?: return
        val selectedPosition = minuteAdapter?.getCurrentItemIndex(time.minute) ?: return
        // Unlike the date and hour wheels, a missing minute only selects the first listed minute
        // through onChanged, which writes it into selectedTime.
        val position = if (selectedPosition < 0) {
            onChanged(view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_day), 0)
            0
        } else {
            selectedPosition
        }

        val hourWheelView = view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_day)
        hourWheelView?.setCurrentItem(position)
    }

    private fun setPickerWheelDate() {
        // The list holds days + 1 dates, from now's date to lastDay's date inclusive, which is 181
        // entries with a 180-day window.
        val days = daysBetween(now, lastDay)
        this.days.clear()
        if (days >= 0) {
            for (i in 0..days) {
                val calendar = now.toLocalDate().plusDays(i.toLong())
                this.days.add(calendar)
            }
        }
        resetPickWheelDate()
    }

    private fun setPickerWheelHour() {
        val date = now.toLocalDate()
        var hour = 0
        // On the earliest day, hours before now are hidden. At minute 55 the list starts at the
        // next hour, so when now is 23:55 hour becomes 24 and the list stays empty.
        hour = if (date == selectedTime?.toLocalDate()) {
            if (now.minute < 55) now.hour else now.hour + 1
        } else {
            0
        }
        hours.clear()
        if (hour <= 23) {
            for (i in hour..23) {
                hours.add(i)
            }
        }
        resetPickWheelHour()
    }

    private fun setPickerWheelMinute() {
        val date = now.toLocalDate()
        var minute = 0
        // Minutes before now are cut only when both the date and the hour match now. Because now
        // comes from getDefaultTime, its minute is already a multiple of 5, so the padding adds 0
        // there.
        minute = if (date == selectedTime?.toLocalDate()) {
            val hour = now.hour
            if (selectedTime!= null && hour == selectedTime!!.hour) {
                now.minute + paddingToMultiple(now.minute, 5)
            } else {
                0
            }
        } else {
            0
        }
        minutes.clear()
        // This yields multiples of 5 from minute to 55. Starting at 40, for example, the list is
        // 40, 45, 50, 55.
        for (i in minute..55 step 5) {
            minutes.add(i)
        }
        resetPickWheelMinute()
    }

    private fun updateDateTime(wheel: WheelView? = null) {
        // A full rebuild runs date, then hour, then minute. The order matters because the hour
        // list depends on the selected date and the minute list on the selected hour.
        if (wheel == null) {
            setPickerWheelDate()
            setPickerWheelHour()
            setPickerWheelMinute()
        } else {
            if (wheel == this.view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_year)) {
                // 日期改变，重置小时
                setPickerWheelHour()
            }

            // This also runs after the date wheel changes, so a date change rebuilds both the
            // hours and the minutes, and an hour change rebuilds only the minutes.
            if (wheel != this.view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_day)) {
                // 不是分钟滚轮，重置分钟
                setPickerWheelMinute()
            }
        }
    }

    private fun updatePickerWheel() {
        // This step only assigns the text size and binds each adapter to its wheel. The item lists
        // are filled by updateDateTime, which runs first in initView.
        dateAdapter?.textSize = textSize
        view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_year)?.viewAdapter = dateAdapter

        hourAdapter?.textSize = textSize
        view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_day_count)?.viewAdapter = hourAdapter

        minuteAdapter?.textSize = textSize
        view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_day)?.viewAdapter = minuteAdapter
    }

    inner class OnScrollListener : OnWheelScrollListener {
        override fun onScrollingStarted(wheel: WheelView?) {

        }

        /**
         * Each wheel reports its final index once scrolling stops, and errors are logged rather
         * than thrown out of the scroll callback.
         */
        override fun onScrollingFinished(wheel: WheelView?) {
            try {
                wheel?.apply {
                    this@CharterDatePicker.onChanged(this, this.currentItem)
                }
            } catch (e: Exception) {
                debug.log.ErrorLogger.error(e)
            }

        }
    }

    fun initListener() {
        view?.findViewById<Button>(R.id.layout_car_chartered_picker_wheel_cancel)?.setOnClickListener {
            dismiss()
        }
        view?.findViewById<Button>(R.id.layout_car_chartered_picker_wheel_confirm)?.setOnClickListener {
            // Confirm does nothing while no time is selected. Otherwise the listener receives the
            // current selectedTime and the dialog closes.
            if (selectedTime != null) {
                getListener()?.invoke(selectedTime!!)
                dismiss()
            }
        }
        // Each wheel gets its own listener instance, and all of them route to onChanged.
        view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_year)?.addScrollingListener(OnScrollListener())
        view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_day_count)?.addScrollingListener(OnScrollListener())
        view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_day)?.addScrollingListener(OnScrollListener())
    }

    fun initView() {
        updateDateTime()
        updatePickerWheel()
    }

    fun getListener(): ((LocalDateTime) -> Unit)? {
        return timeListener
    }

    /**
     * The wheel is identified by comparing it with the views found by id. The matching component
     * of selectedTime is replaced by the adapter's item at index. An index the adapter has no item
     * for leaves the time unchanged, but the dependent wheels are still rebuilt.
     */
    fun onChanged(wheel: WheelView?, index: Int) {
        val isDate = wheel == view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_year)
        when {
            isDate -> {
                val date = dateAdapter?.getItemAt(index)
                if (date != null) {
                    // Keeps the current time of day and swaps only the date.
                    selectedTime = LocalDateTime.of(date, selectedTime?.toLocalTime())
                }
            }
            wheel == view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_day_count) -> {
                val hour = hourAdapter?.getItemAt(index)
                if (hour != null) {
                    selectedTime = selectedTime?.withHour(hour)
                }
            }
            wheel == view?.findViewById<WheelView>(R.id.layout_car_chartered_picker_wheel_day) -> {
                val minute = minuteAdapter?.getItemAt(index)
                if (minute != null) {
                    selectedTime = selectedTime?.withMinute(minute)
                }
            }
        }

        updateDateTime(wheel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window feature is requested before the layout is inflated and returned, because
        // Android requires features to be set before the dialog's content.
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.let { window ->
                window.setBackgroundDrawableResource(R.color.white)
                window.setWindowAnimations(R.style.WheelDialogAnimation)
            }
        }
        return inflater.inflate(R.layout.layout_car_chartered_date_picker, container, false)
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.let {
            // Fills the screen width, uses the fixed dp height set in pickerHeight, and anchors
            // the window to the bottom edge.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, pickerHeight.toInt())
            it.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no context, the adapters stay null and the later adapter calls are skipped
        // through the safe calls.
        context?.apply {
            dateAdapter = DateAdapter(this)

            val hour = getString(R.string.car_chartered_ch_hour)
            hourAdapter = ListWheelAdapter<Int>(this, hour)

            val minute = getString(R.string.car_chartered_ch_minute)
            minuteAdapter = ListWheelAdapter<Int>(this, minute)
        }

        now = getDefaultTime()
        lastDay = now.plusDays(180)
        val minute = now.minute
        val hour = if (minute < 55) now.hour else now.hour + 1
        // This moves the start to the next midnight when no hour is left on the current day. For
        // example, if now is 23:55, hour becomes 24, so the window begins at 00:00 on the
        // following day.
        if (hour > 23) {
            now = now.plusDays(1).withHour(0).withMinute(0)
            lastDay = now.plusDays(180)
        }

        // The wheels must be filled before the scroll listeners are attached.
        initView()
        initListener()
        // Only newInstance and setListener set the listener, so a picker the system re-created
        // (after a rotation or process death) has none; it closes rather than offer a confirm that
        // sets nothing, and the user picks again from the screen.
        if (timeListener == null) view.post { dismiss() }
    }

    fun setListener(listener: ((LocalDateTime) -> Unit)?) {
        timeListener = listener
    }

    fun setSelectedTime(time: LocalDateTime) {
        selectedTime = time
    }

    /**
     * This adapter shows each date as the month and day followed by the weekday name.
     */
    private class DateAdapter(context: Context): ListWheelAdapter<LocalDate>(context) {
        override fun getItemText(index: Int): CharSequence {
            // An index past the end of the list yields empty text instead of failing the list
            // lookup.
            return if (index >= itemsCount) {
                ""
            } else {
                val date = items[index]
                "${formatMonthDayNonZero(date)} ${getWeekdayName(date)}"
            }
        }
    }
}
