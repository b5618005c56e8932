package com.bralera.yyn.ui.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.bralera.yyn.ui.view.home.scrollable.ScrollableContainer;

/**
 * A vertical layout whose first child is a header that scrolls away before the content below it
 * (the pager) scrolls. The header comes back when the current page's list is at its top. The
 * content is measured to this view's full height, so it fills the view once the header is gone.
 */
public class HeaderViewPager extends LinearLayout {

    public interface OnScrollListener {
        /**
         * currentY is how far the header is scrolled away, from 0 (fully shown) to maxY (its height).
         */
        void onScrolled(int currentY, int maxY);
    }

    private final int touchSlop;
    private ScrollableContainer scrollableContainer;
    private OnScrollListener onScrollListener;
    private int maxY;
    private float downY;
    private float lastY;
    private boolean dragging;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        this.scrollableContainer = scrollableContainer;
    }

    /**
     * True when the header is fully shown and the current page's list is at its top.
     */
    public boolean isAtTop() {
        return getScrollY() == 0 && !contentCanScrollUp();
    }

    private boolean contentCanScrollUp() {
        View view = scrollableContainer == null ? null : scrollableContainer.getScrollableView();
        return view != null && view.canScrollVertically(-1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null && header.getVisibility() != GONE) {
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            maxY = header.getMeasuredHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY);
        } else {
            maxY = 0;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void scrollTo(int x, int y) {
        int clamped = Math.max(0, Math.min(y, maxY));
        super.scrollTo(x, clamped);
        if (onScrollListener != null) {
            onScrollListener.onScrolled(clamped, maxY);
        }
    }

    /**
     * Takes a vertical drag that moves the header: up while the header still shows, down while the
     * header is partly gone and the list is at its top. Other drags go to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                if (Math.abs(y - downY) > touchSlop) {
                    boolean up = y < lastY;
                    if ((up && getScrollY() < maxY) || (!up && getScrollY() > 0 && !contentCanScrollUp())) {
                        dragging = true;
                    }
                }
                lastY = y;
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                scrollBy(0, (int) (lastY - y));
                lastY = y;
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
