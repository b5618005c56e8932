/*
 * Binds the single CheckedTextView of an AirConditionAdapter row into its ViewHolder when the
 * holder is built. unbind clears that reference and the target, so a second unbind throws
 * IllegalStateException.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class AirConditionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AirConditionAdapter.ViewHolder target;

    @UiThread
    public AirConditionAdapter$ViewHolder_ViewBinding(AirConditionAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // findRequiredViewAsType fails at once if the row layout lacks this id or the view is not
        // a CheckedTextView, so the layout and field type must stay in step.
        viewHolder.name = Utils.findRequiredViewAsType(view, R.id.list_distric_title_tv, "field 'name'", CheckedTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AirConditionAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.name = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
