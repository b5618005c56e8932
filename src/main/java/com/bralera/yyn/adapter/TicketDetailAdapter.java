/*
 * Shows a scenic spot's tickets in a RecyclerView with two row kinds: a ticket with an empty
 * resource id becomes a section header showing only its name, and any other ticket becomes a full
 * card. setTickets supplies the list and the scenic id, then redraws. setOrderParams switches
 * cards into a free-travel selection mode and holds the data that mode's order screen reads.
 * onCreateViewHolder records the parent's context, which binding later uses for strings and for
 * the notice dialog's fragment manager. A buy tap opens an order screen or hands an unbuyable
 * ticket to OnBuyDisableListener.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.model.CommonTagEntry;
import com.bralera.yyn.model.Ticket;
import com.bralera.yyn.network.model.TicketDetail;
import com.bralera.yyn.ui.ticket.TicketNoticeDialog;
import com.bralera.yyn.ui.ticket.TicketOrderActivity;
import com.bralera.yyn.ui.ticket.TicketOrderFreeTravelActivity;
import com.bralera.yyn.ui.view.TagTextView;
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout;
import com.bralera.yyn.utils.ClickUtils;
import com.bralera.yyn.utils.DecimalUtils;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TicketDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Compared against from_free_travel_customize to pick the selection-mode button text and click
     * path. A null value, or any other value, gives the normal booking flow.
     */
    private String activityFrom;
    /**
     * Kept by reference from setTickets, not copied. Later edits to the caller's list reach the
     * screen only when the adapter is notified.
     */
    private ArrayList<Ticket> tickets;
    private Date travelDate;
    /**
     * Context of the RecyclerView, captured in onCreateViewHolder. The notice dialog casts it to
     * FragmentActivity, so the list must be hosted in one.
     */
    private Context viewContext;
    /**
     * Constructor context, used for the 12 dp margin conversion and for the sell-count string.
     */
    private Context context;
    private OnBuyDisableListener buyDisableListener;
    private int personCount;
    private String scenicId;
    private String pageSource;
    private TicketDetail ticketDetail;
    /**
     * Resource id of the ticket already picked in selection mode; the card with this id gets the
     * selected text and background. A null value matches no card.
     */
    private
    @Nullable
    String selectedResourceId;

    /**
     * tickets stays null until setTickets is called. pageSource is only forwarded to the notice
     * dialog.
     */
    public TicketDetailAdapter(Context context, String pageSource) {
        this.pageSource = pageSource;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return ListUtils.size(this.tickets);
    }

    @Override
    public int getItemViewType(int position) {
        // A null result, meaning no ticket at this position, falls through to VIEW_TYPE_ITEM.
        Ticket ticket = ListUtils.get(this.tickets, position);
        // TextUtils.isEmpty treats a null id as empty too, so card rows always carry a non-empty
        // resource id. The equals call in selection mode below relies on this.
        if (ticket != null && TextUtils.isEmpty(ticket.getResourceId())) {
            return VIEW_TYPE_HEADER;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null ticket leaves the holder untouched, so it keeps whatever an earlier bind showed.
        Ticket ticket = ListUtils.get(this.tickets, position);
        if (ticket != null) {
            if (holder instanceof ViewHeaderHolder) {
                ((ViewHeaderHolder) holder).mTitleTv.setText(ticket.getName());
                return;
            }
            if (holder instanceof ViewItemHolder) {
                final ViewItemHolder itemHolder = (ViewItemHolder) holder;
                // Sets a 12 dp top margin on each card. The cast holds because the root's params
                // were generated by the RecyclerView parent during inflation.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemHolder.scenic_ticket_root.getLayoutParams();
                params.topMargin = DisplayUtil.dpToPixels(context, 12.0F);
                itemHolder.scenic_ticket_root.setLayoutParams(params);
                // The name gets at most one inline tag: the short label, when present. TagTextView
                // draws it using the placeholder layout and the tag text id.
                List<String> labels = new ArrayList<>();
                if (ticket.getLabel_info() != null && !TextUtils.isEmpty(ticket.getLabel_info().getS_label())) {
                    labels.add(ticket.getLabel_info().getS_label());
                }
                itemHolder.tvScenicDetailTicketName.setContent(ticket.getName(), labels, R.layout.item_ticket_detail_tag_placeholder_layout, R.id.ticket_title_tag_tv);
                // The current price goes into the prices format as-is. The original price below is
                // divided by 100 before display.
                itemHolder.tvScenicDetailTicketPrice.setText(this.viewContext
                        .getString(R.string.prices, new Object[]{ticket.getPrice()}));
                // A card tap opens the notice dialog only when the ticket has notice text and the
                // tap is not a fast repeat. Confirming the dialog forwards to the buy button, so
                // booking from the notice follows the same path as a direct buy tap.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(ticket.getNotice()) && !ClickUtils.isFastClick()) {
                            TicketNoticeDialog dialog = TicketNoticeDialog.Companion.newInstance(
                                    ticket.getResourceId(), pageSource,
                                    ticket.getName(), ticket.getPrice(),
                                    ticket.getNotice(), ticket.isCanBuy(),
                                    true);

                            dialog.setCallback(new TicketNoticeDialog.Callback() {
                                @Override
                                public void onConfirm() {
                                    // Set before performClick so that the buy handler uses this
                                    // text as the order source instead of its default. The value
                                    // is stored on the Ticket object itself.
                                    ticket.setLocalSource("预订须知");
                                    itemHolder.mBuyTv.performClick();
                                }
                            });

                            // This throws ClassCastException if viewContext is not a
                            // FragmentActivity.
                            dialog.showAllowingStateLoss(((FragmentActivity) viewContext).getSupportFragmentManager(), "TicketNoticeDialog");
                        }
                    }
                };
                //Label
                if (ticket.getLabel_info() != null) {
                    itemHolder.tvScenicDetailTicketSpeicalTag.setText(ticket.getLabel_info().getPrice_label());
                    itemHolder.tvScenicDetailTicketOrignalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // Stays 0 when parsing fails, and a 0 value hides the original price below.
                    double originPriceDouble = 0.0;
                    if (!TextUtils.isEmpty(ticket.getLabel_info().getOrigin_price())) {
                        try {
                            // The raw value is in hundredths: for example, "12800" parses to
                            // 12800.0 and the division turns it into 128.0 before formatting.
                            originPriceDouble = Double.parseDouble(ticket.getLabel_info().getOrigin_price());
                            originPriceDouble = DecimalUtils.INSTANCE.divideDoubles(originPriceDouble, 100.0D).doubleValue();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // A zero, negative or unparseable origin price hides the strike-through
                        // price instead of showing 0.
                        if (originPriceDouble > 0) {
                            itemHolder.tvScenicDetailTicketOrignalPrice.setVisibility(View.VISIBLE);
                            itemHolder.tvScenicDetailTicketOrignalPrice.setText(viewContext.getString(R.string.prices, FormatUtils.formatDoubleDefault(originPriceDouble)));
                        } else {
                            itemHolder.tvScenicDetailTicketOrignalPrice.setVisibility(View.GONE);
                        }
                    } else {
                        itemHolder.tvScenicDetailTicketOrignalPrice.setVisibility(View.GONE);
                    }
                    itemHolder.tvScenicDetailTicketOrignalPriceTag.setText(ticket.getLabel_info().getDesc());
                    // The VIP label is shown only when one_label has text, and hidden otherwise so
                    // a recycled card doesn't keep it.
                    if (!FormatUtils.isEmpty(ticket.getLabel_info().getOne_label())) {
                        itemHolder.tvScenicDetailTicketVip.setVisibility(View.VISIBLE);
                        itemHolder.tvScenicDetailTicketVip.setText(ticket.getLabel_info().getOne_label());
                    } else {
                        itemHolder.tvScenicDetailTicketVip.setVisibility(View.GONE);
                    }

                    //Coupon and two labels
                    List<CommonTagEntry> list = new ArrayList<>();
                    if (ListUtils.size(ticket.getLabel_info().getCoupon_label()) > 0) {
                        for (int i = 0; i < ticket.getLabel_info().getCoupon_label().size(); i++) {
                            String s = ticket.getLabel_info().getCoupon_label().get(i);
                            if (!TextUtils.isEmpty(s)) {
                                CommonTagEntry entry = new CommonTagEntry(s, 13);
                                list.add(entry);
                            }
                        }
                    }

                    if (ListUtils.size(ticket.getLabel_info().getTwo_label_arr()) > 0) {
                        for (int i = 0; i < ticket.getLabel_info().getTwo_label_arr().size(); i++) {
                            String s = ticket.getLabel_info().getTwo_label_arr().get(i);
                            CommonTagEntry entry = new CommonTagEntry(s, 12);
                            list.add(entry);
                        }
                    }

                    // With no entries the flow layout is emptied as well as hidden, so a recycled
                    // card cannot keep an earlier ticket's tags.
                    if (list.size() > 0) {
                        itemHolder.flowScenicDetailTicketTag.setVisibility(View.VISIBLE);
                        CommonTagEntry.bindData(list, itemHolder.flowScenicDetailTicketTag);
                    } else {
                        itemHolder.flowScenicDetailTicketTag.removeAllViews();
                        itemHolder.flowScenicDetailTicketTag.setVisibility(View.GONE);
                    }
                } else {
                    // Without label info, every label view is reset, because a recycled holder may
                    // still show another ticket's labels.
                    itemHolder.tvScenicDetailTicketSpeicalTag.setText("");
                    itemHolder.tvScenicDetailTicketOrignalPrice.setVisibility(View.GONE);
                    itemHolder.tvScenicDetailTicketOrignalPriceTag.setText("");
                    itemHolder.tvScenicDetailTicketVip.setVisibility(View.GONE);
                    itemHolder.flowScenicDetailTicketTag.removeAllViews();
                    itemHolder.flowScenicDetailTicketTag.setVisibility(View.GONE);
                }

                //SaleNum
                if (!FormatUtils.isEmpty(ticket.getSeller_num())) {
                    itemHolder.tvScenicDetailTicketSellCount.setVisibility(View.VISIBLE);
                    itemHolder.tvScenicDetailTicketSellCount.setText(context.getString(R.string.dest_scenic_ticket_sell_out_num, ticket.getSeller_num()));
                } else {
                    itemHolder.tvScenicDetailTicketSellCount.setVisibility(View.GONE);
                }

                //tag
                List<CommonTagEntry> saleTips = new ArrayList<>();
                if (ListUtils.size(ticket.getTag()) > 0) {
                    for (int i = 0; i < ticket.getTag().size(); i++) {
                        String s = ticket.getTag().get(i);
                        CommonTagEntry entry = new CommonTagEntry(s, 14);
                        saleTips.add(entry);
                    }
                }
                // Cleared on each bind before children are added again. Without this step a
                // recycled card would collect one more set of tips every time it is bound.
                itemHolder.llScenicDetailTicketSaleTipsWarrper.removeAllViews();
                for (int i = 0; i < saleTips.size(); i++) {
                    CommonTagEntry entry = saleTips.get(i);
                    CommonTagEntry.fillChild(itemHolder.llScenicDetailTicketSaleTipsWarrper, entry,
                            R.layout.list_common_tag_entry_tag_layout, 10);
                }

                //preOrderNote
                CommonTagEntry entry = new CommonTagEntry("预订须知", 14);
                CommonTagEntry.fillChild(itemHolder.llScenicDetailTicketSaleTipsWarrper, entry,
                        R.layout.list_common_tag_entry_tag_layout_with_arrow, 10);

                // The whole card gets the notice listener, not just the notice tag.
                itemHolder.itemView.setOnClickListener(onClickListener);

                // Text and background are set on each bind. A recycled button therefore loses an
                // earlier ticket's selected look unless this ticket matches selectedResourceId.
                int buttonTextResId = R.string.live_book_ticket;
                int buttonBgResId = R.drawable.bg_tarbar_selected;
                if ("from_free_travel_customize".equals(activityFrom)) {
                    buttonTextResId = R.string.free_travel_journey_item_select;
                    if (ticket.getResourceId().equals(selectedResourceId)) {
                        buttonTextResId = R.string.free_travel_journey_item_selected;
                        buttonBgResId = R.drawable.common_green_selected_btn_bg;
                    }
                }
                itemHolder.mBuyTv.setBackgroundResource(buttonBgResId);
                itemHolder.mBuyTv.setText(buttonTextResId);
                View.OnClickListener buyOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selection mode opens the free-travel order screen without checking
                        // isEnabled or the can-buy flags. It reads ticketDetail, so setOrderParams
                        // must have supplied a non-null one first.
                        if ("from_free_travel_customize".equals(activityFrom)) {
                            TicketOrderFreeTravelActivity.startIntent(TicketDetailAdapter.this.viewContext,
                                    ticket.getResourceId(), scenicId, travelDate, ticket.getName(),
                                    ticketDetail.getImageUrl(), ticketDetail.getTicketTypeByResourceId(ticket.getResourceId()),
                                    ticketDetail.getName(), ticketDetail.getOpenTime(), ticketDetail.getStar(), personCount);
                        } else if (itemHolder.mBuyTv.isEnabled()) {
                            // Both flags must be true to open the order screen. Otherwise the
                            // listener, if one is set, receives the ticket, and with no listener
                            // the tap does nothing.
                            if (ticket.isCanBuy() && ticket.isTodyCanBuy()) {
                                // This default source is replaced by any local source already
                                // stored on the ticket, such as the one the notice dialog sets.
                                String source = "门票详情";
                                if (!TextUtils.isEmpty(ticket.getLocalSource()))
                                    source = ticket.getLocalSource();
                                TicketOrderActivity.startIntent(TicketDetailAdapter.this.viewContext,
                                        ticket.getResourceId(), TicketDetailAdapter.this.scenicId, source);
                                // The event is tracked only after the order screen has been
                                // started.
                                AnalyticsManager.trackEvent("yyn_ticket_detail_buy_btn_click");
                            } else if (TicketDetailAdapter.this.buyDisableListener != null) {
                                TicketDetailAdapter.this.buyDisableListener.onBuyBtnDisable(ticket);
                            }
                        }
                    }
                };
                itemHolder.mBuyTv.setOnClickListener(buyOnClickListener);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Overwritten on each holder creation with the parent's context. Binding uses this value
        // for strings and for the dialog's activity.
        this.viewContext = parent.getContext();
        // The header type inflates the title layout, and any other type inflates the ticket card
        // layout.
        if (viewType == VIEW_TYPE_HEADER) {
            View view = LayoutInflater.from(viewContext)
                    .inflate(R.layout.list_ticket_detail_header_item, parent, false);
            return new ViewHeaderHolder(view);
        } else {
            View view = LayoutInflater.from(viewContext)
                    .inflate(R.layout.view_scenic_detail_scenic_ticket_layout, parent, false);
            return new ViewItemHolder(view);
        }
    }

    public void setBuyDisableListener(OnBuyDisableListener buyDisableListener) {
        this.buyDisableListener = buyDisableListener;
    }

    /**
     * Replaces the list and the scenic id together, then redraws all rows. The scenic id is passed
     * to both order screens.
     */
    public void setTickets(ArrayList<Ticket> tickets, String scenicId) {
        this.tickets = tickets;
        this.scenicId = scenicId;
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the values and does not refresh the list. Call it before setTickets, or refresh
     * afterwards, so the button texts reflect the new mode.
     */
    public void setOrderParams(String activityFrom, @Nullable String selectedResourceId,
                               int personCount, Date travelDate, TicketDetail ticketDetail) {
        this.activityFrom = activityFrom;
        this.selectedResourceId = selectedResourceId;
        this.personCount = personCount;
        this.travelDate = travelDate;
        this.ticketDetail = ticketDetail;
    }

    /**
     * Called when a buy tap reaches an enabled button outside selection mode for a ticket that
     * cannot be bought right now.
     */
    public interface OnBuyDisableListener {
        void onBuyBtnDisable(Ticket ticket);
    }

    static class ViewHeaderHolder extends RecyclerView.ViewHolder {
        TextView mTitleTv;

        public ViewHeaderHolder(View itemView) {
            super(itemView);
            // Fills mTitleTv through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewItemHolder extends RecyclerView.ViewHolder {
        FlexboxLayout llScenicDetailTicketSaleTipsWarrper;
        Barrier barrierScenicDetailTicketInfo;
        Barrier barrierScenicDetailTicketPricesBottom;
        Barrier barrierScenicDetailTicketPricesStart;
        FixedLinesFlowLayout flowScenicDetailTicketTag;
        LinearLayout llSecnicDetailTicketOtherInfo;
        TextView mBuyTv;
        ConstraintLayout scenic_ticket_root;
        TagTextView tvScenicDetailTicketName;
        TextView tvScenicDetailTicketOrignalPrice;
        TextView tvScenicDetailTicketOrignalPriceTag;
        TextView tvScenicDetailTicketPrice;
        TextView tvScenicDetailTicketSellCount;
        TextView tvScenicDetailTicketSpeicalTag;
        TextView tvScenicDetailTicketVip;

        ViewItemHolder(View itemView) {
            super(itemView);
            // Fills all fifteen view fields through the matching binding class before any bind
            // happens.
            ButterKnife.bind(this, itemView);
        }
    }
}
