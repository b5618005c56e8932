/*
 * Shows the user's unpaid orders in a list and lets them pay, cancel or open each one. refreshData
 * fetches the list and, when there are two or more orders, turns on a selection mode with a header
 * and a total bar. The inner OrderAdapter holds the selected orders and, whenever the selection
 * changes, calls back into the fragment's updateTotalPrice and select-all checkbox. The pay button
 * sends one selected order straight to CheckoutActivity, or merges several into one payment first.
 * initView needs the bound views, and it must run before registerEventBus, which attaches
 * listeners to the adapter that initView creates.
 */
package com.bralera.yyn.fragment;

import com.bralera.yyn.network.ApiServices;
import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bralera.yyn.R;
import com.bralera.yyn.event.OrderCancelledEvent;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.BaseCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.OrderData;
import com.bralera.yyn.network.model.OrderFlightInfo;
import com.bralera.yyn.network.model.OrderFreeInfo;
import com.bralera.yyn.network.model.OrderHotelInfo;
import com.bralera.yyn.network.model.OrderLineInfo;
import com.bralera.yyn.network.model.OrderList;
import com.bralera.yyn.network.model.OrderTicketInfo;
import com.bralera.yyn.network.model.PayInfo;
import com.bralera.yyn.network.model.TrafficInfo;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseItemAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseViewHolder;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.CommonUtils;
import com.bralera.yyn.utils.PriceSpanUtils;
import com.bralera.yyn.utils.StatusColorUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import debug.log.ErrorLogger;
import retrofit2.Call;
import retrofit2.Response;

public class OrderPendingFragment extends OrderBaseFragment {
    @BindView(R.id.fragment_order_pending_header)
    TextView mFragmentOrderPendingHeader;
    @BindView(R.id.fragment_order_recycler_view)
    PullToRefreshRecyclerView mFragmentOrderRecyclerView;
    @BindView(R.id.fragment_order_total_selected_img)
    AppCompatImageView mFragmentOrderTotalSelectedImg;
    @BindView(R.id.fragment_order_total_number)
    TextView mFragmentOrderTotalNumber;
    @BindView(R.id.fragment_order_total_container)
    RelativeLayout mFragmentOrderTotalContainer;
    @BindView(R.id.fragment_order_loading_view)
    LoadingView mFragmentOrderLoadingView;

    /**
     * One dialog instance is reused for every merged-payment request; it is shown before the
     * request is queued and dismissed in the callback's onFinish.
     */
    private LoadingDialog loadingDialog = LoadingDialog.newInstance();
    /**
     * Created in initView, and every method that touches it assumes initView has already run.
     */
    private OrderAdapter adapter;

    public static OrderPendingFragment newInstance() {
        return new OrderPendingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_pending;
    }

    @Override
    protected void initView() {
        // The adapter takes the recycler view so it can read its Context, both for string
        // resources and for starting CheckoutActivity from a row's confirm button.
        adapter = new OrderAdapter(mFragmentOrderRecyclerView);
        mFragmentOrderRecyclerView.setAdapter(adapter);
        mFragmentOrderRecyclerView.setNestedScrollingEnabled(false);
        // No items exist yet, so this only writes a total of "0" into the total bar.
        updateTotalPrice();
    }

    @Override
    protected void registerEventBus() {
        super.registerEventBus();
        // Retry from the loading view's error state reruns the same request as a normal refresh.
        mFragmentOrderLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        });
        adapter.setOnItemClickListener(new BaseItemAdapter.OnItemClickListener<OrderData>() {
            @Override
            public void onItemClick(View view, OrderData orderData, int position, int itemType) {
                onOrderClick(view, orderData, position, itemType);
            }

            // Opening the detail uses both the order's type and its id; the selection box and the
            // row buttons set their own click listeners in convert.
            public void onOrderClick(View view, OrderData orderData, int position, int itemType) {
                openOrderDetail(orderData.getType(), orderData.getOrder_id());
            }
        });
    }

    @Override
    protected void refreshData() {
        // The loading view may already be unbound, hence the null check. The full-screen spinner
        // shows only while loaded is false; otherwise the loading view is hidden so the current
        // list stays visible during the refetch.
        if (mFragmentOrderLoadingView != null) {
            if(!loaded)
            {
                mFragmentOrderLoadingView.showLoading();
            } else {
                mFragmentOrderLoadingView.hide();
            }
        }
        ApiClient.getService().getUnpaidOrderList()
                .enqueue(new BaseCallback<OrderList>() {
                    @Override
                    protected void onSuccess(@NonNull Call<OrderList> call, @NonNull Response<OrderList> response) {
                        super.onSuccess(call, response);
                        // The response can arrive after the screen is gone, so views are touched
                        // only while the activity is alive.
                        if (isActivityAlive()) {
                            List<OrderData> orderDatas = response.body().getData().getList();
                            if (orderDatas.size() > 0) {
                                // One order has nothing to combine, so the header and total bar
                                // are hidden and the row checkboxes are turned off; with two or
                                // more, e.g. 3 orders, both bars show and each row gets a
                                // checkbox.
                                if(orderDatas.size()==1)
                                {
                                    mFragmentOrderPendingHeader.setVisibility(View.GONE);
                                    mFragmentOrderTotalContainer.setVisibility(View.GONE);
                                    adapter.setSelectionMode(false);
                                } else {
                                    mFragmentOrderPendingHeader.setVisibility(View.VISIBLE);
                                    mFragmentOrderTotalContainer.setVisibility(View.VISIBLE);
                                    adapter.setSelectionMode(true);
                                }
                                adapter.setItems(orderDatas);
                                // Clears any selection left from the previous list, which also
                                // unticks the select-all box and resets the total to 0.
                                adapter.selectAll(false);
                                adapter.notifyDataSetChanged();
                                mFragmentOrderLoadingView.hide();
                            } else {
                                // An empty list shows the empty-state message in place of the
                                // list.
                                mFragmentOrderLoadingView.showNoData(getString(R.string.settting_order_empty));
                            }
                        }
                    }

                    @Override
                    protected void onResponseError(@NonNull Call<OrderList> call, @Nullable Response<OrderList> response) {
                        super.onResponseError(call, response);
                        if (isActivityAlive()) {
                            mFragmentOrderLoadingView.showResponseError(response);
                        }
                    }

                    @Override
                    protected void onNoNetwork(@NonNull Call<OrderList> call, @NonNull Throwable t) {
                        super.onNoNetwork(call, t);
                        if (isActivityAlive()) {
                            mFragmentOrderLoadingView.showNetworkError();
                        }
                    }

                    @Override
                    protected void onUnLogin(@NonNull Call<OrderList> call, @NonNull Response<OrderList> response) {
                        super.onUnLogin(call, response);
                        if (isActivityAlive()) {
                            mFragmentOrderLoadingView.showLoginStateFailure();
                        }
                    }
                });
    }

    @OnClick({R.id.fragment_order_total_selected_container, R.id.fragment_order_total_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_order_total_selected_container:
                // The image's selected state doubles as the select-all flag: a tap flips it and
                // selects or clears every order, and selectAll then recomputes the total.
                if (mFragmentOrderTotalSelectedImg.isSelected()) {
                    mFragmentOrderTotalSelectedImg.setSelected(false);
                    adapter.selectAll(false);
                } else {
                    mFragmentOrderTotalSelectedImg.setSelected(true);
                    adapter.selectAll(true);
                }
                break;
            case R.id.fragment_order_total_pay:
                // Paying needs at least one selected order; with none, a tip is shown and nothing
                // is sent.
                List<OrderData> selectedItems = adapter.getSelectedItems();
                if (selectedItems.isEmpty()) {
                    TipsToast.INSTANCE.show(R.string.order_all_select_empty_tip);
                    return;
                }
                // A single order is paid directly under its own id, with no merge request.
                if (selectedItems.size() == 1) {
                    OrderData orderData = selectedItems.get(0);
                    CheckoutActivity.startIntent(activity, orderData.getOrder_id(), false);
                } else {
                    // Several orders are merged on the server: their ids, e.g. A1 and B2, are
                    // serialized with CommonUtils.toJson2 and sent to createMergePayment. The
                    // returned PayInfo carries the order id that CheckoutActivity then pays.
                    List<String> orderIds = new ArrayList<>();
                    for (OrderData orderData : selectedItems) {
                        orderIds.add(orderData.getOrder_id());
                    }
                    String jsonParam = CommonUtils.toJson2((Object) orderIds);
                    if (isActivityAlive()) {
                        loadingDialog.show(getActivity().getSupportFragmentManager(), "");
                    }
                    ApiClient.getService().createMergePayment(jsonParam)
                            .enqueue(new BaseCallback<PayInfo>() {
                                // Dismisses the dialog that was shown before this request was
                                // queued.
                                @Override
                                protected void onFinish() {
                                    super.onFinish();
                                    if (isActivityAlive()) {
                                        loadingDialog.dismiss();
                                    }
                                }

                                @Override
                                protected void onSuccess(@NonNull Call<PayInfo> call, @NonNull Response<PayInfo> response) {
                                    super.onSuccess(call, response);
                                    if (isActivityAlive()) {
                                        PayInfo info = response.body();
                                        CheckoutActivity.startIntent(getActivity(), info.getOrderId(), false);
                                    }
                                }

                                @Override
                                protected void onResponseError(@NonNull Call<PayInfo> call, @Nullable Response<PayInfo> response) {
                                    super.onResponseError(call, response);
                                    if (isActivityAlive()) {
                                        // A null response leaves no server message to read, so the
                                        // generic submit-failure tip is shown; otherwise the
                                        // message from the response body is shown.
                                        if (response != null) {
                                            TipsToast.INSTANCE.show(response.body().getMsg());
                                        } else {
                                            TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                                        }
                                    }
                                }

                                @Override
                                protected void onNoNetwork(@NonNull Call<PayInfo> call, @NonNull Throwable t) {
                                    super.onNoNetwork(call, t);
                                    if (isActivityAlive()) {
                                        TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                                    }
                                }
                            });
                }
                break;
        }
    }

    /**
     * Sums pay_amount_yuan over the selected orders, converting each with Double.valueOf and
     * rounding it half-up to 2 places before adding. For example, 10.5 and 3.25 give 10.50 + 3.25
     * = 13.75, shown as "13.75". An empty selection shows "0". If any conversion throws, the error
     * is logged and the previous total text stays as it was.
     */
    private void updateTotalPrice() {
        List<OrderData> selectedItems = adapter.getSelectedItems();
        if (selectedItems.isEmpty()) {
            mFragmentOrderTotalNumber.setText(PriceSpanUtils.orderAllNumberTotal(activity, "0"));
        } else {
            try {
                BigDecimal bigDecimal = new BigDecimal(0);
                for (OrderData orderData : selectedItems) {
                    bigDecimal = bigDecimal.add(new BigDecimal(Double.valueOf(orderData.getPay_amount_yuan())).setScale(2, BigDecimal.ROUND_HALF_UP));
                }
                mFragmentOrderTotalNumber.setText(PriceSpanUtils.orderAllNumberTotal(activity, String.valueOf(bigDecimal.doubleValue())));
            }catch (Exception e){
                ErrorLogger.error(e);
            }
        }
    }

    /**
     * Draws the pending orders and owns the current selection, reporting each change to the
     * fragment's total bar and select-all box.
     */
    private class OrderAdapter extends BaseItemAdapter<OrderData> {
        /**
         * Orders that are currently ticked. Membership is checked with contains, so it depends on
         * OrderData equality. Every new list empties it through selectAll(false).
         */
        private List<OrderData> selectedItems = new ArrayList<>();
        private Context context;
        /**
         * When false, the per-row checkboxes are hidden; refreshData turns it on only for two or
         * more orders.
         */
        private boolean selectionMode;

        OrderAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            this.context = recyclerView.getContext();
        }

        void setSelectionMode(boolean selectionMode) {
            this.selectionMode = selectionMode;
        }

        void selectAll(boolean selectAll) {
            if (selectAll) {
                selectedItems.clear();
                // Copies the references from items into this separate list, so the selection is
                // its own list rather than the adapter's.
                selectedItems.addAll(items);
            } else {
                selectedItems.clear();
            }
            mFragmentOrderTotalSelectedImg.setSelected(selectAll);
            updateTotalPrice();
            notifyDataSetChanged();
        }

        /**
         * Returns the live list, not a copy, so callers see later selection changes.
         */
        List<OrderData> getSelectedItems() {
            return selectedItems;
        }

        @Override
        protected int getLayoutId(int viewType) {
            return R.layout.item_order_pending;
        }

        @Override
        protected void convert(BaseViewHolder holder, final OrderData data, int position, int viewType) {
            AppCompatImageView imageView = holder.findView(R.id.item_order_img);
            AppCompatImageView item_order_selected = holder.findView(R.id.item_order_selected);
            // The tick is recomputed from selectedItems on every bind, so a recycled row never
            // keeps another order's tick.
            item_order_selected.setSelected(selectedItems.contains(data));
            ViewGroup item_order_selected_container = holder.findView(R.id.item_order_selected_container);
            item_order_selected_container.setVisibility(selectionMode?View.VISIBLE:View.GONE);
            item_order_selected_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles this order in or out of the selection, redraws all rows and updates
                    // the total. Select-all is ticked only when every item is selected, e.g. 3 of
                    // 3.
                    if (selectedItems.contains(data)) {
                        selectedItems.remove(data);
                    } else {
                        selectedItems.add(data);
                    }
                    notifyDataSetChanged();
                    updateTotalPrice();
                    mFragmentOrderTotalSelectedImg.setSelected(selectedItems.size()==getItemCount());
                }
            });
            TextView firstLine = holder.findView(R.id.item_order_first_line);
            TextView secondLine = holder.findView(R.id.item_order_second_line);
            TextView thirdLine = holder.findView(R.id.item_order_third_line);
            TextView summary = holder.findView(R.id.item_order_price);
            TextView statusView = holder.findView(R.id.item_order_state);
            LinearLayout buttons = holder.findView(R.id.item_order_btns);
            Button cancel = holder.findView(R.id.item_order_cancel);
            Button confirm = holder.findView(R.id.item_order_confirm);
            View bottomDivider = holder.findView(R.id.item_order_divider);
            // The last row hides its divider but keeps its space, because INVISIBLE is used rather
            // than GONE.
            bottomDivider.setVisibility(position== getItemCount()-1? View.INVISIBLE:View.VISIBLE);
            firstLine.setText(data.getGoods_name());
            summary.setText(context.getString(R.string.order_price, data.getPay_amount_yuan()));

            statusView.setTextColor(StatusColorUtils.getStatusColor(context, data.getOrder_status()));
            statusView.setText(data.getOrder_status_name());
            // The cancel and pay buttons appear only for orders whose status code is "WP". The id
            // and type are captured here for those buttons' listeners.
            boolean showButtons = data.getOrder_status().equals("WP");
            final String orderId = data.getOrder_id();
            final String orderType = data.getType();
            buttons.setVisibility(showButtons ? View.VISIBLE : View.GONE);
            if (showButtons) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Call<NetResponse> call = null;
                        // Each order type has its own cancel endpoint, and traffic orders go
                        // through the trip API. An unrecognized type leaves call null, so the tap
                        // does nothing.
                        switch (orderType) {
                            case "line":
                                call = ApiClient.getService().cancelLineOrder(orderId);
                                break;
                            case "flight":
                                call = ApiClient.getService().cancelFlightOrder(orderId);
                                break;
                            case "hotel":
                                call = ApiClient.getService().cancelHotelOrder(orderId);
                                break;
                            case "ticket":
                                call = ApiClient.getService().cancelTicketOrder(orderId);
                                break;
                            case "free":
                                call = ApiClient.getService().cancelFreeOrder(orderId);
                                break;
                            case "traffic":
                                call = ApiServices.getTripApi().carrentalOrderCancel2(orderId);
                                break;
                        }
                        if (call != null) {
                            call.enqueue(new BaseCallback<NetResponse>() {
                                @Override
                                protected void onSuccess(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                                    super.onSuccess(call, response);
                                    TipsToast.INSTANCE.show(R.string.toast_cancel_success);
                                    // Announces the cancellation on the default EventBus instead
                                    // of changing this list directly.
                                    EventBus.getDefault().post(new OrderCancelledEvent());
                                }

                                @Override
                                protected void onResponseError(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                                    super.onResponseError(call, response);
                                    TipsToast.INSTANCE.show(R.string.toast_cancel_failure);
                                }

                                @Override
                                protected void onNoNetwork(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                                    super.onNoNetwork(call, t);
                                    TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                                }

                                @Override
                                protected void onUnLogin(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                                    super.onUnLogin(call, response);
                                    TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                                }
                            });
                        }

                    }
                });
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checkout is started only when the recycler view's context is an
                        // Activity.
                        if(context instanceof Activity){
                            CheckoutActivity.startIntent((Activity) context, orderId, false);
                        }
                    }
                });
            }
            // Sets the type icon and fills the second and third lines from the type-specific info.
            // The flight case also replaces the goods name in the first line with the route.
            switch (data.getType()) {
                case "flight":
                    imageView.setImageResource(R.drawable.ic_ticket_on);
                    OrderFlightInfo flightInfo = data.getFlight_info();
                    firstLine.setText(String.format("%s%s-%s%s", flightInfo.getDept_city_name(), flightInfo.getDept_airport_name(), flightInfo.getArrv_city_name(), flightInfo.getArrv_airport_name()));
                    String secondLineText = String.format("%s%s %s", flightInfo.getDept_date(), flightInfo.getDept_weekday(), flightInfo.getDept_time());
                    secondLine.setText(context.getString(R.string.order_flight_dept_date, secondLineText));
                    thirdLine.setText(context.getString(R.string.order_flight_number, flightInfo.getNums()));
                    break;
                case "hotel":
                    imageView.setImageResource(R.drawable.ic_hotel_on);
                    OrderHotelInfo hotelInfo = data.getHotel_info();
                    secondLine.setText(context.getString(R.string.order_hotel_date, hotelInfo.getArrv_date(), hotelInfo.getDept_date()));
                    thirdLine.setText(context.getString(R.string.order_hotel_number, hotelInfo.getNums(), hotelInfo.getNums_of_night()));
                    break;
                case "ticket":
                    imageView.setImageResource(R.drawable.ic_scenic_on);
                    OrderTicketInfo ticketInfo = data.getTicket_info();
                    // A ticket without an arrival date shows the spot's opening time instead of
                    // the visit date.
                    if (TextUtils.isEmpty(ticketInfo.getArrv_date())) {
                        secondLine.setText(String.format("%s %s", context.getString(R.string.trip_scenic_spot_open_time), ticketInfo.getOpen_time()));
                    } else {
                        secondLine.setText(String.format("%s %s", context.getString(R.string.trip_scenic_spot_play_time), ticketInfo.getArrv_date()));
                    }
                    thirdLine.setText(context.getString(R.string.order_scenic_spot_number, ticketInfo.getNums()));
                    break;
                case "free":
                    imageView.setImageResource(R.drawable.ic_travel_on);
                    OrderFreeInfo freeInfo = data.getFree_info();
                    secondLine.setText(context.getString(R.string.free_travel_method, freeInfo.getMode()));
                    thirdLine.setText(context.getString(R.string.free_travel_contain, freeInfo.getContain()));
                    break;
                case "line":
                    imageView.setImageResource(R.drawable.ic_travel_line_on);
                    OrderLineInfo line_info = data.getLine_info();
                    secondLine.setText(context.getString(R.string.travel_line_order_play_time_place_holder, line_info.getPlayDate(context)));
                    thirdLine.setText(context.getString(R.string.travel_line_order_count_place_holder, line_info.getNums()));
                    break;
                case "traffic":
                    imageView.setImageResource(R.drawable.ic_trip_car);
                    TrafficInfo trafficInfo = data.getTraffic_info();
                    secondLine.setText(context.getString(R.string.carrental_pick_up_time_location, trafficInfo.getArrv_date(), trafficInfo.getArrv_time()));
                    thirdLine.setText(context.getString(R.string.carrental_drop_off_time_location, trafficInfo.getDept_date(), trafficInfo.getDept_time()));
                    break;
            }
        }

    }
}
