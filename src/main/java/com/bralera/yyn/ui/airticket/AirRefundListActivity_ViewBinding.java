/*
 * Butter Knife binding for AirRefundListActivity. It fills the title bar, pull-to-refresh list and
 * loading view from the common list layout ids and clears them again in unbind.
 */
package com.bralera.yyn.ui.airticket;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;

public class AirRefundListActivity_ViewBinding implements Unbinder {
    private AirRefundListActivity target;

    @UiThread
    public AirRefundListActivity_ViewBinding(AirRefundListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so the layout set
        // in onCreate must keep all three views.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.common_list_title_tb, "field 'mTitleBar'", TitleBar.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.common_list_view_lv, "field 'mListView'", PullToRefreshRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.common_list_loading_lv, "field 'mLoadingView'", LoadingView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirRefundListActivity target = this.target;
        // unbind works only once. After target has been nulled, a second call throws instead of
        // quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleBar = null;
        target.mListView = null;
        target.mLoadingView = null;
    }
}
