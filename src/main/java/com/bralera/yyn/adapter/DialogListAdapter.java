/*
 * Lists plain strings in a dialog, one text row per item with a divider line under every row
 * except the last. setItems replaces the content with a copy of the given list but does not call
 * notifyDataSetChanged, so the caller has to refresh the list view. getView reuses convertView and
 * the ViewHolder stored in its tag, inflating a new row only when none is passed in.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class DialogListAdapter extends BaseAdapter {

    private Context context;
    private List<String> items = new ArrayList<>();

    public DialogListAdapter(Context context) {
        this.context = context;
    }

    /**
     * null or empty input leaves the adapter empty.
     */
    public void setItems(List<String> list) {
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
    public String getItem(int position) {
        return ListUtils.get(items, position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when setItems reorders the content.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_dialog_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.name.setText(ListUtils.get(items, position));
        // With 3 items, rows 0 and 1 show the divider and row 2, where position equals getCount()
        // - 1, hides it.
        holder.line.setVisibility(position >= getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        View line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
