/*
 * Lets the user pick a charter trip's start and end days on a calendar and a first-day pickup
 * time, then posts the choice on the EventBus and closes. start() passes two LocalDateTime extras.
 * onCreate reads them, sets up the title bar and calendar, fills the labels, and opens the time
 * picker 300 ms later. Calendar taps go through one CalendarController: the first tap records the
 * start day, and the completed range updates both dates and reopens the picker. The picker's
 * listeners keep mStartTime current, and the complete listener sends mStartDate, mEndDate and
 * mStartTime.
 */
package com.bralera.yyn.ui.charter

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.view.gone
import app.common.view.visible
import com.bralera.yyn.R
import com.bralera.yyn.event.CharterTimeSelectCompleteEvent
import com.bralera.yyn.ui.BaseActivity
import com.bralera.yyn.ui.charter.util.CharterDateTimePicker
import com.bralera.yyn.ui.charter.view.CharterTimeSelectView
import com.bralera.yyn.ui.view.TitleBar
import com.bralera.yyn.ui.view.calendar.CalendarController
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter.CalendarDay
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter.SelectedDays
import com.bralera.yyn.ui.view.calendar.CalendarUtils
import com.bralera.yyn.ui.view.calendar.CalendarView
import com.bralera.yyn.ui.view.calendar.CalendarView.CalendarData
import com.bralera.yyn.utils.CodeUtil
import com.bralera.yyn.utils.DisplayUtil
import org.greenrobot.eventbus.EventBus
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId

class CharterTimeSelectActivity : BaseActivity() {

    /**
     * Set first by initIntent, then replaced by calendar selections. It is read by setTime and the
     * completion event, so any access before initIntent throws.
     */
    private lateinit var mStartDate: LocalDateTime
    private lateinit var mEndDate: LocalDateTime
    private val calendarData = CalendarData()
    private lateinit var calendarController: CalendarController
    /**
     * Counts taps in the current range selection. It is set back to 0 once a range completes and
     * by resetData.
     */
    private var clickCount = 0
    /**
     * Pickup time text shown as "首日…上车". It starts as the start date's hour and minute and is then
     * replaced by the picker's listener.
     */
    private var mStartTime = ""
    /**
     * Captured on first use and then fixed, so a later resetData still builds the calendar from
     * the same month.
     */
    private val mNow: LocalDateTime by lazy { LocalDateTime.now() }

    /**
     * 返回时间是否显示
     */
    private fun returnTimeShowHide(isShow: Boolean) {
        // true shows the formatted return date and hides the placeholder; false does the reverse.
        if (isShow) {
            findViewById<TextView>(R.id.activity_charter_time_select_tv_default_return).gone()
            findViewById<TextView>(R.id.activity_charter_time_select_tv_return_date).visible()
        } else {
            findViewById<TextView>(R.id.activity_charter_time_select_tv_default_return).visible()
            findViewById<TextView>(R.id.activity_charter_time_select_tv_return_date).gone()
        }

    }

    /**
     * Adds a 21 dp top offset only to the item at adapter position 0, leaving space above the
     * first month. Any other position, including an unbound view, gets no extra offset.
     */
    private class FirstItemTopSpaceDecoration() : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            parent.getChildAdapterPosition(view).apply {
                if (this == 0) {
                    outRect.top = DisplayUtil.dpToPixelsFloat(21f).toInt()
                }
            }
        }
    }


    private fun initCalendar() {
        calendarData.yearStart = mNow.year
        // 日历显示初始月份（月从0开始）
        calendarData.monthStart = mNow.monthValue - 1
        //日历类型全选
        calendarData.mCalendarType = 6
        // 初始化已经选中的数据信息
        val startDay = CalendarDay(mStartDate.year, mStartDate.monthValue-1, mStartDate.dayOfMonth)
        val endDay = CalendarDay(mEndDate.year, mEndDate.monthValue-1, mEndDate.dayOfMonth)
        calendarData.selectedDays = SelectedDays(startDay, endDay)

        // The month count wraps across a year end. For example, with monthStart 10 (November,
        // 0-based) and startCal.month 1 (February), endMonth is 1 - 10 + 1 = -8, plus 12 gives 4
        // months. A startCal in the same month gives 1.
        val startCal = CalendarDay(calendarData.yearStart, calendarData.monthStart, mNow.dayOfMonth).lastValidCalendarDay
        // 日历显示的月份数
        val endMonth = startCal.month - calendarData.monthStart + 1
        calendarData.monthCount = if (endMonth < 0) {
            endMonth + 12
        } else {
            endMonth
        }

        val maxDate = startCal

        // 设置失效日期

        val endDayOfMonth = CalendarUtils.getDaysInMonth(maxDate.month, maxDate.year)
        // Every day from maxDate's day to the last day of its month, both included, is marked
        // invalid. With maxDate on day 20 of a 28-day month, days 20 to 28 give nine entries. If
        // the day is past the month's length, the list stays empty.
        val startDay1 = maxDate.day
        val invalidDays = ArrayList<CalendarDay>()
        if (startDay1 <= endDayOfMonth) {
            for (i in startDay1..endDayOfMonth) {
                invalidDays.add(CalendarDay(maxDate.year, maxDate.month, i))
            }
        }

        calendarData.invalidDays = invalidDays
        // 可选择时间差，注：以天为单位
        calendarData.leastDaysNum = 0
        calendarData.mostDaysNum = 60
        // 选择日起始部位的标签文字
        calendarData.startSelectDateTag = "出发"
        calendarData.endSelectDateTag = "结束"

        calendarController = object : CalendarController {
            override fun onDaySelected(dateTime: CalendarDay?) {
                // The first click only records the start date and hides the return date. The
                // second click arrives through onDaysSelected, which sets clickCount back to 0 so
                // the next click starts a new range.
                clickCount += 1
                if (clickCount == 1) {
                    findViewById<CharterTimeSelectView>(R.id.activity_charter_time_select_time_view).closeFilterView()
                    findViewById<TextView>(R.id.activity_charter_time_select_tv_default).gone()
                    returnTimeShowHide(false)
                    // Converts the CalendarDay's Date millis to a LocalDateTime in the device
                    // zone. The hour and minute of mStartDate therefore come from that Date and
                    // not from mStartTime.
                    dateTime?.apply {
                        LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(this.date.time),
                            ZoneId.systemDefault()
                        ).apply {
                            mStartDate = this
                        }
                        val startDateLocalDate = mStartDate.toLocalDate()
                        findViewById<TextView>(R.id.activity_charter_time_select_tv_get_date).text =
                            CharterDateTimePicker.formatMonthDate(startDateLocalDate)
                    }
                }

            }

            // Failed selections are ignored, with no feedback to the user.
            override fun onSelectFailed(event: CalendarController.FailEven?) {

            }

            override fun onDaysSelected(days: MutableList<CalendarDay>?) {

                // The first and last entries become start and end. A one-element list makes both
                // the same day, and a null or empty list keeps the previous values.
                days?.firstOrNull()?.let {
                    mStartDate = LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(it.date.time),
                        ZoneId.systemDefault()
                    )
                }

                days?.lastOrNull()?.let {
                    mEndDate = LocalDateTime.ofInstant(
                        Instant.ofEpochMilli(it.date.time),
                        ZoneId.systemDefault()
                    )
                }
                returnTimeShowHide(true)
                setTime()
                // Re-initialises the picker on the new start date with the time already chosen, so
                // the time is not lost when the dates change.
                findViewById<CharterTimeSelectView>(R.id.activity_charter_time_select_time_view).init(
                    mStartDate,
                    mStartTime
                )
                findViewById<CharterTimeSelectView>(R.id.activity_charter_time_select_time_view).openFilterView()
                // Lets the next tap start a new range in onDaySelected.
                clickCount = 0
            }
        }

        // Adds the spacing decoration only when the calendar has none yet, so repeated setup does
        // not stack 21 dp offsets.
        if (findViewById<CalendarView>(R.id.activity_charter_time_select_calendar_view).itemDecorationCount == 0) {
            findViewById<CalendarView>(R.id.activity_charter_time_select_calendar_view).addItemDecoration(
                FirstItemTopSpaceDecoration()
            )
        }

        findViewById<CalendarView>(R.id.activity_charter_time_select_calendar_view).setCalendarData(
            calendarData,
            calendarController
        )

        findViewById<CharterTimeSelectView>(R.id.activity_charter_time_select_time_view).setListener(
            {
                // Stores the picked time and rewrites the same label that setTime fills, using the
                // same "首日…上车" wording.
                mStartTime = it
                findViewById<TextView>(R.id.activity_charter_time_select_tv_get_time).text =
                    "首日$mStartTime" + "上车"

            })

        findViewById<CharterTimeSelectView>(R.id.activity_charter_time_select_time_view).setCompleteListener {
            // Sends the current field values to subscribers. Cancelling through the title bar
            // finishes without posting anything.
            EventBus.getDefault().post(
                CharterTimeSelectCompleteEvent(
                    mStartDate,
                    mEndDate,
                    mStartTime
                )
            )
            finish()
        }
    }

    private fun initTitleBar() {
        setTitleBoldStyle(findViewById(R.id.activity_charter_time_select_title_bar))
        // Replaces the back arrow with a plain "取消" button that only finishes the activity.
        findViewById<TitleBar>(R.id.activity_charter_time_select_title_bar).backButton.gone()
        findViewById<TitleBar>(R.id.activity_charter_time_select_title_bar).leftBtn.apply {
            visible()
            text = "取消"
            setTextColor(CodeUtil.getAppColor(R.color.color_666666))
            setTypeface(null, Typeface.NORMAL)
            setOnClickListener {
                finish()
            }
        }
        findViewById<TitleBar>(R.id.activity_charter_time_select_title_bar).rightTv.apply {
            visible()
            text = "清空"
            setTextColor(CodeUtil.getAppColor(R.color.color_666666))
            // "清空" clears the current selection through resetData.
            setOnClickListener {
                resetData()
            }
        }
    }

    /**
     * Clears the tap counter and the labels, closes the picker, and hands the same calendarData
     * and controller to the calendar again. mStartDate, mEndDate and mStartTime are left unchanged
     * here.
     */
    private fun resetData() {
        clickCount = 0
        findViewById<TextView>(R.id.activity_charter_time_select_tv_default).visible()
        findViewById<TextView>(R.id.activity_charter_time_select_tv_get_time).text =
            CodeUtil.getStringResource(R.string.first_day_tips)
        findViewById<TextView>(R.id.activity_charter_time_select_tv_duration).text = null
        findViewById<CharterTimeSelectView>(R.id.activity_charter_time_select_time_view).closeFilterView()
        findViewById<CalendarView>(R.id.activity_charter_time_select_calendar_view).setCalendarData(
            calendarData,
            calendarController
        )
    }

    private fun setTime() {
        // Rebuilds the start date, pickup time, return date and duration labels from the fields.
        // The duration is prefixed with '共', and a Char plus a String gives a String.
        findViewById<TextView>(R.id.activity_charter_time_select_tv_get_date).text =
            CharterDateTimePicker.formatMonthDate(mStartDate.toLocalDate())
        findViewById<TextView>(R.id.activity_charter_time_select_tv_get_time).text =
            String.format("首日%s上车", mStartTime)
        findViewById<TextView>(R.id.activity_charter_time_select_tv_return_date).text =
            CharterDateTimePicker.formatMonthDate(mEndDate.toLocalDate())
        findViewById<TextView>(R.id.activity_charter_time_select_tv_duration).text =
            '共' + CharterDateTimePicker.formatDurationDays(
                mStartDate,
                mEndDate
            )
    }

    private fun initIntent() {
        // The keys must match those written in start(). A missing extra makes the cast fail and
        // the activity crash in onCreate.
        intent.apply {
            mStartDate =
                this.getSerializableExtra("params_start_date_time") as LocalDateTime
            mEndDate =
                this.getSerializableExtra("params_end_date_time") as LocalDateTime
            // The default pickup time comes from the hour and minute of the passed start date.
            mStartTime = CharterDateTimePicker.formatHourMinute(mStartDate)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charter_time_select)
        // Must run before initCalendar and setTime, because both read the lateinit dates it sets.
        initIntent()
        initTitleBar()
        initCalendar()
        setTime()
        // 默认展开时间选择的界面
        findViewById<CharterTimeSelectView>(R.id.activity_charter_time_select_time_view).postDelayed(

            {
                findViewById<CharterTimeSelectView>(R.id.activity_charter_time_select_time_view).init(
                    mStartDate,
                    mStartTime
                )

                findViewById<CharterTimeSelectView>(R.id.activity_charter_time_select_time_view).openFilterView()
            },
            300
        )
    }

    companion object {
        /**
         * The threetenbp LocalDateTime is Serializable, so both values travel as extras that
         * initIntent reads back with getSerializableExtra under the same keys.
         */
        fun start(
            context: Context,
            startDateTime: LocalDateTime,
            endDateTime: LocalDateTime
        ) {
            Intent(context, CharterTimeSelectActivity::class.java).apply {
                this.putExtra("params_start_date_time", startDateTime)
                this.putExtra("params_end_date_time", endDateTime)
                context.startActivity(this)
            }
        }
    }
}
