/*
 * Hosts the calendar as a vertical RecyclerView of months and takes the caller's settings. The
 * constructors read styled attributes once and set a LinearLayoutManager. setCalendarData builds
 * the CalendarMonthAdapter on its first call, which fills defaults into the given CalendarData. It
 * then scrolls to the month holding the range start (type 1) or the selected day, falling back to
 * today.
 */
package com.bralera.yyn.ui.view.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import debug.log.ErrorLogger;
import app.resource.Styleable;

import java.io.Serializable;
import java.util.List;

/**
 * 日历控件：设置参数的入口
 */
public class CalendarView extends RecyclerView {

    protected Context context;

    protected CalendarMonthAdapter adapter;

    /**
     * Read once in init and passed to the adapter, which hands it to every month view.
     */
    private TypedArray attributes;

    private CalendarController controller;

    /**
     * 用来设置日历所有相关信息.
     */
    private CalendarData calendarData;

    /**
     * Construct this calendar view.
     *
     * @param context the context to operate.
     */
    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        // Extract arguments attributes
        attributes =
                context.obtainStyledAttributes(attrs, Styleable.CalendarView);
        // Preparing view
        setLayoutParams(new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT));
        // One month per row, scrolling vertically by default.
        setLayoutManager(new LinearLayoutManager(context));

        // Remove the vertical scroll bar and fading edges
        setVerticalScrollBarEnabled(false);
        setFadingEdgeLength(0);
    }

    /**
     * 设置日历展示的各种参数
     */
    public void setCalendarData(CalendarData calendarData, CalendarController controller) {
        // A null argument only logs; the view keeps its previous data and controller.
        if (calendarData == null) {
            ErrorLogger.error("请设置参数");
            return;
        }
        this.calendarData = calendarData;
        this.controller = controller;
        // Only the first call builds the adapter. Later calls keep it bound to the CalendarData
        // and controller it was built with, so defaults are filled only into the first object; for
        // type 6 the range is cleared.
        if (adapter == null) {
            adapter = new CalendarMonthAdapter(context, attributes, this.controller, this.calendarData);
            setAdapter(adapter);
        } else if (calendarData.mCalendarType == 6) {
            adapter.resetSelection();
        }
        // Redraws all months, which is also what makes the resetSelection above visible.
        adapter.notifyDataSetChanged();
        // 滚动到当前选择的日期
        if (calendarData.mCalendarType == 1) {
            // The position math needs monthStart already defaulted, which building the adapter
            // above ensures on the first call.
            scrollToSelected(calendarData.selectedDays, calendarData.monthStart);
        } else {
            CalendarMonthAdapter.CalendarDay selectedDay = this.calendarData.mSelectedDay;
            // mSelectedDay is only left null for type 5, or on an object the adapter never
            // defaulted.
            if (selectedDay == null) {
                scrollToDay(CalendarUtils.getToday(), calendarData.monthStart);
            } else {
                scrollToDay(selectedDay, calendarData.monthStart);
            }
        }
    }

    /**
     * 滚动到选择的区间
     * @param selectedDays    选择的区间日期
     * @param monthStart 从第几月开始
     */
    private void scrollToSelected(CalendarMonthAdapter.SelectedDays<CalendarMonthAdapter.CalendarDay> selectedDays, int monthStart) {
        // No scroll when there is no range start.
        if (selectedDays == null || selectedDays.getFirst() == null) {
            return;
        }

        CalendarMonthAdapter.CalendarDay first = selectedDays.getFirst();
        // 计算所在item的position
        int position = first.month - monthStart;
        // Wraps months before monthStart into the next year, matching onBindViewHolder's
        // numbering. With monthStart 10, a start in month 1 gives 1 - 10 = -9, plus 12 = 3, the
        // item bound as month 1. The year is not used, so for months 0 to 11 the result stays in 0
        // to 11.
        int extent = position < 0 ? 12 : 0;
        position += extent;
        scrollToPosition(position);
    }

    /**
     * 滚动到指定的日期
     * @param day    当前日期
     * @param monthStart 从第几月开始
     */
    private void scrollToDay(CalendarMonthAdapter.CalendarDay day, int monthStart) {
        if (day == null) {
            return;
        }
        CalendarMonthAdapter.CalendarDay first = day;
        // 计算所在item的position
        int position = first.month - monthStart;
        // Same wrap as scrollToSelected: a month before monthStart maps 12 positions further on.
        int extent = position < 0 ? 12 : 0;
        position += extent;
        scrollToPosition(position);
    }

    /**
     * Any field left at zero or null (monthStart: left at -1) is filled with a default by the
     * adapter when it is first built.
     */
    public static class CalendarData implements Serializable {

        /**
         * 从第几年开始
         */
        public int yearStart;

        /**
         * 从第几月开始
         */
        public int monthStart = -1;

        /**
         * 当前选择的日期
         */
        public CalendarMonthAdapter.CalendarDay mSelectedDay;

        /**
         * 默认日期的标签
         */
        public String defTag;
        /**
         * 画多少个月
         */
        public int monthCount;

        /**
         * 可选择的最小天数
         */
        public int leastDaysNum;

        /**
         * 不合法的天列表
         */
        public List<CalendarMonthAdapter.CalendarDay> invalidDays;

        /**
         * 日历不可以选择的天列表：这部分和前面区分，不可选
         */
        public List<CalendarMonthAdapter.CalendarDay> busyDays;

        /**
         * 日历特殊标签列表：从选择的日期里面返回的日期列表为该列表对象
         */
        public List<CalendarMonthAdapter.CalendarDay> tags;

        /**
         * 已经选择的区间日期
         */
        public CalendarMonthAdapter.SelectedDays<CalendarMonthAdapter.CalendarDay> selectedDays;

        /**
         * 离店日期不得超过入住日期多久
         */
        public int mostDaysNum;

        /**
         * 日历类型：1（区间选择）；5（不设默认选中日期）；6（区间选择，不检查不可选日期）
         */
        public int mCalendarType;

        /**
         * Read by the adapter once in initData and passed to each month view when it is created.
         */
        public String startSelectDateTag;

        public String endSelectDateTag;
    }
}
