/*
 * Wraps a ViewPager2 inside a ConstraintLayout to page through the same TravelCalendarMonthAdapter
 * months as TravelCalendarView. setParameter creates and attaches the adapter, then moves to
 * today's month. There is no built-in page listener, so callers reach the pager through
 * getmViewPager2. selectDay forwards a day to the adapter's onDayTapped and does nothing until
 * setParameter has created the adapter.
 */
package com.bralera.yyn.feature.travelcalendar.calendar;

import app.resource.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.bralera.yyn.feature.travelcalendar.calendar.TravelCalendarMonthAdapter.TravelCalendarDay;

import debug.log.ErrorLogger;

public class TravelCalendarViewNew extends ConstraintLayout {

    private TravelCalendarView.CalendarData mCalendarData;
    private TypedArray mTypeArray;
    protected Context mContext;
    protected TravelCalendarMonthAdapter mAdapter;
    private TravelCalendarController mController;
    private ViewPager2 mViewPager2;

    public TravelCalendarViewNew(Context context) {
        this(context, null);
    }

    public TravelCalendarViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelCalendarViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Kept for the adapter that setParameter creates, as in TravelCalendarView.
        mTypeArray = mContext.obtainStyledAttributes(attrs, Styleable.CalendarView);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        // The inner pager is built with the same attribute set as this layout and is added as the
        // only child.
        mViewPager2 = new ViewPager2(context, attrs);
        addView(mViewPager2);
        setVerticalScrollBarEnabled(false);
        setFadingEdgeLength(0);
    }

    public ViewPager2 getmViewPager2() {
        return mViewPager2;
    }

    public void scrollToSelectedPosition(TravelCalendarDay selectedDay, int startMonth) {
        if(selectedDay != null){
            // Same month-offset mapping as TravelCalendarView: startMonth 10 and a selected month
            // of 1 land on page 3. setCurrentItem animates to the page.
            int selectIndex = selectedDay.month - startMonth;
            int offset = selectIndex<0?12:0;
            mViewPager2.setCurrentItem(selectIndex + offset);
        }
    }

    /**
     * This call is ignored if it comes before setParameter, because mAdapter is still null then.
     */
    public void selectDay(TravelCalendarDay selectedDay) {
        if(mAdapter != null){
            mAdapter.onDayTapped(selectedDay);
        }
    }

    public void setParameter(TravelCalendarView.CalendarData calendarData, TravelCalendarController controller){
        if(calendarData == null){
            ErrorLogger.logError("请设置参数");
            return;
        }
        mCalendarData = calendarData;
        mController = controller;

        // As in TravelCalendarView, the adapter is created once and keeps the data and controller
        // from its first call. Later calls only refresh the adapter and scroll again.
        if(mAdapter == null){
            mAdapter = new TravelCalendarMonthAdapter(mContext, mTypeArray, mController, mCalendarData);
            mViewPager2.setAdapter(mAdapter);
        }
        mAdapter.notifyDataSetChanged();
        scrollToSelectedPosition(TravelCalendarUtils.getCalendarToday(), mCalendarData.monthStart);
    }

}
