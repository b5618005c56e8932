/*
 * Draws one month as a grid of day cells and turns a tap on a cell into a day-selected callback.
 * The constructor reads colours and sizes from the styled attributes and takes the shared tag
 * list. setMonthParams must then be called to fix the year, month, week start and selection; it
 * derives the day count, today's cell and the row count that onMeasure uses for the height. onDraw
 * takes the circle radius from the width stored by onSizeChanged and draws every day through
 * drawMonthCell, while onTouchEvent maps an ACTION_UP point back to a day through
 * getDayFromLocation. Days before today are greyed out and refused unless previous days are
 * enabled.
 */
package com.bralera.yyn.ui.special.activitycalendar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;

import com.bralera.yyn.R;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 每一个月的日期详情
 */
class ActivityCalendarMonthView extends View {

    private static int DEFAULT_HEIGHT = 32;
    private static int ROW_SEPARATOR = 10;  //行间距
    /**
     * Static, so every month view shares this and the size fields below; each constructor call and
     * each onDraw overwrites them for all instances.
     */
    private static int DAY_SELECTED_RECT_SIZE;  //选中日期矩形区域大小
    private static int MINI_DAY_NUMBER_TEXT_SIZE;   //日期字号
    private static int TAG_TEXT_SIZE;   //标记字号
    private static int MONTH_HEADER_SIZE;   //月份高度

    private static final int DEFAULT_NUM_ROWS = 6;
    public static final String VIEW_PARAMS_YEAR = "year";
    public static final String VIEW_PARAMS_MONTH = "month";
    public static final String VIEW_PARAMS_SELECTED_DATE = "selected_date";
    public static final String VIEW_PARAMS_WEEK_START = "week_start";

    private final Calendar mCalendar;   //日历
    private final Time mTodayTime;  //当前时间
    private ActivityCalendarMonthAdapter.ActivityCalendarDay mCurDay;   //日历某一天
    private ActivityCalendarMonthAdapter.ActivityCalendarDay mTempTag;  //当前日期对应的标签
    private ActivityCalendarMonthAdapter.ActivityCalendarDay mSelectedDate; //被选中的日期
    private OnDaySelectedListener mOnDaySelectedListener;
    /**
     * The constructor replaces this with the configured calendar height minus header and
     * separator, divided by six rows.
     */
    private int mRowHeight = DEFAULT_HEIGHT;    //每一行的高度
    private int mWidth; //视图宽度
    private int mYear;
    private int mMonth;
    /**
     * Calendar.DAY_OF_WEEK of the 1st of the month, from 1 (Sunday) to 7 (Saturday).
     */
    private int mDayOfWeekStart = 0;
    /**
     * Same scale as mDayOfWeekStart; the default 1 starts weeks on Sunday.
     */
    private int mWeekStart = 1;
    private int mPadding = 0;
    private int mDayNums;   //该月有多少天
    private boolean mHasToday = false;
    /**
     * Day of month (1-based) that is today, or -1 when today is not in this month.
     */
    private int mTodayIndex = -1;
    private int mNumRows;   //行数
    private int mColumnNums = 7;    //列数

    private int mCurrentDayTextColor;  //今天的字体颜色
    private int mDayTextColor; //日期字体颜色
    private int mTagTextColor; //标签字体颜色
    private int mPreviousDayTextColor; //之前日期的字体颜色（不能点击）
    private int mSelectedDaysBgColor;  //选中日期背景颜色
    private int mSelectedDayTextColor; //选中字体颜色

    private List<ActivityCalendarMonthAdapter.ActivityCalendarDay> mCalendarTags;//带标签的日期
    private final Boolean isPrevDayEnabled;   //是否可以选中今天之前的日期
    private Paint mSelectedDayBgPaint;  //选中日期背景画笔
    private Paint mDayTextPaint;    //日期字体画笔
    private Paint mTagTextPaint;   //标签画笔

    public interface OnDaySelectedListener {
        void onDaySelected(ActivityCalendarMonthView view, ActivityCalendarMonthAdapter.ActivityCalendarDay day);
    }

    public ActivityCalendarMonthView(Context context, TypedArray typedArray, ActivityCalendarView.CalendarData calendarData) {
        super(context);

        Resources resources = context.getResources();

        mCurrentDayTextColor = typedArray.getColor(4,
            resources.getColor(R.color.calendar_normal_day));
        mDayTextColor = typedArray.getColor(7,
            resources.getColor(R.color.calendar_normal_day));
        mTagTextColor = typedArray.getColor(13,
            resources.getColor(R.color.color_cccccc));
        mPreviousDayTextColor = typedArray.getColor(8,
            resources.getColor(R.color.calendar_previous_day_text));
        mSelectedDaysBgColor = typedArray.getColor(9,
            resources.getColor(R.color.calendar_single_select_day_backgroud));
        mSelectedDayTextColor = typedArray.getColor(10,
            resources.getColor(R.color.calendar_single_selected_day_text));

        MINI_DAY_NUMBER_TEXT_SIZE = typedArray.getDimensionPixelSize(27,
            resources.getDimensionPixelSize(R.dimen.calendar_text_size_day));
        TAG_TEXT_SIZE = typedArray.getDimensionPixelSize(28,
            resources.getDimensionPixelSize(R.dimen.calendar_text_size_tag));
        MONTH_HEADER_SIZE = typedArray.getDimensionPixelOffset(16,
            resources.getDimensionPixelOffset(R.dimen.activity_calendar_header_height));
        // The fallback is an eighth of the resource radius, but onDraw overwrites this value with
        // half a column width before every draw.
        DAY_SELECTED_RECT_SIZE = typedArray.getDimensionPixelSize(19,
            resources.getDimensionPixelOffset(R.dimen.calendar_selected_day_radius) / 8);

        // Example: a configured height of 320 px, a 40 px header and the 10 px separator give (320
        // - 40 - 10) / 6 = 45 px per row.
        mRowHeight = (typedArray.getDimensionPixelSize(0,
            resources.getDimensionPixelOffset(R.dimen.calendar_height)) - MONTH_HEADER_SIZE - ROW_SEPARATOR) / DEFAULT_NUM_ROWS;

        isPrevDayEnabled = typedArray.getBoolean(15, false);

        //选中日期背景
        mSelectedDayBgPaint = new Paint();
        mSelectedDayBgPaint.setFakeBoldText(true);
        mSelectedDayBgPaint.setAntiAlias(true);
        mSelectedDayBgPaint.setColor(mSelectedDaysBgColor);
        mSelectedDayBgPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedDayBgPaint.setStyle(Paint.Style.FILL);

        //日期字体
        mDayTextPaint = new Paint();
        mDayTextPaint.setAntiAlias(true);
        mDayTextPaint.setColor(mDayTextColor);
        mDayTextPaint.setTextSize(MINI_DAY_NUMBER_TEXT_SIZE);
        mDayTextPaint.setStyle(Paint.Style.FILL);
        mDayTextPaint.setTextAlign(Paint.Align.CENTER);
        mDayTextPaint.setFakeBoldText(false);

        //标签
        mTagTextPaint = new Paint();
        mTagTextPaint.setAntiAlias(true);
        mTagTextPaint.setColor(mTagTextColor);
        mTagTextPaint.setTextSize(TAG_TEXT_SIZE);
        mTagTextPaint.setStyle(Paint.Style.FILL);
        mTagTextPaint.setTextAlign(Paint.Align.CENTER);
        mTagTextPaint.setFakeBoldText(false);

        mCalendar = Calendar.getInstance();
        mTodayTime = new Time(Time.getCurrentTimezone());
        mTodayTime.setToNow();

        mCalendarTags = calendarData.tags;
        mCurDay = new ActivityCalendarMonthAdapter.ActivityCalendarDay();

    }

    /**
     * 计算显示月份所需要的行数
     */
    private int calculateNumRows() {
        // Counts the leading blank cells plus the days and rounds up to whole weeks. Example:
        // offset 3 and 31 days gives 34 / 7 = 4 remainder 6, so 5 rows.
        int offset = findDayOffset();
        int dividend = (offset + mDayNums) / mColumnNums;
        int remainder = (offset + mDayNums) % mColumnNums;
        return (dividend + (remainder > 0 ? 1 : 0));
    }

    /**
     * 绘制被选中日期背景颜色（显示渐变）
     */
    private void drawDayBg(Canvas canvas, int x, int y, Paint myPaint) {
        // The gradient runs diagonally across the circle's bounding square between two fixed
        // colours. It is set on the passed paint, so later fills with that paint keep this shader.
        LinearGradient linearGradient = new LinearGradient(x - DAY_SELECTED_RECT_SIZE, y - DAY_SELECTED_RECT_SIZE, x + DAY_SELECTED_RECT_SIZE,
            y + DAY_SELECTED_RECT_SIZE, Color.parseColor("#77d366"), Color.parseColor("#01ae85"), Shader.TileMode.CLAMP);
        myPaint.setShader(linearGradient);
        canvas.drawCircle(x, y, DAY_SELECTED_RECT_SIZE, myPaint);
    }

    /**
     * 绘制日历每一格布局
     */
    private void drawMonthCell(Canvas canvas) {
        mDayTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // Reference y for the current row. It starts half a row below the header and separator and
        // grows by mRowHeight each time the week wraps.
        int j = MONTH_HEADER_SIZE + ROW_SEPARATOR + mRowHeight / 2; //基准线（默认居中）
        int day = 1;
        int textHeight = (int) getTextHeight(mDayTextPaint);
        int tagHeight = (int) getTextHeight(mTagTextPaint);
        /**
         * 每一格中包含日期和标签，剩余空间等分为四份作为间隙
         * DAY_SELECTED_RECT_SIZE * 2表示整个格子大小
         */
        int gap = (DAY_SELECTED_RECT_SIZE * 2 - textHeight - tagHeight * 2) / 4;
        // Half a column width. Column c is centred at (2c + 1) times this plus the padding; for
        // example, with a width of 700 and no padding this is 50, and column 3 is centred at 350.
        int widthOfOneDay = (mWidth - mPadding * 2) / (mColumnNums * 2);   //半个日期格的宽度（一周7列）
        int index = findDayOffset();
        while (day <= mDayNums) {
            int dayRealWidth = ((index * 2) + 1) * widthOfOneDay + mPadding;    //该日期中心的横坐标

            mCurDay.setDay(mYear, mMonth, day);
            // Looked up per day by equals; a non-null result later draws the tag dot.
            mTempTag = getCalendarTag(mCurDay);
            boolean prevDay = false;
            // Past days are only drawn in the grey colour, with no background circle and no tag
            // dot; the prevDay flag stops the dot at the end of the loop.
            if (!isPrevDayEnabled && prevDay(day, mTodayTime)) {  //今天之前日期不可选中
                mDayTextPaint.setColor(mPreviousDayTextColor);
                // Every branch places the text at the row reference minus the radius plus the gap
                // plus 5, and getTextYCenter turns that top into a baseline.
                float dayTextHeiht = getTextYCenter(mDayTextPaint, (j - DAY_SELECTED_RECT_SIZE + gap + 5));
                canvas.drawText(String.format(Locale.ENGLISH, "%d", day), dayRealWidth, dayTextHeiht, mDayTextPaint);
                prevDay = true;
            } else if (mHasToday && mTodayIndex == day) {//今天
                // The paints keep their colours across iterations, so each branch sets both the
                // day and tag colours before drawing.
                if (!mCurDay.equals(mSelectedDate)) {
                    mDayTextPaint.setColor(mDayTextColor);
                    mTagTextPaint.setColor(mTagTextColor);
                } else {
                    drawDayBg(canvas, dayRealWidth, (int) getTextYCenter(mDayTextPaint, (j - DAY_SELECTED_RECT_SIZE + gap + 5)), mSelectedDayBgPaint);
                    mDayTextPaint.setColor(mSelectedDayTextColor);
                    mTagTextPaint.setColor(mSelectedDayTextColor);
                }
                float dayTextHeiht = getTextYCenter(mDayTextPaint, (j - DAY_SELECTED_RECT_SIZE + gap + 5));
                canvas.drawText("今日", dayRealWidth, dayTextHeiht, mDayTextPaint);
            } else {
                // A selected day gets the gradient circle first, so its number is drawn on top in
                // the selected text colour.
                if (mCurDay.equals(mSelectedDate)) {
                    drawDayBg(canvas, dayRealWidth, (int) getTextYCenter(mDayTextPaint, (j - DAY_SELECTED_RECT_SIZE + gap + 5)), mSelectedDayBgPaint);
                    mDayTextPaint.setColor(mSelectedDayTextColor);
                    mTagTextPaint.setColor(mSelectedDayTextColor);
                } else {
                    mDayTextPaint.setColor(mDayTextColor);
                    mTagTextPaint.setColor(mTagTextColor);
                }
                float dayTextHeiht = getTextYCenter(mDayTextPaint, (j - DAY_SELECTED_RECT_SIZE + gap + 5));
                canvas.drawText(String.format(Locale.ENGLISH, "%d", day), dayRealWidth, dayTextHeiht, mDayTextPaint);
            }

            if (!prevDay) {
                if (mTempTag != null) {
                    // The dot sits one day-text height below the day text and is drawn as a 5 px
                    // circle with the tag paint, so it takes the selected colour on a selected
                    // day.
                    float tagLableHeight = getTextYCenter(mTagTextPaint, (j - DAY_SELECTED_RECT_SIZE + gap + textHeight));
                    canvas.drawCircle(dayRealWidth, tagLableHeight, 5, mTagTextPaint);
                }
            }

            index++;
            // After the last column the next day starts the next row at column 0.
            if (index == mColumnNums) {
                j += mRowHeight;
                index = 0;
            }
            day++;
        }

    }



    private int findDayOffset() {
        // Number of blank cells before the 1st. Example: the 1st is a Tuesday (3) and weeks start
        // on Monday (2), giving 1; the 1st is a Sunday (1) with a Monday start, giving 1 + 7 - 2 =
        // 6.
        return mDayOfWeekStart < mWeekStart ? (mDayOfWeekStart + mColumnNums - mWeekStart) : (mDayOfWeekStart - mWeekStart);
    }

    /**
     * 返回标签
     *
     * @param curDay 必须包含年月日
     */
    private ActivityCalendarMonthAdapter.ActivityCalendarDay getCalendarTag(ActivityCalendarMonthAdapter.ActivityCalendarDay curDay) {
        // Returns the list's own matching instance, not curDay, so callers get the tagged object;
        // null if there is no list or no match.
        if (curDay != null && mCalendarTags != null && mCalendarTags.size() > 0) {
            for (ActivityCalendarMonthAdapter.ActivityCalendarDay activityCalendarDay : mCalendarTags) {
                if (curDay.equals(activityCalendarDay)) {
                    return activityCalendarDay;
                }
            }
        }
        return null;
    }

    /**
     * 根据当前触摸的位置确定选中的日期
     */
    private ActivityCalendarMonthAdapter.ActivityCalendarDay getDayFromLocation(float x, float y) {
        int padding = mPadding;
        // Taps in the side padding or above the first row select nothing.
        if (x < padding || x > mWidth - mPadding) {
            return null;
        }
        if (y < MONTH_HEADER_SIZE + ROW_SEPARATOR) {
            return null;
        }
        // Example: rows of 45 px below a 40 px header and the 10 px separator put y = 150 in row
        // (150 - 50) / 45 = 2.
        int row = (int) (y - MONTH_HEADER_SIZE - ROW_SEPARATOR) / mRowHeight;   //用户所在行数
        // Scales x across seven equal columns; with a width of 700 and no padding, x = 360 gives
        // 3.6, truncated to column 3.
        int column = (int) (((x - padding) * mColumnNums) / (mWidth - padding - mPadding));
        // Example: offset 3, row 2 and column 3 give 3 - 3 + 1 + 14 = day 15.
        int day = column - findDayOffset() + 1;
        day += row * mColumnNums;
        // Cells in the leading blanks or after the last day fall outside 1 to the month length and
        // return null.
        if (mMonth > Calendar.DECEMBER || mMonth < 0 || ActivityCalendarUtils.getDaysInMonth(mMonth, mYear) < day || day < 1) {
            return null;
        }
        ActivityCalendarMonthAdapter.ActivityCalendarDay clickDay = new ActivityCalendarMonthAdapter.ActivityCalendarDay(mYear, mMonth, day);
        // Swaps in the tagged instance that compares equal, so the listener receives tag data;
        // with duplicates the last match wins.
        if (mCalendarTags != null && mCalendarTags.size() > 0) {
            for (ActivityCalendarMonthAdapter.ActivityCalendarDay activityCalendarDay : mCalendarTags) {
                if (activityCalendarDay.compareTo(clickDay) == 0) {
                    clickDay = activityCalendarDay;
                }
            }
        }
        return clickDay;
    }

    /**
     * Full line height from ascent to descent, rounded up; a null paint gives 0.
     */
    private float getTextHeight(Paint paint) {
        if (paint != null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            return (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        } else {
            return 0F;
        }
    }

    /**
     * Turns a text top at i into a baseline that centres the font box, plus a fixed 10 px that the
     * helper in ActivityCalendarUtils does not add.
     */
    private float getTextYCenter(Paint p, int i) {
        Paint.FontMetrics fontMetrics = p.getFontMetrics();
        float f = fontMetrics.bottom;
        int top = 10;
        return top + i + ((f - fontMetrics.top) / 2 - f);
    }

    private void onDaySelected(ActivityCalendarMonthAdapter.ActivityCalendarDay day) {
        if (mOnDaySelectedListener != null) {
            // prevDay combines only the day number with this view's year and month, which works
            // because getDayFromLocation returns only days of this month.
            if (isPrevDayEnabled || !prevDay(day.day, mTodayTime)) {
                mOnDaySelectedListener.onDaySelected(this, day);
            }
        }
    }

    private boolean prevDay(int day, Time time) {
        // True only for dates strictly before today: an earlier year, an earlier month in the same
        // year, or an earlier day in the same month.
        return (mYear < time.year) ||
            (mYear == time.year && mMonth < time.month) ||
            (mYear == time.year && (mMonth == time.month && day < time.monthDay));
    }

    private boolean sameDay(int day, Time today) {
        return mYear == today.year &&
            mMonth == today.month &&
            day == today.monthDay;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle radius is half a column width, so the circle spans a full column; mWidth is 0
        // until onSizeChanged has run.
        DAY_SELECTED_RECT_SIZE = (mWidth - mPadding * 2) / (mColumnNums * 2);
        drawMonthCell(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is rows times row height plus separator and header, so setMonthParams must run
        // first; with mNumRows still 0 only the header height remains.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), ((mRowHeight * mNumRows) + ROW_SEPARATOR + MONTH_HEADER_SIZE));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP selects a day; returning true for every event keeps the gesture coming to
        // this view until the UP arrives.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                ActivityCalendarMonthAdapter.ActivityCalendarDay day = getDayFromLocation(event.getX(), event.getY());
                if (day == null) {
                    return true;
                }
                onDaySelected(day);
                break;
        }
        return true;
    }

    /**
     * 设置日历参数
     *
     * @param monthParams 日历起始月、年，和选中的年月日:dayparams.put(ActivityCalendarMonthView.VIEW_PARAMS_YEAR, selectedYear);
     * @param onDaySelectedListener 日期回调
     */
    public void setMonthParams(HashMap<String, Object> monthParams, OnDaySelectedListener onDaySelectedListener) {

        // Month and year are required, and both are cast to Integer below, so they must be stored
        // as Integer values.
        if (!monthParams.containsKey(VIEW_PARAMS_MONTH) || !monthParams.containsKey(VIEW_PARAMS_YEAR)) {
            throw new InvalidParameterException("You must specify month and year for this view");
        }
        // The whole parameter map is kept as the view's tag.
        setTag(monthParams);

        //日期回调
        mOnDaySelectedListener = onDaySelectedListener;

        //设置选中日期
        if (monthParams.containsKey(VIEW_PARAMS_SELECTED_DATE)) {
            ActivityCalendarMonthAdapter.ActivityCalendarDay selectedDay = (ActivityCalendarMonthAdapter.ActivityCalendarDay) monthParams.get(VIEW_PARAMS_SELECTED_DATE);
            // A missing or null selected date keeps whatever selection the view already had.
            if (selectedDay != null) {
                mSelectedDate = selectedDay;
            }
        }

        //获取每个月的年月日
        mMonth = (Integer) monthParams.get(VIEW_PARAMS_MONTH);
        mYear = (Integer) monthParams.get(VIEW_PARAMS_YEAR);
        mHasToday = false;
        mTodayIndex = -1;
        // Only fields are set here; the Calendar recomputes when DAY_OF_WEEK is read, after all
        // three are in place.
        mCalendar.set(Calendar.MONTH, mMonth);
        mCalendar.set(Calendar.YEAR, mYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mDayOfWeekStart = mCalendar.get(Calendar.DAY_OF_WEEK);
        if (monthParams.containsKey(VIEW_PARAMS_WEEK_START)) {
            mWeekStart = (Integer) monthParams.get(VIEW_PARAMS_WEEK_START);
        } else {
            // Without an explicit week start, the Calendar's locale-based first day of week is
            // used.
            mWeekStart = mCalendar.getFirstDayOfWeek();
        }

        //获取每个月的天数（处理平年闰年）
        mDayNums = ActivityCalendarUtils.getDaysInMonth(mMonth, mYear);

        //获得今天
        for (int i = 0; i < mDayNums; i++) {
            // At most one day of the month can equal today, so mTodayIndex is set at most once.
            final int day = i + 1;
            if (sameDay(day, mTodayTime)) {
                mHasToday = true;
                mTodayIndex = day;
            }
        }

        //获得该月份占几行
        mNumRows = calculateNumRows();
    }

}
