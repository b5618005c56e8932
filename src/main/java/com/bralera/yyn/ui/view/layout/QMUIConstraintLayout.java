package com.bralera.yyn.ui.view.layout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A ConstraintLayout whose content is clipped to rounded corners of the radius set with setRadius.
 */
public class QMUIConstraintLayout extends ConstraintLayout {

    private int radius;
    private float shadowAlpha;

    public QMUIConstraintLayout(Context context) {
        this(context, null);
    }

    public QMUIConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                outline.setAlpha(shadowAlpha);
            }
        });
    }

    /** Corner radius in pixels; 0 leaves the corners square. */
    /**
     * Alpha of the shadow the outline casts; 0 shows none.
     */
    public void setShadowAlpha(float alpha) {
        shadowAlpha = alpha;
        invalidateOutline();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        setClipToOutline(radius > 0);
        invalidateOutline();
    }
}
