/*
 * Shows a month header with previous and next arrows for a span of months described by an
 * ActivityCalendarView.CalendarData. initData expands that span into parallel year and month
 * lists, then attaches the arrow click handlers, so the arrows do nothing until initData has run.
 * refreshView is the one place that clamps mPosition into range, hides the arrow at either end,
 * labels the neighbouring months and formats the centre title. Arrow clicks move mPosition by one,
 * refresh, then report the clamped index to the listener. setCurrentItem refreshes but does not
 * notify the listener.
 */
package com.bralera.yyn.ui.special.activitycalendar;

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

public class ActivityCalendarHeadView extends LinearLayout {


    private static final int MONTHS_IN_YEAR = 12;
    private TextView mTvMonthPre;
    private TextView mTvMonthNext;
    private TextView mTvMonthValue;
    /**
     * Index of the shown month, shared by both lists; refreshView keeps it within 0 to mMonthCount
     * - 1.
     */
    private int mPosition;
    /**
     * Months stored 1-based, parallel to mYearLists at the same index.
     */
    private List<Integer> mMonthLists = new ArrayList<>();
    private List<Integer> mYearLists = new ArrayList<>();
    private Context mContext;
    private int mMonthCount;
    private ActivityCalendarView.CalendarData mCalendarData;
    private String defaultTitle;
    private OnActivityCalendarHeadViewListener mOnListener;

    public ActivityCalendarHeadView(@NonNull Context context) {
        this(context, null);
    }

    public ActivityCalendarHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityCalendarHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }


    /**
     * Parses "year-month" and re-formats it as yyyy-MM, which zero-pads the month, so 3 becomes
     * "03". A parse failure prints the stack trace and returns an empty string.
     */
    private String formatDate(int yearStart, int monthStart) {
        String date1 = new StringBuffer(String.valueOf(yearStart)).append("-").append(monthStart).toString();

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
            Date d = sdf.parse(date1);

            return new SimpleDateFormat("yyyy-MM").format(d);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_activity_month_head, this, true);
        mTvMonthNext = findViewById(R.id.tv_activity_month_next);
        mTvMonthPre = findViewById(R.id.tv_activity_month_pre);
        mTvMonthValue = findViewById(R.id.tv_activity_month_value);
    }

    /**
     * With mMonthCount 0, the first line gives -1, the first branch raises it to 0, and the second
     * branch sets it back to -1. Both arrows hide and the lists are empty, so defaultTitle is
     * shown and no list is read.
     */
    private void refreshView() {
        mPosition = Math.min(mPosition, mMonthCount - 1);
        if (mPosition <= 0) {
            mPosition = 0;
            mTvMonthPre.setVisibility(INVISIBLE);
        } else {
            mTvMonthPre.setVisibility(VISIBLE);
            // The arrow label is the neighbouring month's number followed by 月.
            mTvMonthPre.setText(mMonthLists.get(mPosition - 1) + "月");
        }
        if (mPosition >= (mMonthCount - 1)) {
            mPosition = mMonthCount - 1;
            mTvMonthNext.setVisibility(INVISIBLE);
        } else {
            mTvMonthNext.setVisibility(VISIBLE);
            mTvMonthNext.setText(mMonthLists.get(mPosition + 1) + "月");
        }
        if (mMonthLists.isEmpty() || mYearLists.isEmpty()) {
            mTvMonthValue.setText(defaultTitle);
        } else {
            mTvMonthValue.setText(formatDate(mYearLists.get(mPosition), mMonthLists.get(mPosition)));//当前展示的年月
        }
    }

    /**
     * Each click changes mPosition before refreshView clamps it, so the listener always receives
     * an in-range index.
     */
    private void setListerner() {
        mTvMonthNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = mPosition + 1;
                refreshView();
                if (mOnListener != null) {
                    mOnListener.onItemSelected(mPosition);
                }


            }
        });

        mTvMonthPre.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = mPosition - 1;
                refreshView();
                if (mOnListener != null) {
                    mOnListener.onItemSelected(mPosition);
                }


            }
        });
    }


    public void initData(ActivityCalendarView.CalendarData monthCalendar) {
        mCalendarData = monthCalendar;
        mMonthCount = mCalendarData.monthCount;
        int yearStart = mCalendarData.yearStart;
        int monthStart = mCalendarData.monthStart;
        // monthStart is zero-based here, hence the +1 for the title.
        defaultTitle = formatDate(yearStart, monthStart + 1);

        for (int i = 0; i < mMonthCount; i++) {
            // For example, with monthStart 10 and i 14: i/12 is 1 and (10+2)/12 is 1, giving
            // yearStart+2. The month is 12%12 = 0, which is stored as 1.
            int year = yearStart + i / 12 + (monthStart + i % 12) / 12;
            int month = (monthStart + i % 12) % 12;
            mYearLists.add(i, year);
            mMonthLists.add(i, (month + 1));
        }
        refreshView();
        // Handlers are attached only here, after the lists exist.
        setListerner();
    }


    /**
     * Before initData, mMonthCount is 0, so any page collapses to -1 and the default title is
     * shown.
     */
    public void setCurrentItem(int currentPage) {
        mPosition = currentPage;
        refreshView();
    }

    public void setOnListener(OnActivityCalendarHeadViewListener listener) {
        this.mOnListener = listener;
    }


    /**
     * Receives the clamped month index after an arrow click.
     */
    public interface OnActivityCalendarHeadViewListener {
        void onItemSelected(int selectItem);
    }
}
