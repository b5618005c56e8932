/*
 * Binds views found under a layout root into six fields of
 * FreeTravelJourneyCustomizeOrderDetailActivity and routes the title-bar back button's clicks to
 * its onClick. The constructor does all lookups and listener wiring on the UI thread. unbind
 * clears those fields and the listener, and it may be called only once.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;

public class FreeTravelJourneyCustomizeOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * A non-null value means the bindings are live; unbind sets it to null.
     */
    private FreeTravelJourneyCustomizeOrderDetailActivity target;

    /**
     * The back button has no field on the activity; this reference exists only so unbind can
     * remove its listener.
     */
    private View titleBarBtnBackView;

    @UiThread
    public FreeTravelJourneyCustomizeOrderDetailActivity_ViewBinding(final FreeTravelJourneyCustomizeOrderDetailActivity target, View source) {
        this.target = target;

        target.mTitleBarSubTitleText = Utils.findRequiredViewAsType(source, R.id.title_bar_sub_title_text, "field 'mTitleBarSubTitleText'", TextView.class);
        target.mActivityFreeTravelJourneyCustomizeContent = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_journey_customize_content, "field 'mActivityFreeTravelJourneyCustomizeContent'", RecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_journey_customize_loading_lv, "field 'mLoadingView'", LoadingView.class);
        // Both the order button and its frame are bound, because the activity toggles the frame's
        // visibility and sets the button's click listener.
        target.mActivityFreeTravelJourneyCustomizeViewOrderBtn = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_journey_customize_view_order_btn, "field 'mActivityFreeTravelJourneyCustomizeViewOrderBtn'", Button.class);
        target.mActivityFreeTravelJourneyCustomizeViewOrderBtnFl = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_journey_customize_view_order_btn_fl, "field 'mActivityFreeTravelJourneyCustomizeViewOrderBtnFl'", FrameLayout.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.title_bar_btn_back, "method 'onClick'");
        titleBarBtnBackView = view;
        // Debouncing drops quick repeat taps, so a double tap on back reaches onClick once.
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
        // Nulling the field before clearing anything makes a second unbind call throw at the guard
        // instead of touching fields that are already null.
        FreeTravelJourneyCustomizeOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarSubTitleText = null;
        target.mActivityFreeTravelJourneyCustomizeContent = null;
        target.mLoadingView = null;
        target.mActivityFreeTravelJourneyCustomizeViewOrderBtn = null;
        target.mActivityFreeTravelJourneyCustomizeViewOrderBtnFl = null;
        target.mRoot = null;

        // Removing the listener drops the anonymous instance that captures the activity, so the
        // view no longer keeps it reachable.
        titleBarBtnBackView.setOnClickListener(null);
        titleBarBtnBackView = null;
    }
}
