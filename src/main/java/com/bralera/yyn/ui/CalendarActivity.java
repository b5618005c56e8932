/*
 * Date picker screen driven by a CalendarParam sent in the intent, plus optional lists of tagged,
 * invalid and busy days. onCreate binds the views and sets the click listeners; initData then
 * picks the mode from the calendar type. Type 1 selects a check-in/check-out range under a header,
 * and every other type selects a single day with the header hidden. A single-day pick posts a
 * CalendarSelectEvent carrying the updated param on the default EventBus and closes the screen; in
 * range mode the event is posted only when the confirm text is tapped with both days set. Callers
 * build the intent with the static startIntent helpers.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.Time;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.CalendarSelectEvent;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.calendar.CalendarController;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.ui.view.calendar.CalendarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 日历界面
 */
public class CalendarActivity extends BaseActivity {

    /**
     * Intent extra keys; each list extra is optional and reads back as null when a startIntent
     * overload leaves it out.
     */
    public static final String PARAM_CALENDAR_PARAM = "calendar_param";
    public static final String PARAM_CALENDAR_TAGS_PARAM = "calendar_tags_param";
    // 指定的日期不能用来选择
    public static final String PARAM_CALENDAR_INVALID_TAGS_PARAM = "calendar_invalid_tags_param";
    // 已被预定的编号 列队
    public static final String PARAM_CALENDAR_BUYS_TAGS_PARAM = "param_calendar_buys_tags_param";

    /**
     * Filled from R.id views by CalendarActivity_ViewBinding when ButterKnife.bind runs, which
     * must happen after setContentView.
     */
    CalendarView mCalendarView;
    TextView mCancelTxt;
    AppCompatImageView mBackIv;
    ConstraintLayout mHotelCalendarHeader;
    TextView mCheckInDateTxt;
    TextView mCheckOutDateTxt;
    TextView mCheckInWeekTxt;
    TextView mCheckOutWeekTxt;
    TextView mTotleNightTxt;

    /**
     * Number of months shown; the default 6 applies only to calendar types that initData does not
     * handle by name.
     */
    private int monthCount = 6;
    /**
     * Copied from param in initData; the default 1 remains if param is missing and initData
     * returns early.
     */
    private int calendarType = 1;
    private CalendarParam param;
    private ArrayList<CalendarMonthAdapter.CalendarDay> tagDays;
    private ArrayList<CalendarMonthAdapter.CalendarDay> invalidDays;
    private ArrayList<CalendarMonthAdapter.CalendarDay> busyDays;

    /**
     * Start of the shown range; for type 5 it is moved two months back, so after initData it is
     * not always the current day.
     */
    private CalendarMonthAdapter.CalendarDay today;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        // initListener may run before initData because the listeners read calendarType and param
        // only when clicked; initView must come after initData, which sets calendarType.
        initListener();
        initData();
        initView();
    }

    private void initData() {
        param = getIntent().getParcelableExtra(PARAM_CALENDAR_PARAM);
        tagDays = getIntent().getParcelableArrayListExtra(PARAM_CALENDAR_TAGS_PARAM);
        invalidDays = getIntent().getParcelableArrayListExtra(PARAM_CALENDAR_INVALID_TAGS_PARAM);
        busyDays = getIntent().getParcelableArrayListExtra(PARAM_CALENDAR_BUYS_TAGS_PARAM);
        // Without a param the screen finishes, but onCreate still calls initView, which then works
        // with the default type 1.
        if (param == null) {
            finish();
            return;
        }
        calendarType = param.getCalendarType();
        today = CalendarUtils.getToday();
        // 类型 1 为带入住/离店头部的区间选择
        if (calendarType == 1) {
            // This 3 is replaced inside initRangeCalendar, which derives the count from the last
            // valid day.
            monthCount = 3;
            initRangeCalendar();
        } else if (calendarType == 3) {
            monthCount = 7;
            mHotelCalendarHeader.setVisibility(View.GONE);
            initDefaultCalendar();
        } else if (calendarType == 2) {
            monthCount = 12;
            mHotelCalendarHeader.setVisibility(View.GONE);
            initDefaultCalendar();
        } else if (calendarType == 5) {
            mHotelCalendarHeader.setVisibility(View.GONE);
            // 从两个月前开始显示
            Time time = CalendarUtils.currentTime();
            int month = time.month;
            if (month < 2) {
                month = 10 + month;
                time.month = month;
                time.year--;
            } else {
                time.month = month - 2;
            }
            // This overwrites the today object itself, so initDefaultCalendar starts from the
            // earlier month.
            today.setDay(time.year, time.month, time.monthDay);
            monthCount = 3;
            initDefaultCalendar();
        } else {
            mHotelCalendarHeader.setVisibility(View.GONE);
            initDefaultCalendar();
        }
    }

    private void initDefaultCalendar() {
        // Single-day mode: the chosen day is stored as param.selectedDay, posted, and the screen
        // closes. The intent lists go to the view as they are, including null when absent.
        CalendarView.CalendarData data = new CalendarView.CalendarData();
        data.yearStart = today.year;
        data.monthStart = today.month;
        data.monthCount = monthCount;
        data.mCalendarType = calendarType;
        data.mSelectedDay = param.selectedDay;
        data.defTag = "";
        data.invalidDays = invalidDays;
        data.tags = this.tagDays;
        data.busyDays = this.busyDays;
        mCalendarView.setCalendarData(data, new CalendarController() {
            @Override
            public void onDaySelected(CalendarMonthAdapter.CalendarDay obj) {
                param.setSelectedDay(obj);
                EventBus.getDefault().post(new CalendarSelectEvent(param));
                finish();
            }

            @Override
            public void onDaysSelected(List<CalendarMonthAdapter.CalendarDay> objList) {

            }

            @Override
            public void onSelectFailed(FailEven failEven) {

            }
        });
    }

    private void initListener() {
        mCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In range mode this text acts as confirm and posts only when both ends are set.
                // onDaySelected clears endDay after a first tap, so tapping here before picking
                // the second day shows the hint instead. Other types just close without posting.
                if (calendarType == 1) {
                    if (param.startDay != null && param.endDay != null) {
                        EventBus.getDefault().post(new CalendarSelectEvent(param));
                        finish();
                    } else {
                        TipsToast.INSTANCE.show("没有选择结束日期");
                    }
                } else {
                    finish();
                }
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // Outside range mode the back icon is hidden and the same text view becomes a cancel
        // button.
        if (calendarType == 1) {
            mCancelTxt.setVisibility(View.VISIBLE);
            mBackIv.setVisibility(View.VISIBLE);
        } else {
            mBackIv.setVisibility(View.GONE);
            mCancelTxt.setText(getResources().getString(R.string.cancel));
        }
    }

    private void initRangeCalendar() {
        CalendarView.CalendarData data = new CalendarView.CalendarData();
        data.yearStart = today.year;
        data.monthStart = today.month;
        data.mCalendarType = calendarType;

        CalendarMonthAdapter.CalendarDay startDay = param.getStartDay();
        CalendarMonthAdapter.CalendarDay endDay = param.getEndDay();
        // A missing start or end resets both to today and tomorrow and writes them back into
        // param, so confirming without touching the calendar posts that pair.
        if (startDay == null || endDay == null) {
            startDay = today;
            endDay = startDay.getCalendarTomorrow();
            param.setStartDay(startDay);
            param.setEndDay(endDay);
        }
        data.selectedDays = new CalendarMonthAdapter.SelectedDays<>(startDay, endDay);
        updateDateLabels(startDay, endDay);

        CalendarMonthAdapter.CalendarDay latestDay = today.getLastValidCalendarDay();
        // Example: today in month 10 (November) and the last valid day in month 1 (February) give
        // 1 - 10 + 1 = -8, then -8 + 12 = 4 months, November to February.
        monthCount = latestDay.month - today.month + 1;
        if (monthCount < 0) {
            monthCount = monthCount + 12;
        }
        data.monthCount = monthCount;

        // 最后可选日期之后的当月日期都不可选
        int maxMonth = CalendarUtils.getDaysInMonth(latestDay.month, latestDay.year);
        // In range mode this local list shadows the invalidDays field, so invalid days from the
        // intent are not passed on.
        ArrayList<CalendarMonthAdapter.CalendarDay> invalidDays = new ArrayList<>();
        // latestDay itself stays selectable. For example, day 28 with maxMonth 31 adds days 29
        // to 31.
        for (int i = latestDay.day + 1; i <= maxMonth; i++) {
            invalidDays.add(new CalendarMonthAdapter.CalendarDay(latestDay.year, latestDay.month, i));
        }
        data.invalidDays = invalidDays;
        data.leastDaysNum = 2;
        data.mostDaysNum = 30;

        mCalendarView.setCalendarData(data, new CalendarController() {

            @Override
            public void onDaySelected(CalendarMonthAdapter.CalendarDay day) {
                // A single reported day means a new range has begun: the check-out labels are
                // hidden, the night count shows 0 and param.endDay is cleared until onDaysSelected
                // reports the full range.
                mCheckOutDateTxt.setVisibility(View.INVISIBLE);
                mCheckOutWeekTxt.setVisibility(View.INVISIBLE);
                mTotleNightTxt.setText("共0晚");
                mCheckInDateTxt.setText((day.month + 1) + "月" + day.day + "日");
                mCheckInWeekTxt.setText(day.getWeekLabel());
                param.endDay = null;
            }

            @Override
            public void onDaysSelected(List<CalendarMonthAdapter.CalendarDay> objList) {
                showSelectedDays(objList);
            }

            @Override
            public void onSelectFailed(FailEven failEven) {

            }
        });

    }

    private void showSelectedDays(List<CalendarMonthAdapter.CalendarDay> objList) {
        // The first and last entries become the range ends; a null or empty list leaves param and
        // the labels unchanged.
        if (objList != null) {
            int size = objList.size();
            if (size > 0) {
                CalendarMonthAdapter.CalendarDay startDay = objList.get(0);
                CalendarMonthAdapter.CalendarDay endDay = objList.get(size - 1);
                param.setStartDay(startDay);
                param.setEndDay(endDay);
                updateDateLabels(startDay, endDay);
            }
        }
    }

    private void updateDateLabels(CalendarMonthAdapter.CalendarDay startDay, CalendarMonthAdapter.CalendarDay endDay) {
        // Nothing changes when either day is null.
        if (startDay != null && endDay != null) {
            // When the years differ, the date labels also show the year.
            if (endDay.year == startDay.year) {
                // Adding 1 converts the zero-based month, so month 2 with day 5 reads 3月5日.
                mCheckInDateTxt.setText((startDay.month + 1) + "月" + startDay.day + "日");
                mCheckOutDateTxt.setVisibility(View.VISIBLE);
                mCheckOutDateTxt.setText((endDay.month + 1) + "月" + endDay.day + "日");
            } else {
                mCheckInDateTxt.setText(startDay.year + "年" + (startDay.month + 1) + "月" + startDay.day + "日");
                mCheckOutDateTxt.setVisibility(View.VISIBLE);
                mCheckOutDateTxt.setText(endDay.year + "年" + (endDay.month + 1) + "月" + endDay.day + "日");
            }
            mTotleNightTxt.setText("共" + CalendarUtils.getDaysBetween(endDay, startDay) + "晚");
            mCheckInWeekTxt.setText(startDay.getWeekLabel());
            mCheckOutWeekTxt.setVisibility(View.VISIBLE);
            mCheckOutWeekTxt.setText(endDay.getWeekLabel());
        }
    }

    public static void startIntent(@NonNull Context context, CalendarParam param) {
        if (context != null) {
            Intent intent = new Intent(context, CalendarActivity.class);
            intent.putExtra(CalendarActivity.PARAM_CALENDAR_PARAM, param);
            context.startActivity(intent);
        }
    }

    public static void startIntent(@NonNull Context context, CalendarParam param, ArrayList<CalendarMonthAdapter.CalendarDay> tagDays) {
        if (context != null) {
            Intent intent = new Intent(context, CalendarActivity.class);
            intent.putExtra(CalendarActivity.PARAM_CALENDAR_PARAM, param);
            intent.putExtra(CalendarActivity.PARAM_CALENDAR_TAGS_PARAM, tagDays);
            context.startActivity(intent);
        }
    }

    public static void startIntent(@NonNull Context context, CalendarParam param, ArrayList<CalendarMonthAdapter.CalendarDay> tagDays, ArrayList<CalendarMonthAdapter.CalendarDay> invalidTagDays) {
        if (context != null) {
            Intent intent = new Intent(context, CalendarActivity.class);
            intent.putExtra(CalendarActivity.PARAM_CALENDAR_PARAM, param);
            intent.putExtra(CalendarActivity.PARAM_CALENDAR_TAGS_PARAM, tagDays);
            intent.putExtra(CalendarActivity.PARAM_CALENDAR_INVALID_TAGS_PARAM, invalidTagDays);
            context.startActivity(intent);
        }
    }

    /**
     * The only launcher that supplies busy days, stored under PARAM_CALENDAR_BUYS_TAGS_PARAM.
     */
    public static void startIntentForTicket(
            @NonNull Context context,
            CalendarParam param,
            ArrayList<CalendarMonthAdapter.CalendarDay> tagDays,
            ArrayList<CalendarMonthAdapter.CalendarDay> invalidTagDays,
            ArrayList<CalendarMonthAdapter.CalendarDay> busyDays) {
        if (context != null) {
            Intent intent = new Intent(context, CalendarActivity.class);
            intent.putExtra(CalendarActivity.PARAM_CALENDAR_PARAM, param);
            intent.putExtra(CalendarActivity.PARAM_CALENDAR_TAGS_PARAM, tagDays);
            intent.putExtra(CalendarActivity.PARAM_CALENDAR_INVALID_TAGS_PARAM, invalidTagDays);
            intent.putExtra(CalendarActivity.PARAM_CALENDAR_BUYS_TAGS_PARAM, busyDays);
            context.startActivity(intent);
        }
    }

    /**
     * Carries the calendar type and the start, end and selected days. The caller sends it in, and
     * this screen changes its own copy, read from the intent, before posting that copy in a
     * CalendarSelectEvent.
     */
    public static class CalendarParam implements Parcelable {

        private static final long serialVersionUID = -7153071431854886190L;

        /**
         * The activity writes these public fields directly (param.endDay = null) as well as
         * through the setters.
         */
        public int mCalendarType;
        public CalendarMonthAdapter.CalendarDay startDay;
        public CalendarMonthAdapter.CalendarDay endDay;
        public CalendarMonthAdapter.CalendarDay selectedDay;

        public CalendarParam(int calendarType, CalendarMonthAdapter.CalendarDay startDay, CalendarMonthAdapter.CalendarDay endDay, CalendarMonthAdapter.CalendarDay selectedDay) {
            this.mCalendarType = calendarType;
            this.startDay = startDay;
            this.endDay = endDay;
            this.selectedDay = selectedDay;
        }

        public int getCalendarType() {
            return mCalendarType;
        }

        public CalendarMonthAdapter.CalendarDay getEndDay() {
            return endDay;
        }

        public CalendarMonthAdapter.CalendarDay getSelectedDay() {
            return selectedDay;
        }

        public CalendarMonthAdapter.CalendarDay getStartDay() {
            return startDay;
        }

        public void setCalendarType(int calendarType) {
            this.mCalendarType = calendarType;
        }

        public void setEndDay(CalendarMonthAdapter.CalendarDay endDay) {
            this.endDay = endDay;
        }

        public void setSelectedDay(CalendarMonthAdapter.CalendarDay selectedDay) {
            this.selectedDay = selectedDay;
        }

        public void setStartDay(CalendarMonthAdapter.CalendarDay startDay) {
            this.startDay = startDay;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is type, start, end, selected; the Parcel constructor reads in the same
            // order, so both must change together.
            dest.writeInt(this.mCalendarType);
            dest.writeParcelable(this.startDay, flags);
            dest.writeParcelable(this.endDay, flags);
            dest.writeParcelable(this.selectedDay, flags);
        }

        protected CalendarParam(Parcel in) {
            this.mCalendarType = in.readInt();
            // Each day is read with CalendarDay's class loader and comes back null if a null was
            // written.
            this.startDay = in.readParcelable(CalendarMonthAdapter.CalendarDay.class.getClassLoader());
            this.endDay = in.readParcelable(CalendarMonthAdapter.CalendarDay.class.getClassLoader());
            this.selectedDay = in.readParcelable(CalendarMonthAdapter.CalendarDay.class.getClassLoader());
        }

        /**
         * Parcelable requires this creator, which getParcelableExtra in initData uses to rebuild
         * the param.
         */
        public static final Parcelable.Creator<CalendarParam> CREATOR = new Parcelable.Creator<CalendarParam>() {
            @Override
            public CalendarParam createFromParcel(Parcel source) {
                return new CalendarParam(source);
            }

            @Override
            public CalendarParam[] newArray(int size) {
                return new CalendarParam[size];
            }
        };
    }
}
