/*
 * Binds views found under a layout root into the fields of a FreeTravelJourneyCustomizeActivity
 * and routes two title-bar clicks, the text button and the back button, to the activity's onClick.
 * The constructor does all lookups and listener wiring in one pass, on the UI thread. unbind
 * reverses it: it clears the fields, detaches both listeners, and may run only once per binding.
 */
package com.bralera.yyn.ui.freetravel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.FreeTravelPlanFooter;
import com.bralera.yyn.ui.view.LoadingView;

public class FreeTravelJourneyCustomizeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value marks the binding as already cleared.
     */
    private FreeTravelJourneyCustomizeActivity target;

    /**
     * Kept only so unbind can detach the click listener from this view.
     */
    private View titleBarBtnTextView;

    private View titleBarBtnBackView;

    @UiThread
    public FreeTravelJourneyCustomizeActivity_ViewBinding(final FreeTravelJourneyCustomizeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleBarSubTitleText = Utils.findRequiredViewAsType(source, R.id.title_bar_sub_title_text, "field 'mTitleBarSubTitleText'", TextView.class);
        // One lookup serves both the field and the click handler, so the description names both
        // for ButterKnife's missing-view error.
        view = Utils.findRequiredView(source, R.id.title_bar_btn_text, "field 'mTitleBarBtnText' and method 'onClick'");
        target.mTitleBarBtnText = Utils.castView(view, R.id.title_bar_btn_text, "field 'mTitleBarBtnText'", TextView.class);
        titleBarBtnTextView = view;
        // The debouncing listener drops rapid repeat taps, so onClick is not run several times for
        // a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mActivityFreeTravelJourneyCustomizeContent = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_journey_customize_content, "field 'mActivityFreeTravelJourneyCustomizeContent'", RecyclerView.class);
        target.mContentGroup = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_journey_customize_content_group, "field 'mContentGroup'", Group.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_journey_customize_loading_lv, "field 'mLoadingView'", LoadingView.class);
        target.mFooter = Utils.findRequiredViewAsType(source, R.id.activity_free_travel_journey_customize_footer, "field 'mFooter'", FreeTravelPlanFooter.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", ConstraintLayout.class);
        // The back button has no field on the activity; the lookup exists only to attach the click
        // listener.
        view = Utils.findRequiredView(source, R.id.title_bar_btn_back, "method 'onClick'");
        titleBarBtnBackView = view;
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
        // Reads the target into a local and nulls the field before any cleanup, so a second unbind
        // call fails at the guard instead of repeating the work.
        FreeTravelJourneyCustomizeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBarSubTitleText = null;
        target.mTitleBarBtnText = null;
        target.mActivityFreeTravelJourneyCustomizeContent = null;
        target.mContentGroup = null;
        target.mLoadingView = null;
        target.mFooter = null;
        target.mRoot = null;

        // Detaching matters because each anonymous listener captures the activity, and the views
        // would otherwise keep it reachable.
        titleBarBtnTextView.setOnClickListener(null);
        titleBarBtnTextView = null;
        titleBarBtnBackView.setOnClickListener(null);
        titleBarBtnBackView = null;
    }
}
