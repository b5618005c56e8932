/*
 * Header for a month-paged travel calendar: a year-month title between labels naming the previous
 * and next months. initData builds parallel year and month lists from the CalendarData start and
 * month count. It then calls refreshView to clamp the current position and fill the labels, and
 * only after that attaches the click handlers. A tap on a side label moves the position by one,
 * refreshes the header and reports the new index to the listener. setCurrentItem moves the header
 * from outside without notifying anyone.
 */
package com.bralera.yyn.feature.travelcalendar.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralera.yyn.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TravelCalendarHeadView extends LinearLayout {

    /**
     * Receives the page index after a tap on a side label has moved and clamped it.
     */
    public interface OnActivityCalendarHeadViewListener{
        void onItemSelected(int monthPager);
    }
    private OnActivityCalendarHeadViewListener mOnListener;

    private static final int MONTHS_IN_YEAR = 12;

    private Context mContext;

    private TextView mTvMonthNext;
    private TextView mTvMonthPre;
    private TextView mTvMonthValue;
    /**
     * Index into both mYearLists and mMonthLists of the month shown in the title.
     */
    private  int mPosition;
    /**
     * One-based month numbers, parallel to mYearLists.
     */
    private List<Integer> mMonthLists = new ArrayList<>();
    private List<Integer> mYearLists = new ArrayList<>();
    private TravelCalendarView.CalendarData mCalendarData;
    private int mMonthCount;
    /**
     * Title shown while either list is empty.
     */
    private String defaultTitle;

    public TravelCalendarHeadView(@NonNull Context context) {
        this(context, null);
    }

    public TravelCalendarHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelCalendarHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }
    /**
     * 日期格式化
     */
    private String formatDate(int year, int month ) {
        // Parses "year-month" with yyyy-MM and formats it back, so a one-digit month comes out
        // zero-padded, e.g. month 3 becomes "-03". Any parse failure yields an empty string.
        try {
            String format = "yyyy-MM";
            StringBuffer date = new StringBuffer();
            date.append(year);
            date.append("-");
            date.append(month);
            SimpleDateFormat sf= new SimpleDateFormat(format);
            Date dateResult = sf.parse(date.toString());
            SimpleDateFormat sf2=new SimpleDateFormat(format);
            String str_date1=sf2.format(dateResult);

            return str_date1;

        }catch (Exception e){
            e.printStackTrace();
            return "";
        }

    }
    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_activity_month_head,this,true);
        mTvMonthNext = findViewById(R.id.tv_activity_month_next);
        mTvMonthPre  = findViewById(R.id.tv_activity_month_pre);
        mTvMonthValue = findViewById(R.id.tv_activity_month_value);
    }
    /**
     * Clamps mPosition into 0..mMonthCount-1, hides the previous label on the first month and the
     * next label on the last, and otherwise shows the neighbouring month numbers with 月. With a
     * month count of zero, both labels hide and mPosition ends at -1.
     */
    private void refreshView() {
        if (mPosition > mMonthCount - 1) {
            mPosition = mMonthCount - 1;
        }
        if (mPosition <= 0) {
            mPosition = 0;
            mTvMonthPre.setVisibility(INVISIBLE);
        } else {
            mTvMonthPre.setVisibility(VISIBLE);
            mTvMonthPre.setText(mMonthLists.get(mPosition - 1) + "月");
        }
        if (mPosition >= mMonthCount - 1) {
            mPosition = mMonthCount - 1;
            mTvMonthNext.setVisibility(INVISIBLE);
        } else {
            mTvMonthNext.setVisibility(VISIBLE);
            mTvMonthNext.setText(mMonthLists.get(mPosition + 1 ) + "月");
        }
        // The empty-list check must come first, because mPosition may be -1 or the lists may not
        // be filled yet.
        mTvMonthValue.setText(mMonthLists.isEmpty() || mYearLists.isEmpty()?defaultTitle:formatDate(mYearLists.get(mPosition),mMonthLists.get(mPosition)));
    }

    private void setListerner() {
        mTvMonthNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is changed before refreshView so that the clamp keeps it in range;
                // the listener receives the clamped index.
                ++mPosition;
                refreshView();
                if (mOnListener!=null){
                    mOnListener.onItemSelected(mPosition);
                }
            }
        });
        mTvMonthPre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                --mPosition;
                refreshView();

                if (mOnListener!=null){
                    mOnListener.onItemSelected(mPosition);
                }
            }
        });
    }

    public void initData(TravelCalendarView.CalendarData calendarData) {
        mCalendarData = calendarData;
        mMonthCount = calendarData.monthCount;
        final int yearStart = mCalendarData.yearStart;
        final int monthStart = mCalendarData.monthStart;

        // monthStart is zero-based, hence the +1.
        defaultTitle = formatDate(yearStart,monthStart+1);

        for (int i = 0; i < mMonthCount; i++) {
            // Month offsets beyond a year carry into the year. With monthStart 10 and i 14: year
            // is yearStart+1 and month is 12, so realYear is yearStart+2, realMonth is 0, and 1 is
            // stored.
            final int year = i / MONTHS_IN_YEAR + yearStart;
            final int month = (i % MONTHS_IN_YEAR + monthStart);
            final int realYear = year + month / MONTHS_IN_YEAR;
            final int realMonth = month % MONTHS_IN_YEAR ;

            mYearLists.add(i,realYear);
            mMonthLists.add(i, realMonth + 1);
        }

        refreshView();
        setListerner();

    }
    public void setCurrentItem(int item){
        // Any index is accepted; refreshView clamps it. mOnListener is not called.
        mPosition = item;
        refreshView();
    }

    public void setOnListener(OnActivityCalendarHeadViewListener listener) {
        mOnListener = listener;
    }
}
