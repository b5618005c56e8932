/*
 * Binds nearby scenic spots into rows that show a cover image, a name, a grade and a distance
 * text. A spot with an empty image URL shows a no-picture label in place of setting a cover URL.
 */
package com.bralera.yyn.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.NearbyScenicList;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;

/**
 * 景点列表适配器
 */
public class NearbyScenicAdapter extends BaseListAdapter<NearbyScenicList.Scenic> {
    public NearbyScenicAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, NearbyScenicList.Scenic data, int position, int viewType) {
        // A null item returns early, so the recycled row keeps its previous content.
        if (data == null) {
            return;
        }
        String coverImg = data.getImage();

        AsyncImageView coverIv = holder.getView(R.id.item_nearby_scenic_cover_iv, AsyncImageView.class);
        TextView noPicTv = (TextView) holder.getView(R.id.item_nearby_scenic_cover_iv_no_pic);

        // The label's visibility is set in both branches so that recycled rows switch it
        // correctly.
        if (TextUtils.isEmpty(coverImg)) {
            noPicTv.setVisibility(View.VISIBLE);
        } else {
            coverIv.setUrl(coverImg);
            noPicTv.setVisibility(View.GONE);
        }

        // Name, grade and distance are shown as the model returns them, with no formatting here.
        holder.getView(R.id.item_nearby_scenic_name, TextView.class).setText(data.getName());
        holder.getView(R.id.item_nearby_scenic_grade, TextView.class).setText(data.getGrade());
        holder.getView(R.id.item_nearby_scenic_distance, TextView.class).setText(data.getDistance());
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_nearby_scenic;
    }
}
