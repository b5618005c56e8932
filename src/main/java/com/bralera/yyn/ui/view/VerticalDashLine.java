/*
 * Draws a light gray dashed vertical line along the view's left edge. The stroke width and dash
 * lengths both come from the view's width at layout time.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class VerticalDashLine extends View {
    private Paint linePaint;
    private Path linePath;
    private PathEffect dashEffect;

    public VerticalDashLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalDashLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#e8e8e8"));
        linePaint.setAntiAlias(true);
        linePath = new Path();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The stroke is centred on x=0, so with a width of 2 px a 4 px stroke spans -2 to 2 and
        // its visible half fills the view exactly.
        linePaint.setStrokeWidth(getWidth() * 2);
        // The dash effect is built only once, from the first layout's width: width 2 gives 6 px
        // dashes, 4 px gaps and phase 5. Later width changes update the stroke but not the dashes.
        if (dashEffect == null) {
            dashEffect = new DashPathEffect(new float[]{getWidth() * 3, getWidth() * 2}, 5);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePath.moveTo(0, 0);
        linePath.lineTo(0, getHeight());
        linePaint.setPathEffect(dashEffect);
        canvas.drawPath(linePath, linePaint);
    }
}
