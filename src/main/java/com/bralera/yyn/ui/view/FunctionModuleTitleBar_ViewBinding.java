/*
 * Connects FunctionModuleTitleBar's title text and arrow image fields to views found by id in the
 * bar's layout, and nulls them on unbind. A lookup fails if a view is missing or not of the
 * requested type.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class FunctionModuleTitleBar_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; the check in unbind relies on this.
     */
    private FunctionModuleTitleBar target;

    @UiThread
    public FunctionModuleTitleBar_ViewBinding(FunctionModuleTitleBar target, View source) {
        this.target = target;

        target.mTitleTxt = Utils.findRequiredViewAsType(source, R.id.function_module_title_txt, "field 'mTitleTxt'", TextView.class);
        target.mMoreArrowImg = Utils.findRequiredViewAsType(source, R.id.function_module_title_more_arrow_img, "field 'mMoreArrowImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionModuleTitleBar target = this.target;
        // Clearing is allowed only once per binding; a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTxt = null;
        target.mMoreArrowImg = null;
    }
}
