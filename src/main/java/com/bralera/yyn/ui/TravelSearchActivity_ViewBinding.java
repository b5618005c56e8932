/*
 * Binds the search screen's keyword box, hot-city and result lists and loading view into the
 * activity's fields, and forwards cancel-button clicks to onButtonClick; unbind clears them again.
 */
package com.bralera.yyn.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class TravelSearchActivity_ViewBinding implements Unbinder {
    private TravelSearchActivity target;

    /**
     * The cancel button has no activity field, so this reference is how unbind reaches it to
     * detach the listener.
     */
    private View cancelView;

    public TravelSearchActivity_ViewBinding(final TravelSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.activity_travel_search_keyword_cet, "field 'mEditText'", ClearEditText.class);
        // Looked up without a type check, since the field accepts any View.
        target.mHotCityLayout = Utils.findRequiredView(source, R.id.activity_travel_search_hot_nsv, "field 'mHotCityLayout'");
        target.mHotCityRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_travel_search_hot_prrv, "field 'mHotCityRecyclerView'", PullToRefreshRecyclerView.class);
        target.mSearchRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_travel_search_result_prrv, "field 'mSearchRecyclerView'", PullToRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_travel_search_loading_lv, "field 'mLoadingView'", LoadingView.class);
        view = Utils.findRequiredView(source, R.id.activity_travel_search_cancel_btn, "method 'onButtonClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onButtonClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        TravelSearchActivity target = this.target;
        // A second unbind finds target already null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditText = null;
        target.mHotCityLayout = null;
        target.mHotCityRecyclerView = null;
        target.mSearchRecyclerView = null;
        target.mLoadingView = null;

        // Detaching the listener drops its reference to the activity from the button.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
