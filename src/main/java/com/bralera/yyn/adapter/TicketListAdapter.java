/*
 * Shows Ticket items in a RecyclerView. onCreateViewHolder inflates one row layout and wraps it in
 * a ViewHolder whose fields ButterKnife fills. onBindViewHolder then fills that row from the
 * tickets list at the given position. The context field is captured while holders are created and
 * later used for price formatting and for starting the detail screen, so binding depends on
 * creation having run first.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.model.Ticket;
import com.bralera.yyn.ui.ticket.TicketDetailActivity;
import com.bralera.yyn.ui.ticket.view.TicketTagView;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.PriceSpanUtils;

import java.util.ArrayList;

public class TicketListAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList<Ticket> tickets;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        bindItemView(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = createItemViewHolder(parent, viewType);
        return viewHolder;
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Each created holder overwrites the shared context, which every later bind and click
        // listener reads.
        context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.list_ticket_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindItemView(final ViewHolder holder, int position) {
        // When this lookup yields null, no field is reset, so a recycled row keeps the contents of
        // the ticket it showed before.
        final Ticket ticket = ListUtils.get(tickets, position);
        if (ticket != null) {
            holder.mImageIv.setUrl("");
            holder.mNameTv.setText(ticket.getName());
            // The numeric price becomes a string first, since PriceSpanUtils takes the price as
            // text along with the stored context.
            holder.mPriceTv.setText(PriceSpanUtils.ticketPriceInterval(context, String.valueOf(ticket.getPrice())));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads the adapter's context field when the click happens, not
                    // when the row was bound.
                    TicketDetailActivity.startIntent(context, "");
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The item count comes from the same tickets field that bindItemView reads, so lookups
        // stay within the reported size.
        return ListUtils.size(tickets);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.list_ticket_list_img_iv)
        AsyncImageView mImageIv;
        @BindView(R.id.list_ticket_list_name_tv)
        TextView mNameTv;
        @BindView(R.id.list_ticket_list_tag_view)
        TicketTagView mTagView;
        @BindView(R.id.list_scenic_tickets_price_tv)
        TextView mPriceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding goes through TicketListAdapter$ViewHolder_ViewBinding, which assigns the
            // annotated fields from itemView.
            ButterKnife.bind(this, itemView);
        }

    }
}
