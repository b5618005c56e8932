/*
 * Shows HomeSubRecommendModel items as images in a RecyclerView and forwards taps to one
 * View.OnClickListener, with the tapped model as the view's tag. Every image has the same size,
 * computed from the screen width when the adapter is built.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.HomeSubRecommendModel;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;

import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.ViewHolder>  {
    /**
     * Same inset width as the long cards: the screen width minus 20 density-scaled units on each
     * side.
     */
    private int itemWidth = (int) (PhoneInfoManager.INSTANCE.getScreenWidthPx() - (20 * PhoneInfoManager.INSTANCE.getDensity() + 20 * PhoneInfoManager.INSTANCE.getDensity()));
    /**
     * Height is 29.8% of the width, so a 960 px width gives 286 px after truncation.
     */
    private int itemHeight = (int) (itemWidth * 0.298);
    private Context context;
    private View.OnClickListener onClickListener;
    private List<HomeSubRecommendModel> models;
    /**
     * One params object, built once in the constructor, is shared by every bound image.
     */
    private RelativeLayout.LayoutParams layoutParams;

    public HomeRecommendAdapter() {
        layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(models);
    }

    public void setOnClickListener (View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setModels(List<HomeSubRecommendModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view =  LayoutInflater.from(context).inflate(R.layout.home_recommend_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeSubRecommendModel model = ListUtils.get(models, position);
        if (model != null) {
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag carries the model because a single listener serves all items.
                    v.setTag(model);
                    if (onClickListener != null) {
                        onClickListener.onClick(v);
                    }
                }
            });
            holder.mImage.setLayoutParams(layoutParams);
            holder.mImage.setUrl(model.getPic());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView mImage;

        View rootView;

        /**
         * rootView is the whole item view and receives the item tap.
         */
        ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
