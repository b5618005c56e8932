/*
 * Feeds city search results to a list view through BaseAdapter. setCities copies the results into
 * a list the adapter owns. getView reuses rows through a ViewHolder kept as the view's tag and
 * writes one line of text per city. getItem returns the city at a position, and item ids are
 * simply positions.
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

public class SearchCityAdapter extends BaseAdapter {

    private Context context;
    private List<CommonCity> cities = new ArrayList<>();

    public SearchCityAdapter(Context context) {
        this.context = context;
    }

    public void setCities(List<CommonCity> cities) {
        // The cities are copied rather than held, so later changes to the caller's list do not
        // reach the rows. Null or empty input leaves the list empty. No change notification is
        // sent here.
        this.cities.clear();
        if (cities != null && cities.size() > 0) {
            this.cities.addAll(cities);
        }
    }

    @Override
    public int getCount() {
        return ListUtils.size(cities);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the layout root's own layout params are not
            // applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_city_search_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final CommonCity commonCity = ListUtils.get(cities, position);
        if (commonCity != null) {
            // Type 3 inserts the city between name and province, with three spaces between parts.
            // For example, name A, city B and province C give "A   B   C"; any other type gives "A
            // C".
            if (commonCity.getType() == 3) {
                holder.name.setText(commonCity.getName() + "   " + commonCity.getCity() + "   " +  commonCity.getProvince());
            } else {
                holder.name.setText(commonCity.getName() + "   " + commonCity.getProvince());
            }
        } else {
            // Blanking the text keeps a recycled row from showing a previous city.
            holder.name.setText("");
        }
        return convertView;
    }

    @Override
    public CommonCity getItem(int position) {
        return ListUtils.get(cities, position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected static class ViewHolder {
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
