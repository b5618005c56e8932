/*
 * Binds LiveSameCityHeaderView's title, more view and RecyclerView fields to children of the
 * source view by id. It also gives the more view a debounced click listener that calls the
 * target's onClickView. unbind clears the three fields and detaches that listener. It keeps its
 * own reference to the more view because the target's field is nulled first.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class LiveSameCityHeaderView_ViewBinding implements Unbinder {
    private LiveSameCityHeaderView target;

    private View moreView;

    @UiThread
    public LiveSameCityHeaderView_ViewBinding(LiveSameCityHeaderView target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.view_live_same_city_title_tv, "field 'mTitleTv'", TextView.class);
        View view;
        // The description names both the field and the click method, so a missing view is reported
        // with both in the error message.
        target.mMoveView = view = Utils.findRequiredView(source, R.id.view_live_same_city_more_tv, "field 'mMoveView' and method 'onClickView'");
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_live_same_city_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveSameCityHeaderView target = this.target;
        // unbind may run only once; a second call throws because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mMoveView = null;
        target.mRecyclerView = null;

        // Removing the listener drops the anonymous click handler, which holds the target.
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
