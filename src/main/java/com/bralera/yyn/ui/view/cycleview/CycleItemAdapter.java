/*
 * Abstract source of item views: a count and a non-null view for each position.
 */
package com.bralera.yyn.ui.view.cycleview;

import androidx.annotation.NonNull;
import android.view.View;

public abstract class CycleItemAdapter {

    public abstract int getCount();

    @NonNull
    public abstract View createView(int position);
}
