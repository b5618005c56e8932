/*
 * A smooth scroller whose vertical snap preference is SNAP_TO_END, so a vertical scroll ends with
 * the target view aligned to the bottom edge.
 */
package com.bralera.yyn.ui.view.secretary;

import android.content.Context;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class SnapToStartSmoothScroller extends LinearSmoothScroller {

    public SnapToStartSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_END;
    }
}
