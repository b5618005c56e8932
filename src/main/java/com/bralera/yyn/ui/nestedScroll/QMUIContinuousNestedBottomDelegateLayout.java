/*
 * Lays out a sticky-header area for a continuous nested scroll. Both views come from the
 * subclass's factory methods during construction. Scrolling moves the header up by headerOffset
 * and translates the content with it. The content is measured to the full height minus the sticky
 * part, so once the header has scrolled away the content fills the rest. Downward scroll goes to
 * the header first and then to the content child, and upward scroll goes back in the reverse
 * order. The combined position and range are reported to the injected listener.
 */
package com.bralera.yyn.ui.nestedScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * Bottom area of a continuous nested scroll: a header (onCreateHeaderView()) above a content view (onCreateContentView()). The header
 * scrolls away until only getHeaderStickyHeight() of it is left, then the content scrolls. The content
 * should be a ContinuousScrollChild; other views do not scroll.
 */
public abstract class QMUIContinuousNestedBottomDelegateLayout extends FrameLayout implements ContinuousScrollChild {

    private View headerView;
    private View contentView;
    /**
     * Kept within 0..getHeaderOffsetRange() by applyHeaderOffset; the header and the content are
     * both translated up by this amount.
     */
    private int headerOffset;
    private NestedScrollHelper.OnScrollListener scrollListener;

    public QMUIContinuousNestedBottomDelegateLayout(Context context) {
        super(context);
        init();
    }

    public QMUIContinuousNestedBottomDelegateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QMUIContinuousNestedBottomDelegateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from the base constructors, so the subclass's factory methods run before the subclass's
     * own fields are initialized and must not depend on them.
     */
    private void init() {
        headerView = onCreateHeaderView();
        contentView = onCreateContentView();
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, getHeaderHeightLayoutParam()));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Creates the header view.
     */
    @NonNull
    protected abstract View onCreateHeaderView();

    /**
     * Creates the content view.
     */
    @NonNull
    protected abstract View onCreateContentView();

    /**
     * Height of the header's layout params.
     */
    protected abstract int getHeaderHeightLayoutParam();

    /**
     * How much of the header stays when the header has scrolled away.
     */
    protected abstract int getHeaderStickyHeight();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // For example, a measured height of 1000 with a sticky height of 100 gives content exactly
        // 900, whatever its MATCH_PARENT params say.
        int contentHeight = Math.max(0, getMeasuredHeight() - getHeaderStickyHeight());
        contentView.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int headerHeight = headerView.getMeasuredHeight();
        headerView.layout(0, 0, width, headerHeight);
        // The content sits under the header's full height and reaches the top only through the
        // translation.
        contentView.layout(0, headerHeight, width, headerHeight + contentView.getMeasuredHeight());
        // Re-applied after each layout because a new header height changes the range, and the
        // offset is clamped to it again.
        applyHeaderOffset(headerOffset);
    }

    int getHeaderOffsetRange() {
        // Uses the laid-out height, so it is 0 before the first layout.
        return Math.max(0, headerView.getHeight() - getHeaderStickyHeight());
    }

    /**
     * Moves the header by dy within its range and returns the part of dy it took.
     */
    int consumeHeaderScroll(int dy) {
        int old = headerOffset;
        // Example: offset 50, range 200, dy 300 clamps to 200, and the method returns 150.
        applyHeaderOffset(headerOffset + dy);
        if (headerOffset != old) {
            notifyScroll();
        }
        return headerOffset - old;
    }

    private void applyHeaderOffset(int offset) {
        headerOffset = Math.max(0, Math.min(offset, getHeaderOffsetRange()));
        headerView.setTranslationY(-headerOffset);
        contentView.setTranslationY(-headerOffset);
    }

    private ContinuousScrollChild content() {
        return contentView instanceof ContinuousScrollChild ? (ContinuousScrollChild) contentView : null;
    }

    @Override
    public int getScrollOffsetRange() {
        ContinuousScrollChild child = content();
        return getHeaderOffsetRange() + (child != null ? child.getScrollOffsetRange() : 0);
    }

    @Override
    public void consumeScroll(int dy) {
        ContinuousScrollChild child = content();
        if (dy > 0) {
            // With the header at offset 150 of 200 and dy 80, the header takes 50 and the child
            // gets the remaining 30.
            int rest = dy - consumeHeaderScroll(dy);
            if (rest > 0 && child != null) {
                child.consumeScroll(rest);
            }
        } else if (dy < 0) {
            int rest = dy;
            if (child != null) {
                // The child takes only as much as it has scrolled: at current 30 with dy -100, the
                // child gets -30 and the header gets -70.
                int up = Math.max(dy, -child.getCurrentScroll());
                child.consumeScroll(up);
                rest -= up;
            }
            consumeHeaderScroll(rest);
        }
    }

    @Override
    public int getCurrentScroll() {
        ContinuousScrollChild child = content();
        return headerOffset + (child != null ? child.getCurrentScroll() : 0);
    }

    @Override
    public int getContentHeight() {
        ContinuousScrollChild child = content();
        // When the content isn't a ContinuousScrollChild, its view height stands in for its
        // content height.
        return headerView.getHeight() + (child != null ? child.getContentHeight() : contentView.getHeight());
    }

    @Override
    public void stopScroll() {
        ContinuousScrollChild child = content();
        if (child != null) {
            child.stopScroll();
        }
    }

    @Override
    public void injectScrollNotifier(NestedScrollHelper.OnScrollListener listener) {
        // The child's notifier is wrapped so its events report this layout's totals rather than
        // the child's own numbers.
        scrollListener = listener;
        ContinuousScrollChild child = content();
        if (child != null) {
            child.injectScrollNotifier(new NestedScrollHelper.OnScrollListener() {
                @Override
                public void onScroll(int current, int range) {
                    // The child's current and range are ignored, because notifyScroll adds the
                    // header's part to both.
                    notifyScroll();
                }

                @Override
                public void onScrollStateChange(View view, int newScrollState) {
                    if (scrollListener != null) {
                        scrollListener.onScrollStateChange(view, newScrollState);
                    }
                }
            });
        }
    }

    private void notifyScroll() {
        if (scrollListener != null) {
            scrollListener.onScroll(getCurrentScroll(), getScrollOffsetRange());
        }
    }
}
