/*
 * Calls onDebouncedClick only after requiredClicks clicks, each coming within 500 ms of the one
 * before it; a longer pause starts the count again at one.
 */
package com.bralera.yyn.listener;

import android.view.View;

/**
 * 多次点击的事件
 */

public abstract class DebouncedClickListener implements View.OnClickListener {

    private int requiredClicks;
    private int clickCount = 0;
    private long lastClickTime = 0;

    /**
     * 点多少次才执行
     * @param numOfRequiredClick
     */
    public DebouncedClickListener(int numOfRequiredClick) {
        requiredClicks = numOfRequiredClick;
    }

    @Override
    public void onClick(View v) {
        // With 3 required, clicks at 0, 300 and 700 ms count 1, 2 and 3 and fire; a click at 1300
        // ms restarts at 1.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            clickCount = 1;
        } else {
            clickCount++;
        }
        lastClickTime = System.currentTimeMillis();
        if (clickCount >= requiredClicks) {
            // Clearing the count means the next click starts a new sequence instead of firing
            // again.
            clickCount = 0;
            onDebouncedClick(v);
        }
    }

    /**
     *  点击达到指定次数之后的回调
     * @param v
     */
    public abstract void onDebouncedClick(View v);
}
