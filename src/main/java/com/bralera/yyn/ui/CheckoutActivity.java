/*
 * Runs the payment screen for one order. It loads the order's cashier data, lets the user pick a
 * pay channel, fetches pay parameters for that channel, hands them to OpenMidasPayAPI and then
 * shows the outcome on a result panel. Network callbacks and the payment SDK callback never change
 * views themselves; they post message codes to handler, and MessageCallback switches layouts,
 * drives the one-second countdown and runs payStateMachine states. Each state registered in
 * initPayStates rewrites the same result-panel views and the button under them, so the state run
 * last decides what the user sees. Fields such as cashierData, payInfo, payResultCode and
 * countdownSeconds carry data from one step to the next.
 */
package com.bralera.yyn.ui;

import app.listener.RecyclerItemClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.openmidas.api.IOpenMidasCallback;
import com.tencent.openmidas.api.OpenMidasPayAPI;
import com.tencent.openmidas.api.OpenMidasResponseInfo;
import com.bralera.yyn.R;
import com.bralera.yyn.event.NetworkEvent;
import com.bralera.yyn.event.PayResultEvent;
import com.bralera.yyn.event.TripItemEvent;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.AppUpdateManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.RemoteConfigManager;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.CashierResponse;
import com.bralera.yyn.network.model.PageStart;
import com.bralera.yyn.network.model.PayInfo;
import com.bralera.yyn.network.model.PayStateResponse;
import com.bralera.yyn.ui.airticket.AirTicketOrderDetailActivity;
import com.bralera.yyn.ui.carchartered.CarCharteredOrderDetailActivity;
import com.bralera.yyn.ui.carrental.CarRentalOrderDetailV4Activity;
import com.bralera.yyn.ui.charter.CharterOrderDetailActivity;
import com.bralera.yyn.ui.checkout.CheckoutPayChannelAdapter;
import com.bralera.yyn.ui.checkout.StateMachine;
import com.bralera.yyn.ui.decoration.DividerItemDecoration2;
import com.bralera.yyn.ui.freetravel.FreeTravelOrderDetailActivity;
import com.bralera.yyn.ui.hotel.HotelOrderDetailActivity;
import com.bralera.yyn.ui.ticket.TicketOrderDetailActivity;
import com.bralera.yyn.ui.travelline.TravelLineOrderDetailActivity;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.mutilitemview.Items;
import com.bralera.yyn.ui.view.mutilitemview.SimpleAdapter;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 收银台
 */
public class CheckoutActivity extends BaseActivity {
    /**
     * Codes compared with the result code from the payment SDK callback in launchMidasPay to
     * choose the next handler message; payResultCode keeps the last one for the fail-state text
     * and the posted events.
     */
    public static final int PAYRESULT_SUCC = 0;// 支付成功
    public static final int PAY_RESULT_CANCEL = -2;// 支付取消
    public static final int PAY_RESULT_ERROR = -1;    // 支付失败
    public static final int PAY_RESULT_PARAM_ERROR = -3; //支付参数异常
    public static final int PAY_RESULT_UNKNOWN = -4; //支付结果未知状态

    /**
     * 支付失败-可重试
     * 支付期望结果未知-可重试
     * 支付超时-不可重试
     */
    enum PayResultState {
        /**
         * States of the result panel. initPayStates registers a view setup for each state it uses,
         * and MessageCallback or the panel's button listeners choose which one runs.
         */
        STATE_COUNTERDOWN,
        STATE_PAY_SUCCESS,
        STATE_PAY_FAIL,
        STATE_PAY_CANCLE,
        STATE_PAY_EXPIRED,
        STATE_PAY_ORDER_EXCEPTION,
        STATE_PAY_RESULT_UNKNOW,
        STATE_PAY_RESULT_QUERY,
    }

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.tv_pay)
    TextView mPayTv;

    @BindView(R.id.tv_pay_later)
    TextView mPayLaterTv;

    @BindView(R.id.tv_time_remaining)
    TextView mTimeRemainingTv;

    @BindView(R.id.checkout_time_remaining)
    TextView mTimeTipsTv;

    @BindView(R.id.tv_checkout_price)
    TextView mPriceTv;

    @BindView(R.id.tv_product_name)
    TextView mNameTv;

    @BindView(R.id.lav_pay_succeed)
    LottieAnimationView mPaySucceedIv;

    @BindView(R.id.tv_pay_succeed)
    TextView mPaySucceedTv;

    @BindView(R.id.tv_pay_succeed_tip)
    TextView mPaySucceedTipTv;

    @BindView(R.id.tv_pay_tips)
    TextView mPayTipsTv;

    @BindView(R.id.tv_checkout_sucessed_detail)
    TextView mViewDetailTv;

    @BindView(R.id.rv_pay_channel)
    RecyclerView rvPayChannel;

    /**
     * Countdown views hidden for car_hailing orders, whose order name and price are written into
     * the time text views instead.
     */
    @BindView(R.id.group_hidden_time_info)
    Group hiddenTimeGroupInfo;

    /**
     * mPayLayout (pay form) and mPaySucLayout (result panel) are switched as a pair: the form
     * before paying, the panel after; loading and error views hide both.
     */
    @BindView(R.id.cl_pays)
    ConstraintLayout mPayLayout;

    @BindView(R.id.layout_paysec)
    ConstraintLayout mPaySucLayout;

    @BindView(R.id.tv_countdown_discount_tips)
    TextView mDiscountTipsTv;

    /**
     * Built in initPayStates, which must run before any handler message calls run() on it;
     * initData therefore calls initPayStates before loadCashier posts its first message.
     */
    private StateMachine<PayResultState> payStateMachine;
    /**
     * A Handler made without a Looper binds to the thread that creates the activity, the main
     * thread, so every message below is handled where views may be changed.
     */
    Handler handler = new Handler(new MessageCallback());

    /**
     * Stays empty unless the launching intent carries EXTRA_ORDER_ID; every API call on this
     * screen sends it.
     */
    String orderId = "";
    /**
     * Set true by the fail state and false by the expired and order-exception states; the
     * fail-state button retries payment only while it is true and otherwise closes the screen.
     */
    private boolean canRetryPay = true;//是否可以再次支付
    /**
     * Starts as PAY_RESULT_UNKNOWN and is overwritten in the SDK callback; the fail state turns it
     * into tip text through getPayErrorMessage, and postPayResultEvent sends it out.
     */
    private int payResultCode = PAY_RESULT_UNKNOWN;

    /**
     * Seconds the waiting state stays on screen before the handler moves on to success, failure or
     * the unknown-result state; read from payInfo and multiplied by 1000 for the handler delay.
     */
    private int paySucLeftSeconds;
    /**
     * Seeded from the cashier's pay_left_second and lowered by one on each COUNTDOWN message; once
     * it is zero the next tick expires the order.
     */
    private int countdownSeconds;
    /**
     * Channel code of the last pay attempt; reportPayResult falls back to it when the SDK response
     * has no pay method.
     */
    private String payChannel;

    /**
     * Set only by loadCashier's success callback; null until then, which updateCashierView and
     * updateChannels check before use.
     */
    private CashierResponse.DataBean cashierData;

    /**
     * Set only in requestPay's success callback, so it is null before the first pay attempt; the
     * waiting delay, order type and merge-order decisions after payment all read it.
     */
    private PayInfo payInfo;
    //是否展示未完成订单按钮
    private boolean showPayLater = true;

    /**
     * Backing list of channelAdapter, holding ChannelsBean rows; updateChannels marks the first
     * row selected, a tap marks only the tapped row, and requestPay pays with the first selected
     * row.
     */
    private Items channelItems = new Items();
    private SimpleAdapter channelAdapter;
    /**
     * True when opened from an order detail page; the success button then closes the screen
     * instead of opening a detail page.
     */
    private boolean isDetailEntrance = false;
    /**
     * Created on first use and reused afterwards, so its message text is fixed by payInfo as it
     * was at the first show.
     */
    ConfirmDialog2 payLaterDialog;
    /**
     * Loading dialog shown while pay parameters are fetched; created lazily, and dismissed on
     * pause, on every error path and before the SDK is launched.
     */
    LoadingDialog channelDialog;

    /**
     * 支付结果轮询retry次数
     */
    AtomicInteger queryCount = new AtomicInteger(0);

    /**
     * Reads the three extras, then sets up the states, starts loading the cashier and initializes
     * the payment SDK, in that order.
     */
    private void initData() {
        if (null != getIntent()) {
            if (getIntent().hasExtra(CheckoutActivity.EXTRA_ORDER_ID)) {
                orderId = getIntent().getExtras().getString(EXTRA_ORDER_ID);
            }
            if (getIntent().hasExtra(EXTRA_SHOW_PAYLATER)) {
                showPayLater = getIntent().getExtras().getBoolean(EXTRA_SHOW_PAYLATER);
            }

            if (getIntent().hasExtra(EXTRA_IS_DETAIL_ENTRANCE)) {
                isDetailEntrance = getIntent().getExtras().getBoolean(EXTRA_IS_DETAIL_ENTRANCE, false);
            }
        }

        if (TextUtils.isEmpty(orderId)) {
            finish();
        }

        // States are registered and COUNTERDOWN applied here, before loadCashier can post messages
        // that run other states.
        initPayStates();
        loadCashier();
        initOpenMidas();
    }

    /**
     * Wraps channelItems in a SimpleAdapter with CheckoutPayChannelAdapter registered, so edits to
     * that list appear after notifyDataSetChanged; also adds a divider and a vertical
     * LinearLayoutManager.
     */
    private void initView() {
        channelAdapter = new SimpleAdapter(this, channelItems, rvPayChannel);
        channelAdapter.register(new CheckoutPayChannelAdapter());
        DividerItemDecoration2 dividerDecoration = new DividerItemDecoration2(this,
                true,
                true,
                0
        );

        dividerDecoration.setDrawable(getResources()
                .getDrawable(R.drawable.linearlayout_horizonal_section_inside_divider));
        rvPayChannel.addItemDecoration(dividerDecoration);
        rvPayChannel.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Shorter overloads default showPayLater to true and isDetailEntrance to false.
     */
    public static void startIntent(Activity activity, String orderId) {
        startIntent(activity, orderId, true);
    }

    public static void startIntent(Activity activity, String orderId, boolean showPayLater) {
        startIntent(activity, orderId, showPayLater, false);
    }


    /**
     * Keys written by startIntent and read back in initData; both sides use these constants.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_SHOW_PAYLATER = "extra_show_paylater";
    public static final String EXTRA_IS_DETAIL_ENTRANCE = "extra_is_detail_entrance";

    /**
     * 启动收银台
     *
     * @param activity
     * @param orderId         订单id
     * @param showPayLater    是否显示“稍后支付”
     * @param isDetailEntrance 是否从订单详情页进入
     */
    public static void startIntent(Activity activity, String orderId, boolean showPayLater, boolean isDetailEntrance) {
        // All three extras are always written, so initData's hasExtra checks only matter for
        // intents built elsewhere.
        Intent intent = new Intent(activity, CheckoutActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_SHOW_PAYLATER, showPayLater);
        intent.putExtra(EXTRA_IS_DETAIL_ENTRANCE, isDetailEntrance);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initView and bindListeners, which use the bound views;
        // initData comes last because its handler messages update those views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_checkout_activity);
        ButterKnife.bind(this);
        initView();
        bindListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks, delayed result transitions and poll retries so none of
        // them run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The loading dialog is dismissed whenever the activity pauses, including while another
        // screen is in front of it.
        if (null != channelDialog) {
            channelDialog.dismiss();
        }
    }

    /**
     * Pay tracks an analytics event with the order type when payInfo exists, which is only after
     * an earlier attempt, then calls requestPay; pay-later closes car_hailing orders at once and
     * asks for confirmation for every other type.
     */
    @OnClick({R.id.checkout_pay_tv, R.id.checkout_pay_later_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.checkout_pay_tv:
                if (null != payInfo) {
                    Properties properties = new Properties();
                    properties.put("type", payInfo.getType());
                    AnalyticsManager.trackEvent("yyn_payment_start_pay", properties);
                }
                requestPay();
                break;
            case R.id.checkout_pay_later_tv:
                if (cashierData.getType().equals("car_hailing")) {
                    finish();
                } else {
                    showPayLaterDialog();
                }
                break;
        }
    }

    private void initOpenMidas() {
        // The same build-type string is sent as the last argument of getPayInfo, so the SDK mode
        // and the requested parameters follow one value.
        String mode = CodeUtil.getBuildType();
        debug.log.ErrorLogger.log("OpenMidas Mode = %s", mode);
        // Uses the logged-in user's uid; called at startup and again in launchMidasPay before each
        // payment.
        OpenMidasPayAPI.initialize(this, "YOUR_OPENMIDAS_APP_ID", LoginManager.getInstance().getUser().getUid(), mode);
    }


    /**
     * 获取收银台信息
     */
    private void loadCashier() {
        // LOADING hides both layouts and shows the spinner until UPDATE_VIEW or an error message
        // replaces it.
        handler.obtainMessage(HANDLER_FLAG_LOADING).sendToTarget();
        ApiServices.getApiService().initOrderCashier(orderId).enqueue(new NetCallback<CashierResponse>() {
            @Override
            protected void onFailureCallback(@NonNull Call<CashierResponse> call, @Nullable Response<CashierResponse> response) {
                // The response can be null; it travels as msg.obj to showResponseError in the
                // FAILED case.
                handler.obtainMessage(HANDLER_FLAG_FAILED, response).sendToTarget();
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<CashierResponse> call, @NonNull Throwable t) {
                handler.obtainMessage(HANDLER_FLAG_NETWORK_ERROR).sendToTarget();
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<CashierResponse> call, @NonNull Response<CashierResponse> response) {
                super.onSuccessCallback(call, response);
                // A success callback without a body is treated as a failure with no response
                // object attached.
                if ((null != response && null != response.body())) {
                    cashierData = response.body().getData();
                    handler.obtainMessage(HANDLER_FLAG_UPDATE_VIEW).sendToTarget();
                } else {
                    handler.obtainMessage(HANDLER_FLAG_FAILED).sendToTarget();
                }
            }
        });
    }

    /**
     * 发送支付请求
     */
    private void requestPay() {
        // Nothing is loaded to pay with yet, so the tap is ignored without showing the dialog.
        if (channelItems.size() == 0) {
            return;
        }

        if (null == channelDialog) {
            channelDialog = LoadingDialog.newInstance();
        }
        channelDialog.show(getSupportFragmentManager(), "");

        // Scans for the first selected channel; if none is selected the dialog closes and no
        // request is sent.
        String payChannelCode = "";
        for (int i = 0; i < channelItems.size(); i++) {
            CashierResponse.DataBean.ChannelsBean item = (CashierResponse.DataBean.ChannelsBean) channelItems.get(i);
            if (item.isSelected()) {
                payChannelCode = item.getChannel_code();
                break;
            }
        }

        if (TextUtils.isEmpty(payChannelCode)) {
            channelDialog.dismiss();
            return;
        } else {
            payChannel = payChannelCode;
        }

        // Asks the server for pay parameters for this order and channel; the literal "1" and the
        // build type are passed through unchanged.
        ApiServices.getApiService().getPayInfo(orderId, "1", payChannelCode, CodeUtil.getBuildType()).enqueue(new NetCallback<PayInfo>() {
            @Override
            protected void onFailureCallback(@NonNull Call<PayInfo> call, @Nullable Response<PayInfo> response) {
                // Every callback first checks isFinishing so a closed screen gets no dialogs or
                // messages.
                if (isFinishing()) {
                    return;
                }

                // A failure carrying CODE_VERSION_LOWER_ERROR sends the server message to the
                // update flow; any other failure, including a null response, shows the error view.
                if (response != null && response.body() != null && response.body().getErrorcode() == CODE_VERSION_LOWER_ERROR) {
                    handler.obtainMessage(HANDLER_FLAG_NEW_VERSION, response.body().getMsg()).sendToTarget();
                } else {
                    handler.obtainMessage(HANDLER_FLAG_FAILED, response).sendToTarget();
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<PayInfo> call, @NonNull Throwable t) {
                if (isFinishing()) {
                    return;
                }

                if (null != channelDialog) {
                    channelDialog.dismiss();
                }
                handler.obtainMessage(HANDLER_FLAG_NETWORK_ERROR).sendToTarget();
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<PayInfo> call, @NonNull Response<PayInfo> response) {
                if (isFinishing()) {
                    return;
                }

                if (null != response && null != response.body()) {
                    payInfo = response.body();
                    // Only payable info reaches the SDK; otherwise PAY_PARAM_ERROR runs the
                    // order-exception state, which reads the status name and fail reason from this
                    // same payInfo.
                    if (payInfo != null && payInfo.canPay()) {
                        launchMidasPay();
                    } else {
                        handler.obtainMessage(HANDLER_FLAG_PAY_PARAM_ERROR).sendToTarget();
                    }
                } else {
                    handler.obtainMessage(HANDLER_FLAG_FAILED).sendToTarget();
                }
            }
        });
    }

    /**
     * 轮询支付状态
     */
    private void queryPayState() {
        // Polls the order's paid flag. With queryCount reset to 0 by the refresh button and raised
        // once per attempt in onBeforeCallback, a paid answer goes straight to success; otherwise
        // attempt 1 (count 1) retries after 3000 ms and attempt 2 (count 2) ends polling in the
        // unknown-result state.
        ApiServices.getApiService().getPayStatus(orderId).enqueue(new NetCallback<PayStateResponse>() {
            @Override
            protected void onBeforeCallback() {
                queryCount.getAndIncrement();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<PayStateResponse> call, @Nullable Response<PayStateResponse> response) {
                if (queryCount.get() == 2) {
                    handler.sendEmptyMessage(HANDLER_FLAG_PAY_RESULT_QUERY_TIMESUP);
                } else {
                    handler.sendEmptyMessageDelayed(HANDLER_FLAG_PAY_RESULT_QUERY, 3000);
                }
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<PayStateResponse> call, @NonNull Response<PayStateResponse> response) {
                if (null != response && null != response.body() && response.body().isPayed()) {
                    handler.sendEmptyMessage(HANDLER_FLAG_PAY_SUCC2);
                } else {
                    if (queryCount.get() == 2) {
                        handler.sendEmptyMessage(HANDLER_FLAG_PAY_RESULT_QUERY_TIMESUP);
                    } else {
                        handler.sendEmptyMessageDelayed(HANDLER_FLAG_PAY_RESULT_QUERY, 3000);
                    }
                }
            }
        });
    }

    /**
     * Posts TripItemEvent and PayResultEvent with the same code and order type; the type is empty
     * when payInfo is null. Runs once per SDK callback whatever the result.
     */
    private void postPayResultEvent() {
        TripItemEvent event = new TripItemEvent(orderId, payResultCode, null != payInfo ? payInfo.getType() : "");
        EventBus.getDefault().post(event);
        EventBus.getDefault().post(new PayResultEvent(payResultCode, null != payInfo ? payInfo.getType() : ""));
    }

    /**
     * car_hailing orders show name and price in the time views, with no running countdown; other
     * orders start the countdown and fill the price, name and pay button, or expire at once.
     */
    private void updateCashierView() {
        if (null != cashierData) {
            countdownSeconds = cashierData.getPay_left_second();
            String type = cashierData.getType();
            if(!FormatUtils.isEmpty(type) && type.equals("car_hailing")){
                if (cashierData.canPay()) {//支付时间内
                    hiddenTimeGroupInfo.setVisibility(View.GONE);
                    mTimeTipsTv.setText(cashierData.getOrder_name());
                    mTimeTipsTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                    mTimeRemainingTv.setText(getString(R.string.ticket_list_price_interval_no_qi, String.valueOf(cashierData.getPay_amount_yuan())));
                    mTimeRemainingTv.setTextColor(ContextCompat.getColor(this, R.color.color_ff8c19));
                    mPayTv.setText(getStringSafe(R.string.checkout_pay_format, String.valueOf(cashierData.getPay_amount_yuan())));

                    // Forced true for car_hailing, so the pay-later button there depends only on
                    // the cashier's pay-later and merge-order flags.
                    showPayLater = true;

                    if (showPayLater && cashierData.isPayLater() && !cashierData.isMergeOrder()) {
                        mPayLaterTv.setText(R.string.free_travel_see_order);
                        mPayLaterTv.setVisibility(View.VISIBLE);
                    } else {
                        mPayLaterTv.setVisibility(View.INVISIBLE);
                    }
                }else{//未进行支付，但是支付时间已经到。
                    mPaySucLayout.setVisibility(View.VISIBLE);
                    mPayLayout.setVisibility(View.GONE);
                    // Time is up without payment: the result panel shows and PAY_FAIL runs the
                    // fail state, whose button retries payment.
                    handler.obtainMessage(HANDLER_FLAG_PAY_FAIL).sendToTarget();
                }
            }else{
                // Zero seconds left or canPay false sends ORDER_EXPRIED instead of starting the
                // countdown; for example pay_left_second 0 expires even when canPay is true.
                if (countdownSeconds > 0 && cashierData.canPay()) {
                    updateCountdown();
                    mPriceTv.setText(getString(R.string.ticket_list_price_interval_no_qi, String.valueOf(cashierData.getPay_amount_yuan())));
                    mNameTv.setText(cashierData.getOrder_name());
                    mPayTv.setText(getStringSafe(R.string.checkout_pay_format, String.valueOf(cashierData.getPay_amount_yuan())));
                    if (showPayLater && cashierData.isPayLater() && !cashierData.isMergeOrder()) {
                        mPayLaterTv.setVisibility(View.VISIBLE);
                    } else {
                        mPayLaterTv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    handler.obtainMessage(HANDLER_FLAG_ORDER_EXPRIED).sendToTarget();
                }
            }

        }
    }

    /**
     * Marks the first server channel selected and replaces the list; an empty channel list leaves
     * the previous items as they were.
     */
    private void updateChannels() {
        if (null != cashierData) {
            List<CashierResponse.DataBean.ChannelsBean> channelsBeans = cashierData.getChannels();
            if (channelsBeans.size() > 0) {
                channelsBeans.get(0).setSelected(true);
                channelItems.clear();
                channelItems.addAll(channelsBeans);
                channelAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Each block sets visibility and text for every result-panel view and its button, so states
     * can follow one another in any order. The final run applies the waiting look while the panel
     * is still hidden.
     */
    private void initPayStates() {
        payStateMachine = new StateMachine<>();

        // Waiting state: plays the waiting animation and disables the button; it stays on while a
        // delayed transition from MessageCallback is pending.
        payStateMachine.register(PayResultState.STATE_COUNTERDOWN, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                mPaySucceedIv.setVisibility(View.VISIBLE);
                mPaySucceedIv.setAnimation("anim/pay_waiting.json");
                mPaySucceedIv.playAnimation();

                mPaySucceedTv.setVisibility(View.VISIBLE);
                mPaySucceedTv.setText(R.string.checkout_pay_succeed_confirm);

                mPaySucceedTipTv.setVisibility(View.GONE);

                mPayTipsTv.setVisibility(View.GONE);

                mViewDetailTv.setText(getString(R.string.checkout_view_order_detail));
                // Only enabled state changes; a listener set by an earlier state stays attached
                // but cannot fire while disabled.
                mViewDetailTv.setEnabled(false);
                return null;
            }
        });

        payStateMachine.register(PayResultState.STATE_PAY_SUCCESS, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                mPaySucceedIv.setVisibility(View.VISIBLE);
                mPaySucceedIv.setAnimation("anim/pay_success.json");
                mPaySucceedIv.playAnimation();

                mPaySucceedTv.setVisibility(View.VISIBLE);
                mPaySucceedTv.setText(R.string.checkout_pay_succeed);

                mPaySucceedTipTv.setVisibility(View.VISIBLE);
                mPaySucceedTipTv.setText(R.string.checkout_pay_succeed_confirm_tip);

                mPayTipsTv.setVisibility(View.VISIBLE);
                mPayTipsTv.setText(getString(R.string.checkout_pay_succeed_tip));

                mViewDetailTv.setVisibility(View.VISIBLE);
                mViewDetailTv.setText(getString(R.string.checkout_view_order_detail));
                mViewDetailTv.setEnabled(true);

                // Merge orders and detail-page entrances get a Close label; the click handler
                // below checks the same two conditions to just finish.
                if (null != payInfo && (payInfo.isMergeOrder() || isDetailEntrance)) {
                    mViewDetailTv.setText(R.string.close);
                }

                mViewDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (payInfo == null) {
                            return;
                        }

                        if (payInfo.isMergeOrder()) {
                            finish();
                            return;
                        }

                        if (isDetailEntrance) {
                            finish();
                            return;
                        }

                        openOrderDetail();
                        finish();
                    }
                });
                return null;
            }
        });

        // Fail state: sets canRetryPay to true, shows text for payResultCode and turns the button
        // into a repay button.
        payStateMachine.register(PayResultState.STATE_PAY_FAIL, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                canRetryPay = true;
                mPaySucceedIv.setVisibility(View.VISIBLE);
                mPaySucceedIv.setAnimation("anim/pay_failed.json");
                mPaySucceedIv.playAnimation();

                mPaySucceedTv.setVisibility(View.VISIBLE);
                mPaySucceedTv.setText(R.string.checkout_pay_failed);

                mPaySucceedTipTv.setVisibility(View.VISIBLE);
                mPaySucceedTipTv.setText(getPayErrorMessage(payResultCode));

                mPayTipsTv.setVisibility(View.GONE);

                mViewDetailTv.setVisibility(View.VISIBLE);

                if(null != payInfo){
                    // The repay label with the amount needs payInfo; without it the button keeps
                    // its previous text.
                    mViewDetailTv.setText(getStringSafe(R.string.checkout_repay_format, payInfo.getPayAmountYuan()));
                }

                mViewDetailTv.setEnabled(true);
                mViewDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // requestPay reuses channelItems and the selected channel even though the
                        // pay form is hidden.
                        if (canRetryPay) {
                            requestPay();
                        } else {
                            finish();
                        }
                    }
                });
                return null;
            }
        });

        // Unknown-result state: the refresh button shows the query state and restarts polling.
        payStateMachine.register(PayResultState.STATE_PAY_RESULT_UNKNOW, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                mPaySucceedIv.setVisibility(View.VISIBLE);
                mPaySucceedIv.setAnimation("anim/pay_failed.json");
                mPaySucceedIv.playAnimation();

                mPaySucceedTv.setVisibility(View.VISIBLE);
                mPaySucceedTv.setText(R.string.checkout_confirming_pay_result_unknow);

                mPaySucceedTipTv.setVisibility(View.VISIBLE);
                mPaySucceedTipTv.setText(R.string.checkout_confirming_pay_result_unknow_description);

                mPayTipsTv.setVisibility(View.VISIBLE);
                mPayTipsTv.setText(getString(R.string.checkout_pay_succeed_tip));

                mViewDetailTv.setVisibility(View.VISIBLE);
                mViewDetailTv.setText(R.string.checkout_confirming_refresh);
                mViewDetailTv.setEnabled(true);
                mViewDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reset first so the new poll gets its two attempts before timing out
                        // again.
                        queryCount.getAndSet(0);
                        payStateMachine.run(PayResultState.STATE_PAY_RESULT_QUERY);
                        queryPayState();
                    }
                });
                return null;
            }
        });

        // Query state: animation hidden, button disabled and its listener removed, so taps during
        // polling start no second poll.
        payStateMachine.register(PayResultState.STATE_PAY_RESULT_QUERY, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                mPaySucceedIv.setVisibility(View.GONE);

                mPaySucceedTv.setVisibility(View.VISIBLE);
                mPaySucceedTv.setText(R.string.checkout_confirming_query_pay_state);

                mPaySucceedTipTv.setVisibility(View.VISIBLE);
                mPaySucceedTipTv.setText(R.string.checkout_confirming_query_state_tips);

                mPayTipsTv.setVisibility(View.VISIBLE);
                mPayTipsTv.setText(R.string.checkout_pay_succeed_tip);

                mViewDetailTv.setVisibility(View.VISIBLE);
                mViewDetailTv.setText(R.string.checkout_confirming_refresh);
                mViewDetailTv.setEnabled(false);
                mViewDetailTv.setOnClickListener(null);
                return null;
            }
        });

        // Expired state: canRetryPay becomes false and the button only closes the screen.
        payStateMachine.register(PayResultState.STATE_PAY_EXPIRED, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                canRetryPay = false;
                mPaySucceedIv.setVisibility(View.VISIBLE);
                mPaySucceedIv.setAnimation("anim/pay_failed.json");
                mPaySucceedIv.playAnimation();

                mPaySucceedTv.setVisibility(View.VISIBLE);
                mPaySucceedTv.setText(R.string.checkout_pay_error);

                mPaySucceedTipTv.setVisibility(View.VISIBLE);
                mPaySucceedTipTv.setText(R.string.checkout_pay_expired);

                mPayTipsTv.setVisibility(View.VISIBLE);
                mPayTipsTv.setText(getString(R.string.checkout_pay_succeed_tip));

                mViewDetailTv.setVisibility(View.VISIBLE);
                mViewDetailTv.setText(R.string.checkout_close);
                mViewDetailTv.setEnabled(true);
                mViewDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                return null;
            }
        });

        // Order-exception state: uses the server's status name and fail reason when non-empty,
        // else generic texts, and resets payResultCode to PAY_RESULT_UNKNOWN.
        payStateMachine.register(PayResultState.STATE_PAY_ORDER_EXCEPTION, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                payResultCode = PAY_RESULT_UNKNOWN;
                String title = !TextUtils.isEmpty(payInfo.getOrderStatusName()) ?
                        payInfo.getOrderStatusName() : getString(R.string.checkout_pay_error);

                String errorTipMsg = !TextUtils.isEmpty(payInfo.getFailReason()) ?
                        payInfo.getFailReason() : getString(R.string.checkout_pay_did_not_complete);

                canRetryPay = false;
                mPaySucceedIv.setVisibility(View.VISIBLE);
                mPaySucceedIv.setAnimation("anim/pay_failed.json");
                mPaySucceedIv.playAnimation();

                mPaySucceedTv.setVisibility(View.VISIBLE);
                mPaySucceedTv.setText(title);

                mPaySucceedTipTv.setVisibility(View.VISIBLE);
                mPaySucceedTipTv.setText(errorTipMsg);

                mPayTipsTv.setVisibility(View.VISIBLE);
                mPayTipsTv.setText(getString(R.string.checkout_pay_succeed_tip));

                mViewDetailTv.setVisibility(View.VISIBLE);
                mViewDetailTv.setText(R.string.checkout_close);
                mViewDetailTv.setEnabled(true);
                mViewDetailTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

                return null;
            }
        });

        payStateMachine.run(PayResultState.STATE_COUNTERDOWN);
    }


    //-------------------时间展示 ------------------分割线-------------------//
    private static final int HANDLER_FLAG_COUNTDOWN = 256;
    /**
     * Message codes handled in MessageCallback; each must stay distinct from the others.
     */
    private static final int HANDLER_FLAG_PAY_SUCC = 257;
    private static final int HANDLER_FLAG_PAY_CANCEL = 258;
    private static final int HANDLER_FLAG_ORDER_EXPRIED = 260;
    private static final int HANDLER_FLAG_PAY_PARAM_ERROR = 259;
    private static final int HANDLER_FLAG_PAY_SUCC2 = 261;
    private static final int HANDLER_FLAG_LOADING = 5;
    private static final int HANDLER_FLAG_FAILED = 2;
    private static final int HANDLER_FLAG_NETWORK_ERROR = 4;
    private static final int HANDLER_FLAG_UPDATE_VIEW = 262;
    private static final int HANDLER_FLAG_PAY_RESULT_UNKNOWN = 263;
    private static final int HANDLER_FLAG_PAY_RESULT_QUERY = 265;
    private static final int HANDLER_FLAG_PAY_RESULT_QUERY_TIMESUP = 264;
    private static final int HANDLER_FLAG_PAY_FAIL = 272;
    private static final int HANDLER_FLAG_NEW_VERSION = 274;
    private static final int HANDLER_FLAG_MIDAS_INIT_PAY = 273;

    /**
     * getPayInfo failures whose errorcode equals this value open the app update flow instead of
     * the error view.
     */
    private static final int CODE_VERSION_LOWER_ERROR = 20011;


    /**
     * Called once by updateCashierView to start, then by every COUNTDOWN message.
     */
    private void updateCountdown() {
        // Shows the remaining time as minutes and seconds, with hours in front at an hour or more:
        // 125 s displays 02:05. Each call queues the next tick one second later.
        CharSequence countdownTime = DateUtils.formatElapsedTime(countdownSeconds);
        mTimeRemainingTv.setText(countdownTime);
        handler.sendEmptyMessageDelayed(HANDLER_FLAG_COUNTDOWN, 1000);
    }

    /**
     * Body text depends on payInfo type: flight, ticket, hotel and traffic have their own strings,
     * other types a default, and a null payInfo an empty body. Confirming opens the pending-orders
     * list and closes this screen.
     */
    private void showPayLaterDialog() {
        if (null == payLaterDialog) {
            String content = getString(R.string.checkout_pay_later_title);

            payLaterDialog = ConfirmDialog2.newInstance(
                    content,
                    null != payInfo ? "flight".equals(payInfo.getType()) ? getString(R.string.checkout_pay_later_air_ticket_content) :
                            "ticket".equals(payInfo.getType()) ? getString(R.string.checkout_pay_later_ticket_content) :
                                    "hotel".equals(payInfo.getType()) ? getString(R.string.checkout_pay_later_hotel_content) :
                                            "traffic".equals(payInfo.getType()) ? getString(R.string.checkout_pay_later_carrental_content) : getString(R.string.checkout_pay_later_default_content) : "",

                    getString(R.string.checkout_pay_later_btn));
        }
        payLaterDialog.show(getSupportFragmentManager(), "");
        // Set again on every show, replacing the previous callback.
        payLaterDialog.setConfirmCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderActivity.startIntentPendingOrder(getActivity());
                finish();
            }
        });

    }

    /**
     * Formats the resource with one argument; if formatting throws, logs it and returns the
     * resource without formatting.
     */
    private String getStringSafe(int id, String format) {
        try {
            return getString(id, format);
        } catch (Exception e) {
            debug.log.ErrorLogger.error(e);
            return getString(id);
        }
    }

    /**
     * Maps -3 to the parameter-error text, -2 to cancel and -1 to error; any other code, for
     * example -4, gets the did-not-complete text.
     */
    private String getPayErrorMessage(int resultCode) {
        if (resultCode != PAY_RESULT_PARAM_ERROR) {
            if (resultCode != PAY_RESULT_CANCEL) {
                if (resultCode != PAY_RESULT_ERROR) {
                    return getString(R.string.checkout_pay_did_not_complete);
                }
                return getString(R.string.checkout_pay_error);
            }
            return getString(R.string.checkout_pay_cancel);
        }
        return getString(R.string.checkout_pay_param_error);
    }


    /**
     * Dismisses the loading dialog, re-initializes the SDK and pays with the pay string from
     * payInfo.
     */
    private void launchMidasPay() {
        if (null != channelDialog) {
            channelDialog.dismiss();
        }

        if (null == payInfo) {
            return;
        }

        initOpenMidas();
        OpenMidasPayAPI.pay(this, payInfo.getPayInfo(), new IOpenMidasCallback() {
            @Override
            public void midasPayCallback(OpenMidasResponseInfo resp) {
                // Sent first, so the queue switches to the result panel before the result-specific
                // message below is handled.
                handler.sendEmptyMessage(HANDLER_FLAG_MIDAS_INIT_PAY);

                if (null != resp) {
                    payResultCode = resp.getResultCode();
                    debug.log.ErrorLogger.info("mResultCode " + payResultCode);
                    // Success and unknown both show the waiting state first and move on after
                    // paySucLeftSeconds; cancel, error and parameter error go to the fail state at
                    // once; any other code or a null response shows waiting and then fails. For
                    // example code 0 with 3 seconds reaches success about 3000 ms later.
                    if (payResultCode == PAYRESULT_SUCC) {
                        handler.obtainMessage(HANDLER_FLAG_PAY_SUCC).sendToTarget();
                    } else if (payResultCode == PAY_RESULT_UNKNOWN) {
                        handler.obtainMessage(HANDLER_FLAG_PAY_RESULT_UNKNOWN).sendToTarget();
                    } else if (payResultCode == PAY_RESULT_CANCEL
                            || payResultCode == PAY_RESULT_ERROR
                            || payResultCode == PAY_RESULT_PARAM_ERROR) {
                        handler.obtainMessage(HANDLER_FLAG_PAY_FAIL).sendToTarget();
                    } else {
                        handler.obtainMessage(HANDLER_FLAG_PAY_CANCEL).sendToTarget();
                    }
                } else {
                    payResultCode = PAY_RESULT_UNKNOWN;
                    handler.obtainMessage(HANDLER_FLAG_PAY_CANCEL).sendToTarget();
                }

                // Events are posted for every callback; reportPayResult itself returns early on a
                // null response.
                postPayResultEvent();
                reportPayResult(resp);
            }
        }, "");

    }

    /**
     * Sends the SDK's result, inner code, message and metadata to the server; the callback only
     * defers to NetCallback's default handling.
     */
    private void reportPayResult(@Nullable OpenMidasResponseInfo resp) {
        if (null == resp) {
            return;
        }

        String payMethod = payChannel;

        // A non-empty pay method from the SDK wins over the channel code the user selected.
        if(!FormatUtils.isEmpty(resp.getPayMethod())){
            payMethod = resp.getPayMethod();
        }

        ApiServices.getApiService().reportClientPayResult(
                orderId,
                resp.getResultCode(),
                resp.getInnerCode(),
                resp.getResultMsg(),
                resp.getAppMetadata(),
                payMethod
        ).enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                super.onFailureCallback(call, response);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                super.onSuccessCallback(call, response);
            }
        });
    }


    /**
     * Ignores all messages once the activity is finishing. Always returns false, which lets
     * Handler.handleMessage run too; on this plain Handler that does nothing.
     */
    class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return false;
            }

            switch (msg.what) {
                // From 3 seconds: 00:03 shows first, the ticks show 00:02, 00:01 and 00:00, and
                // the next tick sees zero and expires the order.
                case HANDLER_FLAG_COUNTDOWN:
                    if (countdownSeconds > 0) {
                        countdownSeconds--;
                        updateCountdown();
                    } else {
                        handler.obtainMessage(HANDLER_FLAG_ORDER_EXPRIED).sendToTarget();
                    }

                    break;
                case HANDLER_FLAG_PAY_SUCC2:
                    // Removes the countdown tick so the order cannot be expired after payment
                    // succeeded.
                    handler.removeMessages(HANDLER_FLAG_COUNTDOWN);
                    payStateMachine.run(PayResultState.STATE_PAY_SUCCESS);
                    break;
                case HANDLER_FLAG_PAY_SUCC:
                    handler.removeMessages(HANDLER_FLAG_COUNTDOWN);
                    payStateMachine.run(PayResultState.STATE_COUNTERDOWN);
                    // payInfo was set in requestPay before the SDK was launched, so it holds the
                    // waiting time here.
                    paySucLeftSeconds = payInfo.getPaySucLeftSeconds();
                    handler.sendEmptyMessageDelayed(HANDLER_FLAG_PAY_SUCC2, paySucLeftSeconds * 1000);
                    break;
                // Cancel and unrecognized codes: waiting state, then the fail state after the same
                // delay as success.
                case HANDLER_FLAG_PAY_CANCEL:
                    payStateMachine.run(PayResultState.STATE_COUNTERDOWN);
                    paySucLeftSeconds = payInfo.getPaySucLeftSeconds();
                    handler.sendEmptyMessageDelayed(HANDLER_FLAG_PAY_FAIL, paySucLeftSeconds * 1000);
                    break;
                case HANDLER_FLAG_PAY_PARAM_ERROR:
                    if (null != channelDialog) {
                        channelDialog.dismiss();
                    }
                    // Parameter error: show the result panel with the order-exception state.
                    mPaySucLayout.setVisibility(View.VISIBLE);
                    mPayLayout.setVisibility(View.GONE);
                    payStateMachine.run(PayResultState.STATE_PAY_ORDER_EXCEPTION);
                    break;
                case HANDLER_FLAG_ORDER_EXPRIED:
                    if (null != channelDialog) {
                        channelDialog.dismiss();
                    }

                    mPaySucLayout.setVisibility(View.VISIBLE);
                    mPayLayout.setVisibility(View.GONE);
                    payStateMachine.run(PayResultState.STATE_PAY_EXPIRED);
                    // Each expiry also posts a NetworkEvent on the default EventBus.
                    EventBus.getDefault().post(new NetworkEvent());
                    break;
                case HANDLER_FLAG_LOADING:
                    mPaySucLayout.setVisibility(View.GONE);
                    mPayLayout.setVisibility(View.GONE);
                    mLoadingView.showLoading();
                    break;
                case HANDLER_FLAG_NETWORK_ERROR:
                    mPaySucLayout.setVisibility(View.GONE);
                    mPayLayout.setVisibility(View.GONE);
                    mLoadingView.showNetworkError();
                    break;
                case HANDLER_FLAG_FAILED:
                    if (null != channelDialog) {
                        channelDialog.dismiss();
                    }
                    mPaySucLayout.setVisibility(View.GONE);
                    mPayLayout.setVisibility(View.GONE);
                    // msg.obj is the Response from a failure callback, or null when none was
                    // attached.
                    mLoadingView.showResponseError((Response) msg.obj);
                    break;
                case HANDLER_FLAG_UPDATE_VIEW:
                    mPayLayout.setVisibility(View.VISIBLE);
                    mPaySucLayout.setVisibility(View.GONE);
                    mLoadingView.setVisibility(View.GONE);

                    // The view is filled before the channels; both read cashierData set by
                    // loadCashier.
                    updateCashierView();
                    updateChannels();
                    break;
                case HANDLER_FLAG_PAY_RESULT_UNKNOWN:
                    payStateMachine.run(PayResultState.STATE_COUNTERDOWN);
                    paySucLeftSeconds = payInfo.getPaySucLeftSeconds();
                    // After the waiting delay the unknown-result state appears, from which the
                    // user starts polling.
                    handler.sendEmptyMessageDelayed(HANDLER_FLAG_PAY_RESULT_QUERY_TIMESUP, paySucLeftSeconds * 1000);
                    break;
                case HANDLER_FLAG_PAY_RESULT_QUERY_TIMESUP:
                    payStateMachine.run(PayResultState.STATE_PAY_RESULT_UNKNOW);
                    break;
                case HANDLER_FLAG_PAY_RESULT_QUERY:
                    queryPayState();
                    break;
                case HANDLER_FLAG_PAY_FAIL:
                    payStateMachine.run(PayResultState.STATE_PAY_FAIL);
                    break;
                case HANDLER_FLAG_NEW_VERSION:
                    if (null != channelDialog) {
                        channelDialog.dismiss();
                    }
                    PageStart.AppUpdateBean appUpdateBean;
                    // Remote config's update data is used when present; otherwise a default bean
                    // gets a fixed download address, the recommend method, the server message as
                    // prompt and a fixed version code.
                    if(null != RemoteConfigManager.pageStartData && null != RemoteConfigManager.pageStartData.getApp_update()){
                        appUpdateBean = RemoteConfigManager.pageStartData.getApp_update();
                    }else{
                        appUpdateBean = new PageStart.AppUpdateBean();
                        appUpdateBean.setDownload_url("https://app-download.example/beta/app.apk");
                        appUpdateBean.setUpdate_method("recommend");
                        if(null != msg.obj){
                            appUpdateBean.setUpgrade_prompt(((String) msg.obj));
                            appUpdateBean.setVersion("4.6.4.500");
                        }
                        appUpdateBean.setVersion_int(62);
                    }

                    AppUpdateManager.handleUpdate(CheckoutActivity.this, appUpdateBean);
                    break;
                // Switches from the pay form to the result panel as soon as the SDK reports back.
                case HANDLER_FLAG_MIDAS_INIT_PAY:
                    mPaySucLayout.setVisibility(View.VISIBLE);
                    mPayLayout.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }

            return false;

        }
    }

    /**
     * Wires the back button, makes the loading view's retry reload the cashier, and handles
     * channel taps.
     */
    private void bindListeners() {
        mTitleBar.setBackClickListener(this);
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadCashier();
            }
        });

        rvPayChannel.addOnItemTouchListener(new RecyclerItemClickListener(rvPayChannel) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // Marks only the tapped row selected, so exactly one channel is chosen after any
                // tap.
                for (int i = 0; i < channelItems.size(); i++) {
                    CashierResponse.DataBean.ChannelsBean item = (CashierResponse.DataBean.ChannelsBean) channelItems.get(i);
                    if (i == position) {
                        item.setSelected(true);
                    } else {
                        item.setSelected(false);
                    }
                }
                channelAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {

            }
        });
    }

    /**
     * Opens the detail page matching payInfo's order type; detail-page entrances and unknown types
     * open nothing.
     */
    private void openOrderDetail() {
        if (payInfo == null) {
            return;
        }

        if(isDetailEntrance){
            return;
        }

        switch (payInfo.getType()) {
            case "hotel":
                HotelOrderDetailActivity.startIntent(getActivity(), payInfo.getOrderId());
                break;
            case "free":
                FreeTravelOrderDetailActivity.startIntent(getActivity(), payInfo.getOrderId());
                break;
            case "flight":
                AirTicketOrderDetailActivity.startIntent(getActivity(), payInfo.getOrderId());
                break;
            case "ticket":
                TicketOrderDetailActivity.startIntent(getActivity(), payInfo.getOrderId());
                break;
            case "line":
                TravelLineOrderDetailActivity.startIntent(getActivity(), payInfo.getOrderId());
                break;
            case "traffic":
                CarRentalOrderDetailV4Activity.Companion.startIntent(getActivity(), payInfo.getOrderId());
                break;
            case "chartere":
                // Charter orders pick between two detail pages by id length: ids of 17 or more
                // characters open CharterOrderDetailActivity, shorter ones
                // CarCharteredOrderDetailActivity.
                String orderId = payInfo.getOrderId();
                //按订单号长度选择包车订单详情页
                if (orderId.length() >= 17) {
                    CharterOrderDetailActivity.Companion.startIntent(getActivity(), orderId);
                } else {
                    CarCharteredOrderDetailActivity.Companion.start(getActivity(), orderId);
                }

                break;
            case "car_hailing":
                if(!FormatUtils.isEmpty(RemoteConfigManager.getOnlineCarHailingUrl())){
                    // Opens the remote-configured page with the order id as the orderUuid query
                    // parameter; nothing opens when no address is configured.
                    SchemeRouter.openUrl(getActivity(),RemoteConfigManager.getOnlineCarHailingUrl() + "?orderUuid=" + payInfo.getOrderId());
                }
                break;
            default:
                break;
        }
    }


}
