/*
 * Backs a list of FilterItem rows, each shown as a CheckedTextView whose checked state marks the
 * one selected position. setData replaces the held items, setSelectItem changes which position
 * getView checks, and getView recycles row views through a ViewHolder kept in each row's tag.
 */
package com.bralera.yyn.ui.carrental.adapter;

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

public class CarListFilterListAdapter extends BaseAdapter {

    private Context mContext;
    private List<FilterItem> mData = new ArrayList<>();
    /**
     * Starts at 0, so the first row shows as checked until setSelectItem is called.
     */
    private int mSelectPosition;

    public CarListFilterListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return ListUtils.size(mData);
    }

    @Override
    public FilterItem getItem(int position) {
        return ListUtils.get(mData, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and bound once; recycled rows reuse the holder kept in their tag
        // and skip the view lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.view_carlist_filter_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FilterItem item = getItem(position);
        if (item != null) {
            holder.name.setText(item.getName());
            holder.name.setChecked(mSelectPosition == position);
        }

        return convertView;
    }

    /**
     * Clears first, so a null or empty list leaves the adapter with no rows.
     */
    public void setData(List<FilterItem> list) {
        mData.clear();
        if (list != null && list.size() > 0) {
            mData.addAll(list);
        }
    }

    public void setSelectItem(int selectPosition) {
        mSelectPosition = selectPosition;
    }

    static class ViewHolder {
        CheckedTextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
