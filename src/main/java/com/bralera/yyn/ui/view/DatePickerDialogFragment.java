/*
 * Lets the user pick a year, month and day on three wheels and reports the choice through
 * OnDatePickListener. Wheel positions are zero-based offsets: the year index is the year minus
 * 1900, and the month and day indices are the value minus one. onCreateView positions the wheels
 * from the last confirmed or preset date. updateMonthWheel and updateDayWheel then rebuild the
 * adapters so the month and day ranges fit the chosen year and month, and the shared change
 * listener repeats this when the year or month wheel moves. When the before-today flag is set, the
 * current year is capped at today's month and the current month at today's day.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.SafeDialogFragment;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.wheelview.NumericWheelAdapter;
import com.bralera.yyn.ui.view.wheelview.WheelScrollListener;
import com.bralera.yyn.ui.view.wheelview.WheelView;
import com.bralera.yyn.utils.DisplayUtil;

import debug.log.ErrorLogger;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;

public class DatePickerDialogFragment extends SafeDialogFragment {
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private int textSize = (int) DisplayUtil.dpToPixelsAlt(23);
    private int windowHeight = (int) DisplayUtil.dpToPixelsFloat(267);
    /**
     * -1 means unset, and an unset field starts its wheel at today's value. setSelectedDate and
     * each confirm overwrite these.
     */
    private int selectedYear = -1;
    private int selectedMonth = -1;
    private int selectedDay = -1;

    /**
     * Read from the arguments in onCreateView; newBeforeTodayInstance sets it.
     */
    private boolean isBeforeToday = false;
    /**
     * Captured once per view creation and used for the before-today caps.
     */
    private LocalDate today;

    private OnDatePickListener pickListener;

    public static DatePickerDialogFragment newInstance() {
        return new DatePickerDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawableResource(R.color.white);
            getDialog().getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
        }
        if (getArguments() != null) {
            isBeforeToday = getArguments().getBoolean("argument_is_before_today");
        }
        today = LocalDate.now();
        View rootView = inflater.inflate(R.layout.layout_date_picker_wheel, container, false);
        yearWheel = rootView.findViewById(R.id.layout_date_picker_wheel_year);
        monthWheel = rootView.findViewById(R.id.layout_date_picker_wheel_month);
        dayWheel = rootView.findViewById(R.id.layout_date_picker_wheel_day);
        rootView.findViewById(R.id.layout_date_picker_wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns wheel indices back into calendar values, so year index 124 becomes 2024.
                // The values are kept in the fields so a recreated view reopens on this date.
                int yearNum = yearWheel.getCurrentItem() + 1900;
                int monthNum = monthWheel.getCurrentItem() + 1;
                int dayNum = dayWheel.getCurrentItem() + 1;
                selectedYear = yearNum;
                selectedMonth = monthNum;
                selectedDay = dayNum;
                if (pickListener != null) {
                    pickListener.handlePickDate(yearNum, monthNum, dayNum);
                }
                dismiss();
            }
        });
        rootView.findViewById(R.id.layout_date_picker_wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The year wheel spans 1900 to the current year, so an initial year of 2024 maps to index
        // 124.
        int initYear = selectedYear == -1 ? LocalDate.now().getYear() : selectedYear;
        DateNumericWheelAdapter yearAdapter = new DateNumericWheelAdapter(getContext(), 1900, LocalDate.now().getYear(), 0, "%s \u5e74"/*年*/);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(initYear - 1900);
        // The month and day wheels are positioned before their update calls, because those calls
        // read the current item to clamp it into the new range.
        int initMonth = selectedMonth == -1 ? LocalDate.now().getMonthValue() : selectedMonth;
        monthWheel.setCurrentItem(initMonth - 1);
        updateMonthWheel();
        int initDay = selectedDay == -1 ? LocalDate.now().getDayOfMonth() : selectedDay;
        dayWheel.setCurrentItem(initDay - 1);
        updateDayWheel();
        // Listeners are added only after setup, so the positioning calls above never reach
        // wheelChangeListener.
        yearWheel.addChangingListener(wheelChangeListener);
        monthWheel.addChangingListener(wheelChangeListener);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Full width, a fixed height of 267dp converted to pixels, anchored at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, windowHeight);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * A year change can alter which months are allowed, so months are rebuilt before days; a month
     * change only affects days. Exceptions are logged rather than thrown out of the scroll
     * callback.
     */
    private WheelScrollListener wheelChangeListener = new WheelScrollListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            try {
                if (wheel == yearWheel) {
                    updateMonthWheel();
                }
                updateDayWheel();
            } catch (Exception e) {
                ErrorLogger.logError(e);
            }
        }
    };

    /**
     * The day count comes from Month.length with the year's leap status, so February gives 29 in
     * 2024 and 28 in 2023. A current day past the new maximum is clamped, so 31 becomes 30 when
     * moving to April. When the fragment is detached, the application instance is used as the
     * context.
     */
    private void updateDayWheel() {
        int yearNum = yearWheel.getCurrentItem() + 1900;
        int monthNum = monthWheel.getCurrentItem() + 1;
        // Only the year of this date matters, for isLeapYear.
        LocalDate selectedYear = LocalDate.now().withYear(yearNum);
        int maxDay = Month.of(monthNum).length(selectedYear.isLeapYear());
        if (isBeforeToday && selectedYear.getYear() == today.getYear() && monthNum == today.getMonthValue()) {
            maxDay = today.getDayOfMonth();
        }
        NumericWheelAdapter dayAdapter = new DateNumericWheelAdapter(
                getContext() == null ? TravelApplication.getInstance() : getContext(), 1, maxDay, maxDay - 1, "%2d \u65e5");
        dayWheel.setViewAdapter(dayAdapter);
        int currentDay = Math.min(maxDay, dayWheel.getCurrentItem() + 1);
        dayWheel.setCurrentItemAnimated(currentDay - 1, true);
    }

    /**
     * Rebuilds the month adapter for 1 to 12, or for 1 to today's month in the current year when
     * isBeforeToday is set. The current month is then clamped into that range, so November becomes
     * today's month if it lies past it.
     */
    private void updateMonthWheel() {
        int yearNum = yearWheel.getCurrentItem() + 1900;
        int maxMonth = 12;
        if (isBeforeToday && yearNum == today.getYear()) {
            maxMonth = today.getMonthValue();
        }
        NumericWheelAdapter monthAdapter = new DateNumericWheelAdapter(getContext(), 1, maxMonth, maxMonth - 1, "%2d \u6708");
        monthWheel.setViewAdapter(monthAdapter);
        int currentMonth = Math.min(maxMonth, monthWheel.getCurrentItem() + 1);
        monthWheel.setCurrentItemAnimated(currentMonth - 1, true);
    }

    /**
     * Passes the flag through the arguments so onCreateView can read it.
     */
    public static DatePickerDialogFragment newBeforeTodayInstance(boolean isBeforeToday) {
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("argument_is_before_today", isBeforeToday);
        fragment.setArguments(args);
        return fragment;
    }

    public void setPickListener(OnDatePickListener pickListener) {
        this.pickListener = pickListener;
    }

    /**
     * month and day are one-based. The values take effect the next time the view is created.
     */
    public void setSelectedDate(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    /**
     * Numeric wheel adapter that applies the fragment's text size to the given range and format.
     */
    private class DateNumericWheelAdapter extends NumericWheelAdapter {
        DateNumericWheelAdapter(Context context, int minValue, int maxValue, int current, String format) {
            super(context, minValue, maxValue, format);
            setTextSize(textSize);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * month is one-based, so 1 is January.
     */
    public interface OnDatePickListener {
        void handlePickDate(int year, int month, int day);
    }
}
