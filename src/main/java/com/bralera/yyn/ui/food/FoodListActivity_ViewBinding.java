/*
 * Connects the views of the food list screen to FoodListActivity: the constructor finds each view
 * by id inside the given root, stores it in the activity's fields, and attaches debouncing click
 * listeners that all forward to the activity's single onClick method. It keeps its own references
 * to every clickable view so unbind can detach those listeners later. The constructor must run
 * after the layout is inflated, and unbind may run only once, since a second call throws.
 */
package com.bralera.yyn.ui.food;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FoodListFilterLayout;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class FoodListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the bindings as already cleared.
     */
    private FoodListActivity target;

    /**
     * This field and the seven below hold the clickable views only so unbind can clear their
     * listeners; of these views, the activity receives only the city view, as mCityTv.
     */
    private View viewCity;

    private View viewSearch;

    private View viewNearby;

    private View viewOption;

    private View viewPrice;

    private View viewSort;

    private View viewTitleBack;

    private View viewTitle;

    /**
     * Runs on the UI thread because it reads and changes views; source is the root in which every
     * id is searched.
     */
    @UiThread
    public FoodListActivity_ViewBinding(final FoodListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, quoting this description, if the id is missing from source, so
        // a layout lacking any of these ids fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.food_list_city_tv, "field 'mCityTv' and method 'onClick'");
        // castView also fails with the field name if the found view is not a TextView.
        target.mCityTv = Utils.castView(view, R.id.food_list_city_tv, "field 'mCityTv'", TextView.class);
        viewCity = view;
        // The debouncing listener ignores further clicks until it has been re-enabled after the
        // previous one, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here forwards to the same onClick, so the activity must tell the
                // sources apart by the clicked view's id.
                target.onClick(p0);
            }
        });

        // These views are bound as fields only, with no listener attached.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.food_list_listview_lv, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
        // Stored as a plain View, so no type cast check applies.
        target.mFilterHeaderView = Utils.findRequiredView(source, R.id.food_list_filter_cl, "field 'mFilterHeaderView'");
        target.mRegionTv = Utils.findRequiredViewAsType(source, R.id.food_filter_nearby_tv, "field 'mRegionTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.food_filter_price_tv, "field 'mPriceTv'", TextView.class);
        target.mSortTv = Utils.findRequiredViewAsType(source, R.id.food_filter_sort_tv, "field 'mSortTv'", TextView.class);
        target.mCategoryTv = Utils.findRequiredViewAsType(source, R.id.food_filter_option_tv, "field 'mCategoryTv'", TextView.class);

        target.mFilterLayout = Utils.findRequiredViewAsType(source, R.id.food_list_filter_layout, "field 'mFilterLayout'", FoodListFilterLayout.class);

        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.food_list_loading_lv, "field 'mLoadingView'", LoadingView.class);
        // The description names only the method because this view is not stored in any activity
        // field.
        view = Utils.findRequiredView(source, R.id.food_list_title_back_aciv, "method 'onClick'");
        viewTitleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.food_filter_nearby_ll, "method 'onClick'");
        viewNearby = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.food_filter_price_ll, "method 'onClick'");
        viewPrice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.food_filter_sort_ll, "method 'onClick'");
        viewSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.food_filter_option_ll, "method 'onClick'");
        viewOption = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.food_list_search_aciv, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.food_list_title_tv, "method 'onClick'");
        viewTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled so the clears below can still
        // reach the activity.
        FoodListActivity target = this.target;
        // A second unbind fails fast here instead of failing on already-cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields drops its references to views of the bound layout.
        target.mCityTv = null;
        target.mRecyclerView = null;
        target.mFilterHeaderView = null;
        target.mRegionTv = null;
        target.mPriceTv = null;
        target.mSortTv = null;
        target.mCategoryTv = null;

        target.mFilterLayout = null;

        target.mLoadingView = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // capture the activity.
        viewCity.setOnClickListener(null);
        viewCity = null;
        viewTitleBack.setOnClickListener(null);
        viewTitleBack = null;
        viewNearby.setOnClickListener(null);
        viewNearby = null;
        viewPrice.setOnClickListener(null);
        viewPrice = null;
        viewSort.setOnClickListener(null);
        viewSort = null;
        viewOption.setOnClickListener(null);
        viewOption = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewTitle.setOnClickListener(null);
        viewTitle = null;
    }
}
