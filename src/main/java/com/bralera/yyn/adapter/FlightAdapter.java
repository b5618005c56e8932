/*
 * Fills each list_air_flight_item row from a Flight in the adapter's item list: departure and
 * arrival times and airports, first stop city, day offset, fare for the chosen cabin class, an
 * optional child fare, a shared-flight marker and carrier details. The constructor builds two
 * margin layouts once, and bindItem gives the larger bottom margin only to the final row.
 * setCabinClass and setShowChildPrice only change fields, so rows already on screen keep their old
 * text until they are bound again.
 */
package com.bralera.yyn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralera.yyn.R;
import com.bralera.yyn.network.model.Flight;
import com.bralera.yyn.network.model.FlightPrice;
import com.bralera.yyn.network.model.FlightStopInfo;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseItemAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;
import com.bralera.yyn.utils.CommonUtils2;
import com.bralera.yyn.utils.DensityUtils;
import com.bralera.yyn.utils.ListUtils;

public class FlightAdapter extends BaseItemAdapter<Flight> {

    private Context context;

    /**
     * One instance of each is shared by every row. Both have 15dp top and side margins; the
     * last-item one adds 80dp at the bottom, so the final row ends 80dp above the list end.
     */
    private ViewGroup.MarginLayoutParams itemMargin;
    private ViewGroup.MarginLayoutParams lastItemMargin;

    /**
     * Key into the flight's standard_prices map. If the key is missing from the map, the price
     * text stays blank.
     */
    private String cabinClass = "Economy";

    /**
     * False by default, so the child fare stays invisible until it is enabled.
     */
    private boolean showChildPrice;

    public FlightAdapter(RecyclerView itemRv) {
        super(itemRv);

        context = itemRv.getContext();
        itemMargin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) DensityUtils.dpToPx(15);
        itemMargin.topMargin = margin;
        itemMargin.rightMargin = margin;
        itemMargin.leftMargin = margin;

        lastItemMargin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int lastMargin = (int) DensityUtils.dpToPx(15);
        lastItemMargin.topMargin = lastMargin;
        lastItemMargin.rightMargin = lastMargin;
        lastItemMargin.leftMargin = lastMargin;
        lastItemMargin.bottomMargin = (int) DensityUtils.dpToPx(80);
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public void setShowChildPrice(boolean showChildPrice) {
        this.showChildPrice = showChildPrice;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.list_air_flight_item;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void bindItem(BaseViewHolder holder, Flight item, int position, int viewType) {
        if (item != null) {
            View rootV = holder.getView(R.id.list_air_flight_root_cl, View.class);
            TextView startTimeTv = holder.getView(R.id.list_air_flight_start_time_tv, TextView.class);
            TextView startAirportTv = holder.getView(R.id.list_air_flight_start_airport_tv, TextView.class);
            TextView stopCityTv = holder.getView(R.id.list_air_flight_stop_city_tv, TextView.class);
            TextView endTimeTv = holder.getView(R.id.list_air_flight_end_time_tv, TextView.class);
            TextView endAirportTv = holder.getView(R.id.list_air_flight_end_airport_tv, TextView.class);
            TextView daysTv = holder.getView(R.id.list_air_flight_days_tv, TextView.class);
            TextView priceTv = holder.getView(R.id.list_air_flight_price_tv, TextView.class);
            TextView childPriceTv = holder.getView(R.id.list_air_flight_child_price_tv, TextView.class);
            AsyncImageView carrierIv = holder.getView(R.id.list_air_flight_carrier_aciv, AsyncImageView.class);
            View shareTv = holder.getView(R.id.list_air_flight_isShare_tv, View.class);
            TextView carrierTv = holder.getView(R.id.list_air_flight_carrier_tv, TextView.class);

            // Rows are recycled, so both branches must set params; otherwise a reused former last
            // row would keep its 80dp bottom margin. With a null item list, every row gets
            // itemMargin.
            if (getItems() != null && position == getItems().size() - 1) {
                rootV.setLayoutParams(lastItemMargin);
            } else {
                rootV.setLayoutParams(itemMargin);
            }

            startTimeTv.setText(CommonUtils2.formatDate(item.getDept_date_time(), "HH:mm"));
            startAirportTv.setText(item.getDept_airport_info().getAirport_name() +
                    item.getDept_airport_info().getTerminal_name());
            // Only the first stop is shown. The text appears only when stop_times is above 0 and
            // that first entry is non-null; in every other case it is cleared so a recycled row
            // keeps no stale city.
            FlightStopInfo stopInfo = ListUtils.get(item.getFlight_stop_info(), 0);
            if (item.getStop_times() > 0 && stopInfo != null) {
                stopCityTv.setText(context.getString(R.string.air_ticket_stop, stopInfo.getStop_city_name()));
            } else {
                stopCityTv.setText("");
            }
            endTimeTv.setText(CommonUtils2.formatDate(item.getArrv_date_time(), "HH:mm"));
            endAirportTv.setText(item.getArrv_airport_info().getAirport_name() +
                    item.getArrv_airport_info().getTerminal_name());
            // Worked example: next_days 1 gives the air_arrv_tomorrow text, 3 gives
            // air_ticket_days formatted with 3, and 0 or a negative value gives an empty string.
            int nextDay = item.getNext_days();
            if (nextDay == 1) {
                daysTv.setText(R.string.air_arrv_tomorrow);
            } else if (nextDay > 1) {
                daysTv.setText(context.getString(R.string.air_ticket_days, nextDay));
            } else {
                daysTv.setText("");
            }
            // Cleared before the lookup, so a flight with no prices or no entry for cabinClass
            // shows a blank price and a hidden child fare. INVISIBLE keeps the view's space in the
            // layout.
            priceTv.setText("");
            childPriceTv.setVisibility(View.INVISIBLE);
            if (item.getStandard_prices() != null) {
                // 显示当前舱位的票价
                FlightPrice flightPrice = (FlightPrice) item.getStandard_prices().get(cabinClass);
                if (flightPrice != null) {
                    // The price is formatted through the R.string.prices template before being
                    // passed to resizeText.
                    priceTv.setText(CommonUtils2.resizeText(context.getString(R.string.prices, flightPrice.getPrice_yuan()),
                            14, 0, 1));
                    if (showChildPrice) {
                        childPriceTv.setVisibility(View.VISIBLE);
                        childPriceTv.setText(context.getString(R.string.air_ticket_child_price, flightPrice.getChild_standard_price_yuan()));
                    } else {
                        childPriceTv.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // GONE removes the marker's space entirely, unlike the INVISIBLE used for the child
            // fare.
            shareTv.setVisibility(item.isIs_shared_flight() ? View.VISIBLE : View.GONE);

            // The carrier icon is loaded from its URL, with R.drawable.ic_ticket_on passed as the
            // second argument.
            carrierIv.loadUrl(item.getCarrier().getAirline_icon(), R.drawable.ic_ticket_on);
            // Airline name, flight number and craft info are joined through one format string into
            // a single carrier line.
            carrierTv.setText(context.getString(R.string.air_ticket_carrier, item.getCarrier().getAirline_name(),
                    item.getFlight_number(),
                    item.getCraft_info().getCraftInfo()));

        }
    }
}
