package com.bralera.yyn.ui.view.cycleview;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Pages of a {@link CycleViewPager} given as a count and a view for each position.
 */
public abstract class BaseCyclePagerAdapter extends PagerItemProvider {

    public abstract int getCount();

    /** A new view for the page at the position. */
    @NonNull
    public abstract View getView(int position);

    @Override
    public int getItemCount() {
        return getCount();
    }

    @NonNull
    @Override
    public View createItemView(int position) {
        return getView(position);
    }
}
