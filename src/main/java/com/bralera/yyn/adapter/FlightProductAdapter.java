/*
 * Lists the fare products of one flight, one row each, showing adult and optional child price, a
 * cabin discount label, a low-seat warning and a refund-cost tag. The order button of every row
 * shares this adapter's onClick, which turns the button's tag back into a row index and passes the
 * product to a FlightOrderClickListener. The refund tag opens AirRefundEndorseActivity with the
 * flight and order id stored by setFlightInfo. When setSelection gives the page
 * "from_free_travel_customize", the button switches to a select/selected label, and the product
 * whose P_id matches the stored id is marked selected.
 */
package com.bralera.yyn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.Flight;
import com.bralera.yyn.network.model.FlightProduct;
import com.bralera.yyn.ui.airticket.AirRefundEndorseActivity;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

public class FlightProductAdapter extends BaseListAdapter<FlightProduct> implements View.OnClickListener {
    private Context context;
    private FlightOrderClickListener clickListener;
    private String fromPage;
    private Flight flight;
    private String orderId;
    /**
     * Compared with each product's P_id, but only when fromPage is the free-travel customize page.
     */
    private String selectedProductId;

    /**
     * Toggles the child price and its tip between VISIBLE and INVISIBLE, so the row keeps the same
     * layout space either way.
     */
    private boolean showChildPrice;

    public FlightProductAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        context = recyclerView.getContext();
    }

    /**
     * Each order button carries its adapter position as an Integer tag, set during binding. The
     * tag is read back here to fetch the product from mData through ListUtils.get. Without a
     * listener or an Integer tag, a tap does nothing.
     */
    @Override
    public void onClick(View view) {
        if (clickListener != null) {
            if (view.getTag() == null || !(view.getTag() instanceof Integer)) {
                return;
            }

            int index = (Integer) view.getTag();
            clickListener.onFlightOrderClick(view, ListUtils.get(mData, index), index);
        }
    }

    public void setShowChildPrice(boolean show) {
        showChildPrice = show;
    }

    public void setFlightInfo(Flight flight, String orderId) {
        this.flight = flight;
        this.orderId = orderId;
    }

    public void setClickListener(FlightOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelection(String fromPage, String selectedProductId) {
        this.fromPage = fromPage;
        this.selectedProductId = selectedProductId;//pid
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_air_product_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, final FlightProduct product, int position, int viewType) {
        if (product == null) {
            return;
        }

        View rootView = holder.getView(R.id.list_air_product_root_cl, View.class);
        TextView priceTv = holder.getView(R.id.list_air_product_price_tv, TextView.class);
        TextView childPriceTv = holder.getView(R.id.list_air_product_price_child_tv, TextView.class);
        TextView childPriceTipTv = holder.getView(R.id.list_air_product_price_child_tip_tv, TextView.class);
        TextView orderTv = holder.getView(R.id.list_air_product_order_tv, TextView.class);
        TextView discountTv = holder.getView(R.id.list_air_product_discount_tv, TextView.class);
        TextView refundTv = holder.getView(R.id.list_air_product_refund_tv, TextView.class);
        TextView remainNumTv = holder.getView(R.id.list_air_product_remain_num_tv, TextView.class);

        // The row itself is made inert, so only the order button and the refund tag react to taps.
        rootView.setEnabled(false);
        rootView.setClickable(false);
        // The tag is rewritten on every bind, so a recycled button always reports the row it now
        // shows.
        orderTv.setTag(position);
        orderTv.setOnClickListener(this);

        if ("from_free_travel_customize".equals(fromPage)) {
            // A null selectedProductId matches no product, so every row then shows the plain
            // select label.
            if (product.getP_id().equals(selectedProductId)) {
                orderTv.setText(R.string.free_travel_journey_item_selected);
                orderTv.setBackgroundResource(R.drawable.bg_main_color_selected_with_corner_selector);
            } else {
                orderTv.setText(R.string.free_travel_journey_item_select);
                orderTv.setBackgroundResource(R.drawable.bg_main_color_with_corner_selector);
            }
        } else {
            orderTv.setText(R.string.order);
            orderTv.setBackgroundResource(R.drawable.bg_main_color_with_corner_selector);
        }

        priceTv.setText(this.context.getString(R.string.prices, product.getAdult_price_yuan()));

        childPriceTv.setVisibility(showChildPrice ? View.VISIBLE : View.INVISIBLE);
        childPriceTipTv.setVisibility(showChildPrice ? View.VISIBLE : View.INVISIBLE);
        // The child price text is set even while hidden, so toggling showChildPrice needs only a
        // rebind.
        childPriceTv.setText(this.context.getString(R.string.prices, product.getChild_price_yuan()));

        // A rate of 1 or more shows the full-price label with the cabin name. A lower rate is
        // scaled by ten and appended to the cabin name; for example, rate 0.75 puts
        // formatDecimal(7.5) after the cabin name.
        if (product.getRate() >= 1) {
            discountTv.setText(this.context.getString(R.string.air_detail_discount_all, product.getCabin_class_name()));
        } else {
            String rate = product.getCabin_class_name() + FormatUtils.formatDecimal(product.getRate() * 10);
            discountTv.setText(this.context.getString(R.string.air_detail_discount_num, rate));
        }

        int seatCount = product.getSeat_count();
        // Only counts 1 through 9 show the remaining-seat warning in color_f56666. Zero, negative
        // counts and counts of 10 or more clear the text and reset the color, so a recycled row
        // loses an old warning.
        if (seatCount > 0 && seatCount < 10) {
            remainNumTv.setText(this.context.getString(R.string.air_ticket_remain, seatCount));
            remainNumTv.setTextColor(this.context.getResources().getColor(R.color.color_f56666));
        } else {
            remainNumTv.setText("");
            remainNumTv.setTextColor(this.context.getResources().getColor(R.color.color_606060));
        }

        refundTv.setText(product.getRefund_cost_tag());
        // A new listener is created on every bind and captures this row's product. It does nothing
        // until setFlightInfo has supplied a flight.
        refundTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flight != null) {
                    AirRefundEndorseActivity.startIntent(context, product.getRate(), product.getPrice_class(), flight.getFlight_id(), orderId);
                }
            }
        });
    }

    /**
     * Receives the tapped button, the product looked up at the button's tagged index, and that
     * index.
     */
    public interface FlightOrderClickListener {
        void onFlightOrderClick(View view, FlightProduct product, int position);
    }
}
