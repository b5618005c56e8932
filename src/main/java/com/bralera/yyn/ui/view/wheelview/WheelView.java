/*
 * Draws seven item rows centered on currentItem, all shifted by scrollingOffset pixels. Drags call
 * doScroll directly with the finger's movement. Flings and animated moves run a Scroller, and
 * computeScroll feeds its per-frame change into doScroll. doScroll turns the pixel offset into
 * changes of currentItem and keeps only the leftover part. When motion ends, justify scrolls that
 * leftover away and finishScrolling tells the scrolling listeners. Item views are built from the
 * adapter when first needed and cached by index until the caches are cleared.
 */
package com.bralera.yyn.ui.view.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: shows a few items of its adapter around the current one, which sits
 * between two lines in the middle. Dragging or flinging turns the wheel; when it stops, it settles
 * on the nearest item. A cyclic wheel goes round past its last item to the first.
 */
public class WheelView extends View {

    /**
     * The view asks for five item heights; onDraw draws one more row at each edge for rows sliding
     * in.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 400;
    private static final int LINE_COLOR = 0xFFDDDDDD;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private boolean isCyclic = false;

    /** Offset of the items from the rest position of the current item, in pixels. */
    private int scrollingOffset = 0;
    private boolean isScrollingPerformed;
    /**
     * True while the Scroller runs a settling or animated move, so computeScroll finishes when it
     * ends instead of settling again.
     */
    private boolean justifying;
    private float lastTouchedY;
    /**
     * The Scroller's Y at the last frame, so computeScroll passes on only the change since then;
     * it is reset to 0 whenever a new fling or scroll starts from 0.
     */
    private int lastScrollY;
    /**
     * Zero means not measured yet; getItemHeight then measures item 0.
     */
    private int itemHeight = 0;

    private final SparseArray<View> itemViews = new SparseArray<>();
    private final List<WheelScrollListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                justifying = false;
                // The velocity is negated, and computeScroll negates the Scroller's movement
                // again. A downward fling therefore turns the wheel toward earlier items, as a
                // downward drag does. The Y limits are unbounded because settling on an item
                // happens in computeScroll.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
                postInvalidateOnAnimation();
                return true;
            }
        });
        // With long press off, holding the finger still before a quick swipe does not keep the
        // detector from reporting the fling.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(LINE_COLOR);
        // The lines are one density-independent pixel thick.
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidateWheel(true);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItemAnimated(index, false);
    }

    /**
     * Moves to the item at the index, turning the wheel to it when animated. An index outside the
     * items wraps round on a cyclic wheel and is ignored otherwise; one set before the wheel has
     * items is kept for them (the date pickers set it, then clamp it to the adapter they give).
     */
    public void setCurrentItemAnimated(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            currentItem = index;
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps any out-of-range index; with 12 items, -1 gives ((-1 % 12) + 12) % 12 = 11.
            index = ((index % count) + count) % count;
        }
        if (index == currentItem) {
            return;
        }
        if (animated) {
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // The distance the other way round the wheel. With 10 items, going from 1 to 9 is
                // 8 items forward but only 1 + 10 - 9 = 2 items back, so itemsToScroll becomes -2
                // (1, 0, 9).
                int shorter = Math.min(index, currentItem) + count - Math.max(index, currentItem);
                if (shorter < Math.abs(itemsToScroll)) {
                    itemsToScroll = itemsToScroll < 0 ? shorter : -shorter;
                }
            }
            // Adding the current offset makes the move land exactly on the target item, with no
            // partial offset left over.
            scroll(itemsToScroll * getItemHeight() + scrollingOffset);
        } else {
            // The jump drops any partial offset; doScroll saves the offset before it calls here
            // and sets it again afterwards.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            for (WheelScrollListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        // Cyclic mode changes only which indexes are drawn, so the cached item views are kept.
        invalidateWheel(false);
    }

    public void addChangingListener(WheelScrollListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Redraws the wheel; with clearCaches the item views are built again from the adapter.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            itemViews.clear();
            // Resetting the height makes the next measure read item 0 of the new adapter.
            itemHeight = 0;
        }
        requestLayout();
        invalidate();
    }

    private boolean loading;

    /**
     * Whether the adapter's items were replaced and the wheel has not drawn them yet.
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * Set to true after the adapter's items change: the item views are built again on the next
     * draw.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            invalidateWheel(true);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private View itemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            // Views are built without a convertView, so each index gets its own view, kept in
            // itemViews.
            view = viewAdapter.getItem(index, null, null);
            if (view == null) {
                return null;
            }
            itemViews.put(index, view);
        }
        // Each item is measured to the content width at its natural height, and only again when
        // that width changes or the view asks for a new layout.
        int width = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 0);
        if (view.getWidth() != width || view.isLayoutRequested()) {
            view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        return view;
    }

    private int getItemHeight() {
        if (itemHeight == 0 && getItemsCount() > 0) {
            // Item 0's natural height stands for every row; this view is built only to be measured
            // and is not cached.
            View view = viewAdapter.getItem(0, null, null);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight();
            }
        }
        if (itemHeight == 0) {
            // Until an item can be measured, each row gets a fifth of the view height and at least
            // 1 px, so doScroll never divides by zero. This fallback is not stored, so the next
            // call tries item 0 again.
            return Math.max(getHeight() / VISIBLE_ITEMS, 1);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows plus padding; with 40 px items and no padding the wheel asks for 200 px, and
        // resolveSize lets an exact or at-most size from the parent override it.
        int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        int width = getSuggestedMinimumWidth() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any draw counts as having shown the new items, so isLoading turns false.
        loading = false;
        super.onDraw(canvas);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int height = getItemHeight();
        // With a 200 px view and 40 px rows, the middle row's slot starts at 80, and row i is
        // drawn at 80 + 40 * i + scrollingOffset.
        int centerTop = (getHeight() - height) / 2;
        // half is 3, so rows -3 to 3 are drawn; the outer two sit past the five visible rows and
        // slide in while scrolling.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                // On a cyclic wheel with fewer than seven items, one index can appear twice, and
                // its single cached view is drawn at both places.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = itemView(index);
            if (view == null) {
                continue;
            }
            canvas.save();
            canvas.translate(getPaddingLeft(), centerTop + i * height + scrollingOffset);
            view.draw(canvas);
            canvas.restore();
        }
        // The lines mark the middle row's slot and do not move with scrollingOffset.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + height, getWidth(), centerTop + height, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are still consumed when disabled or empty, so they do not pass to views
        // underneath, but the wheel does not move.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedY = event.getY();
                // A new touch stops any running fling or settle, so the finger takes over from
                // where the wheel stands.
                scroller.forceFinished(true);
                justifying = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int distance = (int) (event.getY() - lastTouchedY);
                if (distance != 0) {
                    if (getParent() != null) {
                        // Once the finger moves, the parent is asked not to take over the gesture,
                        // for example as its own scroll.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    startScrolling();
                    doScroll(distance);
                    // The last Y changes only after at least one whole pixel of movement, so
                    // slower motion builds up rather than being cut off by the int cast.
                    lastTouchedY = event.getY();
                }
                break;
            default:
                break;
        }
        // The detector sees every event. An up that it did not report as a fling settles the wheel
        // now; after a fling, computeScroll settles it once the Scroller stops.
        if (!gestureDetector.onTouchEvent(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!scroller.computeScrollOffset()) {
            return;
        }
        int currY = scroller.getCurrY();
        int delta = lastScrollY - currY;
        lastScrollY = currY;
        if (delta != 0) {
            startScrolling();
            doScroll(delta);
        }
        // While the Scroller runs, another frame is asked for. When it ends, a settling or
        // animated move is done, and a finished fling still has to settle on the nearest item.
        if (!scroller.isFinished()) {
            postInvalidateOnAnimation();
        } else if (justifying) {
            finishScrolling();
        } else {
            justify();
        }
    }

    /** Turns the wheel by the distance in pixels (positive turns it to later items). */
    private void scroll(int distance) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        // Marks the move as settling, so when it ends computeScroll calls finishScrolling rather
        // than justify.
        justifying = true;
        scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
        startScrolling();
        postInvalidateOnAnimation();
    }

    /** Settles on the nearest item. */
    private void justify() {
        if (scrollingOffset != 0) {
            // Scrolling by the offset itself makes doScroll receive its negative; an offset of 15
            // becomes 0.
            scroll(scrollingOffset);
        } else {
            finishScrolling();
        }
    }

    private void startScrolling() {
        // The started listeners fire once per run of motion, until finishScrolling clears the
        // flag.
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        justifying = false;
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * Moves the items by delta pixels; whole items passed change the current item, and more than
     * half an item moves on to the next one.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int height = getItemHeight();
        scrollingOffset += delta;
        // With 40 px rows and an offset of 70, items is 1 and rest is 30, which is more than 20.
        // On a non-cyclic wheel with position above 0, the move goes one item further (items 2),
        // and the offset left over is 70 - 80 = -10.
        int items = scrollingOffset / height;
        int position = currentItem - items;
        int rest = scrollingOffset % height;
        // A leftover of at most half a row does not change the current item.
        if (Math.abs(rest) <= height / 2) {
            rest = 0;
        }
        if (isCyclic) {
            if (rest > 0) {
                position--;
                items++;
            } else if (rest < 0) {
                position++;
                items--;
            }
            position = ((position % count) + count) % count;
        } else if (position < 0) {
            items = currentItem;
            position = 0;
        } else if (position >= count) {
            items = currentItem - count + 1;
            position = count - 1;
        } else if (position > 0 && rest > 0) {
            position--;
            items++;
        } else if (position < count - 1 && rest < 0) {
            position++;
            items--;
        }
        // Saved because the jump below resets scrollingOffset to 0.
        int offset = scrollingOffset;
        if (position != currentItem) {
            setCurrentItemAnimated(position, false);
        }
        scrollingOffset = offset - items * height;
        if (!isCyclic) {
            // At either end the wheel gives at most one item of way before it settles back.
            scrollingOffset = Math.max(-height, Math.min(height, scrollingOffset));
        }
        invalidate();
    }
}
