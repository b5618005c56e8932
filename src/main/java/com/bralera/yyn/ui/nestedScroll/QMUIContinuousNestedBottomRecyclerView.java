/*
 * Exposes a pull-to-refresh list's vertical scroll to a continuous nested scroll layout. The
 * layout reads the list's offset, range and content height, and pushes distances into it through
 * consumeScroll. It also hands the list a listener through injectScrollNotifier, and from then on
 * each scroll and scroll-state change of the list is reported to that listener.
 */
package com.bralera.yyn.ui.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

/**
 * The list of the bottom area of a continuous nested scroll: a PullRefreshRecyclerView whose scroll the
 * layout can drive and read.
 */
public class QMUIContinuousNestedBottomRecyclerView extends PullRefreshRecyclerView implements ContinuousScrollChild {

    /**
     * Set by injectScrollNotifier and null until then, so earlier scrolls are reported to no one.
     */
    private NestedScrollHelper.OnScrollListener scrollListener;

    public QMUIContinuousNestedBottomRecyclerView(Context context) {
        this(context, null);
    }

    public QMUIContinuousNestedBottomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIContinuousNestedBottomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getScrollOffsetRange() {
        // The farthest the list can scroll is its content height minus its view height, floored at
        // 0. For example, 1500 of content in a 600-high view gives 900, and a list shorter than
        // its view gives 0.
        return Math.max(0, computeVerticalScrollRange() - getHeight());
    }

    @Override
    public void consumeScroll(int dy) {
        // A zero distance is skipped, so scrollBy is not called at all.
        if (dy != 0) {
            scrollBy(0, dy);
        }
    }

    @Override
    public int getCurrentScroll() {
        return computeVerticalScrollOffset();
    }

    @Override
    public int getContentHeight() {
        return computeVerticalScrollRange();
    }

    @Override
    public void injectScrollNotifier(NestedScrollHelper.OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (scrollListener != null) {
            scrollListener.onScroll(getCurrentScroll(), getScrollOffsetRange());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener != null) {
            scrollListener.onScrollStateChange(this, state);
        }
    }
}
