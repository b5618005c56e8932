/*
 * ButterKnife binding that assigns the view's text field from the source layout on creation and
 * clears it again in unbind.
 */
package com.bralera.yyn.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

/**
 * Description: 空数据显示
 */


public class NoDataEmptyView_ViewBinding implements Unbinder {
    private NoDataEmptyView target;

    @UiThread
    public NoDataEmptyView_ViewBinding(NoDataEmptyView target, View source) {
        this.target = target;

        // Fails with an exception naming the field if the ID is missing or the view is not a
        // TextView.
        target.mNoDataEmptyTxt = Utils.findRequiredViewAsType(source, R.id.view_no_data_empty_txt, "field 'mNoDataEmptyTxt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoDataEmptyView target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNoDataEmptyTxt = null;
    }
}
