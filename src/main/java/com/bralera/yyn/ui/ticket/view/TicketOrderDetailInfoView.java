/*
 * Lists an order's details as key-value rows under a tips header in a vertical layout. setInfos
 * clears every child before adding rows, so only the most recent list is shown.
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
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;

public class TicketOrderDetailInfoView extends LinearLayout {

    /**
     * Kept from the constructor and used for inflating rows and the tips header.
     */
    private Context context;

    public TicketOrderDetailInfoView(Context context) {
        this(context, null);
    }

    public TicketOrderDetailInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TicketOrderDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    public void setInfos(ArrayList<TicketOrderDetail.KeyValueInfo> infos) {
        removeAllViews();

        int size = ListUtils.size(infos);
        // A null or empty list leaves the view with no children, not even the tips header.
        if (size > 0) {
            // 提示信息
            addTipsView();

            for (int i = 0; i < size; i++) {
                TicketOrderDetail.KeyValueInfo info = ListUtils.get(infos, i);
                if (info != null) {
                    addInfoRow(info);
                }
            }
        }
    }

    private void addInfoRow(TicketOrderDetail.KeyValueInfo info) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the params passed to addView set the row to full width and
        // content height.
        View view = LayoutInflater.from(context).inflate(R.layout.view_ticket_order_detail_item, null);
        TextView keyTv = (TextView) view.findViewById(R.id.ticket_order_detail_item_key_tv);
        TextView valueTv = (TextView) view.findViewById(R.id.ticket_order_detail_item_value_tv);
        addView(view, params);

        // The key and value text come from the entry as given, with no formatting.
        keyTv.setText(info.getKey());
        valueTv.setText(info.getValue());
    }

    private void addTipsView() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.view_ticket_order_detail_info_tips, null);
        addView(view, params);
    }
}
