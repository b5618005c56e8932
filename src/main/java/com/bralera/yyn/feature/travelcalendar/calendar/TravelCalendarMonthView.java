/*
 * Draws one calendar month as a grid of day circles over a stretched background bitmap, marking
 * past days, today, the selected date, rest or work icons and tag labels, and turns a tap into a
 * day-selection callback. The constructor reads sizes and colors and builds the paints.
 * setMonthParams must then run to fix month, year, first-column offset, row count, today's index
 * and row height. onDraw walks the days with that geometry, and onTouchEvent maps a touch point
 * back to a day with matching arithmetic. Paint colors, mCurDay and mTempTag are shared, mutable
 * state reset for each cell.
 */
package com.bralera.yyn.feature.travelcalendar.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.format.Time;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.bralera.yyn.R;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 *  在月视图里面显示的内容
 */
class TravelCalendarMonthView extends View {
    /**
     * Keys of the map passed to setMonthParams; month and year are required, selected date and
     * week start are optional.
     */
    public static final String VIEW_PARAMS_YEAR = "year";
    public static final String VIEW_PARAMS_MONTH = "month";
    public static final String VIEW_PARAMS_SELECTED_DATE = "selected_date";
    public static final String VIEW_PARAMS_WEEK_START = "week_start";
    private static int ROW_SEPARATOR = 10;
    private final static int DEFAULT_NUM_ROWS = 6;
    private static int DEFAULT_HEIGHT = 32;
    /**
     * These three sizes are static but written by every constructor, so all instances share the
     * values from the most recently built view.
     */
    private static int MINI_DAY_NUMBER_TEXT_SIZE;
    private static int TAG_TEXT_SIZE;
    private static int MONTH_HEADER_SIZE;
    /**
     * When false, days before today are drawn in the previous-day color without icons or tags, and
     * taps on them are not reported.
     */
    private final Boolean isPrevDayEnabled;
    private Paint mDayTextPaint;
    private Paint mSelectedDayBgPaint;
    private Paint mTagPointPaint;
    private Paint mTagBackgoundPaint;
    private Paint mTagTextPaint;
    private Paint mBitPaint;
    
    private int mHeight;
    private int mWidth;
    private OnDaySelectedListener mOnDaySelectedListener;
    private Context mContext;
    
    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBootom;
    private int mCurrentDayTextColor;
    private int mSelectedDayTextColor;
    private int mPreviousDayTextColor;
    private int mDayTextColor;
    private int mTagTextColor;
    private int mSelectedDaysBgColor;
    private int mDaySelectRoundRadius;
    
    /**
     * month for which this view represents
     */
    private int mMonth;
    
    /**
     * year for which this view represents
     */
    private int mYear;
    
    /**
     * height of cell
     */
    private int mRowHeight = DEFAULT_HEIGHT;
    
    /**
     * today or not
     */
    private boolean mHasToday = false;
    
    /**
     * today in this month where
     */
    private int mTodayIndex = -1;
    
    /**
     * total day in month
     */
    private int mDayNums;
    
    /**
     * first day of the week
     */
    private int mWeekStart = 1;
    
    /**
     * show column almost be 7
     */
    private int mColumnNums = 7;
    
    /**
     * what day of week the first day of this month is
     */
    private int mDayOfWeekStart = 0;
    
    private int mDayTextHeight;
    
    private int mTagTextHeight;
    
    /**
     * how many rows should we draw, depends on the layout of the first day of
     * month
     */
    private int mNumRows = DEFAULT_NUM_ROWS;
    
    /**
     * objects using this class can choose to mark any days
     */
    private List<TravelCalendarMonthAdapter.TravelCalendarDay> mCalendarTags;
    
    /**
     * Reused for every cell in drawMonthCell so each day compares against tags and the selection
     * without a new allocation.
     */
    private TravelCalendarMonthAdapter.TravelCalendarDay mCurDay;
    private TravelCalendarMonthAdapter.TravelCalendarDay mSelectedDate;
    /**
     * Tag entry matching the cell being drawn, or null; overwritten on each loop step.
     */
    private TravelCalendarMonthAdapter.TravelCalendarDay mTempTag;
    
    private final Calendar mCalendar;
    private final Time mTodayTime;
    
    /**
     * Fixed pixel sizes from dimension resources, used for icon size, tag box height and width,
     * and the gaps between them.
     */
    private int mDp2;
    private int mDp3;
    private int mDp4;
    private int mDp14;
    private int mDp16;
    private int mDp44;
    private RectF mRectF = new RectF();
    
    public TravelCalendarMonthView(Context context, TypedArray typedArray, TravelCalendarView.CalendarData calendarData) {
        super(context);
        mContext = context;
        Resources resources = context.getResources();
        mDp2 = resources.getDimensionPixelSize(R.dimen.dp2);
        mDp3 = resources.getDimensionPixelSize(R.dimen.dp3);
        mDp4 = resources.getDimensionPixelSize(R.dimen.dp4);
        mDp16 = resources.getDimensionPixelSize(R.dimen.dp16);
        mDp14 = resources.getDimensionPixelSize(R.dimen.dp14);
        mDp44 = resources.getDimensionPixelSize(R.dimen.dp44);
        // Paddings, colors, text sizes, radius and flag are read by style attribute index, each
        // falling back to a resource default.
        mPaddingTop = typedArray.getDimensionPixelSize(23, resources.getDimensionPixelSize(R.dimen.calendar_default_padding));
        mPaddingBootom = typedArray.getDimensionPixelSize(20, resources.getDimensionPixelSize(R.dimen.calendar_default_padding));
        mPaddingLeft = typedArray.getDimensionPixelSize(21, resources.getDimensionPixelSize(R.dimen.calendar_default_padding));
        mPaddingRight = typedArray.getDimensionPixelSize(22, resources.getDimensionPixelSize(R.dimen.calendar_default_padding));
        mCurrentDayTextColor = typedArray.getColor(4, resources.getColor(R.color.calendar_normal_day));
        mDayTextColor = typedArray.getColor(7, resources.getColor(R.color.calendar_normal_day));
        mTagTextColor = typedArray.getColor(13, resources.getColor(R.color.color_cccccc));
        mPreviousDayTextColor = typedArray.getColor(8, resources.getColor(R.color.calendar_previous_day_text));
        mSelectedDaysBgColor = typedArray.getColor(9, resources.getColor(R.color.calendar_single_select_day_backgroud));
        mSelectedDayTextColor = typedArray.getColor(10, resources.getColor(R.color.calendar_single_selected_day_text));
        MINI_DAY_NUMBER_TEXT_SIZE = typedArray.getDimensionPixelSize(27, resources.getDimensionPixelSize(R.dimen.calendar_text_size_day));
        TAG_TEXT_SIZE = typedArray.getDimensionPixelSize(28, resources.getDimensionPixelSize(R.dimen.calendar_text_size_tag));
        MONTH_HEADER_SIZE = typedArray.getDimensionPixelOffset(16, 0);
        mDaySelectRoundRadius = typedArray.getDimensionPixelSize(19, resources.getDimensionPixelOffset(R.dimen.calendar_selected_day_radius));
        isPrevDayEnabled = typedArray.getBoolean(15, false);
        
        //是否选中的背景画笔
        mSelectedDayBgPaint = new Paint();
        mSelectedDayBgPaint.setFakeBoldText(true);
        mSelectedDayBgPaint.setAntiAlias(true);
        mSelectedDayBgPaint.setColor(mSelectedDaysBgColor);
        mSelectedDayBgPaint.setTextAlign(Paint.Align.CENTER);
        mSelectedDayBgPaint.setStyle(Paint.Style.FILL);
        
        //平常显示的文字画笔
        mDayTextPaint = new Paint();
        mDayTextPaint.setAntiAlias(true);
        mDayTextPaint.setColor(mDayTextColor);
        mDayTextPaint.setTextSize(MINI_DAY_NUMBER_TEXT_SIZE);
        mDayTextPaint.setStyle(Paint.Style.FILL);
        mDayTextPaint.setTextAlign(Paint.Align.CENTER);
        mDayTextPaint.setFakeBoldText(false);
        // Measured once from font metrics; drawMonthCell uses half of it to place dots and tag
        // boxes below the day number.
        mDayTextHeight = (int) getTextHeight(mDayTextPaint);
        
        //平常在固定日期显示的标点的画笔
        mTagPointPaint = new Paint();
        mTagPointPaint.setAntiAlias(true);
        mTagPointPaint.setColor(mTagTextColor);
        mTagPointPaint.setTextSize(TAG_TEXT_SIZE);
        mTagPointPaint.setStyle(Paint.Style.FILL);
        mTagPointPaint.setTextAlign(Paint.Align.CENTER);
        mTagPointPaint.setFakeBoldText(false);
        
        mCalendar = Calendar.getInstance();
        mTodayTime = new Time(Time.getCurrentTimezone());
        mTodayTime.setToNow();
        
        mCalendarTags = calendarData.tags;
        mCurDay = new TravelCalendarMonthAdapter.TravelCalendarDay();
    
        mTagTextPaint = new Paint();
        mTagTextPaint.setAntiAlias(true);
        mTagTextPaint.setTextSize(TAG_TEXT_SIZE);
        mTagTextPaint.setStyle(Paint.Style.FILL);
        mTagTextPaint.setTextAlign(Paint.Align.CENTER);
        mTagTextPaint.setFakeBoldText(false);
        mTagTextHeight = (int) getTextHeight(mTagTextPaint);
        
        mTagBackgoundPaint = new Paint();
        mTagBackgoundPaint.setFakeBoldText(true);
        mTagBackgoundPaint.setAntiAlias(true);
        mTagBackgoundPaint.setTextAlign(Paint.Align.CENTER);
        mTagBackgoundPaint.setStyle(Paint.Style.FILL);
        
        mBitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBitPaint.setFilterBitmap(true);
        mBitPaint.setDither(true);
    
    
        mHeight = typedArray.getDimensionPixelSize(0, resources.getDimensionPixelSize(R.dimen.calendar_height));
        // Provisional row height from the default six rows; setMonthParams replaces it with the
        // value for the real row count.
        mRowHeight = typedArray.getDimensionPixelSize(1, (mHeight - MONTH_HEADER_SIZE - mPaddingTop - mPaddingBootom - mDaySelectRoundRadius * 2) / mNumRows - 1);
    }
    
    /**
     * Rows needed are cells used, the leading blanks plus the days, rounded up to whole weeks; for
     * example, offset 5 with 31 days gives 36/7 = 5 remainder 1, so 6 rows.
     */
    private int calculateNumRows() {
        int offset = findDayOffset();
        int dividend = (offset + mDayNums) / mColumnNums;
        int remainder = (offset + mDayNums) % mColumnNums;
        return (dividend + ((remainder > 0) ? 1 : 0));
    }
    
    private void drawDayBg(Canvas canvas, int x, int y, Paint bgPaint) {
        // The gradient spans the circle's bounding box diagonally, and the shader stays set on the
        // paint after this call.
        Shader mShader = new LinearGradient(x - mDaySelectRoundRadius, y - mDaySelectRoundRadius,
                                            x + mDaySelectRoundRadius, y + mDaySelectRoundRadius,
                                            Color.parseColor("#77d366"), Color.parseColor("#01ae85"), Shader.TileMode.CLAMP);
        bgPaint.setShader(mShader);
        canvas.drawCircle(x, y, mDaySelectRoundRadius, bgPaint);
    }
    
    /**在canvas上面画文字的方法在这里实现**/
    private void drawMonthCell(Canvas canvas) {
        mDayTextPaint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        int day = 1;
        int y = MONTH_HEADER_SIZE + mPaddingTop + mDaySelectRoundRadius;
        int xGap = (mWidth - mPaddingRight - mPaddingLeft - mDaySelectRoundRadius * 2) / (mColumnNums - 1);
        int xStart = mPaddingLeft + mDaySelectRoundRadius;
        int startPoint = findDayOffset();
        int x;
        // The background is rasterised again on every draw and stretched over the whole view
        // before any cell is painted.
        Bitmap bitmap = getBitmap(mContext, R.drawable.ic_calendar_bg);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, mWidth, mHeight), mBitPaint);
        }
        while (day <= mDayNums) {
            x = xStart + xGap * startPoint;
            mCurDay.setDay(mYear, mMonth, day);
            mTempTag = getCalendarTag(mCurDay);
            boolean isPrevDay = false;
            // Past days take this branch only when past selection is disabled; they get the grey
            // number alone, and isPrevDay later suppresses dots and tags.
            if (!isPrevDayEnabled && prevDay(day, mTodayTime)) {
                /**上一天时候的样式设定**/
                mDayTextPaint.setFakeBoldText(false);
                mDayTextPaint.setColor(mPreviousDayTextColor);
                canvas.drawText(String.format(Locale.ENGLISH, "%d", day), x, getTextYCenter(mDayTextPaint, y), mDayTextPaint);
                isPrevDay = true;
            } else {
                // Today's cell shows the text 今日 instead of its number, in the app main color, or
                // on the gradient circle when it is also the selected date.
                if (mHasToday && (mTodayIndex == day)) {
                    /**当天的样式设定**/
                    if (!mCurDay.equals(mSelectedDate)) {
                        mDayTextPaint.setFakeBoldText(false);
                        // Every branch sets the text paint's bold flag and color because the
                        // shared paint keeps whatever the previous cell left.
                        mDayTextPaint.setColor(getResources().getColor(R.color.common_app_main_color));
                        mTagPointPaint.setColor(mTagTextColor);
                        drawRestState(canvas, "今日", false, mTempTag, x, y);
                    } else {
                        mDayTextPaint.setFakeBoldText(true);
                        // The circle is drawn before the icon and the text so both stay visible on
                        // top of it.
                        drawDayBg(canvas, x, y, mSelectedDayBgPaint);
                        mDayTextPaint.setColor(mSelectedDayTextColor);
                        mTagPointPaint.setColor(mSelectedDayTextColor);
                        drawRestState(canvas, "今日", true, mTempTag, x, y);
                    }
                    // Draw "Today"
                    canvas.drawText("今日", x, getTextYCenter(mDayTextPaint, y), mDayTextPaint);
                } else {
                    /**平时的样式设定**/
                    String dayStr = String.format(Locale.ENGLISH, "%d", day);
                    // Selection uses the day object's equals against the stored selected date,
                    // which may be null when nothing is selected.
                    if (mCurDay.equals(mSelectedDate)) {
                        mDayTextPaint.setFakeBoldText(true);
                        drawDayBg(canvas, x, y, mSelectedDayBgPaint);
                        mDayTextPaint.setColor(mSelectedDayTextColor);
                        mTagPointPaint.setColor(mSelectedDayTextColor);
                        drawRestState(canvas, dayStr, true, mTempTag, x, y);
                    } else {
                        mDayTextPaint.setFakeBoldText(false);
                        mDayTextPaint.setColor(mDayTextColor);
                        mTagPointPaint.setColor(mTagTextColor);
                        drawRestState(canvas, dayStr, false, mTempTag, x, y);
                    }
                    // Normal Day
                    canvas.drawText(dayStr, x, getTextYCenter(mDayTextPaint, y), mDayTextPaint);
                }
            }
            // An activity day with no tag list gets a 5 px dot below the number; otherwise each
            // tag gets a rounded box 14 dp tall and 44 dp wide, stacked downward with a 2 dp gap
            // and its text centred inside.
            if (!isPrevDay && null != mTempTag && mTempTag.isActivityDay()) {
                if (mTempTag.getTagsList().size() <= 0) {
                    canvas.drawCircle(x, getTextYCenter(mTagPointPaint, y + mDayTextHeight / 2 + mDp4), 5, mTagPointPaint);
                } else {
                    int tagY = y + mDayTextHeight / 2 + mDp3;
                    int increase = mDp14;
                    for (TravelCalendarMonthAdapter.TravelCalendarDay.Tags tag : mTempTag.getTagsList()) {
                        mTagTextPaint.setColor(tag.getTextColor());
                        mTagBackgoundPaint.setColor(tag.getBackgoundColor());
                        String text = tag.getText();
                        int width = mDp44 / 2;
                        int top = tagY;
                        int bottom = top + increase;
                        int center = tagY + increase / 2;
                        mRectF.left = x - width;
                        mRectF.top = top;
                        mRectF.right = x + width;
                        mRectF.bottom = bottom;
                        canvas.drawRoundRect(mRectF, 2, 2, mTagBackgoundPaint);
                        canvas.drawText(text, x, getTextYCenter(mTagTextPaint, center), mTagTextPaint);
                        tagY = bottom + mDp2;
                    }
                }
            }
            startPoint++;
            // After the last column the column index wraps to 0 and y moves down one row height to
            // the next row's centre.
            if (startPoint == mColumnNums) {
                //新的一行
                startPoint = 0;
                y += mRowHeight;
            }
            day++;
        }
    }
    
    /**
     * Draws a 16 dp icon to the right of and slightly above the cell centre: rest state 2 uses the
     * rest icon, 3 the work icon, any other value nothing, and the selected variant is chosen when
     * isBold is true.
     */
    private void drawRestState(Canvas canvas, String text, boolean isBold, TravelCalendarMonthAdapter.TravelCalendarDay travelCalendarDay, int x, int y) {
        if (travelCalendarDay == null) {
            return;
        }
        mDayTextPaint.measureText(text);
        int left = x + mDaySelectRoundRadius / 2;
        int top = y - mDp16 / 2 - mDp2;
        Rect rect = new Rect(left, top, left + mDp16, top + mDp16);
        Bitmap bitmap;
        if (travelCalendarDay.getRestState() == 2) {
            // 休息
            int resId = isBold ? R.drawable.ic_calendar_rest_selected : R.drawable.ic_calendar_rest_unselected;
            bitmap = getBitmap(mContext, resId);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rect, mBitPaint);
            }
        } else if (travelCalendarDay.getRestState() == 3) {
            // 工作
            int resId = isBold ? R.drawable.ic_calendar_work_selected : R.drawable.ic_calendar_work_unselected;
            bitmap = getBitmap(mContext, resId);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rect, mBitPaint);
            }
        }
    }
    
    /**
     * Column of day 1, in 0..6, from Calendar's 1..7 DAY_OF_WEEK; for a month starting on Sunday
     * (1) with week start Monday (2), the result is 1+7-2 = 6, the last column.
     */
    private int findDayOffset() {
        return (mDayOfWeekStart < mWeekStart ? (mDayOfWeekStart + mColumnNums)
                : mDayOfWeekStart)
                - mWeekStart;
    }
    
    /**
     * Linear scan returning the first tag whose equals matches the given day; null for a null day
     * or an empty or missing tag list.
     */
    private TravelCalendarMonthAdapter.TravelCalendarDay getCalendarTag(TravelCalendarMonthAdapter.TravelCalendarDay calendarDay) {
        if (calendarDay == null || mCalendarTags == null || mCalendarTags.size() <= 0) {
            return null;
        } else {
            for (TravelCalendarMonthAdapter.TravelCalendarDay tag : mCalendarTags) {
                if (calendarDay.equals(tag)) {
                    return tag;
                }
            }
            return null;
        }
    }
    
    /**
     * need to know the exact location. over which day
     **/
    private TravelCalendarMonthAdapter.TravelCalendarDay getDayFromLocation(float x, float y) {
        int padding = mPaddingLeft;
        if ((x < padding) || (x > mWidth - mPaddingRight)) {
            return null;
        }
        
        // Selection is (x - start) / (pixels/day) == (x -s) * day / pixels
        int dayStart = (int) ((x - padding) * mColumnNums / (mWidth - padding - mPaddingRight));
        
        // Adding half a row rounds to the nearest row centre; with header 0, top padding 20,
        // radius 40 and row height 100, y = 250 gives (250-60+50)/100 = row 2.
        int row = (int) (y - MONTH_HEADER_SIZE - mPaddingTop - mDaySelectRoundRadius + mRowHeight / 2) / mRowHeight;
        
        // Continuing the example with offset 6: 3-6+1 plus 2*7 gives day 12; results outside
        // 1..days-in-month, or an invalid month, return null.
        int day = dayStart - findDayOffset() + 1;
        
        day += row * mColumnNums;
        if ((mMonth > 11) || (mMonth < 0)
                || (TravelCalendarUtils.getDaysInMonth(mMonth, mYear) < day || (day < 1))) {
            return null;
        }
    
        TravelCalendarMonthAdapter.TravelCalendarDay travelDay = new TravelCalendarMonthAdapter.TravelCalendarDay(mYear, mMonth, day);
        if (mCalendarTags != null) {
            for (TravelCalendarMonthAdapter.TravelCalendarDay tags : mCalendarTags) {
                // When a tag entry matches by compareTo, it replaces the plain day so the listener
                // receives its data; if several match, the last one wins.
                if (tags.compareTo(travelDay) == 0) {
                    travelDay = tags;
                }
            }
        }
        return travelDay;
    }
    
    /**
     * Returns the baseline that centres the font box on cellCenterY; with top -30 and bottom 8 the
     * baseline is centre + (38/2 - 8) = centre + 11.
     */
    private float getTextYCenter(Paint dayNumberPaint, int cellCenterY) {
        Paint.FontMetrics fontMetrics = dayNumberPaint.getFontMetrics();
        return cellCenterY + ((fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom);
    }
    
    private float getTextHeight(Paint paint) {
        if (null != paint) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            // Ascent is negative, so descent minus ascent is the positive line height, rounded up;
            // a null paint gives 0.
            return (float) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        }
        
        return 0;
    }
    
    private void onDaySelected(TravelCalendarMonthAdapter.TravelCalendarDay day) {
        // Only the day-of-month is checked against today because prevDay compares this view's own
        // month and year.
        if (mOnDaySelectedListener != null && (isPrevDayEnabled || !prevDay(day.day, mTodayTime))) {
            mOnDaySelectedListener.onDaySelected(this, day);
        }
    }
    
    /**
     * True when this view's month, or the given day within the current month, lies before today;
     * month values are 0-based on both sides.
     */
    private boolean prevDay(int day, Time today) {
        return (mYear < today.year)
                || (mYear == today.year && mMonth < today.month)
                || (mYear == today.year && mMonth == today.month && day < today.monthDay);
    }
    
    private boolean sameDay(int day, Time today) {
        return (mYear == today.year)
                && (mMonth == today.month)
                && (day == today.monthDay);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        drawMonthCell(canvas);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height leaves room for the header, vertical padding, one circle diameter and rows-1 gaps
        // between row centres, which matches the row-height formula in setMonthParams.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                MONTH_HEADER_SIZE + mPaddingTop + mPaddingBootom
                        + (mRowHeight * (mNumRows - 1)) + mDaySelectRoundRadius * 2);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        // Both sizes feed the drawing and hit-test geometry; mHeight also feeds the next
        // row-height calculation in setMonthParams.
        mHeight = h;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed by returning true so the gesture's ACTION_UP is delivered here;
        // only the up event selects a day, and taps outside any day do nothing.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                TravelCalendarMonthAdapter.TravelCalendarDay dayFromLocation = getDayFromLocation(event.getX(), event.getY());
                if (dayFromLocation == null) {
                    return true;
                }
                onDaySelected(dayFromLocation);
                break;
        }
        return true;
    }
    
    /**
     * Sets all the parameters for displaying this month. The required fields
     * are MONTH and YEAR
     */
    public void setMonthParams(HashMap<String, Object> params, OnDaySelectedListener listener) {
        if (!params.containsKey(VIEW_PARAMS_MONTH) || !params.containsKey(VIEW_PARAMS_YEAR)) {
            throw new InvalidParameterException("You must specify month and year for this view");
        }
        
        // The whole map is kept as the view tag; an absent or null selected date leaves the
        // previous selection in place.
        setTag(params);
        mOnDaySelectedListener = listener;
        if (params.containsKey(VIEW_PARAMS_SELECTED_DATE)) {
            TravelCalendarMonthAdapter.TravelCalendarDay sDay = (TravelCalendarMonthAdapter.TravelCalendarDay) params.get(VIEW_PARAMS_SELECTED_DATE);
            if (null != sDay) {
                mSelectedDate = sDay;
            }
        }
        
        mMonth = (Integer) params.get(VIEW_PARAMS_MONTH);
        
        mYear = (Integer) params.get(VIEW_PARAMS_YEAR);
        
        mHasToday = false;
        mTodayIndex = -1;
        
        // The day is set to 1 so DAY_OF_WEEK reports the weekday on which the month begins.
        mCalendar.set(Calendar.MONTH, mMonth);
        mCalendar.set(Calendar.YEAR, mYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
        mDayOfWeekStart = mCalendar.get(Calendar.DAY_OF_WEEK);
        
        if (params.containsKey(VIEW_PARAMS_WEEK_START)) {
            mWeekStart = (Integer) params.get(VIEW_PARAMS_WEEK_START);
        } else {
            // Without an explicit week start, the Calendar's locale first day of week is used, in
            // the same 1..7 numbering.
            mWeekStart = mCalendar.getFirstDayOfWeek();
        }
        
        mDayNums = TravelCalendarUtils.getDaysInMonth(mMonth, mYear);
        // Finds today's day-of-month if it falls in this month; otherwise mHasToday stays false
        // and mTodayIndex stays -1.
        for (int i = 0; i < mDayNums; i++) {
            final int day = i + 1;
            if (sameDay(day, mTodayTime)) {
                mHasToday = true;
                mTodayIndex = day;
            }
        }
        
        mNumRows = calculateNumRows();
        // Dividing by rows-1 makes the first and last row centres land one radius inside the top
        // and bottom paddings; with 540 px of space and 5 rows, each row is 540/4 = 135 px.
        mRowHeight = (mHeight - MONTH_HEADER_SIZE - mPaddingTop - mPaddingBootom - mDaySelectRoundRadius * 2) / (mNumRows - 1);
    }
    
    /**
     * Draws any drawable, including vector ones, into a new ARGB_8888 bitmap at its intrinsic
     * size; a new bitmap is created on each call.
     */
    public Bitmap getBitmap(Context context, @DrawableRes int resId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, resId);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                                            vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }
    
    /**
     * Receives the tapped day, which is a tag entry when one matches, together with the view it
     * came from.
     */
    public interface OnDaySelectedListener {
        void onDaySelected(TravelCalendarMonthView view, TravelCalendarMonthAdapter.TravelCalendarDay calendarDay);
    }
}
