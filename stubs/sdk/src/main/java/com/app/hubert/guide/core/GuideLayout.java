// Stand-in for NewbieGuide's overlay view (see com.app.hubert.guide.NewbieGuide): paints the page's
// background colour and cuts its highlights out of it.
package com.app.hubert.guide.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

@SuppressLint("ViewConstructor")
class GuideLayout extends FrameLayout {
    private final Controller controller;
    private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GuidePage page;

    GuideLayout(Context context, Controller controller) {
        super(context);
        this.controller = controller;
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
        setClickable(true);
    }

    void setPage(GuidePage page) {
        this.page = page;
        removeAllViews();
        invalidate();
    }

    /**
     * Each highlight's own layout is placed beside its hole, on the side its gravity names.
     */
    void addRelativeGuides() {
        for (HighLight highLight : page.getHighLights()) {
            RelativeGuide guide = highLight.getRelativeGuide();
            if (guide == null) {
                continue;
            }
            View view = LayoutInflater.from(getContext()).inflate(guide.getLayout(), this, false);
            RectF rect = highLight.getRectF(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int height = getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            switch (guide.getGravity()) {
                case Gravity.TOP:
                    lp.gravity = Gravity.BOTTOM;
                    lp.bottomMargin = (int) (height - rect.top);
                    lp.leftMargin = (int) rect.left;
                    break;
                case Gravity.LEFT:
                    lp.gravity = Gravity.RIGHT;
                    lp.rightMargin = (int) (width - rect.left);
                    lp.topMargin = (int) rect.top;
                    break;
                case Gravity.RIGHT:
                    lp.leftMargin = (int) rect.right;
                    lp.topMargin = (int) rect.top;
                    break;
                default:
                    lp.topMargin = (int) rect.bottom;
                    lp.leftMargin = (int) rect.left;
                    break;
            }
            addView(view, lp);
            guide.onLayoutInflated(view);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (page == null) {
            return;
        }
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(page.getBackgroundColor());
        for (HighLight highLight : page.getHighLights()) {
            RectF rect = highLight.getRectF(this);
            switch (highLight.getShape()) {
                case CIRCLE:
                    canvas.drawCircle(rect.centerX(), rect.centerY(), highLight.getRadius(), clear);
                    break;
                case OVAL:
                    canvas.drawOval(rect, clear);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
                    break;
                default:
                    canvas.drawRect(rect, clear);
                    break;
            }
        }
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && page != null && page.isEverywhereCancelable()) {
            controller.next();
        }
        return true;
    }
}
