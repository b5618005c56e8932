/*
 * Keeps private copies of two button lists and a fold flag. shown() picks the list that both
 * getItemCount and onBindViewHolder read, so the count and the rows always come from the same
 * list. Each row's icon and name come from its model, and a tap routes the model's url through
 * SchemeRouter.
 */
package com.bralera.yyn.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.model.HomeNavigationModel;
import com.bralera.yyn.ui.view.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * The button grid of HomeNavigationView: the folded list (at most ten) or, once unfolded, all
 * buttons. A tap opens the button's url.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {

    private final List<HomeNavigationModel> folds = new ArrayList<>();
    private final List<HomeNavigationModel> all = new ArrayList<>();
    private boolean unfold;

    /**
     * The caller's lists are copied, so later changes to them do not reach the grid; a null list
     * becomes empty rather than failing.
     */
    public void setData(List<HomeNavigationModel> folds, List<HomeNavigationModel> all) {
        this.folds.clear();
        this.all.clear();
        if (folds != null) {
            this.folds.addAll(folds);
        }
        if (all != null) {
            this.all.addAll(all);
        }
        notifyDataSetChanged();
    }

    /**
     * A full redraw is needed because switching lists can change the item count.
     */
    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
        notifyDataSetChanged();
    }

    private List<HomeNavigationModel> shown() {
        return unfold ? all : folds;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HomeNavigationModel model = shown().get(position);
        holder.icon.setUrl(model.getIcon());
        holder.name.setText(model.getName());
        // The listener captures this row's model; rebinding a recycled holder replaces it, so a
        // tap opens the model now bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SchemeRouter.openUrl(v.getContext(), model.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AsyncImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.home_navigation_icon);
            name = itemView.findViewById(R.id.home_navigation_name);
        }
    }
}
