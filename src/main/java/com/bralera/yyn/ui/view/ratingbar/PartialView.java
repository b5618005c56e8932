/*
 * Draws one rating star that can be partly filled, using two ImageViews stacked in the same space
 * of this RelativeLayout. The start image shows its drawable clipped from the leading edge, and
 * the end image shows its drawable clipped from the trailing edge. Fill is set as ClipDrawable
 * levels from 0 to 10000, and the two levels always sum to 10000, so the two visible parts meet
 * with no overlap.
 */
package com.bralera.yyn.ui.view.ratingbar;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 显示子星级扩赞
 */

class PartialView extends RelativeLayout {
    private ImageView startImage;
    private ImageView endImage;
    /**
     * Zero means WRAP_CONTENT in initViews; the attribute-based constructors leave both at zero.
     */
    private int width = 0;
    private int height = 0;

    public PartialView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        initViews();
    }

    public PartialView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PartialView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                width == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : width,
                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height);

        startImage = new ImageView(getContext());
        startImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Both images get the same params and no alignment rules, so they overlap exactly.
        addView(startImage, params);

        endImage = new ImageView(getContext());
        endImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(endImage, params);

        setEmpty();
    }

    public void setStartDrawable(Drawable drawable) {
        // A drawable without a constant state is ignored and the previous image stays; otherwise a
        // new instance is built from that state and clipped horizontally.
        if (drawable.getConstantState() != null) {
            ClipDrawable clipDrawable = new ClipDrawable(drawable.getConstantState().newDrawable(), Gravity.START,
                    ClipDrawable.HORIZONTAL);
            startImage.setImageDrawable(clipDrawable);
        }
    }

    public void setEndDrawable(Drawable drawable) {
        if (drawable.getConstantState() != null) {
            ClipDrawable clipDrawable = new ClipDrawable(drawable.getConstantState().newDrawable(), Gravity.END,
                    ClipDrawable.HORIZONTAL);
            endImage.setImageDrawable(clipDrawable);
        }
    }

    public void setFull() {
        startImage.setImageLevel(10000);
        endImage.setImageLevel(0);
    }

    public void setPartialFill(float partialFill) {
        // Only the fractional part is used, scaled to the 0..10000 level range: 3.4 gives about
        // 4000 for the start image and 6000 for the end image. A whole number gives 0, which is
        // shown as a full star rather than an empty one.
        int fill = (int) ((partialFill % 1) * 10000);

        if (fill == 0) {
            fill = 10000;
        }

        startImage.setImageLevel(fill);
        endImage.setImageLevel(10000 - fill);
    }

    public void setEmpty() {
        startImage.setImageLevel(0);
        endImage.setImageLevel(10000);
    }
}
