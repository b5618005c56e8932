/*
 * Lists hot scenic spots as image and title cells. setData swaps in the list and redraws.
 * setOnClickListener installs one outside listener, which receives the tapped image view with the
 * scenic item stored as its tag. After that listener runs, a click event with the item's title
 * goes to AnalyticsManager. With no listener set, taps do nothing and nothing is logged.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.model.HomeHotSearchHotScenic;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.List;
import java.util.Properties;

public class HomeSearchHotScenicdapter extends RecyclerView.Adapter<HomeSearchHotScenicdapter.ViewHolder>{

    private List<HomeHotSearchHotScenic> scenics;
    private Context context;
    /**
     * Single listener shared by all items; it tells items apart only through the tag set on the
     * clicked view.
     */
    private View.OnClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return ListUtils.size(scenics);
    }

    public void setData(List<HomeHotSearchHotScenic> scenics) {
        // Keeps the caller's list itself rather than a copy, then redraws every item.
        this.scenics = scenics;
        notifyDataSetChanged();
    }

    public void setOnClickListener(View.OnClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final HomeHotSearchHotScenic scenic = ListUtils.get(scenics, position);
        if (scenic != null) {
            holder.mHotScenicTitle.setText(scenic.getTitle());
            holder.mHotScenicIv.setUrl(scenic.getPic());
            holder.mHotScenicIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null){
                        // The tag is written before the listener runs so that v.getTag() inside it
                        // returns this scenic.
                        v.setTag(scenic);
                        itemClickListener.onClick(v);
                        // Logging happens after the listener returns, and only when a listener
                        // exists.
                        Properties properties = new Properties();
                        properties.put("title",scenic.getTitle());
                        AnalyticsManager.trackEvent("yyn_search_hot_scenic_click_count", properties);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_search_hot_scenic,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        AsyncImageView mHotScenicIv;
        TextView mHotScenicTitle;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
