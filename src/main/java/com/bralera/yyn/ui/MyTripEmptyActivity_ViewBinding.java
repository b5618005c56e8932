/*
 * ButterKnife binder for MyTripEmptyActivity. The constructor looks up the recycler view and the
 * back button in the source view and stores the recycler view in the activity's field. It gives
 * the back button a debounced listener that calls onViewClicked. unbind clears the field and the
 * listener, and a second call to unbind throws.
 */
package com.bralera.yyn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class MyTripEmptyActivity_ViewBinding implements Unbinder {
    private MyTripEmptyActivity target;

    private View backButtonView;

    @UiThread
    public MyTripEmptyActivity_ViewBinding(final MyTripEmptyActivity target, View source) {
        this.target = target;

        View view;
        target.mActivityMyTripLiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_my_trip_live_recycler_view, "field 'mActivityMyTripLiveRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.title_bar_btn_back, "method 'onViewClicked'");
        backButtonView = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after the previous one, so
        // rapid double taps call finish only once.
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
        MyTripEmptyActivity target = this.target;
        // target is set to null on the first call, so this check makes any later call to unbind
        // fail loudly.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mActivityMyTripLiveRecyclerView = null;

        // Removes the listener, because the anonymous listener still holds a reference to the
        // activity through target.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
