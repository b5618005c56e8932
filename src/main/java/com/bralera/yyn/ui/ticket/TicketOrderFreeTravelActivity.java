/*
 * Lets the user pick a date and a ticket quantity for one scenic spot ticket, then hands the
 * choice back to a listener instead of placing an order here. initData reads the intent, checks
 * login and starts two parallel requests, one for the ticket resource and one for the price
 * calendar. Their network callbacks post numbered messages to mHandler, which updates the views on
 * the thread that created the activity. A shared AtomicBoolean makes updateCalendarSelection act
 * only after both replies have arrived, in either order. When the user confirms, createOrder sends
 * a ScenicTicketEvent through EventBus and finishes.
 */
package com.bralera.yyn.ui.ticket;

import android.app.Activity;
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
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.CalendarSelectEvent;
import com.bralera.yyn.event.ScenicTicketEvent;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.model.FreeTravelCustomize;
import com.bralera.yyn.model.TicketCalendar;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.TicketCalendarList;
import com.bralera.yyn.network.model.TicketOrderResource;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CalendarActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.ticket.view.TicketOrderCalendarView;
import com.bralera.yyn.ui.ticket.view.TicketTagView;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.utils.DateUtils2;
import com.bralera.yyn.utils.SpannableTextUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class TicketOrderFreeTravelActivity extends BaseActivity {

    TextView mNameTv;
    TextView mPriceTv;
    TicketTagView mTagView;
    TicketOrderCalendarView mCalendar;
    TextView mTicketNumberContentTv;
    TextView mSelectTv;
    NestedScrollView mScrollView;
    TitleBar mTitleBar;
    LoadingView mLoadingView;
    RelativeLayout mRootView;

    /**
     * Upper limit for the quantity taken from the intent; 0 (the intent default) means the
     * resource's own maximum is used instead.
     */
    private int maxCount;
    private LoadingDialog progressDialog;

    private String resourceId;
    private String spotId;
    private Date startDate;
    private String scenicName;
    private String ticketName;
    private String ticketImage;
    private String ticketType;
    private String busyTime;
    private String grade;
    TicketOrderResource mOrderResource;
    TicketCalendarList mCalendarList;
    /**
     * Starts at 1 but is replaced with the resource's minimum quantity in showData; it is changed
     * only by the add and reduce buttons after that.
     */
    private int ticketCount = 1;
    /**
     * Pairing flag shared by the two reply paths: false means neither reply of the current round
     * has reached updateCalendarSelection yet, and true means one has.
     */
    private AtomicBoolean mFirstDateSetFlag = new AtomicBoolean(false);

    /**
     * Runs on mHandler's looper, so every view update triggered by a network reply happens there
     * rather than on the callback's thread.
     */
    class MessageHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Message codes: 1 order data ready, 2 response error, 4 no network, 5 loading, 10
                // login failure, 258 calendar data ready, 259 login expired dialog.
                switch (msg.what) {
                    case 1:
                        mLoadingView.setVisibility(View.GONE);
                        showData();
                        break;
                    case 2:
                        // msg.obj can be null here, since the null-body and calendar-failure paths
                        // send code 2 with no response.
                        mLoadingView.showResponseError((Response<TicketOrderResource>) msg.obj);
                        break;
                    case 4:
                        mLoadingView.showNetworkError();
                        break;
                    case 5:
                        mLoadingView.showLoading();
                        break;
                    case 258:
                        // Calendar data is pushed into the view first, so the selection step below
                        // can pick a day the view already knows about.
                        mCalendar.setData(mCalendarList);
                        updateCalendarSelection();
                        break;
                    case 10:
                        mLoadingView.showLoginFailure();
                        break;
                    case 259:
                        // Login expired: ask the user to log in again
                        progressDialog.dismiss();
                        ConfirmDialog2 confirmDialog = ConfirmDialog2.newInstance(getString(R.string.loading_view_login_state_failture));
                        confirmDialog.setConfirmCallback(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                LoginHomeActivity.startIntent(getActivity(), 20002);
                            }
                        });
                        confirmDialog.show(getSupportFragmentManager(), "");
                        break;
                }
            } catch (Exception e) {
                // Any exception thrown while handling a message is logged and swallowed, so a
                // failure in one view update does not crash the screen.
                ErrorLogger.logException(e);
            }
            // Returning false lets Handler.handleMessage run as well, which this Handler does not
            // override.
            return false;
        }
    }

    /**
     * Built with the no-argument looper form during field initialisation, so it uses the looper of
     * the thread creating the activity, the main thread for an Activity.
     */
    Handler mHandler = new Handler(new MessageHandlerCallback());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding comes before initView, setupListeners and initData because those read the bound
        // view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_free_travel);
        ButterKnife.bind(this);

        initView();
        setupListeners();
        initData();
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    private void initView() {
        progressDialog = LoadingDialog.newInstance(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the calendar view release whatever it registered; the null check covers a destroy
        // without a completed bind.
        if (mCalendar != null) {
            mCalendar.unregister();
        }
    }

    /**
     * Shared click handler for the quantity buttons, the confirm button and the notice link; each
     * branch checks that mOrderResource has been loaded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ticket_order_ticket_number_add_tv:
                if (mOrderResource != null) {
                    // The intent limit wins when positive. Example: max_count 0 and a resource
                    // maximum of 5 gives a cap of 5, so taps stop raising ticketCount once it
                    // reaches 5.
                    int maxCount = this.maxCount > 0 ? this.maxCount : mOrderResource.getMaxQuantity();
                    if (ticketCount < maxCount) {
                        ticketCount++;
                        updateTicketCountAndPrice();
                    }
                }
                break;
            case R.id.ticket_order_ticket_number_reduce_tv:
                // ticketCount can drop only while it is above the resource minimum. Example:
                // minimum 1 and count 2 gives 1, and a further tap does nothing.
                if (mOrderResource != null && ticketCount > mOrderResource.getMinQuantity()) {
                    ticketCount--;
                    // Both branches refresh the display; the else branch also pulls a count that
                    // fell below zero up to 0.
                    if (ticketCount > 0) {
                        updateTicketCountAndPrice();
                    } else {
                        ticketCount = 0;
                        updateTicketCountAndPrice();
                    }
                }
                break;
            case R.id.ticket_order_ticket_select_tv:
                // A missing date or a zero count shows a toast and blocks order creation.
                if (isOrderInputValid()) {
                    createOrder();
                }
                break;
            case R.id.ticket_order_notice_tv:
                if (mOrderResource != null && !TextUtils.isEmpty(mOrderResource.getNotice())) {
                    // The notice value is passed to the web view as its content, with the
                    // buy-notice string as the title.
                    BaseWebViewActivity.startIntent(getActivity(), mOrderResource.getNotice(),
                            getString(R.string.ticket_notice_buy_notice));
                }
                break;
        }
    }

    private boolean isOrderInputValid() {
        // The selected date lives in the calendar view, not in this activity, so validation reads
        // it from there.
        if (TextUtils.isEmpty(mCalendar.getDate())) {
            TipsToast.INSTANCE.show(R.string.ticket_order_please_select_date);
            return false;
        }
        if (ticketCount == 0) {
            TipsToast.INSTANCE.show(R.string.ticket_order_please_add_ticket);
            return false;
        }
        return true;
    }

    /**
     * Copies the intent values plus the calendar's price and date into one ScenicTicketInfo; it
     * reads mOrderResource, which is set once the order detail request succeeds.
     */
    private void createOrder() {
        FreeTravelCustomize.ScenicTicketInfo ticketInfo = new FreeTravelCustomize.ScenicTicketInfo();
        ticketInfo.setResourceId(resourceId);
        ticketInfo.setSpotId(spotId);
        ticketInfo.setTicketType(ticketType);
        ticketInfo.setScenicName(scenicName);
        ticketInfo.setPic(ticketImage);
        ticketInfo.setBusiTime(busyTime);
        ticketInfo.setGrade(grade);
        ticketInfo.setTicketName(ticketName);
        ticketInfo.setPrice(mCalendar.getPrice());
        // Total is the per-ticket price times the count. Example: price 5000 and 3 tickets gives
        // 15000, in the same unit getPrice returns.
        ticketInfo.setTotalPrice(mCalendar.getPrice() * ticketCount);
        ticketInfo.setUseDate(mCalendar.getDate());
        ticketInfo.setTotalTickets(ticketCount);
        ticketInfo.setFaceRecognition(mOrderResource.isFaceRecognition());
        ScenicTicketEvent event = new ScenicTicketEvent(ticketInfo);
        // The ticket goes to whichever EventBus subscriber handles ScenicTicketEvent, and this
        // screen closes right after posting.
        EventBus.getDefault().post(event);
        finish();
    }


    private void setupListeners() {
        mTitleBar.setBackClickListener(this);
        // A retry starts both requests again, and requestCalendarData resets the pairing flag, so
        // the selection step waits for both new replies.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadOrderDetail();
                requestCalendarData();
            }
        });

        // Choosing another calendar day changes the price, so the count display is refreshed with
        // it.
        mCalendar.setChangeLiserner(new TicketOrderCalendarView.OnChangeListener() {

            @Override
            public void onChanged() {
                updateTicketCountAndPrice();

            }
        });
    }


    /**
     * Resource id and spot id are required, and the remaining extras are copied only to be passed
     * on in createOrder.
     */
    private void initData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("resource_id")) {
                resourceId = getIntent().getStringExtra("resource_id");
            }
            if (getIntent().hasExtra("spot_id")) {
                spotId = getIntent().getStringExtra("spot_id");
            }
            Serializable startData = getIntent().getSerializableExtra("start_date");
            // The instanceof check ignores a serializable extra of any other type, leaving
            // startDate null so no day is preselected.
            if (startData != null && startData instanceof Date) {
                startDate = (Date) startData;
            }
            ticketName = getIntent().getStringExtra("ticket_name");
            ticketImage = getIntent().getStringExtra("ticket_image");
            ticketType = getIntent().getStringExtra("ticket_type");
            scenicName = getIntent().getStringExtra("scenic_name");
            busyTime = getIntent().getStringExtra("busy_time");
            grade = getIntent().getStringExtra("grade");
            maxCount = getIntent().getIntExtra("max_count", 0);
        }
        // finish() does not return from this method, so return here to skip the login check and
        // requests below.
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(spotId)) {
            finish();
            return;
        }
        // Without a login, the login screen is opened with request code 20002 and onActivityResult
        // decides whether to load or close.
        if (LoginManager.getInstance().isLogin()) {
            loadOrderDetail();
            requestCalendarData();
        } else {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }


    /**
     * Shows the loading state and then reports the outcome only by message code; mOrderResource is
     * assigned on the network callback's thread before message 1 is posted.
     */
    private void loadOrderDetail() {
        mHandler.obtainMessage(5).sendToTarget();
        Call<TicketOrderResource> call = ApiServices.getApiService().getTicketResources(resourceId, spotId);

        call.enqueue(new NetCallback<TicketOrderResource>() {

            @Override
            protected void onSuccessCallback(@NonNull Call<TicketOrderResource> call, @NonNull Response<TicketOrderResource> response) {
                // A reply with no body is treated as a response error rather than stored.
                if (response == null || response.body() == null) {
                    mHandler.obtainMessage(2, null).sendToTarget();
                    return;
                }
                mOrderResource = response.body();
                mHandler.obtainMessage(1).sendToTarget();
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<TicketOrderResource> call, @NonNull Throwable t) {
                mHandler.obtainMessage(4).sendToTarget();
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<TicketOrderResource> call, @NonNull Response<TicketOrderResource> response) {
                super.onLoginStateFailture(call, response);
                // After the base class handles the login failure, the loading view switches to its
                // login failure state.
                mHandler.obtainMessage(10).sendToTarget();
            }


            @Override
            protected void onFailureCallback(@NonNull Call<TicketOrderResource> call, @Nullable Response<TicketOrderResource> response) {
                super.onFailureCallback(call, response);
                // Unlike the null-body path, this passes the failed response along so the error
                // view can show it.
                mHandler.obtainMessage(2, response).sendToTarget();
            }
        });
    }

    /**
     * Clears the pairing flag before sending, so this calendar reply and the next order data reply
     * are counted as a new pair.
     */
    private void requestCalendarData() {
        mFirstDateSetFlag.set(false);

        // Range is today to about five months ahead. Example: from 10 March, add 4 gives 10 July,
        // then add 1 gives 10 August. add carries over into the next year when needed.
        SimpleDateFormat startDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // This local startDate is today and hides the field of the same name; the intent date is
        // used only in updateCalendarSelection.
        Date startDate = new Date();
        String startDateStr = startDateFormat.format(startDate);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 4);
        calendar.add(Calendar.MONTH, 1);
        Date endDate = calendar.getTime();
        String endDateStr = startDateFormat.format(endDate);
        Call<TicketCalendarList> call = ApiServices.getApiService().getTicketCalendar(resourceId, startDateStr, endDateStr);
        call.enqueue(new NetCallback<TicketCalendarList>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<TicketCalendarList> call, @NonNull Response<TicketCalendarList> response) {
                // The body is stored even if null; message 258 then passes it to the calendar view
                // and the selection step.
                mCalendarList = response.body();
                mHandler.obtainMessage(258).sendToTarget();
            }

            // Calendar failures show the error view with a retry. mCalendarList stays as it was and
            // updateCalendarSelection is not called from this path.
            @Override
            protected void onFailureCallback(@NonNull Call<TicketCalendarList> call, @Nullable Response<TicketCalendarList> response) {
                mHandler.obtainMessage(2, null).sendToTarget();
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<TicketCalendarList> call, @NonNull Throwable t) {
                mHandler.obtainMessage(4).sendToTarget();
            }
        });
    }

    /**
     * Preselects the intent date, but only if the calendar contains that day and it can be
     * ordered.
     */
    private void updateCalendarSelection() {
        // Runs only on every second call, i.e. once both the order data and the calendar data have arrived
        if (!mFirstDateSetFlag.get()) {
            mFirstDateSetFlag.set(true);
            return;
        } else {
            // Resetting to false means a later single reply of a new round does not trigger a
            // second selection.
            mFirstDateSetFlag.set(false);
        }
        if (startDate == null) {
            return;
        }
        String date = DateUtils2.formatDate(startDate, "yyyy-MM-dd");
        if (TextUtils.isEmpty(date)) {
            return;
        }
        CalendarMonthAdapter.CalendarDay currentDay = null;
        if (mCalendarList != null && ListUtils.size(mCalendarList.getData()) > 0) {
            // The loop does not stop at a match, so if the day appears more than once, the last
            // orderable entry decides price and tag.
            for (TicketCalendar calendar : mCalendarList.getData()) {
                if (date.equals(calendar.getDay()) && calendar.canOrder()) {
                    currentDay = new CalendarMonthAdapter.CalendarDay(startDate.getTime());
                    // The label shows the yuan price with a currency sign, and the tag keeps the
                    // raw price value as a string.
                    currentDay.setPrice("\u00a5" + calendar.getPriceYuan());
                    currentDay.setTag(String.valueOf(calendar.getPrice()));
                }
            }
        }
        if (currentDay != null) {
            // The chosen day goes through the same CalendarSelectEvent path that a manual
            // selection uses.
            CalendarActivity.CalendarParam param = new CalendarActivity.CalendarParam(
                    3, null, null, currentDay);
            CalendarSelectEvent event = new CalendarSelectEvent(param);
            mCalendar.onCalendarDaySelected(event);
        }
    }

    /**
     * Writes the current ticketCount into the count view; it is called after every count change,
     * calendar change and order data load.
     */
    private void updateTicketCountAndPrice() {
        mTicketNumberContentTv.setText(String.valueOf(ticketCount));
        BigDecimal price = new BigDecimal(mCalendar.getPrice() * ticketCount);
        BigDecimal yuan = price.divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN);
        DecimalFormat decimalFormat = new DecimalFormat();
        decimalFormat.setMinimumFractionDigits(0);
        decimalFormat.setMaximumFractionDigits(2);
    }

    /**
     * Runs on the handler after message 1, filling the header and resetting the quantity from the
     * freshly loaded resource.
     */
    private void showData() {
        if (mOrderResource != null) {
            mNameTv.setText(mOrderResource.getName());
            mPriceTv.setText(SpannableTextUtils.priceIntervalSmallSpan(this, mOrderResource.getPrice()));
            // The count restarts at the resource minimum each time order data arrives, including
            // after a retry.
            ticketCount = mOrderResource.getMinQuantity();
            mTagView.setData(mOrderResource.getTags());
            // The calendar gets the resource's today and tomorrow values before any day is
            // preselected.
            mCalendar.setCalendars(mOrderResource.getToday(), mOrderResource.getTomorrow());
            updateTicketCountAndPrice();
            // This is the order data half of the pairing; the calendar half comes from message
            // 258.
            updateCalendarSelection();
        }
    }

    /**
     * Entry point for opening this screen; the extra keys must match the ones initData reads.
     */
    public static void startIntent(Context context, String cardId,
                                   String spotId,
                                   Date startDate,
                                   String ticketName,
                                   String ticketImage,
                                   String ticketType,
                                   String scenicName,
                                   String busyTime,
                                   String grade,
                                   int maxCount) {
        Intent intent = new Intent(context, TicketOrderFreeTravelActivity.class);
        // cardId is sent as the resource id that both requests and createOrder use.
        intent.putExtra("resource_id", cardId);
        intent.putExtra("spot_id", spotId);
        intent.putExtra("start_date", startDate);
        intent.putExtra("ticket_name", ticketName);
        intent.putExtra("ticket_image", ticketImage);
        intent.putExtra("ticket_type", ticketType);
        intent.putExtra("scenic_name", scenicName);
        intent.putExtra("busy_time", busyTime);
        intent.putExtra("grade", grade);
        intent.putExtra("max_count", maxCount);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the login request started with code 20002 is handled: success starts both requests,
        // and any other result closes the screen.
        if (requestCode == 20002) {
            if (resultCode == Activity.RESULT_OK) {
                loadOrderDetail();
                requestCalendarData();
            } else {
                finish();
            }
        }
    }
}
