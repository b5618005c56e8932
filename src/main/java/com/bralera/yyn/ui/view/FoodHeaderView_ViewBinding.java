/*
 * Binds a FoodHeaderView to views found by id inside source. Nine title, list and filter-label
 * fields are assigned directly, and four filter tab layouts get click listeners that all forward
 * the tapped view to target.onClick. Those tab ids are the same ones
 * FoodListFilterLayout.selectFilter switches on. The tab layouts are kept in fields only so unbind
 * can detach their listeners. unbind may run at most once, and afterwards the target's view fields
 * are null.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FoodHeaderView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind sees null and throws.
     */
    private FoodHeaderView target;

    private View nearbyLayout;
    private View priceLayout;
    private View sortLayout;
    private View optionLayout;

    @UiThread
    public FoodHeaderView_ViewBinding(final FoodHeaderView target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // is not of the given class, so the layout must contain every one of these ids.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.food_header_title_tv, "field 'mTitleTv'", TextView.class);
        target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.food_header_sub_title_tv, "field 'mSubTitleTv'", TextView.class);
        target.mPageNumTv = Utils.findRequiredViewAsType(source, R.id.food_header_title_page_num_tv, "field 'mPageNumTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.food_header_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mHotContent = Utils.findRequiredViewAsType(source, R.id.food_header_hot_content, "field 'mHotContent'", ConstraintLayout.class);
        target.mRegionByTv = Utils.findRequiredViewAsType(source, R.id.food_filter_nearby_tv, "field 'mRegionByTv'", TextView.class);
        target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.food_filter_price_tv, "field 'mPriceTv'", TextView.class);
        target.mSortTv = Utils.findRequiredViewAsType(source, R.id.food_filter_sort_tv, "field 'mSortTv'", TextView.class);
        target.mOptionTv = Utils.findRequiredViewAsType(source, R.id.food_filter_option_tv, "field 'mOptionTv'", TextView.class);

        // Each tab reuses the local view variable. The DebouncingOnClickListener drops rapid
        // repeat taps, and doClick passes the tab layout itself, so target.onClick tells the tabs
        // apart by v.getId().
        view = Utils.findRequiredView(source, R.id.food_filter_nearby_ll, "method 'onClick'");
        nearbyLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.food_filter_price_ll, "method 'onClick'");
        priceLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.food_filter_sort_ll, "method 'onClick'");
        sortLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.food_filter_option_ll, "method 'onClick'");
        optionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FoodHeaderView target = this.target;
        // Only the first unbind gets past this check. The target is cleared before the fields, so
        // a repeat call fails here and never reaches the already-nulled layout fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTv = null;
        target.mSubTitleTv = null;
        target.mPageNumTv = null;
        target.mRecyclerView = null;
        target.mHotContent = null;
        target.mRegionByTv = null;
        target.mPriceTv = null;
        target.mSortTv = null;
        target.mOptionTv = null;

        // Removing the listeners breaks the reference each anonymous listener holds to the target,
        // so these views no longer keep it reachable.
        nearbyLayout.setOnClickListener(null);
        nearbyLayout = null;
        priceLayout.setOnClickListener(null);
        priceLayout = null;
        sortLayout.setOnClickListener(null);
        sortLayout = null;
        optionLayout.setOnClickListener(null);
        optionLayout = null;
    }
}
