/*
 * Fills the fifteen view fields of a ticket card holder from the inflated card row, and sets them
 * all back to null on unbind. ButterKnife.bind finds this class through the holder's binary name
 * with the _ViewBinding suffix. It runs the constructor inside the holder's own constructor, so
 * every field is set before onBindViewHolder reads it. unbind clears the same fields after it
 * drops its own target, and that null target is how a repeated call is detected.
 */
package com.bralera.yyn.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.bralera.yyn.R;
import com.bralera.yyn.ui.view.TagTextView;
import com.bralera.yyn.ui.view.flowlayot.FixedLinesFlowLayout;

public class TicketDetailAdapter$ViewItemHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being filled. It becomes null after unbind, which marks the bindings as
     * cleared.
     */
    private TicketDetailAdapter.ViewItemHolder target;

    @UiThread
    public TicketDetailAdapter$ViewItemHolder_ViewBinding(TicketDetailAdapter.ViewItemHolder target, View source) {
        this.target = target;
        // Each lookup searches the subtree of source by id and casts the view to the requested
        // class. If the id is missing or the view has another class, the call fails with an
        // exception whose message uses the quoted field description, so the card layout must
        // contain all fifteen ids with matching view classes.
        target.tvScenicDetailTicketName = Utils.findRequiredViewAsType(source, R.id.tv_scenic_detail_ticket_name,
                "field 'tvScenicDetailTicketName'", TagTextView.class);
        target.tvScenicDetailTicketPrice = Utils.findRequiredViewAsType(source, R.id.tv_scenic_detail_ticket_price,
                "field 'tvScenicDetailTicketPrice'", TextView.class);
        target.tvScenicDetailTicketSpeicalTag = Utils.findRequiredViewAsType(source, R.id.tv_scenic_detail_ticket_speical_tag,
                "field 'tvScenicDetailTicketSpeicalTag'", TextView.class);
        target.tvScenicDetailTicketOrignalPrice = Utils.findRequiredViewAsType(source, R.id.tv_scenic_detail_ticket_orignal_price,
                "field 'tvScenicDetailTicketOrignalPrice'", TextView.class);
        target.tvScenicDetailTicketOrignalPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_scenic_detail_ticket_orignal_price_tag,
                "field 'tvScenicDetailTicketOrignalPriceTag'", TextView.class);
        target.barrierScenicDetailTicketPricesStart = Utils.findRequiredViewAsType(source, R.id.barrier_scenic_detail_ticket_prices_start,
                "field 'barrierScenicDetailTicketPricesStart'", Barrier.class);
        target.barrierScenicDetailTicketPricesBottom = Utils.findRequiredViewAsType(source, R.id.barrier_scenic_detail_ticket_prices_bottom,
                "field 'barrierScenicDetailTicketPricesBottom'", Barrier.class);
        target.tvScenicDetailTicketVip = Utils.findRequiredViewAsType(source, R.id.tv_scenic_detail_ticket_vip,
                "field 'tvScenicDetailTicketVip'", TextView.class);
        target.flowScenicDetailTicketTag = Utils.findRequiredViewAsType(source, R.id.flow_scenic_detail_ticket_tag,
                "field 'flowScenicDetailTicketTag'", FixedLinesFlowLayout.class);
        target.tvScenicDetailTicketSellCount = Utils.findRequiredViewAsType(source, R.id.tv_scenic_detail_ticket_sell_count,
                "field 'tvScenicDetailTicketSellCount'", TextView.class);
        target.llSecnicDetailTicketOtherInfo = Utils.findRequiredViewAsType(source, R.id.ll_secnic_detail_ticket_other_info,
                "field 'llSecnicDetailTicketOtherInfo'", LinearLayout.class);
        target.barrierScenicDetailTicketInfo = Utils.findRequiredViewAsType(source, R.id.barrier_scenic_detail_ticket_info,
                "field 'barrierScenicDetailTicketInfo'", Barrier.class);
        // The buy button comes from the ticket_buy id. The adapter restyles it on each bind and
        // also clicks it from code through performClick, so its listener has to be in place before
        // any notice dialog is confirmed.
        target.mBuyTv = Utils.findRequiredViewAsType(source, R.id.tv_scenic_detail_ticket_buy,
                "field 'mBuyTv'", TextView.class);
        target.llScenicDetailTicketSaleTipsWarrper = Utils.findRequiredViewAsType(source, R.id.ll_scenic_detail_ticket_sale_tips_warrper,
                "field 'llScenicDetailTicketSaleTipsWarrper'", FlexboxLayout.class);
        // The adapter casts this view's layout params to RecyclerView.LayoutParams. That cast only
        // works when this id sits on the card layout's root view, the view that RecyclerView
        // itself lays out.
        target.scenic_ticket_root = Utils.findRequiredViewAsType(source, R.id.scenic_ticket_root,
                "field 'scenic_ticket_root'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketDetailAdapter.ViewItemHolder target = this.target;
        // The first unbind nulls target, so a second call throws here instead of clearing the
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this point the holder's fields are null. onBindViewHolder dereferences them
        // without checks, so an unbound holder must not be bound with data again.
        this.target = null;
        target.tvScenicDetailTicketName = null;
        target.tvScenicDetailTicketPrice = null;
        target.tvScenicDetailTicketSpeicalTag = null;
        target.tvScenicDetailTicketOrignalPrice = null;
        target.tvScenicDetailTicketOrignalPriceTag = null;
        target.barrierScenicDetailTicketPricesStart = null;
        target.barrierScenicDetailTicketPricesBottom = null;
        target.tvScenicDetailTicketVip = null;
        target.flowScenicDetailTicketTag = null;
        target.tvScenicDetailTicketSellCount = null;
        target.llSecnicDetailTicketOtherInfo = null;
        target.barrierScenicDetailTicketInfo = null;
        target.mBuyTv = null;
        target.llScenicDetailTicketSaleTipsWarrper = null;
        target.scenic_ticket_root = null;
    }
}
