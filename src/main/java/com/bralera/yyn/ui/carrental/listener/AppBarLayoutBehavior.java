/*
 * Makes an AppBarLayout snap fully open or closed when a nested scroll ends. The first pre-scroll
 * of a gesture, or a pre-fling when no pre-scroll came first, records the bar's bottom edge as a
 * baseline. onStopNestedScroll then compares the current bottom with that baseline, expands or
 * collapses the bar, and rearms both record flags for the next gesture.
 */
package com.bralera.yyn.ui.carrental.listener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import debug.log.ErrorLogger;

public class AppBarLayoutBehavior extends AppBarLayout.Behavior {
    private static final String TAG = "CustomAppbarLayoutBehavior";
    /**
     * Bottom edge of the bar, in pixels relative to its parent, as recorded at the start of the
     * current gesture.
     */
    private int bottom;
    private boolean isExpend = true;
    private boolean isFirstRecordScroll = true;
    private boolean isFirstRecordFiling = true;

    public AppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, @NonNull View target, float velocityX, float velocityY) {
        // Both flags must still be set, so a fling only sets the baseline when no pre-scroll in
        // this gesture has already done so.
        if(isFirstRecordFiling && isFirstRecordScroll){
            bottom = abl.getBottom();
            isFirstRecordFiling = false;
        }
        return super.onNestedPreFling(coordinatorLayout, abl, target, velocityX, velocityY);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        if(isFirstRecordScroll){
            bottom = child.getBottom();
            isFirstRecordScroll = false;
        }
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
        ErrorLogger.log("onStopNestedScroll  "+child.getBottom()+"  "+bottom+"    "+(child.getBottom() > bottom));
        // Snap the app bar fully open or closed depending on the direction it moved
        if(child.getBottom() !=bottom){
            // A larger bottom means the bar moved down, so it expands. For example, a baseline of
            // 600 and a bottom of 450 at stop is a move up, so the else branch collapses the bar.
            if(child.getBottom() > bottom){
                // isExpend stops setExpanded from being repeated for the same direction. It starts
                // true, matching the initially expanded bar, so the first upward drag collapses.
                if(!isExpend){
                    isExpend = true;
                    child.setExpanded(true);
                }
            }else{
                if(isExpend){
                    isExpend = false;
                    child.setExpanded(false);
                }
            }
        }

        // Rearmed here so the next gesture records a fresh baseline.
        isFirstRecordFiling = true;
        isFirstRecordScroll =true;
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }
}
