/*
 * Places children left to right in rows and starts a new row when the next child would pass the
 * right padding edge, stopping after maxLines rows. onMeasure and onLayout make the same walk over
 * the children that are not GONE, each taking a child's measured size plus its margins. onMeasure
 * stops at the first child that would open one row too many, and onLayout gives that child and
 * every later one an empty frame so they take no space.
 */
package com.bralera.yyn.ui.view.flowlayot;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right and wraps them into rows, up to a fixed number of rows
 * (android:maxLines, 1 by default). Children that do not fit into those rows are not shown.
 */
public class FixedLinesFlowLayout extends ViewGroup {

    /**
     * Never below 1 after construction, because a 0 or negative attribute value becomes 1.
     */
    private int maxLines = 1;

    public FixedLinesFlowLayout(Context context) {
        this(context, null);
    }

    public FixedLinesFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedLinesFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only android:maxLines is read, so index 0 of the array is that attribute.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLines});
        maxLines = Math.max(1, array.getInt(0, 1));
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit nothing wraps, so all children share one row.
        int maxRight = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int line = 1;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: width 300 with padding 10 on each side gives maxRight 290, and children 100
            // wide end at 110 and 210. The third would reach 310, so it opens a new row. The x
            // test lets a child wider than the row sit alone on an empty row instead of wrapping
            // again.
            if (x + childWidth > maxRight && x > getPaddingLeft()) {
                if (line == maxLines) {
                    break;
                }
                line++;
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            x += childWidth;
            // Rightmost edge over all rows, left padding included; 210 in the example above.
            usedWidth = Math.max(usedWidth, x);
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // In the example with AT_MOST 300 the width is min(220, 300) = 220.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : Math.min(usedWidth + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        // The last row's height is added here because a row's height is only added to y when the
        // next row starts.
        int height = y + lineHeight + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int line = 1;
        boolean full = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Once full is set the wrap test is skipped, so every later child is hidden, even one
            // narrow enough for the last row; this matches where onMeasure stopped.
            if (!full && x + childWidth > maxRight && x > getPaddingLeft()) {
                if (line == maxLines) {
                    full = true;
                } else {
                    line++;
                    x = getPaddingLeft();
                    y += lineHeight;
                    lineHeight = 0;
                }
            }
            if (full) {
                // No room left in the fixed rows: the child takes no space.
                child.layout(0, 0, 0, 0);
                continue;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
