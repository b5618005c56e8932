/*
 * Shows a bottom dialog where the user sets the get time or the return time of a car rental on
 * three wheels (date, hour and minute), and on confirm posts both times through EventBus. Two
 * LocalDateTime fields hold the times. mIsLeft decides which of them the wheels edit and which
 * panel is highlighted. init() supplies the times before the view is built; otherwise
 * onViewCreated derives defaults, fills the wheels and wires the click and scroll listeners. When
 * a wheel stops, OnScrollListener hands its index to onChanged, which writes the value, refreshes
 * the texts and duration, rebuilds the dependent lists and, while the get time is edited, moves
 * the return time to one day after it.
 */
package com.bralera.yyn.ui.carrental

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resource.ViewIds
import com.bralera.yyn.R
import com.bralera.yyn.fragment.SafeDialogFragment
import com.bralera.yyn.system.TravelApplication
import com.bralera.yyn.ui.view.wheelview.ListWheelAdapter
import com.bralera.yyn.ui.view.wheelview.OnWheelScrollListener
import com.bralera.yyn.ui.view.wheelview.WheelView
import com.bralera.yyn.utils.DisplayUtil
import debug.log.ErrorLogger
import java.util.LinkedList
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import org.greenrobot.eventbus.EventBus
import com.bralera.yyn.event.CarrentalDateTimeSelectEvent

/**
 * 租车取车/还车日期底部选择框
 * 分钟以30分钟为步长
 *
 */
class CarRentalDatePickerWheel : SafeDialogFragment() {
    companion object {
        /**
         * Length of one minute slot, and also the mark that the rounding checks compare minutes
         * against. The minute loops run from 0 or this value up to 60 minus it, so at 30 they
         * offer [0, 30] or [30].
         */
        const val MINUTE_STEP = 30
        /**
         * Creates the fragment with no arguments; the times and the side to edit come from init()
         * afterwards.
         */
        fun newInstance(): CarRentalDatePickerWheel {
            return CarRentalDatePickerWheel()
        }
    }

    /**
     * Window height in pixels for setLayout, starting at the converted value of 357.
     * setDialogHeight can only lower it, and onResume applies it.
     */
    var mDialogHeight: Float = DisplayUtil.dpToPixelsFloat(357.0f)
    /**
     * Colour ints for the highlighted and plain panels. They stay 0 until onViewCreated reads them
     * from resources, and they stay 0 if no context is attached at that point.
     */
    var mColorWhite: Int = 0
    var mColorGray: Int = 0
    var mColorDark: Int = 0

    /**
     * Text size handed to all three adapters: the converted 20, truncated to an Int.
     */
    var mTextSize: Int = DisplayUtil.dpToPixelsFloat(20.0f).toInt()

    /**
     * Created in onViewCreated only when a context is attached. Without one they stay
     * uninitialised, and the first later read throws UninitializedPropertyAccessException.
     */
    lateinit var mDateAdapter: DateAdapter
    /**
     * Hours and minutes are formatted with "%02d", so hour 9 and minute 0 read 09 and 00.
     */
    lateinit var mHourAdapter: ListWheelAdapter<Int>
    lateinit var mMinuteAdapter: ListWheelAdapter<Int>

    /**
     * Current get and return times. init() sets them; if it was not called, onViewCreated fills
     * them with defaults. Later changes go through onChanged, updateReturnDate or the panel click
     * handlers.
     */
    lateinit var mGetDateTime: LocalDateTime
    lateinit var mReturnDateTime: LocalDateTime
    /**
     * Read once on first access and then kept, so every limit measured from "now" on the wheels
     * stays at that moment, even if the dialog stays open across a half hour.
     */
    val mNow: LocalDateTime by lazy {
        LocalDateTime.now()
    }
    /**
     * Three calendar months after mNow; only its date part is used, as the end of the get-date
     * range.
     */
    val mLastDay: LocalDateTime by lazy {
        mNow.plusMonths(3)
    }

    /**
     * true while the wheels edit the get time, false while they edit the return time; it also
     * picks which panel gets the highlighted background.
     */
    var mIsLeft: Boolean = true

    /**
     * Backing lists for the three wheels. They are cleared and refilled in place whenever a range
     * changes, then assigned to the adapters again.
     */
    val mDayList: MutableList<LocalDate> = LinkedList()
    val mHourList: MutableList<Int> = LinkedList()
    val mMinuteList: MutableList<Int> = LinkedList()

    // 布局中的控件
    private val getTextView: TextView
        get() = view!!.findViewById(ViewIds.layout_carrental_date_picker_wheel_get_text_view)
    /**
     * Each of these getters calls findViewById on view!! at every read. Reading one before
     * onCreateView has returned the layout, or after the view is destroyed, therefore throws.
     */
    private val returnTextView: TextView
        get() = view!!.findViewById(ViewIds.layout_carrental_date_picker_wheel_return_text_view)
    private val durationTextView: TextView
        get() = view!!.findViewById(ViewIds.layout_carrental_date_picker_wheel_duration_text_view)
    private val getTitleTextView: TextView
        get() = view!!.findViewById(ViewIds.layout_carrental_date_picker_wheel_get_title_text_view)
    private val returnTitleTextView: TextView
        get() = view!!.findViewById(ViewIds.layout_carrental_date_picker_wheel_return_title_text_view)
    private val getLayout: LinearLayout
        get() = view!!.findViewById(ViewIds.layout_carrental_date_picker_wheel_get_layout)
    private val returnLayout: LinearLayout
        get() = view!!.findViewById(ViewIds.layout_carrental_date_picker_wheel_return_layout)
    private val dateWheel: WheelView
        get() = view!!.findViewById(ViewIds.layout_carrental_date_picker_wheel_date)
    private val hourWheel: WheelView
        get() = view!!.findViewById(ViewIds.layout_carrental_date_picker_wheel_hour)
    private val minuteWheel: WheelView
        get() = view!!.findViewById(ViewIds.layout_carrental_date_picker_wheel_minute)
    private val cancelTextView: Button
        get() = view!!.findViewById(ViewIds.layout_carrental_date_picker_wheel_cancel)
    private val confirmTextView: Button
        get() = view!!.findViewById(ViewIds.layout_carrental_date_picker_wheel_confirm)

    /**
     * Stores the starting times and the side to edit. It has to run before onViewCreated, which
     * derives default times only when mGetDateTime is still uninitialised. isLeft true opens on
     * the get time.
     */
    fun init(getTime: LocalDateTime, returnTime: LocalDateTime, isLeft: Boolean) {
        mGetDateTime = getTime
        mReturnDateTime = returnTime
        mIsLeft = isLeft
    }

    /**
     * Removes the title bar and sets the white background and the window animation style on the
     * dialog window. The layout is inflated without attaching it to the container, since the
     * fragment adds the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.apply {
            setBackgroundDrawableResource(R.color.white)
            setWindowAnimations(R.style.WheelDialogAnimation)
        }
        return inflater.inflate(R.layout.layout_carrental_date_picker_wheel, container, false)
    }

    /**
     * The window size is set here, not at creation, so a height lowered through setDialogHeight
     * takes effect on the next resume. The dialog spans the full width and sits at the bottom.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, mDialogHeight.toInt())
            setGravity(Gravity.BOTTOM)
        }
    }

    /**
     * Builds the picker in this order: colours and adapters, times, texts, adapters on the wheels,
     * duration, highlight, then the date, hour and minute lists, and last the listeners. The lists
     * go date before hour before minute because each start limit reads the time that the previous
     * list may just have changed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            mColorWhite = ContextCompat.getColor(it, R.color.white)
            mColorGray = ContextCompat.getColor(it, R.color.color_9b9b9b)
            mColorDark = ContextCompat.getColor(it, R.color.color_4a4a4a)

            mDateAdapter = DateAdapter(it)
            mHourAdapter = ListWheelAdapter(it, "%02d")
            mMinuteAdapter = ListWheelAdapter(it, "%02d")
        }

        // Defaults apply only when init() was not called; the now read here is taken separately
        // from mNow.
        if (!this::mGetDateTime.isInitialized) {
            val now = LocalDateTime.now()
            val hour = now.hour
            // 默认取车时间：8点到19点之间为两小时后取整到半点，19点为次日9点，其余为次日10点
            mGetDateTime = if (8 <= hour && 19 > hour) {
                // Adds 2 h 30 min, then sets the minute to 30 or 0. Example: at 10:05 this gives
                // 12:35, and 35 >= 30 yields 12:30; at 10:45 it gives 13:15, which becomes 13:00.
                // Seconds are left as they were.
                val time = now.plusMinutes((MINUTE_STEP).toLong()).plusHours(2)
                if (time.minute >= MINUTE_STEP) {
                    time.withMinute(MINUTE_STEP)
                } else {
                    time.withMinute(0)
                }
            } else if (19 <= hour && 20 > hour) {
                now.plusDays(1).withHour(9).withMinute(0).withSecond(0)
            } else {
                // Every other hour, including those before 08:00, gives 10:00 on the following
                // date. Example: at 02:00 on the 5th the default is 10:00 on the 6th.
                now.plusDays(1).withHour(10).withMinute(0).withSecond(0)
            }

            // The default rental lasts exactly one day, which the duration text shows as one day
            // and no hours.
            mReturnDateTime = mGetDateTime.plusDays(1)
            // Logs a message whenever the defaults are used.
            ErrorLogger.logMessage("carrentHome time lateinit")
        }

        // The pattern joins the month-date and hour-minute string resources with a space and is
        // rebuilt at every refresh.
        getTextView.text = mGetDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
        returnTextView.text = mReturnDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))

        mDateAdapter.setTextSize(mTextSize)
        dateWheel.viewAdapter = mDateAdapter
        mHourAdapter.setTextSize(mTextSize)
        hourWheel.viewAdapter = mHourAdapter
        mMinuteAdapter.setTextSize(mTextSize)
        minuteWheel.viewAdapter = mMinuteAdapter

        // Duration text is whole days, then the remaining minutes rounded up to hours. Example: 1
        // day 1 h 10 min gives day 1 and ceil(70 / 60) = 2 hours.
        var builder = StringBuilder()
        val duration = Duration.between(mGetDateTime, mReturnDateTime)
        // toDays truncates, so 1 day 23 h 59 min still counts as one day at this point.
        var day = duration.toDays()
        var hour = Math.ceil((duration.toMinutes() - Duration.ofDays(day).toMinutes()).toDouble() / 60.0).toInt()
        // Rounding can reach a full day: 1410 remaining minutes give ceil(23.5) = 24, which
        // becomes one more day and 0 hours.
        if (hour == 24) {
            day++
            hour = 0
        }
        // Nothing is appended for a zero part. When the return is not after the get time, both
        // parts come out 0 or negative, so the text ends up empty.
        if (day > 0) {
            builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_day, day))
        }
        if (hour > 0) {
            builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hour))
        }
        val durationString = builder.toString()
        durationTextView.text = durationString

        // The edited side gets round_green_gradient_8dp and white text; the other side gets the
        // bordered white background with a gray title and a dark value.
        if (mIsLeft) {
            getLayout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
            getTitleTextView.setTextColor(mColorWhite)
            getTextView.setTextColor(mColorWhite)
            returnLayout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
            returnTitleTextView.setTextColor(mColorGray)
            returnTextView.setTextColor(mColorDark)
        } else {
            getLayout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
            getTitleTextView.setTextColor(mColorGray)
            getTextView.setTextColor(mColorDark)
            returnLayout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
            returnTitleTextView.setTextColor(mColorWhite)
            returnTextView.setTextColor(mColorWhite)
        }

        // Whole days from today's midnight to the midnight three months ahead. With dayGap 0 the
        // get list holds dayStart + 1 dates, today included; from 23:30 on no hour is left today,
        // so the list starts tomorrow. Both ends come from mNow, so the range stays fixed while the
        // fragment lives.
        val dayStart = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mLastDay.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
        var dayGap = if (mNow.hour == 23 && mNow.minute >= MINUTE_STEP) 1 else 0
        var dayEnd = dayStart
        // In return mode the range starts at the get date, or at the day after when the get hour
        // is 23, because the return hours on the get date would start at 24. The range also runs
        // two days past the get range. Example: a get date five days ahead with dayStart 90 gives
        // offsets 5 through 92.
        if (!mIsLeft) {
            dayGap = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mGetDateTime.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
            if (mGetDateTime.hour == 23) {
                dayGap++
            }
            dayEnd += 2
        }
        mDayList.clear()
        // Both ends are inclusive, and each i is a day offset from mNow's date.
        for (i in dayGap..dayEnd) {
            mDayList.add(mNow.toLocalDate().plusDays(i.toLong()))
        }
        mDateAdapter.items = mDayList
        dateWheel.apply {
            setCyclic(true)
            // Selects the edited side's date. If that date is not in the list, the elvis branch
            // runs onChanged for index 0 before the wheel moves there. The first listed date is
            // then written into that time, and the hour and minute lists are rebuilt for it.
            setCurrentItem(mDateAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).toLocalDate())
                    .takeIf {
                        it >= 0
                    }
                    ?: 0.also {
                        onChanged(dateWheel, 0)
                    })
        }

        // In get mode on mNow's date, the list starts at the current hour while less than half of
        // it has passed, and at the next hour after that; other dates start at 0. Example: mNow
        // 14:10 gives 14..23, and 14:40 gives 15..23.
        val hourStart = if (mIsLeft) {
            if (!mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())) {
                0
            } else if (mNow.minute >= MINUTE_STEP) {
                mNow.hour + 1
            } else {
                mNow.hour
            }
        } else {
            // In return mode, a return on the get date starts one hour after the get hour, and any
            // other date starts at 0. Example: get 10:30 with the return on the same day gives
            // 11..23.
            if (!mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate())) {
                0
            } else {
                mGetDateTime.hour + 1
            }
        }
        // The list is rebuilt before the wheel selects, because the selection looks the edited
        // hour up in the new list.
        mHourList.clear()
        for (i in hourStart..23) {
            mHourList.add(i)
        }
        mHourAdapter.items = mHourList
        hourWheel.apply {
            setCyclic(true)
            // Same not-found fallback as the date wheel. Index 0 is written into the edited time
            // through onChanged, which also rebuilds the minute list and, in get mode, moves the
            // return time.
            setCurrentItem(
                    mHourAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).hour)
                            .takeIf {
                                it >= 0
                            }
                            ?: 0.also {
                                onChanged(hourWheel, 0)
                            })
        }

        // :00 is dropped only in get mode, when the get time falls in mNow's current hour and less
        // than half of that hour has passed. Example: mNow 14:10 with a get time at 14 today gives
        // [30], so 14:30 is the earliest choice.
        val minuteStart = if (mIsLeft) {
            if (mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) && mNow.hour == mGetDateTime.hour && mNow.minute < MINUTE_STEP) {
                MINUTE_STEP
            } else {
                0
            }
        } else {
            0
        }
        mMinuteList.clear()
        // Runs from minuteStart to 30 in steps of 30, giving [0, 30] or just [30].
        for (i in minuteStart..(59 + 1 - MINUTE_STEP) step MINUTE_STEP) {
            mMinuteList.add(i)
        }
        mMinuteAdapter.items = mMinuteList
        minuteWheel.apply {
            setCyclic(true)
            setCurrentItem(
                    mMinuteAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).minute)
                            .takeIf {
                                it >= 0
                            }
                            ?: 0.also {
                                onChanged(minuteWheel, 0)
                            })
        }

        // Closes without posting anything, so the edited times are dropped with the fragment.
        cancelTextView.setOnClickListener {
            dismiss()
        }

        // Both times are posted, whichever one was edited.
        confirmTextView.setOnClickListener {
            dismiss()

            // The event carries both fields as they stand. Only scrolls that have finished have
            // been written into them.
            EventBus.getDefault().post(CarrentalDateTimeSelectEvent(mGetDateTime, mReturnDateTime))
        }

        // Acts only when switching from return mode to get mode. The return time is reset to one
        // day after the get time, so a return picked earlier is discarded.
        getLayout.setOnClickListener {
            if (!mIsLeft) {
                mIsLeft = true
                mReturnDateTime = mGetDateTime.plusDays(1)

                // Both texts and the duration are redrawn because the return time has just
                // changed.
                getTextView.text = mGetDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
                returnTextView.text = mReturnDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
                builder = StringBuilder()
                val duration = Duration.between(mGetDateTime, mReturnDateTime)
                day = duration.toDays()
                hour = Math.ceil((duration.toMinutes() - Duration.ofDays(day).toMinutes()).toDouble() / 60.0).toInt()
                if (hour == 24) {
                    day++
                    hour = 0
                }
                if (day > 0) {
                    builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_day, day))
                }
                if (hour > 0) {
                    builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hour))
                }
                durationTextView.text = builder.toString()

                getLayout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
                getTitleTextView.setTextColor(mColorWhite)
                getTextView.setTextColor(mColorWhite)
                returnLayout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
                returnTitleTextView.setTextColor(mColorGray)
                returnTextView.setTextColor(mColorDark)

                // Same get-mode range as on first display, including skipping today from 23:30 on.
                val dayStart2 = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mLastDay.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
                var dayGap2 = if (mNow.hour == 23 && mNow.minute >= MINUTE_STEP) 1 else 0
                var dayEnd2 = dayStart2
                mDayList.clear()
                for (i in dayGap2..dayEnd2) {
                    mDayList.add(mNow.toLocalDate().plusDays(i.toLong()))
                }
                mDateAdapter.items = mDayList
                dateWheel.apply {
                    setCyclic(true)
                    // This selection has no not-found fallback; the resetPickWheelDate call that
                    // follows repeats it with the fallback.
                    setCurrentItem(mDateAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).toLocalDate()))
                }

                // The date list is reattached and reselected; the hour and minute lists are rebuilt
                // for the get time.
                resetPickWheelDate()
                setPickerWheelHour()
                setPickerWheelMinute()

            }
        }

        // Switching to return mode resets the return time to one day after the get time. The date
        // list then starts at the get date, or the day after when the get hour is 23, as in the
        // initial return-mode range. The hour and minute lists are rebuilt for the return time.
        returnLayout.setOnClickListener {
            if (mIsLeft) {
                mIsLeft = false
                mReturnDateTime = mGetDateTime.plusDays(1)

                getTextView.text = mGetDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
                returnTextView.text = mReturnDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
                builder = StringBuilder()
                val duration = Duration.between(mGetDateTime, mReturnDateTime)
                day = duration.toDays()
                hour = Math.ceil((duration.toMinutes() - Duration.ofDays(day).toMinutes()).toDouble() / 60.0).toInt()
                if (hour == 24) {
                    day++
                    hour = 0
                }
                if (day > 0) {
                    builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_day, day))
                }
                if (hour > 0) {
                    builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hour))
                }
                durationTextView.text = builder.toString()

                getLayout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
                getTitleTextView.setTextColor(mColorGray)
                getTextView.setTextColor(mColorDark)
                returnLayout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
                returnTitleTextView.setTextColor(mColorWhite)
                returnTextView.setTextColor(mColorWhite)

                val dayStart2 = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mLastDay.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
                // The branch below always runs here because mIsLeft was just set to false, so the
                // range follows the return-mode rule.
                var dayGap2 = 0
                var dayEnd2 = dayStart2
                if (!mIsLeft) {
                    dayGap2 = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mGetDateTime.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
                    if (mGetDateTime.hour == 23) {
                        dayGap2++
                    }
                    dayEnd2 += 2
                }
                mDayList.clear()
                for (i in dayGap2..dayEnd2) {
                    mDayList.add(mNow.toLocalDate().plusDays(i.toLong()))
                }
                mDateAdapter.items = mDayList
                dateWheel.apply {
                    setCyclic(true)
                    setCurrentItem(mDateAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).toLocalDate()))
                }

                resetPickWheelDate()
                setPickerWheelHour()
                setPickerWheelMinute()
            }
        }

        // Each wheel gets its own listener. Values are written only when a scroll finishes, not at
        // each item passed.
        dateWheel.addScrollingListener(OnScrollListener())
        hourWheel.addScrollingListener(OnScrollListener())
        minuteWheel.addScrollingListener(OnScrollListener())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Forwards a wheel's resting index to onChanged once scrolling stops; the start of a scroll is
     * ignored.
     */
    inner class OnScrollListener : OnWheelScrollListener {
        override fun onScrollingStarted(wheel: WheelView?) {
        }

        override fun onScrollingFinished(wheel: WheelView?) {
            if (wheel != null) {
                // An exception from onChanged is logged and swallowed. The fields keep whatever
                // the call had written before it failed.
                try {
                    onChanged(wheel, wheel.currentItem)
                } catch (e: Exception) {
                    ErrorLogger.logError(e)
                }
            }
        }
    }

    /**
     * Writes the item at newValue of the given wheel into the edited time and refreshes the texts
     * and duration. For a non-null wheel it then rebuilds the lists below it: a date change
     * rebuilds hours and minutes, an hour change rebuilds minutes, and a minute change rebuilds
     * neither. Those rebuilds may call back into onChanged through the not-found fallback. A null
     * wheel only refreshes the texts and duration.
     */
    fun onChanged(wheel: WheelView?, newValue: Int) {
        if (wheel == dateWheel) {
            // getItemAt may return null, and the time is then left unchanged. Otherwise the date
            // is replaced and the time of day is kept.
            val date = mDateAdapter.getItemAt(newValue)
            date?.apply {
                if (mIsLeft) {
                    mGetDateTime = LocalDateTime.of(date, mGetDateTime.toLocalTime())
                } else {
                    mReturnDateTime = LocalDateTime.of(date, mReturnDateTime.toLocalTime())
                }
            }
        } else if (wheel == hourWheel) {
            val hour = mHourAdapter.getItemAt(newValue)
            hour?.apply {
                if (mIsLeft) {
                    // withHour keeps the minute. Example: 14:30 with hour 9 picked becomes 09:30.
                    mGetDateTime = mGetDateTime.withHour(hour)
                } else {
                    mReturnDateTime = mReturnDateTime.withHour(hour)
                }
            }
        } else if (wheel == minuteWheel) {
            val minute = mMinuteAdapter.getItemAt(newValue)
            minute?.apply {
                if (mIsLeft) {
                    // withMinute keeps the hour and leaves the seconds as they were.
                    mGetDateTime = mGetDateTime.withMinute(minute)
                } else {
                    mReturnDateTime = mReturnDateTime.withMinute(minute)
                }
            }
        }

        // Texts and duration are refreshed on every call. In get mode, updateReturnDate below
        // refreshes them again after it moves the return time.
        getTextView.text = mGetDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
        returnTextView.text = mReturnDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
        val builder: StringBuilder = StringBuilder()
        val duration = Duration.between(mGetDateTime, mReturnDateTime)
        var day = duration.toDays()
        var hour = Math.ceil((duration.toMinutes() - Duration.ofDays(day).toMinutes()).toDouble() / 60.0).toInt()
        if (hour == 24) {
            day++
            hour = 0
        }
        if (day > 0) {
            builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_day, day))
        }
        if (hour > 0) {
            builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hour))
        }
        val durationString = builder.toString()
        durationTextView.text = durationString

        if (wheel != null) {
            if (wheel == dateWheel) {
                // Same hour-range rule as in onViewCreated, now evaluated against the newly
                // written date.
                val hourStart = if (mIsLeft) {
                    if (!mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())) {
                        0
                    } else if (mNow.minute >= MINUTE_STEP) {
                        mNow.hour + 1
                    } else {
                        mNow.hour
                    }
                } else {
                    if (!mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate())) {
                        0
                    } else {
                        mGetDateTime.hour + 1
                    }
                }
                mHourList.clear()
                for (i in hourStart..23) {
                    mHourList.add(i)
                }
                mHourAdapter.items = mHourList
                hourWheel.apply {
                    setCyclic(true)
                    setCurrentItem(
                            mHourAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).hour)
                                    .takeIf {
                                        it >= 0
                                    }
                                    ?: 0.also {
                                        onChanged(hourWheel, 0)
                                    })
                }
            }

            // Date and hour changes both decide whether :00 is offered. Example: mNow 14:10 with a
            // get time today; moving the hour from 15 to 14 shrinks the minute list from [0, 30]
            // to [30].
            if (wheel != minuteWheel) {
                val minuteStart = if (mIsLeft) {
                    if (mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) && mNow.hour == mGetDateTime.hour && mNow.minute < MINUTE_STEP) {
                        MINUTE_STEP
                    } else {
                        0
                    }
                } else {
                    0
                }
                mMinuteList.clear()
                for (i in minuteStart..(59 + 1 - MINUTE_STEP) step MINUTE_STEP) {
                    mMinuteList.add(i)
                }
                mMinuteAdapter.items = mMinuteList
                minuteWheel.apply {
                    setCyclic(true)
                    setCurrentItem(
                            mMinuteAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).minute)
                                    .takeIf {
                                        it >= 0
                                    }
                                    ?: 0.also {
                                        onChanged(minuteWheel, 0)
                                    })
                }
            }
            // In get mode this moves the return time to one day after the new get time. In return
            // mode it does nothing, so a picked return time is kept.
            updateReturnDate()
        }
    }

    /**
     * Reattaches mDayList as it stands, without recomputing the range, and selects the edited
     * side's date with the index-0 fallback.
     */
    fun resetPickWheelDate() {
        mDateAdapter.items = mDayList
        dateWheel.apply {
            setCyclic(true)
            setCurrentItem(mDateAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).toLocalDate())
                    .takeIf {
                        it >= 0
                    }
                    ?: 0.also {
                        onChanged(dateWheel, 0)
                    })
        }
    }

    /**
     * Like resetPickWheelDate, but for the hour wheel; mHourList is reused unchanged.
     */
    fun resetPickWheelHour() {
        mHourAdapter.items = mHourList
        hourWheel.apply {
            setCyclic(true)
            setCurrentItem(
                    mHourAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).hour)
                            .takeIf {
                                it >= 0
                            }
                            ?: 0.also {
                                onChanged(hourWheel, 0)
                            })
        }
    }

    /**
     * Like resetPickWheelDate, but for the minute wheel; mMinuteList is reused unchanged.
     */
    fun resetPickWheelMinute() {
        mMinuteAdapter.items = mMinuteList
        minuteWheel.apply {
            setCyclic(true)
            setCurrentItem(
                    mMinuteAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).minute)
                            .takeIf {
                                it >= 0
                            }
                            ?: 0.also {
                                onChanged(minuteWheel, 0)
                            })
        }
    }

    /**
     * Accepts only heights below the current one. Example: any value at or above the converted 357
     * default is ignored, and a lower value is used at the next onResume.
     */
    fun setDialogHeight(dialogHeight: Float) {
        if (dialogHeight < mDialogHeight) {
            mDialogHeight = dialogHeight
        }
    }

    /**
     * Produces the same days-plus-rounded-hours text as the other duration blocks and writes it
     * only to the duration view.
     */
    fun updateDuration() {
        val builder = StringBuilder()
        val duration = Duration.between(mGetDateTime, mReturnDateTime)
        var day = duration.toDays()
        var hour = Math.ceil((duration.toMinutes() - Duration.ofDays(day).toMinutes()).toDouble() / 60.0).toInt()
        if (hour == 24) {
            day++
            hour = 0
        }
        if (day > 0) {
            builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_day, day))
        }
        if (hour > 0) {
            builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hour))
        }
        durationTextView.text = builder.toString()
    }

    /**
     * Refreshes both time texts from the fields; the wheels and the duration are untouched.
     */
    fun updateViews() {
        getTextView.text = mGetDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
        returnTextView.text = mReturnDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
    }

    /**
     * Works only in get mode: the return time follows at exactly one day later, and both texts and
     * the duration are redrawn. Example: a get time of 12:30 on the 5th gives a return of 12:30 on
     * the 6th and a duration of one day.
     */
    fun updateReturnDate() {
        if (mIsLeft) {
            mReturnDateTime = mGetDateTime.plusDays(1)

            getTextView.text = mGetDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
            returnTextView.text = mReturnDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
            val builder = StringBuilder()
            val duration = Duration.between(mGetDateTime, mReturnDateTime)
            var day = duration.toDays()
            var hour = Math.ceil((duration.toMinutes() - Duration.ofDays(day).toMinutes()).toDouble() / 60.0).toInt()
            if (hour == 24) {
                day++
                hour = 0
            }
            if (day > 0) {
                builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_day, day))
            }
            if (hour > 0) {
                builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hour))
            }
            durationTextView.text = builder.toString()
        }
    }

    /**
     * Rebuilds the date list with the same rules as onViewCreated, including the 23:30 skip in get
     * mode, then selects with the index-0 fallback.
     */
    fun setPickerWheelDate() {
        val dayStart = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mLastDay.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
        var dayGap = if (mNow.hour == 23 && mNow.minute >= MINUTE_STEP) 1 else 0
        var dayEnd = dayStart
        if (!mIsLeft) {
            dayGap = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mGetDateTime.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
            if (mGetDateTime.hour == 23) {
                dayGap++
            }
            dayEnd += 2
        }
        mDayList.clear()
        for (i in dayGap..dayEnd) {
            mDayList.add(mNow.toLocalDate().plusDays(i.toLong()))
        }
        mDateAdapter.items = mDayList
        dateWheel.apply {
            setCyclic(true)
            setCurrentItem(mDateAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).toLocalDate())
                    .takeIf {
                        it >= 0
                    }
                    ?: 0.also {
                        onChanged(dateWheel, 0)
                    })
        }
    }

    /**
     * Rebuilds the hour list for the selected date. In get mode it is limited by mNow on today's
     * date; in return mode it is limited by the get hour on the get date.
     */
    fun setPickerWheelHour() {
        val hourStart = if (mIsLeft) {
            if (!mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())) {
                0
            } else if (mNow.minute >= MINUTE_STEP) {
                mNow.hour + 1
            } else {
                mNow.hour
            }
        } else {
            if (!mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate())) {
                0
            } else {
                mGetDateTime.hour + 1
            }
        }
        mHourList.clear()
        for (i in hourStart..23) {
            mHourList.add(i)
        }
        mHourAdapter.items = mHourList
        hourWheel.apply {
            setCyclic(true)
            setCurrentItem(
                    mHourAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).hour)
                            .takeIf {
                                it >= 0
                            }
                            ?: 0.also {
                                onChanged(hourWheel, 0)
                            })
        }
    }

    /**
     * Rebuilds the minute list, dropping :00 only for a get time in mNow's current hour before the
     * half.
     */
    fun setPickerWheelMinute() {
        val minuteStart = if (mIsLeft) {
            if (mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) && mNow.hour == mGetDateTime.hour && mNow.minute < MINUTE_STEP) {
                MINUTE_STEP
            } else {
                0
            }
        } else {
            0
        }
        mMinuteList.clear()
        for (i in minuteStart..(59 + 1 - MINUTE_STEP) step MINUTE_STEP) {
            mMinuteList.add(i)
        }
        mMinuteAdapter.items = mMinuteList
        minuteWheel.apply {
            setCyclic(true)
            setCurrentItem(
                    mMinuteAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).minute)
                            .takeIf {
                                it >= 0
                            }
                            ?: 0.also {
                                onChanged(minuteWheel, 0)
                            })
        }
    }

    /**
     * Pushes the text size into each adapter and attaches each adapter to its wheel; the item
     * lists are not touched.
     */
    fun updatePickerWheel() {
        mDateAdapter.setTextSize(mTextSize)
        dateWheel.viewAdapter = mDateAdapter
        mHourAdapter.setTextSize(mTextSize)
        hourWheel.viewAdapter = mHourAdapter
        mMinuteAdapter.setTextSize(mTextSize)
        minuteWheel.viewAdapter = mMinuteAdapter
    }

    /**
     * Refreshes the texts, attaches the adapters, draws the duration, then highlights the edited
     * panel and rebuilds all three lists through updateDateTimeSelector. The adapters must already
     * be created, which happens in onViewCreated.
     */
    fun initView() {
        updateViews()
        updatePickerWheel()
        updateDuration()
        updateDateTimeSelector()
    }

    /**
     * Wires the same buttons as onViewCreated. The panel switches here build the date range
     * themselves and then only reselect the existing hour and minute lists through the reset
     * methods. Each call adds another scroll listener to each wheel.
     */
    fun initListener() {
        cancelTextView.setOnClickListener {
            dismiss()
        }

        confirmTextView.setOnClickListener {
            dismiss()

            EventBus.getDefault().post(CarrentalDateTimeSelectEvent(mGetDateTime, mReturnDateTime))
        }

        getLayout.setOnClickListener {
            if (!mIsLeft) {
                mIsLeft = true
                mReturnDateTime = mGetDateTime.plusDays(1)

                getTextView.text = mGetDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
                returnTextView.text = mReturnDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
                val builder = StringBuilder()
                val duration = Duration.between(mGetDateTime, mReturnDateTime)
                var day = duration.toDays()
                var hour = Math.ceil((duration.toMinutes() - Duration.ofDays(day).toMinutes()).toDouble() / 60.0).toInt()
                if (hour == 24) {
                    day++
                    hour = 0
                }
                if (day > 0) {
                    builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_day, day))
                }
                if (hour > 0) {
                    builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hour))
                }
                durationTextView.text = builder.toString()

                getLayout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
                getTitleTextView.setTextColor(mColorWhite)
                getTextView.setTextColor(mColorWhite)
                returnLayout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
                returnTitleTextView.setTextColor(mColorGray)
                returnTextView.setTextColor(mColorDark)

                // In this handler the get-mode range always starts today, with no 23:30 skip.
                val dayStart = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mLastDay.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
                var dayGap = 0
                var dayEnd = dayStart
                mDayList.clear()
                for (i in dayGap..dayEnd) {
                    mDayList.add(mNow.toLocalDate().plusDays(i.toLong()))
                }
                mDateAdapter.items = mDayList
                dateWheel.apply {
                    setCyclic(true)
                    setCurrentItem(mDateAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).toLocalDate()))
                }

                // The reset calls reselect on the lists as they are; the hour and minute ranges
                // are not recomputed for the get side.
                resetPickWheelDate()
                resetPickWheelHour()
                resetPickWheelMinute()
            }
        }

        returnLayout.setOnClickListener {
            if (mIsLeft) {
                mIsLeft = false
                mReturnDateTime = mGetDateTime.plusDays(1)

                getTextView.text = mGetDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
                returnTextView.text = mReturnDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
                val builder = StringBuilder()
                val duration = Duration.between(mGetDateTime, mReturnDateTime)
                var day = duration.toDays()
                var hour = Math.ceil((duration.toMinutes() - Duration.ofDays(day).toMinutes()).toDouble() / 60.0).toInt()
                if (hour == 24) {
                    day++
                    hour = 0
                }
                if (day > 0) {
                    builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_day, day))
                }
                if (hour > 0) {
                    builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hour))
                }
                durationTextView.text = builder.toString()

                getLayout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
                getTitleTextView.setTextColor(mColorGray)
                getTextView.setTextColor(mColorDark)
                returnLayout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
                returnTitleTextView.setTextColor(mColorWhite)
                returnTextView.setTextColor(mColorWhite)

                val dayStart = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mLastDay.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
                var dayGap = 0
                var dayEnd = dayStart
                if (!mIsLeft) {
                    // The return range here always starts after the get date. A get date of today
                    // gives offset 1, or 2 once mNow is at or past half of its hour; any later get
                    // date gives its own offset plus 1. Example: a get date six days ahead starts
                    // the list seven days ahead.
                    dayGap = if (mNow.toLocalDate() == mGetDateTime.toLocalDate()) {
                        Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mGetDateTime.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt() + if (mNow.minute >= MINUTE_STEP) {
                            2
                        } else {
                            1
                        }
                    } else {
                        Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mGetDateTime.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt() + 1
                    }
                    dayEnd += 2
                }
                mDayList.clear()
                for (i in dayGap..dayEnd) {
                    mDayList.add(mNow.toLocalDate().plusDays(i.toLong()))
                }
                mDateAdapter.items = mDayList
                dateWheel.apply {
                    setCyclic(true)
                    setCurrentItem(mDateAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).toLocalDate()))
                }

                resetPickWheelDate()
                resetPickWheelHour()
                resetPickWheelMinute()
            }
        }

        dateWheel.addScrollingListener(OnScrollListener())
        hourWheel.addScrollingListener(OnScrollListener())
        minuteWheel.addScrollingListener(OnScrollListener())
    }

    /**
     * With no wheel, rebuilds all three lists for the edited side. With a wheel, rebuilds only the
     * lists below it and runs updateReturnDate, like the tail of onChanged. Unlike onChanged, it
     * never reads the wheel's index into the time.
     */
    fun updateDateTime(wheel: WheelView? = null) {
        if (wheel == null) {
            val dayStart = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mLastDay.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
            // The get-mode range starts today here, without the 23:30 skip.
            var dayGap = 0
            var dayEnd = dayStart
            if (!mIsLeft) {
                dayGap = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mGetDateTime.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
                if (mGetDateTime.hour == 23) {
                    dayGap++
                }
                dayEnd += 2
            }
            mDayList.clear()
            for (i in dayGap..dayEnd) {
                mDayList.add(mNow.toLocalDate().plusDays(i.toLong()))
            }
            mDateAdapter.items = mDayList
            dateWheel.apply {
                setCyclic(true)
                setCurrentItem(mDateAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).toLocalDate())
                        .takeIf {
                            it >= 0
                        }
                        ?: 0.also {
                            onChanged(dateWheel, 0)
                        })
            }

            val hourStart = if (mIsLeft) {
                if (!mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())) {
                    0
                } else if (mNow.minute >= MINUTE_STEP) {
                    mNow.hour + 1
                } else {
                    mNow.hour
                }
            } else {
                if (!mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate())) {
                    0
                } else {
                    mGetDateTime.hour + 1
                }
            }
            mHourList.clear()
            for (i in hourStart..23) {
                mHourList.add(i)
            }
            mHourAdapter.items = mHourList
            hourWheel.apply {
                setCyclic(true)
                setCurrentItem(
                        mHourAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).hour)
                                .takeIf {
                                    it >= 0
                                }
                                ?: 0.also {
                                    onChanged(hourWheel, 0)
                                })
            }

            val minuteStart = if (mIsLeft) {
                if (mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) && mNow.hour == mGetDateTime.hour && mNow.minute < MINUTE_STEP) {
                    MINUTE_STEP
                } else {
                    0
                }
            } else {
                0
            }
            mMinuteList.clear()
            for (i in minuteStart..(59 + 1 - MINUTE_STEP) step MINUTE_STEP) {
                mMinuteList.add(i)
            }
            mMinuteAdapter.items = mMinuteList
            minuteWheel.apply {
                setCyclic(true)
                setCurrentItem(
                        mMinuteAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).minute)
                                .takeIf {
                                    it >= 0
                                }
                                ?: 0.also {
                                    onChanged(minuteWheel, 0)
                                })
            }
        } else {
            if (wheel == dateWheel) {
                val hourStart = if (mIsLeft) {
                    if (!mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())) {
                        0
                    } else if (mNow.minute >= MINUTE_STEP) {
                        mNow.hour + 1
                    } else {
                        mNow.hour
                    }
                } else {
                    if (!mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate())) {
                        0
                    } else {
                        mGetDateTime.hour + 1
                    }
                }
                mHourList.clear()
                for (i in hourStart..23) {
                    mHourList.add(i)
                }
                mHourAdapter.items = mHourList
                hourWheel.apply {
                    setCyclic(true)
                    setCurrentItem(
                            mHourAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).hour)
                                    .takeIf {
                                        it >= 0
                                    }
                                    ?: 0.also {
                                        onChanged(hourWheel, 0)
                                    })
                }
            }

            if (wheel != minuteWheel) {
                val minuteStart = if (mIsLeft) {
                    if (mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) && mNow.hour == mGetDateTime.hour && mNow.minute < MINUTE_STEP) {
                        MINUTE_STEP
                    } else {
                        0
                    }
                } else {
                    0
                }
                mMinuteList.clear()
                for (i in minuteStart..(59 + 1 - MINUTE_STEP) step MINUTE_STEP) {
                    mMinuteList.add(i)
                }
                mMinuteAdapter.items = mMinuteList
                minuteWheel.apply {
                    setCyclic(true)
                    setCurrentItem(
                            mMinuteAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).minute)
                                    .takeIf {
                                        it >= 0
                                    }
                                    ?: 0.also {
                                        onChanged(minuteWheel, 0)
                                    })
                }
            }
            // Called only on the non-null branch; the full rebuild reaches updateReturnDate only
            // through a not-found fallback.
            updateReturnDate()
        }
    }

    /**
     * Applies the highlight for mIsLeft and rebuilds the date, hour and minute lists in that
     * order. Like updateDateTime, it uses offset 0 for the get-mode date range, so today is still
     * listed from 23:30 on.
     */
    fun updateDateTimeSelector() {
        if (mIsLeft) {
            getLayout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
            getTitleTextView.setTextColor(mColorWhite)
            getTextView.setTextColor(mColorWhite)
            returnLayout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
            returnTitleTextView.setTextColor(mColorGray)
            returnTextView.setTextColor(mColorDark)
        } else {
            getLayout.setBackgroundResource(R.drawable.bg_white_with_gray_corner_radius_3)
            getTitleTextView.setTextColor(mColorGray)
            getTextView.setTextColor(mColorDark)
            returnLayout.setBackgroundResource(R.drawable.round_green_gradient_8dp)
            returnTitleTextView.setTextColor(mColorWhite)
            returnTextView.setTextColor(mColorWhite)
        }

        val dayStart = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mLastDay.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
        var dayGap = 0
        var dayEnd = dayStart
        if (!mIsLeft) {
            dayGap = Duration.between(LocalDateTime.of(mNow.toLocalDate(), LocalTime.of(0, 0, 0)), LocalDateTime.of(mGetDateTime.toLocalDate(), LocalTime.of(0, 0, 0))).toDays().toInt()
            if (mGetDateTime.hour == 23) {
                dayGap++
            }
            dayEnd += 2
        }
        mDayList.clear()
        for (i in dayGap..dayEnd) {
            mDayList.add(mNow.toLocalDate().plusDays(i.toLong()))
        }
        mDateAdapter.items = mDayList
        dateWheel.apply {
            setCyclic(true)
            setCurrentItem(
                    mDateAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).toLocalDate())
                            .takeIf {
                                it >= 0
                            }
                            ?: 0.also {
                                onChanged(dateWheel, 0)
                            })
        }

        val hourStart = if (mIsLeft) {
            if (!mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())) {
                0
            } else if (mNow.minute >= MINUTE_STEP) {
                mNow.hour + 1
            } else {
                mNow.hour
            }
        } else {
            if (!mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate())) {
                0
            } else {
                mGetDateTime.hour + 1
            }
        }
        mHourList.clear()
        for (i in hourStart..23) {
            mHourList.add(i)
        }
        mHourAdapter.items = mHourList
        hourWheel.apply {
            setCyclic(true)
            setCurrentItem(
                    mHourAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).hour)
                            .takeIf {
                                it >= 0
                            }
                            ?: 0.also {
                                onChanged(hourWheel, 0)
                            })
        }

        // Same minute rule as elsewhere; in return mode the list is always [0, 30].
        val minuteStart = if (mIsLeft) {
            if (mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) && mNow.hour == mGetDateTime.hour && mNow.minute < MINUTE_STEP) {
                MINUTE_STEP
            } else {
                0
            }
        } else {
            0
        }
        mMinuteList.clear()
        for (i in minuteStart..(59 + 1 - MINUTE_STEP) step MINUTE_STEP) {
            mMinuteList.add(i)
        }
        mMinuteAdapter.items = mMinuteList
        minuteWheel.apply {
            setCyclic(true)
            setCurrentItem(
                    mMinuteAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).minute)
                            .takeIf {
                                it >= 0
                            }
                            ?: 0.also {
                                onChanged(minuteWheel, 0)
                            })
        }
    }

    /**
     * Redraws the texts and duration, then, for a non-null wheel, rebuilds the lists below it and
     * runs updateReturnDate. It does not read the wheel's index into the time.
     */
    fun reinitView(wheel: WheelView? = null) {
        getTextView.text = mGetDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
        returnTextView.text = mReturnDateTime.format(DateTimeFormatter.ofPattern(TravelApplication.getInstance().getString(R.string.date_format_month_date) + " " + TravelApplication.getInstance().getString(R.string.date_format_hour_minute)))
        val builder = StringBuilder()
        val duration = Duration.between(mGetDateTime, mReturnDateTime)
        var day = duration.toDays()
        var hour = Math.ceil((duration.toMinutes() - Duration.ofDays(day).toMinutes()).toDouble() / 60.0).toInt()
        if (hour == 24) {
            day++
            hour = 0
        }
        if (day > 0) {
            builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_day, day))
        }
        if (hour > 0) {
            builder.append(TravelApplication.getInstance().getString(R.string.carrental_duration_hour, hour))
        }
        durationTextView.text = builder.toString()
        if (wheel != null) {
            if (wheel == dateWheel) {
                val hourStart = if (mIsLeft) {
                    if (!mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate())) {
                        0
                    } else if (mNow.minute >= MINUTE_STEP) {
                        mNow.hour + 1
                    } else {
                        mNow.hour
                    }
                } else {
                    if (!mGetDateTime.toLocalDate().isEqual(mReturnDateTime.toLocalDate())) {
                        0
                    } else {
                        mGetDateTime.hour + 1
                    }
                }
                mHourList.clear()
                for (i in hourStart..23) {
                    mHourList.add(i)
                }
                mHourAdapter.items = mHourList
                hourWheel.apply {
                    setCyclic(true)
                    setCurrentItem(
                            mHourAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).hour)
                                    .takeIf {
                                        it >= 0
                                    }
                                    ?: 0.also {
                                        onChanged(hourWheel, 0)
                                    })
                }
            }

            if (wheel != minuteWheel) {
                val minuteStart = if (mIsLeft) {
                    if (mNow.toLocalDate().isEqual(mGetDateTime.toLocalDate()) && mNow.hour == mGetDateTime.hour && mNow.minute < MINUTE_STEP) {
                        MINUTE_STEP
                    } else {
                        0
                    }
                } else {
                    0
                }
                mMinuteList.clear()
                for (i in minuteStart..(59 + 1 - MINUTE_STEP) step MINUTE_STEP) {
                    mMinuteList.add(i)
                }
                mMinuteAdapter.items = mMinuteList
                minuteWheel.apply {
                    setCyclic(true)
                    setCurrentItem(
                            mMinuteAdapter.getCurrentItemIndex((if (mIsLeft) mGetDateTime else mReturnDateTime).minute)
                                    .takeIf {
                                        it >= 0
                                    }
                                    ?: 0.also {
                                        onChanged(minuteWheel, 0)
                                    })
                }
            }
            updateReturnDate()
        }
    }
}
