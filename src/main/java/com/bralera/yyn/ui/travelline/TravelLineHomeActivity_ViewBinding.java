/*
 * Binds the travel line home layout to TravelLineHomeActivity. The constructor fills the title
 * bar, city label, list and loading view fields, and makes a tap on the city label call
 * citySelect. unbind nulls the fields, removes that listener and throws if called a second time.
 */
package com.bralera.yyn.ui.travelline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class TravelLineHomeActivity_ViewBinding implements Unbinder {
    private TravelLineHomeActivity target;

    /**
     * Kept so unbind can remove the city label's click listener.
     */
    private View viewCitySelect;

    @UiThread
    public TravelLineHomeActivity_ViewBinding(final TravelLineHomeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.travel_line_home_title_tb, "field 'mTitleBar'", TitleBar.class);
        view = Utils.findRequiredView(source, R.id.travel_line_home_city_select_txt, "field 'mCitySelect' and method 'citySelect'");
        target.mCitySelect = Utils.castView(view, R.id.travel_line_home_city_select_txt, "field 'mCitySelect'", TextView.class);
        viewCitySelect = view;
        // The debouncing listener ignores a tap that arrives while the previous one is still being
        // handled, guarding citySelect against double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.citySelect();
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.travel_line_home_lv, "field 'mRecyclerView'", PullToRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.travel_line_home_loading_lv, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TravelLineHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mCitySelect = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;

        // Removing the listener drops the anonymous listener's reference to the activity, along
        // with this field.
        viewCitySelect.setOnClickListener(null);
        viewCitySelect = null;
    }
}
