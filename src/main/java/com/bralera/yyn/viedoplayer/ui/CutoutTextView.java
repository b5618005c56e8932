/*
 * Draws a solid colour fill with the text punched out as transparent holes, so whatever lies
 * behind the view shows through the letters. The constructor reads the font, fill colour and text
 * from XML attributes. Size changes and setText run updateTextLayout, which uses fitTextSize's
 * binary search to pick a size that spans the width and then centres the text. drawCutout rebuilds
 * an offscreen bitmap from that layout, and onDraw copies it to the screen. updateTextLayout must
 * run before drawCutout, because drawCutout reads the paint size and mTextX/mTextY that it sets.
 */
package com.bralera.yyn.viedoplayer.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.bralera.yyn.viedoplayer.DimenIds;
import app.resource.Styleable;

public class CutoutTextView extends View {
    /**
     * Offscreen buffer the same size as the view; each drawCutout recycles the previous one and
     * allocates a new one.
     */
    private Bitmap mBitmap;
    /**
     * Fill colour around the letters; stays magenta unless the foregroundColor attribute is given.
     */
    private int mColor = Color.MAGENTA;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private String mText;
    private float mTextSize;
    /**
     * Left edge and baseline of the text, set by updateTextLayout and read by drawCutout.
     */
    private float mTextX;
    private float mTextY;

    public CutoutTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, Styleable.libvideo_CutoutTextView, 0, 0);

        // If the font resource cannot be found, the exception is swallowed and the paint keeps its
        // default typeface.
        if (typedArray.hasValue(Styleable.libvideo_CutoutTextView_android_fontFamily)) {
            try {
                Typeface font = ResourcesCompat.getFont(
                        getContext(),
                        typedArray.getResourceId(Styleable.libvideo_CutoutTextView_android_fontFamily, 0));

                if (font != null) textPaint.setTypeface(font);
            } catch (Resources.NotFoundException ignored) {
            }
        }

        if (typedArray.hasValue(Styleable.libvideo_CutoutTextView_libvideo_foregroundColor)) {
            mColor = typedArray.getColor(Styleable.libvideo_CutoutTextView_libvideo_foregroundColor, mColor);
        }

        if (typedArray.hasValue(Styleable.libvideo_CutoutTextView_android_text)) {
            mText = typedArray.getString(Styleable.libvideo_CutoutTextView_android_text);
        }

        textPaint.setFakeBoldText(true);
        // This is only the upper bound for the fitting search; the size actually drawn is picked
        // in updateTextLayout on each size or text change.
        mTextSize = context.getResources().getDimensionPixelSize(DimenIds.libvideo_display_4_text_size);

        typedArray.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateTextLayout();
        drawCutout();
    }

    /**
     * Searches sizes from 0 up to mTextSize with 0.5 px precision, so a short text is capped at
     * mTextSize and a long one shrinks to fit the view width.
     */
    private void updateTextLayout() {
        // 剪裁文字大小
        float fitTextSize = fitTextSize(mText, textPaint, getWidth(), 0, mTextSize, 0.5f, getResources().getDisplayMetrics());
        // Set again after the search, because fitTextSize leaves the paint at its last midpoint
        // rather than at the size it returns.
        textPaint.setTextSize(fitTextSize);

        // 更新文字左下位置
        mTextX = (getWidth() - textPaint.measureText(mText)) / 2;

        final Rect bounds = new Rect();
        textPaint.getTextBounds(mText, 0, mText.length(), bounds);
        final float textHeight = bounds.height();
        // Uses the ink-bounds height, e.g. view height 400 and bounds height 100 gives baseline
        // 250.
        mTextY = (getHeight() + textHeight) / 2;
    }

    private void drawCutout() {
        if (mBitmap != null && !mBitmap.isRecycled()) mBitmap.recycle();

        mBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        mBitmap.setHasAlpha(true);

        final Canvas canvas = new Canvas(mBitmap);

        // 以最底层默认颜色在canvas上画一个背景
        canvas.drawColor(mColor);

        // 以透明文字的方式画在这个背景上，形成一个 cut-out
        textPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));

        canvas.drawText(mText, mTextX, mTextY, textPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 每次重新绘制都重新画 cut-out
        drawCutout();
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return true;
    }

    /**
     * Recomputes the layout at once; the bitmap itself is rebuilt in the onDraw that
     * postInvalidate schedules.
     */
    public void setText(String text) {
        mText = text;
        updateTextLayout();
        postInvalidate();
    }

    /**
     * Recursive bisection: each call sets the paint to the midpoint size and measures the text. If
     * the text is too wide it keeps the lower half, if too narrow the upper half, and an exact
     * match returns the midpoint. For example, with width = 10 × size and a target of 400, a range
     * of 0..100 narrows through 50, 25, 37.5, 43.75 and so on until it is under 0.5 wide.
     */
    public static float fitTextSize(final String text,
                                    final TextPaint paint,
                                    final float targetWidth,
                                    final float lowerTextSize,
                                    final float higherTextSize,
                                    final float precision,
                                    final DisplayMetrics displayMetrics) {
        final float textSize = (lowerTextSize + higherTextSize) / 2;

        // COMPLEX_UNIT_PX makes applyDimension return the size unchanged.
        paint.setTextSize(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_PX,
                        textSize,
                        displayMetrics));
        final float textWidth = paint.measureText(text);
        // The stop test runs after measuring. Returning the lower bound keeps the result on the
        // side that was last known to fit.
        if (higherTextSize - lowerTextSize < precision) {
            return lowerTextSize;
        } else {
            if (textWidth > targetWidth) {
                return fitTextSize(
                        text,
                        paint,
                        targetWidth,
                        lowerTextSize,
                        textSize,
                        precision,
                        displayMetrics);
            } else if (textWidth < targetWidth) {
                return fitTextSize(
                        text,
                        paint,
                        targetWidth,
                        textSize,
                        higherTextSize,
                        precision,
                        displayMetrics);
            } else {
                return textSize;
            }
        }
    }
}
