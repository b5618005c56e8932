/*
 * Binds destination entries into a fixed hot-city layout for a list built on BaseListAdapter; each
 * row shows the city name and loads the thumbnail URL into an AsyncImageView.
 */
package com.bralera.yyn.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Dest;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;

public class DestAdapter extends BaseListAdapter<Dest> {

    public DestAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, Dest model, int position, int type) {
        // A null model leaves the recycled row showing its previous content.
        if (model != null) {
            holder.getView(R.id.item_travel_search_hot_city_title, TextView.class)
                    .setText(model.getCityName());
            AsyncImageView asyncImageView = holder.getView(R.id.item_travel_search_hot_city_iv,
                    AsyncImageView.class);
            asyncImageView.setUrl(model.getThumbUrl());
        }
    }

    /**
     * Every view type uses this same layout.
     */
    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_travel_search_hot_city;
    }
}
