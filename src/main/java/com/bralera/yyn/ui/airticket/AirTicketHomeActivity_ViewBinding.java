/*
 * Wires the views of the air ticket search screen into fields of an AirTicketHomeActivity and
 * sends clicks on eight views to its single onClick method. The constructor finds each view by id
 * under the given root, type-checks it and stores it. For the clickable views it also remembers
 * the View and attaches a debouncing listener. unbind runs once after that, nulling the activity's
 * fields and detaching all eight listeners so the views no longer point back at the activity.
 */
package com.bralera.yyn.ui.airticket;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.ImmersionTitleBar;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.cycleview.AdCycleViewPager;

/**
 * Its private View fields mirror the eight click listeners one to one; unbind relies on the
 * constructor having set every one of them.
 */
public class AirTicketHomeActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses null to detect a repeated call.
     */
    private AirTicketHomeActivity target;

    private View viewAnimPlane;

    private View viewStart;

    private View viewEnd;

    private View viewCabin;

    private View viewChildDesc;

    private View viewSearch;

    private View viewDate;

    private View viewSeatIcon;

    /**
     * Main thread only. Each lookup throws if the id is absent under source or the view is not of
     * the named class, so this activity's layout must define all of them.
     */
    @UiThread
    public AirTicketHomeActivity_ViewBinding(final AirTicketHomeActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.activity_air_ticket_title_tb, "field 'mTitleView'", ImmersionTitleBar.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.activity_air_ticket_content_nsv, "field 'mScrollView'", NestedScrollView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.activity_air_ticket_title_banner, "field 'mBanner'", AdCycleViewPager.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_air_ticket_loading_view, "field 'mLoadingView'", LoadingView.class);
        // The animated plane is a LottieAnimationView that is also clickable, so the raw View is
        // kept for the listener and then cast for the field.
        view = Utils.findRequiredView(source, R.id.activity_air_anim_plane_lav, "field 'mAnimPlaneTv' and method 'onClick'");
        target.mAnimPlaneTv = Utils.castView(view, R.id.activity_air_anim_plane_lav, "field 'mAnimPlaneTv'", LottieAnimationView.class);
        viewAnimPlane = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These two TextViews are bound as fields only and get no click handling here.
        target.mStartAnimv = Utils.findRequiredViewAsType(source, R.id.activity_air_ticket_start_anim, "field 'mStartAnimv'", TextView.class);
        target.mEndAnimv = Utils.findRequiredViewAsType(source, R.id.activity_air_ticket_end_anim, "field 'mEndAnimv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_air_ticket_start_tv, "field 'mStartTv' and method 'onClick'");
        target.mStartTv = Utils.castView(view, R.id.activity_air_ticket_start_tv, "field 'mStartTv'", TextView.class);
        viewStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_air_ticket_end_tv, "field 'mEndTv' and method 'onClick'");
        target.mEndTv = Utils.castView(view, R.id.activity_air_ticket_end_tv, "field 'mEndTv'", TextView.class);
        viewEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The date text has no listener of its own; the separate activity_air_ticket_date_ll view
        // bound below carries the date click.
        target.mDateTv = Utils.findRequiredViewAsType(source, R.id.activity_air_ticket_date_tv, "field 'mDateTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_air_ticket_seat_tv, "field 'mCabinTv' and method 'onClick'");
        target.mCabinTv = Utils.castView(view, R.id.activity_air_ticket_seat_tv, "field 'mCabinTv'", TextView.class);
        viewCabin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The checkbox is only stored; nothing here reacts to its checked state.
        target.mChildCheckTv = Utils.findRequiredViewAsType(source, R.id.activity_air_ticket_child_ctv, "field 'mChildCheckTv'", AppCompatCheckBox.class);
        view = Utils.findRequiredView(source, R.id.activity_air_ticket_child_desc_tv, "field 'mChildDescTv' and method 'onClick'");
        target.mChildDescTv = Utils.castView(view, R.id.activity_air_ticket_child_desc_tv, "field 'mChildDescTv'", TextView.class);
        viewChildDesc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound as a plain View with no type check.
        target.mChildBorderV = Utils.findRequiredView(source, R.id.activity_air_ticket_child_border_v, "field 'mChildBorderV'");
        view = Utils.findRequiredView(source, R.id.activity_air_search_tv, "field 'mSearchTv' and method 'onClick'");
        target.mSearchTv = Utils.castView(view, R.id.activity_air_search_tv, "field 'mSearchTv'", TextView.class);
        viewSearch = view;
        // All eight listeners forward to the same onClick, so it must branch on v's id. For
        // example, tapping the start text and tapping the end text both reach onClick and differ
        // only in v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mContentRl = Utils.findRequiredViewAsType(source, R.id.activity_air_ticket_content_rl, "field 'mContentRl'", RelativeLayout.class);
        target.tv_tags_hint = Utils.findRequiredViewAsType(source, R.id.tv_tags_hint, "field 'tv_tags_hint'", TextView.class);
        // The date row and the seat icon are bound only for clicks. They have no activity field,
        // and viewDate and viewSeatIcon are the only references kept to them.
        view = Utils.findRequiredView(source, R.id.activity_air_ticket_date_ll, "method 'onClick'");
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_air_ticket_seat_aciv, "method 'onClick'");
        viewSeatIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * May be called once; a second call throws IllegalStateException. Overrides must call through
     * to this version.
     */
    @Override
    @CallSuper
    public void unbind() {
        AirTicketHomeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else so that a repeat call stops at the check above.
        this.target = null;

        // The activity's view fields read as null from here on.
        target.mTitleView = null;
        target.mScrollView = null;
        target.mBanner = null;
        target.mLoadingView = null;
        target.mAnimPlaneTv = null;
        target.mStartAnimv = null;
        target.mEndAnimv = null;
        target.mStartTv = null;
        target.mEndTv = null;
        target.mDateTv = null;
        target.mCabinTv = null;
        target.mChildCheckTv = null;
        target.mChildDescTv = null;
        target.mChildBorderV = null;
        target.mSearchTv = null;
        target.mContentRl = null;
        target.tv_tags_hint = null;

        // Each anonymous listener holds the activity through the captured target. Detaching them
        // means a view that outlives the activity no longer keeps it reachable.
        viewAnimPlane.setOnClickListener(null);
        viewAnimPlane = null;
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewEnd.setOnClickListener(null);
        viewEnd = null;
        viewCabin.setOnClickListener(null);
        viewCabin = null;
        viewChildDesc.setOnClickListener(null);
        viewChildDesc = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewSeatIcon.setOnClickListener(null);
        viewSeatIcon = null;
    }
}
