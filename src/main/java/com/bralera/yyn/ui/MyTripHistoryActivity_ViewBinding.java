/*
 * ButterKnife binder for MyTripHistoryActivity. The constructor finds the recycler view, the
 * loading view and the empty-state layout in the source view and assigns them to the activity's
 * fields. It also gives the back button a debounced listener that calls onViewClicked. unbind
 * reverses this by clearing all three fields and the listener, and it throws if it is called a
 * second time.
 */
package com.bralera.yyn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;

public class MyTripHistoryActivity_ViewBinding implements Unbinder {
    private MyTripHistoryActivity target;

    private View backButtonView;

    @UiThread
    public MyTripHistoryActivity_ViewBinding(final MyTripHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Fills the field that initView and request use later, so it must run before the activity
        // uses them; ButterKnife.bind in onCreate builds this binder first.
        target.mActivityMyTripHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_trip_history_recycler_view, "field 'mActivityMyTripHistoryRecyclerView'", RecyclerView.class);
        target.mActivityMyTripHistoryLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_my_trip_history_loading_view, "field 'mActivityMyTripHistoryLoadingView'", LoadingView.class);
        // The empty-state layout that request makes visible when the history comes back empty.
        target.mActivityMyHistoryTripEmpty = Utils.findRequiredViewAsType(source, R.id.activity_my_history_trip_empty, "field 'mActivityMyHistoryTripEmpty'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.title_bar_btn_back, "method 'onViewClicked'");
        backButtonView = view;
        // DebouncingOnClickListener ignores clicks that come too soon after the previous one, so a
        // quick double tap finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyTripHistoryActivity target = this.target;
        // The first unbind sets target to null, so a repeated call is reported as an
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mActivityMyTripHistoryRecyclerView = null;
        target.mActivityMyTripHistoryLoadingView = null;
        target.mActivityMyHistoryTripEmpty = null;

        // Detaches the listener, whose anonymous class keeps a reference to the activity through
        // target.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
