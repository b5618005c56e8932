/*
 * Shows a list of scenic tickets with image, title, price range and optional promotion tags, and
 * opens ticket detail on tap. setData replaces the list and refreshes it. setCustomizeParams
 * stores a source name, date and day count that decide which ticket detail entry point a click
 * uses. The image size is derived from the screen width on every bind.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.ScenicTicket;
import com.bralera.yyn.ui.ticket.TicketDetailActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.SpannableTextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;

import debug.log.ErrorLogger;

public class ScenicHotAdapter extends RecyclerView.Adapter<ScenicHotAdapter.ViewHolder> {
    private Context context;
    private String sourceName;
    private Date date;
    private int days;
    ArrayList<ScenicTicket> tickets;

    @Override
    public int getItemCount() {
        return ListUtils.size(tickets);
    }

    /**
     * Stores the caller's list by reference and redraws every row.
     */
    public void setData(ArrayList<ScenicTicket> data) {
        tickets = data;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list. Bound click listeners read these fields when clicked, so new
     * values apply to later clicks.
     */
    public void setCustomizeParams(String name, Date date, int days) {
        sourceName = name;
        this.date = date;
        this.days = days;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_scenic_hot_scenic_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ScenicTicket ticket = ListUtils.get(tickets, position);
        // The image size is set even when no ticket exists for the position. At 1080 px the width
        // is (int)(1080*0.421) = 454 and the height is (int)(454/1.5047619) = 301, roughly a 3:2
        // box.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.mImgIv.getLayoutParams();
        params.width = (int) (PhoneInfoManager.INSTANCE.getScreenWidthPx() * 0.421f);
        params.height = (int) (params.width / 1.5047619f);
        holder.mImgIv.setLayoutParams(params);

        if (ticket != null) {
            holder.mImgIv.setUrl(ticket.getImageUrl());
            holder.mTitleTv.setText(ticket.getTitle());
            holder.mTicketTv.setText(SpannableTextUtils.priceIntervalSmallSpan(context, ticket.getPrice()));


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any source other than the free-travel customize flow opens the plain ticket
                    // detail screen and logs a click event. The customize flow instead passes the
                    // stored date, source name and day count.
                    if (!"from_free_travel_customize".equals(sourceName)) {
                        TicketDetailActivity.startIntent(context, ticket.getSpotId());
                        // Navigation has already been started, so a failure while building the
                        // city and name attribute is only logged and does not stop the click.
                        try {
                            Properties attrs = new Properties();
                            attrs.put("title", CityManager.findCityById(ticket.getCityId()).getName() + "_" + ticket.getName());
                            AnalyticsManager.trackEvent("yyn_ticket_top_item_click", attrs);
                        } catch (Exception e) {
                            ErrorLogger.log(e);
                        }
                    } else {
                        TicketDetailActivity.startIntent(context, ticket.getSpotId(), "", date, sourceName, days);
                    }
                }
            });

            // Hiding the tag view when there are no tags also clears tags that a recycled holder
            // showed for an earlier ticket.
            if (FormatUtils.isEmpty(ticket.getSalesPromotionTags())) {
                holder.mSalesPromotionTagsTv.setVisibility(View.GONE);
            } else {
                holder.mSalesPromotionTagsTv.setVisibility(View.VISIBLE);
                holder.mSalesPromotionTagsTv.setText(ticket.getSalesPromotionTags());
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        AsyncImageView mImgIv;
        TextView mTitleTv;
        TextView mTicketTv;
        ConstraintLayout rootView;
        TextView mSalesPromotionTagsTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
