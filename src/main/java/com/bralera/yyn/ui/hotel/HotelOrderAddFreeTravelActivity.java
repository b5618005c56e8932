/*
 * Lets the user pick a room count and a latest arrival time for a hotel rate plan in a free-travel
 * itinerary, then hands the choice back as an event. Intent extras supply the hotel, the product,
 * the dates and an optional room cap; initVar reads them before initView draws the header and the
 * arrival slots. The first load, every retry and every change of room count or arrival time go
 * through loadRoomProductDetail. Its callback replaces roomProduct, rebuilds the slots and posts a
 * message to the weak handler, which switches between the content and status views. The select
 * button packs the current state into a HotelInfoEvent on the default EventBus and closes the
 * screen.
 */
package com.bralera.yyn.ui.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.event.HotelInfoEvent;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.model.FreeTravelCustomize;
import com.bralera.yyn.model.HotelOrderDetailForm;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.network.model.HotelProductOrderDetail;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.CancelReasonDialog;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class HotelOrderAddFreeTravelActivity extends BaseActivity {

    /**
     * Stay dates come from the intent, or from the one-night fallback in initCheckDates; both are
     * sent with every load and with the order.
     */
    private CalendarMonthAdapter.CalendarDay     checkInDay;
    private CalendarMonthAdapter.CalendarDay     checkOutDay;
    /**
     * Rate plan shown on screen; it starts as the intent's product and is replaced by the rate
     * plan in each successful load response, so its id and price follow the loaded room count.
     */
    private HotelDetail.Product                  roomProduct;
    private String                               hotelId;
    private String                               roomId;
    private String                               roomName;
    private HotelDetail.HotelDetailBean          hotelDetail;
    /**
     * Room count shown and ordered; a load is made with the new count first, and this field takes
     * that count only in the success callback.
     */
    private int                                  roomCount      = 1;
    /**
     * Latest arrival time as a formatted minute string, or null when the picked item carries no
     * timestamp; it goes into the order form and into every load after the first.
     */
    private String                               arrivalTime;
    private HotelOrderDetailForm                 orderForm      = new HotelOrderDetailForm();
    /**
     * Slot the user last picked; updateProductView keeps it across reloads only when it still fits
     * the new slot range.
     */
    private CancelReasonDialog.CancelReason      selectedArrivalItem;
    /**
     * One picker instance is reused for every tap; its items are replaced each time
     * updateProductView runs.
     */
    private CancelReasonDialog                   arrivalTimePicker = CancelReasonDialog.newInstance();
    /**
     * Counts loads since creation or the last retry; a value of 1 selects the full-screen loading
     * and error states, while higher values use the progress dialog and toasts.
     */
    private int                                  requestCount   = 0;
    private LoadingDialog                        progressDialog = LoadingDialog.newInstance(false);
    /**
     * View fields have package access so the binding class can assign them when binding and clear
     * them in unbind.
     */
    TitleBar mTitleBar;
    TextView mHotelNameTxt;
    TextView mCheckInDateTxt;
    TextView mCheckOutDateTxt;
    TextView mTotalDayTxt;
    TextView mRoomTypeTxt;
    TextView mCancelTagTxt;
    TextView mCancelRuleTxt;
    TextView mRoomCountTxt;
    TextView mArrivalTimeTxt;
    LoadingView mLoadingView;
    NestedScrollView mScrollView;
    RelativeLayout mArrivalTimeSelectedItemRlt;
    AppCompatImageButton mActivityHotelAddOrderRoomCountSubtraction;
    AppCompatImageButton mActivityHotelAddOrderRoomCountPlus;
    TextView mActivityHotelAddOrderSelect;
    /**
     * paramFrom and maxCount are set only by the second startIntent overload; otherwise they stay
     * null and 0, and the plus button caps at 10 rooms.
     */
    private String paramFrom;
    private int maxCount;

    /**
     * Switches the page between content and status views by message code: 1 shows content and
     * refreshes the count text, 2 shows a response error (msg.obj may be null), 4 shows a network
     * error, 5 shows full-screen loading and 10 shows login failure. Other codes are ignored, and
     * every message is reported as handled.
     */
    private WeakHandler          handler        = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    mScrollView.setVisibility(View.GONE);
                    mLoadingView.showLoginFailure();
                    break;
                case 1:
                    mRoomCountTxt.setText(String.valueOf(roomCount));
                    mScrollView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    break;
                case 2:
                    mScrollView.setVisibility(View.GONE);
                    mLoadingView.showError((Response) msg.obj);
                    break;
                case 4:
                    mLoadingView.showNetworkError();
                    mScrollView.setVisibility(View.GONE);
                    break;
                case 5:
                    mLoadingView.showLoading();
                    mScrollView.setVisibility(View.GONE);
                    break;

            }
            return true;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_add_free_travel_order);
        // Binding must come before the init calls, since they all touch the bound views; initVar
        // must run before initView, which reads the dates and product it sets.
        ButterKnife.bind(this);

        initVar();
        initView();
        initListener();
        initData();
    }

    private void initData() {
        // A load starts only when logged in; otherwise the login screen opens, and
        // onActivityResult starts the first load on return.
        if (LoginManager.getInstance().isLogin()) {
            loadRoomProductDetail(roomCount);
        } else {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the user comes back still logged out, no load starts.
        if (requestCode == 20002 && LoginManager.getInstance().isLogin()) {
            loadRoomProductDetail(roomCount);
        }
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        mActivityHotelAddOrderRoomCountSubtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field is not decremented here, because the new count only sticks once the
                // load with roomCount - 1 succeeds; several taps before a response all request the
                // same value.
                if (roomCount > 1) {
                    loadRoomProductDetail(roomCount - 1);
                }
            }
        });
        mActivityHotelAddOrderRoomCountPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default cap is 10. In the free-travel customize flow a positive maxCount
                // replaces it, so maxCount 3 stops the plus button at 3 rooms, while maxCount 0
                // keeps 10.
                int hotelMaxCount = 10;
                if ("from_free_travel_customize".equals(paramFrom) && maxCount > 0) {
                    hotelMaxCount = maxCount;
                }
                if (roomCount < hotelMaxCount) {
                    loadRoomProductDetail(roomCount + 1);
                }
            }
        });
        mArrivalTimeSelectedItemRlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is set again on every tap, replacing the previous one.
                arrivalTimePicker.setChoiceCallback(new CancelReasonDialog.ChoiceCallback() {
                    @Override
                    public void callback(CancelReasonDialog.CancelReason choice) {
                        if (choice != null) {
                            // An item without a timestamp clears arrivalTime but leaves
                            // selectedArrivalItem as it was.
                            if (choice.getExtra() != null) {
                                selectedArrivalItem = choice;
                                long arrivalTimeStamp = (Long) choice.getExtra();
                                arrivalTime = FormatUtils.formatDateTimeMinute(
                                        arrivalTimeStamp);
                            } else {
                                arrivalTime = null;
                            }
                            mArrivalTimeTxt.setText(choice.reason);
                            // Reloads with the unchanged room count so that the next request
                            // carries the new arrivalTime; the response then rebuilds the slots.
                            loadRoomProductDetail(roomCount);
                        }
                    }
                });
                arrivalTimePicker.show(getSupportFragmentManager(), "");
            }
        });
        mCancelRuleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rule text comes from the current roomProduct, so it reflects the latest
                // successful load.
                if (roomProduct != null) {
                    ConfirmDialog2.newInstance(getResources().getString(R.string.hotel_order_cancel_rule),
                            roomProduct.getPrepay_rule(),
                            getResources().getString(R.string.hotel_order_cancel_rule_ok))
                            .show(getSupportFragmentManager(), "");
                }

            }
        });
        mActivityHotelAddOrderSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postOrderInfo as written always returns true, so each tap posts the event and
                // then closes the screen.
                boolean isPostSuccess = postOrderInfo();
                if (isPostSuccess) {
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }
        });
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                // Resetting to 0 makes the retried load count as the first one, so it uses the
                // full-screen loading state and sends no arrival time.
                requestCount = 0;
                loadRoomProductDetail(roomCount);
            }
        });
    }

    private void initVar() {
        initCheckDates();
        // Missing extras give null objects and a maxCount of 0.
        Intent intent = getIntent();
        hotelDetail = intent.getParcelableExtra("hotel");
        roomProduct = intent.getParcelableExtra("hotel_room_product");
        hotelId = intent.getStringExtra("hotel_id");
        roomId = intent.getStringExtra("room_id");
        roomName = intent.getStringExtra("room_name");
        paramFrom = intent.getStringExtra("param_from");
        maxCount = intent.getIntExtra("max_count", 0);
    }

    private void initView() {
        mTitleBar.setTitleText(getResources().getString(R.string.free_travel_journey_hotel_select));
        if (hotelDetail != null) {
            mHotelNameTxt.setText(hotelDetail.getHotel_name());
        }
        mCheckInDateTxt.setText(checkInDay.getCalendarZhMonthDay());
        mCheckOutDateTxt.setText(checkOutDay.getCalendarZhMonthDay());
        // The night count shown is CalendarUtils.getDaysBetween(checkOut, checkIn); postOrderInfo
        // puts the same value into the order form.
        mTotalDayTxt.setText(
                "共" + CalendarUtils.getDaysBetween(checkOutDay, checkInDay) + "晚");
        // updateProductView reads roomProduct without a null check, so callers must pass a product
        // extra.
        updateProductView();
    }

    private void initCheckDates() {
        checkInDay = getIntent().getParcelableExtra("hotel_check_in_date");
        checkOutDay = getIntent().getParcelableExtra("hotel_check_out_date");
        // Any missing or invalid date replaces both dates, giving a one-night stay.
        if (checkInDay == null || checkOutDay == null || !checkInDay.isValid() || !checkOutDay
                .isValid()) {
            // When isPastDayStart holds for the current time the stay runs from today to tomorrow;
            // otherwise it runs from yesterday to today.
            boolean isMorning = CalendarUtils.isPastDayStart(CalendarUtils.currentTime());
            CalendarMonthAdapter.CalendarDay today = CalendarUtils.getToday();
            if (isMorning) {
                checkInDay = today;
                checkOutDay = today.getCalendarTomorrow();
            } else {
                checkInDay = today.getCalendarYesterday();
                checkOutDay = today;
            }
        }
    }


    /**
     * Refreshes the cancel tag, the room type and the arrival slots from roomProduct and resets
     * arrivalTime to match; it runs at start and after every successful load that returns a rate
     * plan.
     */
    private void updateProductView() {
        if (TextUtils.isEmpty(roomProduct.getPrepay_rule_tag())) {
            mCancelTagTxt.setVisibility(View.GONE);
        } else {
            mCancelTagTxt.setVisibility(View.VISIBLE);
            mCancelTagTxt.setText(roomProduct.getPrepay_rule_tag());
        }

        if (!TextUtils.isEmpty(roomName)) {
            // The room type reads as the room name, a dash, then the rate plan name; without a
            // room name only the plan name shows.
            mRoomTypeTxt.setText(roomName + "-" + roomProduct.getRate_plan_name());
        } else {
            mRoomTypeTxt.setText(roomProduct.getRate_plan_name());
        }
        long early = roomProduct.getEarly_arrival_time();
        long last = roomProduct.getLast_arrival_time();
        List<CancelReasonDialog.CancelReason> arrivalItems = new ArrayList<>();
        int index = 0;
        // arrival times in half-hour steps
        long current = early - early % 1800;
        String nowDay = FormatUtils.formatDateDay(current);
        while (current <= last - last % 1800) {
            String arrivalTxt = FormatUtils.formatHourMinute(current);
            // Slots whose date differs from the first slot's date get a next-day prefix.
            if (!nowDay.equals(FormatUtils.formatDateDay(current))) {
                arrivalTxt = "次日" + arrivalTxt;
            }
            CancelReasonDialog.CancelReason arrivalItem = new CancelReasonDialog
                    .CancelReason(index, arrivalTxt);
            // The raw timestamp is stored as the item's extra; the picker callback and the default
            // logic below read it back as a Long.
            arrivalItem.setExtra(current);
            arrivalItems.add(arrivalItem);
            index++;
            current += 1800;
        }
        arrivalTimePicker.setReasons(arrivalItems);
        // The first slot is the default. A previous pick is kept only if it lies strictly after
        // the first slot and no later than last.
        if (arrivalItems.size() > 0) {
            CancelReasonDialog.CancelReason first = arrivalItems.get(0);
            if (first != null && first.getExtra() != null) {
                long firstTimeStamp = (Long) first.getExtra();
                arrivalTime = FormatUtils.formatDateTimeMinute(
                        firstTimeStamp);
                mArrivalTimeTxt.setText(first.reason);

                if (selectedArrivalItem != null && selectedArrivalItem.getExtra() != null) {
                    long selectedTimeStamp = (Long) selectedArrivalItem.getExtra();
                    // The upper check uses the raw last, not the floored one.
                    if (selectedTimeStamp > firstTimeStamp && selectedTimeStamp <= last) {
                        arrivalTime = FormatUtils.formatDateTimeMinute(
                                selectedTimeStamp);
                        mArrivalTimeTxt.setText(selectedArrivalItem.reason);
                    }
                }
            }
        } else {
            // With no slots, which happens when the floored early time is after the floored last
            // time, arrivalTime falls back to last itself, and the label shows that formatted
            // string.
            arrivalTime = FormatUtils.formatDateTimeMinute(last);
            mArrivalTimeTxt.setText(arrivalTime);
        }
    }

    /**
     * The roomCount parameter shadows the field. The field is only changed once a load with the
     * new count succeeds.
     */
    private void loadRoomProductDetail(final int roomCount) {
        // The counter grows before the request is sent, and the callbacks read the field when the
        // response arrives, so they follow the count of the most recent load rather than of the
        // one that sent this request.
        requestCount++;
        if (requestCount == 1) {
            handler.sendEmptyMessage(5);
        } else {
            progressDialog.show(getSupportFragmentManager(), "");
        }
        String arrivalTimeParamTmp = arrivalTime;
        // The first load sends a null arrival time even if one was already set.
        if (requestCount == 1) {
            arrivalTimeParamTmp = null;
        }
        final String arrivalTimeParam = arrivalTimeParamTmp;
        // The rate plan id comes from the current roomProduct, and the dates come from
        // getCalendarDay on the stay days.
        ApiServices.getApiService().getHotelCreateOrderInfo(hotelId, checkInDay.getCalendarDay(),
                checkOutDay.getCalendarDay(),
                roomId, roomProduct.getRate_plan_id(), roomCount, arrivalTimeParam).enqueue(
                new NetCallback<HotelProductOrderDetail>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<HotelProductOrderDetail> call,
                                                     @Nullable Response<HotelProductOrderDetail>
                                                             response) {
                        // Only later loads opened the progress dialog, so only they dismiss it.
                        if (requestCount != 1) {
                            progressDialog.dismiss();
                        }
                        if (requestCount == 1) {
                            Message msg = new Message();
                            msg.what = 2;
                            msg.obj = response;
                            handler.sendMessage(msg);
                        } else {
                            TipsToast.INSTANCE.show("拉取数据失败");
                        }
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<HotelProductOrderDetail> call, @NonNull Throwable t) {
                        if (requestCount != 1) {
                            progressDialog.dismiss();
                        }
                        if (requestCount == 1) {
                            handler.sendEmptyMessage(4);
                        } else {
                            TipsToast.INSTANCE.show("网络异常");
                        }
                    }

                    @Override
                    protected void onLoginStateFailture(@NonNull Call<HotelProductOrderDetail> call, @NonNull Response<HotelProductOrderDetail> response) {
                        if (requestCount != 1) {
                            progressDialog.dismiss();
                        }
                        // Login failure shows the full-screen message whatever the request count.
                        handler.sendEmptyMessage(10);
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<HotelProductOrderDetail> call,
                                                     @NonNull Response<HotelProductOrderDetail>
                                                             response) {
                        if (requestCount != 1) {
                            progressDialog.dismiss();
                        }
                        if (response != null && response.body() != null && response.body().getData()
                                != null) {
                            HotelProductOrderDetail.InnerData data = response.body().getData();
                            // A response without a rate plan keeps the old product and slots but
                            // still accepts the new room count.
                            if (data.getRate_plan() != null) {
                                roomProduct = data.getRate_plan();
                                updateProductView();
                            }
                            if (roomCount != HotelOrderAddFreeTravelActivity.this.roomCount) {
                                HotelOrderAddFreeTravelActivity.this.roomCount = roomCount;
                            }

                            // Message 1 writes the updated count to the text and shows the
                            // content.
                            handler.sendEmptyMessage(1);
                        } else {
                            // A response with no body or no data counts as a failure; on the first
                            // load it sends message 2 with no response object.
                            if (requestCount == 1) {
                                handler.sendEmptyMessage(2);
                            } else {
                                TipsToast.INSTANCE.show("拉取数据失败");
                            }
                        }
                    }
                });
    }

    public static void startIntent(@NonNull Context context, HotelDetail.Product hotelProduct,
                                   CalendarMonthAdapter.CalendarDay checkInDate,
                                   CalendarMonthAdapter.CalendarDay checkOutDate,
                                   String hotelId,
                                   HotelDetail.HotelDetailBean hotel, String roomId,
                                   String roomName) {
        // A null context starts nothing. This overload sets no source or cap, so the plus button
        // caps at 10.
        if (context != null) {
            Intent intent = new Intent(context, HotelOrderAddFreeTravelActivity.class);
            intent.putExtra("hotel_room_product", hotelProduct);
            intent.putExtra("hotel_check_in_date", checkInDate);
            intent.putExtra("hotel_check_out_date", checkOutDate);
            intent.putExtra("hotel", hotel);
            intent.putExtra("hotel_id", hotelId);
            intent.putExtra("room_id", roomId);
            intent.putExtra("room_name", roomName);
            context.startActivity(intent);
        }
    }

    public static void startIntent(@NonNull Context context, HotelDetail.Product hotelProduct,
                                   CalendarMonthAdapter.CalendarDay checkInDate,
                                   CalendarMonthAdapter.CalendarDay checkOutDate,
                                   String hotelId,
                                   HotelDetail.HotelDetailBean hotel, String roomId,
                                   String roomName, int maxCount, String paramFrom) {
        // Also passes param_from and max_count, which enable the custom room cap when the source
        // is the free-travel customize flow.
        if (context != null) {
            Intent intent = new Intent(context, HotelOrderAddFreeTravelActivity.class);
            intent.putExtra("hotel_room_product", hotelProduct);
            intent.putExtra("hotel_check_in_date", checkInDate);
            intent.putExtra("hotel_check_out_date", checkOutDate);
            intent.putExtra("hotel", hotel);
            intent.putExtra("hotel_id", hotelId);
            intent.putExtra("room_id", roomId);
            intent.putExtra("room_name", roomName);
            intent.putExtra("param_from", paramFrom);
            intent.putExtra("max_count", maxCount);
            context.startActivity(intent);
        }
    }

    /**
     * Builds the order form and hotel info from the current state and posts them as a
     * HotelInfoEvent on the default EventBus; the same orderForm instance is reused and
     * overwritten on each call.
     */
    private boolean postOrderInfo() {
        orderForm.setArrival_date(checkInDay.getCalendarDay());
        orderForm.setDeparture_date(checkOutDay.getCalendarDay());
        orderForm.setHotel_id(hotelId);
        orderForm.setRoom_id(roomId);
        orderForm.setNumber_of_night(CalendarUtils.getDaysBetween(checkOutDay, checkInDay));
        orderForm.setNumber_of_rooms(roomCount);
        // arrivalTime may be null here if the picked item had no timestamp.
        orderForm.setLastest_arrival_time(arrivalTime);
        orderForm.setPayment_type(roomProduct.getPayment_type_id());
        orderForm.setRate_plan_id(roomProduct.getRate_plan_id());
        // Price and ids come from roomProduct as last replaced by a successful load.
        orderForm.setTotal_price(roomProduct.getTotal_rate());
        orderForm.setRoom_type_id(roomProduct.getRoom_type_id());
        FreeTravelCustomize.HotelInfo hotelInfo = new FreeTravelCustomize.HotelInfo();
        hotelInfo.setCheckInDate(checkInDay);
        hotelInfo.setCheckOutDate(checkOutDay);
        hotelInfo.setHotel(hotelDetail);
        hotelInfo.setHotelId(hotelId);
        hotelInfo.setHotelProduct(roomProduct);
        hotelInfo.setHotelOrderDetailForm(orderForm);
        hotelInfo.setRoomName(roomName);
        HotelInfoEvent hotelInfoEvent = new HotelInfoEvent(hotelInfo);
        EventBus.getDefault().post(hotelInfoEvent);
        return true;
    }
}
