/*
 * A FrameLayout that caps its own height during measurement. The cap is fixed at construction: a
 * ratio of the screen height from PhoneInfoManager (0.6 by default), or an explicit pixel value
 * from XML, whichever is smaller. onMeasure lowers any incoming height spec above the cap to the
 * cap while keeping its mode; setmMaxHeight replaces the cap later without the ratio check.
 */
package com.bralera.yyn.ui.view;

import app.resource.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bralera.yyn.manager.PhoneInfoManager;

public class MaxHeightView extends FrameLayout {
    private float maxHeightRatio = 0.6f;
    private float maxHeightPx = 0.0f;

    public MaxHeightView(Context context) {
        super(context);
        clampMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        clampMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        clampMaxHeight();
    }

    /**
     * Only attributes actually present in the XML are visited. Index 1 of Styleable.MaxHeightView
     * is the ratio and index 0 is the pixel dimension.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.MaxHeightView);
        int N = typedArray.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = typedArray.getIndex(i);
            if (attr == 1) {
                maxHeightRatio = typedArray.getFloat(attr, 0.6f);
            } else if (attr == 0) {
                maxHeightPx = typedArray.getDimension(attr, 0.0f);
            }
        }
        typedArray.recycle();
    }

    /**
     * Example with a 2000 px screen and ratio 0.6: no pixel value gives 1200; 1500 is cut to 1200;
     * 800 stays 800.
     */
    private void clampMaxHeight() {
        if (maxHeightPx <= 0) {
            maxHeightPx = maxHeightRatio * getScreenHeight(getContext());
        } else {
            maxHeightPx = Math.min(maxHeightPx, maxHeightRatio * getScreenHeight(getContext()));
        }
    }

    private int getScreenHeight(Context context) {
        return PhoneInfoManager.INSTANCE.getScreenHeightPx();
    }

    /**
     * Not limited by the ratio; requestLayout makes the new cap take effect on the next measure
     * pass.
     */
    public void setmMaxHeight(float maxHeight) {
        maxHeightPx = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);

        // In every mode, a size above the cap becomes the cap truncated to int. Example: AT_MOST
        // 1800 with a cap of 1200.6 becomes AT_MOST 1200.
        if (specMode == MeasureSpec.EXACTLY && !(specSize <= maxHeightPx)) {
            specSize = (int) maxHeightPx;
        }
        if (specMode == MeasureSpec.UNSPECIFIED && !(specSize <= maxHeightPx)) {
            specSize = (int) maxHeightPx;
        }
        if (specMode == MeasureSpec.AT_MOST && !(specSize <= maxHeightPx)) {
            specSize = (int) maxHeightPx;
        }

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(specSize, specMode));
    }
}
