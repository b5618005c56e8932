/*
 * Shows one ticket order: it fetches the order detail by the id passed in the launch intent, then
 * renders the name, price, status, tags, booking, refund, coupon and QR code views from it. UI
 * updates from the network go through one Handler: request callbacks post numeric message codes,
 * and MessageCallback switches on them to update the LoadingView or render the data. While the
 * page is resumed, message 13 reloads the detail every 15 seconds until the order reports that no
 * refresh is needed. For orders with a dynamic QR code, a countdown Runnable ticks once a second
 * and, on reaching zero, fetches a new QR image, whose arrival restarts the countdown. A local
 * broadcast and two EventBus events trigger a reload or re-render from outside the page.
 */
package com.bralera.yyn.ui.ticket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.CountFlagEvent;
import com.bralera.yyn.event.TicketFaceInputEvent;
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.manager.SchemeRouter;
import com.bralera.yyn.model.TicketOrderFace;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.TicketOrderDetail;
import com.bralera.yyn.network.model.TicketOrderQrRepsonse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.MapDetailActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.ticket.view.TicketOrderDetailContactsView;
import com.bralera.yyn.ui.ticket.view.TicketOrderDetailInfoView;
import com.bralera.yyn.ui.ticket.view.TicketOrderDetailQRCodeView;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.CallUtil;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.SpannableTextUtils;

import debug.log.ErrorLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 门票订单详情页
 */
public class TicketOrderDetailActivity extends BaseActivity {
    /**
     * Codes handled by MessageCallback: SHOW carries the fetched base64 QR string in obj, and
     * AUTO_REFRESH restarts the countdown and fetches a new QR image; they sit apart from the
     * literal codes 1 to 13 used for the detail load.
     */
    public static final int MSG_KEY_QRCODE_SHOW = 100;
    public static final int MSG_KEY_QRCODE_AUTO_REFRESH = 101;

    TitleBar mTitleBar;
    LoadingView mLoadingView;

    TextView mNameTv;

    TextView mPriceTv;

    TextView mTagOne;
    TextView mTagTwo;
    TextView mTagThree;

    TextView mOrderNoTv;

    TextView mStatusTv;

    TextView mFailReason;

    TicketOrderDetailQRCodeView mQRCodeView;

    TicketOrderDetailInfoView mInfoView;

    TicketOrderDetailContactsView mContactsView;

    Button mRefundBtn;

    TextView mCouponDetail;

    TextView mSalesPromotionTagsTv;

    /**
     * Action for the local broadcast that updateReceiver listens for; sending it makes an open
     * detail page reload with the loading view shown.
     */
    public static final String UPDATE_ACTION = "com.bralera.yyn.ticket_order_detail_update";

    private String orderId;
    /**
     * True while a detail request started by loadOrderDetail is in flight; the auto-refresh tick
     * skips its request while it is set, and every callback clears it.
     */
    private boolean requesting;

    /**
     * Recomputed on every successful load by setupMutableQrcode; onPause and onResume touch the QR
     * callbacks only when it is true.
     */
    private boolean mutableQrcode = false; // 当前订单是否支持动态二维码
    /**
     * Set once from the order's active QR number, so a value of 30 gives 30000 here; while it
     * stays -1, an AUTO_REFRESH message does nothing.
     */
    private int qrRefreshIntervalMs = -1; // 二维码刷新间隔时间(ms) [默认值 -1]
    /**
     * One-shot flag: only the first successful load parses the refresh interval and fetches the
     * first QR image, and later loads keep the interval already set.
     */
    private boolean qrSetupPending = true; // 初始化时判断是否支持动态二维码 + 设置相关参数
    /**
     * Decremented by countdownRunnable after each tick and reset to qrRefreshIntervalMs / 1000 on
     * each auto refresh; it reaches -1 after the tick that triggers a refresh.
     */
    private int qrCountdownSec = -1; // 二维码倒计时计数器(秒)

    ConstraintLayout ticketOrderDetailNavigation;
    ConstraintLayout ticketOrderDetailBookingCl;
    TextView ticketOrderDetailBookingTitleTv;

    /**
     * Latest detail from the server; it is null until the first successful load, which is why the
     * click branches and event handlers check it first.
     */
    TicketOrderDetail orderDetail;

    /**
     * The extra key must match the one initData reads; a null or empty id makes the new page
     * finish immediately.
     */
    public static void startIntent(Context context, String globalId) {
        Intent intent = new Intent(context, TicketOrderDetailActivity.class);
        intent.putExtra("extra_order_id", globalId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order_detail);
        ButterKnife.bind(this);

        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    }

    /**
     * Created in a field initializer on the thread that builds the activity, so it runs on the
     * main looper; network callbacks post codes here rather than setting views themselves.
     */
    Handler handler = new Handler(new MessageCallback());

    /**
     * Dispatches UI updates by message code. Messages that arrive after finish() are dropped, any
     * exception while rendering is logged instead of propagating, and returning true marks each
     * message handled.
     */
    class MessageCallback implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                if (isFinishing()) {
                    return true;
                }
                switch (msg.what) {
                    case 1: // 加载成功
                        mLoadingView.setVisibility(View.GONE);
                        // Runs on every successful load, before rendering: it stops the QR
                        // callbacks when the new detail has no dynamic code and, on the first load
                        // only, starts the first QR fetch.
                        setupMutableQrcode();
                        showData();
                        break;
                    case 2: // 加载失败
                        mLoadingView.showServerException();
                        break;
                    case 4: // 无网络
                        mLoadingView.showNetworkError();
                        break;
                    case 5: // 加载中
                        mLoadingView.showLoading();
                        break;
                    case 10: // 登录态失效
                        mLoadingView.showLoginFailure();
                        break;
                    case 13: // 自动刷新
                        // On the first resume the load started in onCreate may still be in flight,
                        // in which case this tick only logs and leaves that request alone.
                        if (!requesting) {
                            ErrorLogger.debug("Auto Refresh");
                            loadOrderDetail(false);
                        } else {
                            ErrorLogger.debug("Network Requesting");
                        }
                        // Reschedules itself every 15 seconds whether or not a request was sent;
                        // the chain stops only when onPause, or showData for an order needing no
                        // refresh, removes pending code 13 messages.
                        handler.sendEmptyMessageDelayed(13, 15000L);
                        break;
                    case MSG_KEY_QRCODE_SHOW:
                        // The refresh animation stops even when the payload is empty, but an empty
                        // string then returns before the countdown is started.
                        mQRCodeView.stopRefreshAnimation();
                        String base64 = (String) msg.obj;
                        if (FormatUtils.isEmpty(base64)) {
                            return true;
                        }
                        mQRCodeView.showQrCode(base64);
                        // Removing before posting keeps a single countdown chain, so repeated QR
                        // responses don't make the timer tick faster.
                        handler.removeCallbacks(countdownRunnable);
                        handler.post(countdownRunnable);
                        break;
                    case MSG_KEY_QRCODE_AUTO_REFRESH:
                        // Resets the countdown from the interval: with 30000 ms the label shows
                        // 30, the spinner starts and a new QR is requested; the countdown resumes
                        // only when that request posts a non-empty MSG_KEY_QRCODE_SHOW.
                        handler.removeCallbacks(countdownRunnable);
                        if (qrRefreshIntervalMs > 0) {
                            qrCountdownSec = qrRefreshIntervalMs / 1000;
                            mQRCodeView.setCountdownText(qrCountdownSec + "");
                            mQRCodeView.startRefreshAnimation();
                            loadQrcode();
                        }
                        break;
                }
            } catch (Exception e) {
                ErrorLogger.error(e);
            }
            return true;
        }
    }

    /**
     * Ticks once a second through the handler: with qrCountdownSec at 3 it shows 3, 2 and 1 on
     * successive runs, then the run that sees 0 posts MSG_KEY_QRCODE_AUTO_REFRESH instead of
     * rescheduling itself. The decrement after the branch runs in both cases.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (qrCountdownSec > 0) {
                String countdown = qrCountdownSec + "";
                mQRCodeView.setCountdownText(countdown);
                handler.postDelayed(this, 1000);
            } else {
                handler.sendEmptyMessage(MSG_KEY_QRCODE_AUTO_REFRESH);
            }
            qrCountdownSec--;
        }
    };

    private void initData() {
        // An order id is required; without one the page closes before any request is sent.
        if (getIntent() != null && getIntent().hasExtra("extra_order_id")) {
            orderId = getIntent().getStringExtra("extra_order_id");
        }
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }
        loadOrderDetail(true);
    }

    private void initListener() {
        EventBus.getDefault().register(this);
        mTitleBar.setBackClickListener(this);
        // Retry forces a fresh request with the loading view, and tapping the QR view's update
        // text takes the same path as the countdown reaching zero.
        mLoadingView.setOnRetryListener(() -> loadOrderDetail(true));
        mQRCodeView.setOnUpdateTvClickLisenter(view -> handler.sendEmptyMessage(MSG_KEY_QRCODE_AUTO_REFRESH));
    }

    /**
     * Any broadcast with UPDATE_ACTION reloads the detail with the loading view; it is registered
     * in initView and unregistered in onDestroy.
     */
    BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            loadOrderDetail(true);
        }
    };

    private void initView() {
        IntentFilter updateFilter = new IntentFilter(UPDATE_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, updateFilter);
    }

    /**
     * 根据获取的Data显示
     */
    private void showData() {
        // Runs after each successful load and after a face image update, so the same detail may be
        // rendered several times.
        if (orderDetail != null) {
            mNameTv.setText(orderDetail.getName());
            mPriceTv.setText(SpannableTextUtils.priceIntervalSmallSpan(getActivity(), orderDetail.getAmount()));
            mOrderNoTv.setText(getString(R.string.ticket_order_detail_order_no_format, orderDetail.getOrderNo()));
            mStatusTv.setText(orderDetail.getStatus());
            // The text comes from getStatus while the color is chosen from the code in
            // getShowStatus.
            int color = getStatusColor(getActivity(), orderDetail.getShowStatus());
            mStatusTv.setTextColor(color);
            // With no refunds, the label's text size is set from a pixel dimension;
            // setTextSize(float) treats its argument as sp, so the px value is used as an sp size.
            if (orderDetail.getRefundCount() > 0) {
                mFailReason.setText(R.string.ticket_order_detail_has_refund);
                mFailReason.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            } else {
                mFailReason.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_2));
            }
            showTags();

            if (orderDetail.isShowBooking()) {
                ticketOrderDetailBookingCl.setVisibility(View.VISIBLE);
                ticketOrderDetailBookingTitleTv.setText(orderDetail.getAppointment().getTitle());
                // The listener reads the orderDetail field at click time, so it routes to the
                // appointment of the most recently loaded detail.
                ticketOrderDetailBookingCl.setOnClickListener(view -> {
                    SchemeRouter.routeUrl(this, orderDetail.getAppointment().getUrl());
                });
            } else {
                ticketOrderDetailBookingCl.setVisibility(View.GONE);
            }

            // Ends the 15-second reload chain for orders that no longer need refreshing; onResume
            // restarts it, and it stops again after the next load.
            if (orderDetail.noRefreshRequired()) {
                // 不需要重复请求，可停止请求
                handler.removeMessages(13);
            }

            mInfoView.setInfos(orderDetail.getInfoList());
            mContactsView.setPassengers(orderDetail.getPassengerInfoList());
            mQRCodeView.bindDetail(orderDetail, orderId);

            // Refundable orders open a refund confirmation on click; the others are restyled as a
            // plain button that calls the order's phone number, matching the branches in
            // onViewClicked.
            if (orderDetail.canRefund()) {
                mRefundBtn.setText(R.string.ticket_order_detail_apply_for_refund);
            } else {
                mRefundBtn.setBackgroundResource(R.drawable.bg_white_corner_selector);
                mRefundBtn.setTextColor(ContextCompat.getColor(this, R.color.color_4a4a4a));
                mRefundBtn.setText(R.string.ticket_order_detail_contact_customer_service);
            }
            if (FormatUtils.isBlank(orderDetail.getSalesPromotionTags())) {
                mSalesPromotionTagsTv.setVisibility(View.GONE);
            } else {
                mSalesPromotionTagsTv.setText(orderDetail.getSalesPromotionTags());
                mSalesPromotionTagsTv.setVisibility(View.VISIBLE);
            }

            // Only the first coupon is shown, its money divided by 100, so a value of 1250 becomes
            // 12.5 before formatting.
            if (ListUtils.size(orderDetail.getCouponStatusList()) > 0) {
                mCouponDetail.setVisibility(View.VISIBLE);
                mCouponDetail.setText(
                        getString(R.string.ticket_order_detail_coupon_detail,
                                FormatUtils.formatDoubleDefault(orderDetail.getCouponStatusList().get(0).getMoney() / 100.0f)));
            } else {
                mCouponDetail.setVisibility(View.GONE);
            }

            // The navigation row appears only when both coordinates are non-zero, the same test
            // the map click uses.
            if (orderDetail != null && (orderDetail.getLatitude() != 0 && orderDetail.getLongitude() != 0)) {
                ticketOrderDetailNavigation.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFaceInputEvent(TicketFaceInputEvent event) {
        if (event != null && orderDetail != null) {
            for (TicketOrderFace orderFace : orderDetail.getFaceKeys()) {
                if (orderFace.getOrder_image_id().equals(event.getOrderImageId())) {
                    orderFace.setImage_url(event.getUrl());
                    break;
                }
            }
            showData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeMessages(13);
        if (mutableQrcode) {
            handler.removeMessages(MSG_KEY_QRCODE_AUTO_REFRESH);
            handler.removeCallbacks(countdownRunnable);
        }
    }

    @Override
    protected void onResume() {
        // Posting code 13 at once gives an immediate reload and then one every 15 seconds; for
        // dynamic-code orders the QR is refetched right away instead of resuming the old
        // countdown.
        super.onResume();
        handler.obtainMessage(13).sendToTarget();
        // 支持动态二维码，则重新请求
        if (mutableQrcode) {
            handler.obtainMessage(MSG_KEY_QRCODE_AUTO_REFRESH).sendToTarget();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUniQrcodeRegResultEvent(CountFlagEvent event) {
        if (event != null && event.getSize() == 1 && event.isEnabled()) {
            loadOrderDetail(true);
        }
    }

    /**
     * Click handler for the detail's action views; each branch checks orderDetail because taps can
     * arrive before the first load finishes.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ticket_order_detail_fail_reason:
                if (orderDetail != null && orderDetail.getRefundCount() > 0) {
                    TicketRefundDetailActivity.startIntent(getActivity(), orderDetail.getRefundId());
                }
                break;
            case R.id.ticket_order_detail_rebook_btn:
                if (orderDetail != null && orderDetail.canRebook()) {
                    TicketOrderActivity.startIntent(getActivity(), orderDetail.getResourcesId(), orderDetail.getSpotId(), "门票订单详情");
                }
                break;
            case R.id.ticket_order_detail_refund_btn:
                if (orderDetail != null) {
                    // Non-refundable orders call the order's phone number directly, matching the
                    // customer service label set in showData; refundable ones ask for confirmation
                    // before opening the refund page with this order id.
                    if (!orderDetail.canRefund()) {
                        CallUtil.call(getActivity(), orderDetail.getPhone());
                        return;
                    }
                    // 申请退款
                    ConfirmDialog2 dialog2 = ConfirmDialog2.newInstance(
                            CodeUtil.getStringResource(R.string.ticket_refund_title), CodeUtil.getStringResource(R.string.ticket_refund_content));
                    dialog2.show(getSupportFragmentManager(), "");
                    dialog2.setConfirmCallback(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TicketRefundActivity.startIntent(getActivity(), orderId);
                        }
                    });
                }
                break;
            case R.id.ticket_order_detail_refund_rule:
                if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getExplain())) {
                    BaseWebViewActivity.startIntent(getActivity(), orderDetail.getExplain(),
                            getString(R.string.ticket_notice_refund_notice));
                }
                break;
            case R.id.ticket_order_detail_scenic_detail_tv:
                if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getSpotId())) {
                    DestnationDetailActivity.startIntent(getActivity(), "scenic", orderDetail.getSpotId());
                }
                break;
            case R.id.ticket_order_detail_map_navigation_tv:
                // A zero latitude or longitude counts as missing and shows a toast instead of
                // opening the map.
                if (orderDetail != null && (orderDetail.getLatitude() != 0 && orderDetail.getLongitude() != 0)) {
                    MapDetailActivity.startIntent(getActivity(), orderDetail.getSpotName(), orderDetail.getSpotAddress
                            (), orderDetail.getLatitude(), orderDetail.getLongitude());
                } else {
                    TipsToast.INSTANCE.show(R.string.ticket_order_lat_long_is_empty);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 根据接口获取的内容设置动态二维码信息
     */
    public void setupMutableQrcode() {
        // 判断是否支持动态二维码
        mutableQrcode = orderDetail.isShowQrCode() && orderDetail.isMutableQrCode();
        // Runs on every successful load: a detail without a shown, dynamic QR code cancels any
        // pending QR refresh and countdown, even ones an earlier load had started.
        if (!mutableQrcode) {
            // 不支持动态二维码，取消相关回调
            handler.removeMessages(MSG_KEY_QRCODE_AUTO_REFRESH);
            handler.removeCallbacks(countdownRunnable);
        }
        // Everything below runs once per page, so later loads keep the first interval even if the
        // server returns a different one.
        if (!qrSetupPending) {
            return;
        }
        qrSetupPending = false;
        if (mutableQrcode) {
            // 支持动态二维码
            try {
                // The active QR number is taken as seconds: "30" gives a 30000 ms interval and a
                // countdown starting at 30, and the first QR fetch starts at once.
                int refreshSec = Integer.parseInt(orderDetail.getActiveQrcodeNum());
                qrRefreshIntervalMs = refreshSec * 1000;
                qrCountdownSec = refreshSec;
                // 设置成功后立即获取二维码
                loadQrcode();
            } catch (NumberFormatException e) {
                // A non-numeric value leaves the interval at -1 and starts no QR fetch, and since
                // qrSetupPending is already false it is not parsed again on later loads;
                // AUTO_REFRESH then does nothing.
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills up to three tag slots by index; a slot whose value is null or empty is made INVISIBLE
     * rather than GONE, so the row keeps its layout spacing.
     */
    private void showTags() {
        String tagOne = ListUtils.get(orderDetail.getTag(), 0);
        if (!TextUtils.isEmpty(tagOne)) {
            mTagOne.setText(tagOne);
            mTagOne.setVisibility(View.VISIBLE);
        } else {
            mTagOne.setVisibility(View.INVISIBLE);
        }
        String tagTwo = ListUtils.get(orderDetail.getTag(), 1);
        if (!TextUtils.isEmpty(tagTwo)) {
            mTagTwo.setText(tagTwo);
            mTagTwo.setVisibility(View.VISIBLE);
        } else {
            mTagTwo.setVisibility(View.INVISIBLE);
        }
        String tagThree = ListUtils.get(orderDetail.getTag(), 2);
        if (!TextUtils.isEmpty(tagThree)) {
            mTagThree.setText(tagThree);
            mTagThree.setVisibility(View.VISIBLE);
        } else {
            mTagThree.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With showLoading the in-flight flag is cleared first, so a forced load (retry, broadcast,
     * event, first open) always sends a request and shows the loading view, while a background
     * load from code 13 is skipped while one is pending.
     */
    private void loadOrderDetail(boolean showLoading) {
        if (showLoading) {
            requesting = false;
            handler.obtainMessage(5).sendToTarget();
        }
        if (!requesting) {
            requesting = true;
            ApiServices.getApiService().getTicketOrderDetail(orderId).enqueue(new NetCallback<TicketOrderDetail>
                    () {

                @Override
                protected void onSuccessCallback(@NonNull Call<TicketOrderDetail> call,
                                                 @NonNull Response<TicketOrderDetail> response) {
                    // Each callback clears requesting before posting its result so the next tick
                    // can request again; a response without a body is reported like a server
                    // failure.
                    requesting = false;
                    if (response == null || response.body() == null) {
                        handler.obtainMessage(2).sendToTarget();
                    } else {
                        // The field is replaced before message 1 is posted, so the handler renders
                        // the new detail.
                        orderDetail = response.body();
                        handler.obtainMessage(1).sendToTarget();
                    }
                }

                @Override
                protected void onFailureCallback(@NonNull Call<TicketOrderDetail> call,
                                                 @Nullable Response<TicketOrderDetail> response) {
                    requesting = false;
                    super.onFailureCallback(call, response);
                    handler.obtainMessage(2).sendToTarget();
                }

                @Override
                protected void onLoginStateFailture(@NonNull Call<TicketOrderDetail> call,
                                                    @NonNull Response<TicketOrderDetail> response) {
                    requesting = false;
                    handler.obtainMessage(10).sendToTarget();
                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<TicketOrderDetail> call,
                                                          @NonNull Throwable t) {
                    requesting = false;
                    handler.obtainMessage(4).sendToTarget();
                }
            });
        }
    }

    private void loadQrcode() {
        // Fetches the current QR image for this order and hands its base64 string to the handler;
        // a failed request or empty body posts nothing, so the countdown stays stopped until
        // AUTO_REFRESH is sent again by the update tap or onResume.
        ApiServices.getApiService().getTicketQrCode(orderId).enqueue(new NetCallback<TicketOrderQrRepsonse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<TicketOrderQrRepsonse> call,
                                             @NonNull Response<TicketOrderQrRepsonse> response) {
                if (response != null && response.body() != null && response.body().getData() !=
                        null) {
                    // 加载成功 -> 展示二维码
                    String base64 = response.body().getData().getQrCode();
                    handler.obtainMessage(MSG_KEY_QRCODE_SHOW, base64).sendToTarget();
                }
                // 加载失败不做特殊处理
            }
        });
    }

    /**
     * Maps status codes to colors in groups: "TF" gives color_f56666, "WP" gives color_f79326, and
     * "TS" or any code not listed keeps the default color_4a4a4a.
     */
    private int getStatusColor(Context context, String status) {
        int color = ContextCompat.getColor(context, R.color.color_4a4a4a);
        switch (status) {
            case "OC":
            case "CP":
            case "CD":
            case "EX":
            case "HC":
                color = ContextCompat.getColor(context, R.color.color_9b9b9b);
                break;
            case "WP":
            case "CF":
            case "CN":
                color = ContextCompat.getColor(context, R.color.color_f79326);
                break;
            case "TF":
            case "AF":
                color = ContextCompat.getColor(context, R.color.color_f56666);
                break;
            case "TS":
                color = ContextCompat.getColor(context, R.color.color_4a4a4a);
                break;
            default:
                break;
        }
        return color;
    }

}
