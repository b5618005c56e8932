/*
 * Shows the user's trip orders as one list grouped by day and sends each tapped order to its
 * detail screen. onCreate binds the views, builds the adapter and wires the listeners. onResume
 * then either loads the journey from the server or opens login, and the login result in
 * onActivityResult either reloads or closes the screen. request() flattens the server's day groups
 * into one OrderData list, tags the first order of each day with its date label, and hands the
 * list to MyTripAdapter. The adapter turns each order's type string into a view type, a layout and
 * a binding branch.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.MyTripList;
import com.bralera.yyn.network.model.OnlineTicketInfo;
import com.bralera.yyn.network.model.OrderClickInfo;
import com.bralera.yyn.network.model.OrderData;
import com.bralera.yyn.network.model.OrderFlightInfo;
import com.bralera.yyn.network.model.OrderHotelInfo;
import com.bralera.yyn.network.model.OrderTicketInfo;
import com.bralera.yyn.network.model.TrafficInfo;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.airticket.AirTicketOrderDetailActivity;
import com.bralera.yyn.ui.carrental.CarRentalOrderDetailActivity;
import com.bralera.yyn.ui.carrental.CarRentalOrderDetailV4Activity;
import com.bralera.yyn.ui.hotel.HotelOrderDetailActivity;
import com.bralera.yyn.ui.ticket.TicketOrderDetailActivity;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.MyTripAuthDialog;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Screen hosting the trip list; its view fields are filled by MyTripActivity_ViewBinding when
 * ButterKnife.bind runs in onCreate, so they are null before that call.
 */
public class MyTripActivity extends BaseActivity {

    RecyclerView mActivityMyTripRecyclerView;
    LoadingView mActivityMyTripLoadingView;

    /**
     * Empty-state view, made visible only when a successful response carries an empty list.
     */
    ConstraintLayout mActivityMyTripEmpty;
    /**
     * This and the next view share one visibility rule, driven by the history flag in the
     * response, and both open the history screen.
     */
    ConstraintLayout mActivityMyTripHistoryShowAnother;
    ConstraintLayout mActivityMyTripHistoryShow;
    /**
     * Tapping it shows authDialog and hides the tips text.
     */
    TextView mTitleAddTv;
    /**
     * Made visible in initView on every creation; tapping either it or the title add button hides
     * it.
     */
    TextView mAddTipsTv;

    /**
     * Created in initView; initListener registers the item click listener on it, so initView must
     * run first.
     */
    private MyTripAdapter adapter;

    private MyTripAuthDialog authDialog;

    {
        // Built in the instance initializer, so the dialog exists before onCreate; its callback
        // reruns request() to reload the list.
        authDialog = MyTripAuthDialog.Companion.newInstance(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                request();
                return Unit.INSTANCE;
            }
        });
    }

    private void initListener() {
        // Retrying from an error state reruns the same journey request.
        mActivityMyTripLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                request();
            }
        });

        adapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<OrderData>() {
            @Override
            public void onItemClick(View view, OrderData orderData, int position, int id) {
                // Routing happens in two steps: the type string picks a route number, then the
                // number picks the detail screen; for example "hotel" gives 1, which opens
                // HotelOrderDetailActivity.
                String type = orderData.getType();

                // Stays -1 for any type not listed, so the second switch falls to default and the
                // tap does nothing. These numbers are independent of the adapter's view type
                // numbers for the same strings.
                int orderDetailRouter = -1;
                switch (type) {

                    case "flight":
                        orderDetailRouter = 0;
                        break;
                    case "hotel":
                        orderDetailRouter = 1;
                        break;
                    case "ticket":
                        orderDetailRouter = 2;
                        break;
                    case "traffic":
                        orderDetailRouter = 3;
                        break;
                    case "online_ticket":
                        orderDetailRouter = 4;
                        break;
                    default:
                        break;
                }
                switch (orderDetailRouter) {
                    case 0:
                        AirTicketOrderDetailActivity.startIntent(MyTripActivity.this, orderData.getOrder_id());
                        break;
                    case 1:
                        HotelOrderDetailActivity.startIntent(MyTripActivity.this, orderData.getOrder_id());
                        break;
                    case 2:
                        TicketOrderDetailActivity.startIntent(MyTripActivity.this, orderData.getOrder_id());
                        break;
                    case 3:
                        // A traffic order whose platform order id is blank opens
                        // CarRentalOrderDetailActivity, and any other traffic order opens
                        // CarRentalOrderDetailV4Activity; both screens receive the order id, not
                        // the platform order id.
                        if (FormatUtils.isBlank(getTrafficPlatformOrderId(orderData))) {
                            CarRentalOrderDetailActivity.Companion.startIntent(MyTripActivity.this, orderData.getOrder_id());
                        } else {
                            CarRentalOrderDetailV4Activity.Companion.startIntent(MyTripActivity.this, orderData.getOrder_id());
                        }
                        break;
                    case 4:
                        // Without online ticket info there is no H5 url, so the tap does nothing.
                        if (orderData.getOnline_ticket() != null) {
                            BaseWebViewActivity.startIntent(MyTripActivity.this, orderData.getOnline_ticket().getH5_url());
                        }
                        break;
                    default:
                }
            }
        });
    }

    /**
     * 获取出行方订单ID
     */
    @CheckResult
    private String getTrafficPlatformOrderId(OrderData data) {
        // Returns null for every non-traffic order and for traffic orders without traffic info.
        return "traffic".equals(data.getType()) && data.getTraffic_info() != null ?
                data.getTraffic_info().getPlatform_order_id() : null;
    }

    /**
     * Sets up the list and creates the adapter; it must run after binding, because it uses the
     * bound RecyclerView and tips view.
     */
    private void initView() {
        mActivityMyTripRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mActivityMyTripRecyclerView.setNestedScrollingEnabled(false);
        adapter = new MyTripAdapter(mActivityMyTripRecyclerView);
        mActivityMyTripRecyclerView.setAdapter(adapter);
        mAddTipsTv.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loading state and fetches the journey asynchronously. Each failure path switches
     * the loading view to its matching error state, and only a successful response with a body
     * hides it.
     */
    private void request() {
        mActivityMyTripLoadingView.showLoading();
        Call<MyTripList> call = ApiServices.getApiService().getMyJourney();
        call.enqueue(new NetCallback<MyTripList>() {

            @Override
            protected void onFailureCallback(@NonNull Call<MyTripList> call, @Nullable Response<MyTripList> response) {
                super.onFailureCallback(call, response);
                // The response may be null here; it is passed as is for the loading view to
                // render.
                mActivityMyTripLoadingView.showResponseError(response);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<MyTripList> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                mActivityMyTripLoadingView.showNetworkError();
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<MyTripList> call, @NonNull Response<MyTripList> response) {
                super.onLoginStateFailture(call, response);
                mActivityMyTripLoadingView.showLoginFailure();
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<MyTripList> call, @NonNull Response<MyTripList> response) {
                super.onSuccessCallback(call, response);

                // When the body is null, nothing is updated and the loading view stays on screen.
                if (response.body() != null) {
                    MyTripList myTripList = response.body();

                    // Only a flag value of exactly 1 shows the two history entries; any other
                    // value hides both.
                    boolean isHistoryVisibility = myTripList.getData().getIs_has_history() == 1;
                    mActivityMyTripHistoryShowAnother.setVisibility(isHistoryVisibility ? View.VISIBLE : View.GONE);
                    mActivityMyTripHistoryShow.setVisibility(isHistoryVisibility ? View.VISIBLE : View.GONE);

                    // Each ListBean is one day holding that day's orders.
                    List<MyTripList.ListBean> myTripListBeans = myTripList.getData().getList();
                    // Clearing first matters because request() runs on every resume; without it
                    // each reload would append a duplicate copy of the list.
                    adapter.clearData();
                    if (myTripListBeans.size() > 0) {
                        List<OrderData> orderDataList = new ArrayList<>();
                        for (MyTripList.ListBean listBean : myTripListBeans) {
                            // The header text is the date, a space and the weekday; a date D with
                            // weekday W gives "D W".
                            String dateAndMonth = String.format("%s %s", listBean.getDate(), listBean.getWeekday());

                            List<OrderData> orderDataListBeans = listBean.getContent();
                            // Only the first order of each day carries the label, so the adapter
                            // shows one date header per day and hides the date view on rows whose
                            // label is empty.
                            orderDataListBeans.get(0).app_my_trip_list_date = dateAndMonth;
                            orderDataList.addAll(orderDataListBeans);
                        }

                        mActivityMyTripEmpty.setVisibility(View.GONE);
                        adapter.addDataList(orderDataList);
                        // The adapter is told to redraw after the new rows are added.
                        adapter.notifyDataSetChanged();
                    } else {
                        // The notify is still needed when the list is empty, so the rows removed
                        // by clearData disappear from the screen.
                        adapter.notifyDataSetChanged();
                        mActivityMyTripEmpty.setVisibility(View.VISIBLE);
                    }

                    mActivityMyTripLoadingView.hide();
                }
            }
        });
    }

    /**
     * Single click handler for every view wired by MyTripActivity_ViewBinding, dispatched by view
     * id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_bar_btn_back:
                finish();
                break;
            case R.id.activity_my_trip_title_add_tv:
                // The dialog is shown under an empty fragment tag.
                authDialog.show(getSupportFragmentManager(), "");
                mAddTipsTv.setVisibility(View.GONE);
                break;
            case R.id.activity_my_trip_history_show_another:
            // Both history entries open the same history screen.
            case R.id.activity_my_trip_history_show:
                MyTripHistoryActivity.startIntent(this);
                break;
            case R.id.activity_my_trip_add_tips_tv:
                mAddTipsTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Plain launcher with no extras; the screen fetches its own data when it resumes.
     */
    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, MyTripActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 20002 is the request code onResume passes when it opens login. A successful login
        // reloads the list, while any other result closes the screen rather than leaving it
        // without data.
        if (requestCode == 20002) {
            if (resultCode == Activity.RESULT_OK) {
                request();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_trip);
        // Binding must come before initView and initListener, which use the bound fields; initView
        // in turn must come before initListener, which needs the adapter.
        ButterKnife.bind(this);

        initView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning from a detail screen or the login screen refreshes
        // the list or prompts login again.
        if (LoginManager.getInstance().isLogin()) {
            request();
        } else {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    /**
     * List adapter with one layout and binding branch per order type; each row shows its date
     * header only when its order carries the day label set in request().
     */
    public static class MyTripAdapter extends BaseListAdapter<OrderData> {

        MyTripAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            // The context is kept for string and color resources and for launching the web view
            // from the evaluation button.
            this.context = recyclerView.getContext();
        }

        @Override
        protected int getItemViewTypeImp(int position) {
            String type = getData().get(position).getType();

            // Unknown types get 0; getLayoutResId falls through its default to the scenic-spot
            // layout, and onBindViewHolderImp binds nothing for 0, so such a row keeps the
            // layout's own content. For example, "traffic" gives 4, which selects
            // item_trip_carrental.
            int orderDetailRouter = 0;
            switch (type) {

                case "flight":
                    orderDetailRouter = 1;
                    break;
                case "hotel":
                    orderDetailRouter = 2;
                    break;
                case "ticket":
                    orderDetailRouter = 3;
                    break;
                case "traffic":
                    orderDetailRouter = 4;
                    break;
                case "online_ticket":
                    orderDetailRouter = 5;
                    break;
                default:
                    break;

            }

            return orderDetailRouter;
        }

        private Context context;


        @Override
        protected int getLayoutResId(int viewType) {
            switch (viewType) {

                case 1:
                    return R.layout.item_trip_air;
                case 2:
                    return R.layout.item_trip_hotel;
                case 3:
                    return R.layout.item_trip_scenic_spot;
                case 4:
                    return R.layout.item_trip_carrental;
                case 5:
                    return R.layout.item_trip_record;
                default:
                    return R.layout.item_trip_scenic_spot;
            }
        }


        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, final OrderData data, int position, int id) {

            // The view type is recomputed from the position, and it matches the type used to pick
            // the layout, so each branch finds its view ids in the inflated row.
            switch (getItemViewTypeImp(position)) {
                case 1:
                    TextView mDate = (TextView) holder.getView(R.id.item_trip_air_date);
                    // The date view is shown or hidden on every bind, because rows are recycled
                    // and a reused row would otherwise keep the previous row's header state.
                    mDate.setVisibility(TextUtils.isEmpty(data.app_my_trip_list_date) ? View.GONE : View.VISIBLE);
                    mDate.setText(data.app_my_trip_list_date);

                    OrderFlightInfo flightInfo = data.getFlight_info();

                    holder.getView(R.id.item_trip_air_flag, AsyncImageView.class).loadImageResource(flightInfo.getAirline_icon(), 0);
                    holder.getView(R.id.item_trip_air_name, TextView.class).setText(data.getGoods_name());
                    holder.getView(R.id.item_trip_air_start_city, TextView.class).setText(flightInfo.getDept_city_name());
                    holder.getView(R.id.item_trip_air_start_airport, TextView.class).setText(
                            String.format("%s%s", flightInfo.getDept_airport_name(), flightInfo.getDept_terminal_name()));

                    holder.getView(R.id.item_trip_air_start_time, TextView.class).setText(flightInfo.getDept_time());

                    holder.getView(R.id.item_trip_air_arrive_city, TextView.class).setText(flightInfo.getArrv_city_name());
                    holder.getView(R.id.item_trip_air_arrive_airport, TextView.class).setText(String.format("%s%s",
                            flightInfo.getArrv_airport_name(), flightInfo.getArrv_terminal_name()));
                    holder.getView(R.id.item_trip_air_arrive_time, TextView.class).setText(flightInfo.getArrv_time());
                    break;
                case 2:
                    TextView mDate1 = (TextView) holder.getView(R.id.item_trip_hotel_date);
                    mDate1.setVisibility(TextUtils.isEmpty(data.app_my_trip_list_date) ? View.GONE : View.VISIBLE);
                    mDate1.setText(data.app_my_trip_list_date);

                    holder.getView(R.id.item_trip_hotel_name, TextView.class).setText(data.getGoods_name());

                    OrderHotelInfo hotelInfo = data.getHotel_info();

                    // The city name and night count fill the placeholders of the formatted string
                    // resource.
                    holder.getView(R.id.item_trip_hotel_city_and_period, TextView.class).setText(
                            context.getString(R.string.trip_city_night_number, hotelInfo.getCity_name(), hotelInfo.getNums_of_night()));

                    holder.getView(R.id.item_trip_hotel_check_in_date, TextView.class).setText(hotelInfo.getArrv_date());
                    holder.getView(R.id.item_trip_hotel_check_in_week_and_time, TextView.class).setText(
                            String.format("%s %s", hotelInfo.getArrv_weekday(), hotelInfo.getArrv_time()));

                    holder.getView(R.id.item_trip_hotel_check_out_date, TextView.class).setText(hotelInfo.getDept_date());
                    holder.getView(R.id.item_trip_hotel_check_out_week_and_time, TextView.class).setText(
                            String.format("%s %s", hotelInfo.getDept_weekday(), hotelInfo.getDept_time()));
                    break;
                case 3:
                    TextView mDate2 = holder.getView(R.id.item_trip_scenic_spot_date, TextView.class);
                    mDate2.setVisibility(TextUtils.isEmpty(data.app_my_trip_list_date) ? View.GONE : View.VISIBLE);
                    mDate2.setText(data.app_my_trip_list_date);

                    holder.getView(R.id.item_trip_scenic_spot_name, TextView.class).setText(data.getGoods_name());

                    OrderTicketInfo ticket = data.getTicket_info();

                    holder.getView(R.id.item_trip_scenic_spot_address_info, TextView.class).setText(ticket.getAddress());
                    TextView mScenicSpotTime = (TextView) holder.getView(R.id.item_trip_scenic_spot_time);
                    TextView mScenicSpotTimeInfo = (TextView) holder.getView(R.id.item_trip_scenic_spot_time_info);
                    // An order with no arrival date shows the opening-time label with the opening
                    // hours; otherwise it shows the play-time label with the arrival date.
                    if (TextUtils.isEmpty(ticket.getArrv_date())) {
                        mScenicSpotTime.setText(R.string.trip_scenic_spot_open_time);
                        mScenicSpotTimeInfo.setText(ticket.getOpen_time());
                    } else {
                        mScenicSpotTime.setText(R.string.trip_scenic_spot_play_time);
                        mScenicSpotTimeInfo.setText(ticket.getArrv_date());
                    }
                    break;
                case 4:
                    TextView mCarRentalDate = holder.getView(R.id.item_trip_carrental_date, TextView.class);
                    mCarRentalDate.setVisibility(TextUtils.isEmpty(data.app_my_trip_list_date) ? View.GONE : View.VISIBLE);
                    mCarRentalDate.setText(data.app_my_trip_list_date);

                    holder.getView(R.id.item_trip_carrental_name, TextView.class).setText(data.getGoods_name());

                    TrafficInfo trafficInfo = data.getTraffic_info();
                    // Without traffic info only the date and name are shown.
                    if (trafficInfo == null) {
                        // Clearing is needed because rows are recycled; otherwise a reused row
                        // would still show the previous order's address and time. The return
                        // leaves the whole method, which is fine because nothing follows the
                        // switch.
                        holder.getView(R.id.item_trip_carrental_address_info, TextView.class).setText("");
                        holder.getView(R.id.item_trip_carrental_time_info, TextView.class).setText("");
                        return;
                    }

                    holder.getView(R.id.item_trip_carrental_address_info, TextView.class).setText(trafficInfo.getPick_up_address());
                    TextView timeString = (TextView) holder.getView(R.id.item_trip_carrental_time_info);
                    // Shown as arrival date and time separated by a space.
                    timeString.setText(String.format("%s %s", trafficInfo.getArrv_date(), trafficInfo.getArrv_time()));
                    break;
                case 5:
                    TextView date = holder.getView(R.id.item_trip_record_date, TextView.class);
                    date.setVisibility(TextUtils.isEmpty(data.app_my_trip_list_date) ? View.GONE : View.VISIBLE);
                    date.setText(data.app_my_trip_list_date);

                    holder.getView(R.id.item_trip_record_name, TextView.class).setText(data.getGoods_name());

                    OnlineTicketInfo onlineTicketInfo = data.getOnline_ticket();
                    // Without online ticket info only the date and name are shown.
                    if (onlineTicketInfo == null) {
                        // Same recycling reason: the text is cleared and the evaluation button is
                        // hidden, so they do not carry over from an earlier row.
                        holder.getView(R.id.item_trip_record_time_info, TextView.class).setText("");
                        holder.getView(R.id.item_trip_record_num_info, TextView.class).setText("");
                        holder.getView(R.id.item_trip_record_evaluation, TextView.class).setVisibility(View.GONE);
                        return;
                    }

                    holder.getView(R.id.item_trip_record_time_info, TextView.class).
                            setText(String.format("%s - %s", onlineTicketInfo.getTeam_start_date(), onlineTicketInfo.getTeam_end_date()));
                    holder.getView(R.id.item_trip_record_num_info, TextView.class).setText(onlineTicketInfo.getTeam_no());

                    final OrderClickInfo click = onlineTicketInfo.getClick();

                    TextView tv = holder.getView(R.id.item_trip_record_evaluation, TextView.class);
                    // Without click info the evaluation button is hidden.
                    if (click == null) {
                        tv.setVisibility(View.GONE);
                    } else {
                        tv.setVisibility(View.VISIBLE);
                        tv.setText(click.getClick_text());

                        // Type 0 gets one background and color pair, and any other value gets the
                        // other; both are set on every bind so a recycled row never keeps the
                        // wrong style.
                        if (click.getType() == 0) {
                            tv.setBackgroundResource(R.drawable.bg_trip_line_guide_evaluation);
                            tv.setTextColor(ContextCompat.getColor(context, R.color.color_36b374));
                        } else {
                            tv.setBackgroundResource(R.drawable.bg_trip_line_check_guide_evaluation);
                            tv.setTextColor(ContextCompat.getColor(context, R.color.color_4a4a4a));
                        }

                        // The listener captures this row's click info, so the button opens that
                        // order's click URL in the web view.
                        tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                BaseWebViewActivity.startIntent(context, click.getClick_url());
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
