/*
 * Shows a list of restaurants as RecyclerView rows, each with its first photo, name,
 * recommendation and average price per person; tapping a row opens FoodDetailActivity for that
 * restaurant's business id. setData replaces the list reference and refreshes every row. The
 * context used while binding is captured in onCreateViewHolder, so it is set before any bind runs.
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
import com.bralera.yyn.network.model.Restaurant;
import com.bralera.yyn.ui.food.FoodDetailActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.DefaultBgColors;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.SpannableTextUtils;

import java.util.List;

public class FoodHeaderAdapter extends RecyclerView.Adapter<FoodHeaderAdapter.ViewHolder> {

    /**
     * Set from the parent in onCreateViewHolder, and later used for the price span and to start
     * the detail screen.
     */
    private Context context;
    private List<Restaurant> restaurants;

    @Override
    public int getItemCount() {
        return ListUtils.size(restaurants);
    }

    /**
     * Keeps the caller's list rather than a copy, then redraws every row.
     */
    public void setData(List<Restaurant> list) {
        this.restaurants = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int pos) {
        // A missing restaurant leaves the row as it was from its earlier bind, with the click
        // listener unchanged.
        final Restaurant restaurant = ListUtils.get(restaurants, pos);
        if (restaurant != null) {
            viewHolder.mTitleTv.setText(restaurant.getName());

            // Only the first photo URL is used for the thumbnail.
            String url = ListUtils.get(restaurant.getPhoto_urls(), 0);
            viewHolder.mImgIv.loadImageWithColor(url, DefaultBgColors.nextColor());

            viewHolder.mNameTv.setText(restaurant.getRecommendation());

            // A price of 0 or less shows the no-price string. For example, 58 is turned into a
            // string and formatted by pricePerPersonSpan.
            if (restaurant.getAvg_price() > 0) {
                viewHolder.mPriceTv.setText(SpannableTextUtils.pricePerPersonSpan(context, restaurant.getAvg_price() + ""));
            } else {
                viewHolder.mPriceTv.setText(R.string.food_no_price);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The restaurant is captured as final, so each row's click opens the
                    // restaurant it was last bound to.
                    FoodDetailActivity.startIntent(context, restaurant.getBusiness_id());
                }
            });
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.list_food_header_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        AsyncImageView mImgIv;
        TextView mTitleTv;
        TextView mNameTv;
        TextView mPriceTv;


        /**
         * ButterKnife.bind fills the four fields through FoodHeaderAdapter$ViewHolder_ViewBinding.
         */
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

}
