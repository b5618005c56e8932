/*
 * Shows destinations in a RecyclerView grid, each cell with a thumbnail, abbreviated name and
 * visitor count, and reports taps to a DestClickListener. setData copies the given list into the
 * adapter's own list, so later changes to the caller's list are not seen until setData is called
 * again. context is captured in onCreateViewHolder and used in onBindViewHolder to format the
 * visitor text, so binding depends on a holder having been created first.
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
import com.bralera.yyn.model.Dest;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

import app.listener.DestClickListener;

public class DestGridAdapter extends RecyclerView.Adapter<DestGridAdapter.GridViewHolder> {

    private Context context;
    private ArrayList<Dest> dests = new ArrayList<>();
    private DestClickListener listener;

    @Override
    public int getItemCount() {
        return ListUtils.size(dests);
    }

    /**
     * A null argument empties the grid; either way the whole grid is redrawn.
     */
    public void setData(ArrayList<Dest> dests) {
        if (dests != null) {
            this.dests.clear();
            this.dests.addAll(dests);
        } else {
            this.dests.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnDestClickListener(DestClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_dest_grid_item, parent, false);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GridViewHolder holder, int position) {
        final Dest dest = ListUtils.get(dests, position);
        if (dest != null) {
            holder.mImageView.loadImageResource(dest.getThumbUrl(), 0);
            holder.mNameIv.setText(dest.getAbbr());
            // The visitor count is formatted into the dest_visitor_num_str string resource.
            holder.mVisitIv.setText(context.getString(R.string.dest_visitor_num_str, dest.getPeopleNum()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // listener is read at tap time, so a listener set after binding still receives
                    // clicks.
                    if (listener != null) {
                        // getAdapterPosition is read at tap time, so the index reflects the cell's
                        // current place while dest is the entry captured at bind.
                        listener.onClick(holder.getAdapterPosition(), dest);
                    }
                }
            });
        }
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView mImageView;
        TextView mNameIv;
        TextView mVisitIv;

        public GridViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
