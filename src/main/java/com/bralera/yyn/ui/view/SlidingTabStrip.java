/*
 * Holds the tab views of a tab layout in a row and paints the selection indicator itself in
 * onDraw. onViewPagerPageChanged stores the page and scroll offset and invalidates. onDraw then
 * blends the selected tab's bounds with the next tab's by that offset. It takes the colour from
 * the custom colorizer when one is set, or else from the colour array by position, and the setters
 * only store their value and invalidate.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tab views of a {@link SlidingTabLayout}. It draws the selection indicator under the
 * selected tab and slides it towards the next tab as the pager scrolls.
 */
public class SlidingTabStrip extends LinearLayout {

    private static final int DEFAULT_INDICATOR_COLOR = 0xFF36B374;
    private static final float INDICATOR_THICKNESS_DP = 3;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private final int indicatorThickness;
    private SlidingTabLayout.TabColorizer customTabColorizer;
    private int[] indicatorColors = {DEFAULT_INDICATOR_COLOR};
    private float indicatorCornerRadius;
    /** Fixed indicator width in pixels, centred under the tab; 0 spans the whole tab. */
    private int indicatorWidth;
    private int selectedPosition;
    private float selectionOffset;

    public SlidingTabStrip(Context context) {
        super(context);
        // LinearLayout skips onDraw by default; without this the indicator would never be painted.
        setWillNotDraw(false);
        // The thickness is fixed once from screen density, e.g. 3 dp at density 3 is 9 px.
        indicatorThickness = (int) (INDICATOR_THICKNESS_DP * getResources().getDisplayMetrics().density);
    }

    public void setCustomTabColorizer(SlidingTabLayout.TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    public void setSelectedIndicatorColors(int... colors) {
        // Setting plain colours drops any colorizer, because colorAt checks the colorizer first.
        customTabColorizer = null;
        // Null or empty falls back to the default colour, so colorAt never takes a modulo by zero
        // length.
        indicatorColors = colors == null || colors.length == 0 ? new int[]{DEFAULT_INDICATOR_COLOR} : colors;
        invalidate();
    }

    public void setIndicatorCornerRadius(float radius) {
        indicatorCornerRadius = radius;
        invalidate();
    }

    public void setIndicatorWidth(int width) {
        indicatorWidth = width;
        invalidate();
    }

    /** The pager is at the position, moved offset (0..1) of the way to the next page. */
    void onViewPagerPageChanged(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    private int colorAt(int position) {
        if (customTabColorizer != null) {
            return customTabColorizer.getIndicatorColor(position);
        }
        // Colours cycle by position, e.g. position 4 with three colours uses index 1.
        return indicatorColors[position % indicatorColors.length];
    }

    private float left(View tab) {
        // A tab at left 100 that is 200 wide, with a 40 px indicator, gives left 180 and right
        // 220.
        return indicatorWidth > 0 ? tab.getLeft() + (tab.getWidth() - indicatorWidth) / 2f : tab.getLeft();
    }

    private float right(View tab) {
        return indicatorWidth > 0 ? left(tab) + indicatorWidth : tab.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stored position can outrun the children after tabs are removed; nothing is drawn
        // then.
        if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
            return;
        }
        View selected = getChildAt(selectedPosition);
        float left = left(selected);
        float right = right(selected);
        int color = colorAt(selectedPosition);
        // The last tab has no next tab to slide towards, so its indicator stays put whatever the
        // offset.
        if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
            View next = getChildAt(selectedPosition + 1);
            // Linear blend, e.g. offset 0.25 between lefts 100 and 300 gives 150.
            left = selectionOffset * left(next) + (1f - selectionOffset) * left;
            right = selectionOffset * right(next) + (1f - selectionOffset) * right;
            // The colour does not fade; it switches to the next tab's colour once the slide is
            // half done.
            if (colorAt(selectedPosition + 1) != color && selectionOffset >= 0.5f) {
                color = colorAt(selectedPosition + 1);
            }
        }
        indicatorPaint.setColor(color);
        // The indicator sits on the bottom edge of the strip and is indicatorThickness tall.
        indicatorRect.set(left, getHeight() - indicatorThickness, right, getHeight());
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint);
    }
}
