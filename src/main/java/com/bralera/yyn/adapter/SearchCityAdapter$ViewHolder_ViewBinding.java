/*
 * Connects the single name TextView of a city search row to SearchCityAdapter.ViewHolder.name and
 * releases it in unbind. A second unbind finds target null and throws IllegalStateException.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class SearchCityAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SearchCityAdapter.ViewHolder target;

    @UiThread
    public SearchCityAdapter$ViewHolder_ViewBinding(SearchCityAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Throws if the row layout lacks this id or the view is not a TextView.
        viewHolder.name = Utils.findRequiredViewAsType(view, R.id.list_city_search_name_tv, "field 'name'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        SearchCityAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.name = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
