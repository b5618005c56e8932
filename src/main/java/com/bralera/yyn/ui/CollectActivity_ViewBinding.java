/*
 * Connects CollectActivity to its layout: the constructor looks up the title bar, the
 * pull-to-refresh list and the loading view by id, requiring each one to be present with the
 * expected type, and stores them in the activity's fields. unbind clears those fields, and a
 * second call fails because the stored target has already been cleared.
 */
package com.bralera.yyn.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class CollectActivity_ViewBinding implements Unbinder {
    private CollectActivity target;


    @UiThread
    public CollectActivity_ViewBinding(CollectActivity target, View source) {
        this.target = target;

        target.mActivityCollectTitleBar = Utils.findRequiredViewAsType(source, R.id.activity_collect_title_bar, "field 'mActivityCollectTitleBar'", TitleBar.class);
        target.mActivityCollectReyclerView = Utils.findRequiredViewAsType(source, R.id.activity_collect_reycler_view, "field 'mActivityCollectReyclerView'", PullToRefreshRecyclerView.class);
        target.mActivityCollectLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_collect_loading_view, "field 'mActivityCollectLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectActivity target = this.target;
        // Clearing target first is what makes any later call reach this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mActivityCollectTitleBar = null;
        target.mActivityCollectReyclerView = null;
        target.mActivityCollectLoadingView = null;
    }
}
