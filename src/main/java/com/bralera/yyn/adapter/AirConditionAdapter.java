/*
 * A BaseAdapter that shows the names of FilterItem entries, one text per row. setItems fills an
 * owned list that getCount and getItem read. getView inflates a row only when no recycled view is
 * passed in, and keeps its ViewHolder in the view's tag so reused rows skip the view lookups.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.FilterItem;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class AirConditionAdapter extends BaseAdapter {
    private Context context;
    private List<FilterItem> items = new ArrayList<>();

    public AirConditionAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into the adapter's own list rather than keeping the caller's, so later changes to the
     * argument do not show. Null or empty leaves the adapter empty. No notifyDataSetChanged is
     * called, so the caller must refresh the list view.
     */
    public void setItems(List<FilterItem> items) {
        this.items.clear();
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return ListUtils.size(items);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_district_title_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // When the item is null the text is left unchanged, so a recycled row keeps whatever name
        // it showed before.
        FilterItem item = ListUtils.get(items, i);
        if (item != null) {
            holder.name.setText(item.getName());
        }

        return view;
    }

    @Override
    public FilterItem getItem(int i) {
        return ListUtils.get(items, i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        CheckedTextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
