/*
 * Feeds a ListView-style widget with restaurant names from a search. The adapter keeps its own
 * list and copies the caller's entries into it, and each row's ViewHolder is stored as the view's
 * tag so that recycled views skip the lookup.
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
import com.bralera.yyn.network.model.Restaurant;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class FoodSearchAdapter extends BaseAdapter {

  private Context context;
  private List<Restaurant> restaurants = new ArrayList<>();

  public FoodSearchAdapter(Context context) {
    this.context = context;
  }

  /**
   * Clears and refills the adapter's own list, so later changes to the caller's list don't reach
   * it. A null or empty list leaves it empty. No change notification is sent from here.
   */
  public void setRestaurants(List<Restaurant> list) {
    this.restaurants.clear();
    if (list != null && list.size() > 0) {
      restaurants.addAll(list);
    }
  }

  @Override
  public int getCount() {
    return ListUtils.size(restaurants);
  }

  @Override
  public Restaurant getItem(int i) {
    return ListUtils.get(restaurants, i);
  }

  /**
   * The position doubles as the id.
   */
  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View convertView, ViewGroup viewGroup) {
    ViewHolder holder;
    // A new row is inflated only when there is no view to reuse, and the holder is kept as its tag
    // so that later calls can fetch it with getTag.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.list_city_search_item, null);
      holder = new ViewHolder(convertView);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }
    Restaurant restaurant = ListUtils.get(restaurants, i);
    if (restaurant != null) {
      holder.name.setText(restaurant.getName());
    } else {
      // The text is cleared so that a recycled row does not show the previous name.
      holder.name.setText("");
    }
    return convertView;

  }

  protected static class ViewHolder {

    TextView name;

    ViewHolder(View rootView) {
      ButterKnife.bind(this, rootView);
    }
  }
}
