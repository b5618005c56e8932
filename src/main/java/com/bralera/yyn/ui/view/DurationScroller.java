/*
 * Scroller that runs every scroll for a fixed duration, 600 ms unless setDuration changes it,
 * whatever duration the caller asks for.
 */
package com.bralera.yyn.ui.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    private int duration = 600; // in milliseconds.

    public DurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Applies only to scrolls started after this call.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    // The requested duration is ignored in favour of the configured one.
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int requestedDuration) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

    /**
     * Without a duration argument, Scroller would use its own default; this overload uses the
     * configured one instead.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
