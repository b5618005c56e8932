/*
 * Shows the tickets for a scenic spot: each row has its name, bold price with a currency prefix,
 * ticket type and joined tags. The buy button opens the ticket order screen. setTickets supplies
 * the rows and an optional scenic id and refreshes the list. When that id is empty, the id stored
 * on each ticket is used instead. Each row is widened to most of the screen width when it is
 * created.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.Ticket;
import com.bralera.yyn.ui.ticket.TicketOrderActivity;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class ScenicLiveDetailTicketsAdapter extends RecyclerView.Adapter<ScenicLiveDetailTicketsAdapter.ViewHolder> {
    private Context context;
    private String scenicId;

    ArrayList<Ticket> tickets;

    @Override
    public int getItemCount() {
        return ListUtils.size(tickets);
    }

    public void setTickets(ArrayList<Ticket> data, String scenicId) {
        tickets = data;
        this.scenicId = scenicId;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_scenic_detail_live_detai_tickets_item, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Inflating with the parent but without attaching gives the root view layout params
        // generated by that parent, so editing them in place sets the row width. At 1080 px the
        // width is (int)(0.87*1080) = 939.
        params.width = (int) (0.87 * PhoneInfoManager.INSTANCE.getScreenWidthPx());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Ticket ticket = ListUtils.get(tickets, position);
        if (ticket == null) {
            return;
        }

        holder.mNameTv.setText(ticket.getName());
        SpannableString spannableString = new SpannableString(ticket.getPrice());
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // The bold style covers the whole price string, from index 0 to its length.
        spannableString.setSpan(styleSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        holder.mPriceTv.setTextWithCurrency(spannableString, context.getString(R.string.currency) + " ", 1.0f);
        holder.mTicketsTypeTv.setText(ticket.getTicketType());
        if (ListUtils.size(ticket.getTag()) > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int index = 0; index < ticket.getTag().size(); index++) {
                if (index != 0) {
                    stringBuilder.append(" I ");
                }
                stringBuilder.append(ticket.getTag().get(index));
            }
            holder.mTvTag.setText(stringBuilder.toString());
        } else {
            holder.mTvTag.setText("");
        }

        holder.mBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = "";
                // The scenic id given to setTickets takes priority. The ticket's own scenic id is
                // used only when that one is null or empty.
                if (!TextUtils.isEmpty(scenicId)) {
                    id = scenicId;
                } else {
                    id = ticket.getScenic_id();
                }
                TicketOrderActivity.startIntent(context, ticket.getResourceId(), id, "直播详情页");
            }
        });
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mTicketsTypeTv;
        TextView mTvTag;
        CurrencyTextView mPriceTv;
        TextView mBuyTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
