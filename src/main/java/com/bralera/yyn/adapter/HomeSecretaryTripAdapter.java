/*
 * Shows the user's trips as rows of name, type icon and time, joined by a dotted line that the
 * last row hides. setTrips() swaps in the list and redraws. onCreateViewHolder() inflates each row
 * and makes a tap anywhere on it open MyTripActivity. onBindViewHolder() resets the row, then
 * fills it from the HomeSecretaryTripModel at that position according to the model's type.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.HomeSecretaryTripModel;
import com.bralera.yyn.ui.MyTripActivity;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.StringUtils;

import java.util.List;

public class HomeSecretaryTripAdapter extends RecyclerView.Adapter {
    private List<HomeSecretaryTripModel> trips;
    /**
     * Set from the parent in onCreateViewHolder() and read by every row's click handler, so all
     * rows use the context of the most recently used parent.
     */
    private Context context;

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.home_secretary_trip_item_name)
        TextView mTripItemName;
        @BindView(R.id.home_secretary_trip_item_image)
        ImageView mTripItemImage;
        @BindView(R.id.home_secretary_trip_item_date)
        TextView mTripItemDate;
        @BindView(R.id.home_secretary_trip_item_dotted_line)
        View mLine;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    // delegates to the typed holder method
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void setTrips(List<HomeSecretaryTripModel> trips) {
        this.trips = trips;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, so every row shares a single view type and layout.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(trips);
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.home_secretary_trip_item, parent, false);
        // Attached once per created view rather than on each bind, because every row opens the
        // same screen whatever its trip.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyTripActivity.startIntent(context);
            }
        });
        return new ViewHolder(view);
    }

    /**
     * Name, image and date are cleared first because holders are recycled: without this, a row
     * whose model is null or has an empty type would show the previous trip.
     */
    public void onBindViewHolder(ViewHolder holder, int position) {
        HomeSecretaryTripModel tripModel = ListUtils.get(trips, position);
        holder.mTripItemName.setText("");
        holder.mTripItemImage.setImageDrawable(null);
        holder.mTripItemDate.setText("");
        if (tripModel != null) {
            String type = tripModel.getType();
            // With an empty type the name, image and date stay cleared.
            if (!StringUtils.isNullOrEmpty(type)) {
                holder.mTripItemName.setText(tripModel.getDescription());
                // Only "flight", "hotel" and "ticket" set an image and date; other types set just
                // the name. The date stays empty when the matching info object is null.
                switch (type) {
                    // A flight with departure date D and time T shows "时间: D T". Hotel and ticket
                    // rows build the same text from their arrival date and time.
                    case "flight":
                        holder.mTripItemImage.setImageResource(R.drawable.ic_ticket_on);
                        if (tripModel.getFlight_info() != null)
                            holder.mTripItemDate.setText("时间: " + tripModel.getFlight_info().getDept_date()
                                    + " " + tripModel.getFlight_info().getDept_time());
                        break;
                    case "hotel":
                        holder.mTripItemImage.setImageResource(R.drawable.ic_hotel_on);
                        if (tripModel.getHotel_info() != null)
                            holder.mTripItemDate.setText("时间: " + tripModel.getHotel_info().getArrv_date()
                                    + " " + tripModel.getHotel_info().getArrv_time());
                        break;
                    case "ticket":
                        if (tripModel.getTicket_info() != null)
                            holder.mTripItemDate.setText("时间: " + tripModel.getTicket_info().getArrv_date()
                                    + " " + tripModel.getTicket_info().getArrv_time());
                        holder.mTripItemImage.setImageResource(R.drawable.ic_scenic_on);
                        break;
                }
            }

        }
        // Checks the position against trips.size(): with three trips, position 2 hides the divider
        // while positions 0 and 1 show it. Both branches set visibility, so recycled rows are
        // reset.
        if (position == trips.size() - 1)
            holder.mLine.setVisibility(View.GONE);
        else
            holder.mLine.setVisibility(View.VISIBLE);
    }
}
