package com.bralera.yyn.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose first and last pages can be pulled past the edge; on release they spring
 * back. The pull moves the page by half the finger's way, at most getDefaultOverscrollTranslation().
 */
public class BounceBackViewPager extends ViewPager {

    private static final int OVERSCROLL_DP = 150;
    private static final long BOUNCE_MS = 300;

    private final float overscrollTranslation;
    private float lastX;
    private float overscroll;

    public BounceBackViewPager(Context context) {
        this(context, null);
    }

    public BounceBackViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        overscrollTranslation = OVERSCROLL_DP * context.getResources().getDisplayMetrics().density;
    }

    public float getDefaultOverscrollTranslation() {
        return overscrollTranslation;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        lastX = ev.getX();
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - lastX;
                lastX = ev.getX();
                int last = getAdapter() == null ? 0 : getAdapter().getCount() - 1;
                boolean pullFirst = getCurrentItem() == 0 && (dx > 0 || overscroll > 0);
                boolean pullLast = getCurrentItem() == last && (dx < 0 || overscroll < 0);
                if ((pullFirst || pullLast) && getScrollX() == getCurrentItem() * getWidth()) {
                    overscroll = Math.max(-overscrollTranslation, Math.min(overscrollTranslation, overscroll + dx / 2));
                    setPageTranslation(overscroll);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (overscroll != 0) {
                    overscroll = 0;
                    View page = currentPage();
                    if (page != null) {
                        page.animate().translationX(0).setDuration(BOUNCE_MS).start();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setPageTranslation(float translation) {
        View page = currentPage();
        if (page != null) {
            page.setTranslationX(translation);
        }
    }

    /**
     * The child shown now: the one whose left edge is at the pager's scroll position.
     */
    private View currentPage() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLeft() == getScrollX()) {
                return child;
            }
        }
        return null;
    }
}
