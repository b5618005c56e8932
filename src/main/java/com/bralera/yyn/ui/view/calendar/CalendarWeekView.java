/*
 * Draws one row of weekday headers across the view: seven equal columns starting at the default
 * locale's first day of the week. Each label is reduced to the single Chinese numeral character of
 * its weekday name, and Saturday and Sunday are painted in the highlight color. initAttributes
 * reads colors, sizes and boldness once, at construction, into one shared Paint. drawWeekDays lays
 * the labels out using the width captured in onSizeChanged.
 */
package com.bralera.yyn.ui.view.calendar;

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

/**
 * 周模型
 */
public class CalendarWeekView extends View {
    private int padding = 0;
    private int dayCount = 7;
    private int firstDayOfWeek = Calendar.SUNDAY;
    private Calendar calendar;
    private int textSize;
    private int textColor;
    private int cellHeight;
    private int highlightColor;
    private int viewWidth;
    private Paint paint;
    private boolean boldText;
    private String fontFamily;
    /**
     * Chinese symbols are used whatever the device locale, so the short names carry the numeral
     * characters that drawWeekDays matches.
     */
    private DateFormatSymbols dateSymbols = new DateFormatSymbols(Locale.CHINA);

    public CalendarWeekView(Context context) {
        this(context, null);
    }

    public CalendarWeekView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarWeekView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarWeekView);

        Resources resources = context.getResources();

        fontFamily = resources.getString(R.string.sans_serif);
        //属性下标：0 文字颜色，1 高亮颜色，2 粗体，4 文字大小，5 单元格高度
        textColor = array.getColor(0, resources.getColor(R.color.black));
        highlightColor = array.getColor(1, resources.getColor(R.color.common_app_main_color));
        textSize = array.getDimensionPixelSize(4, resources.getDimensionPixelSize(R.dimen.textsize_22));
        cellHeight = array.getDimensionPixelSize(5, resources.getDimensionPixelSize(R.dimen.px_80));
        boldText = array.getBoolean(2, true);

        array.recycle();

        calendar = Calendar.getInstance();
        // Replaces the SUNDAY default with the default locale's first weekday, which decides the
        // first column.
        firstDayOfWeek = calendar.getFirstDayOfWeek();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);

        if (boldText)
            paint.setFakeBoldText(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawWeekDays(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the width is kept. Until the first size change it is 0, so every label is drawn at
        // x = padding.
        viewWidth = w;
    }

    //绘制月份下的星期日程
    private void drawWeekDays(Canvas canvas) {
        // Passing half the row height as the center line centers the text vertically within
        // cellHeight.
        int baseline = (int) CalendarUtils.getTextBaseline(paint, cellHeight / 2);
        // This is half a column, so padding + celWidth * (2i + 1) is the center of column i, which
        // matches the CENTER text alignment. For example, width 700 and padding 0 give 50, 150,
        // ..., 650.
        int celWidth = ((viewWidth - 2 * padding) / (2 * dayCount));

        String label;
        for (int i = 0; i < dayCount; ++i) {
            // SUNDAY..SATURDAY are 1..7, so with a Monday start the last column is (2 + 6) % 7 =
            // 1, Sunday. With a Sunday start it is 0, which the lenient Calendar resolves to the
            // Saturday before; reading the field back then gives 7, a valid getShortWeekdays()
            // index.
            int dayOfWeek = (firstDayOfWeek + i) % dayCount;
            int left = padding + celWidth + (2 * i * celWidth);

            calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
            label = dateSymbols.getShortWeekdays()[calendar.get(Calendar.DAY_OF_WEEK)].toUpperCase(Locale.getDefault());
            // Reset on every pass, because the paint is shared and a highlighted day would
            // otherwise leave its color on the following labels.
            paint.setColor(textColor);

            if (!TextUtils.isEmpty(label)) {
                // 日 and 六 (Sunday and Saturday) also switch the paint to the highlight color.
                if (label.contains("日")) {
                    paint.setColor(highlightColor);

                    label = "日";
                } else if (label.contains("一")) {
                    label = "一";
                } else if (label.contains("二")) {
                    label = "二";
                } else if (label.contains("三")) {
                    label = "三";
                } else if (label.contains("四")) {
                    label = "四";
                } else if (label.contains("五")) {
                    label = "五";
                } else if (label.contains("六")) {
                    paint.setColor(highlightColor);

                    label = "六";
                }
            }

            canvas.drawText(label, left, baseline, paint);
        }
    }
}
