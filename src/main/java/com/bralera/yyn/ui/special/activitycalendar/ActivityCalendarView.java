/*
 * Shows one month per page through ActivityCalendarMonthAdapter in a horizontally paged
 * RecyclerView. Styled attributes are read once at construction and handed to the adapter.
 * setParameter must be called to supply the data. The first call creates the adapter and snap
 * helper; every call refreshes the list and jumps to today's month. When scrolling stops, the
 * listener receives the last fully visible position.
 */
package com.bralera.yyn.ui.special.activitycalendar;

import app.resource.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import debug.log.ErrorLogger;

import java.io.Serializable;
import java.util.List;

/**
 * 活动日历
 */
public class ActivityCalendarView extends RecyclerView {

    protected Context mContext; //上下文
    protected ActivityCalendarMonthAdapter mAdapter;
    private TypedArray mTypeArray; //相关配置（如：字体颜色等）
    private CalendarData mCalendarData; //日历相关数据
    private OnActivityCalendarViewListerner mListerner;
    private ActivityCalendarController mController; //日历回调

    public interface OnActivityCalendarViewListerner {
        void onSelected(int row);
    }

    public ActivityCalendarView(Context context) {
        this(context, null);
    }

    public ActivityCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化
     */
    private void init(final Context context, AttributeSet attrs) {
        this.mContext = context;
        // The same TypedArray is passed on to the adapter, which built its month views from it.
        mTypeArray = context.obtainStyledAttributes(attrs, Styleable.CalendarView);

        //设置RecycleView布局
        this.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Horizontal and not reversed, so position 0 is the starting month on the left.
        this.setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));

        this.setVerticalScrollBarEnabled(false);
        this.setFadingEdgeLength(0);
    }

    /**
     * 设置日历参数
     */
    public void setParameter(CalendarData calendarData, ActivityCalendarController callback, OnActivityCalendarViewListerner listener) {
        // Null data is logged and ignored, leaving any earlier data and adapter in place.
        if (calendarData == null) {
            ErrorLogger.error("请设置参数");

            return;
        }
        this.mCalendarData = calendarData;
        this.mController = callback;
        this.mListerner = listener;

        // The adapter and PagerSnapHelper are created only once; later calls reuse the adapter
        // built with the first call's arguments, and only one snap helper is ever attached.
        if (mAdapter == null) {
            mAdapter = new ActivityCalendarMonthAdapter(mContext, mTypeArray, this.mController, this.mCalendarData);
            this.setAdapter(mAdapter);

            PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
            pagerSnapHelper.attachToRecyclerView(this);
        }

        //刷新
        mAdapter.notifyDataSetChanged();

        //滑动到今天所在的月份
        ActivityCalendarMonthAdapter.ActivityCalendarDay calendarToday = ActivityCalendarUtils.getCalendarToday();
        scrollToSelectedPosition(calendarToday, calendarData.monthStart);

    }

    /***
     * 滑动RecycleView到指定位置
     * @param selectedDay 选中日期
     * @param monthStart 起始月份
     */
    public void scrollToSelectedPosition(ActivityCalendarMonthAdapter.ActivityCalendarDay selectedDay, int monthStart) {
        if (selectedDay != null) {
            // The position is the month difference from the start month, and the year is ignored.
            // When today's month comes before the start month, 12 is added: start month 10 and
            // today's month 1 give -9 + 12 = 3.
            int scrollToPosition = selectedDay.month - monthStart;//选中的位置（相对于起始月份差多少）
            if(scrollToPosition >= 0) {
                scrollToPosition(scrollToPosition);
            } else {
                scrollToPosition = 12 + scrollToPosition;//选中的偏移
                scrollToPosition(scrollToPosition);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        if (state == SCROLL_STATE_IDLE) {
            // This can be RecyclerView.NO_POSITION (-1) when no page is fully visible, and the
            // listener receives it unchanged.
            final int position = manager.findLastCompletelyVisibleItemPosition() ;
            if(mListerner != null) {
                mListerner.onSelected(position);
            }
        }
    }


    /**
     * Serializable holder whose public fields are read directly, such as monthStart for scrolling
     * and tags for the month views.
     */
    public static class CalendarData implements Serializable{
        public int yearStart;   //开始年份
        public int monthStart;  //开始月份
        public int monthCount;  //显示多少月份
        public List<ActivityCalendarMonthAdapter.ActivityCalendarDay> tags;//带标签的日期
        public ActivityCalendarMonthAdapter.ActivityCalendarDay mSelectedDay;   //选中日期
    }

}
