/*
 * Finds the title bar and recycler view of FunctionModuleHorizontalView by id and writes them into
 * its fields, then nulls them on unbind.
 */
package com.bralera.yyn.ui.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FunctionModuleHorizontalView_ViewBinding implements Unbinder {
    private FunctionModuleHorizontalView target;

    @UiThread
    public FunctionModuleHorizontalView_ViewBinding(FunctionModuleHorizontalView target, View source) {
        this.target = target;

        // A missing id or a mismatched view type raises an exception naming the field.
        target.mFunctionModuleTitleBar = Utils.findRequiredViewAsType(source, R.id.layout_function_module_title_bar, "field 'mFunctionModuleTitleBar'", FunctionModuleTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_function_module_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionModuleHorizontalView target = this.target;
        // Calling unbind a second time throws, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFunctionModuleTitleBar = null;
        target.mRecyclerView = null;
    }
}
