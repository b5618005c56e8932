/*
 * Shows each hot scenic spot as a tile with its name and an image loaded from its URL, using the
 * item_hotel_search_hot_scenic layout for every view type.
 */
package com.bralera.yyn.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.HotelHoteScenicList;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;

public class HotScenicAdapter extends BaseListAdapter<HotelHoteScenicList.HotScenic> {
    public HotScenicAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, HotelHoteScenicList.HotScenic item, int position, int viewType) {
        // A null item returns before any view is touched, so a recycled tile keeps the previous
        // spot's name and image.
        if (item == null) {
            return;
        }
        holder.<TextView>getView(R.id.item_hotel_search_hot_scenic_title, TextView.class).setText(item.getName());
        holder.<AsyncImageView>getView(R.id.item_hotel_search_hot_scenic_iv, AsyncImageView.class).setUrl(item.getImage());
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_hotel_search_hot_scenic;
    }
}
