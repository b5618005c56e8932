/*
 * Lists the signed-in user's past trips. onCreate binds the views, builds the adapter and
 * listeners, and then either loads the history or opens the login screen. onResume makes the same
 * check again. The mLoginStarted flag stops two launches of the login screen, and onActivityResult
 * reloads after a successful login or closes the page otherwise. request turns the server's
 * per-day groups into one flat list of OrderData, tagging the first order of each day with a date
 * label. The adapter then draws each order with one of five type-specific layouts, showing that
 * label as a header only on tagged rows.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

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
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.BaseListAdapter;
import com.bralera.yyn.ui.view.pullToRefreshRecyclerView.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的行程历史记录列表页
 */
public class MyTripHistoryActivity extends BaseActivity {

    /**
     * Shows the loading state, the error states and the retry action for request.
     */
    LoadingView mActivityMyTripHistoryLoadingView;
    RecyclerView mActivityMyTripHistoryRecyclerView;

    private TripHistoryAdapter adapter;
    /**
     * Set by startLogin and cleared after a successful login. Because onCreate and then onResume
     * both reach startLogin when logged out, this flag keeps the login screen from opening twice.
     */
    private boolean mLoginStarted;
    /**
     * Empty-state view, shown by request when the server returns no days at all.
     */
    ConstraintLayout mActivityMyHistoryTripEmpty;


    /**
     * Uses adapter, so it must run after initView has created it.
     */
    private void initListener() {
        // The retry action on the loading view simply sends the whole history request again.
        mActivityMyTripHistoryLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                request();
            }
        });
        adapter.setItemOnClickListener(new BaseListAdapter.OnItemClickListener<OrderData>() {
            @Override
            public void onItemClick(View view, OrderData data, int position, int viewType) {
                //只有在线套票支持这个跳转，所以只判断这一个
                switch (data.getType()) {
                    case "online_ticket":
                        // getOnline_ticket may be null, as the adapter's own binding for this
                        // type allows.
                        if (data.getOnline_ticket() != null) {
                            BaseWebViewActivity.startIntent(MyTripHistoryActivity.this, data.getOnline_ticket().getH5_url());
                        }
                        break;
                }
            }
        });
    }

    private void initView() {
        // Nested scrolling is turned off here, so this recycler view does not take part in nested
        // scroll handling.
        mActivityMyTripHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mActivityMyTripHistoryRecyclerView.setNestedScrollingEnabled(false);
        adapter = new TripHistoryAdapter(mActivityMyTripHistoryRecyclerView);
        mActivityMyTripHistoryRecyclerView.setAdapter(adapter);
    }

    /**
     * Shows the loading view and then enqueues the history call. Each callback outcome ends in a
     * matching loading-view state: hidden, response error, network error or login failure.
     */
    private void request() {
        mActivityMyTripHistoryLoadingView.showLoading();
        ApiServices.getApiService().getMyHistoryJourney().enqueue(new NetCallback<MyTripList>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<MyTripList> call, @NonNull Response<MyTripList> response) {
                super.onSuccessCallback(call, response);
                List<MyTripList.ListBean> listBeans = response.body().getData().getList();
                // When there are no days, only the empty view is shown and the adapter is left
                // untouched.
                if (listBeans.size() > 0) {
                    List<OrderData> dataList = new ArrayList<>();
                    for (MyTripList.ListBean listBean : listBeans) {
                        // For a date "D" and a weekday "W", this builds the header text "D W".
                        String timeDes = String.format("%s %s", listBean.getDate(), listBean.getWeekday());
                        List<OrderData> content = listBean.getContent();
                        // Only the first order of each day gets the header label, so each day
                        // shows one date line. This needs every day's content to be non-empty, or
                        // get(0) throws IndexOutOfBoundsException.
                        content.get(0).app_my_trip_list_date = timeDes;

                        // Flattens the days into one list. For example, day A with 2 orders and
                        // day B with 1 order gives 3 rows, and rows 0 and 2 carry a label.
                        dataList.addAll(content);
                    }
                    adapter.addDataList(dataList);
                    adapter.notifyDataSetChanged();
                } else {
                    mActivityMyHistoryTripEmpty.setVisibility(View.VISIBLE);
                }
                // Runs after both branches, so the loading view is hidden whether or not there was
                // data.
                mActivityMyTripHistoryLoadingView.hide();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<MyTripList> call, @Nullable Response<MyTripList> response) {
                super.onFailureCallback(call, response);
                // response may be null here, as the @Nullable parameter allows.
                mActivityMyTripHistoryLoadingView.showResponseError(response);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<MyTripList> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                mActivityMyTripHistoryLoadingView.showNetworkError();
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<MyTripList> call, @NonNull Response<MyTripList> response) {
                super.onLoginStateFailture(call, response);
                mActivityMyTripHistoryLoadingView.showLoginFailure();
            }
        });
    }

    public static void startIntent(Context context) {
        Intent intent = new Intent(context, MyTripHistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 20002 is the same request code startLogin passes to LoginHomeActivity.
        if (requestCode == 20002) {
            if (resultCode == Activity.RESULT_OK) { //登录成功
                // Clears the flag so that a later logout can open the login screen again.
                mLoginStarted = false;
                request();
            } else {
                // Any result other than RESULT_OK closes the page, because the history cannot load
                // without a login.
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_trip_history);
        ButterKnife.bind(this);

        initView();
        initListener();

        if (LoginManager.getInstance().isLogin()) {
            request();
        } else {       //需要登录的情况
            startLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the page reloads the history. Right after
        // onCreate opened the login screen, mLoginStarted makes this startLogin do nothing.
        if (LoginManager.getInstance().isLogin()) {
            request();
        } else {       //需要登录的情况
            startLogin();
        }
    }

    private void startLogin() {
        if (!mLoginStarted) {
            mLoginStarted = true;
            // Launches login for a result, which onActivityResult receives under the same request
            // code.
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    /**
     * Maps each order's type string to a view type from 1 to 5, picks a layout for that view type,
     * and fills the layout's views from that type's info object. For example, "hotel" maps to 2,
     * which gives item_trip_hotel_over and the hotel branch of onBindViewHolderImp.
     */
    public static class TripHistoryAdapter extends BaseListAdapter<OrderData> {
        private Context context;

        TripHistoryAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            // Kept for string and color resources and for opening the web page from the evaluation
            // button.
            context = recyclerView.getContext();
        }

        @Override
        protected int getItemViewTypeImp(int position) {
            switch (getData().get(position).getType()) {
                case "flight":
                    return 1;
                case "hotel":
                    return 2;
                case "ticket":
                    return 3;
                case "traffic":
                    return 4;
                case "online_ticket":
                    return 5;
            }
            // Any unknown type maps to 0. That gives the default layout, and onBindViewHolderImp's
            // default branch fills nothing.
            return 0;
        }

        @Override
        protected void onBindViewHolderImp(CommonViewHolder holder, OrderData data, int position, int viewType) {
            // Works out the type again from the position instead of using viewType; both come from
            // the same mapping, so they agree.
            switch (getItemViewTypeImp(position)) {
                case 1:
                    TextView date = (TextView) holder.getView(R.id.item_trip_air_over_date);
                    // Holders are reused, so visibility is set again on every bind. The header
                    // shows only on rows whose label request set, and TextUtils.isEmpty treats
                    // null as empty.
                    date.setVisibility(TextUtils.isEmpty(data.app_my_trip_list_date) ? View.GONE : View.VISIBLE);
                    date.setText(data.app_my_trip_list_date);

                    OrderFlightInfo flightInfo = data.getFlight_info();
                    AsyncImageView airlineIcon = holder.getView(R.id.item_trip_air_over_flag, AsyncImageView.class);
                    airlineIcon.loadImageResource(flightInfo.getAirline_icon(), 0);
                    TextView airlineName = holder.getView(R.id.item_trip_air_over_name, TextView.class);
                    airlineName.setText(data.getGoods_name());
                    TextView startCity = holder.getView(R.id.item_trip_air_over_start_city, TextView.class);
                    startCity.setText(flightInfo.getDept_city_name());
                    TextView startPortAndTerminal = holder.getView(R.id.item_trip_air_over_start_airport, TextView.class);
                    // Joins airport and terminal with no separator, so airport "X" and terminal
                    // "T2" show as "XT2".
                    startPortAndTerminal.setText(String.format("%s%s", flightInfo.getDept_airport_name(), flightInfo.getDept_terminal_name()));
                    TextView startTime = holder.getView(R.id.item_trip_air_over_start_time, TextView.class);
                    startTime.setText(flightInfo.getDept_time());
                    TextView arriveCity = holder.getView(R.id.item_trip_air_over_arrive_city, TextView.class);
                    arriveCity.setText(flightInfo.getArrv_city_name());
                    TextView arrivePortAndTerminal = holder.getView(R.id.item_trip_air_over_arrive_airport, TextView.class);
                    arrivePortAndTerminal.setText(String.format("%s%s", flightInfo.getArrv_airport_name(), flightInfo.getArrv_terminal_name()));
                    TextView arriveTime = holder.getView(R.id.item_trip_air_over_arrive_time, TextView.class);
                    arriveTime.setText(flightInfo.getArrv_time());
                    break;
                case 2:
                    TextView hotelDate = (TextView) holder.getView(R.id.item_trip_hotel_over_date);
                    hotelDate.setVisibility(TextUtils.isEmpty(data.app_my_trip_list_date) ? View.GONE : View.VISIBLE);
                    hotelDate.setText(data.app_my_trip_list_date);

                    TextView hotelName = holder.getView(R.id.item_trip_hotel_over_name, TextView.class);
                    hotelName.setText(data.getGoods_name());
                    OrderHotelInfo hotelInfo = data.getHotel_info();
                    TextView cityAndPeriod = holder.getView(R.id.item_trip_hotel_over_city_and_period, TextView.class);
                    // Fills the trip_city_night_number format string with the city name and the
                    // number of nights.
                    cityAndPeriod.setText(context.getString(R.string.trip_city_night_number, hotelInfo.getCity_name(), hotelInfo.getNums_of_night()));
                    TextView checkInDate = holder.getView(R.id.item_trip_hotel_over_check_in_date, TextView.class);
                    checkInDate.setText(hotelInfo.getArrv_date());
                    TextView checkInPeriod = holder.getView(R.id.item_trip_hotel_over_check_in_week_and_time, TextView.class);
                    checkInPeriod.setText(String.format("%s %s", hotelInfo.getArrv_weekday(), hotelInfo.getArrv_time()));
                    TextView checkOutDate = holder.getView(R.id.item_trip_hotel_over_check_out_date, TextView.class);
                    checkOutDate.setText(hotelInfo.getDept_date());
                    TextView checkOutPeriod = holder.getView(R.id.item_trip_hotel_over_check_out_week_and_time, TextView.class);
                    checkOutPeriod.setText(String.format("%s %s", hotelInfo.getDept_weekday(), hotelInfo.getDept_time()));
                    break;
                case 3:
                    TextView ticketDate = holder.getView(R.id.item_trip_scenic_spot_over_date, TextView.class);
                    ticketDate.setVisibility(TextUtils.isEmpty(data.app_my_trip_list_date) ? View.GONE : View.VISIBLE);
                    ticketDate.setText(data.app_my_trip_list_date);
                    TextView ticketName = holder.getView(R.id.item_trip_scenic_spot_over_name, TextView.class);
                    ticketName.setText(data.getGoods_name());
                    OrderTicketInfo ticketInfo = data.getTicket_info();
                    TextView address = holder.getView(R.id.item_trip_scenic_spot_over_address_info, TextView.class);
                    address.setText(ticketInfo.getAddress());
                    TextView playTimeTextView = (TextView) holder.getView(R.id.item_trip_scenic_spot_over_time);
                    TextView playTime = (TextView) holder.getView(R.id.item_trip_scenic_spot_over_time_info);
                    // With no arrival date, the row shows the open-time label and the opening
                    // hours. Otherwise it shows the play-time label and the arrival date.
                    if (TextUtils.isEmpty(ticketInfo.getArrv_date())) {
                        playTimeTextView.setText(R.string.trip_scenic_spot_open_time);
                        playTime.setText(ticketInfo.getOpen_time());
                    } else {
                        playTimeTextView.setText(R.string.trip_scenic_spot_play_time);
                        playTime.setText(ticketInfo.getArrv_date());
                    }
                    break;
                case 4:
                    TextView carRentalDate = holder.getView(R.id.item_trip_carrental_date, TextView.class);
                    carRentalDate.setVisibility(TextUtils.isEmpty(data.app_my_trip_list_date) ? View.GONE : View.VISIBLE);
                    carRentalDate.setText(data.app_my_trip_list_date);
                    TextView carRentalName = holder.getView(R.id.item_trip_carrental_name, TextView.class);
                    carRentalName.setText(data.getGoods_name());
                    TrafficInfo trafficInfo = data.getTraffic_info();
                    // With no traffic info, only the date header and the name are filled for this
                    // row.
                    if (trafficInfo == null) {
                        break;
                    }
                    TextView carRentalAddress = holder.getView(R.id.item_trip_carrental_address_info, TextView.class);
                    carRentalAddress.setText(trafficInfo.getPick_up_address());
                    TextView carRentalTime = (TextView) holder.getView(R.id.item_trip_carrental_time_info);
                    carRentalTime.setText(String.format("%s %s", trafficInfo.getArrv_date(), trafficInfo.getArrv_time()));
                    break;
                case 5:
                    TextView onlineDate = holder.getView(R.id.item_trip_record_date, TextView.class);
                    onlineDate.setVisibility(TextUtils.isEmpty(data.app_my_trip_list_date) ? View.GONE : View.VISIBLE);
                    onlineDate.setText(data.app_my_trip_list_date);
                    TextView onlineName = holder.getView(R.id.item_trip_record_name, TextView.class);
                    onlineName.setText(data.getGoods_name());
                    final OnlineTicketInfo onlineTicketInfo = data.getOnline_ticket();
                    // With no online ticket info, only the date header and the name are filled;
                    // the item click listener in initListener makes the same null check.
                    if (onlineTicketInfo == null) {
                        break;
                    }
                    TextView onlineTime = holder.getView(R.id.item_trip_record_time_info, TextView.class);
                    // Shows the team dates as "start - end".
                    onlineTime.setText(String.format("%s - %s", onlineTicketInfo.getTeam_start_date(), onlineTicketInfo.getTeam_end_date()));
                    TextView onlineNum = holder.getView(R.id.item_trip_record_num_info, TextView.class);
                    onlineNum.setText(onlineTicketInfo.getTeam_no());
                    final OrderClickInfo click = onlineTicketInfo.getClick();
                    TextView evaluation = holder.getView(R.id.item_trip_record_evaluation, TextView.class);
                    // With no click info, the evaluation button is hidden. It is made visible
                    // again below because a reused holder may have hidden it.
                    if (click == null) {
                        evaluation.setVisibility(View.GONE);
                        break;
                    }
                    evaluation.setVisibility(View.VISIBLE);
                    evaluation.setText(click.getClick_text());
                    // Click type 0 gets the bg_trip_line_guide_evaluation background with
                    // color_36b374. Any other value gets the check background with color_4a4a4a.
                    if (0 == click.getType()) {
                        evaluation.setBackgroundResource(R.drawable.bg_trip_line_guide_evaluation);
                        evaluation.setTextColor(ContextCompat.getColor(context, R.color.color_36b374));
                    } else {
                        evaluation.setBackgroundResource(R.drawable.bg_trip_line_check_guide_evaluation);
                        evaluation.setTextColor(ContextCompat.getColor(context, R.color.color_4a4a4a));
                    }
                    // click is final so the listener can capture it; tapping opens its click URL
                    // in BaseWebViewActivity through the adapter's context.
                    evaluation.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseWebViewActivity.startIntent(context, click.getClick_url());
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        protected int getLayoutResId(int viewType) {
            // Must match the values from getItemViewTypeImp; 0 and any other value fall to
            // item_trip_scenic_spot.
            switch (viewType) {
                case 1:
                    return R.layout.item_trip_air_over;
                case 2:
                    return R.layout.item_trip_hotel_over;
                case 3:
                    return R.layout.item_trip_scenic_spot_over;
                case 4:
                    return R.layout.item_trip_carrental_over;
                case 5:
                    return R.layout.item_trip_record_over;
                default:
                    return R.layout.item_trip_scenic_spot;
            }
        }
    }

    /**
     * Called by the generated binding when the title bar's back button is tapped.
     */
    public void onViewClicked() {
        finish();
    }
}
