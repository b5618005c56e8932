/*
 * Shows the fares offered for one flight and lets the user pick one to book. The launch extras
 * carry the flight, the two cities, the cabin class and an optional selection context, and
 * initData reads them, fills the list header, configures the adapter and calls loadFlightProducts.
 * That request reports its outcome as an integer code to a WeakHandler, which switches the list
 * between the loading, error, empty and loaded states. Clicking a fare stores it in
 * selectedProduct and then either shows a login dialog or calls goToBooking. goToBooking either
 * posts the choice over EventBus and finishes, or opens AirTicketBookingActivity.
 */
package com.bralera.yyn.ui.airticket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FlightProductAdapter;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.model.FreeTravelCustomize;
import com.bralera.yyn.event.FlightInfoEvent;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Flight;
import com.bralera.yyn.network.model.FlightProduct;
import com.bralera.yyn.network.model.FlightProductList;
import com.bralera.yyn.network.model.FlightStopInfo;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.LoginDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.HeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshHeaderFooterWrapper;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.PullToRefreshRecyclerView;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The adapter reports fare clicks through onFlightOrderClick, which is registered in initListener.
 */
public class AirTicketProductActivity extends BaseActivity implements FlightProductAdapter.FlightOrderClickListener {

    /**
     * mTitleBar and mListView are assigned by the generated binding inside ButterKnife.bind. The
     * remaining views are found in the list header that initView inflates.
     */
    protected TitleBar mTitleBar;
    protected PullToRefreshRecyclerView mListView;
    protected AsyncImageView carrierIconView;
    protected TextView shareFlagTv;
    protected TextView carrierNameTv;
    protected TextView startTimeTv;
    protected TextView startAirportTv;
    protected TextView stopCityTv;
    protected TextView endTimeTv;
    protected TextView endAirportTv;
    protected TextView daysTv;
    protected LoadingView loadingView;
    protected TextView tagsHintTv;

    /**
     * Starts as an empty Flight and is replaced in initData only after the extras pass validation.
     */
    private Flight flight = new Flight();
    private boolean hasChild;
    private CommonCity startCity;
    private CommonCity endCity;
    private String cabinClass;
    /**
     * One list is reused across loads: a successful response clears it and refills it, and message
     * 1 hands it to the adapter.
     */
    private List<FlightProduct> products = new ArrayList<>();

    /**
     * Only the first entry of the response's stop info is kept, and updateStopInfo reads it.
     */
    private FlightStopInfo flightStopInfo;
    private FlightProductAdapter adapter;
    private FlightProduct selectedProduct;
    /**
     * Kept from the last successful response so that it can be passed on to the booking screen.
     */
    private FlightProductList.PostPolicy postPolicy;
    private String pid;
    /**
     * fromPage and pid go to adapter.setSelection. A fromPage of "from_free_travel_customize" also
     * switches goToBooking to the EventBus path.
     */
    private String fromPage;
    private String sid;
    /**
     * Defaults to 0 when the extra is absent, and 0 turns off the seat-count check in goToBooking.
     */
    private int passengerCount;
    /**
     * Set from the response; message 1 shows it as a hint and goToBooking passes it on to booking.
     */
    String tags;

    // 1: loaded, 2: request failed, 3: empty result, 4: no network, 5: loading
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive while the activity is finishing, or before initView has created
            // the adapter, are dropped and reported as unhandled.
            if (isFinishing() || adapter == null) {
                return false;
            }
            switch (msg.what) {
                case 1:
                    mListView.setVisibility(View.VISIBLE);
                    loadingView.hide();
                    updateStopInfo();
                    if (!TextUtils.isEmpty(tags)) {
                        tagsHintTv.setVisibility(View.VISIBLE);
                        tagsHintTv.setText(tags);
                    }
                    // Only the loaded state gives the adapter the product list; every other state
                    // passes null before it shows its status view.
                    adapter.addDataList(products);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    adapter.addDataList(null);
                    adapter.notifyDataSetChanged();
                    // msg.obj is the Response from onFailureCallback, which is declared @Nullable
                    // and may be null.
                    loadingView.showResponseError((Response<?>) msg.obj);
                    break;
                case 3:
                    adapter.addDataList(null);
                    adapter.notifyDataSetChanged();
                    loadingView.showNoData(getString(R.string.no_data));
                    break;
                case 4:
                    adapter.addDataList(null);
                    adapter.notifyDataSetChanged();
                    loadingView.showNetworkError();
                    break;
                case 5:
                    // Message 5 is sent at the start of every load, including retries and reloads
                    // after a result.
                    adapter.addDataList(null);
                    adapter.notifyDataSetChanged();
                    loadingView.showLoading();
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Does nothing if the context, flight or either city is null. This form sets no pid, count or
     * from extras, so initData falls back to "", 0 and null for them.
     */
    public static void startIntent(Context context, Flight flight, CommonCity startCity, CommonCity endCity,
                                   String cabinClass, boolean hasChild, String sid) {
        if (context != null && flight != null && startCity != null && endCity != null) {
            Intent intent = new Intent(context, AirTicketProductActivity.class);
            intent.putExtra("flight", flight);
            intent.putExtra("has_child", hasChild);
            intent.putExtra("start_city", startCity);
            intent.putExtra("end_city", endCity);
            intent.putExtra("cabin_class", cabinClass);
            intent.putExtra("param_sid", sid);
            context.startActivity(intent);
        }
    }

    /**
     * Same launch as the shorter form, plus the pid, passenger count and source page that drive
     * pre-selection and the free-travel path in goToBooking.
     */
    public static void startIntent(Context context, Flight flight, CommonCity startCity, CommonCity endCity,
                                   String cabinClass, boolean hasChild, int count, String pid, String sid, String from) {
        if (context != null && flight != null && startCity != null && endCity != null) {
            Intent intent = new Intent(context, AirTicketProductActivity.class);
            intent.putExtra("flight", flight);
            intent.putExtra("has_child", hasChild);
            intent.putExtra("start_city", startCity);
            intent.putExtra("end_city", endCity);
            intent.putExtra("cabin_class", cabinClass);
            intent.putExtra("param_pid", pid);
            intent.putExtra("param_count", count);
            intent.putExtra("param_from", from);
            intent.putExtra("param_sid", sid);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returned from login
        if (requestCode == 20002 && resultCode == RESULT_OK) {
            goToBooking();
        }

        // The reload first resets the list to the loading state through message 5.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadFlightProducts();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_product);
        // Binding must come first because initView inflates the header against mListView.
        // initListener needs the adapter and the loginDialog that initView creates, and initData
        // needs the adapter and starts the request, so it runs last.
        ButterKnife.bind(this);

        initView();
        initListener();
        initData();
    }

    @Override
    public void onFlightOrderClick(View view, FlightProduct product, int position) {
        if (product != null) {
            this.selectedProduct = product;
            if (!LoginManager.getInstance().isLogin()) {
                // The dialog's login button opens LoginHomeActivity with request code 20002, and
                // onActivityResult continues into goToBooking.
                loginDialog.show(getSupportFragmentManager(), "");
            } else {
                goToBooking();
            }
            AnalyticsManager.reportEvent("yyn_airticket_booking_click");
        }
    }

    private LoginDialog loginDialog;

    private void initView() {
        // The header is inflated with mListView as the parent only for its layout params and is
        // not attached (false). It is added to the adapter as a header row instead.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_air_detail_header, mListView,
                false);
        carrierIconView = (AsyncImageView) headerView.findViewById(R.id.air_detail_header_carrier_aciv);
        shareFlagTv = (TextView) headerView.findViewById(R.id.air_detail_header_isShare_tv);
        carrierNameTv = (TextView) headerView.findViewById(R.id.air_detail_header_carrier_tv);
        startTimeTv = (TextView) headerView.findViewById(R.id.air_detail_header_start_time_tv);
        startAirportTv = (TextView) headerView.findViewById(R.id.air_detail_header_start_airport_tv);
        stopCityTv = (TextView) headerView.findViewById(R.id.air_detail_header_stop_city_tv);
        endTimeTv = (TextView) headerView.findViewById(R.id.air_detail_header_end_time_tv);
        endAirportTv = (TextView) headerView.findViewById(R.id.air_detail_header_end_airport_tv);
        daysTv = (TextView) headerView.findViewById(R.id.air_detail_header_days_tv);
        // The loading view sits inside the header, so loading, error and empty states appear above
        // the fare rows rather than replacing the list.
        loadingView = (LoadingView) headerView.findViewById(R.id.air_detail_header_loading_lv);
        tagsHintTv = (TextView) headerView.findViewById(R.id.tv_tags_hint);
        adapter = new FlightProductAdapter(mListView);
        HeaderFooterWrapper headerAdapterFrame = new HeaderFooterWrapper(adapter);
        headerAdapterFrame.addHeaderView(headerView);
        // The fare adapter is wrapped three times: first by the HeaderFooterWrapper that holds the
        // header, then by a second HeaderFooterWrapper, then by the pull-to-refresh wrapper.
        mListView.setAdapter(new PullToRefreshHeaderFooterWrapper(new HeaderFooterWrapper(headerAdapterFrame),
                false, false));
        loginDialog = LoginDialog.newInstance(getString(R.string.air_unlogin_warning));
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        adapter.setClickListener(this);
        // The retry button reruns the whole load, including the reset to the loading state.
        loadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadFlightProducts();
            }
        });

        loginDialog.setOnLoginClickListener(new LoginDialog.OnLoginClickListener() {
            @Override
            public void onLoginClick() {
                LoginHomeActivity.startIntent(AirTicketProductActivity.this, 20002);
            }
        });
    }

    private void initData() {
        // The local flight shadows the field, so the field keeps its empty Flight until every
        // required extra has been checked.
        Flight flight = (Flight) BundleExtraUtils.getParcelableExtra(getIntent(),
                "flight");
        startCity = (CommonCity) BundleExtraUtils.getParcelableExtra(getIntent(),
                "start_city");
        endCity = (CommonCity) BundleExtraUtils.getParcelableExtra(getIntent(),
                "end_city");
        hasChild = BundleExtraUtils.getBooleanExtra(getIntent(),
                "has_child", false);
        cabinClass = BundleExtraUtils.getStringExtra(getIntent(),
                "cabin_class", "Economy");
        fromPage = BundleExtraUtils.getStringExtra(getIntent(), "param_from", null);
        passengerCount = BundleExtraUtils.getIntExtra(getIntent(), "param_count", 0);
        pid = BundleExtraUtils.getStringExtra(getIntent(), "param_pid", "");
        sid = BundleExtraUtils.getStringExtra(getIntent(), "param_sid", null);
        // If any required value is missing, the activity finishes before any header binding or
        // network request happens.
        if (flight == null || startCity == null || endCity == null || cabinClass == null) {
            finish();
            return;
        }
        this.flight = flight;
        bindFlightHeader();

        adapter.setShowChildPrice(hasChild);
        adapter.setFlightInfo(this.flight, sid);
        adapter.setSelection(fromPage, pid);

        // The title is formatted from the two city names, for example a start city and an end city
        // filled into R.string.air_ticket_list_title.
        mTitleBar.setTitleText(getString(R.string.air_ticket_list_title,
                startCity.getName(), endCity.getName()));

        loadFlightProducts();
    }

    private void loadFlightProducts() {
        // The loading state is posted before the call is enqueued. Each callback then maps its
        // outcome to one code: 2 for failure, 4 for no network, 1 for loaded and 3 for empty.
        handler.sendEmptyMessage(5);
        CodeUtil.enqueueCall(ApiServices.getApiService().getFlightProductList(sid,
                flight.getFlight_id(),
                flight.getDept_date_time(),
                flight.getDept_city_code(),
                flight.getArrv_city_code(),
                cabinClass, flight.getStop_times()), new NetCallback<FlightProductList>() {
            @Override
            protected void onFailureCallback(@NonNull Call<FlightProductList> call, @Nullable Response<FlightProductList> response) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<FlightProductList> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<FlightProductList> call, @NonNull Response<FlightProductList> response) {
                // The success path assumes a non-null body. Null data and an empty list both lead
                // to message 3.
                FlightProductList.Data data = response.body().getData();
                if (data != null && data.getList().size() > 0) {
                    postPolicy = data.getPost_policy();
                    flightStopInfo = ListUtils.get(data.getFlight_stop_info(), 0);
                    // Clearing first keeps a reload from adding duplicate rows to the earlier
                    // results.
                    products.clear();
                    products.addAll(data.getList());
                    // For each non-null product with valid refund/endorse info,
                    // refund_endorse_price is copied from the adult minimum refund price. Products
                    // without that info keep their own value.
                    for (FlightProduct product : products) {
                        if (product != null && product.getProduct_refund_endorse() != null
                                && product.getProduct_refund_endorse().isRefundEndorseValid()) {
                            product.setRefund_endorse_price(product.getProduct_refund_endorse().getADU().getMinRefundPrice());
                        }
                    }
                    // postPolicy, flightStopInfo, products and tags are all set before message 1
                    // is sent, because the handler reads these fields when it shows the loaded
                    // state.
                    tags = data.getTags();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(3);
                }
            }
        });
    }

    private void updateStopInfo() {
        // Stop text is shown only when the flight has at least one stop and stop info came back.
        // For example, stop_times 1 with info shows the formatted stop city, while stop_times 0
        // clears the text.
        if (flight.getStop_times() > 0 && flightStopInfo != null) {
            stopCityTv.setText(getString(R.string.air_ticket_stop, flightStopInfo.getStop_city_name()));
        } else {
            stopCityTv.setText("");
        }
    }

    private void goToBooking() {
        // Does nothing until a fare has been clicked, which can happen when the login result
        // arrives without a selection.
        if (selectedProduct != null) {
            if ("from_free_travel_customize".equals(fromPage)) {
                // The seat check applies only when a passenger count was passed. For example, with
                // 3 passengers and seat_count 2 a toast is shown and nothing is booked, while with
                // 2 passengers and seat_count 2 the flow continues.
                if (passengerCount > 0 && passengerCount > selectedProduct.getSeat_count()) {
                    TipsToast.INSTANCE.show(getString(R.string.free_travel_journey_flight_not_enough,
                            passengerCount));
                } else {
                    // The flight, fare and sid are bundled into a FlightInfoEvent for EventBus
                    // subscribers, and this screen then closes rather than opening booking.
                    FreeTravelCustomize.FlightInfo flightInfo = new FreeTravelCustomize.FlightInfo();
                    flightInfo.setFlight(flight);
                    flightInfo.setFlightProduct(selectedProduct);
                    flightInfo.setSid(sid);
                    EventBus.getDefault().post(new FlightInfoEvent(flightInfo));
                    finish();
                }
            } else {
                // The normal path passes the policy, cities, child flag and tags from the last
                // load to the booking screen.
                AirTicketBookingActivity.startIntent(this, flight, selectedProduct,
                        postPolicy, sid, startCity, endCity, hasChild,
                        1, tags);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindFlightHeader() {
        // Returns without binding when there is no flight, leaving the header views as they are.
        if (flight == null) {
            return;
        }

        startTimeTv.setText(FormatUtils.formatTimestamp(flight.getDept_date_time(), "HH:mm"));
        // Airport name and terminal name are joined with no separator.
        startAirportTv.setText(flight.getDept_airport_info().getAirport_name()
                + flight.getDept_airport_info().getTerminal_name());

        endTimeTv.setText(FormatUtils.formatTimestamp(flight.getArrv_date_time(), "HH:mm"));
        endAirportTv.setText(flight.getArrv_airport_info().getAirport_name()
                + flight.getArrv_airport_info().getTerminal_name());

        // next_days picks the arrival label: 1 shows the "tomorrow" string, 2 shows
        // R.string.air_ticket_days with 2, and 0 hides the label.
        int days = flight.getNext_days();
        if (days == 1) {
            daysTv.setText(R.string.air_arrv_tomorrow);
        } else if (days > 1) {
            daysTv.setText(getString(R.string.air_ticket_days, days));
        }
        daysTv.setVisibility(days == 0 ? View.GONE : View.VISIBLE);
        shareFlagTv.setVisibility(flight.isIs_shared_flight() ? View.VISIBLE : View.GONE);

        carrierIconView.loadImageResource(flight.getCarrier().getAirline_icon(), R.drawable.ic_ticket_on);
        // The carrier line is formatted from the airline name, flight number and craft info.
        carrierNameTv.setText(getString(R.string.air_ticket_carrier, flight.getCarrier().getAirline_name(),
                flight.getFlight_number(), flight.getCraft_info().getCraftInfo()));
    }
}
