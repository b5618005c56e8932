/*
 * Draws one row of seven single-character weekday headers, starting from the default locale's
 * first day of the week. The columns are spaced to line up with day cells whose selection circles
 * have radius mDaySelectRoundRadius. Colours and sizes are read once from the styled attributes,
 * with resource defaults, in init. onSizeChanged records the width that onDraw divides into
 * columns, so nothing is laid out correctly before the first size change.
 */
package com.bralera.yyn.feature.travelcalendar.calendar;

import app.resource.Styleable;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bralera.yyn.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class TravelCalendarWeekView extends View {
    private int mColumnNums = 7;

    private int mWeekTextColor;
    private int mWeekTextSize;

    private int mPadding = 0;

    // 周几的标题高度
    private int mWeekHight;

    /**
     * This field holds a Calendar day constant, 1 for SUNDAY through 7 for SATURDAY, and init
     * overwrites it with the locale's first day.
     */
    private int mWeekStart = 1;
    private Calendar mDayLabelCalendar;
    /**
     * Fixed to the Chinese locale so that the short weekday names contain the characters that
     * drawWeekLabels matches.
     */
    private DateFormatSymbols mDateFormatSymbols = new DateFormatSymbols(Locale.CHINA);

    private Paint mWeekTextPaint;
    private int mWidth;
    private String mDayOfWeekTypeface;

    // 选择天数的圆半径
    private int mDaySelectRoundRadius;

    public TravelCalendarWeekView(Context context) {
        this(context, null);
    }

    public TravelCalendarWeekView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TravelCalendarWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray mTypeArray = context.obtainStyledAttributes(attrs, Styleable.CalendarWeekView);
        Resources res = context.getResources();

        mDayOfWeekTypeface = res.getString(R.string.sans_serif);
        mWeekTextColor = mTypeArray.getColor(0, res.getColor(R.color.color_d0d0d0));
        mWeekTextSize = mTypeArray.getDimensionPixelSize(4, res.getDimensionPixelSize(R.dimen.textsize_28));

        mWeekHight = mTypeArray.getDimensionPixelSize(5, res.getDimensionPixelSize(R.dimen.px_80));

        mPadding = mTypeArray.getDimensionPixelSize(3, res.getDimensionPixelSize(R.dimen.calendar_default_padding));

        // When the attribute is missing, the default is one eighth of the
        // calendar_selected_day_radius dimension.
        mDaySelectRoundRadius = mTypeArray.getDimensionPixelSize(
                6,
                res.getDimensionPixelOffset(R.dimen.calendar_selected_day_radius)/8);

        mTypeArray.recycle();

        mDayLabelCalendar = Calendar.getInstance();
        // A Sunday-first locale starts the row at 1, and a Monday-first locale starts it at 2.
        mWeekStart = mDayLabelCalendar.getFirstDayOfWeek();

        mWeekTextPaint = new Paint();
        mWeekTextPaint.setAntiAlias(true);
        mWeekTextPaint.setTextSize(mWeekTextSize);
        mWeekTextPaint.setColor(mWeekTextColor);
        mWeekTextPaint.setTypeface(Typeface.create(mDayOfWeekTypeface, Typeface.NORMAL));
        mWeekTextPaint.setStyle(Paint.Style.FILL);
        mWeekTextPaint.setTextAlign(Paint.Align.CENTER);
        mWeekTextPaint.setFakeBoldText(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawWeekLabels(canvas);
    }

    /**
     * The first and last label centres sit padding + radius in from each edge, with six equal gaps
     * between them. For example, width 720, padding 20 and radius 30 give (720 - 40 - 60) / 6 =
     * 103 after truncation, so the centres run from 50 to 668.
     */
    private void drawWeekLabels(Canvas canvas) {
        // 文字纵向居中
        int y = (int) TravelCalendarUtils.getTextYCenter(mWeekTextPaint, mWeekHight / 2);
        // 平分7个cell
        int xInterval = (mWidth - mPadding * 2 - mDaySelectRoundRadius*2) / (mColumnNums - 1);
        int xPosStart = mPadding + mDaySelectRoundRadius;
        for (int i = 0; i < mColumnNums; i++) {
            // With a Monday start the indices are 2, 3, 4, 5, 6, 0, 1. The wrapped 0 is not a day
            // constant, so the label is taken from the value the default lenient Calendar gives
            // when DAY_OF_WEEK is read back, not from index itself.
            int index = (mWeekStart + i) % mColumnNums;
            int xPos = xInterval * i + xPosStart;
            mDayLabelCalendar.set(Calendar.DAY_OF_WEEK, index);
            String weekLabel = mDateFormatSymbols.getShortWeekdays()[mDayLabelCalendar.get(Calendar.DAY_OF_WEEK)].toUpperCase(Locale.getDefault());
            mWeekTextPaint.setColor(mWeekTextColor);
            // Each short name is reduced to the single weekday character it contains. A name that
            // matches none of these characters is drawn unchanged.
            if(!TextUtils.isEmpty(weekLabel)){
                if(weekLabel.contains("日")){
                    weekLabel = "日";
                }else if(weekLabel.contains("一")){
                    weekLabel = "一";
                }else if(weekLabel.contains("二")){
                    weekLabel = "二";
                }else if(weekLabel.contains("三")){
                    weekLabel = "三";
                }else if(weekLabel.contains("四")){
                    weekLabel = "四";
                }else if(weekLabel.contains("五")){
                    weekLabel = "五";
                }else if(weekLabel.contains("六")){
                    weekLabel = "六";
                }
            }
            canvas.drawText(weekLabel, xPos, y, mWeekTextPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The view stores only the width, because drawWeekLabels takes its height from mWeekHight.
        mWidth = w;
    }


}
