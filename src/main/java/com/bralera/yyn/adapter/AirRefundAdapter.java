/*
 * Fills each row of an air order's refund list from one refund record plus the order passed to
 * setOrder. Every row takes its name from that shared order. The refund status code picks both the
 * price text and the status color. Passenger names and the apply time come from the record itself.
 * Call setOrder before rows bind: while it is null, binding returns before writing anything.
 */
package com.bralera.yyn.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.AirOrderBasic;
import com.bralera.yyn.network.model.AirRefundBasic;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.PassengerUtils;

public class AirRefundAdapter extends BaseListAdapter<AirRefundBasic> {
    private Context mContext;
    /**
     * Shared by every row and read only for its description; while null, every row is left
     * unbound.
     */
    private AirOrderBasic order;

    public AirRefundAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        mContext = recyclerView.getContext();
    }

    public void setOrder(AirOrderBasic order) {
        this.order = order;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_air_refund_item;
    }

    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, AirRefundBasic item, int position, int viewType) {
        TextView nameTv = holder.getView(R.id.item_refund_list_name_tv, TextView.class);
        TextView priceTv = holder.getView(R.id.item_refund_list_price_tv, TextView.class);
        TextView statusTv = holder.getView(R.id.item_refund_list_status_tv, TextView.class);
        TextView passengersTv = holder.getView(R.id.item_refund_list_passengers_tv, TextView.class);
        TextView applyTimeTv = holder.getView(R.id.item_refund_list_apply_time_tv, TextView.class);

        // The views are looked up first but nothing is written when either value is null, so a
        // recycled row keeps the texts and colors of its previous binding.
        if (item == null || order == null) {
            return;
        }

        nameTv.setText(order.getOrder_desc());


        int refundStatus = item.getRefund_status();

        // Status 7 shows the manual refund fee, 2/4/6 show zero, the rest are still pending
        if (refundStatus == 7) {
            priceTv.setText(mContext.getString(R.string.prices, item.getManager_refund_fee_yuan()));
        } else if (refundStatus == 2 || refundStatus == 4 || refundStatus == 6) {
            priceTv.setText(mContext.getString(R.string.price, 0));
        } else {
            priceTv.setText(R.string.air_refund_price_wait);
        }

        statusTv.setText(item.getShow_status_name());
        // The same statuses 2, 4 and 6 that show a zero price also get color_ff5858. For example,
        // status 4 gives price 0 in color_ff5858, and status 7 gives the manual fee in
        // color_4a4a4a.
        if (refundStatus == 2 || refundStatus == 4 || refundStatus == 6) {
            statusTv.setTextColor(mContext.getResources().getColor(R.color.color_ff5858));
        } else {
            statusTv.setTextColor(mContext.getResources().getColor(R.color.color_4a4a4a));
        }

        // The refund person name goes through PassengerUtils.removeCitySuffix before it is
        // formatted into the passengers line.
        passengersTv.setText(mContext.getString(R.string.air_refund_list_passengers, PassengerUtils.removeCitySuffix(item.getRefund_person_name())));
        applyTimeTv.setText(mContext.getString(R.string.air_refund_list_apply_time, item.getRefund_apply_time()));
    }
}
