/*
 * Implements a bottom-anchored dialog where the user picks a pick-up and a return date-time on
 * three wheels: a date, an hour, and a half-hour minute. mIsLeft decides which of the two values
 * (mGetDateTime or mReturnDateTime) the wheels edit, and tapping either summary panel switches
 * sides and rebuilds every wheel. Each wheel's choices are bounded by mNow, which is three hours
 * after the current Asia/Shanghai time, and by mLastDay. When a wheel stops scrolling, onChanged
 * writes the chosen item into the active value, refreshes the labels and the duration text, and
 * rebuilds the wheels that depend on it. While the pick-up side is active, it also resets the
 * return to one day later. init must set both values before the view is created, because
 * onViewCreated reads them straight away.
 */
package com.bralera.yyn.ui.carrental

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.view.wheelview.ListWheelAdapter
import com.bralera.yyn.ui.view.wheelview.OnWheelScrollListener
import com.bralera.yyn.ui.view.wheelview.WheelView
import com.bralera.yyn.utils.DisplayUtil
import kotlinx.android.synthetic.main.layout_carrental_center_page_date_picker_wheel.*
import debug.log.ErrorLogger
import java.util.LinkedList
import kotlin.math.ceil
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

/**
 * Holds the two chosen date-times plus three reusable item lists. Every rebuild clears and refills
 * these lists in place and then hands the same list objects to the wheel adapters.
 */
class CarRentalCenterPageDatePickerDialog : SafeDialogFragment() {

    /**
     * Height in pixels given to the dialog window in onResume. By default it is 470dp converted
     * when the instance is built; setDialogHeight can replace it before the next resume.
     */
    var mDialogHeight: Float = DisplayUtil.dpToPixelsFloat(470f)
    /**
     * Zero until onViewCreated resolves the real colours from resources, so a highlight applied
     * earlier would use colour value 0.
     */
    var mColorWhite: Int = 0
    var mColorGray: Int = 0
    var mColorDark: Int = 0
    /**
     * Text size for all three adapters: 20dp in pixels, truncated to an Int.
     */
    var mTextSize = DisplayUtil.dpToPixelsFloat(20f).toInt()
    lateinit var mDateAdapter: DateAdapter
    lateinit var mHourAdapter: ListWheelAdapter<Int>
    lateinit var mMinuteAdapter: ListWheelAdapter<Int>
    /**
     * Set only by init and by onChanged. Reading it before init runs throws
     * UninitializedPropertyAccessException, and onViewCreated reads it first thing.
     */
    lateinit var mGetDateTime: LocalDateTime
    lateinit var mReturnDateTime: LocalDateTime
    /**
     * The lazy block runs once, on first access, so this shifted "now" stays fixed for the life of
     * the instance. For example, a current Shanghai time of 10:20 gives 13:20. Every earliest day,
     * hour and minute offered for pick-up is derived from it.
     */
    val mNow: LocalDateTime by lazy {
        return@lazy LocalDateTime.now(ZoneId.of("Asia/Shanghai")).plusHours(3)
    }
    /**
     * The latest pick-up date, three calendar months after mNow. The return wheel extends two days
     * beyond it.
     */
    val mLastDay: LocalDateTime by lazy {
        return@lazy mNow.plusMonths(3)
    }
    /**
     * True means the wheels read and write mGetDateTime and the pick-up panel is highlighted.
     * False means they work on mReturnDateTime.
     */
    var mIsLeft: Boolean = true

    /**
     * Day, hour and minute buffers. They are cleared and refilled on each rebuild rather than
     * replaced.
     */
    val mDayList: MutableList<LocalDate> = LinkedList()
    val mHourList: MutableList<Int> = LinkedList()
    val mMinuteList: MutableList<Int> = LinkedList()

    companion object {
        // The minute wheel therefore offers only 0 and 30. The same value is the cut-off for
        // moving "now" up to the next hour.
        const val MINUTE_STEP = 30

        // Takes no arguments, so init has to be called on the result before the dialog is shown.
        fun newInstance(): CarRentalCenterPageDatePickerDialog {
            return CarRentalCenterPageDatePickerDialog()
        }
    }

    /**
     * Only stores fields and touches no view, so it can run before the fragment has a view. It
     * must run before onViewCreated.
     */
    inline fun init(
            getTime: LocalDateTime,
            returnTime: LocalDateTime,
            isLeft: Boolean
    ) {
        mGetDateTime = getTime
        mReturnDateTime = returnTime
        mIsLeft = isLeft
    }

    /**
     * Duplicates the wiring done at the end of onViewCreated. Tapping a panel flips mIsLeft and
     * calls updateDateTimeSelector, which re-highlights the panels and rebuilds all three wheels
     * for that side.
     */
    inline fun initListener() {
        ivClose.setOnClickListener { dismiss() }
        ivBack.setOnClickListener { dismiss() }
        // Confirm only dismisses. The chosen values stay in mGetDateTime and mReturnDateTime;
        // nothing here hands them back.
        tvConfirm.setOnClickListener { dismiss() }
        layout_carrental_date_picker_wheel_get_layout.setOnClickListener {
            mIsLeft = true
            updateDateTimeSelector()
        }
        layout_carrental_date_picker_wheel_return_layout.setOnClickListener {
            mIsLeft = false
            updateDateTimeSelector()
        }

        // Each wheel gets its own listener instance, and all of them route to onChanged.
        layout_carrental_date_picker_wheel_date.addScrollingListener(OnScrollListener())
        layout_carrental_date_picker_wheel_hour.addScrollingListener(OnScrollListener())
        layout_carrental_date_picker_wheel_minute.addScrollingListener(OnScrollListener())
    }

    /**
     * Repeats the setup sequence of onViewCreated. It needs the adapters that onViewCreated
     * creates, so it only works after that has run.
     */
    inline fun initView() {
        // The format pattern is two string resources joined by a space, built anew on every call.
        layout_carrental_date_picker_wheel_get_text_view.text = mGetDateTime.format(DateTimeFormatter
                .ofPattern("${TravelApplication.getInstance().getString(R.string.date_format_month_date)} ${TravelApplication.getInstance().getString(R.string.date_format_hour_minute)}"))
        layout_carrental_date_picker_wheel_return_text_view.text = mReturnDateTime.format(DateTimeFormatter
                .ofPattern("${TravelApplication.getInstance().getString(R.string.date_format_month_date)} ${TravelApplication.getInstance().getString(R.string.date_format_hour_minute)}"))
        mDateAdapter.setTextSize(mTextSize)
        layout_carrental_date_picker_wheel_date.viewAdapter = mDateAdapter
        mHourAdapter.setTextSize(mTextSize)
        layout_carrental_date_picker_wheel_hour.viewAdapter = mHourAdapter
        mMinuteAdapter.setTextSize(mTextSize)
        layout_carrental_date_picker_wheel_minute.viewAdapter = mMinuteAdapter

        // Shows whole days plus the remaining minutes rounded up to hours. For example, 1 day
        // 2h10m gives 1 day and ceil(130/60) = 3 hours.
        layout_carrental_date_picker_wheel_duration_text_view.text = buildString {
            val duration = Duration.between(mGetDateTime, mReturnDateTime)
            val durationDays = duration.toDays()
            // Duration.toDays truncates, so the remainder is always below one day's minutes for a
            // positive duration.
            var durationHours = ceil((duration.toMinutes() - Duration.ofDays(durationDays).toMinutes())
                    / 60.0).toInt()
            var days = durationDays
            var hours = durationHours
            // A remainder that rounds up to 24 carries into the days. For example, 23h30m gives
            // ceil(1410/60) = 24, which is shown as 1 day and 0 hours.
            if (durationHours == 24) {
                days += 1
                hours = 0
            }
            // A zero or negative duration appends nothing, because days and hours both stay at or
            // below zero. The text is then empty.
            if (days > 0) {
                val daysStr = TravelApplication.getInstance().getString(R.string.carrental_duration_day, days)
                append(daysStr)
            }
            if (hours > 0) {
                val hoursStr = TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hours)
                append(hoursStr)
            }
        }

        // The active side gets the green gradient and white text; the other gets the white box
        // with grey title and dark value.
        if (mIsLeft) {
            layout_carrental_date_picker_wheel_get_layout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
            layout_carrental_date_picker_wheel_get_title_text_view.setTextColor(mColorWhite)
            layout_carrental_date_picker_wheel_get_text_view.setTextColor(mColorWhite)
            layout_carrental_date_picker_wheel_return_layout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
            layout_carrental_date_picker_wheel_return_title_text_view.setTextColor(mColorGray)
            layout_carrental_date_picker_wheel_return_text_view.setTextColor(mColorDark)
        } else {
            layout_carrental_date_picker_wheel_get_layout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
            layout_carrental_date_picker_wheel_get_title_text_view.setTextColor(mColorGray)
            layout_carrental_date_picker_wheel_get_text_view.setTextColor(mColorDark)
            layout_carrental_date_picker_wheel_return_layout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
            layout_carrental_date_picker_wheel_return_title_text_view.setTextColor(mColorWhite)
            layout_carrental_date_picker_wheel_return_text_view.setTextColor(mColorWhite)
        }

        // From 23:30 on, no half-hour slot is left on mNow's date, since the next hour would be
        // 24. The list therefore starts one day later: mNow at 23:45 gives startDay = 1.
        var startDay = if (mNow.hour == 23 && mNow.minute >= MINUTE_STEP) 1 else 0
        // Both ends are moved to midnight, so this counts whole calendar days between mNow's date
        // and mLastDay's date.
        var lastDay = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)),
                LocalDateTime.of(mLastDay.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
        // For the return side, the first day is the pick-up date, written as an offset from mNow's
        // date.
        if (!mIsLeft) {
            startDay = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)),
                    LocalDateTime.of(mGetDateTime.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
            // no later hour is left on the pick-up day
            if (mGetDateTime.hour == 23) {
                startDay++
            }
            // The return window ends two days after mLastDay's date.
            lastDay += 2
        }
        mDayList.clear()
        // Offsets are counted from mNow's date, inclusive at both ends. For example, startDay 0
        // and lastDay 2 give mNow's date and the two days after it.
        for (i in startDay..lastDay) {
            mDayList.add(mNow.toLocalDate().plusDays(i.toLong()))
        }
        mDateAdapter.items = mDayList
        layout_carrental_date_picker_wheel_date.isLoading = true
        val dateTime = if (mIsLeft) mGetDateTime else mReturnDateTime
        // A negative index means the value's date is not in the list, for example after the list
        // now starts a day later.
        var currentItemIndex = mDateAdapter.getCurrentItemIndex(dateTime.toLocalDate())
        if (currentItemIndex < 0) {
            // The fallback writes the first listed date into the active value through onChanged.
            // That also rebuilds the hour and minute wheels, refreshes the labels and, on the
            // pick-up side, resets the return. The index is then forced to 0.
            onChanged(layout_carrental_date_picker_wheel_date, 0)
            currentItemIndex = 0
        }
        layout_carrental_date_picker_wheel_date.currentItem = currentItemIndex

        // A pick-up on mNow's date starts at the current hour when under half past, and otherwise
        // at the next hour. For example, 14:10 gives 14 and 14:40 gives 15. Any later date starts
        // at 0.
        var firstHour = if (mIsLeft) {
            when {
                mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) -> {
                    if (mNow.minute < MINUTE_STEP) {
                        mNow.hour
                    } else {
                        mNow.hour + 1
                    }
                }
                else -> {
                    0
                }
            }
        } else {
            // A return on the pick-up date starts one hour after the pick-up hour. For example,
            // pick-up at 09:30 gives return hours 10 to 23.
            when {
                mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate()) -> {
                    mGetDateTime.hour + 1
                }
                else -> {
                    0
                }
            }
        }
        mHourList.clear()
        // If firstHour is 24, this range is empty and the list has no items.
        for (i in firstHour..23) {
            mHourList.add(i)
        }
        mHourAdapter.items = mHourList
        layout_carrental_date_picker_wheel_hour.isLoading = true
        // A stored hour outside the new list falls back to the first listed hour through
        // onChanged.
        currentItemIndex = mHourAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.hour else mReturnDateTime.hour)
        if (currentItemIndex < 0) {
            onChanged(layout_carrental_date_picker_wheel_hour, 0)
            currentItemIndex = 0
        }
        layout_carrental_date_picker_wheel_hour.currentItem = currentItemIndex

        // Despite its name, this now holds the first minute. Only a pick-up in mNow's own hour
        // with mNow under half past is limited to 30. For example, mNow 14:10 with pick-up hour 14
        // gives [30].
        firstHour = if (mIsLeft && mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())
                && mNow.hour == mGetDateTime.hour
                && mNow.minute < MINUTE_STEP) {
            MINUTE_STEP
        } else {
            0
        }
        mMinuteList.clear()
        // Stepping 30 up to 30 yields [0, 30] from 0 and [30] from 30.
        for (i in firstHour..30 step MINUTE_STEP) {
            mMinuteList.add(i)
        }
        mMinuteAdapter.items = mMinuteList
        layout_carrental_date_picker_wheel_minute.isLoading = true
        // A stored minute that is not listed, such as 15 or a 0 that was cut off, is replaced by
        // the first listed minute.
        currentItemIndex = mMinuteAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.minute else mReturnDateTime.minute)
        if (currentItemIndex < 0) {
            onChanged(layout_carrental_date_picker_wheel_minute, 0)
            currentItemIndex = 0
        }
        layout_carrental_date_picker_wheel_minute.currentItem = currentItemIndex
    }

    /**
     * Central update path. newValue is an index into the wheel's adapter. The matching part of the
     * active value is replaced first, so the rebuilt bounds below use the new value. With a null
     * wheel, only the labels and duration are refreshed; nothing is rebuilt and the return is not
     * reset.
     */
    fun onChanged(wheel: WheelView?, newValue: Int) {
        when (wheel) {
            layout_carrental_date_picker_wheel_date -> {
                // If the adapter has no item at this index, the active value is left unchanged.
                mDateAdapter.getItemAt(newValue)?.let {
                    if (mIsLeft) {
                        // Replaces only the date and keeps the time of day.
                        mGetDateTime = LocalDateTime.of(it, mGetDateTime.toLocalTime())
                    } else {
                        mReturnDateTime = LocalDateTime.of(it, mReturnDateTime.toLocalTime())
                    }
                }
            }
            layout_carrental_date_picker_wheel_hour -> {
                mHourAdapter.getItemAt(newValue)?.let {
                    if (mIsLeft) {
                        // withHour keeps the minutes. For example, 09:30 moved to hour 11 becomes
                        // 11:30.
                        mGetDateTime = mGetDateTime.withHour(it.toInt())
                    } else {
                        mReturnDateTime = mReturnDateTime.withHour(it.toInt())
                    }
                }
            }
            layout_carrental_date_picker_wheel_minute -> {
                mMinuteAdapter.getItemAt(newValue)?.let {
                    if (mIsLeft) {
                        mGetDateTime = mGetDateTime.withMinute(it.toInt())
                    } else {
                        mReturnDateTime = mReturnDateTime.withMinute(it.toInt())
                    }
                }
            }
        }
        // Both labels are refreshed, because the fallback paths can change either value.
        layout_carrental_date_picker_wheel_get_text_view.text = mGetDateTime.format(DateTimeFormatter
                .ofPattern("${TravelApplication.getInstance().getString(R.string.date_format_month_date)} ${TravelApplication.getInstance().getString(R.string.date_format_hour_minute)}"))
        layout_carrental_date_picker_wheel_return_text_view.text = mReturnDateTime.format(DateTimeFormatter
                .ofPattern("${TravelApplication.getInstance().getString(R.string.date_format_month_date)} ${TravelApplication.getInstance().getString(R.string.date_format_hour_minute)}"))
        // Recomputed here and again in updateReturnDate when the pick-up side is active, since the
        // return is reset there.
        layout_carrental_date_picker_wheel_duration_text_view.text = buildString {
            val duration = Duration.between(mGetDateTime, mReturnDateTime)
            val durationDays = duration.toDays()
            var durationHours = ceil((duration.toMinutes() - Duration.ofDays(durationDays).toMinutes())
                    / 60.0).toInt()
            var days = durationDays
            var hours = durationHours
            if (durationHours == 24) {
                days += 1
                hours = 0
            }
            if (days > 0) {
                val daysStr = TravelApplication.getInstance().getString(R.string.carrental_duration_day, days)
                append(daysStr)
            }
            if (hours > 0) {
                val hoursStr = TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hours)
                append(hoursStr)
            }
        }
        wheel?.let {
            // A new date changes the hour bounds; see the firstHour rules in initView.
            if (it == layout_carrental_date_picker_wheel_date) {
                val firstHour = if (mIsLeft) {
                    when {
                        mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) -> {
                            if (mNow.minute < MINUTE_STEP) {
                                mNow.hour
                            } else {
                                mNow.hour + 1
                            }
                        }
                        else -> {
                            0
                        }
                    }
                } else {
                    when {
                        mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate()) -> {
                            mGetDateTime.hour + 1
                        }
                        else -> {
                            0
                        }
                    }
                }
                mHourList.clear()
                for (i in firstHour..23) {
                    mHourList.add(i)
                }
                mHourAdapter.items = mHourList
                layout_carrental_date_picker_wheel_hour.isLoading = true
                var currentItemIndex = mHourAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.hour else mReturnDateTime.hour)
                if (currentItemIndex < 0) {
                    // This nested call runs before the outer call finishes. It also rebuilds the
                    // minute wheel and resets the return before control comes back here.
                    onChanged(layout_carrental_date_picker_wheel_hour, 0)
                    currentItemIndex = 0
                }
                layout_carrental_date_picker_wheel_hour.currentItem = currentItemIndex
            }
            // Both a date change and an hour change can move the minute bound, which depends on
            // the date and the hour. A minute change cannot.
            if (it != layout_carrental_date_picker_wheel_minute) {
                val firstHour = if (mIsLeft && mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())
                        && mNow.hour == mGetDateTime.hour
                        && mNow.minute < MINUTE_STEP) {
                    MINUTE_STEP
                } else {
                    0
                }
                mMinuteList.clear()
                for (i in firstHour..30 step MINUTE_STEP) {
                    mMinuteList.add(i)
                }
                mMinuteAdapter.items = mMinuteList
                layout_carrental_date_picker_wheel_minute.isLoading = true
                var currentItemIndex = mMinuteAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.minute else mReturnDateTime.minute)
                if (currentItemIndex < 0) {
                    onChanged(layout_carrental_date_picker_wheel_minute, 0)
                    currentItemIndex = 0
                }
                layout_carrental_date_picker_wheel_minute.currentItem = currentItemIndex
            }
            // Runs after every wheel change. On the pick-up side it discards any return chosen
            // earlier.
            updateReturnDate()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Window features must be requested before the dialog's content is set, which happens
        // after this view is returned.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { window ->
            window.setBackgroundDrawableResource(R.color.white)
            // Animation style applied to the dialog window.
            window.setWindowAnimations(R.style.WheelDialogRightInRightOutAnimation)
        }
        return inflater.inflate(R.layout.layout_carrental_center_page_date_picker_wheel, container, false)
    }

    /**
     * The window size is applied on every resume, so a new mDialogHeight takes effect the next
     * time the dialog resumes.
     */
    override fun onResume() {
        super.onResume()
        val params = dialog?.window
        params?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mDialogHeight.toInt())
            window.setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Sets up in this order: colours and adapters, labels, duration, highlight, then all three
     * wheels built from mGetDateTime and mReturnDateTime. Listeners are attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapters are created only here, so every later wheel method needs this block to have
        // run with a context.
        context?.let {
            mColorWhite = ContextCompat.getColor(it, R.color.white)
            mColorGray = ContextCompat.getColor(it, R.color.color_9b9b9b)
            mColorDark = ContextCompat.getColor(it, R.color.color_4a4a4a)

            mDateAdapter = DateAdapter(it)
            // "%02d" pads hours and minutes to two digits, for example 9 shows as "09".
            mHourAdapter = ListWheelAdapter(it, "%02d")
            mMinuteAdapter = ListWheelAdapter(it, "%02d")
        }

        layout_carrental_date_picker_wheel_get_text_view.text = mGetDateTime.format(DateTimeFormatter
                .ofPattern("${TravelApplication.getInstance().getString(R.string.date_format_month_date)} ${TravelApplication.getInstance().getString(R.string.date_format_hour_minute)}"))
        layout_carrental_date_picker_wheel_return_text_view.text = mReturnDateTime.format(DateTimeFormatter
                .ofPattern("${TravelApplication.getInstance().getString(R.string.date_format_month_date)} ${TravelApplication.getInstance().getString(R.string.date_format_hour_minute)}"))
        mDateAdapter.setTextSize(mTextSize)
        layout_carrental_date_picker_wheel_date.viewAdapter = mDateAdapter
        mHourAdapter.setTextSize(mTextSize)
        layout_carrental_date_picker_wheel_hour.viewAdapter = mHourAdapter
        mMinuteAdapter.setTextSize(mTextSize)
        layout_carrental_date_picker_wheel_minute.viewAdapter = mMinuteAdapter

        // Same days-plus-rounded-hours text as in initView.
        layout_carrental_date_picker_wheel_duration_text_view.text = buildString {
            val duration = Duration.between(mGetDateTime, mReturnDateTime)
            val durationDays = duration.toDays()
            var durationHours = ceil((duration.toMinutes() - Duration.ofDays(durationDays).toMinutes())
                    / 60.0).toInt()
            var days = durationDays
            var hours = durationHours
            if (durationHours == 24) {
                days += 1
                hours = 0
            }
            if (days > 0) {
                val daysStr = TravelApplication.getInstance().getString(R.string.carrental_duration_day, days)
                append(daysStr)
            }
            if (hours > 0) {
                val hoursStr = TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hours)
                append(hoursStr)
            }
        }

        // Highlights the side given to init.
        if (mIsLeft) {
            layout_carrental_date_picker_wheel_get_layout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
            layout_carrental_date_picker_wheel_get_title_text_view.setTextColor(mColorWhite)
            layout_carrental_date_picker_wheel_get_text_view.setTextColor(mColorWhite)
            layout_carrental_date_picker_wheel_return_layout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
            layout_carrental_date_picker_wheel_return_title_text_view.setTextColor(mColorGray)
            layout_carrental_date_picker_wheel_return_text_view.setTextColor(mColorDark)
        } else {
            layout_carrental_date_picker_wheel_get_layout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
            layout_carrental_date_picker_wheel_get_title_text_view.setTextColor(mColorGray)
            layout_carrental_date_picker_wheel_get_text_view.setTextColor(mColorDark)
            layout_carrental_date_picker_wheel_return_layout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
            layout_carrental_date_picker_wheel_return_title_text_view.setTextColor(mColorWhite)
            layout_carrental_date_picker_wheel_return_text_view.setTextColor(mColorWhite)
        }

        // The same day range as in initView: offsets from mNow's date, or the next day when no
        // hour is left on it, up to mLastDay, with the return side starting at the pick-up date.
        var startDay = if (mNow.hour == 23 && mNow.minute >= MINUTE_STEP) 1 else 0
        // Whole days between the midnights of mNow's date and mLastDay's date.
        var lastDay = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)),
                LocalDateTime.of(mLastDay.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
        if (!mIsLeft) {
            startDay = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)),
                    LocalDateTime.of(mGetDateTime.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
            // Skips a pick-up day that has no later hour left for the return.
            if (mGetDateTime.hour == 23) {
                startDay++
            }
            // Lets the return go two days past mLastDay's date.
            lastDay += 2
        }
        mDayList.clear()
        for (i in startDay..lastDay) {
            mDayList.add(mNow.toLocalDate().plusDays(i.toLong()))
        }
        mDateAdapter.items = mDayList
        layout_carrental_date_picker_wheel_date.isLoading = true
        val dateTime = if (mIsLeft) mGetDateTime else mReturnDateTime
        var currentItemIndex = mDateAdapter.getCurrentItemIndex(dateTime.toLocalDate())
        // A date outside the range is replaced by the first listed day through onChanged.
        if (currentItemIndex < 0) {
            onChanged(layout_carrental_date_picker_wheel_date, 0)
            currentItemIndex = 0
        }
        layout_carrental_date_picker_wheel_date.currentItem = currentItemIndex

        // Same hour bounds as initView: the current or next hour on mNow's date, one past the
        // pick-up hour for a same-day return, otherwise 0.
        var firstHour = if (mIsLeft) {
            when {
                mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) -> {
                    if (mNow.minute < MINUTE_STEP) {
                        mNow.hour
                    } else {
                        mNow.hour + 1
                    }
                }
                else -> {
                    0
                }
            }
        } else {
            when {
                mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate()) -> {
                    mGetDateTime.hour + 1
                }
                else -> {
                    0
                }
            }
        }
        mHourList.clear()
        for (i in firstHour..23) {
            mHourList.add(i)
        }
        mHourAdapter.items = mHourList
        layout_carrental_date_picker_wheel_hour.isLoading = true
        // A stored hour below the new first hour falls back to the first listed hour.
        currentItemIndex = mHourAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.hour else mReturnDateTime.hour)
        if (currentItemIndex < 0) {
            onChanged(layout_carrental_date_picker_wheel_hour, 0)
            currentItemIndex = 0
        }
        layout_carrental_date_picker_wheel_hour.currentItem = currentItemIndex

        // The minute wheel is limited to 30 only in mNow's own hour, while the pick-up side is
        // active and mNow is under half past.
        firstHour = if (mIsLeft && mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())
                && mNow.hour == mGetDateTime.hour
                && mNow.minute < MINUTE_STEP) {
            MINUTE_STEP
        } else {
            0
        }
        mMinuteList.clear()
        for (i in firstHour..30 step MINUTE_STEP) {
            mMinuteList.add(i)
        }
        mMinuteAdapter.items = mMinuteList
        layout_carrental_date_picker_wheel_minute.isLoading = true
        // A stored minute that is not in the rebuilt list is replaced by the first listed one.
        currentItemIndex = mMinuteAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.minute else mReturnDateTime.minute)
        if (currentItemIndex < 0) {
            onChanged(layout_carrental_date_picker_wheel_minute, 0)
            currentItemIndex = 0
        }
        layout_carrental_date_picker_wheel_minute.currentItem = currentItemIndex

        // Close, back and confirm all just dismiss, and the two panels switch sides.
        ivClose.setOnClickListener { dismiss() }
        ivBack.setOnClickListener { dismiss() }
        tvConfirm.setOnClickListener { dismiss() }
        layout_carrental_date_picker_wheel_get_layout.setOnClickListener {
            mIsLeft = true
            updateDateTimeSelector()
        }
        layout_carrental_date_picker_wheel_return_layout.setOnClickListener {
            mIsLeft = false
            updateDateTimeSelector()
        }

        // Each wheel gets a separate listener that forwards its final index to onChanged.
        layout_carrental_date_picker_wheel_date.addScrollingListener(OnScrollListener())
        layout_carrental_date_picker_wheel_hour.addScrollingListener(OnScrollListener())
        layout_carrental_date_picker_wheel_minute.addScrollingListener(OnScrollListener())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Inner class, so it can call the dialog's onChanged and read its state.
     */
    inner class OnScrollListener : OnWheelScrollListener {

        /**
         * Nothing happens when scrolling starts; updates wait until the wheel settles.
         */
        override fun onScrollingStarted(wheel: WheelView?) {
        }

        /**
         * Any exception from the update is logged and swallowed. Assignments made before the
         * failure stay in place and the dialog stays open.
         */
        override fun onScrollingFinished(wheel: WheelView?) {
            try {
                wheel?.let { onChanged(it, wheel.currentItem) }
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }

    /**
     * The value is in pixels and is applied on the next onResume.
     */
    inline fun setDialogHeight(dialogHeight: Float) {
        this.mDialogHeight = dialogHeight
    }

    /**
     * With no wheel, rebuilds all three wheels for the active side without resetting the return.
     * With a wheel, performs only the dependent rebuilds that onChanged does after that wheel
     * changes, then updateReturnDate. The active value is not modified except by the out-of-range
     * fallbacks.
     */
    inline fun updateDateTime(wheel: WheelView? = null) {
        if (wheel == null) {
            // Day range: mNow's date, or the next day from 23:30 on, up to mLastDay. On the return
            // side it runs from the pick-up date to two days later.
            var startDay = if (mNow.hour == 23 && mNow.minute >= MINUTE_STEP) 1 else 0
            var lastDay = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)),
                    LocalDateTime.of(mLastDay.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
            if (!mIsLeft) {
                startDay = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)),
                        LocalDateTime.of(mGetDateTime.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
                if (mGetDateTime.hour == 23) {
                    startDay++
                }
                lastDay += 2
            }
            mDayList.clear()
            for (i in startDay..lastDay) {
                mDayList.add(mNow.toLocalDate().plusDays(i.toLong()))
            }
            mDateAdapter.items = mDayList
            layout_carrental_date_picker_wheel_date.isLoading = true
            val dateTime = if (mIsLeft) mGetDateTime else mReturnDateTime
            var currentItemIndex = mDateAdapter.getCurrentItemIndex(dateTime.toLocalDate())
            // Out-of-range date falls back to the first listed day through onChanged.
            if (currentItemIndex < 0) {
                onChanged(layout_carrental_date_picker_wheel_date, 0)
                currentItemIndex = 0
            }
            layout_carrental_date_picker_wheel_date.currentItem = currentItemIndex

            // Hour bounds are the same as in initView.
            var firstHour = if (mIsLeft) {
                when {
                    mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) -> {
                        if (mNow.minute < MINUTE_STEP) {
                            mNow.hour
                        } else {
                            mNow.hour + 1
                        }
                    }
                    else -> {
                        0
                    }
                }
            } else {
                when {
                    mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate()) -> {
                        mGetDateTime.hour + 1
                    }
                    else -> {
                        0
                    }
                }
            }
            mHourList.clear()
            for (i in firstHour..23) {
                mHourList.add(i)
            }
            mHourAdapter.items = mHourList
            layout_carrental_date_picker_wheel_hour.isLoading = true
            // An hour no longer offered falls back to the first listed hour.
            currentItemIndex = mHourAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.hour else mReturnDateTime.hour)
            if (currentItemIndex < 0) {
                onChanged(layout_carrental_date_picker_wheel_hour, 0)
                currentItemIndex = 0
            }
            layout_carrental_date_picker_wheel_hour.currentItem = currentItemIndex

            // Minute 0 is dropped only for a pick-up in mNow's own hour while mNow is under half
            // past.
            firstHour = if (mIsLeft && mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())
                    && mNow.hour == mGetDateTime.hour
                    && mNow.minute < MINUTE_STEP) {
                MINUTE_STEP
            } else {
                0
            }
            mMinuteList.clear()
            for (i in firstHour..30 step MINUTE_STEP) {
                mMinuteList.add(i)
            }
            mMinuteAdapter.items = mMinuteList
            layout_carrental_date_picker_wheel_minute.isLoading = true
            // A minute no longer offered falls back to the first listed minute.
            currentItemIndex = mMinuteAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.minute else mReturnDateTime.minute)
            if (currentItemIndex < 0) {
                onChanged(layout_carrental_date_picker_wheel_minute, 0)
                currentItemIndex = 0
            }
            layout_carrental_date_picker_wheel_minute.currentItem = currentItemIndex
        } else {
            when (wheel) {
                // Only a date change alters the hour bounds, so other wheels skip this rebuild.
                layout_carrental_date_picker_wheel_date -> {
                    val firstHour = if (mIsLeft) {
                        when {
                            mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) -> {
                                if (mNow.minute < MINUTE_STEP) {
                                    mNow.hour
                                } else {
                                    mNow.hour + 1
                                }
                            }
                            else -> {
                                0
                            }
                        }
                    } else {
                        when {
                            mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate()) -> {
                                mGetDateTime.hour + 1
                            }
                            else -> {
                                0
                            }
                        }
                    }
                    mHourList.clear()
                    for (i in firstHour..23) {
                        mHourList.add(i)
                    }
                    mHourAdapter.items = mHourList
                    layout_carrental_date_picker_wheel_hour.isLoading = true
                    var currentItemIndex = mHourAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.hour else mReturnDateTime.hour)
                    if (currentItemIndex < 0) {
                        onChanged(layout_carrental_date_picker_wheel_hour, 0)
                        currentItemIndex = 0
                    }
                    layout_carrental_date_picker_wheel_hour.currentItem = currentItemIndex
                }
                else -> {
                    // do nothing.
                }
            }

            // A date or hour change can move the minute bound; a minute change cannot.
            if (wheel != layout_carrental_date_picker_wheel_minute) {
                val firstHour = if (mIsLeft && mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())
                        && mNow.hour == mGetDateTime.hour
                        && mNow.minute < MINUTE_STEP) {
                    MINUTE_STEP
                } else {
                    0
                }
                mMinuteList.clear()
                for (i in firstHour..30 step MINUTE_STEP) {
                    mMinuteList.add(i)
                }
                mMinuteAdapter.items = mMinuteList
                layout_carrental_date_picker_wheel_minute.isLoading = true
                var currentItemIndex = mMinuteAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.minute else mReturnDateTime.minute)
                if (currentItemIndex < 0) {
                    onChanged(layout_carrental_date_picker_wheel_minute, 0)
                    currentItemIndex = 0
                }
                layout_carrental_date_picker_wheel_minute.currentItem = currentItemIndex
            }
            // On the pick-up side, the return becomes one day after the pick-up.
            updateReturnDate()
        }
    }

    /**
     * Refreshes both labels and the duration. For a given wheel, it then rebuilds the dependent
     * wheels and calls updateReturnDate, like the tail of onChanged but without writing any wheel
     * value first.
     */
    inline fun reinitView(wheel: WheelView? = null) {
        layout_carrental_date_picker_wheel_get_text_view.text = mGetDateTime.format(DateTimeFormatter
                .ofPattern("${TravelApplication.getInstance().getString(R.string.date_format_month_date)} ${TravelApplication.getInstance().getString(R.string.date_format_hour_minute)}"))
        layout_carrental_date_picker_wheel_return_text_view.text = mReturnDateTime.format(DateTimeFormatter
                .ofPattern("${TravelApplication.getInstance().getString(R.string.date_format_month_date)} ${TravelApplication.getInstance().getString(R.string.date_format_hour_minute)}"))
        layout_carrental_date_picker_wheel_duration_text_view.text = buildString {
            val duration = Duration.between(mGetDateTime, mReturnDateTime)
            val durationDays = duration.toDays()
            var durationHours = ceil((duration.toMinutes() - Duration.ofDays(durationDays).toMinutes())
                    / 60.0).toInt()
            var days = durationDays
            var hours = durationHours
            if (durationHours == 24) {
                days += 1
                hours = 0
            }
            if (days > 0) {
                val daysStr = TravelApplication.getInstance().getString(R.string.carrental_duration_day, days)
                append(daysStr)
            }
            if (hours > 0) {
                val hoursStr = TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hours)
                append(hoursStr)
            }
        }

        // With a null wheel, the refresh above is all that happens.
        wheel?.let {
            when (it) {
                // A date change alters the hour bounds for the active side.
                layout_carrental_date_picker_wheel_date -> {
                    val firstHour = if (mIsLeft) {
                        when {
                            mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) -> {
                                if (mNow.minute < MINUTE_STEP) {
                                    mNow.hour
                                } else {
                                    mNow.hour + 1
                                }
                            }
                            else -> {
                                0
                            }
                        }
                    } else {
                        when {
                            mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate()) -> {
                                mGetDateTime.hour + 1
                            }
                            else -> {
                                0
                            }
                        }
                    }
                    mHourList.clear()
                    for (i in firstHour..23) {
                        mHourList.add(i)
                    }
                    mHourAdapter.items = mHourList
                    layout_carrental_date_picker_wheel_hour.isLoading = true
                    var currentItemIndex = mHourAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.hour else mReturnDateTime.hour)
                    if (currentItemIndex < 0) {
                        onChanged(layout_carrental_date_picker_wheel_hour, 0)
                        currentItemIndex = 0
                    }
                    layout_carrental_date_picker_wheel_hour.currentItem = currentItemIndex
                }
                else -> {
                    // do nothing.
                }
            }

            // Minute bounds depend on both date and hour, so this runs for every wheel except the
            // minute wheel.
            if (it != layout_carrental_date_picker_wheel_minute) {
                val firstHour = if (mIsLeft && mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())
                        && mNow.hour == mGetDateTime.hour
                        && mNow.minute < MINUTE_STEP) {
                    MINUTE_STEP
                } else {
                    0
                }
                mMinuteList.clear()
                for (i in firstHour..30 step MINUTE_STEP) {
                    mMinuteList.add(i)
                }
                mMinuteAdapter.items = mMinuteList
                layout_carrental_date_picker_wheel_minute.isLoading = true
                var currentItemIndex = mMinuteAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.minute else mReturnDateTime.minute)
                if (currentItemIndex < 0) {
                    onChanged(layout_carrental_date_picker_wheel_minute, 0)
                    currentItemIndex = 0
                }
                layout_carrental_date_picker_wheel_minute.currentItem = currentItemIndex
            }
            // On the pick-up side, the return is moved to one day after the pick-up.
            updateReturnDate()
        }
    }

    /**
     * Re-highlights the panels for the new mIsLeft and then rebuilds all three wheels from that
     * side's value. For example, switching to return makes the date list start at the pick-up
     * date.
     */
    inline fun updateDateTimeSelector() {
        if (mIsLeft) {
            layout_carrental_date_picker_wheel_get_layout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
            layout_carrental_date_picker_wheel_get_title_text_view.setTextColor(mColorWhite)
            layout_carrental_date_picker_wheel_get_text_view.setTextColor(mColorWhite)
            layout_carrental_date_picker_wheel_return_layout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
            layout_carrental_date_picker_wheel_return_title_text_view.setTextColor(mColorGray)
            layout_carrental_date_picker_wheel_return_text_view.setTextColor(mColorDark)
        } else {
            layout_carrental_date_picker_wheel_get_layout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
            layout_carrental_date_picker_wheel_get_title_text_view.setTextColor(mColorGray)
            layout_carrental_date_picker_wheel_get_text_view.setTextColor(mColorDark)
            layout_carrental_date_picker_wheel_return_layout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
            layout_carrental_date_picker_wheel_return_title_text_view.setTextColor(mColorWhite)
            layout_carrental_date_picker_wheel_return_text_view.setTextColor(mColorWhite)
        }

        // Called with no wheel, so this is a full rebuild and the return is not reset directly.
        updateDateTime()
    }

    /**
     * Reattaches the three adapters with the shared text size and leaves their lists untouched.
     */
    inline fun updatePickerWheel() {
        mDateAdapter.setTextSize(mTextSize)
        layout_carrental_date_picker_wheel_date.viewAdapter = mDateAdapter
        mHourAdapter.setTextSize(mTextSize)
        layout_carrental_date_picker_wheel_hour.viewAdapter = mHourAdapter
        mMinuteAdapter.setTextSize(mTextSize)
        layout_carrental_date_picker_wheel_minute.viewAdapter = mMinuteAdapter
    }

    /**
     * Same formula as elsewhere. For example, 2 days 30 minutes gives 2 days and ceil(30/60) = 1
     * hour, while exactly 24 hours gives 1 day and no hours.
     */
    inline fun updateDuration() {
        layout_carrental_date_picker_wheel_duration_text_view.text = buildString {
            val duration = Duration.between(mGetDateTime, mReturnDateTime)
            val durationDays = duration.toDays()
            var durationHours = ceil((duration.toMinutes() - Duration.ofDays(durationDays).toMinutes())
                    / 60.0).toInt()
            var days = durationDays
            var hours = durationHours
            if (durationHours == 24) {
                days += 1
                hours = 0
            }
            if (days > 0) {
                val daysStr = TravelApplication.getInstance().getString(R.string.carrental_duration_day, days)
                append(daysStr)
            }
            if (hours > 0) {
                val hoursStr = TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hours)
                append(hoursStr)
            }
        }
    }

    /**
     * Only the pick-up side resets the return, so the return is always exactly one day after the
     * pick-up. For example, a pick-up at 10:30 gives a return at 10:30 the next day, and the
     * duration text shows one day. Changes made on the return side leave the pick-up alone.
     */
    fun updateReturnDate() {
        if (mIsLeft) {
            mReturnDateTime = mGetDateTime.plusDays(1)
            layout_carrental_date_picker_wheel_get_text_view.text = mGetDateTime.format(DateTimeFormatter
                    .ofPattern("${TravelApplication.getInstance().getString(R.string.date_format_month_date)} ${TravelApplication.getInstance().getString(R.string.date_format_hour_minute)}"))
            layout_carrental_date_picker_wheel_return_text_view.text = mReturnDateTime.format(DateTimeFormatter
                    .ofPattern("${TravelApplication.getInstance().getString(R.string.date_format_month_date)} ${TravelApplication.getInstance().getString(R.string.date_format_hour_minute)}"))
            updateDuration()
        }
    }

    /**
     * Refreshes only the two date-time labels, not the duration or the wheels.
     */
    inline fun updateViews() {
        layout_carrental_date_picker_wheel_get_text_view.text = mGetDateTime.format(DateTimeFormatter
                .ofPattern("${TravelApplication.getInstance().getString(R.string.date_format_month_date)} ${TravelApplication.getInstance().getString(R.string.date_format_hour_minute)}"))
        layout_carrental_date_picker_wheel_return_text_view.text = mReturnDateTime.format(DateTimeFormatter
                .ofPattern("${TravelApplication.getInstance().getString(R.string.date_format_month_date)} ${TravelApplication.getInstance().getString(R.string.date_format_hour_minute)}"))
    }

    /**
     * Rebuilds the date wheel. Pick-up runs from mNow's date, or the next day when no hour is left
     * on it, to mLastDay. Return runs from the
     * pick-up date, or the day after it when the pick-up hour is 23, up to two days past mLastDay.
     */
    inline fun setPickerWheelDate() {
        // For example, mNow at 23:40 gives 1, so the pick-up list starts the next day.
        var startDay = if (mNow.hour == 23 && mNow.minute >= MINUTE_STEP) 1 else 0
        var lastDay = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)),
                LocalDateTime.of(mLastDay.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
        if (!mIsLeft) {
            // For example, a pick-up five days after mNow's date gives startDay 5, or 6 if the
            // pick-up hour is 23.
            startDay = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)),
                    LocalDateTime.of(mGetDateTime.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
            if (mGetDateTime.hour == 23) {
                startDay++
            }
            lastDay += 2
        }
        // Offsets are added to mNow's date, so on the return side the entry at offset 5 is the
        // pick-up date itself.
        mDayList.clear()
        for (i in startDay..lastDay) {
            mDayList.add(mNow.toLocalDate().plusDays(i.toLong()))
        }
        mDateAdapter.items = mDayList
        layout_carrental_date_picker_wheel_date.isLoading = true
        val dateTime = if (mIsLeft) mGetDateTime else mReturnDateTime
        var currentItemIndex = mDateAdapter.getCurrentItemIndex(dateTime.toLocalDate())
        // A date not in the list is replaced by the first listed day through onChanged, which also
        // rebuilds the hours and minutes.
        if (currentItemIndex < 0) {
            onChanged(layout_carrental_date_picker_wheel_date, 0)
            currentItemIndex = 0
        }
        layout_carrental_date_picker_wheel_date.currentItem = currentItemIndex
    }

    /**
     * Rebuilds the hour wheel from the same bounds as initView: the current or next hour on mNow's
     * date, the hour after the pick-up for a same-day return, otherwise 0 through 23.
     */
    inline fun setPickerWheelHour() {
        val firstHour = if (mIsLeft) {
            when {
                mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) -> {
                    if (mNow.minute < MINUTE_STEP) {
                        mNow.hour
                    } else {
                        mNow.hour + 1
                    }
                }
                else -> {
                    0
                }
            }
        } else {
            when {
                mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate()) -> {
                    mGetDateTime.hour + 1
                }
                else -> {
                    0
                }
            }
        }
        mHourList.clear()
        for (i in firstHour..23) {
            mHourList.add(i)
        }
        mHourAdapter.items = mHourList
        layout_carrental_date_picker_wheel_hour.isLoading = true
        // An hour not offered falls back to the first listed hour through onChanged.
        var currentItemIndex = mHourAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.hour else mReturnDateTime.hour)
        if (currentItemIndex < 0) {
            onChanged(layout_carrental_date_picker_wheel_hour, 0)
            currentItemIndex = 0
        }
        layout_carrental_date_picker_wheel_hour.currentItem = currentItemIndex
    }

    /**
     * Rebuilds the minute wheel. It is limited to [30] only for a pick-up in mNow's own hour while
     * mNow is under half past; otherwise it offers [0, 30].
     */
    inline fun setPickerWheelMinute() {
        val firstHour = if (mIsLeft && mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())
                && mNow.hour == mGetDateTime.hour
                && mNow.minute < MINUTE_STEP) {
            MINUTE_STEP
        } else {
            0
        }
        mMinuteList.clear()
        for (i in firstHour..30 step MINUTE_STEP) {
            mMinuteList.add(i)
        }
        mMinuteAdapter.items = mMinuteList
        layout_carrental_date_picker_wheel_minute.isLoading = true
        // A stored minute that is not offered is replaced by the first listed minute.
        var currentItemIndex = mMinuteAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.minute else mReturnDateTime.minute)
        if (currentItemIndex < 0) {
            onChanged(layout_carrental_date_picker_wheel_minute, 0)
            currentItemIndex = 0
        }
        layout_carrental_date_picker_wheel_minute.currentItem = currentItemIndex
    }

    /**
     * Reuses the current mDayList without recomputing its bounds and reselects the active value's
     * date, falling back to the first day when that date is missing.
     */
    inline fun resetPickWheelDate() {
        mDateAdapter.items = mDayList
        layout_carrental_date_picker_wheel_date.isLoading = true
        val dateTime = if (mIsLeft) mGetDateTime else mReturnDateTime
        var currentItemIndex = mDateAdapter.getCurrentItemIndex(dateTime.toLocalDate())
        if (currentItemIndex < 0) {
            onChanged(layout_carrental_date_picker_wheel_date, 0)
            currentItemIndex = 0
        }
        layout_carrental_date_picker_wheel_date.currentItem = currentItemIndex
    }

    /**
     * Reuses the current mHourList and reselects the active hour, falling back to the first listed
     * hour.
     */
    inline fun resetPickWheelHour() {
        mHourAdapter.items = mHourList
        layout_carrental_date_picker_wheel_hour.isLoading = true
        var currentItemIndex = mHourAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.hour else mReturnDateTime.hour)
        if (currentItemIndex < 0) {
            onChanged(layout_carrental_date_picker_wheel_hour, 0)
            currentItemIndex = 0
        }
        layout_carrental_date_picker_wheel_hour.currentItem = currentItemIndex
    }

    /**
     * Reuses the current mMinuteList and reselects the active minute, falling back to the first
     * listed minute.
     */
    inline fun resetPickWheelMinute() {
        mMinuteAdapter.items = mMinuteList
        layout_carrental_date_picker_wheel_minute.isLoading = true
        var currentItemIndex = mMinuteAdapter.getCurrentItemIndex(if (mIsLeft) mGetDateTime.minute else mReturnDateTime.minute)
        if (currentItemIndex < 0) {
            onChanged(layout_carrental_date_picker_wheel_minute, 0)
            currentItemIndex = 0
        }
        layout_carrental_date_picker_wheel_minute.currentItem = currentItemIndex
    }
}
