/*
 * Lets the user book a travel line: it loads the line's date calendar and the cached passengers,
 * keeps the chosen date, passengers and contact details in sync with a running total, and submits
 * the order in two steps. fetchCalendar and the background passenger load report back only by
 * posting numbered messages to mHandler, which switches the loading, error and content views and
 * refreshes the price. The calendar view and passenger view call back into onCalendarChanged and
 * onPassengersChanged, and both go through recalculatePrice. Submitting first asks the server for
 * a contract and opens it in a web page (request 12). Only when that page returns OK is the real
 * order created, reusing the saved contractId, and the user is sent to checkout.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.listener.PassengerSelectListener;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.model.TravelCalendar;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.network.model.TravelCalendarList;
import com.bralera.yyn.network.model.TravelCalendarResponse;
import com.bralera.yyn.network.model.TravelLine;
import com.bralera.yyn.network.model.TravelOrderInfo;
import com.bralera.yyn.network.model.TravelPassenger;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.MessageDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.TravelCalendarView;
import com.bralera.yyn.ui.view.TravelOrderPriceDetailView;
import com.bralera.yyn.ui.view.TravelPassengerSelectView;
import com.bralera.yyn.utils.IntentUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.PassengerValidator;
import com.bralera.yyn.utils.ResourceUtils;
import com.bralera.yyn.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class TravelLineOrderActivity extends BaseActivity
    implements PassengerSelectListener, TravelCalendarView.OnChangedListener {

    @BindView(R.id.travel_order_bottom_view)
    ConstraintLayout mBottomView;

    @BindView(R.id.travel_order_title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.travel_order_scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.travel_order_loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.travel_order_name_tv)
    TextView mNameTv;

    @BindView(R.id.travel_order_confirm_layout)
    View mConfirmLayout;

    @BindView(R.id.travel_order_notice_tv)
    TextView mConfirmTv;

    @BindView(R.id.travel_order_calendar_layout)
    TravelCalendarView mCalendarView;

    @BindView(R.id.travel_order_select_user_layout)
    TravelPassengerSelectView mPassengerView;

    @BindView(R.id.view_travel_user_name_cet)
    ClearEditText mUserNameEt;

    @BindView(R.id.view_travel_tel_cet)
    ClearEditText mUserTelPhoneEt;

    @BindView(R.id.travel_order_submit_tv)
    TextView mSubmitTv;

    @BindView(R.id.travel_order_total_price_tv)
    TextView mTotalPriceTv;

    @BindView(R.id.travel_order_total_price_detail_ll)
    View mTotalPriceDetailView;

    @BindView(R.id.travel_order_total_price_detail_tv)
    TextView mTotalPriceDetailTv;

    @BindView(R.id.travel_price_detail_topdv)
    TravelOrderPriceDetailView mPriceDetailView;

    /**
     * Cached passengers that have a name, a mobile number and a valid identity of type "ID";
     * rebuilt by loadValidPassengers and shown as the choices in mPassengerView.
     */
    private ArrayList<Passenger> validPassengers = new ArrayList<>();

    /**
     * Chosen passengers keyed by passenger id, so the same id picked twice counts once, and
     * insertion order sets the order of travelPassengers.
     */
    private LinkedHashMap<String, Passenger> selectedPassengers = new LinkedHashMap<>();

    /**
     * Request form of the selection, rebuilt on each recalculatePrice and sent to the server as
     * JSON; it holds only passengers that have a current identity.
     */
    private List<TravelPassenger> travelPassengers = new ArrayList<>();

    /**
     * Inventory entries from the last successful calendar fetch; cleared and refilled on each
     * fetch, then handed to mCalendarView by message 102.
     */
    private List<TravelCalendar> calendarList = new ArrayList<>();

    /**
     * passengerCount * unitPrice, plus extraFee when hasExtraFee; held in hundredths of the shown
     * amount, since showTotalPrice divides it by 100. A value of 0 or less blocks submission.
     */
    private int totalPrice = 0;

    private int unitPrice;

    /**
     * Calendar date divided by 1000, sent as the order's travel date.
     */
    private long travelDate;

    private int passengerCount;

    /**
     * When true, recalculatePrice adds extraFee once per order, not per passenger; the price
     * detail view also receives both values.
     */
    private boolean hasExtraFee = false;

    private TravelLine travelLine = new TravelLine();

    private int extraFee = 10;

    /**
     * Filled by the contract step of submitOrder and sent again with the final order, so the
     * second call is tied to the contract the user just opened.
     */
    private String contractId;

    private String contractUrl;

    private LoadingDialog loadingDialog;

    /**
     * Built in initViews and shown by handler message 103 when order submission needs a login; its
     * confirm button starts the login screen for request 20002.
     */
    private MessageDialog loginDialog;

    private MessageDialog inventoryDialog;

    /**
     * Opens the order screen for one line; does nothing when the context is null or the id is
     * empty, and the id travels in the "travel_line_id" extra that loadIntentData reads.
     */
    public static void launch(Context context, String lineId) {
        if (context == null || TextUtils.isEmpty(lineId)) {
            return;
        }
        Intent intent = new Intent(context, TravelLineOrderActivity.class);
        intent.putExtra("travel_line_id", lineId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_line_order);
        // initViews must run before setListeners, since it binds the views and creates
        // loginDialog, both of which setListeners uses.
        initViews();
        setListeners();
        loadIntentData();
    }

    @Override
    protected boolean isDefaultSettingEnabled() {
        return false;
    }

    private void initViews() {
        ButterKnife.bind(this);
        // Shows the loading state right away, before any data is requested.
        mHandler.sendEmptyMessage(5);
        loadingDialog = LoadingDialog.newInstance(true);
        loginDialog = MessageDialog.newInstance("", getString(R.string.loading_view_login_state_failture),
            getString(R.string.loading_view_login));
    }

    private void setListeners() {
        mCalendarView.setOnChangedListener(this);
        mTitleBar.setBackClickListener(this);
        mPassengerView.setOnPassengerClickListener(this);
        // Retry from the loading or error view repeats the calendar request, which also reloads
        // the passengers.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                fetchCalendar();
            }
        });
        loginDialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去登录
                LoginHomeActivity.startForResult(TravelLineOrderActivity.this, 20002);
            }
        });
    }

    private void loadIntentData() {
        // Without a line id there is nothing to book, so the screen closes.
        String lineId = IntentUtils.getString(getIntent(), "travel_line_id", "");
        if (!TextUtils.isEmpty(lineId)) {
            travelLine.setId(lineId);
            // 设置用户信息
            TravelUser travelUser = UserManager.getInstance().getCurrentUser();
            if (travelUser != null) {
                // Pre-fills the contact name and phone from the logged-in user; both stay editable
                // and are checked again in checkSubmitInput.
                mUserNameEt.setText(travelUser.getNick());
                mUserTelPhoneEt.setText(travelUser.getMobile());
            }
            fetchCalendar();
            // The total is still 0 here, so this shows the empty price text and hides the price
            // detail link.
            showTotalPrice();
        } else {
            finish();
        }
    }

    /**
     * Requests the line info and inventory, then loads valid passengers on the callback and posts
     * message 102 to show them; failures post 2 (error with the response), 4 (network error) or 10
     * (login needed).
     */
    private void fetchCalendar() {
        mHandler.sendEmptyMessage(5);
        Call<TravelCalendarResponse> travelCalendarCall = ApiClient.getService()
            .getTravelCalendar(travelLine.getId(), 90);
        ResourceUtils.enqueue(travelCalendarCall, new ApiCallback<TravelCalendarResponse>() {

            @Override
            protected void onSuccess(Call<TravelCalendarResponse> call, Response<TravelCalendarResponse> response) {
                TravelCalendarResponse body = response.body();
                // An empty or invalid body is shown as the generic error state (message 2 without
                // a response object).
                if (body != null && body.getData().isValid()) {
                    travelLine.init(body.getData().getLine_info());
                    // Runs on the callback so a refetch after login also refreshes the passenger
                    // choices before message 102 shows them.
                    loadValidPassengers();
                    TravelCalendarList calendarList1 = body.getData().getInventory_list();
                    calendarList.clear();
                    if (calendarList1 != null && ListUtils.size(calendarList1.getList()) > 0) {
                        calendarList.addAll(calendarList1.getList());
                    }
                    // View work is left to the handler, which also skips it once the activity is
                    // finishing.
                    mHandler.sendEmptyMessage(102);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }

            @Override
            protected void onFailureResponse(Call<TravelCalendarResponse> call, Response<TravelCalendarResponse> response) {
                Message message = new Message();
                message.what = 2;
                message.obj = response;
                mHandler.sendMessage(message);
            }

            @Override
            protected void onNetworkError(Call<TravelCalendarResponse> call, Throwable t) {
                mHandler.sendEmptyMessage(4);
            }

            @Override
            protected void onNeedLogin(Call<TravelCalendarResponse> call, Response<TravelCalendarResponse> response) {
                mHandler.sendEmptyMessage(10);
            }
        });
    }

    /**
     * Shows loading, reloads the valid passengers through TaskManager's queue, then posts message
     * 1, which recalculates the price and refreshes the passenger view.
     */
    private void loadCachedDataInBackground() {
        mHandler.sendEmptyMessage(5);
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                loadValidPassengers();
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public String name() {
                return "load cache data";
            }
        });
    }

    /**
     * Rebuilds validPassengers from PassengerManager's cache. A passenger is skipped when null,
     * without a name or mobile, or with no identities; of the rest, only those whose "ID" identity
     * exists and is valid are kept, and that identity is stored as their current identity so
     * recalculatePrice can send its number.
     */
    private void loadValidPassengers() {
        validPassengers.clear();
        List<Passenger> passengers = PassengerValidator.toPassengerList(PassengerManager.INSTANCE.getCache());
        if (passengers != null && passengers.size() > 0) {
            for (Passenger passenger : passengers) {
                if (passenger == null || TextUtils.isEmpty(passenger.getName()) || TextUtils.isEmpty(
                    passenger.getMobile()) || passenger.getIdentity().size() <= 0) {
                    continue;
                }
                Passenger.Identity identity = PassengerValidator.findIdentity(
                    passenger.getIdentity(), "ID");
                if (identity != null && identity.isValid()) {
                    passenger.setCurrentIdentity(identity);
                    validPassengers.add(passenger);
                }
            }
        }
    }

    /**
     * Receives clicks from the submit and price-detail views, wired up in
     * TravelLineOrderActivity_ViewBinding.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.travel_order_submit_tv:
                // Closes the open price breakdown before validating so toasts and dialogs are not
                // hidden behind it.
                if (mPriceDetailView.isShowing()) {
                    mPriceDetailView.dismiss();
                }
                if (checkSubmitInput()) {
                    // true starts the contract step; the actual order follows only after the
                    // contract page returns OK.
                    submitOrder(true);
                }
                break;
            case R.id.travel_order_total_price_detail_ll:
                // Refreshes the breakdown with the current values each time, then toggles it open
                // or closed.
                mPriceDetailView.setPriceData(travelLine.getName(), unitPrice, passengerCount, hasExtraFee, extraFee);
                if (!mPriceDetailView.isShowing()) {
                    mPriceDetailView.show();
                } else {
                    mPriceDetailView.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks, in order, the date, the passengers and a positive total, the inventory, the contact
     * name, then the phone, and stops at the first failure. For example, 3 passengers with an
     * inventory of 2 shows the inventory dialog carrying 2, and the name is not checked.
     */
    private boolean checkSubmitInput() {
        if (!mCalendarView.hasSelectedDate()) {
            TipsToast.INSTANCE.show(getString(R.string.travel_time_empty));
            return false;
        }
        // A positive total also needs a unit price above 0, so a date with no price fails here
        // too.
        if (selectedPassengers.size() == 0 || travelPassengers.size() == 0 || totalPrice <= 0) {
            TipsToast.INSTANCE.show(getString(R.string.travel_passenger_empty));
            return false;
        }
        if (mCalendarView.getInventory() < travelPassengers.size()) {
            inventoryDialog = MessageDialog.newInstance("",
                getString(R.string.travel_inventory_lack, mCalendarView.getInventory()),
                getString(R.string.travel_inventory_lack_btn));
            inventoryDialog.show(getSupportFragmentManager(), "");
            return false;
        }
        if (TextUtils.isEmpty(mUserNameEt.getText().toString().trim())) {
            TipsToast.INSTANCE.show(getString(R.string.air_passenger_new_name_empty));
            mUserNameEt.requestFocus();
            return false;
        }
        String phoneString = mUserTelPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneString)) {
            TipsToast.INSTANCE.show(getString(R.string.air_passenger_new_phone_empty));
            mUserTelPhoneEt.requestFocus();
            return false;
        }
        if (!ResourceUtils.isValidPhone(phoneString)) {
            TipsToast.INSTANCE.show(R.string.air_passenger_phone_error);
            mUserTelPhoneEt.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Sends one create-order call. With isContract true it expects a contract id and URL and opens
     * the URL with request 12; with false it expects an order id, opens checkout and closes this
     * screen. The loading dialog is dismissed on every outcome, and the contract step stays silent
     * on network errors.
     */
    private void submitOrder(final boolean isContract) {
        loadingDialog.show(getSupportFragmentManager(), "");
        try {
            Gson gson = new Gson();
            // Serialises the passengers from the last recalculatePrice, so they match the total
            // sent alongside.
            final String passengerString = gson.toJson(travelPassengers);
            Call<TravelOrderInfo> call = ApiClient.getInstance().createTravelOrder(travelLine.getId(), travelDate,
                passengerString, unitPrice, totalPrice, mUserNameEt.getText().toString(),
                mUserTelPhoneEt.getText().toString(), isContract ? 1 : 0, contractId);
            call.enqueue(new ApiCallback<TravelOrderInfo>() {
                @Override
                protected void onSuccess(Call<TravelOrderInfo> call, Response<TravelOrderInfo> response) {
                    loadingDialog.dismiss();
                    TravelOrderInfo.TravelCreateOrder data = response.body().getData();
                    if (isContract) {
                        if (data != null && data.isRequestContactValid()) {
                            contractId = data.getContract_id();
                            contractUrl = data.getUrl();
                            BaseWebViewActivity.startForResult(TravelLineOrderActivity.this, contractUrl, 12);
                        } else {
                            // A reply without the expected fields is treated as a failure with no
                            // response, which gives the generic failure toast only in the final
                            // step.
                            onFailureResponse(call, null);
                        }
                    } else {
                        if (data != null && data.isValid()) {
                            CheckoutActivity.launch(TravelLineOrderActivity.this, data.getOrder_id());
                            finish();
                        } else {
                            onFailureResponse(call, null);
                        }
                    }
                }

                @Override
                protected void onNetworkError(Call<TravelOrderInfo> call, Throwable t) {
                    loadingDialog.dismiss();
                    if (!isContract) {
                        TipsToast.INSTANCE.show(getString(R.string.air_order_fail));
                    }
                }

                @Override
                protected void onFailureResponse(Call<TravelOrderInfo> call, Response<TravelOrderInfo> response) {
                    loadingDialog.dismiss();
                    // A server message, when present, is shown as is in both steps; otherwise only
                    // the final order step shows the generic failure toast.
                    if (response != null && response.body() != null && !TextUtils.isEmpty(
                        response.body().getMsg())) {
                        TipsToast.INSTANCE.show(response.body().getMsg());
                    } else if (!isContract) {
                        TipsToast.INSTANCE.show(getString(R.string.air_order_fail));
                    }
                }

                @Override
                protected void onNeedLogin(Call<TravelOrderInfo> call, Response<TravelOrderInfo> response) {
                    loadingDialog.dismiss();
                    // Goes through the handler so the login dialog is not shown once the activity
                    // is finishing.
                    mHandler.sendEmptyMessage(103);
                }
            });
        } catch (Exception e) {
            debug.log.ErrorLogger.log(e);
            loadingDialog.dismiss();
            TipsToast.INSTANCE.show(R.string.toast_submit_failure);
        }
    }

    @Override
    public void onAddPassengerClick() {
        if (mPassengerView != null) {
            // 选择出行人
            TravelSelectPassengerActivity.startForResult(this,
                new ArrayList<>(selectedPassengers.values()), 11);
        }
    }

    @Override
    public void onPassengerClick(Passenger model) {
        /* no need */
    }

    @Override
    public boolean canSelectPassenger(Passenger model) {
        return true;
    }

    @Override
    public void onPassengersChanged(LinkedHashMap<String, Passenger> data) {
        // Replaces the whole selection with the view's map; null or empty leaves it empty, and the
        // price is recalculated either way.
        selectedPassengers.clear();
        if (data != null && data.size() > 0) {
            selectedPassengers.putAll(data);
        }

        recalculatePrice();
    }

    @Override
    public void onCalendarChanged() {
        recalculatePrice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 11:
                // 选择出行人之后的回调
                if (!ensureLoggedIn()) {
                    return;
                }
                if (resultCode == RESULT_OK) {
                    List<Passenger> passengerList = IntentUtils.getList(data, "passengers");
                    // An empty or missing result keeps the previous selection; otherwise it is
                    // replaced by the returned passengers that PassengerValidator accepts.
                    if (passengerList != null && passengerList.size() > 0) {
                        selectedPassengers.clear();
                        for (Passenger passenger : passengerList) {
                            if (PassengerValidator.isValid(passenger)) {
                                selectedPassengers.put(passenger.getId(), passenger);
                            }
                        }
                    }
                    // Reloads the passenger cache so passengers just added in the picker show up;
                    // message 1 then redraws the list and the price.
                    loadCachedDataInBackground();
                }
                break;
            case 20002:
                if (resultCode == RESULT_OK && UserManager.getInstance().isLogin()) {
                    // 重新获取日历表以及乘机人数据
                    selectedPassengers.clear();
                    fetchCalendar();
                }
                break;
            case 12:
                // 签约之后的回调
                if (resultCode == RESULT_OK) {
                    // The contract page returned OK, so the real order is created with the stored
                    // contractId.
                    submitOrder(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false after clearing the selection and starting a reload when nobody is logged in;
     * callers must stop their work in that case.
     */
    private boolean ensureLoggedIn() {
        if (!UserManager.getInstance().isLogin()) {
            selectedPassengers.clear();
            fetchCalendar();
            return false;
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The first back press only closes an open price breakdown; a later one falls through to
        // the normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
            && event.getAction() == KeyEvent.ACTION_UP) {
            if (mPriceDetailView != null && mPriceDetailView.isShowing()) {
                mPriceDetailView.dismiss();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCalendarView != null) {
            mCalendarView.release();
        }
        // Drops any pending messages so late network callbacks cannot update views after
        // destruction.
        mHandler.removeCallbacksAndMessages((Object) null);
    }

    /**
     * Reads the price and date from the calendar, rebuilds travelPassengers and recomputes the
     * total, then shows it. The total counts every selected passenger, not only those added to
     * travelPassengers. Example: 2 passengers at a unit price of 12800 give 25600, shown as 256
     * once divided by 100.
     */
    private void recalculatePrice() {
        totalPrice = 0;
        unitPrice = mCalendarView.getPrice();
        travelDate = mCalendarView.getDate() / 1000;
        passengerCount = selectedPassengers.size();
        // 先组装旅客信息
        travelPassengers.clear();
        if (passengerCount > 0) {
            for (Map.Entry<String, Passenger> entry : selectedPassengers.entrySet()) {
                Passenger passenger = entry.getValue();
                if (passenger != null && passenger.getCurrentIdentity() != null) {
                    travelPassengers.add(new TravelPassenger(passenger.getId(),
                        passenger.getCurrentIdentity().getId_num()));
                }
            }
        }
        totalPrice = passengerCount * unitPrice;
        if (hasExtraFee) {
            totalPrice += extraFee;
        }
        showTotalPrice();
    }

    /**
     * Runs every view change for the load and submit flows; each message id picks a screen state,
     * and messages are ignored once the activity is finishing.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                // Passenger cache reload done: shows the content and refreshes the price and
                // passenger list, but leaves the calendar data as it was.
                case 1:
                    // 缓存数据加载完成
                    mLoadingView.hideLoading();
                    mScrollView.setVisibility(View.VISIBLE);
                    mBottomView.setVisibility(View.VISIBLE);
                    recalculatePrice();
                    mPassengerView.setPassengers(validPassengers, selectedPassengers);
                    break;
                case 2:
                    mScrollView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                    // msg.obj is the failed response, or null when the body was missing or
                    // invalid.
                    mLoadingView.showError((Response<?>) msg.obj);
                    break;
                case 4:
                    mLoadingView.showNetworkError();
                    mScrollView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                    break;
                case 5:
                    // 加载中
                    mLoadingView.showLoading();
                    mBottomView.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.GONE);
                    break;
                case 10:
                    mLoadingView.showLoginView();
                    mScrollView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                    break;
                case 102:
                    // 日历数据加载完成
                    mLoadingView.hideLoading();
                    mScrollView.setVisibility(View.VISIBLE);
                    mBottomView.setVisibility(View.VISIBLE);
                    showConfirmNotice();
                    // The calendar is filled before recalculatePrice, which reads the price and
                    // date back from it.
                    mCalendarView.setData(calendarList);
                    recalculatePrice();
                    mPassengerView.setPassengers(validPassengers, selectedPassengers);
                    break;
                case 103:
                    if (loginDialog != null) {
                        loginDialog.show(getSupportFragmentManager(), "");
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        // Shows the line name and, when the line asks for it, a confirmation-time notice built
        // from confirm_time split into hours and minutes. For example 90 gives 1 and 30 and the
        // hours-and-minutes text, 120 gives the hours-only text, and 45 or 0 give the minutes-only
        // text.
        private void showConfirmNotice() {
            // 加上路线名称
            mNameTv.setText(travelLine.getName());
            // 是否需要显示确认时间提示
            if (travelLine.isShowConfirm()) {
                mConfirmLayout.setVisibility(View.VISIBLE);
                int hour = travelLine.getConfirm_time() / 60;
                int min = travelLine.getConfirm_time() % 60;
                if (hour > 0 && min > 0) {
                    mConfirmTv.setText(getString(R.string.travel_line_order_notice, hour, min));
                } else if (hour > 0) {
                    mConfirmTv.setText(getString(R.string.travel_line_order_notice_hour, hour));
                } else {
                    mConfirmTv.setText(getString(R.string.travel_line_order_notice_minute, min));
                }
            } else {
                mConfirmLayout.setVisibility(View.GONE);
            }
        }
    });

    /**
     * A positive total is shown divided by 100 with the first character of the formatted text
     * enlarged, together with the breakdown link; 0 or less hides the link and shows the empty
     * price text.
     */
    private void showTotalPrice() {
        if (totalPrice > 0) {
            mTotalPriceDetailView.setVisibility(View.VISIBLE);
            SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.prices,
                StringUtils.formatPrice(totalPrice / 100f)));
            ssb.setSpan(new AbsoluteSizeSpan(
                    getResources().getDimensionPixelSize(R.dimen.textsize_28)), 0, 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTotalPriceTv.setText(ssb);
        } else {
            mTotalPriceDetailView.setVisibility(View.GONE);
            mTotalPriceTv.setText(R.string.air_booking_price_empty);
        }
    }
}
