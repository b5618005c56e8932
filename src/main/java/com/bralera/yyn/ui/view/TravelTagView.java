/*
 * Draws a single row of string tags straight onto the canvas, each as centered text inside a
 * rounded outline. setData stores the non-blank labels and invalidates. onMeasure fixes the height
 * and, from it, the text baseline, and onDraw lays the tags out left to right in the current
 * width, stopping at the first tag that doesn't fit. Colors and sizes come from XML attributes in
 * init and feed the two paints and the natural height, which onMeasure later overwrites with the
 * measured one.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelTagView extends View {
    private Paint textPaint;
    private Paint strokePaint;
    private int strokeColor = Color.LTGRAY;
    private int textColor = Color.DKGRAY;
    /**
     * Used as padding on both sides of the text and also above and below it, so it sets both the
     * tag width and the natural height.
     */
    private int paddingH = 10;
    private int tagSpacing = 20;
    private int textSize = 15;
    private int strokeWidth = 1;
    private int cornerRadius = 2;
    private int tagCount = 0;
    private int textBaseline = 0;
    /**
     * Starts as the screen width from PhoneInfoManager and is replaced by the view's own width at
     * each draw.
     */
    private int viewWidth = 0;
    private int tagHeight = 0;
    private List<String> tags = new ArrayList<>();

    public TravelTagView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public TravelTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public TravelTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (attrs != null) {
            TypedArray styledAttr = context.obtainStyledAttributes(attrs, R.styleable.TravelTagView);
            // Attributes are read by position in the TravelTagView styleable: 0 spacing, 1 stroke
            // color, 2 corner radius, 3 stroke width, 4 text color, 5 padding, 6 text size.
            // Without attrs, the pixel values in the field declarations stay.
            strokeColor = styledAttr.getColor(1, context.getResources().getColor(R.color.common_line_color));
            textColor = styledAttr.getColor(4, context.getResources().getColor(R.color.color_4a4a4a));
            textSize = (int) styledAttr.getDimension(6, DisplayUtil.dpToPixelsFloat(10.0F));
            paddingH = (int) styledAttr.getDimension(5, DisplayUtil.dpToPixelsFloat(4.0F));
            strokeWidth = (int) styledAttr.getDimension(3, 1);
            cornerRadius = (int) styledAttr.getDimension(2, DisplayUtil.dpToPixelsFloat(3.0F));
            tagSpacing = (int) styledAttr.getDimension(0, DisplayUtil.dpToPixelsFloat(7.0F));
            styledAttr.recycle();
        }
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(false);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        viewWidth = PhoneInfoManager.INSTANCE.getScreenWidthDp();
        // With the attribute defaults this is dpToPixelsFloat(4) * 2 + dpToPixelsFloat(10), each
        // cast to int.
        tagHeight = paddingH * 2 + textSize;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        drawTags(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // UNSPECIFIED uses the natural tag height. AT_MOST takes the smaller of the natural height
        // and the limit, for example min(36, 100) = 36. EXACTLY uses the given size. The result
        // overwrites tagHeight and feeds the next measure.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = tagHeight;
        } else if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = Math.min(paddingH * 2 + textSize, heightSize);
        }
        tagHeight = heightSize;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthSize, tagHeight);
        // The baseline is derived from the vertical center of the measured height, so the text is
        // centered in whatever height was chosen.
        textBaseline = computeTextBaseline(textPaint, tagHeight / 2);
    }

    /**
     * Replaces rather than appends: the old tags are dropped, and labels for which
     * FormatUtils.isBlank returns true are skipped. Null or empty input leaves no tags.
     */
    public void setData(final List<String> data) {
        tags.clear();
        if (data != null && data.size() > 0) {
            for (String label : data) {
                if (!FormatUtils.isBlank(label)) {
                    tags.add(label);
                }
            }
        }
        invalidate();
    }

    public void clear() {
        tags.clear();
        invalidate();
    }

    /**
     * Each tag is paddingH + text width + paddingH wide and is placed only if it ends within
     * viewWidth. The first tag that doesn't fit ends drawing, so later, shorter tags are not drawn
     * either. For example, with width 300 and spacing 14, tags 100 and 120 wide go at x 0 and 114,
     * and the next one, starting at 248, must be at most 52 wide.
     */
    private void drawTags(Canvas canvas) {
        tagCount = tags.size();
        float tagX = 0;
        if (tagCount > 0) {
            for (int i = 0; i < tagCount; i++) {
                String content = tags.get(i);
                float tagWidth = textPaint.measureText(content);
                tagWidth = paddingH + tagWidth + paddingH;
                if (tagX + tagWidth <= viewWidth) {
                    canvas.drawText(content, tagX + tagWidth / 2, textBaseline, textPaint);
                    RectF rect = new RectF(tagX, 0, tagX + tagWidth, tagHeight);
                    canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
                    tagX += tagSpacing + tagWidth;
                } else {
                    return;
                }
            }
        } else {
            // With no tags, the canvas is cleared to transparent.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    /**
     * Font metrics top is negative and bottom positive, so subtracting half of each centers the
     * glyph box on originBaseline. For example, center 18, top -10 and bottom 3 give 18 + 5 - 1.5
     * = 21.5, which is truncated to 21.
     */
    private int computeTextBaseline(Paint textPaint, float originBaseline) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return (int) (originBaseline - fontMetrics.top / 2 - fontMetrics.bottom / 2);
    }
}
