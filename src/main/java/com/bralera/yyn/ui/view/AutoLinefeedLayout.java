/*
 * Lays out children left to right and starts a new row when the next child no longer fits in the
 * width inside the padding; each row is as tall as its tallest child. onMeasure measures every
 * child, then, unless the height spec is EXACTLY, runs measureHeight to get the wrapped height.
 * onLayout repeats the same wrap rule through layoutChildren to place the children. Child margins
 * are not counted, and GONE children are skipped in both passes.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的ViewGroup
 */
public class AutoLinefeedLayout extends ViewGroup {

    public AutoLinefeedLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 布局子view， onLayout中使用, 可用宽度自动去除paddingLeft 和 paddingRight
     */
    private void layoutChildren() {
        int widthRemaining = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int l = getPaddingLeft();
        int t = getPaddingTop();
        int maxHeight = 0;
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // A child wraps when it exceeds what is left of the row. For example, 300 px inside
            // the padding with widths 120, 120 and 120 puts two children on the first row (60 px
            // left) and the third on the next. A child wider than the whole row still gets its own
            // row. For the first child maxHeight is 0, so no empty row appears.
            if (widthRemaining < width) {
                widthRemaining = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                l = getPaddingLeft();
                t += maxHeight;
                maxHeight = 0;
            }
            layoutChild(child, l, t, width, height);
            l += width;
            widthRemaining -= width;
            maxHeight = Math.max(maxHeight, height);
        }
    }

    /**
     * @param widthSize 宽度, 计算时自动去除paddingLeft 和 paddingRight
     * @return 包含上下padding的高度
     */
    private int measureHeight(int widthSize) {
        // Follows layoutChildren's wrap rule so the returned height matches where children land,
        // but it starts from the spec width rather than the measured width.
        int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int widthRemaining = maxWidth;
        int heightExcludePadding = getPaddingTop() + getPaddingBottom();
        int maxHeiight = 0;
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            if (widthRemaining < width) {
                widthRemaining = maxWidth;
                heightExcludePadding += maxHeiight;
                maxHeiight = 0;
            }
            widthRemaining -= width;
            maxHeiight = Math.max(height, maxHeiight);
        }
        // The last row is added after the loop. With no visible children, only the vertical
        // padding is returned.
        heightExcludePadding += maxHeiight;
        return heightExcludePadding;
    }

    private void layoutChild(View child, int l, int t, int w, int h) {
        child.layout(l, t, l + w, t + h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The given bounds are ignored; positions come from the padding and the measured width.
        layoutChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
        }

        // For AT_MOST and UNSPECIFIED, the wrapped content height is passed on as an EXACTLY spec,
        // so the default View sizing uses it as is. The width still comes from the original spec.
        if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int height = measureHeight(widthSize);
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
