/*
 * Lists RecScenic entries in a grid, one per cell, with a rank badge on the first three positions,
 * a comfort tag and three visitor-count lines. setItems copies the given entries into the
 * adapter's own list and rebinds everything. onCreateViewHolder and onBindViewHolder forward to
 * the public createGridViewHolder and bindGridViewHolder, which subclasses can override or call.
 * createGridViewHolder stores the parent's context, which bindGridViewHolder and setComfortLevel
 * then use for strings and colours, so a holder must be created before any bind. Clicks go to an
 * optional OnItemClickListener.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.StatHelper;
import com.bralera.yyn.network.model.RecScenic;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class RecScenicGridAdapter extends RecyclerView.Adapter {

    /**
     * The adapter's own list. setItems copies entries into it, so later changes to the caller's
     * list do not reach the adapter.
     */
    protected ArrayList<RecScenic> items = new ArrayList<>();

    /**
     * Null until the first createGridViewHolder call, which takes it from the parent view.
     */
    protected Context context;

    protected OnItemClickListener listener;

    /**
     * Receives the holder's adapter position at click time and the entry that was bound to it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, RecScenic data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    /**
     * A null argument simply empties the list, and the notification is sent in both cases.
     */
    public void setItems(ArrayList<RecScenic> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, not a copy. The null check matters only if the field was
     * set to null elsewhere, since neither its initialiser nor setItems leaves it null.
     */
    public ArrayList<RecScenic> getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createGridViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindGridViewHolder((GridViewHolder)holder, position);
    }

    public GridViewHolder createGridViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_dest_tab_grid_item, parent, false);
        return new GridViewHolder(view);
    }

    public void bindGridViewHolder(final GridViewHolder holder, int position) {
        final RecScenic scenic = ListUtils.get(items, position);
        if (scenic != null) {
            holder.mImageView.loadImageResource(scenic.getPic(), 0);

            // the first three get a rank badge
            switch (position) {
                case 0:
                    holder.mTopImageView.setVisibility(View.VISIBLE);
                    holder.mTopImageView.setImageResource(R.drawable.ic_top_one);
                    break;
                case 1:
                    holder.mTopImageView.setVisibility(View.VISIBLE);
                    holder.mTopImageView.setImageResource(R.drawable.ic_top_two);
                    break;
                case 2:
                    holder.mTopImageView.setVisibility(View.VISIBLE);
                    holder.mTopImageView.setImageResource(R.drawable.ic_top_three);
                    break;
                // GONE is needed because holders are recycled: a cell that showed the first badge
                // at position 0 and is rebound at position 5 must lose it.
                default:
                    holder.mTopImageView.setVisibility(View.GONE);
                    break;
            }

            holder.mNameIv.setText(scenic.getTitle());

            // The tag shows only when the hot level is non-zero and a population value is present.
            // For example, hot 3 with population "120" shows the level-3 text, while hot 3 with an
            // empty population hides the tag. setComfortLevel still hides it for levels outside 1
            // to 5.
            if (scenic.getHot() == 0 || TextUtils.isEmpty(scenic.getPopulation())) {
                holder.mTagIv.setVisibility(View.INVISIBLE);
            } else {
                holder.mTagIv.setVisibility(View.VISIBLE);
                setComfortLevel(scenic.getHot(), holder.mTagIv);
            }

            // Each count line is formatted from a string resource with one argument, and a missing
            // value is replaced by this empty-level text, so all three lines always show.
            String empty = context.getString(R.string.dest_capacity_level_empty);
            String visitStr = context.getString(R.string.dest_visitor_real_count_str,
                    TextUtils.isEmpty(scenic.getPopulation()) ? empty : scenic.getPopulation());
            holder.mVisitIv.setText(visitStr);
            String bestStr = context.getString(R.string.dest_visitor_best_count_str,
                    TextUtils.isEmpty(scenic.getFit_capacity()) ? empty : scenic.getFit_capacity());
            holder.mBestIv.setText(bestStr);
            String maxStr = context.getString(R.string.dest_visitor_max_count_str,
                    TextUtils.isEmpty(scenic.getMax_capacity()) ? empty : scenic.getMax_capacity());
            holder.mMaxIv.setText(maxStr);

            // The scenic entry is captured at bind time, but the position is read at click time,
            // so it reflects moves since the bind. Without a listener the click does nothing and
            // no event is tracked.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        StatHelper.trackEvent("yyn_destination_hot_scenic_item_click");
                        listener.onItemClick(holder.getAdapterPosition(), scenic);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return ListUtils.size(items);
    }

    /**
     * Holds one grid cell. ButterKnife.bind fills the fields, and five of them, despite the Iv
     * suffix, are TextViews.
     */
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_dest_grid_top_iv)
        AppCompatImageView mTopImageView;
        @BindView(R.id.list_dest_grid_iv)
        AsyncImageView mImageView;
        @BindView(R.id.list_dest_grid_name_tv)
        TextView mNameIv;
        @BindView(R.id.list_dest_grid_visit_tv)
        TextView mVisitIv;
        @BindView(R.id.list_dest_grid_tag_tv)
        TextView mTagIv;
        @BindView(R.id.list_dest_grid_best_tv)
        TextView mBestIv;
        @BindView(R.id.list_dest_grid_max_tv)
        TextView mMaxIv;


        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Maps levels 1 to 5 to a text and a colour: 1 and 2 share one colour, 4 and 5 share another,
     * and 3 has its own. Any other level hides the view and leaves its text unchanged. Because the
     * caller skips level 0, the default case is reached only for negative levels or levels above
     * 5.
     */
    private void setComfortLevel(int level, TextView textView) {
        switch (level) {
            case 1:
                textView.setText(R.string.dest_confort_level_comfort);
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_3fc298));
                break;
            case 2:
                textView.setText(R.string.dest_confort_level_more_comfort);
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_3fc298));
                break;
            case 3:
                textView.setText(R.string.dest_confort_level_good);
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_f7b241));
                break;
            case 4:
                textView.setText(R.string.dest_confort_level_more_busy);
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_f56666));
                break;
            case 5:
                textView.setText(R.string.dest_confort_level_busy);
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_f56666));
                break;
            default:
                textView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
