/*
 * Calls onHide once after more than 20 px of downward scrolling while the controls are visible,
 * and onShow once after more than 20 px of upward scrolling while they are hidden.
 */
package com.bralera.yyn.listener;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollVisibilityListener extends RecyclerView.OnScrollListener {

    private int scrollDistance = 0;
    private boolean controlsVisible = true;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (scrollDistance > 20 && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrollDistance = 0;
        } else if (scrollDistance < -20 && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrollDistance = 0;
        }

        // Only scrolling toward the other state adds up, and the check runs before dy is added. So
        // dy 15 and then dy 10 gives 25, and the callback fires on the next onScrolled call.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrollDistance += dy;
        }
    }

    public abstract void onShow();
    public abstract void onHide();
}
