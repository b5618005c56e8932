/*
 * Binds image URL strings into album rows. Each non-null URL loads into the row's image along with
 * a color from DefaultBgColors.nextColor(), and the description text is always cleared and hidden.
 * Every view type uses the same list_food_album_item layout.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DefaultBgColors;

/**
 * 用于美食相册展示的适配器
 */
public class FoodAlbumAdapter extends BaseListAdapter<String> {
    public FoodAlbumAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, String data, int position, int viewType) {

        if (data != null) {
            final AsyncImageView imgAiv = holder.getView(R.id.list_album_image_aiv, AsyncImageView.class);
            final TextView descTv = holder.getView(R.id.list_album_desc_tv, TextView.class);

            // nextColor() is called again on each bind, so the color passed in can differ each
            // time a row is rebound.
            imgAiv.loadImageResource(data, DefaultBgColors.nextColor());
            descTv.setText("");
            descTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_food_album_item;
    }
}
