/*
 * Binds hotel search results into a list row: the hotel name, a description line built from the
 * address and an optional low price, and a recommendation header shown according to a per-item
 * flag.
 */
package com.bralera.yyn.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.HotelSearchList;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;

public class HotelSearchAdapter extends BaseListAdapter<HotelSearchList.HotelSearchItem> {

    public HotelSearchAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, HotelSearchList.HotelSearchItem model, int position, int type) {
        // Null items leave the recycled row untouched.
        if (model == null) {
            return;
        }

        holder.getView(R.id.item_hotel_search_name, TextView.class)
                .setText(model.getHotel_name());

        // For address X and low price 300 the line reads "X  300" with two spaces; without a price
        // it is just the address.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(model.getAddress());

        // 有低价才显示
        if (!TextUtils.isEmpty(model.getLow_price())) {
            stringBuilder.append("  ");
            stringBuilder.append(model.getLow_price());
        }

        holder.getView(R.id.item_hotel_search_desciption, TextView.class)
                .setText(stringBuilder.toString());

        // Both branches set visibility because rows are recycled, and the header would otherwise
        // carry over from an earlier item.
        if (model.isShowRecommedTitle()) {
            holder.getView(R.id.item_hotel_search_recommend_title)
                    .setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.item_hotel_search_recommend_title)
                    .setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.item_hotel_search;
    }

}
