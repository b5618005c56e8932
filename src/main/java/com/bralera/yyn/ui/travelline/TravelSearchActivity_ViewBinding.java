/*
 * Connects TravelSearchActivity to its layout: the constructor looks up each required view in
 * source by id, stores it in the activity's matching field, and wires the cancel button to
 * onButtonClick through a debouncing listener. unbind reverses this, clearing the fields and the
 * listener, and may run only once.
 */
package com.bralera.yyn.ui.travelline;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class TravelSearchActivity_ViewBinding implements Unbinder {
    private TravelSearchActivity target;
    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View cancelButton;
    @UiThread
    public TravelSearchActivity_ViewBinding(final TravelSearchActivity target, View source) {
        this.target = target;
        // Each lookup fails if the id is missing from source; the quoted text names the target in
        // that error.
        target.mEditText = Utils.findRequiredViewAsType(
                source,
                R.id.activity_travel_search_keyword_cet,
                "field 'mEditText'",
                ClearEditText.class
        );
        target.mHotCityLayout = Utils.findRequiredView(
                source,
                R.id.activity_travel_search_hot_nsv,
                "field 'mHotCityLayout'"
        );
        target.mHotCityRecyclerView = Utils.findRequiredViewAsType(
                source,
                R.id.activity_travel_search_hot_prrv,
                "field 'mHotCityRecyclerView'",
                PullToRefreshRecyclerView.class
        );
        target.mSearchRecyclerView = Utils.findRequiredViewAsType(
                source,
                R.id.activity_travel_search_result_prrv,
                "field 'mSearchRecyclerView'",
                PullToRefreshRecyclerView.class
        );
        target.mLoadingView = Utils.findRequiredViewAsType(
                source,
                R.id.activity_travel_search_loading_lv,
                "field 'mLoadingView'",
                LoadingView.class
        );
        target.mTitleBar = Utils.findRequiredViewAsType(
                source,
                R.id.activity_travel_search_title_tb,
                "field 'mTitleBar'",
                TitleBar.class
        );
        target.mActivityTravelSearchTopLl = Utils.findRequiredViewAsType(
                source,
                R.id.activity_travel_search_top_ll,
                "field 'mActivityTravelSearchTopLl'",
                LinearLayout.class
        );
        View view;
        view = Utils.findRequiredView(
                source,
                R.id.activity_travel_search_cancel_btn,
                "method 'onButtonClick'"
        );
        cancelButton = view;
        // The debouncing listener drops rapid repeat clicks before they reach onButtonClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(
                        v
                );
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelSearchActivity target = this.target;
        // A second unbind throws because target is cleared by the first; after it the activity's
        // view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEditText = null;
        target.mHotCityLayout = null;
        target.mHotCityRecyclerView = null;
        target.mSearchRecyclerView = null;
        target.mLoadingView = null;
        target.mTitleBar = null;
        target.mActivityTravelSearchTopLl = null;
        // Removing the listener stops the button from holding the listener that refers to the
        // activity.
        cancelButton.setOnClickListener(null);
        cancelButton = null;
    }
}
