package com.bralera.yyn.ui.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A top area above a bottom area that scroll as one: scrolling up first pushes the top area out of
 * sight, then scrolls the bottom area (its sticky header, then its list); scrolling down does the
 * reverse. The bottom area's list drives it through nested scrolling.
 */
public class QMUIContinuousNestedScrollLayout extends CoordinatorLayout {

    private View topAreaView;
    private View bottomAreaView;
    /**
     * How far the top area is pushed up, from 0 to its height.
     */
    private int offset;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();

    public QMUIContinuousNestedScrollLayout(@NonNull Context context) {
        super(context);
    }

    public QMUIContinuousNestedScrollLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIContinuousNestedScrollLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnScrollListener {

        void onScroll(QMUIContinuousNestedScrollLayout layout, int topCurrent, int topRange, int offsetCurrent,
                      int offsetRange, int bottomCurrent, int bottomRange);

        void onScrollStateChange(QMUIContinuousNestedScrollLayout layout, int currentNum, boolean scrollState);
    }

    public void setTopAreaView(View view, CoordinatorLayout.LayoutParams layoutParams) {
        if (topAreaView != null) {
            removeView(topAreaView);
        }
        topAreaView = view;
        addView(view, layoutParams);
    }

    public void setBottomAreaView(View view, CoordinatorLayout.LayoutParams layoutParams) {
        if (bottomAreaView != null) {
            removeView(bottomAreaView);
        }
        bottomAreaView = view;
        addView(view, layoutParams);
        if (view instanceof ContinuousScrollChild) {
            ((ContinuousScrollChild) view).injectScrollNotifier(new NestedScrollHelper.OnScrollListener() {
                @Override
                public void onScroll(int current, int range) {
                    dispatchScroll();
                }

                @Override
                public void onScrollStateChange(View child, int newScrollState) {
                    for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
                        listener.onScrollStateChange(QMUIContinuousNestedScrollLayout.this, newScrollState, false);
                    }
                }
            });
        }
    }

    public void addOnScrollListener(OnScrollListener listener) {
        if (listener != null && !scrollListeners.contains(listener)) {
            scrollListeners.add(listener);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int topHeight = topAreaView != null ? topAreaView.getMeasuredHeight() : 0;
        if (topAreaView != null) {
            topAreaView.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + topAreaView.getMeasuredWidth(),
                    getPaddingTop() + topHeight);
        }
        if (bottomAreaView != null) {
            int bottomTop = getPaddingTop() + topHeight;
            bottomAreaView.layout(getPaddingLeft(), bottomTop, getPaddingLeft() + bottomAreaView.getMeasuredWidth(),
                    bottomTop + bottomAreaView.getMeasuredHeight());
        }
        applyOffset(offset);
    }

    private int getOffsetRange() {
        return topAreaView != null ? topAreaView.getHeight() : 0;
    }

    private void applyOffset(int newOffset) {
        offset = Math.max(0, Math.min(newOffset, getOffsetRange()));
        if (topAreaView != null) {
            topAreaView.setTranslationY(-offset);
        }
        if (bottomAreaView != null) {
            bottomAreaView.setTranslationY(-offset);
        }
    }

    /**
     * Moves the top area by dy within its range and returns the part of dy it took.
     */
    private int consumeOffset(int dy) {
        int old = offset;
        applyOffset(offset + dy);
        if (offset != old) {
            dispatchScroll();
        }
        return offset - old;
    }

    private int consumeBottomHeader(int dy) {
        if (bottomAreaView instanceof QMUIContinuousNestedBottomDelegateLayout) {
            return ((QMUIContinuousNestedBottomDelegateLayout) bottomAreaView).consumeHeaderScroll(dy);
        }
        return 0;
    }

    /**
     * Scrolls the whole: up (dy > 0) the top area first, then the bottom area; down the bottom area
     * first, then the top area.
     */
    public void scrollBy(int dy) {
        ContinuousScrollChild bottom = bottomAreaView instanceof ContinuousScrollChild
                ? (ContinuousScrollChild) bottomAreaView : null;
        if (dy > 0) {
            int rest = dy - consumeOffset(dy);
            if (rest > 0 && bottom != null) {
                bottom.consumeScroll(rest);
            }
        } else if (dy < 0) {
            int rest = dy;
            if (bottom != null) {
                int up = Math.max(dy, -bottom.getCurrentScroll());
                bottom.consumeScroll(up);
                rest -= up;
            }
            consumeOffset(rest);
        }
    }

    private void dispatchScroll() {
        int bottomCurrent = 0;
        int bottomRange = 0;
        if (bottomAreaView instanceof ContinuousScrollChild) {
            bottomCurrent = ((ContinuousScrollChild) bottomAreaView).getCurrentScroll();
            bottomRange = ((ContinuousScrollChild) bottomAreaView).getScrollOffsetRange();
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            // The top area does not scroll inside itself, so its own scroll is always 0 of 0.
            listener.onScroll(this, 0, 0, offset, getOffsetRange(), bottomCurrent, bottomRange);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes, int type) {
        boolean handled = super.onStartNestedScroll(child, target, axes, type);
        return handled || (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
        int rest = dy - consumed[1];
        if (rest > 0) {
            // Scrolling up: the top area goes first, then the bottom area's header, then the list.
            int taken = consumeOffset(rest);
            taken += consumeBottomHeader(rest - taken);
            consumed[1] += taken;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type, @NonNull int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        if (dyUnconsumed < 0) {
            // Scrolling down past the top of the list: the bottom area's header comes back, then the top area.
            int taken = consumeBottomHeader(dyUnconsumed);
            taken += consumeOffset(dyUnconsumed - taken);
            consumed[1] += taken;
        }
    }
}
