/*
 * Lists filter choices and marks one as checked by comparing each row's position with
 * selectedPosition, which starts at 0, so the first row is checked until setSelectedPosition is
 * called. Neither setItems nor setSelectedPosition calls notifyDataSetChanged, so the caller must
 * refresh the list for a change to show. Rows reuse convertView with the ViewHolder stored in its
 * tag.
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

public class FilterAdapter extends BaseAdapter {

    private Context context;
    private List<FilterItem> items = new ArrayList<>();
    /**
     * Index of the checked row; it is not checked against the item count.
     */
    private int selectedPosition;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is copied; null or empty input leaves the adapter empty.
     */
    public void setItems(List<FilterItem> list) {
        this.items.clear();
        if (list != null && list.size() > 0) {
            this.items.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return ListUtils.size(items);
    }

    @Override
    public FilterItem getItem(int position) {
        return ListUtils.get(items, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_filter_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FilterItem item = getItem(position);
        if (item != null) {
            holder.name.setText(item.getName());
            // setChecked runs on every bind, so a recycled row loses a check left from its
            // previous position; with selectedPosition 2, only row 2 is checked.
            holder.name.setChecked(selectedPosition == position);
        }

        return convertView;
    }

    /**
     * A value outside 0 to getCount() - 1, such as -1, leaves every row unchecked.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    static class ViewHolder {
        CheckedTextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
