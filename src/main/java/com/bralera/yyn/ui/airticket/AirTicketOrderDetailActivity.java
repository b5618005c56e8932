/*
 * Shows the details of one flight-ticket order, identified by the "order_id" intent extra, and
 * offers the actions that fit its status. onCreate registers on EventBus, builds the dialogs,
 * wires their callbacks and then starts loadOrderDetail. Network callbacks only store the result
 * in orderDetail and post numeric what codes to handler, so all view updates run inside
 * MessageHandler. The success code fills the status, flight, passengers, delivery, prices,
 * provider and bottom buttons. Taps go through onViewClicked, which picks an action by
 * status_display. A cancel, a matching pay-result event or a returning activity result reloads the
 * order.
 */
package com.bralera.yyn.ui.airticket;

import com.bralera.yyn.network.ApiClient;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.NetworkEvent;
import com.bralera.yyn.event.RefreshEvent;
import com.bralera.yyn.event.TripItemEvent;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.AirDeliver;
import com.bralera.yyn.network.model.AirOrderBasic;
import com.bralera.yyn.network.model.AirOrderFlight;
import com.bralera.yyn.network.model.AirOrderInfo;
import com.bralera.yyn.network.model.AirRefundBasic;
import com.bralera.yyn.network.model.FlightPolicy;
import com.bralera.yyn.network.model.FlightStopInfo;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.view.AirOrderPassengerView;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.ConfirmDialog;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class AirTicketOrderDetailActivity extends BaseActivity {

    // 本地传参
    private String orderId = "";

    private ConfirmDialog cancelDialog;
    private ConfirmDialog2 confirmDialog;
    private LoadingDialog loadingDialog;

    /**
     * Starts as an empty bean so onViewClicked can call getOrder_basic before any load finishes.
     * Each successful load replaces it, and the handler and click code read it on the main thread.
     */
    private AirOrderInfo.DataBean orderDetail = new AirOrderInfo.DataBean();

    // 状态显示 & 订单编号
    TextView mStatusTv;
    TextView mPriceTv;
    TextView mOrderNoTv;

    LoadingView mLoadingView;
    View mContentView;
    TitleBar mTitleBar;

    // 航班
    ConstraintLayout mFlightView;

    TextView mStartTimeTv;
    TextView mStartAirportTv;
    TextView mStopCityTv;
    TextView mStopTimeTv;
    TextView mStopAirportTv;
    TextView mDaysTv;
    TextView mIsShareTv;
    AsyncImageView mCarrierIconAciv;
    TextView mCarrierTv;
    View mRefundDetailView;//查看退票变更详情
    TextView mRefundEndorseTv; //退改签说明


    // 订单提示标签
    TextView tv_tags_hint;

    // 乘机人
    AirOrderPassengerView mPassengersView;

    // 联系人手机
    TextView mMobileTv;

    // 配送
    View mPostVoucherView;
    protected TextView mPostRecipientTv;
    protected TextView mPostTelTv;
    protected TextView mPostDistricTv;
    protected TextView mPostAddressTv;
    protected TextView mPostCodeTv;
    protected TextView mPostCostTv;

    // 订单详细价格
    View mPriceDetailView;
    View mAdultLayout;
    TextView mAdultCountTv;
    TextView mAdultTotalTv;
    View mChildLayout;
    TextView mChildCountTv;
    TextView mChildTotalTv;

    TextView mAdultTicketPriceTv;
    TextView mAdultOilPriceTv;
    View mBetweenLineView;
    TextView mChildTicketPriceTv;
    TextView mChildOilPriceTv;
    View mPostFeeLayout;
    TextView mPostPriceTv;

    // 出票方
    View mProviderView;
    TextView mProviderNameTv;
    TextView mProviderTelTv;
    TextView mProviderIdTv;
    TextView mProviderDateTv;
    TextView mProviderPayMethodTv;

    // 底部按钮
    View mBottomButtonLayout;
    TextView mLeftBtn;
    TextView mRightBtn;

    /**
     * Built during field initialization, so it uses the looper of the thread that creates the
     * activity. Every view change is sent through its what codes, so network callbacks never touch
     * views directly.
     */
    Handler handler = new Handler(new MessageHandler());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_order_detail);
        ButterKnife.bind(this);
        // Registered before initData starts the first request, so events posted while that request
        // is in flight still reach this activity. onDestroy unregisters it so the bus stops
        // holding the finished activity.
        EventBus.getDefault().register(this);
        // initView must come before initListener, because initListener attaches callbacks to the
        // dialogs initView creates. initData runs last because it may start a request whose result
        // updates those views.
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // 初始化参数
    private void initData() {
        if (getIntent() != null && getIntent().hasExtra("order_id")) {
            // getStringExtra can still return null here, but the TextUtils.isEmpty check below
            // treats null like an empty string.
            orderId = getIntent().getStringExtra("order_id");
        }
        // With no id there is nothing to request, so the activity finishes at once rather than
        // showing a loading state.
        if (!TextUtils.isEmpty(orderId)) {
            loadOrderDetail();
        } else {
            finish();
        }
    }

    private void initView() {
        // Each dialog is created once here and reused every time onViewClicked shows it.
        loadingDialog = LoadingDialog.newInstance();
        cancelDialog = ConfirmDialog.newInstance(getString(R.string.air_ticket_cancel), getString(R.string.air_order_apply_cancel_content),
            getString(R.string.air_order_apply_cancel_abort), getString(R.string.air_order_apply_cancel_continue));
        confirmDialog = ConfirmDialog2.newInstance(getString(R.string.ticket_order_detail_apply_for_refund),
            getString(R.string.air_order_apply_refund_content), getString(R.string.confirm));
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        // Retrying from the loading view's error state repeats the whole load, including the
        // loading message code 5.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadOrderDetail();
            }
        });
        confirmDialog.setConfirmCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applying for a refund needs a valid loaded order. Until the first successful
                // load, orderDetail is the empty bean, and its isValid result decides whether
                // anything happens.
                if (orderDetail == null || !orderDetail.isValid()) {
                    return;
                }
                AirRefundApplyActivity.startIntent(AirTicketOrderDetailActivity.this, orderDetail);

            }
        });

        cancelDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void doLeftClick() {
                cancelDialog.dismiss();
            }

            @Override
            public void doRightClick() {
                // The dialog is dismissed before the request starts, so the loading dialog from
                // code 65537 is the only overlay during cancellation.
                cancelDialog.dismiss();
                cancelOrder();
            }
        });
    }

    // 状态变更
    private void onOrderStatusChanged() {
        // Reloads this screen and posts NetworkEvent so other subscribers can refresh too. This
        // runs after a successful cancel and after a matching pay-result event.
        loadOrderDetail();
        EventBus.getDefault().post(new NetworkEvent());
    }

    // 处理加载状态及加载弹窗的消息
    class MessageHandler implements Handler.Callback {

        /**
         * Codes: 1 binds the content, 2 shows a response error, 4 no network, 5 loading, 10 login
         * expired, and 65537/65538 show or hide the modal loading dialog. Every path returns true,
         * so the Handler does not go on to its own handleMessage. An exception from any binding
         * step is logged, which leaves the screen partly filled instead of crashing it.
         */
        @Override
        public boolean handleMessage(Message msg) {
            // activity 已结束则不再处理
            if (isFinishing()) {
                return true;
            }
            try {
                switch (msg.what) {
                    case 1: // 加载成功
                        mLoadingView.hide();
                        mContentView.setVisibility(View.VISIBLE);

                        if (orderDetail == null || !orderDetail.isValid()) {
                            return true;
                        }

                        AirOrderBasic orderBasic = orderDetail.getOrder_basic();

                        mStatusTv.setText(orderBasic.getStatus_display_name());
                        mPriceTv.setText(getString(R.string.prices, orderBasic.getActual_amount_yuan()));
                        mOrderNoTv.setText(getString(R.string.air_order_id, orderBasic.getOrder_id()));

                        // Shows the refund entry only when at least one refund record exists.
                        // onViewClicked then opens either one refund or the list, depending on the
                        // count.
                        mRefundDetailView.setVisibility(orderDetail.getRefund_list().size() > 0 ? View.VISIBLE : View.GONE);

                        String tags = orderDetail.getTags();
                        if (!TextUtils.isEmpty(tags)) {
                            tv_tags_hint.setVisibility(View.VISIBLE);
                            tv_tags_hint.setText(tags);
                        } else {
                            tv_tags_hint.setVisibility(View.GONE);
                        }

                        // Only the first flight segment is shown. bindFlightInfo hides the whole
                        // flight block when it receives null.
                        bindFlightInfo(ListUtils.get(orderDetail.getOrder_flights(), 0));

                        mPassengersView.bindPassengers(orderDetail.getOrder_passengers(), false);

                        mMobileTv.setText(orderBasic.getContact_mobile());

                        AirDeliver orderDeliver = orderDetail.getOrder_deliver();

                        // The delivery block appears only for a non-null delivery that reports
                        // itself valid. Otherwise it is hidden, so values from an earlier load are
                        // not left showing.
                        if (orderDeliver != null && orderDeliver.isValid()) {
                            mPostVoucherView.setVisibility(View.VISIBLE);
                            mPostRecipientTv.setText(orderDeliver.getContact_name());
                            mPostTelTv.setText(orderDeliver.getContact_phone());
                            mPostDistricTv.setText(orderDeliver.getDeliverAddressInfo());
                            mPostAddressTv.setText(orderDeliver.getDeliver_addr());
                            mPostCodeTv.setText(orderDeliver.getDeliver_postcode());
                            mPostCostTv.setText(getString(R.string.prices, orderDeliver.getDeliver_fee_yuan()));
                        } else {
                            mPostVoucherView.setVisibility(View.GONE);
                        }

                        // The price step also reads orderDetail's delivery again to decide whether
                        // to show the postage row.
                        bindPriceInfo(orderBasic);//计算价格信息

                        bindProviderInfo(orderBasic);//计算提供商信息

                        updateBottomButtons(orderBasic);//计算底部展示信息
                        break;
                    case 2: // 加载失败
                        mContentView.setVisibility(View.GONE);
                        // msg.obj can be null, because onSuccessCallback sends code 2 with no
                        // response when the body fails validation.
                        mLoadingView.showResponseError((Response) msg.obj);
                        break;
                    case 4: // 无网络
                        mLoadingView.showNetworkError();
                        mContentView.setVisibility(View.GONE);
                        break;
                    case 5: // 加载中
                        mLoadingView.showLoading();
                        mContentView.setVisibility(View.GONE);
                        break;
                    case 10: // 登录态失效
                        mLoadingView.showLoginFailure();
                        mContentView.setVisibility(View.GONE);
                        break;
                    // These two codes drive the modal loading dialog used by cancelOrder,
                    // separately from the full-screen LoadingView states above.
                    case 65537: // 显示加载弹窗
                        if (loadingDialog != null) {
                            loadingDialog.show(getSupportFragmentManager(), "");
                        }
                        break;
                    case 65538: // 隐藏加载弹窗
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                ErrorLogger.error(e);
            }

            return true;
        }

        @SuppressLint("SetTextI18n")
        private void bindFlightInfo(AirOrderFlight orderFlight) {
            if (orderFlight != null) {
                mFlightView.setVisibility(View.VISIBLE);

                String takeoffTimeFormat = FormatUtils.formatTimestamp(orderFlight.getTakeoff_time(), "HH:mm");
                mStartTimeTv.setText(takeoffTimeFormat);
                // Airport name and terminal are joined with no separator: a name "Airport" and
                // terminal "T2" display as "AirportT2".
                mStartAirportTv.setText(orderFlight.getD_port_name() + orderFlight.getD_port_terminal());
                // Only the first stop is shown. With no stop the text is cleared but the view
                // stays visible.
                FlightStopInfo flightStops = ListUtils.get(orderFlight.getFlight_stop_info(), 0);
                if (flightStops != null) {
                    mStopCityTv.setText(getString(R.string.air_ticket_stop, flightStops.getStop_city_name()));
                } else {
                    mStopCityTv.setText("");
                }
                String arrivalTimeFormat = FormatUtils.formatTimestamp(orderFlight.getArrival_time(), "HH:mm");
                mStopTimeTv.setText(arrivalTimeFormat);
                mStopAirportTv.setText(orderFlight.getA_port_name() + orderFlight.getA_port_terminal());

                // A value of 0 hides the label, 1 shows the "tomorrow" string, and 3 fills
                // air_ticket_days with 3.
                int next_days = orderFlight.getNext_days();
                if (next_days == 1) {
                    mDaysTv.setText(R.string.air_arrv_tomorrow);
                } else if (next_days > 1) {
                    mDaysTv.setText(getString(R.string.air_ticket_days, next_days));
                }
                mDaysTv.setVisibility(next_days == 0 ? View.GONE : View.VISIBLE);

                mIsShareTv.setVisibility(orderFlight.isIs_share_flight() ? View.VISIBLE : View.GONE);

                mCarrierIconAciv.loadImageResource(orderFlight.getAirline_icon(), R.drawable.ic_ticket_on);
                mCarrierTv.setText(getString(R.string.air_ticket_carrier,
                    orderFlight.getAirline_name(), orderFlight.getFlight_number(),
                    orderFlight.getCraft_info()));
                // The rules link appears only when both the refund and the endorse notes are
                // non-empty. This matches the check in onViewClicked, so a visible link always has
                // both texts to open.
                if (!TextUtils.isEmpty(orderFlight.getRefund_notes()) && !TextUtils.isEmpty(orderFlight.getEndorse_notes())) {
                    //如果有退改签的内容去显示退改签查看按钮
                    mRefundEndorseTv.setVisibility(View.VISIBLE);
                } else {
                    mRefundEndorseTv.setVisibility(View.GONE);
                }
            } else {
                mFlightView.setVisibility(View.GONE);
            }
        }

        /**
         * Amounts arrive as integer fen and are divided by 100 for display. Example: adult_price
         * 120000, with oil 5000 and tax 0, gives adult_tax 5000 and a total of 125000 / 100 = 1250
         * yuan. The total is price plus taxes for one passenger; the passenger count is shown
         * separately and never multiplied in.
         */
        private void bindPriceInfo(AirOrderBasic orderBasic) {
            if (orderBasic != null) {
                int adult_count = orderBasic.getAdult_nums();
                int adult_price = orderBasic.getAdult_price();
                int adult_tax = orderBasic.getAdult_oil() + orderBasic.getAdult_tax();
                int child_count = orderBasic.getChild_nums();
                int child_price = orderBasic.getChild_price();
                int child_tax = orderBasic.getChild_oil() + orderBasic.getChild_tax();
                boolean isAdultValid = (adult_count > 0) && (adult_price > 0);
                boolean isChildValid = (child_count > 0) && (child_price > 0);
                // A category counts only when both its count and its price are positive. If
                // neither category qualifies, the method returns before touching any price row or
                // the postage row.
                if (!isAdultValid && !isChildValid) {
                    return;
                }
                if (isAdultValid) {
                    mAdultLayout.setVisibility(View.VISIBLE);
                    mAdultCountTv.setText(getString(R.string.air_booking_count, adult_count));
                    // Casting to float before dividing keeps the fen. For example, 12345 / 100.0f
                    // gives 123.45, while integer division would give 123.
                    String adultTotalYuan = FormatUtils.formatDoubleDefault((float) (adult_price + adult_tax) / 100.0f);
                    mAdultTotalTv.setText(getString(R.string.prices, adultTotalYuan));
                    mAdultTicketPriceTv.setText(getString(R.string.prices, orderBasic.getAdult_price_yuan()));
                    mAdultOilPriceTv.setText(getString(R.string.prices, FormatUtils.formatDoubleDefault((float) (adult_tax) / 100.0f)));
                } else {
                    mAdultLayout.setVisibility(View.GONE);
                }
                // The divider shows only when both the adult and the child sections are visible.
                mBetweenLineView.setVisibility(isChildValid && isAdultValid ? View.VISIBLE : View.GONE);
                if (isChildValid) {
                    mChildLayout.setVisibility(View.VISIBLE);
                    mChildCountTv.setText(getString(R.string.air_booking_count, child_count));
                    String childTotalYuan = FormatUtils.formatDoubleDefault((float) (child_price + child_tax) / 100.0f);
                    mChildTotalTv.setText(getString(R.string.prices, childTotalYuan));
                    mChildTicketPriceTv.setText(getString(R.string.prices, orderBasic.getChild_price_yuan()));
                    mChildOilPriceTv.setText(getString(R.string.prices, FormatUtils.formatDoubleDefault((float) (child_tax) / 100.0f)));
                } else {
                    mChildLayout.setVisibility(View.GONE);
                }
                // The postage row is hidden when there is no delivery or its fee is zero or less.
                // Otherwise it shows the fee in yuan.
                if (orderDetail.getOrder_deliver()==null||orderDetail.getOrder_deliver().getDeliver_fee() <= 0) {
                    mPostFeeLayout.setVisibility(View.GONE);
                } else {
                    mPostFeeLayout.setVisibility(View.VISIBLE);
                    mPostPriceTv.setText(getString(R.string.prices, orderDetail.getOrder_deliver().getDeliver_fee_yuan()));
                }
            }
        }

        private void bindProviderInfo(AirOrderBasic orderBasic) {
            if (orderBasic != null) {
                mProviderNameTv.setText(orderBasic.getSupplier_name());
                mProviderTelTv.setText(orderBasic.getSupplier_phone());
                mProviderIdTv.setText(orderBasic.getOta_order_id());
                mProviderDateTv.setText(orderBasic.getCreate_time());
                mProviderPayMethodTv.setText(orderBasic.getPay_way());
            }
        }

        /**
         * status_display 1 shows cancel and pay. Codes 2, 3, 4 and 6 hide the bar. Codes 5 and 7
         * show refund and call-service. Any other code leaves the bar as it was. These labels must
         * stay in line with the matching branches in onViewClicked.
         */
        private void updateBottomButtons(AirOrderBasic orderBasic) {
            if (orderBasic != null) {
                switch (orderBasic.getStatus_display()) {
                    case 1: // 可取消、可支付
                        mBottomButtonLayout.setVisibility(View.VISIBLE);
                        mLeftBtn.setText(R.string.air_ticket_cancel);
                        mRightBtn.setText(R.string.air_ticket_pay);
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                        mBottomButtonLayout.setVisibility(View.GONE);
                        break;
                    case 5: // 可退票、可联系客服
                    case 7:
                        mBottomButtonLayout.setVisibility(View.VISIBLE);
                        mLeftBtn.setVisibility(orderBasic.isRefund_able() ? View.VISIBLE : View.GONE);
                        mLeftBtn.setText(R.string.air_order_refund);
                        mRightBtn.setText(R.string.air_order_call_service);
                        if (!orderBasic.isRefund_able()) {
                            // With the refund button gone, the right button's left margin is set
                            // equal to its right margin so its spacing stays even. If the params
                            // are not MarginLayoutParams, the cast throws and handleMessage's
                            // catch logs it.
                            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mRightBtn.getLayoutParams();
                            layoutParams.leftMargin = layoutParams.rightMargin;
                            mRightBtn.setLayoutParams(layoutParams);
                        }
                        // Restyles the right button with the white background and dark text for
                        // the refund-state bar.
                        mRightBtn.setBackgroundResource(R.drawable.bg_white_corner_selector);
                        mRightBtn.setTextColor(ContextCompat.getColor(AirTicketOrderDetailActivity.this, R.color.color_4a4a4a));
                        break;
                    default:
                        break;
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(TripItemEvent event) {
        if (event == null) {
            return;
        }
        if (event.getPosition() == 0 && orderId != null && orderId.equals(event.getTitle())) {
            onOrderStatusChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefund(RefreshEvent event) {
        if (event != null) {
            EventBus.getDefault().post(new NetworkEvent());
            finish();
        }
    }

    /**
     * Chooses each button's action from status_display, using the same codes as
     * updateBottomButtons. Because orderDetail starts as an empty bean, orderBasic may be null
     * before loading, and every status branch checks for that.
     */
    public void onViewClicked(View view) {
        AirOrderBasic orderBasic = orderDetail.getOrder_basic();
        switch (view.getId()) {
            case R.id.activity_air_order_left_btn:
                if (orderBasic != null && orderBasic.getStatus_display() == 1) {
                    if (cancelDialog != null) {
                        cancelDialog.show(getSupportFragmentManager(), "");
                    }
                } else if (orderBasic != null && (orderBasic.getStatus_display() == 5
                    || orderBasic.getStatus_display() == 7)) {
                    if (confirmDialog != null) {
                        confirmDialog.show(getSupportFragmentManager(), "");
                    }
                }
                break;
            case R.id.activity_air_order_right_btn:
                if (orderBasic != null && orderId != null && orderBasic.getStatus_display() == 1) {
                    // Opens checkout for this order id while the order is still payable (status
                    // 1).
                    CheckoutActivity.startIntent(this, orderId);
                } else if (orderBasic != null && (orderBasic.getStatus_display() == 5
                    || orderBasic.getStatus_display() == 7)) {
                    if (!TextUtils.isEmpty(orderBasic.getSupplier_phone())) {
                        try {
                            // ACTION_DIAL opens the dialer with the supplier number filled in but
                            // does not place the call. A failure such as no app handling the
                            // intent is caught and logged.
                            Uri uri = Uri.parse(String.format("tel:%1$s", orderBasic.getSupplier_phone()));
                            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                            startActivity(intent);
                        } catch (Exception e) {
                            ErrorLogger.error(e);
                        }
                    }
                }
                break;
            case R.id.activity_air_order_refund_detail_tv:
                // One refund record opens that refund's detail directly. Two or more open the
                // refund list with the whole order.
                if (orderDetail == null || orderDetail.getRefund_list().size() <= 0) {
                    return;
                }
                final AirRefundBasic refundBasic = ListUtils.get(orderDetail.getRefund_list(), 0);
                if (orderDetail.getRefund_list().size() == 1 && refundBasic != null) {
                    AirRefundOrderDetailActivity.startIntent(this, refundBasic.getRefund_id());
                } else {
                    AirRefundListActivity.startIntent(this, orderDetail);
                }
                break;
            case R.id.activity_air_order_refundendorse_tv:
                if (orderDetail != null) {
                    AirOrderFlight orderFlight = ListUtils.get(orderDetail.getOrder_flights(), 0);
                    //同时有退票和改签政策才会展示退改签
                    if (orderFlight != null&&!TextUtils.isEmpty(orderFlight.getRefund_notes())&& !TextUtils.isEmpty(orderFlight.getEndorse_notes())) {
                    // Builds a FlightPolicy from the first segment's refund and endorse notes for
                    // the rules screen.
                    FlightPolicy policy=new FlightPolicy();
                    policy.setRefund_rule(orderFlight.getRefund_notes());
                    policy.setEndorse_rule(orderFlight.getEndorse_notes());
                    AirRefundEndorseActivity.startIntent(AirTicketOrderDetailActivity.this,policy);
                    }
                }
                break;
        }
    }

    // 加载订单详情
    private void loadOrderDetail() {
        // Shows the loading state first. The callbacks below then post 1 on success, 2 on error, 4
        // with no network or 10 when login has expired.
        handler.obtainMessage(5).sendToTarget();
        ApiServices.getApiService().getFlightOrderDetail(orderId)
            .enqueue(new NetCallback<AirOrderInfo>() {
                @Override
                protected void onSuccessCallback(@NonNull Call<AirOrderInfo> call, @NonNull Response<AirOrderInfo> response) {
                    // A missing body or invalid data is treated as a load failure with no response
                    // attached.
                    if (response == null || response.body() == null
                        || !response.body().getData().isValid()) {
                        handler.obtainMessage(2, null).sendToTarget();
                        return;
                    }
                    // orderDetail is assigned before code 1 is posted, so the handler, which runs
                    // later on the main thread, binds the new data.
                    orderDetail = response.body().getData();
                    handler.obtainMessage(1).sendToTarget();
                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<AirOrderInfo> call, @NonNull Throwable t) {
                    handler.obtainMessage(4).sendToTarget();
                }

                @Override
                protected void onLoginStateFailture(@NonNull Call<AirOrderInfo> call,
                                                    @NonNull Response<AirOrderInfo> response) {
                    handler.obtainMessage(10).sendToTarget();
                }

                @Override
                protected void onFailureCallback(@NonNull Call<AirOrderInfo> call, @Nullable Response<AirOrderInfo> response) {
                    handler.obtainMessage(2, response).sendToTarget();
                }
            });
    }

    // 取消订单
    private void cancelOrder() {
        // Success and both failure paths each post 65538, so the loading dialog is hidden whatever
        // the outcome.
        handler.obtainMessage(65537).sendToTarget();
        ApiClient.getService().cancelAirOrder(orderId)
            .enqueue(new NetCallback<NetResponse>() {
                @Override
                protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                    TipsToast.INSTANCE.show(R.string.toast_cancel_success);
                    // 65538 is queued before onOrderStatusChanged posts code 5, so the dialog is
                    // dismissed before the full-screen loading state appears.
                    handler.obtainMessage(65538).sendToTarget();
                    onOrderStatusChanged();
                }

                @Override
                protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                    TipsToast.INSTANCE.show(R.string.toast_cancel_failure);
                    handler.obtainMessage(65538).sendToTarget();
                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                    TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                    handler.obtainMessage(65538).sendToTarget();
                }
            });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 20002 with RESULT_OK reloads the order so the new status
        // shows.
        if (requestCode == 20002 && resultCode == RESULT_OK) {
            loadOrderDetail();
        }
    }

    /**
     * Puts the id under "order_id", the same key initData reads; a null or empty id makes the new
     * screen finish at once.
     */
    public static void startIntent(Context context, String orderId) {
        Intent intent = new Intent(context, AirTicketOrderDetailActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

}
