/*
 * Connects MyTripActivity's view fields and click handling to the inflated layout, and undoes both
 * on unbind. The constructor looks up each required view by id, casts it to the field's type, and
 * gives five views a debouncing click listener that forwards to the activity's onViewClicked. It
 * keeps those five views so unbind can detach their listeners. unbind nulls the target reference,
 * every bound field and every listener, so a second call throws IllegalStateException.
 */
package com.bralera.yyn.ui;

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
import com.bralera.yyn.ui.view.LoadingView;

public class MyTripActivity_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind; the null check there is what rejects a second unbind.
     */
    private MyTripActivity target;

    /**
     * These five references exist only so unbind can remove the click listeners it set.
     */
    private View viewTitleAdd;
    private View viewAddTips;
    private View viewHistoryShowAnother;
    private View viewHistoryShow;
    private View viewBack;

    @UiThread
    public MyTripActivity_ViewBinding(final MyTripActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the exception thrown when the id is missing
        // from the layout or the view has the wrong type.
        target.mActivityMyTripRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_trip_recycler_view, "field 'mActivityMyTripRecyclerView'", RecyclerView.class);
        target.mActivityMyTripLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_my_trip_loading_view, "field 'mActivityMyTripLoadingView'", LoadingView.class);
        target.mActivityMyTripEmpty = Utils.findRequiredViewAsType(source, R.id.activity_my_trip_empty, "field 'mActivityMyTripEmpty'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.activity_my_trip_history_show_another, "field 'mActivityMyTripHistoryShowAnother' and method 'onViewClicked'");
        target.mActivityMyTripHistoryShowAnother = Utils.castView(view, R.id.activity_my_trip_history_show_another, "field 'mActivityMyTripHistoryShowAnother'", ConstraintLayout.class);
        viewHistoryShowAnother = view;
        // The debouncing listener suppresses a second click that arrives before the first one has
        // been handled, so rapid taps do not open a screen or dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_my_trip_history_show, "field 'mActivityMyTripHistoryShow' and method 'onViewClicked'");
        target.mActivityMyTripHistoryShow = Utils.castView(view, R.id.activity_my_trip_history_show, "field 'mActivityMyTripHistoryShow'", ConstraintLayout.class);
        viewHistoryShow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_my_trip_title_add_tv, "field 'mTitleAddTv' and method 'onViewClicked'");
        target.mTitleAddTv = Utils.castView(view, R.id.activity_my_trip_title_add_tv, "field 'mTitleAddTv'", TextView.class);
        viewTitleAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_my_trip_add_tips_tv, "field 'mAddTipsTv' and method 'onViewClicked'");
        target.mAddTipsTv = Utils.castView(view, R.id.activity_my_trip_add_tips_tv, "field 'mAddTipsTv'", TextView.class);
        viewAddTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back button has no field; it is looked up only to attach the click listener.
        view = Utils.findRequiredView(source, R.id.title_bar_btn_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTripActivity target = this.target;
        // Checked before any clearing, so a repeated call fails without touching the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views after unbinding.
        target.mActivityMyTripRecyclerView = null;
        target.mActivityMyTripLoadingView = null;
        target.mActivityMyTripEmpty = null;
        target.mActivityMyTripHistoryShowAnother = null;
        target.mActivityMyTripHistoryShow = null;
        target.mTitleAddTv = null;
        target.mAddTipsTv = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        viewTitleAdd.setOnClickListener(null);
        viewTitleAdd = null;
        viewAddTips.setOnClickListener(null);
        viewAddTips = null;
        viewHistoryShowAnother.setOnClickListener(null);
        viewHistoryShowAnother = null;
        viewHistoryShow.setOnClickListener(null);
        viewHistoryShow = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
