/*
 * Lets a SlidingPaneLayout have its sliding switched off. When the flag is false, each measure
 * pass ends by writing false into the superclass's private mCanSlide field through reflection.
 * This replaces whatever the superclass measure left there. setCustomCanSlide stores the flag and
 * requests a layout, so the next measure applies it.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import debug.log.ErrorLogger;

import java.lang.reflect.Field;

/**
 * 可以自定义是否可以滑动的SlidingPaneLayout
 */
public class CustomSlidingPaneLayout extends SlidingPaneLayout {

    /**
     * Defaults to true, which leaves the superclass behaviour untouched until
     * setCustomCanSlide(false) is called.
     */
    private boolean canSlide = true;

    public CustomSlidingPaneLayout(@NonNull Context context) {
        super(context);
    }

    public CustomSlidingPaneLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomSlidingPaneLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measure must run first, so the reflective write below comes after any
        // value it sets and is not overwritten.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!canSlide) {
            try {
                Class<?> slidingPaneLayout = SlidingPaneLayout.class;
                Field mCanSlide = slidingPaneLayout.getDeclaredField("mCanSlide");
                mCanSlide.setAccessible(true);
                mCanSlide.setBoolean(this, false);
            } catch (Exception e) {
                // If the field cannot be found or written, the error is logged and the layout
                // keeps the superclass's own sliding state.
                ErrorLogger.logException(e);
            }
        }
    }

    /**
     * 设置是否可以滑动
     *
     * @param canSlide 该布局是否可以滑动
     */
    public void setCustomCanSlide(boolean canSlide) {
        this.canSlide = canSlide;
        // Sliding is only re-evaluated in onMeasure, so a layout pass is requested to make the new
        // flag take effect.
        requestLayout();
    }
}
