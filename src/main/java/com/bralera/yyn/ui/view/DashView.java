/*
 * Draws a dashed line, horizontal or vertical, with gap, stroke width, dash length, colour and
 * orientation read from Styleable.DashView. onMeasure saves the content size within the padding
 * and makes the view one stroke thick across that length. onDraw then repeats one short segment
 * along that length, shifting the canvas between dashes. The saved size from measuring is what
 * bounds how many dashes are drawn.
 */
package com.bralera.yyn.ui.view;

import app.resource.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class DashView extends View {

    private Paint paint;


    /**
     * Read from attribute index 1, with a default of 100 px between dashes.
     */
    private float dashGap;

    private float dashLength;

    private float strokeWidth;

    private int dashColor;

    // 0 = horizontal, 1 = vertical
    private int orientation;

    /**
     * Written in onMeasure and read by the draw loops, so it is zero until the first measure pass.
     */
    private int contentWidth;

    private int contentHeight;


    public DashView(Context context) {
        this(context, null);
    }

    public DashView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.DashView);
        // Attributes are read by index: 0 orientation, 1 gap, 2 colour, 3 stroke width, 4 dash
        // length.
        dashGap = ta.getDimension(1, 100);

        strokeWidth = ta.getDimension(3, 10);
        dashLength = ta.getDimension(4, 100);
        dashColor = ta.getColor(2, 0xffd9d9d9);
        orientation = ta.getInteger(0, 0);

        paint.setColor(dashColor);
        paint.setStrokeWidth(strokeWidth);

        // The TypedArray is recycled once every value has been copied into fields.
        ta.recycle();


    }

    public void drawHorizontalDashes(Canvas canvas) {
        canvas.save();
        float[] points = new float[]{0, 0, dashLength, 0};
        // Moving down half the stroke centres the line in a view that is exactly strokeWidth tall,
        // so neither half of the stroke is cut off.
        canvas.translate(0, strokeWidth / 2);

        float len = 0;
        // With width 300, length 100 and gap 100, dashes start at 0 and 200, and len 400 ends the
        // loop; the last dash may overshoot the width.
        for (; len <= contentWidth; len += dashLength + dashGap) {
            canvas.drawLines(points, paint);
            canvas.translate(dashLength + dashGap, 0);
        }
        // restore undoes every translate made in the loop.
        canvas.restore();
    }

    public void drawVerticalDashes(Canvas canvas) {
        canvas.save();
        float[] points = new float[]{0, 0, 0, dashLength};
        canvas.translate(strokeWidth / 2, 0);

        float len = 0;
        for (; len <= contentHeight; len += dashLength + dashGap) {
            canvas.drawLines(points, paint);
            canvas.translate(0, dashLength + dashGap);
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Any orientation value other than 1 draws horizontally.
        if (orientation != 1) {
            drawHorizontalDashes(canvas);
        } else {
            drawVerticalDashes(canvas);
        }


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is subtracted from the spec size whatever the spec mode is.
        contentWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        contentHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();


        if (orientation == 0) {
            // The thickness is the stroke width cast to int, so 10.5 px measures as 10.
            setMeasuredDimension(contentWidth, (int) strokeWidth);
        } else {
            setMeasuredDimension((int) strokeWidth, contentHeight);
        }
    }


}
