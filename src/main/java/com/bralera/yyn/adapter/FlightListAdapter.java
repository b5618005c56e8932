/*
 * Binds Flight records into flight-list rows. Each row shows departure and arrival times and
 * airports, the first stop city, the arrival day offset, the price for the chosen cabin class with
 * an optional child price, a shared-flight marker and a carrier line. Callers set the cabin class
 * and the child-price flag before binding. Neither setter refreshes rows, so rows already on
 * screen keep their old values until they are bound again. The last row gets a larger bottom
 * margin than the others.
 */
package com.bralera.yyn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.Flight;
import com.bralera.yyn.network.model.FlightPrice;
import com.bralera.yyn.network.model.FlightStopInfo;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.DisplayUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

public class FlightListAdapter extends BaseListAdapter<Flight> {

    /**
     * Key into each flight's standard price map. A flight with no entry for this key shows no
     * price at all.
     */
    private String cabinClass = "Economy";

    private boolean showChildPrice;

    private Context context;

    /**
     * Two parameter objects shared by every row. Both use 15dp left, right and top margins, and
     * only lastItemMargins adds an 80dp bottom margin, which leaves space below the final row.
     */
    private ViewGroup.MarginLayoutParams normalMargins;
    private ViewGroup.MarginLayoutParams lastItemMargins;

    public FlightListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        context = recyclerView.getContext();
        normalMargins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        normalMargins.leftMargin = normalMargins.rightMargin = normalMargins.topMargin =
                (int) DisplayUtil.dpToPixelsFloat(15);
        lastItemMargins = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lastItemMargins.leftMargin = lastItemMargins.rightMargin = lastItemMargins.topMargin =
                (int) DisplayUtil.dpToPixelsFloat(15);
        lastItemMargins.bottomMargin = (int) DisplayUtil.dpToPixelsFloat(80);
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public void setShowChildPrice(boolean showChildPrice) {
        this.showChildPrice = showChildPrice;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolderImp(CommonViewHolder holder, Flight data, int position, int viewType) {
        // A null item binds nothing, so the recycled row keeps whatever it showed before.
        if (data != null) {
            final View rootLayout = holder.getView(R.id.list_air_flight_root_cl, View.class);
            final TextView startTimeTv = holder.getView(R.id.list_air_flight_start_time_tv, TextView.class);
            final TextView startAirportTv = holder.getView(R.id.list_air_flight_start_airport_tv, TextView.class);
            final TextView stopCityTv = holder.getView(R.id.list_air_flight_stop_city_tv, TextView.class);
            final TextView endTimeTv = holder.getView(R.id.list_air_flight_end_time_tv, TextView.class);
            final TextView endAirportTv = holder.getView(R.id.list_air_flight_end_airport_tv, TextView.class);
            final TextView daysTv = holder.getView(R.id.list_air_flight_days_tv, TextView.class);
            final TextView priceTv = holder.getView(R.id.list_air_flight_price_tv, TextView.class);
            final TextView childPriceTv = holder.getView(R.id.list_air_flight_child_price_tv, TextView.class);

            final AsyncImageView carrierImage = holder.getView(R.id.list_air_flight_carrier_aciv, AsyncImageView.class);
            final View shareTv = holder.getView(R.id.list_air_flight_isShare_tv, View.class);
            final TextView carrierTv = holder.getView(R.id.list_air_flight_carrier_tv, TextView.class);

            // Layout params are set on every bind because rows are recycled. A view that once held
            // the last item would otherwise keep the 80dp bottom margin at another position. For
            // example, with 5 flights only position 4 gets lastItemMargins.
            if (getData() != null && position == getData().size() - 1) {
                rootLayout.setLayoutParams(lastItemMargins);
            } else {
                rootLayout.setLayoutParams(normalMargins);
            }

            startTimeTv.setText(FormatUtils.formatTimestamp(data.getDept_date_time(), "HH:mm"));
            // Airport name and terminal name are joined with no separator. Departure and arrival
            // airport info are dereferenced unchecked, so they must be present.
            startAirportTv.setText(data.getDept_airport_info().getAirport_name() + data.getDept_airport_info().getTerminal_name());
            // The first stop entry, checked for null below. The stop text appears only when
            // stop_times is positive and this entry exists; otherwise it is cleared so a recycled
            // row doesn't show an old city.
            FlightStopInfo info = ListUtils.get(data.getFlight_stop_info(), 0);
            if (data.getStop_times() > 0 && info != null) {
                stopCityTv.setText(context.getString(R.string.air_ticket_stop, info.getStop_city_name()));
            } else {
                stopCityTv.setText("");
            }

            endTimeTv.setText(FormatUtils.formatTimestamp(data.getArrv_date_time(), "HH:mm"));
            endAirportTv.setText(data.getArrv_airport_info().getAirport_name() + data.getArrv_airport_info().getTerminal_name());

            // Arrival day offset. A value of 1 shows the "tomorrow" string, 2 or more formats the
            // count (for example 3 goes into air_ticket_days), and 0 or a negative value clears
            // the text.
            int nextDays = data.getNext_days();
            if (nextDays == 1) {
                daysTv.setText(R.string.air_arrv_tomorrow);
            } else if (nextDays > 1) {
                daysTv.setText(context.getString(R.string.air_ticket_days, nextDays));
            } else {
                daysTv.setText("");
            }

            // Price and child price are reset first. A recycled row then shows nothing when the
            // flight has no price map or no entry for cabinClass.
            priceTv.setText("");
            childPriceTv.setVisibility(View.INVISIBLE);
            if (data.getStandard_prices() != null) {
                FlightPrice price = data.getStandard_prices().get(cabinClass);
                if (price != null) {
                    priceTv.setText(FormatUtils.sizeSpan(context.getString(R.string.prices, price.getPrice_yuan()), 14, 0, 1));
                    if (showChildPrice) {
                        childPriceTv.setVisibility(View.VISIBLE);
                        childPriceTv.setText(context.getString(R.string.air_ticket_child_price, price.getChild_standard_price_yuan()));
                    } else {
                        childPriceTv.setVisibility(View.INVISIBLE);
                    }
                }

            }

            // GONE rather than INVISIBLE, so flights that aren't shared reserve no space for the
            // marker.
            shareTv.setVisibility(data.isIs_shared_flight() ? View.VISIBLE : View.GONE);

            // Carrier and craft info are dereferenced without null checks, so every flight must
            // carry both.
            carrierImage.loadImageResource(data.getCarrier().getAirline_icon(), R.drawable.ic_ticket_on);
            carrierTv.setText(context.getString(R.string.air_ticket_carrier, data.getCarrier().getAirline_name(),
                    data.getFlight_number(), data.getCraft_info().getCraftInfo()));

        }
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return R.layout.list_air_flight_item;
    }
}
