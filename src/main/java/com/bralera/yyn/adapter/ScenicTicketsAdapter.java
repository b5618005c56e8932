/*
 * Shows a scenic spot's tickets as RecyclerView rows. setTickets swaps in a new list and scenic id
 * and redraws every row, onCreateViewHolder inflates a row, and onBindViewHolder fills in the
 * name, a bold price with currency prefix, the ticket type and the tags. Tapping a row's buy
 * button opens TicketOrderActivity with the ticket's resource id, a scenic id and a fixed source
 * string. The context field is captured when a row is created and is then read during binding and
 * clicks, which RecyclerView always calls after creation.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.bralera.yyn.ui.view.TravelTagView;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class ScenicTicketsAdapter extends RecyclerView.Adapter<ScenicTicketsAdapter.ViewHolder> {

    /**
     * Fixed source value passed to every order started from this list.
     */
    private static final String TICKET_SOURCE = "\u89c6\u9891";

    private Context context;

    private String scenicId;

    ArrayList<Ticket> tickets;

    @Override
    public int getItemCount() {
        return ListUtils.size(tickets);
    }

    public void setTickets(ArrayList<Ticket> tickets, String scenicId) {
        this.tickets = tickets;
        this.scenicId = scenicId;
        // The list is replaced as a whole rather than diffed, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.list_scenic_detail_tickets_item, parent, false);
        // With more than one ticket, each row is narrowed to 87% of screen width. For example, a
        // 1080 px screen gives (int) 939.6 = 939 px. The count is read when a row is created, so
        // rows made earlier keep their width after setTickets changes the count.
        if (getItemCount() > 1) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = (int) (PhoneInfoManager.INSTANCE.getScreenWidthPx() * 0.87);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // If no ticket comes back for this position, the row is left untouched and a recycled row
        // keeps its previous content.
        final Ticket ticket = ListUtils.get(tickets, position);
        if (ticket != null) {
            holder.mNameTv.setText(ticket.getName());
            SpannableString ticketSpan = new SpannableString(ticket.getPrice());
            // The bold style spans the whole price string.
            ticketSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, ticketSpan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.mPriceTv.setTextWithCurrency(ticketSpan, context.getString(R.string.currency) + " ", 0.55f);
            holder.mTicketsTypeTv.setText(ticket.getTicketType());
            holder.mTagView.setData(ticket.getTag());
            holder.mBuyTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's scenicId wins, and the ticket's own scenic id is the fallback
                    // when it is null or empty. It is read at click time, so a later setTickets
                    // changes where an already bound button leads.
                    String scenic_id = scenicId;
                    if (TextUtils.isEmpty(scenic_id)) {
                        scenic_id = ticket.getScenic_id();
                    }
                    TicketOrderActivity.startIntent(context, ticket.getResourceId(),
                            scenic_id, TICKET_SOURCE);
                }
            });
        }
    }

    /**
     * Fields must stay non-private because the ViewHolder binding class in this package assigns
     * and clears them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mTicketsTypeTv;
        TextView mSpecificationTv;
        TravelTagView mTagView;
        CurrencyTextView mPriceTv;
        TextView mBuyTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
