/*
 * Looks up this screen's views in a root view, stores them in FreeTravelDetailActivity's fields,
 * and routes taps on the title bar's left view to the activity's onViewClicked. The constructor
 * does all the binding in one pass. unbind reverses it by nulling each field and detaching the
 * listener. unbind can run only once: it clears target first, so a second call fails the null
 * check and throws.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.HeadZoomNestedScrollView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailFooterView;
import com.bralera.yyn.ui.view.cycleview.CycleImageViewPager;

public class FreeTravelDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as the sign that the bindings are
     * already cleared.
     */
    private FreeTravelDetailActivity target;

    /**
     * Held apart from the activity's field because unbind nulls that field before it detaches the
     * click listener from this view.
     */
    private View titleBarLeftView;

    @UiThread
    public FreeTravelDetailActivity_ViewBinding(final FreeTravelDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field in its message, when the id is absent from
        // the layout or the view has another type, so a layout mismatch fails at bind time instead
        // of later.
        target.mActivityFreeTravelDetailLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_loading_view, "field 'mActivityFreeTravelDetailLoadingView'", LoadingView.class);
        target.mActivityFreeTravelDetailViewpager = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_viewpager, "field 'mActivityFreeTravelDetailViewpager'", CycleImageViewPager.class);
        target.mActivityFreeTravelDetailName = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_name, "field 'mActivityFreeTravelDetailName'", TextView.class);
        target.mActivityFreeTravelDetailNestedScrollView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_nested_scroll_view, "field 'mActivityFreeTravelDetailNestedScrollView'", HeadZoomNestedScrollView.class);
        target.mActivityFreeTravelDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_recycler_view, "field 'mActivityFreeTravelDetailRecyclerView'", RecyclerView.class);
        // Fetched once as a plain View so that one instance is both cast into the field and given
        // the click listener.
        view = Utils.findRequiredView(source, R.id.activity_free_travel_detail_title_bar_left, "field 'mActivityFreeTravelDetailTitleBarLeft' and method 'onViewClicked'");
        target.mActivityFreeTravelDetailTitleBarLeft = Utils.castView(view, R.id.activity_free_travel_detail_title_bar_left, "field 'mActivityFreeTravelDetailTitleBarLeft'", AppCompatImageView.class);
        titleBarLeftView = view;
        // The debouncing listener ignores taps that arrive before the main thread re-enables it
        // after the previous tap, so a fast double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mActivityFreeTravelDetailTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_title_bar, "field 'mActivityFreeTravelDetailTitleBar'", RelativeLayout.class);
        target.mFooterView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_detail_bottom_cl, "field 'mFooterView'", OrderDetailFooterView.class);
        target.mActivityFindWcDetailTitleBarCenter = Utils.findRequiredViewAsType(source, R.id.activity_find_wc_detail_title_bar_center, "field 'mActivityFindWcDetailTitleBarCenter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local and cleared at once: the nulling below still reaches the activity,
        // while any later unbind call hits the guard.
        FreeTravelDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mActivityFreeTravelDetailLoadingView = null;
        target.mActivityFreeTravelDetailViewpager = null;
        target.mActivityFreeTravelDetailName = null;
        target.mActivityFreeTravelDetailNestedScrollView = null;
        target.mActivityFreeTravelDetailRecyclerView = null;
        target.mActivityFreeTravelDetailTitleBarLeft = null;
        target.mActivityFreeTravelDetailTitleBar = null;
        target.mFooterView = null;
        target.mActivityFindWcDetailTitleBarCenter = null;

        // Removing the listener drops the anonymous class's hold on the activity, which it
        // captured as target.
        titleBarLeftView.setOnClickListener(null);
        titleBarLeftView = null;
    }
}
