/*
 * Binds the activity's view fields to views in the inflated layout, wires the date icon and date
 * clear button to the activity's onClick, and undoes all of it in unbind. The constructor looks
 * each view up by id and checks its type. The two clickable views are kept here so unbind can
 * detach their listeners. After unbind, the activity's fields are null, and a second unbind
 * throws.
 */
package com.bralera.yyn.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class LiveVideoListActivity_ViewBinding implements Unbinder {
    private LiveVideoListActivity target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View viewDateIcon;
    private View viewDateClear;

    @UiThread
    public LiveVideoListActivity_ViewBinding(final LiveVideoListActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookups throw if the id is missing or the view has another type.
        // The quoted text names the field in that error.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.live_video_list_title_bar, "field 'mTitleBar'", TitleBar.class);
        target.mDateBar = Utils.findRequiredViewAsType(source, R.id.live_video_list_date_bar, "field 'mDateBar'", LinearLayout.class);
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.live_video_list_date_txt, "field 'mDateTextView'", TextView.class);
        View view;
        // One lookup serves both the field and the click wiring, so the description names both.
        view = Utils.findRequiredView(source, R.id.live_video_list_date_icon, "field 'mDateImageView' and method 'onClick'");
        target.mDateImageView = Utils.castView(view, R.id.live_video_list_date_icon, "field 'mDateImageView'", AppCompatImageView.class);
        viewDateIcon = view;
        // ButterKnife's debouncing listener drops a click that comes right after another, so a
        // quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.live_video_list_date_clear, "field 'mDateClearImageView' and method 'onClick'");
        target.mDateClearImageView = Utils.castView(view, R.id.live_video_list_date_clear, "field 'mDateClearImageView'", AppCompatImageView.class);
        viewDateClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.live_video_list_recyclerview, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.live_video_list_loading_lv, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveVideoListActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of touching fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the layout's views.
        target.mTitleBar = null;
        target.mDateBar = null;
        target.mDateTextView = null;
        target.mDateImageView = null;
        target.mDateClearImageView = null;
        target.mRecyclerView = null;
        target.mLoadingView = null;

        // Listeners are removed before the saved views are dropped, so these views no longer call
        // back into the activity.
        viewDateIcon.setOnClickListener(null);
        viewDateIcon = null;
        viewDateClear.setOnClickListener(null);
        viewDateClear = null;
    }
}
