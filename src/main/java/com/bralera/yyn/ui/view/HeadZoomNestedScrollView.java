/*
 * Scroll container that, while its content is at the top, turns a downward drag into enlarging a
 * target view and its parent, then animates both back when the finger lifts. setTarget or
 * setTargetWithFlags must be called first. Without a target that has a ViewGroup parent, touches
 * go straight to NestedScrollView. Starting sizes are read from the measured views on the first
 * touch after layout. setZoom applies one offset, fed by onTouchEvent and resetZoom, to the
 * heights, optional width and translation.
 */
package com.bralera.yyn.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;

import debug.log.ErrorLogger;

/**
 * 带下拉放大效果的滚动容器
 */

public class HeadZoomNestedScrollView extends NestedScrollView {

    /**
     * 被缩放的背景ImageView
     */
    private View zoomView;

    /**
     * zoomView的父容器，高度随缩放同步变化
     */
    private ViewGroup parentView;

    /**
     * 手指按下时候的Y值
     */
    private float downY = 0;

    /**
     * 背景初始高度
     */
    private int initialHeight = 0;

    /**
     * 背景初始宽度
     */
    private int initialWidth = 0;

    /**
     * 父容器的初始高度
     */
    private int parentInitialHeight = 0;

    /**
     * 该View是否正在被拖动
     */
    private boolean dragging = false;

    /**
     * 是否平移模式
     */
    private boolean translateMode = false;

    /**
     * 是否宽度也跟着缩放
     */
    private boolean widthZoom = false;

    /**
     * 被缩放背景的缩放比例,值越小,滑动的效果就越迟钝
     */
    private float scaleRatio = 0.4f;

    /**
     * 被缩放背景的最大高度的缩放倍数,值越大最大高度就会越大，如果为1，等价于没有缩放
     */
    private float scaleTimes = 2.0f;

    /**
     * 回弹比例,值越小,回退到初始位置的时间就会越短
     */
    private float replyRatio = 0.5f;

    /**
     * 当前下拉偏移量
     */
    private float offsetY = 0;

    public HeadZoomNestedScrollView(Context context) {
        super(context);
    }

    public HeadZoomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadZoomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 手指抬起后，需要回退的动画
     */
    private void resetZoom() {
        // Duration in ms is offsetY * replyRatio, e.g. 200 * 0.5 = 100 ms, so larger pulls take
        // longer to return. Each animated value goes through setZoom until it reaches 0.
        ValueAnimator anim = ObjectAnimator.ofFloat(offsetY, 0).setDuration((long) (offsetY * replyRatio));
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float v = (float) animation.getAnimatedValue();
                setZoom(v);
            }
        });
        anim.start();
    }

    /**
     * 按偏移量放大目标View
     */
    private void setZoom(float zoomOffsety) {

        // 超过最大缩放倍数时不再放大
        if ((float) ((initialHeight + zoomOffsety) / (initialHeight * 1.0)) > scaleTimes) {
            // With initialHeight 300 and scaleTimes 2, an offset of 300 still passes (600 / 300 =
            // 2) but 301 returns here, leaving the views at the last accepted size.
            return;
        }

        // In translate mode the parent gets top padding equal to the offset, and the target is
        // shifted up by the same amount further down.
        if (translateMode)
            parentView.setPadding(0, (int) zoomOffsety, 0, 0);

        // The parent grows by the same offset as the target, so the content below it moves down
        // with the enlarged view.
        ViewGroup.LayoutParams lp = parentView.getLayoutParams();
        lp.height = (int) (parentInitialHeight + zoomOffsety);
        parentView.setLayoutParams(lp);

        ViewGroup.LayoutParams back_p = zoomView.getLayoutParams();
        back_p.height = (int) (initialHeight + zoomOffsety);
        // Width grows by the same pixel count as height, not by the same ratio.
        if (widthZoom)
            back_p.width = (int) (initialWidth + zoomOffsety);
        zoomView.setLayoutParams(back_p);

        if (translateMode)
            zoomView.setTranslationY(-zoomOffsety);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        //禁止滚动到头的时候的阴影
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (zoomView == null || parentView == null) {
            return super.onTouchEvent(e);
        }

        // Measured sizes are 0 before layout, so they are read lazily here; the parent height is
        // captured together with the target height.
        if (initialHeight <= 0) {
            initialHeight = zoomView.getMeasuredHeight();
            parentInitialHeight = parentView.getMeasuredHeight();
        }
        if (initialWidth <= 0) {
            initialWidth = zoomView.getMeasuredWidth();
        }

        // A value still at 0 means the target has not been laid out, so no zoom is attempted and
        // setZoom never divides by a zero height.
        if (initialHeight <= 0) {
            return super.onTouchEvent(e);
        }


        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // A drag only becomes a zoom while the content is scrolled to the top;
                    // otherwise the move is left to normal scrolling.
                    if (getScrollY() != 0) {
                        //抛出MOVE事件
                        break;
                    }
                    // Until a zoom starts, the reference point follows the finger, so the offset
                    // is measured from where the finger was when the content was at the top.
                    downY = e.getY();
                }

                // scaleRatio damps the pull: 100 px of finger travel at 0.4 gives an offset of 40.
                // The cast truncates toward zero, so a raw value such as -0.8 becomes 0 and still
                // counts as a zoom.
                int scaleOffsetY = (int) ((e.getY() - downY) * scaleRatio);

                // Moving above downY falls through to normal scrolling; dragging stays true until
                // UP or CANCEL.
                if (scaleOffsetY >= 0) {
                    offsetY = scaleOffsetY;
                    dragging = true;
                    setZoom(offsetY);
                    // Consuming the move keeps the scroll view from scrolling while the target is
                    // being enlarged.
                    return true;
                }
                break;
            //抬起
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag that zoomed is animated back; the event still falls through to super
                // so release and fling handling run.
                if (dragging) {
                    dragging = false;
                    resetZoom();
                }
                //抛出UP事件
                break;
        }

        // 父类处理出错时记录异常并忽略该事件
        try {
            return super.onTouchEvent(e);
        } catch (Exception ee) {
            ErrorLogger.logException(ee);
            return false;
        }
    }

    /**
     * 设置回弹比例
     *
     * @param replyRatio 比例,0-1
     */
    public void setReplyRatio(float replyRatio) {
        this.replyRatio = replyRatio;
    }

    /**
     * 设置缩放比例
     *
     * @param scaleRatio 比例,0-1
     */
    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    /**
     * 设置缩放的最大倍数
     *
     * @param scaleTimes 最大倍数
     */
    public void setScaleTimes(int scaleTimes) {
        // Only whole multiples can be set here, although the field holds a float.
        this.scaleTimes = scaleTimes;
    }

    /**
     * 设置目标背景View,以此View的高度作为背景的初始高度
     *
     * @param targetView    想要放大的view
     * @param translateMode true: 平移
     */
    public void setTarget(View targetView, boolean translateMode) {

        setTargetWithFlags(targetView, translateMode, false);
    }

    /**
     * @param targetView    想要放大的view
     * @param translateMode true: 平移
     * @param widthZoom     true: 宽度也跟着缩放
     */
    public void setTargetWithFlags(View targetView, boolean translateMode,
                                   boolean widthZoom) {
        this.widthZoom = widthZoom;
        zoomView = targetView;
        this.translateMode = translateMode;

        initParent();
    }

    private void initParent() {

        // setClipChildren(false) and setClipToPadding(false) let the enlarged or shifted target
        // draw outside the parent's bounds and padding. A target with no ViewGroup parent is
        // dropped, which turns zooming off.
        ViewParent p = zoomView.getParent();
        if (p instanceof ViewGroup) {
            parentView = (ViewGroup) p;
            parentView.setClipChildren(false);
            parentView.setClipToPadding(false);
        } else {
            zoomView = null;
        }
    }


}
