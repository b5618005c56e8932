/*
 * A LinearLayout that holds two fractions of its container's height, topFill and topHover, which
 * ViewState multiplies by that height to place the view's top edge in the FILL and HOVER states.
 * Every constructor reads both from styleable attributes, keeping the field defaults when an
 * attribute is absent. The view's state is read from the enclosing HoverViewContainer, or CLOSE
 * when it has none.
 */
package com.bralera.yyn.ui.view.hover;

import app.resource.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HoverView extends LinearLayout implements Hoverable {

    /**
     * Fractions, not pixels: in a 2000 px tall container topFill gives a top of 209 and topHover
     * 806.
     */
    private float topFill = 0.10494752F;
    private float topHover = 0.40329835F;

    public HoverView(Context context) {
        super(context);
        init(context);
        // With a null attribute set no values are present, so both defaults above are kept.
        initAttributes(context, null);
    }

    public HoverView(Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
        initAttributes(context, attributeSet);
    }

    public HoverView(Context context, final AttributeSet attributeSet, final int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
        initAttributes(context, attributeSet);
    }

    private void init(final Context context) {

    }

    protected void initAttributes(final Context context, final AttributeSet attributeSet) {
        // Indexes 0 and 1 are positions within the Styleable.HoverView attribute array; the array
        // is recycled once both are read.
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleable.HoverView);
        topFill = typedArray.getFloat(0, topFill);
        topHover = typedArray.getFloat(1, topHover);
        typedArray.recycle();
    }

    public HoverViewContainer getContainer() {
        // Null when the view has no parent or its parent is another kind of layout, which makes
        // every ViewState top 0.
        return getParent() instanceof HoverViewContainer ? (HoverViewContainer) getParent() : null;
    }

    public ViewState getState() {
        return getContainer() != null ? getContainer().getState() : ViewState.CLOSE;
    }

    public float getTopFill() {
        return topFill;
    }

    public float getTopHover() {
        return topHover;
    }

    public void setTopFill(float topFill) {
        this.topFill = topFill;
    }

    public void setTopHover(float topHover) {
        this.topHover = topHover;
    }
}
