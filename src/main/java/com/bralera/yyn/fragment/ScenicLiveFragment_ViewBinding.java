/*
 * Connects a ScenicLiveFragment to its inflated layout: it fills the fragment's view fields by id
 * and sends clicks on four order text views to the fragment's onClick. The constructor resolves
 * each view through Utils, which fails when a required id is missing or has the wrong type. The
 * four clickable views are also kept in this object so unbind can detach their listeners after the
 * fragment's fields are cleared. unbind works once; a second call throws because target is already
 * null.
 */
package com.bralera.yyn.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.live.view.ScenicLiveDetailFilterView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.nestedScroll.QMUIContinuousNestedBottomRecyclerView;

public class ScenicLiveFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment; unbind sets it to null and uses that null as the sign that bindings were
     * already cleared.
     */
    private ScenicLiveFragment target;

    /**
     * Kept only so unbind can remove the click listener, since the fragment's own field for this
     * view is nulled before the listeners are detached.
     */
    private View themeOrderView;
    private View scenicOrderView;
    private View allOrderView;
    private View starOrderView;

    @UiThread
    public ScenicLiveFragment_ViewBinding(final ScenicLiveFragment fragment, View source) {
        this.target = fragment;

        fragment.mPullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_live_recycler_view, "field 'mPullRefreshRecyclerView'", QMUIContinuousNestedBottomRecyclerView.class);
        fragment.mFilterView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_live_filter_view, "field 'mFilterView'", ScenicLiveDetailFilterView.class);
        fragment.mLoadingView = Utils.findRequiredViewAsType(source, R.id.fragment_slow_live_loading_view, "field 'mLoadingView'", LoadingView.class);
        // The view is looked up and cast in two steps so the same View can fill the field and also
        // receive a listener; the description string goes into the error raised if the id is
        // absent.
        View view = Utils.findRequiredView(source, R.id.tv_live_scenic_theme_order, "field 'tvLiveScenicThemeOrder' and method 'onClick'");
        fragment.tvLiveScenicThemeOrder = Utils.castView(view, R.id.tv_live_scenic_theme_order, "field 'tvLiveScenicThemeOrder'", TextView.class);
        themeOrderView = view;
        // Every one of the four order views forwards to the fragment's single onClick, so that
        // method has to tell them apart from the View it receives; DebouncingOnClickListener drops
        // clicks that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_scenic_scenic_order, "field 'tvLiveScenicScenicOrder' and method 'onClick'");
        fragment.tvLiveScenicScenicOrder = Utils.castView(view, R.id.tv_live_scenic_scenic_order, "field 'tvLiveScenicScenicOrder'", TextView.class);
        scenicOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_scenic_all_order, "field 'tvLiveScenicAllOrder' and method 'onClick'");
        fragment.tvLiveScenicAllOrder = Utils.castView(view, R.id.tv_live_scenic_all_order, "field 'tvLiveScenicAllOrder'", TextView.class);
        allOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_live_scenic_star_order, "field 'tvLiveScenicStarOrder' and method 'onClick'");
        fragment.tvLiveScenicStarOrder = Utils.castView(view, R.id.tv_live_scenic_star_order, "field 'tvLiveScenicStarOrder'", TextView.class);
        starOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClick(view);
            }
        });
        // Bound as a plain field with no click handling, unlike the four order views above.
        fragment.liveFilterHeader = Utils.findRequiredViewAsType(source, R.id.fragment_slow_live_filter_mask, "field 'liveFilterHeader'", ConstraintLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ScenicLiveFragment fragment = target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before any other work so that a repeated unbind reaches the guard above and
        // throws.
        target = null;

        fragment.mPullRefreshRecyclerView = null;
        fragment.mFilterView = null;
        fragment.mLoadingView = null;
        fragment.tvLiveScenicThemeOrder = null;
        fragment.tvLiveScenicScenicOrder = null;
        fragment.tvLiveScenicAllOrder = null;
        fragment.tvLiveScenicStarOrder = null;
        fragment.liveFilterHeader = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the fragment.
        themeOrderView.setOnClickListener(null);
        themeOrderView = null;
        scenicOrderView.setOnClickListener(null);
        scenicOrderView = null;
        allOrderView.setOnClickListener(null);
        allOrderView = null;
        starOrderView.setOnClickListener(null);
        starOrderView = null;
    }
}
