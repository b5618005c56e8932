/*
 * Assigns ThemeLiveFragment's recycler view and loading view from the inflated layout by id and
 * clears both on unbind. The constructor fails through Utils if either view is missing or of
 * another type. unbind works once, since it nulls target and a second call throws.
 */
package com.bralera.yyn.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.nestedScroll.QMUIContinuousNestedBottomRecyclerView;

public class ThemeLiveFragment_ViewBinding implements Unbinder {
    private ThemeLiveFragment target;

    @UiThread
    public ThemeLiveFragment_ViewBinding(ThemeLiveFragment target, View source) {
        this.target = target;

        target.mPullRefreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_theme_live_recycler_view, "field 'mPullRefreshRecyclerView'", QMUIContinuousNestedBottomRecyclerView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.fragment_theme_live_loading_view, "field 'mLoadingView'", LoadingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ThemeLiveFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Nulled before the fields are cleared so a repeated unbind hits the guard above.
        this.target = null;

        target.mPullRefreshRecyclerView = null;
        target.mLoadingView = null;
    }
}
