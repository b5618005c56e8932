/*
 * Lists district filter items as rows of CheckedTextView showing each item's name. setItems
 * replaces the content with a copy of the given list without calling notifyDataSetChanged, so the
 * caller must refresh the list view. getView reuses convertView and the ViewHolder in its tag;
 * this adapter only sets the text and does not set the checked state of the CheckedTextView.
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

public class DistrictAdapter extends BaseAdapter {

    private Context context;
    private List<FilterItem> items = new ArrayList<>();

    public DistrictAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list is copied, so later changes to the caller's list do not affect the adapter; null or
     * empty input leaves it empty.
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
        // Ids are the positions themselves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_district_title_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // getItem goes through ListUtils.get, and the null check below keeps a null entry from
        // being dereferenced.
        FilterItem item = getItem(position);
        if (item != null) {
            holder.name.setText(item.getName());
        }

        return convertView;
    }

    static class ViewHolder {
        CheckedTextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
