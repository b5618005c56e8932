/*
 * Draws a grey dashed horizontal line along the top edge of the view, with dash and gap lengths
 * scaled to the view's height. onLayout builds the dash effect once, on the first layout. onDraw
 * applies it to the anti-aliased stroke paint and draws the path from x 0 to the view width.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * description : 绘制虚线
 */
public class HorizontalDashLine extends View {
    private Paint paint = new Paint();
    private Path path;
    private PathEffect dashEffect;

    public HorizontalDashLine(Context context) {
        this(context, null);
    }

    public HorizontalDashLine(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalDashLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //设置画笔样式
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#adadad"));
        paint.setAntiAlias(true);
        //设置路径
        path = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //沿顶边画出水平路径
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        // Applied here rather than in the constructor because dashEffect exists only after the
        // first onLayout.
        paint.setPathEffect(dashEffect);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        //实线段长度为当前view高度的7倍，间隔为5倍
        if (dashEffect == null) {
            // A view 2 px tall gives 14 px dashes and 10 px gaps; the pattern is created once, so
            // a later height change keeps the first lengths.
            dashEffect = new DashPathEffect(new float[]{getHeight() * 7, getHeight() * 5}, 0);
        }
    }
}
