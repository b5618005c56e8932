package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The guide screen's bottom background. Its picture is repeated side by side, so scrolling it
 * along with the pages (scrollBy) never runs out of picture.
 */
public class GuideBottomImageView extends AppCompatImageView {

    public GuideBottomImageView(Context context) {
        super(context);
    }

    public GuideBottomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideBottomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onDraw(canvas);
            return;
        }
        // Each copy is scaled to the view's height and drawn where the scrolled window shows it.
        int height = getHeight();
        int tileWidth = drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight();
        if (tileWidth <= 0) {
            return;
        }
        int left = Math.floorDiv(getScrollX(), tileWidth) * tileWidth;
        for (int x = left; x < getScrollX() + getWidth(); x += tileWidth) {
            drawable.setBounds(x, 0, x + tileWidth, height);
            drawable.draw(canvas);
        }
    }
}
