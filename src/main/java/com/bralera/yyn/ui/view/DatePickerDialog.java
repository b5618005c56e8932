/*
 * Bottom-sheet date picker with three wheels for year, month and day, where the day wheel's range
 * is rebuilt to fit the chosen month and year. onCreateView positions the month and year wheels
 * from a preset date or today and attaches changeListener so any change calls updateDays. It then
 * sets the day and calls updateDays once to size the day wheel. Confirm turns wheel indices back
 * into a year, month and day, remembers them and passes them to the listener.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bralera.yyn.R;
import com.bralera.yyn.fragment.BaseDialogFragment;
import com.bralera.yyn.system.TravelApplication;
import com.bralera.yyn.ui.view.wheelview.BaseNumericWheelAdapter;
import com.bralera.yyn.ui.view.wheelview.OnWheelChangedListener;
import com.bralera.yyn.ui.view.wheelview.WheelView;
import com.bralera.yyn.utils.DensityUtils;

import debug.log.ErrorLogger;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;

public class DatePickerDialog extends BaseDialogFragment {
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private int itemPadding = (int) DensityUtils.dipToPx(23.0F);
    private int dialogHeight = (int) DensityUtils.dpToPx(267.0F);
    private DatePickListener listener;
    /**
     * -1 means no preset, and onCreateView then uses today's value. setSelectedDate and each
     * confirm fill these, so the same instance reopens on the last chosen date.
     */
    private int selectedYear = -1;
    private int selectedMonth = -1;
    private int selectedDay = -1;

    /**
     * Shared by the year and month wheels; exceptions from updateDays are logged instead of
     * propagating out of the wheel callback.
     */
    private OnWheelChangedListener changeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            try {
                updateDays();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    };

    public static DatePickerDialog newInstance() {
        return new DatePickerDialog();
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
        View root = inflater.inflate(R.layout.layout_date_picker_wheel, container, false);
        yearWheel = root.findViewById(R.id.layout_date_picker_wheel_year);
        monthWheel = root.findViewById(R.id.layout_date_picker_wheel_month);
        dayWheel = root.findViewById(R.id.layout_date_picker_wheel_day);
        root.findViewById(R.id.layout_date_picker_wheel_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices map to values by offset: year index 0 is 1900, and month and day index 0
                // are 1.
                int year = yearWheel.getCurrentItem() + 1900;
                int month = monthWheel.getCurrentItem() + 1;
                int day = dayWheel.getCurrentItem() + 1;
                DatePickerDialog.this.selectedYear = year;
                DatePickerDialog.this.selectedMonth = month;
                DatePickerDialog.this.selectedDay = day;
                if (listener != null) {
                    listener.handlePickDate(year, month, day);
                }
                dismiss();
            }
        });
        root.findViewById(R.id.layout_date_picker_wheel_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 月份。
        int currentMonth;
        if (selectedMonth != -1) {
            currentMonth = selectedMonth;
        } else {
            currentMonth = LocalDate.now().getMonthValue();
        }
        // Months run 1 to 12 with labels like " 3 月", padded to two places; the wheel index is the
        // month minus one.
        monthWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 1, 12, currentMonth - 1, "%2d 月"));
        monthWheel.setCurrentItem(currentMonth - 1);
        monthWheel.addChangingListener(changeListener);
        // 年份。
        int currentYear;
        if (selectedYear != -1) {
            currentYear = selectedYear;
        } else {
            currentYear = LocalDate.now().getYear();
        }
        // The year range runs from 1900 to the current year, so index = year − 1900.
        yearWheel.setViewAdapter(new NumericWheelAdapter(getContext(), 1900, LocalDate.now().getYear(), 0, "%s 年"));
        yearWheel.setCurrentItem(currentYear - 1900);
        yearWheel.addChangingListener(changeListener);

        // 日。
        int currentDay;
        if (selectedDay != -1) {
            currentDay = selectedDay;
        } else {
            currentDay = LocalDate.now().getDayOfMonth();
        }
        // The day index is set before updateDays gives the day wheel its adapter; updateDays reads
        // it back and clamps it to the month's length.
        dayWheel.setCurrentItem(currentDay - 1);
        updateDays();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
            window.setGravity(Gravity.BOTTOM);
        }

    }

    private void updateDays() {
        // The year wheel starts at 1900.
        LocalDate date = LocalDate.of(yearWheel.getCurrentItem() + 1900, 1, 1);
        // Month.of takes 1 to 12, matching the month index plus one.
        Month month = Month.of(monthWheel.getCurrentItem() + 1);

        // month.length gives 28 or 29 for February depending on whether the chosen year is a leap
        // year, and 30 or 31 for the others.
        int maxDate = month.length(date.isLeapYear());
        // getContext() is null once the fragment is detached, so the application instance serves
        // as the fallback context when a wheel change arrives late.
        NumericWheelAdapter dayWheelAdapter = new NumericWheelAdapter(getContext() == null ? TravelApplication.getInstance() : getContext(), 1, maxDate, maxDate - 1, "%2d 日");
        dayWheel.setViewAdapter(dayWheelAdapter);
        // Keeps the previously shown day where it fits: day 31 moved to a 30-day month gives
        // min(30, 31) = 30, index 29.
        int currentDay = Math.min(maxDate, dayWheel.getCurrentItem() + 1);
        dayWheel.setCurrentItem(currentDay - 1, true);
    }

    public void setOnDatePickListener(DatePickListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(int year, int month, int day) {
        this.selectedYear = year;
        this.selectedMonth = month;
        this.selectedDay = day;
    }

    public interface DatePickListener {
        void handlePickDate(int year, int month, int day);
    }

    /**
     * Applies the dialog's row padding to every numeric wheel built here; the rest of the work is
     * in BaseNumericWheelAdapter.
     */
    private class NumericWheelAdapter extends BaseNumericWheelAdapter {
        NumericWheelAdapter(Context context, int minValue, int maxValue, int current, String format) {
            super(context, minValue, maxValue, format);
            setItemPadding(itemPadding);
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            View view = super.getItemView(index, cachedView, parent);
            return view;
        }
    }
}
