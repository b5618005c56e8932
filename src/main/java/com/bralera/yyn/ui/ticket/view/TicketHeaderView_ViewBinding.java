/*
 * Connects TicketHeaderView's fields to its inflated views by id and routes clicks on four filter
 * labels to the view's onClick. The five display views are looked up with a type check. Each
 * filter label is looked up once, cast to TextView, stored both in the target and in a local
 * field, and given a debouncing click listener. The local fields let unbind remove those listeners
 * after it nulls the target's fields, and unbind can run only once.
 */
package com.bralera.yyn.ui.ticket.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralera.yyn.R;

public class TicketHeaderView_ViewBinding implements Unbinder {
    private TicketHeaderView target;

    private View nearByView;
    private View sortView;
    private View priceView;
    private View optionView;

    @UiThread
    public TicketHeaderView_ViewBinding(final TicketHeaderView target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.ticket_header_title_tv, "field 'mTitleTv'", TextView.class);
        target.mSubTitleTv = Utils.findRequiredViewAsType(source, R.id.ticket_header_sub_title_tv, "field 'mSubTitleTv'", TextView.class);
        target.mPageNumTv = Utils.findRequiredViewAsType(source, R.id.ticket_header_title_page_num_tv, "field 'mPageNumTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.ticket_header_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mHotContent = Utils.findRequiredViewAsType(source, R.id.ticket_header_hot_content, "field 'mHotContent'", ConstraintLayout.class);

        View view;
        // The lookup message names both the field and the onClick method because this one view
        // serves both.
        view = Utils.findRequiredView(source, R.id.ticket_filter_nearby_tv, "field 'mNearByTv' and method 'onClick'");
        target.mNearByTv = Utils.castView(view, R.id.ticket_filter_nearby_tv, "field 'mNearByTv'", TextView.class);
        nearByView = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a single tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Same pattern for the sort label; all four labels forward to the same target.onClick.
        view = Utils.findRequiredView(source, R.id.ticket_filter_sort_tv, "field 'mSortTv' and method 'onClick'");
        target.mSortTv = Utils.castView(view, R.id.ticket_filter_sort_tv, "field 'mSortTv'", TextView.class);
        sortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ticket_filter_price_tv, "field 'mPriceTv' and method 'onClick'");
        target.mPriceTv = Utils.castView(view, R.id.ticket_filter_price_tv, "field 'mPriceTv'", TextView.class);
        priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ticket_filter_option_tv, "field 'mOptionTv' and method 'onClick'");
        target.mOptionTv = Utils.castView(view, R.id.ticket_filter_option_tv, "field 'mOptionTv'", TextView.class);
        optionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TicketHeaderView target = this.target;
        // Guards against a second unbind, which would otherwise reach the already nulled view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mSubTitleTv = null;
        target.mPageNumTv = null;
        target.mRecyclerView = null;
        target.mHotContent = null;

        target.mNearByTv = null;
        target.mSortTv = null;
        target.mPriceTv = null;
        target.mOptionTv = null;

        // Removing the listeners means the views no longer hold the anonymous listeners, each of
        // which references the target.
        nearByView.setOnClickListener(null);
        nearByView = null;
        sortView.setOnClickListener(null);
        sortView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        optionView.setOnClickListener(null);
        optionView = null;
    }
}
