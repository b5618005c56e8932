/*
 * Shows one free-travel order. The screen takes the order id from its launching intent, fetches
 * the order detail through the API service, and fills in the status header, the trip info, the
 * sub-order list and the travellers. Network callbacks never touch views directly; they post
 * integer message codes to a weak handler, which switches between the loading view and the
 * scrolling content. A user who is not logged in is sent to login with request code 20002, and the
 * result either loads the order or closes the screen. Cancelling posts a NetworkEvent that this
 * same activity subscribes to, so a successful cancel reloads the detail.
 */
package com.bralera.yyn.ui.freetravel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.event.NetworkEvent;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.FreeTravelOrderDetail;
import com.bralera.yyn.network.model.OrderData;
import com.bralera.yyn.network.model.OrderFlightInfo;
import com.bralera.yyn.network.model.OrderFreeInfo;
import com.bralera.yyn.network.model.OrderHotelInfo;
import com.bralera.yyn.network.model.OrderTicketInfo;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.airticket.AirTicketOrderDetailActivity;
import com.bralera.yyn.ui.hotel.HotelOrderDetailActivity;
import com.bralera.yyn.ui.ticket.TicketOrderDetailActivity;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailFooterView;
import com.bralera.yyn.ui.view.OrderDetailHeaderView;
import com.bralera.yyn.ui.view.OrderDetailTravellerInfoView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.OrderStatusColorUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class FreeTravelOrderDetailActivity extends BaseActivity {

    @BindView(R.id.activity_free_travel_order_detail_custom_way_txt)
    TextView mActivityFreeTravelOrderDetailCustomWayTxt;

    @BindView(R.id.activity_free_travel_order_detail_start_time_txt)
    TextView mActivityFreeTravelOrderDetailStartTimeTxt;

    @BindView(R.id.activity_free_travel_order_detail_dest_city_txt)
    TextView mActivityFreeTravelOrderDetailDestCityTxt;

    @BindView(R.id.activity_free_travel_order_title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.activity_free_travel_order_loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.activity_free_travel_order_bottom_cl)
    OrderDetailFooterView mActivityFreeTravelOrderBottomCl;

    @BindView(R.id.activity_free_travel_order_detail_header_cl)
    OrderDetailHeaderView mActivityFreeTravelOrderDetailHeaderCl;

    @BindView(R.id.activity_free_travel_order_detail_order_recycler_view)
    RecyclerView mActivityFreeTravelOrderDetailOrderRecyclerView;

    @BindView(R.id.activity_free_travel_order_nested_scroll_view)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.activity_free_travel_order_detail_traveller_cl)
    OrderDetailTravellerInfoView mActivityFreeTravelOrderDetailTravellerCl;

    @BindView(R.id.activity_free_travel_order_detail_name)
    TextView mActivityFreeTravelOrderDetailName;

    @BindView(R.id.activity_free_travel_order_detail_see_plan)
    TextView mActivityFreeTravelOrderDetailSeePlan;

    /**
     * Last detail from a successful fetch, or null before one arrives. The success callback sets
     * it before sending message 1, so the handler binds the fresh value. The see-plan click also
     * reads it.
     */
    private FreeTravelOrderDetail.OrderDetail orderDetail;

    /**
     * Created once in initView; bindSubOrders gives it the detail and rows on each successful
     * load.
     */
    private OrderDetailAdapter adapter;

    /**
     * Shown by message 65537 and dismissed by 65538, which bracket the cancel request.
     */
    private LoadingDialog progressDialog;
    /**
     * Confirmation for cancelling. Its confirm callback, wired in initListener, runs the actual
     * cancel request.
     */
    private ConfirmDialog2 cancelDialog;
    /**
     * Read from the "extra_order_id" intent extra in initData and reused by every request, the
     * cancel call and checkout.
     */
    private String orderId;

    /**
     * Only request code 20002, the code onCreate uses to launch login, is handled. RESULT_OK loads
     * the order. Any other result, such as backing out of login, finishes the screen, because the
     * detail can't be fetched without a login.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 20002:
                if (Activity.RESULT_OK == resultCode) {
                    initData();
                } else {
                    this.finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_free_travel_order_detail);
        ButterKnife.bind(this);

        initView();
        initListener();

        // A logged-in user loads straight away; otherwise loading waits for the login result in
        // onActivityResult.
        if (LoginManager.getInstance().isLogin()) {
            initData();
        } else {
            LoginHomeActivity.startIntent(this, 20002);
        }

        // Stays registered until onDestroy, so any NetworkEvent posted in that time triggers a
        // reload.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Any NetworkEvent, including the one cancelOrder posts after a
     * successful cancel, re-requests the detail with the current orderId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefreshed(NetworkEvent event) {
        request();
    }

    /**
     * Plan type 4 opens the customized-journey detail, tagged with the "from_order_center" source.
     * Every other type opens the standard free-travel detail with 0 and the plan id. Reads
     * orderDetail, which only a successful fetch sets.
     */
    @OnClick(R.id.activity_free_travel_order_detail_see_plan)
    public void onViewClicked(View view) {
        if (R.id.activity_free_travel_order_detail_see_plan == view.getId()) {
            if (4 == orderDetail.getPlan_type()) {
                FreeTravelJourneyCustomizeOrderDetailActivity.startIntent(this, orderDetail.getPlan_id(), "from_order_center");
            } else {
                FreeTravelDetailActivity.startIntent(this, 0, orderDetail.getPlan_id());
            }
        }
    }

    /**
     * Only status 0 shows the footer, with both cancel and pay buttons; every other status hides
     * it. bindHeader calls this on every bind, so once a cancelled order reloads with a new status
     * the footer disappears.
     */
    public void setFooter(@FreeTravelOrderDetail.ORDER_STATUS int orderStatus) {
        switch (orderStatus) {
            case 0://待支付
                mActivityFreeTravelOrderBottomCl.setVisibility(View.VISIBLE);
                setupCancelButton();
                setupPayButton();
                break;
            default:
                mActivityFreeTravelOrderBottomCl.setVisibility(View.GONE);
        }
    }

    /**
     * Unlisted statuses keep the 4a4a4a default. For example, status 0 gives f79326, status 2
     * gives 9b9b9b, and status 7 falls through to 4a4a4a.
     */
    public int getStatusColor(@FreeTravelOrderDetail.ORDER_STATUS int orderStatus) {
        int statusColor = ContextCompat.getColor(this, R.color.color_4a4a4a);
        switch (orderStatus) {
            case 0://待支付
                statusColor = ContextCompat.getColor(this, R.color.color_f79326);
                break;
            case 1:
            case 2:
            case 3:
                statusColor = ContextCompat.getColor(this, R.color.color_9b9b9b);
                break;
            default:
                break;
        }

        return statusColor;
    }

    /**
     * Both dialogs are built once here and reused for every show. Nested scrolling is turned off
     * so the list scrolls along with the outer NestedScrollView instead of on its own.
     */
    private void initView() {
        progressDialog = LoadingDialog.newInstance();
        cancelDialog = ConfirmDialog2.newInstance(getString(R.string.travel_line_cancel),
                getString(R.string.travel_line_order_apply_cancel_content),
                getString(R.string.travel_line_order_apply_cancel_continue));

        mActivityFreeTravelOrderDetailOrderRecyclerView.setNestedScrollingEnabled(false);
        mActivityFreeTravelOrderDetailOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrderDetailAdapter(mActivityFreeTravelOrderDetailOrderRecyclerView);
        mActivityFreeTravelOrderDetailOrderRecyclerView.setAdapter(adapter);
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        // Retry from any error state of the loading view repeats the same request.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                request();
            }
        });
        // Dismisses first, so the confirmation closes before cancelOrder shows the progress
        // dialog.
        cancelDialog.setConfirmCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog.dismiss();
                cancelOrder();
            }
        });
    }

    /**
     * The id comes from the extra that startIntent puts. An empty or missing id asks the activity
     * to finish.
     */
    private void initData() {
        if (getIntent() != null && getIntent().hasExtra("extra_order_id")) {
            orderId = getIntent().getStringExtra("extra_order_id");
        }

        if (TextUtils.isEmpty(orderId)) {
            finish();
        }

        request();
    }

    /**
     * Message 5 first shows the spinner and hides the content. Each outcome then maps to a code:
     * success with data sends 1, failure sends 2 with the response as obj, and success without a
     * body or data also sends 2 but with a null obj. A login-state failure sends 10 and no network
     * sends 4.
     */
    private void request() {
        handler.sendEmptyMessage(5);

        ApiServices.getApiService().getFreeTravelOrderDetail(orderId).enqueue(new NetCallback<FreeTravelOrderDetail>() {
            @Override
            protected void onFailureCallback(@androidx.annotation.NonNull Call<FreeTravelOrderDetail> call,
                                             @androidx.annotation.Nullable Response<FreeTravelOrderDetail> response) {
                Message message = new Message();
                message.what = 2;
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<FreeTravelOrderDetail> call,
                                                @NonNull Response<FreeTravelOrderDetail> response) {
                handler.sendEmptyMessage(10);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@androidx.annotation.NonNull Call<FreeTravelOrderDetail> call,
                                                      @androidx.annotation.NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onSuccessCallback(@androidx.annotation.NonNull Call<FreeTravelOrderDetail> call,
                                             @androidx.annotation.NonNull Response<FreeTravelOrderDetail> response) {
                if (null != response && null != response.body() && null != response.body().getData()) {
                    orderDetail = response.body().getData();

                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * Built while the activity is constructed, so messages are handled on the main thread. Once
     * the activity is finishing, every message is dropped, so late callbacks never update views
     * that are going away.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                // Loading: spinner shown, content hidden until a result arrives.
                case 5:
                    mLoadingView.showLoading();
                    mNestedScrollView.setVisibility(View.GONE);
                    break;
                // Success: content shown and bound from the orderDetail field set just before this
                // message.
                case 1:
                    mNestedScrollView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    bindOrderDetail(orderDetail);
                    break;
                // The obj may be null when the success path found no data, since that path sends
                // an empty message.
                case 2:
                    Response response = (Response) msg.obj;
                    mLoadingView.showResponseError(response);
                    mNestedScrollView.setVisibility(View.GONE);
                    break;
                case 4:
                    mLoadingView.showNetworkError();
                    mNestedScrollView.setVisibility(View.GONE);
                    break;
                case 10:
                    mLoadingView.showLoginFailure();
                    mNestedScrollView.setVisibility(View.GONE);
                    break;
                // Progress dialog around the cancel request; 65538 below dismisses it. The null
                // checks guard against messages arriving before initView creates the dialog.
                case 65537:
                    if (progressDialog != null) {
                        progressDialog.show(getSupportFragmentManager(), "");
                    }
                    break;
                case 65538:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;
                default:
            }
            return true;
        }
    });

    /**
     * The header goes first because it also decides the footer. The order name, the free-travel
     * info, the sub-orders and the passenger list follow.
     */
    private void bindOrderDetail(FreeTravelOrderDetail.OrderDetail detail) {
        bindHeader(detail, detail.getOrder_status());

        mActivityFreeTravelOrderDetailName.setText(detail.getOrder_name());
        bindFreeInfo(detail);
        bindSubOrders(detail);

        mActivityFreeTravelOrderDetailTravellerCl.setData(detail.getPassengers());
    }

    /**
     * Orders without free-travel info leave the mode, start-time and city texts unchanged.
     */
    private void bindFreeInfo(FreeTravelOrderDetail.OrderDetail detail) {
        if (null == detail.getData()) {
            return;
        }

        OrderFreeInfo freeInfo = detail.getData();
        mActivityFreeTravelOrderDetailCustomWayTxt.setText(freeInfo.getMode());

        // The arrival date and weekday are joined with one space; for example, date A and weekday
        // B display as "A B".
        String startDate = freeInfo.getArrv_date() + " " + freeInfo.getArrv_weekday();
        mActivityFreeTravelOrderDetailStartTimeTxt.setText(startDate);

        mActivityFreeTravelOrderDetailDestCityTxt.setText(freeInfo.getCity_name());
    }

    /**
     * The detail is set before the rows, so the checkout-link check in onBindViewHolderImp sees
     * this load's status when notifyDataSetChanged rebinds every row.
     */
    private void bindSubOrders(FreeTravelOrderDetail.OrderDetail detail) {
        adapter.setDetail(detail);
        adapter.addDataList(detail.getSub_order_list());
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the confirmation dialog only; the cancel request runs from that dialog's confirm
     * callback.
     */
    private void setupCancelButton() {
        mActivityFreeTravelOrderBottomCl.setLeftButton(getString(R.string.travel_line_cancel), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != cancelDialog) {
                    cancelDialog.show(getSupportFragmentManager(), "");
                }
            }
        });
    }

    /**
     * Passes this order's id to checkout and finishes this screen, so back navigation from
     * checkout doesn't return to this unpaid detail.
     */
    private void setupPayButton() {
        mActivityFreeTravelOrderBottomCl.setRightButton(getString(R.string.travel_line_pay), true, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckoutActivity.startIntent(FreeTravelOrderDetailActivity.this, orderId);

                FreeTravelOrderDetailActivity.this.finish();
            }
        });
    }

    /**
     * The total price is divided by 100.0 before formatting; for example, 12345 becomes 123.45.
     * The colour comes from the detail's status and the footer from the orderStatus argument, and
     * bindOrderDetail passes the same value for both.
     */
    private void bindHeader(FreeTravelOrderDetail.OrderDetail detail, int orderStatus) {
        mActivityFreeTravelOrderDetailHeaderCl.setOrderInfo(detail.getOrder_status_name(),
                getStatusColor(detail.getOrder_status()),
                FormatUtils.formatDoubleDefault(detail.getTotal_price() / 100.0d),
                detail.getOrder_id(), null);

        setFooter(orderStatus);
    }

    /**
     * Every handled outcome sends 65538, so the progress dialog shown by 65537 is closed whether
     * the cancel succeeds, fails or has no network.
     */
    private void cancelOrder() {
        handler.sendEmptyMessage(65537);
        ApiServices.getApiService().cancelFreeOrder(orderId).enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                TipsToast.INSTANCE.show(R.string.toast_cancel_success);

                handler.sendEmptyMessage(65538);

                // Caught by onOrderRefreshed here, and by any other registered subscriber, which
                // re-requests the detail so the new status and hidden footer appear.
                EventBus.getDefault().post(new NetworkEvent());
            }

            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                // Uses the server's message when the body has one; otherwise it falls back to the
                // generic cancel-failure text, which also covers a null response.
                if (response == null || response.body() == null || TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(R.string.toast_cancel_failure);
                } else {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                }

                handler.sendEmptyMessage(65538);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);

                handler.sendEmptyMessage(65538);
            }
        });
    }

    /**
     * Puts the order id under the same "extra_order_id" key that initData reads.
     */
    public static void startIntent(Context context, String orderId) {
        Intent intent = new Intent(context, FreeTravelOrderDetailActivity.class);
        intent.putExtra("extra_order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * One row per sub-order, whether hotel, scenic ticket or flight. The parent detail is kept so
     * each row can decide whether to show its detail link.
     */
    private static class OrderDetailAdapter extends BaseListAdapter<OrderData> {

        private Context context;
        private FreeTravelOrderDetail.OrderDetail detail;

        /**
         * The RecyclerView's context is used for resources, colours and starting the sub-order
         * detail screens.
         */
        OrderDetailAdapter(RecyclerView recyclerView) {
            super(recyclerView);

            context = recyclerView.getContext();
        }

        public void setDetail(FreeTravelOrderDetail.OrderDetail detail) {
            this.detail = detail;
        }

        @Override
        protected int getLayoutResId(int viewType) {
            return R.layout.item_order_free_travel_relation_order;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, final OrderData orderData, int position, int viewType) {
            AppCompatImageView itemOrderTypeImg = (AppCompatImageView) holder.getView(R.id.item_order_img);
            TextView itemOrderFirstLineTxt = (TextView) holder.getView(R.id.item_order_first_line);
            TextView itemOrderSecondLineTxt = (TextView) holder.getView(R.id.item_order_second_line);
            TextView itemOrderThirdLineTxt = (TextView) holder.getView(R.id.item_order_third_line);
            CurrencyTextView itemOrderPriceTxt = (CurrencyTextView) holder.getView(R.id.item_order_price);
            TextView itemOrderStateTxt = (TextView) holder.getView(R.id.item_order_state);
            TextView itemOrderCheckOutTxt = (TextView) holder.getView(R.id.item_order_checkout);
            View divider = holder.getView(R.id.item_order_divider);

            // Only the last row's divider is hidden, and INVISIBLE keeps its space. For example,
            // with 3 rows, position 2 equals 3 - 1 and hides its divider.
            divider.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);

            itemOrderFirstLineTxt.setText(orderData.getGoods_name());
            itemOrderPriceTxt.setTextByCurrency(orderData.getPay_amount_yuan());
            itemOrderStateTxt.setTextColor(OrderStatusColorUtil.getStatusColor(context, orderData.getOrder_status()));
            itemOrderStateTxt.setText(orderData.getOrder_status_name());

            // The type string chooses the icon and the second and third lines. Any other type sets
            // none of them, leaving the goods name, price and status set above.
            switch (orderData.getType()) {
                case "hotel":
                    itemOrderTypeImg.setImageResource(R.drawable.ic_hotel_on);

                    OrderHotelInfo hotelInfo = orderData.getHotel_info();
                    String hotelArrv_deptDate = context.getString(R.string.order_hotel_date,
                            hotelInfo.getArrv_date(),
                            hotelInfo.getDept_date());
                    itemOrderSecondLineTxt.setText(hotelArrv_deptDate);

                    String hotelCount = context.getString(R.string.order_hotel_number,
                            hotelInfo.getNums(),
                            hotelInfo.getNums_of_night());
                    itemOrderThirdLineTxt.setText(hotelCount);
                    break;
                case "ticket":
                    itemOrderTypeImg.setImageResource(R.drawable.ic_scenic_on);

                    OrderTicketInfo ticketInfo = orderData.getTicket_info();
                    // A ticket without an arrival date shows the opening-time label; otherwise it
                    // shows the play-time label with that date.
                    if (TextUtils.isEmpty(ticketInfo.getArrv_date())) {
                        String hotelOpenTime = String.format("%s %s",
                                context.getString(R.string.trip_scenic_spot_open_time),
                                ticketInfo.getOpen_time());
                        itemOrderSecondLineTxt.setText(hotelOpenTime);
                    } else {
                        String scenicSpotPlayTime = String.format("%s %s",
                                context.getString(R.string.trip_scenic_spot_play_time),
                                ticketInfo.getArrv_date());
                        itemOrderSecondLineTxt.setText(scenicSpotPlayTime);
                    }

                    String scenicSpotCount = context.getString(R.string.order_scenic_spot_number, ticketInfo.getNums());
                    itemOrderThirdLineTxt.setText(scenicSpotCount);
                    break;
                // Flights replace the goods name set above with the route: the departure city and
                // airport, a dash, then the arrival city and airport.
                case "flight":
                    itemOrderTypeImg.setImageResource(R.drawable.ic_ticket_on);

                    OrderFlightInfo flightInfo = orderData.getFlight_info();
                    String flightSchemes = String.format("%s%s-%s%s",
                            flightInfo.getDept_city_name(),
                            flightInfo.getDept_airport_name(),
                            flightInfo.getArrv_city_name(),
                            flightInfo.getArrv_airport_name());
                    itemOrderFirstLineTxt.setText(flightSchemes);

                    // The date and weekday are joined directly, with a space before the time, then
                    // put into the departure-date string resource.
                    String deptDate = String.format("%s%s %s",
                            flightInfo.getDept_date(),
                            flightInfo.getDept_weekday(),
                            flightInfo.getDept_time());
                    String flightDeptDate = context.getString(R.string.order_flight_dept_date, deptDate);
                    itemOrderSecondLineTxt.setText(flightDeptDate);

                    String flightCount = context.getString(R.string.order_flight_number, flightInfo.getNums());
                    itemOrderThirdLineTxt.setText(flightCount);
                    break;
                default:
            }

            // The link is shown only when the parent detail is known and its status is not 0
            // (pending payment). The else branch also clears the listener, so a recycled row can't
            // keep an earlier row's click.
            boolean canCheckOut = null != detail && 0 != detail.getOrder_status();
            if (canCheckOut) {
                itemOrderCheckOutTxt.setVisibility(View.VISIBLE);
                itemOrderCheckOutTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the detail screen that matches the sub-order type with that
                        // sub-order's own id; unknown types do nothing.
                        String orderId = orderData.getOrder_id();
                        switch (orderData.getType()) {
                            case "hotel":
                                HotelOrderDetailActivity.startIntent(context, orderId);
                                break;
                            case "ticket":
                                TicketOrderDetailActivity.startIntent(context, orderId);
                                break;
                            case "flight":
                                AirTicketOrderDetailActivity.startIntent(context, orderId);
                                break;
                            default:
                        }
                    }
                });
            } else {
                itemOrderCheckOutTxt.setVisibility(View.GONE);
                itemOrderCheckOutTxt.setOnClickListener(null);
            }
        }
    }
}
