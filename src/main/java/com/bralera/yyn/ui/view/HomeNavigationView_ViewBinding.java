/*
 * Looks up the arrow image and the grid RecyclerView in source and stores them on a
 * HomeNavigationView; unbind nulls both and throws if called twice.
 */
package com.bralera.yyn.ui.view;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class HomeNavigationView_ViewBinding implements Unbinder {
    private HomeNavigationView target;

    public HomeNavigationView_ViewBinding(HomeNavigationView target, View source) {
        this.target = target;

        target.mNavigationUnfoldIv = Utils.findRequiredViewAsType(source, R.id.home_navigation_unfold_iv, "field 'mNavigationUnfoldIv'", ImageView.class);
        // Throws IllegalStateException naming the field if the id is missing or the view is not a
        // RecyclerView.
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.home_navigation_recycle_view, "field 'mRecycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeNavigationView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNavigationUnfoldIv = null;
        target.mRecycleView = null;
    }
}
