/*
 * Makes a RecyclerView behave like a pager: a PagerSnapHelper snaps one item into place, and the
 * manager reports item events to an optional ItemStateListener. scrollVerticallyBy records the
 * latest scroll delta and forwards it, attach and detach callbacks report items entering and
 * leaving, and when scrolling stops the snapped item is reported together with whether it is the
 * last one.
 */
package com.bralera.yyn.ui;

import app.listener.ItemStateListener;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class DailyYunLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * The last vertical scroll delta; onChildViewDetachedFromWindow uses its sign to report
     * direction, and it starts at 0.
     */
    private int scrollDy;

    private ItemStateListener listener;
    private PagerSnapHelper snapHelper = new PagerSnapHelper();

    public void setListener(ItemStateListener listener) {
        this.listener = listener;
    }

    public DailyYunLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        // Removing before adding keeps the listener from being registered twice when the manager
        // is attached again.
        view.removeOnChildAttachStateChangeListener(this);
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Only the first item reports when it attaches, so it is marked as checked, and not as
        // last, before any scrolling happens.
        if (getPosition(view) == 0) {
            if (listener != null) {
                listener.onItemCheckChanged(getPosition(view), false, view);
            }
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // A delta of 0 or more, which includes the state before any scroll, is reported as true; a
        // negative delta is reported as false.
        if (scrollDy >= 0) {
            if (listener != null) {
                listener.onItemStateChanged(true, getPosition(view), view);
            }
        } else {
            if (listener != null) {
                listener.onItemStateChanged(false, getPosition(view), view);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The snap view is the item the snap helper settles on; without one, nothing is
            // reported.
            View currentView = snapHelper.findSnapView(DailyYunLayoutManager.this);
            if (currentView == null) {
                return;
            }
            final int position = getPosition(currentView);
            if (listener != null && currentView != null) {
                // The flag is true only when the snapped item is the final adapter position.
                listener.onItemCheckChanged(position, position == getItemCount() - 1, currentView);
            }
        }
        super.onScrollStateChanged(state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Stored before the scroll is applied, so detach callbacks caused by this scroll see its
        // direction.
        this.scrollDy = dy;
        if (listener != null) {
            listener.onItemSelected(scrollDy);
        }
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling is allowed whatever orientation was passed to the constructor.
        return true;
    }
}
