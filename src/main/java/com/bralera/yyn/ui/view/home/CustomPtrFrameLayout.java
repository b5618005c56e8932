/*
 * Moves a header and one content view down together as the user pulls, and runs a refresh status
 * cycle around that offset. dispatchTouchEvent turns a downward drag into an offset that
 * setPosition stores in the PullIndicator, and onLayout places the content at that offset with the
 * header just above it. The status goes from INIT to PREPARE when a pull starts, then to LOADING
 * on release past the header's height or on auto refresh, to COMPLETE in refreshComplete, and back
 * to INIT when the slide back ends; a short pull goes from PREPARE back to INIT. The PtrHandler
 * gates each pull and starts the loading, and the PullRefreshHandler hears every step and
 * position.
 */
package com.bralera.yyn.ui.view.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh frame: a header view above one content view. Pulling the content down (when the
 * PtrHandler allows it) reveals the header; releasing past the header's height starts the refresh,
 * which keeps the header shown until refreshComplete().
 */
public class CustomPtrFrameLayout extends ViewGroup {

    /**
     * Passed to onUIPositionChanged. LOADING and COMPLETE also make dispatchTouchEvent hand
     * touches straight to the children.
     */
    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * Duration of every animated offset change: the slide back and the move to the loading offset.
     */
    private static final long SCROLL_BACK_MS = 300;

    private View headerView;
    private View contentView;
    private PtrHandler ptrHandler;
    private PullRefreshHandler uiHandler;
    /** While false a pull neither reveals the header nor starts a refresh. */
    private boolean enablePullRefresh = true;
    private final PullIndicator indicator = new PullIndicator();
    private byte status = PTR_STATUS_INIT;
    /**
     * Pending auto refresh; startAutoRefresh clears it so the refresh starts once.
     */
    private boolean autoRefresh;
    /**
     * Negative means the header's measured height is used; see keepOffset.
     */
    private int offsetToKeepHeaderWhileLoading = -1;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean pulling;
    /**
     * Fraction of a pixel carried from one halved move to the next, so slow drags still add up.
     */
    private float pullRemainder;
    /**
     * The running offset animation; scrollTo cancels it before starting another.
     */
    private ValueAnimator scroller;

    public CustomPtrFrameLayout(Context context) {
        this(context, null);
    }

    public CustomPtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // With two children the first is the header; a single child is the content.
        if (getChildCount() == 2) {
            setHeaderView(getChildAt(0));
            contentView = getChildAt(1);
        } else if (getChildCount() == 1) {
            contentView = getChildAt(0);
        }
    }

    /**
     * The header; one that is not yet a child is added above the content. A header that is a
     * PullRefreshHandler is told of the pull's progress.
     */
    public void setHeaderView(View header) {
        if (headerView != null && headerView != header && headerView.getParent() == this) {
            removeView(headerView);
        }
        // A handler given through addPtrUIHandler stays; only one that was the old header is
        // dropped.
        if (uiHandler == headerView && headerView != header) {
            uiHandler = null;
        }
        headerView = header;
        if (header.getParent() == null) {
            // Index 0 keeps the header first, and the frame's own LayoutParams class passes
            // checkLayoutParams.
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (header instanceof PullRefreshHandler) {
            uiHandler = (PullRefreshHandler) header;
        }
        if (contentView == header) {
            contentView = null;
        }
        // Picks the first child that is not the header when the content was unset or was the
        // header itself.
        for (int i = 0; i < getChildCount() && contentView == null; i++) {
            if (getChildAt(i) != header) {
                contentView = getChildAt(i);
            }
        }
    }

    public void setEnablePullRefresh(boolean enablePullRefresh) {
        this.enablePullRefresh = enablePullRefresh;
    }

    public boolean isEnablePullRefresh() {
        return enablePullRefresh;
    }

    /** Tells handler of the pull's progress, like a header set with setHeaderView that is one. */
    public void addPtrUIHandler(PullRefreshHandler handler) {
        uiHandler = handler;
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    /**
     * When true, the refresh starts by itself (header shown) once the frame is laid out.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        // Before the first measure the header height is 0, so onMeasure posts the start instead.
        if (autoRefresh && getHeaderHeight() > 0) {
            post(this::startAutoRefresh);
        }
    }

    /**
     * How far the content stays pulled down while loading; the header's height by default.
     */
    public void setOffsetToKeepHeaderWhileLoading(int offset) {
        offsetToKeepHeaderWhileLoading = offset;
    }

    public boolean isRefreshing() {
        return status == PTR_STATUS_LOADING;
    }

    /**
     * Ends the refresh: the header is told and the content slides back up.
     */
    public void refreshComplete() {
        if (status != PTR_STATUS_LOADING) {
            return;
        }
        status = PTR_STATUS_COMPLETE;
        if (uiHandler != null) {
            uiHandler.onRefreshComplete(this);
        }
        scrollTo(0, new Runnable() {
            @Override
            public void run() {
                // Runs only once the slide back reaches 0; until then touches stay with the
                // children.
                status = PTR_STATUS_INIT;
                if (uiHandler != null) {
                    uiHandler.onRefreshEnd(CustomPtrFrameLayout.this);
                }
            }
        });
    }

    private int getHeaderHeight() {
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    private int keepOffset() {
        // Example: the default -1 with a 120 px header keeps the content 120 px down.
        return offsetToKeepHeaderWhileLoading >= 0 ? offsetToKeepHeaderWhileLoading : getHeaderHeight();
    }

    private void startAutoRefresh() {
        // Each measure pass may post this; the flag and status checks let only the first start a
        // refresh.
        if (!autoRefresh || status != PTR_STATUS_INIT) {
            return;
        }
        autoRefresh = false;
        status = PTR_STATUS_PREPARE;
        if (uiHandler != null) {
            uiHandler.onPullStart(this);
        }
        startRefresh();
    }

    private void startRefresh() {
        status = PTR_STATUS_LOADING;
        if (uiHandler != null) {
            uiHandler.onRefreshStart(this);
        }
        scrollTo(keepOffset(), null);
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void setPosition(int posY, boolean underTouch) {
        // Offsets below 0 become 0, so pushing up past the rest position never lifts the content.
        indicator.setCurrentPosY(Math.max(0, posY));
        // The offset reaches the screen through onLayout, which reads the indicator.
        requestLayout();
        if (uiHandler != null) {
            uiHandler.onUIPositionChanged(this, underTouch, status, indicator);
        }
    }

    private void scrollTo(int target, final Runnable end) {
        // A cancelled animation never reaches fraction 1, so its end action does not run.
        if (scroller != null) {
            scroller.cancel();
        }
        scroller = ValueAnimator.ofInt(indicator.getCurrentPosY(), target);
        scroller.setDuration(SCROLL_BACK_MS);
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPosition((Integer) animation.getAnimatedValue(), false);
                if (end != null && animation.getAnimatedFraction() >= 1f) {
                    end.run();
                }
            }
        });
        scroller.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a header, content or enabled pull, and while loading or completing, touches pass
        // straight through.
        if (!enablePullRefresh || contentView == null || headerView == null || status == PTR_STATUS_LOADING || status == PTR_STATUS_COMPLETE) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                pulling = false;
                pullRemainder = 0;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // A pull starts only on a downward drag past touchSlop from the down point, with
                // the content at rest and the PtrHandler, when set, allowing it.
                if (!pulling && ev.getY() - downY > touchSlop && indicator.getCurrentPosY() == 0
                        && (ptrHandler == null || ptrHandler.checkCanDoRefresh(this, contentView, headerView))) {
                    pulling = true;
                    status = PTR_STATUS_PREPARE;
                    if (uiHandler != null) {
                        uiHandler.onPullStart(this);
                    }
                    // the content stops its own handling of this gesture
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Sent through super so this frame's own pull handling does not see the
                    // cancel.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pulling) {
                    // the content follows the finger at half its speed
                    float move = dy / 2 + pullRemainder;
                    // The cast truncates toward zero: dy 5 gives move 2.5, step 2 and remainder
                    // 0.5, and a second dy 5 then gives move 3.0 and step 3.
                    int step = (int) move;
                    pullRemainder = move - step;
                    setPosition(indicator.getCurrentPosY() + step, true);
                    // Moves are consumed during a pull, so the content does not scroll as well.
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // Example: with a 120 px header, a release at 130 starts the refresh and a
                    // release at 90 slides back. A header 0 px high never refreshes from a pull.
                    if (indicator.getCurrentPosY() >= getHeaderHeight() && getHeaderHeight() > 0) {
                        startRefresh();
                    } else {
                        scrollTo(0, new Runnable() {
                            @Override
                            public void run() {
                                status = PTR_STATUS_INIT;
                            }
                        });
                    }
                    // The up or cancel that ends a pull is consumed and not passed to the
                    // children.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
        }
        // The header height is known after this pass, so a pending auto refresh is posted here.
        if (autoRefresh && getHeaderHeight() > 0) {
            post(this::startAutoRefresh);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int offset = indicator.getCurrentPosY();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (headerView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) headerView.getLayoutParams();
            // The header's bottom meets the content's top. With a 120 px header and offset 60 it
            // spans -60 to 60, and the content starts at 60.
            int headerTop = top + lp.topMargin + offset - headerView.getMeasuredHeight();
            headerView.layout(left + lp.leftMargin, headerTop, left + lp.leftMargin + headerView.getMeasuredWidth(),
                    headerTop + headerView.getMeasuredHeight());
        }
        if (contentView != null) {
            MarginLayoutParams lp = (MarginLayoutParams) contentView.getLayoutParams();
            int contentTop = top + lp.topMargin + offset;
            contentView.layout(left + lp.leftMargin, contentTop, left + lp.leftMargin + contentView.getMeasuredWidth(),
                    contentTop + contentView.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the frame.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
