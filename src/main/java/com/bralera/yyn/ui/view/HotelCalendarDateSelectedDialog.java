/*
 * A dialog anchored to the bottom of the screen where the user picks hotel check-in and check-out
 * dates on a CalendarView. onCreateView styles the window, binds the views and runs initData.
 * initData reads the preset dates that newInstance put in the arguments, builds a CalendarParam,
 * and sets up the calendar from today's month to the last valid day. Picking a single day shows it
 * as check-in and clears the end day. Picking a range stores both ends in the CalendarParam and
 * updates the labels. It then posts a CalendarSelectEvent on the default EventBus and dismisses
 * the dialog.
 */
package com.bralera.yyn.ui.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bralera.yyn.R;
import com.bralera.yyn.event.CalendarSelectEvent;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.ui.CalendarActivity;
import com.bralera.yyn.ui.view.calendar.CalendarController;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.ui.view.calendar.CalendarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description : 指定日期的dialog
 */

public class HotelCalendarDateSelectedDialog extends SafeDialogFragment {
    /**
     * These view fields are bound by ButterKnife in onCreateView and released in onDestroyView.
     */
    CalendarView mCalendarView;
    TextView mTotleNightTxt;
    TextView mCheckInDateTxt;
    TextView mCheckOutDateTxt;
    private Unbinder unbinder;
    /**
     * Set in initData; used as the calendar's first month and as the fallback check-in day.
     */
    private CalendarMonthAdapter.CalendarDay today;
    /**
     * Built in initData, changed by the selection callbacks, and carried in the posted event.
     */
    private CalendarActivity.CalendarParam calendarParam;

    private void initView() {

    }

    private void initListeners() {

    }

    private void initData() {
        // getArguments must not be null, so create the dialog through newInstance. Either date may
        // be null, and initCalendar handles that case.
        CalendarMonthAdapter.CalendarDay presetDate = getArguments().getParcelable("hotel_checkin_date");
        CalendarMonthAdapter.CalendarDay presetDate1 = getArguments().getParcelable("hotel_checkout_date");
        getArguments().getBoolean("is_hotel_checkin_date", true);
        calendarParam = new CalendarActivity.CalendarParam(1,
                presetDate,
                presetDate1, null);
        today = CalendarUtils.getToday();
        initCalendar();
    }

    /**
     * Must run after today and calendarParam are set and after binding, because it writes to the
     * date labels and the calendar view.
     */
    private void initCalendar() {
        CalendarView.CalendarData calendarData = new CalendarView.CalendarData();
        calendarData.yearStart = today.year;
        calendarData.monthStart = today.month;
        calendarData.mCalendarType = 1;
        CalendarMonthAdapter.CalendarDay startDay = calendarParam.getStartDay();
        CalendarMonthAdapter.CalendarDay endDay = calendarParam.getEndDay();
        // If either preset is missing, both are replaced by a one-night stay from today to
        // tomorrow.
        if (startDay == null || endDay == null) {
            startDay = today;
            endDay = startDay.getCalendarTomorrow();
        }
        CalendarMonthAdapter.SelectedDays<CalendarMonthAdapter.CalendarDay>
                selectDays = new CalendarMonthAdapter.SelectedDays<>(startDay, endDay);
        calendarData.selectedDays = selectDays;
        // Fills the labels with the initial range before the user selects anything.
        showDates(startDay, endDay);
        CalendarMonthAdapter.CalendarDay lastDay = today.getLastValidCalendarDay();
        // Counts months from today's month through the last valid day's month, inclusive, adding
        // 12 across a year end. Today in month 10 with the last day in month 1 gives 1 - 10 + 1 =
        // -8, then 4.
        int baseMonth = lastDay.month - today.month + 1;
        calendarData.monthCount = baseMonth < 0 ? baseMonth + 12 : baseMonth;
        // 添加无效的日期
        int maxDay = CalendarUtils.getDaysInMonth(lastDay.month, lastDay.year);
        ArrayList<CalendarMonthAdapter.CalendarDay> invalidDays = new ArrayList<>();
        // Marks every day of its month after the last valid day as invalid; a last day on the 20th
        // of a 31-day month gives 11 entries.
        for (int i = lastDay.day + 1; i <= maxDay; i++) {
            invalidDays.add(new CalendarMonthAdapter.CalendarDay(lastDay.year, lastDay.month, i));
        }
        calendarData.invalidDays = invalidDays;
        // These bounds on the length of a selection are passed to CalendarView along with the rest
        // of the data.
        calendarData.leastDaysNum = 2;
        calendarData.mostDaysNum = 30;
        mCalendarView.setCalendarData(calendarData, new CalendarController() {
            @Override
            public void onSelectFailed(FailEven evenType) {

            }

            // A single picked day becomes the new check-in: the check-out label is hidden, the
            // night count is reset to 0, and the end day is cleared. Month 0, day 5 shows as 1月5日.
            @Override
            public void onDaySelected(CalendarMonthAdapter.CalendarDay selectDate) {
                mCheckOutDateTxt.setVisibility(View.INVISIBLE);
                mTotleNightTxt.setText("共0晚");
                mCheckInDateTxt.setText((selectDate.month + 1) + "月" + selectDate.day + "日");
                calendarParam.setEndDay(null);
            }

            @Override
            public void onDaysSelected(List<CalendarMonthAdapter.CalendarDay> selectDays) {
                onDatesSelected(selectDays);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, so window setup
        // comes before inflation.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        if (null != getDialog().getWindow()) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.white);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
        }
        View view = inflater.inflate(R.layout.dialog_calendar_date_select, container, false);
        // Binding must come before initData, which writes to the bound labels and calendar.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListeners();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the next onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied in onResume, when the dialog's window is on screen, so the dialog spans the full
        // width and sits at the bottom.
        Window window = getDialog().getWindow();
        if (null != window) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Puts both dates and the flag in the arguments under the keys that initData reads back, so
     * they survive fragment recreation.
     */
    public static HotelCalendarDateSelectedDialog newInstance(CalendarMonthAdapter.CalendarDay checkInDate,
                                                              CalendarMonthAdapter.CalendarDay checkOutDate,
                                                              boolean isCheckInDate) {
        HotelCalendarDateSelectedDialog fragment = new HotelCalendarDateSelectedDialog();

        Bundle bundle = new Bundle();
        bundle.putParcelable("hotel_checkin_date", checkInDate);
        bundle.putParcelable("hotel_checkout_date", checkOutDate);
        bundle.putBoolean("is_hotel_checkin_date", isCheckInDate);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * A null or empty list is ignored. The first entry becomes check-in and the last becomes
     * check-out. The param is updated before the event is posted, so subscribers get the new
     * range, and then the dialog closes.
     */
    private void onDatesSelected(List<CalendarMonthAdapter.CalendarDay> selectDays) {
        if (null == selectDays) {
            return;
        }
        if (selectDays.size() > 0) {
            CalendarMonthAdapter.CalendarDay startDate = selectDays.get(0);
            CalendarMonthAdapter.CalendarDay endDate = selectDays.get(selectDays.size() - 1);
            calendarParam.setStartDay(startDate);
            calendarParam.setEndDay(endDate);
            showDates(startDate, endDate);

            EventBus.getDefault().post(new CalendarSelectEvent(calendarParam));
            dismiss();
        }

    }

    /**
     * Does nothing unless both dates are set.
     */
    private void showDates(CalendarMonthAdapter.CalendarDay startDate, CalendarMonthAdapter.CalendarDay endDate) {
        if (startDate != null && endDate != null) {
            // When the years differ, the dates also show the year.
            if (endDate.year == startDate.year) {
                // Same year: month and day only, so month 4, day 20 shows as 5月20日.
                mCheckInDateTxt.setText((startDate.month + 1) + "月" + startDate.day + "日");
                mCheckOutDateTxt.setVisibility(View.VISIBLE);
                mCheckOutDateTxt.setText((endDate.month + 1) + "月" + endDate.day + "日");
            } else {
                mCheckInDateTxt.setText(startDate.year + "年" + (startDate.month + 1) + "月" + startDate.day + "日");
                mCheckOutDateTxt.setVisibility(View.VISIBLE);
                mCheckOutDateTxt.setText(endDate.year + "年" + (endDate.month + 1) + "月" + endDate.day + "日");
            }
            mTotleNightTxt.setText("共" + CalendarUtils.getDaysBetween(endDate, startDate) + "晚");
        }
    }

}
