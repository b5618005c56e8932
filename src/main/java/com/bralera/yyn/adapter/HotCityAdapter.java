/*
 * Shows city entries in a RecyclerView, one text cell per CityInfoModel, and passes a tapped entry
 * to an optional CityInfoListener. The list is held by reference from the constructor, so its size
 * and contents are read again at each count and bind, and the listener can be set or replaced at
 * any time after construction.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.CityInfoListener;

import com.bralera.yyn.R;
import com.bralera.yyn.model.CityInfoModel;

import java.util.List;

public class HotCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CityInfoModel> cities;
    private Context context;
    private CityInfoListener listener;

    /**
     * The listener is not a constructor argument; taps are ignored until setListener supplies one.
     */
    public HotCityAdapter(Context context, List<CityInfoModel> cityInfoList) {
        cities = cityInfoList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return cities != null ? cities.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CityViewHolder cityViewHolder = (CityViewHolder) viewHolder;
        CityInfoModel cityInfoModel = cities.get(position);
        cityViewHolder.cityName.setText(cityInfoModel.getName());
        // Each bind attaches a new click handler that replaces the one left by the view's previous
        // row; it looks up the list again at click time using the position captured here.
        cityViewHolder.cityName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCityInfoSelected(cities.get(position));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_layout_hot_city, viewGroup, false);
        final CityViewHolder cityInfoViewHolder = new CityViewHolder(view);
        return cityInfoViewHolder;
    }

    public void setListener(CityInfoListener listener) {
        this.listener = listener;
    }

    private class CityViewHolder extends RecyclerView.ViewHolder {

        TextView cityName;
        public CityViewHolder(View itemView) {
            super(itemView);
            cityName = (TextView) itemView.findViewById(R.id.tv_city);
        }
    }
}
