/*
 * Draws a scanner overlay: a square frame, 60% of the shorter view side and centred horizontally,
 * with a translucent dark fill over the four areas outside it. A scan-line bitmap slides down
 * through the frame. Each onDraw moves the line and schedules the next redraw, so the animation
 * keeps itself going while the line is visible; reset and setScanLineVisible steer it.
 */
package com.tencent.qbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.DisplayUtil;

public class ScanView extends View {

    // 中间滑动线的最顶端位置
    private int slideTop;

    // 扫描线图片
    private final BitmapDrawable bitDrawable;
    // 第一次绘制焦点框
    private boolean isFirst = true;

    private int height;
    // 屏幕扫描框
    private Rect frame;
    // 扫描线移动区域
    private Rect lineRect;
    private Paint paint;

    //背景色
    private Paint fPaint;

    private int width;
    // 扫描框中的中间线的宽度
    private static final int MIDDLE_LINE_WIDTH = 7;
    private static final long ANIMATION_DELAY = 8;
    private static final int SPEEN_DISTANCE = 5;

    // 控制扫描线是否可见
    private boolean isVisible = true;

    public ScanView(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;

        int size = width < height ? width : height;

        int cornerWidth = (int) (size * 0.6);

        int cornerHeight = (int) (cornerWidth * 1);

        // Spare vertical space is split 5:6 above and below the frame, and bottom works out to top
        // plus the side. For 1080 x 1920: side 648, top 578, bottom 1226, left 216, right 864.
        int top = (height - cornerWidth) * 5 / 11;

        int bottom = (height * 5 + cornerWidth * 6) / 11;

        int left = (width - cornerHeight) / 2;

        int right = (width + cornerHeight) / 2;

        // 扫描框
        paint = new Paint();
        paint.setColor(0xFF00FF00);
        paint.setStrokeWidth(DisplayUtil.dpToPixelsFloat(4.0F));
        paint.setStyle(Paint.Style.STROKE);
        frame = new Rect(left, top, right, bottom);
        // 扫描线
        lineRect = new Rect();
        lineRect.left = frame.left;
        lineRect.right = frame.right;

        fPaint = new Paint();
        fPaint.setColor(getResources().getColor(R.color.sixty_percent_black));

        fPaint.setStyle(Paint.Style.FILL);

        bitDrawable = (BitmapDrawable) getResources().getDrawable(R.drawable.scan_line);
    }

    public Rect getFrameRect() {
        return frame;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画出扫描框外面的阴影部分，共四个部分
        canvas.drawRect(0, 0, width, frame.top, fPaint); // 上
        canvas.drawRect(0, frame.bottom, width, height, fPaint); // 下
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, fPaint); // 左
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, fPaint);// 右
        // Everything below, including the 8 ms delayed redraw, runs only while visible; hiding the
        // line ends the redraw loop until something else invalidates the view.
        if (isVisible) {
            // On the first draw, or after reset, the line starts at top - 5 so the step below
            // places it exactly on frame.top.
            if (isFirst) {
                isFirst = false;
                slideTop = frame.top - SPEEN_DISTANCE;
            }

            // Moves 5 px per draw and wraps back to the top once slideTop reaches 10 px above
            // frame.bottom.
            slideTop += SPEEN_DISTANCE;

            // 当中间线超过下边线的时候就更新
            if (slideTop >= frame.bottom - 10) {
                slideTop = frame.top - SPEEN_DISTANCE;
            }
            // 扫描线的上边等于中间线
            lineRect.top = slideTop;
            // 扫描线的下边等于上边加上中间线
            lineRect.bottom = slideTop + MIDDLE_LINE_WIDTH;

            if (bitDrawable != null) {
                canvas.drawBitmap(bitDrawable.getBitmap(), null, lineRect, paint);
            }

            // 延时重绘，形成扫描线动画
            postInvalidateDelayed(ANIMATION_DELAY, 0, 0, width, height);
        }
    }

    public void reset() {
        isFirst = true;
    }

    /**
     * Only sets the flag; the view is not invalidated here, so showing the line again waits for
     * the next draw.
     */
    public void setScanLineVisible(boolean visible) {

        isVisible = visible;
    }
}
