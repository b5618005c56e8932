/*
 * Draws TextView text tightly against its own glyph bounds. measureTextBounds fills the shared
 * textBounds rect from the paint's getTextBounds. When noPadding is set, onMeasure uses that rect
 * to shrink the view to exactly the glyph box. onDraw always uses it to draw the text shifted so
 * the box's top-left corner sits at the view origin. onDraw never calls super, so TextView's own
 * drawing, padding and gravity do not apply.
 */
package com.bralera.yyn.ui.view.textview;

import app.resource.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class NoPaddingTextView extends AppCompatTextView {
    private Paint textPaint;
    private Rect textBounds;
    /**
     * Every constructor sets this to false before readAttributes can change it.
     */
    private Boolean noPadding;



    public NoPaddingTextView(Context context) {
        super(context);
        textPaint = getPaint();
        textBounds = new Rect();
        noPadding = false;
    }

    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = getPaint();
        textBounds = new Rect();
        noPadding = false;
        readAttributes(context, attrs);
    }

    public NoPaddingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint = getPaint();
        textBounds = new Rect();
        noPadding = false;
        readAttributes(context, attrs);
    }
    private void readAttributes(Context context, AttributeSet attrs){
        TypedArray arr = context.obtainStyledAttributes(attrs,Styleable.NoPaddingTextView);
        noPadding = arr.getBoolean(0,false);
        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawTextWithoutPadding(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if( noPadding ){
            // 根据实际内容去掉上下左右边距
            measureTextBounds();
            // Height is bottom minus top, because top is negative above the baseline. Example:
            // bounds (2, -30, 50, 8) give a 48 × 38 view.
            setMeasuredDimension( textBounds.right - textBounds.left, - textBounds.top + textBounds.bottom);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private String measureTextBounds() {
        String text = getText().toString();
        int len = text.length();
        textPaint.getTextBounds(text, 0, len, textBounds);
        if (len == 0) {
            //  空字符串时宽度置为0
            textBounds.right = textBounds.left;
        }
        return text;
    }

    private void drawTextWithoutPadding(Canvas canvas) {
        String text = measureTextBounds();
        int saveLeft = textBounds.left;
        int saveBottom = textBounds.bottom;
        // After the offset the rect starts at (0, 0) and its bottom equals the glyph height. The
        // original left and bottom were saved above to position the text.
        textBounds.offset(-textBounds.left, -textBounds.top);
        textPaint.setAntiAlias(true);
        textPaint.setColor(getCurrentTextColor());
        // With bounds (2, -30, 50, 8), the rect becomes (0, 0, 48, 38) and the text is drawn at x
        // -2, baseline 30. The glyph box then spans exactly 0..48 by 0..38.
        canvas.drawText(text, -saveLeft, textBounds.bottom - saveBottom, textPaint);
    }


}
