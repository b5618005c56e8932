/*
 * Lists a hotel stay's nightly rates, one row per night showing the date and that night's basis
 * amount after a fixed symbol. addDataList replaces the adapter's own list with the given entries,
 * and getItemCount reads that list directly.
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
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class HotelOrderCostDetailAdapter extends RecyclerView.Adapter<HotelOrderCostDetailAdapter.ViewHolder>{
    private Context context;
    /**
     * Starts empty and is never reassigned, so it is never null.
     */
    private List<HotelDetail.NightlyRatesBean> nightlyRates = new ArrayList<>();

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HotelDetail.NightlyRatesBean nightlyRatesBean = ListUtils.get(nightlyRates,position);
        if (nightlyRatesBean != null){
            holder.mHotelOrderDayTxt.setText(nightlyRatesBean.getDate());
            // For a basis of "320" the text is the leading symbol followed by 320; %s renders a
            // null basis as the word null.
            holder.mHotelOrderDayCostTxt.setText(String.format("\uffe5%s",nightlyRatesBean.getBasis()));
        }
    }

    public void addDataList(List<HotelDetail.NightlyRatesBean> nightlyRatesBeens){
        // Clearing first makes this a replace, not an append, and a null argument leaves the list
        // empty. No notify call is made here.
        nightlyRates.clear();
        if (nightlyRatesBeens != null){
            nightlyRates.addAll(nightlyRatesBeens);
        }
    }

    @Override
    public int getItemCount() {
        return nightlyRates.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_hotel_order_cost_detail,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView mHotelOrderDayTxt;
        TextView mHotelOrderDayCostTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
