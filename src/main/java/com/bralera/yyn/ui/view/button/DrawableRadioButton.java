package com.bralera.yyn.ui.view.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * A radio button that can carry a tag drawable (e.g. "hot") at its top-end corner. The tag's
 * left edge sits margin px left of the button's right edge and its top offsetY px below the
 * button's top, so it may reach outside the button; the parent turns clipping off for that.
 */
public class DrawableRadioButton extends AppCompatRadioButton {

    private Drawable tagDrawable;
    private int tagMargin;
    private int tagOffsetY;

    public DrawableRadioButton(Context context) {
        super(context);
    }

    public DrawableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawable(Drawable drawable, int margin, int offsetY) {
        tagDrawable = drawable;
        tagMargin = margin;
        tagOffsetY = offsetY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tagDrawable != null) {
            int left = getWidth() - tagMargin;
            tagDrawable.setBounds(left, tagOffsetY, left + tagDrawable.getIntrinsicWidth(),
                    tagOffsetY + tagDrawable.getIntrinsicHeight());
            tagDrawable.draw(canvas);
        }
    }
}
