/*
 * Turns on horizontal fading edges with a fixed 24 dp length, and lets the left one be switched
 * off by reporting zero strength for it.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A {@link YunTabLayout} whose tabs fade out at the right edge, and at the left edge unless
 * that is switched off.
 */
public class FadingEdgeYunTabLayout extends YunTabLayout {

    private boolean leftFadingEdge = true;

    public FadingEdgeYunTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public FadingEdgeYunTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadingEdgeYunTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalFadingEdgeEnabled(true);
        // 24 dp in pixels, e.g. 72 at density 3.
        setFadingEdgeLength((int) (24 * getResources().getDisplayMetrics().density));
    }

    public void setLeftFadingEdge(boolean enabled) {
        leftFadingEdge = enabled;
        // Redraws so the change shows at once.
        invalidate();
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        // With the flag off the left edge gets strength 0 and shows no fade; the right edge keeps
        // the default.
        return leftFadingEdge ? super.getLeftFadingEdgeStrength() : 0f;
    }
}
