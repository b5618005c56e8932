/*
 * Binds the group header text and the city name text of a CityListAdapter row into its ViewHolder.
 * unbind nulls both fields and the target, so a second unbind throws IllegalStateException.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class CityListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CityListAdapter.ViewHolder target;

    @UiThread
    public CityListAdapter$ViewHolder_ViewBinding(CityListAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Both views must be TextViews with these ids in the row layout, or binding fails while
        // the holder is built.
        viewHolder.group = Utils.findRequiredViewAsType(view, R.id.list_city_group_tv, "field 'group'", TextView.class);
        viewHolder.name = Utils.findRequiredViewAsType(view, R.id.list_city_name_tv, "field 'name'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CityListAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.group = null;
            viewHolder.name = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
