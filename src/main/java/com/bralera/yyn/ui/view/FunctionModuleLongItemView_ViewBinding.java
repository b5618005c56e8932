/*
 * Connects FunctionModuleLongItemView's title bar and list fields to views found by id in its
 * inflated layout, and nulls them again on unbind. Each lookup through
 * Utils.findRequiredViewAsType fails if the view is missing or not of the requested type.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.recyclerView.PullRefreshRecyclerView;

public class FunctionModuleLongItemView_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private FunctionModuleLongItemView target;

    @UiThread
    public FunctionModuleLongItemView_ViewBinding(FunctionModuleLongItemView target, View source) {
        this.target = target;

        target.mFunctionModuleTitleBar = Utils.findRequiredViewAsType(source, R.id.view_function_module_long_item_title, "field 'mFunctionModuleTitleBar'", FunctionModuleTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.view_function_module_long_item_recycle_view, "field 'mRecyclerView'", PullRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionModuleLongItemView target = this.target;
        // Clearing is allowed only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFunctionModuleTitleBar = null;
        target.mRecyclerView = null;
    }
}
