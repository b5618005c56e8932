/*
 * Lets the user pick a start and an end day on a calendar and reports the chosen range.
 * startIntent packs a CalendarParam, two header titles, two date tags and a count format into the
 * launch Intent. onCreate binds the views, wires the confirm and back buttons, then reads the
 * param and builds the calendar, finishing at once if no param was passed. The calendar's
 * selection callbacks write into the shared calendarParam and refresh the header through
 * showSelectedRange. The confirm button posts a CalendarSelectEvent on the default EventBus only
 * when both ends of the range are set.
 */
package com.bralera.yyn.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.CalendarSelectEvent;
import com.bralera.yyn.ui.CalendarActivity.CalendarParam;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.calendar.CalendarController;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter.CalendarDay;
import com.bralera.yyn.ui.view.calendar.CalendarView;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.utils.BundleExtraUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CalendarSelectRangeActivity extends BaseActivity {

    public static final String PARAM_CALENDAR_PARAM = "calendar_param";

    public static final String PARAM_TOTALDATE_FORMATTER = "param_totaldate_formatter";
    public static final String PARAM_CHECK_IN_TITLE = "param_check_in_title";
    public static final String PARAM_CHECK_OUT_TITLE = "param_check_out_title";
    public static final String PARAM_CALENDAR_CHECK_IN_TAG = "param_check_in_tag";
    public static final String PARAM_CALENDAR_CHECK_OUT_TAG = "param_check_out_tag";

    CalendarView mCalendarView;
    TextView mCancelTxt;
    AppCompatImageView mBackIv;

    ConstraintLayout mHotelCalendarHeader;
    TextView mCheckInDateTxt;
    TextView mCheckOutDateTxt;
    TextView mCheckInWeekTxt;
    TextView mCheckOutWeekTxt;
    TextView mTotleNightTxt;
    TextView mCheckinTitle;
    TextView mCheckOutTitle;

    String totalDateFormatter;
    private CalendarParam calendarParam;
    /**
     * Holds the number of months handed to the calendar; setupCalendar recomputes it before the
     * calendar reads it.
     */
    private int monthCount = 6;
    private CalendarDay today;

    /**
     * A null context returns without launching anything, despite the NonNull annotation.
     */
    public static void startIntent(@NonNull Context context, CalendarParam calendarParam, String inTitle, String outTitle, String start_tag, String end_tag, String totalDateFormatter) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, CalendarSelectRangeActivity.class);
        intent.putExtra(PARAM_CALENDAR_PARAM, calendarParam);
        intent.putExtra(PARAM_CHECK_IN_TITLE, inTitle);
        intent.putExtra(PARAM_CHECK_OUT_TITLE, outTitle);
        intent.putExtra(PARAM_CALENDAR_CHECK_IN_TAG, start_tag);
        intent.putExtra(PARAM_CALENDAR_CHECK_OUT_TAG, end_tag);
        intent.putExtra(PARAM_TOTALDATE_FORMATTER, totalDateFormatter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_select_range);
        // Must follow setContentView and precede initView, because the view fields stay null until
        // the binding fills them.
        ButterKnife.bind(this);
        initView();
        initListener();
        // Runs after initListener; this order is fine because the click handlers read
        // calendarParam only when a click happens.
        initData();
    }

    private void initView() {
        mCancelTxt.setVisibility(View.VISIBLE);
        mBackIv.setVisibility(View.VISIBLE);
        // Both header titles fall back to built-in Chinese labels when the caller passed no title.
        mCheckinTitle.setText(BundleExtraUtils.getStringExtra(getIntent(), PARAM_CHECK_IN_TITLE, "开始"));
        mCheckOutTitle.setText(BundleExtraUtils.getStringExtra(getIntent(), PARAM_CHECK_OUT_TITLE, "结束"));
    }

    private void initListener() {
        mCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onDaySelected clears endDay after a first tap, so confirming with only a start
                // picked shows the toast and keeps the screen open.
                if (calendarParam.startDay == null || calendarParam.endDay == null) {
                    TipsToast.INSTANCE.show("没有选择结束日期");
                    return;
                }
                EventBus.getDefault().post(new CalendarSelectEvent(calendarParam));
                CalendarSelectRangeActivity.this.finish();
            }
        });

        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarSelectRangeActivity.this.finish();
            }
        });
    }

    private void initData() {
        calendarParam = getIntent().getParcelableExtra(PARAM_CALENDAR_PARAM);
        // The format receives the day count through its single %s, for example 3 gives the default
        // text with 3 in it.
        totalDateFormatter = BundleExtraUtils.getStringExtra(getIntent(), PARAM_TOTALDATE_FORMATTER, "共%s天");
        if (null != calendarParam) {
            today = CalendarUtils.getToday();
            monthCount = 3;
            setupCalendar();
        } else {
            // Without a param there is nothing to edit, and setupCalendar would dereference null.
            finish();
        }
    }

    private void setupCalendar() {
        CalendarView.CalendarData calendarData = new CalendarView.CalendarData();
        calendarData.yearStart = today.year;
        calendarData.monthStart = today.month;
        calendarData.mCalendarType = 1;
        CalendarDay startDay = calendarParam.getStartDay();
        CalendarDay endDay = calendarParam.getEndDay();
        // A missing end on either side resets the range to today and tomorrow, and the reset is
        // written back, so confirming straight away posts that default range.
        if (startDay == null || endDay == null) {
            startDay = today;
            endDay = startDay.getCalendarTomorrow();
            calendarParam.setStartDay(startDay);
            calendarParam.setEndDay(endDay);
        }
        calendarData.selectedDays = new CalendarMonthAdapter.SelectedDays<>(startDay, endDay);
        showSelectedRange(startDay, endDay);
        CalendarDay lastValidCalendarDay = today.getLastValidCalendarDay();
        // Months count from zero. Example: today in month 10 and the last valid day in month 1 of
        // the next year gives 1 - 10 + 1 = -8, then -8 + 12 = 4, covering months 10, 11, 0 and 1.
        monthCount = lastValidCalendarDay.month - today.month + 1;
        // the last valid month may fall in the next year
        if(monthCount<0){
            monthCount+=12;
        }
        calendarData.monthCount = monthCount;
        // The arguments go month first, then year.
        int tempDay = CalendarUtils.getDaysInMonth(lastValidCalendarDay.month, lastValidCalendarDay.year);
        // days after the last valid day to the end of its month cannot be selected
        ArrayList<CalendarDay> calendarDays = new ArrayList<>();
        // The last valid day itself stays selectable. Example: last valid
        // day 20 of a 31-day month adds days 21 to 31, eleven entries.
        for (int i = lastValidCalendarDay.day + 1; i <= tempDay; i++) {
            calendarDays.add(new CalendarDay(lastValidCalendarDay.year, lastValidCalendarDay.month, i));
        }
        calendarData.invalidDays = calendarDays;
        calendarData.leastDaysNum = 2;
        calendarData.mostDaysNum = 30;
        // Both tags default to an empty string when the caller passed none.
        calendarData.startSelectDateTag = BundleExtraUtils.getStringExtra(getIntent(), PARAM_CALENDAR_CHECK_IN_TAG, "");
        calendarData.endSelectDateTag = BundleExtraUtils.getStringExtra(getIntent(), PARAM_CALENDAR_CHECK_OUT_TAG, "");
        mCalendarView.setCalendarData(calendarData, new CalendarController() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onDaySelected(CalendarDay startDate) {
                // A first tap starts a new range, so the end date and weekday are hidden and the
                // count shows 0 until a second day completes it.
                mCheckOutDateTxt.setVisibility(View.INVISIBLE);
                mCheckOutWeekTxt.setVisibility(View.INVISIBLE);
                mTotleNightTxt.setText(String.format(totalDateFormatter, 0));
                // Addition runs left to right, so month 4 becomes the number 5 before the string
                // is joined, giving 5月 followed by the day.
                mCheckInDateTxt.setText(startDate.month + 1 + "月" + startDate.day + "日");
                mCheckInWeekTxt.setText(startDate.getWeekLabel());
                // Only the end is cleared; the old start stays in calendarParam until
                // onDaysSelected writes the new one.
                calendarParam.endDay = null;
            }

            @Override
            public void onSelectFailed(FailEven event) {
            }

            @Override
            public void onDaysSelected(List<CalendarDay> selectedDays) {
                applySelectedDays(selectedDays);
            }
        });
    }

    /**
     * Takes the first and last elements as the range ends, so the list must be in date order; a
     * null or empty list leaves calendarParam and the header unchanged.
     */
    private void applySelectedDays(List<CalendarDay> selectedDays) {
        if (selectedDays == null) {
            return;
        }
        int size = selectedDays.size();
        if (size > 0) {
            CalendarDay startCalendarDay = selectedDays.get(0);
            CalendarDay endCalendarDay = selectedDays.get(size - 1);
            calendarParam.setStartDay(startCalendarDay);
            calendarParam.setEndDay(endCalendarDay);
            showSelectedRange(startCalendarDay, endCalendarDay);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showSelectedRange(CalendarDay startDay, CalendarDay endDay) {
        if (startDay == null || endDay == null) {
            return;
        }
        if (endDay.year == startDay.year) {
            mCheckInDateTxt.setText(startDay.month + 1 + "月" + startDay.day + "日");
            mCheckOutDateTxt.setVisibility(View.VISIBLE);
            mCheckOutDateTxt.setText(endDay.month + 1 + "月" + endDay.day + "日");
        } else {
            // The parentheses are needed here because the expression is already a string; without
            // them month 4 would print as 41 instead of 5.
            mCheckInDateTxt.setText(startDay.year + "年" + (startDay.month + 1) + "月" + startDay.day + "日");
            mCheckOutDateTxt.setVisibility(View.VISIBLE);
            mCheckOutDateTxt.setText(endDay.year + "年" + (endDay.month + 1) + "月" + endDay.day + "日");
        }
        // The later day is passed first.
        mTotleNightTxt.setText(String.format(totalDateFormatter, CalendarUtils.getDaysBetween(endDay, startDay)));
        mCheckInWeekTxt.setText(startDay.getWeekLabel());
        mCheckOutWeekTxt.setVisibility(View.VISIBLE);
        mCheckOutWeekTxt.setText(endDay.getWeekLabel());
    }
}
