/*
 * Shows months as full-width pages in a horizontal RecyclerView, with a PagerSnapHelper so that
 * each fling settles on a single month. Nothing is displayed until setParameter is called, because
 * that call creates the TravelCalendarMonthAdapter from the styled attributes, the controller and
 * the CalendarData. It also attaches the snap helper and scrolls to today's month. After that,
 * onScrollStateChanged uses the snap helper to report each newly settled page to the listener.
 */
package com.bralera.yyn.feature.travelcalendar.calendar;

import app.resource.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bralera.yyn.feature.travelcalendar.calendar.TravelCalendarMonthAdapter.TravelCalendarDay;

import debug.log.ErrorLogger;

import java.io.Serializable;
import java.util.List;

public class TravelCalendarView extends RecyclerView {
    private CalendarData mCalendarData;
    /**
     * This array is kept after init because it is handed to the adapter that setParameter creates
     * later.
     */
    private TypedArray mTypeArray;
    protected Context mContext;
    protected TravelCalendarMonthAdapter mAdapter;
    // 日期监听
    private OnActivityCalendarViewListerner mListerner;
    private SnapHelper mSnapHelper;
    /**
     * Starts at -1 so that the first settled page, including page 0, always notifies the listener.
     */
    private int oldPosition = -1;
    private TravelCalendarController mController;

    public interface OnActivityCalendarViewListerner{
        void onSelected(int position);
    }

    public TravelCalendarView(Context context) {
        this(context, null);
    }

    public TravelCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mTypeArray = mContext.obtainStyledAttributes(attrs, Styleable.CalendarView);
        LayoutParams params = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(params);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setVerticalScrollBarEnabled(false);
        setFadingEdgeLength(0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A listener is only set by setParameter, which creates mSnapHelper in the same call, so
        // mSnapHelper is non-null here. A state change with no snapped view reports position 0.
        if(mListerner!=null){
            int newPosition = 0;
            LayoutManager layoutManager = getLayoutManager();
            View snapView = mSnapHelper.findSnapView(layoutManager);
            if (snapView != null) {
                newPosition = layoutManager.getPosition(snapView);
            }
            if(oldPosition != newPosition){
                oldPosition = newPosition;
                mListerner.onSelected(oldPosition);
            }
        }
    }

    /**
     * Turns a month into a page index by counting months from startMonth and wrapping over the
     * year. For example, startMonth 10 and a selected month of 1 give -9 + 12 = page 3. The year
     * is ignored.
     */
    public void scrollToSelectedPosition(TravelCalendarDay selectedDay, int startMonth) {
        if(selectedDay != null){
            int selectIndex = selectedDay.month - startMonth;
            int offset = selectIndex<0?12:0;
            scrollToPosition(selectIndex + offset);
        }
    }

    public void setParameter(CalendarData calendarData,
                             TravelCalendarController controller,
                            OnActivityCalendarViewListerner listener){
        // With null data the call only logs, and the view keeps its previous adapter and listener.
        if(calendarData == null){
            ErrorLogger.logError("请设置参数");
            return;
        }
        mCalendarData = calendarData;
        mController = controller;
        mListerner = listener;

        // The adapter and the snap helper are created only once. Later calls store the new
        // arguments in the fields, but the existing adapter is only notified and not rebuilt with
        // them.
        if(mAdapter == null){
            mAdapter = new TravelCalendarMonthAdapter(mContext, mTypeArray, mController, mCalendarData);
            setAdapter(mAdapter);

            mSnapHelper = new PagerSnapHelper();
            mSnapHelper.attachToRecyclerView(this);
        }
        mAdapter.notifyDataSetChanged();
        // The view always scrolls to today's month, not to mSelectedDay.
        scrollToSelectedPosition(TravelCalendarUtils.getCalendarToday(), mCalendarData.monthStart);
    }

    public static class CalendarData implements Serializable {
        private static final long serialVersionUID = -4307892939207988986L;

        /**
         * Compared directly with Time.month in scrollToSelectedPosition, so it uses the same
         * 0-based scale.
         */
        public int monthStart;
        public int yearStart;
        public int monthCount;
        public TravelCalendarDay mSelectedDay;
        public List<TravelCalendarDay> tags;
    }
}
