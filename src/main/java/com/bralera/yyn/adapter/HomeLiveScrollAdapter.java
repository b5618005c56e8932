/*
 * Shows FeedCommonObject items, each as an image, a play icon and a title, and reports taps to a
 * FeedItemListener. setData copies the given items into the adapter's own list. onBindViewHolder
 * wires two tap targets per item: the whole item, which also sends an ad click report and an
 * analytics event, and the title, which only notifies the listener.
 */
package com.bralera.yyn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import app.listener.FeedItemListener;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.EventAdReportManager;
import com.bralera.yyn.network.model.FeedCommonObject;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class HomeLiveScrollAdapter extends RecyclerView.Adapter<HomeLiveScrollAdapter.ViewHolder> {
    /**
     * Owned by the adapter and never replaced; setData clears and refills it, so the caller's list
     * can change afterwards without affecting what is shown.
     */
    private List<FeedCommonObject> items = new ArrayList<>();

    /**
     * Until this is set, taps do nothing, and no reports are sent.
     */
    private FeedItemListener listener;

    @Override
    public int getItemCount() {
        return ListUtils.size(items);
    }

    public void setListener(FeedItemListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the items shown; null shows none.
     */
    public void setData(List<FeedCommonObject> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_home_live_scroll, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        FeedCommonObject item = ListUtils.get(items, position);
        // A null item leaves the holder as its previous binding left it.
        if (item != null) {
            holder.mImage.setVisibility(View.VISIBLE);
            holder.mImage.setUrl(item.getPic());
            holder.mTitle.setText(item.getTitle());
            holder.mPlayIcon.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at tap time, so it reflects moves since binding. It
                        // is RecyclerView.NO_POSITION (-1) while the holder is being removed.
                        int adapterPosition = holder.getAdapterPosition();
                        listener.onFeedItemClick(item, adapterPosition);
                        // The report uses a one-based index, so the first item reports 1.
                        EventAdReportManager.Companion.report(
                                EventAdReportManager.Action.CLICK.name(),
                                EventAdReportManager.Position.SILK_BAG_SET.getPosition(),
                                adapterPosition + 1,
                                "video", item.getId(), "");
                        AnalyticsManager.trackEvent("yyn_home_zhi_bo_ji_jin_click_count", new Properties());
                    }
                }
            });
            // The title has its own listener and consumes its taps, so a tap on it notifies the
            // listener without the ad report or analytics event that the item-level tap sends.
            holder.mTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFeedItemClick(item, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, through the matching
     * ViewBinding class.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        AsyncImageView mImage;

        TextView mTitle;

        AppCompatImageView mPlayIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
