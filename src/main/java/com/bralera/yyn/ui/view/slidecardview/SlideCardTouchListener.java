/*
 * A touch listener that never consumes events, because onTouch always returns false.
 */
package com.bralera.yyn.ui.view.slidecardview;

import android.view.MotionEvent;
import android.view.View;

public final class SlideCardTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
