/*
 * Binds the root layout, name text and check icon of an AirFilterAdapter row into its ViewHolder.
 * unbind nulls all three fields and the target, so calling it twice throws IllegalStateException.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class AirFilterAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AirFilterAdapter.ViewHolder target;

    @UiThread
    public AirFilterAdapter$ViewHolder_ViewBinding(AirFilterAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // root is looked up as a plain View with no type check, while name and icon must be a
        // TextView and an AppCompatImageView or binding fails when the row is created.
        viewHolder.root = Utils.findRequiredView(view, R.id.list_air_fliter_root_rl, "field 'root'");
        viewHolder.name = Utils.findRequiredViewAsType(view, R.id.list_air_fliter_name_tv, "field 'name'", TextView.class);
        viewHolder.icon = Utils.findRequiredViewAsType(view, R.id.list_air_fliter_check_aciv, "field 'icon'", AppCompatImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AirFilterAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.root = null;
            viewHolder.name = null;
            viewHolder.icon = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
