/*
 * Builds a vertical list of contact details for a ticket order: a contacts header, then a block of
 * key-value rows for each passenger with dividers between blocks. Each setPassengers call removes
 * every child first, so the view only ever shows the last list passed in.
 */
package com.bralera.yyn.ui.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.TicketOrderDetail;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class TicketOrderDetailContactsView extends LinearLayout {

    public TicketOrderDetailContactsView(Context context) {
        this(context, null);
    }

    public TicketOrderDetailContactsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketOrderDetailContactsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this);
        // Vertical orientation stacks the header, rows and dividers in the order they are added.
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * A null or empty list still shows the contacts header, with no passenger rows under it.
     */
    public void setPassengers(ArrayList<TicketOrderDetail.PassengerInfo> passengers) {
        removeAllViews();

        addContactsLayout();

        int size = ListUtils.size(passengers);
        for (int i = 0; i < size; i++) {
            // Null entries are skipped and get neither rows nor a divider.
            TicketOrderDetail.PassengerInfo info = ListUtils.get(passengers, i);
            if (info != null) {
                addPassengerItems(info);
                // The divider check uses the list index, so it is skipped only after the entry at
                // index size - 1.
                if (i != size - 1) {
                    addDivider();
                }
            }
        }
    }

    private void addContactsLayout() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_ticket_order_detail_contacts, this, false);
        addView(view, params);
    }

    /**
     * Adds two rows, name then phone, plus a third row for the ID number when it is not blank.
     */
    private void addPassengerItems(TicketOrderDetail.PassengerInfo info) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // 姓名、电话，有证件号时再加一行
        int size = 2;
        if (!FormatUtils.isBlank(info.getIdCard())) {
            size += 1;
        }
        for (int i = 0; i < size; i++) {
            // Inflated without a parent, the layout's root params are ignored, so the MATCH_PARENT
            // and WRAP_CONTENT params given to addView decide the row size.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_ticket_order_detail_item, null);
            TextView keyTv = (TextView) view.findViewById(R.id.ticket_order_detail_item_key_tv);
            TextView valueTv = (TextView) view.findViewById(R.id.ticket_order_detail_item_value_tv);
            addView(view, params);

            if (i == 0) {
                keyTv.setText(getContext().getString(R.string.ticket_order_detail_traveller));
                valueTv.setText(info.getName());
            } else if (i == 1) {
                keyTv.setText(getContext().getString(R.string.ticket_order_detail_phone_no));
                valueTv.setText(info.getPhone());
            } else if (i == 2) {
                keyTv.setText(getContext().getString(R.string.ticket_order_detail_id_card));
                valueTv.setText(info.getIdCard());
            }
        }
    }

    /**
     * Inflating with this as parent but attachToRoot false lets the divider's XML params resolve,
     * though addView then applies the params built here.
     */
    private void addDivider() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_divider_with_1px_margin, this, false);
        addView(view, params);
    }
}
