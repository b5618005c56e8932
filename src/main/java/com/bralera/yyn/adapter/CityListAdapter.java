/*
 * A BaseAdapter that lists CommonCity names under first-letter headers. Rows reuse recycled views
 * through a ViewHolder kept in the view's tag. Each row shows its header only when its first
 * letter differs from the previous city's, so each letter gets one header only when cities with
 * the same letter are next to each other.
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
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends BaseAdapter {
    private List<CommonCity> cities = new ArrayList<>();
    private Context context;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies into the adapter's own list, and null or empty clears it. There is no
     * notifyDataSetChanged call here, so the caller must refresh the list view.
     */
    public void setCities(List<CommonCity> cities) {
        this.cities.clear();
        if (cities != null && cities.size() > 0)
            this.cities.addAll(cities);
    }

    @Override
    public int getCount() {
        return ListUtils.size(cities);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_select_city_item, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        CommonCity city = ListUtils.get(cities, i);
        if (city != null) {
            holder.name.setText(city.getName());
            holder.group.setText(city.getFirst_letter());

            // Example: for Anshan, Anqing, Baoding, row 1 matches row 0's letter A and hides its
            // header, while row 2's B differs and shows it. Visibility is set in both branches
            // because a recycled row may carry the other state.
            CommonCity prev = ListUtils.get(cities, i - 1);
            if (prev != null && prev.getFirst_letter().equals(city.getFirst_letter())) {
                holder.group.setVisibility(View.GONE);
            } else {
                holder.group.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    @Override
    public CommonCity getItem(int i) {
        return ListUtils.get(cities, i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        TextView group;

        TextView name;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
