/*
 * Shows one travel-line order, fetched by the id passed in the intent, and fills the header, line,
 * traveller, price and footer views once the detail request succeeds. The detail-request callbacks
 * do not change the page themselves; they post message codes to a WeakHandler, which switches
 * between the loading, error, login-failure and content states and shows or hides a progress
 * dialog. Cancel and refund first fetch the detail again and branch on the fresh status, falling
 * back to a dialog whose confirm posts a NetworkEvent. The activity stays registered on EventBus
 * from onCreate to onDestroy, and that event makes it reload the detail.
 */
package com.bralera.yyn.ui.travelline;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.event.NetworkEvent;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.TravelLineInfo;
import com.bralera.yyn.network.model.TravelLineOrderDetail;
import com.bralera.yyn.network.model.TravelLineOrderInfo;
import com.bralera.yyn.network.model.TravelLineOrderRefund;
import com.bralera.yyn.network.model.TravelLinePassenger;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.CommonComplaintDialog;
import com.bralera.yyn.ui.view.ConfirmDialog;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailHeaderView;
import com.bralera.yyn.ui.view.OrderDetailTravelLineView;
import com.bralera.yyn.ui.view.OrderDetailTravellerPeopleInfoView;
import com.bralera.yyn.ui.view.OrderDetailTravellerPriceInfoView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.TravelLineOrderDetailFooterView;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps the latest fetched order in orderDetail; both the page loader and the cancel/refund status
 * check overwrite it, and the footer listeners read it when clicked.
 */
public class TravelLineOrderDetailActivity extends BaseActivity {
    /**
     * Intent key that startIntent writes and initData reads back.
     */
    private static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * Message codes handled by the switch in handler; only the fact that each code differs from
     * the others matters.
     */
    private static final int HANDLER_SUCCESS = 1;
    private static final int HANDLER_RESPONSE_FAILURE = 2;
    private static final int HANDLER_NETWORK_FAILURE = 4;
    private static final int HANDLER_LOAD_DATA = 5;
    private static final int HANDLER_LOGIN_FAILURE = 10;

    /**
     * Progress-dialog codes, handled in the same switch as the page-state codes.
     */
    private static final int HANDLER_SHOW_PROGRESS_BAR = 65537;
    private static final int HANDLER_HIDE_PROGRESS_BAR = 65538;

    private String orderId;
    /**
     * Null until the first successful load; set only from responses whose data passes isValid.
     */
    private TravelLineOrderDetail.DataBean orderDetail;
    /**
     * Rendered once in initView from a layout; null if that layout measures to zero width or
     * height.
     */
    private Bitmap rightImageBitmap;
    private LoadingDialog progressDialog;
    private ConfirmDialog cancelDialog;
    private ConfirmDialog2 refundDialog;
    private ConfirmDialog2 statusChangedDialog;
    /**
     * Stays null until a bound detail has a non-empty service phone, which is why the title-bar
     * click checks it for null.
     */
    private CommonComplaintDialog callServiceDialog;

    OrderDetailHeaderView mActivityTravelLineOrderHeaderCl;

    OrderDetailTravelLineView mActivityTravelLineOrderDetailCl;

    OrderDetailTravellerPeopleInfoView mActivityTravelLineTravellerInfoCl;

    OrderDetailTravellerPriceInfoView mActivityTravelLinePriceInfoCl;

    TravelLineOrderDetailFooterView mActivityTravelLineOrderBottomCl;

    /**
     * Hidden in every state except HANDLER_SUCCESS, so no partial content shows during loading or
     * after an error.
     */
    NestedScrollView mNestedScrollView;

    /**
     * Shows the loading, response-error, network-error and login-failure states, and retries
     * through loadOrderDetail.
     */
    LoadingView mLoadingView;

    /**
     * Its right image starts hidden and is made visible by the footer setters for some statuses.
     */
    TitleBar mTitleBar;

    /**
     * Created during activity construction on the main thread, so every message is handled on the
     * main looper, even when a network callback posts it.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages can arrive after finish(); returning true consumes them without touching
            // views that are being torn down.
            if (isFinishing()) {
                return true;
            }

            switch (msg.what) {
                case HANDLER_LOAD_DATA:
                    mLoadingView.showLoading();
                    mNestedScrollView.setVisibility(View.GONE);
                    break;

                // msg.obj is null when onSuccessCallback posts this code for invalid data, because
                // it uses sendEmptyMessage.
                case HANDLER_RESPONSE_FAILURE:
                    Response response = (Response) msg.obj;
                    mLoadingView.showResponseError(response);
                    mNestedScrollView.setVisibility(View.GONE);
                    break;

                case HANDLER_NETWORK_FAILURE:
                    mLoadingView.showNetworkError();
                    mNestedScrollView.setVisibility(View.GONE);
                    break;

                // orderDetail was assigned just before this message was sent, so the bind uses the
                // response that triggered it.
                case HANDLER_SUCCESS:
                    mNestedScrollView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    bindOrderDetail(orderDetail);
                    break;

                case HANDLER_LOGIN_FAILURE:
                    mLoadingView.showLoginFailure();
                    mNestedScrollView.setVisibility(View.GONE);
                    break;

                case HANDLER_HIDE_PROGRESS_BAR:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    break;

                // progressDialog is created in initView, so it exists for any message sent after
                // onCreate.
                case HANDLER_SHOW_PROGRESS_BAR:
                    if (progressDialog != null) {
                        progressDialog.show(getSupportFragmentManager(), "");
                    }
                    break;

                default:
                    break;
            }

            return true;
        }
    });

    /**
     * Opens the contract URL in a web view; an empty URL does nothing, and a failure while
     * launching is logged instead of propagated.
     */
    private View.OnClickListener contractClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String url = orderDetail.getContractUrl();
            if (!TextUtils.isEmpty(url)) {
                try {
                    BaseWebViewActivity.startIntent(TravelLineOrderDetailActivity.this, url);
                } catch (Exception e) {
                    ErrorLogger.error(e);
                }
            }
        }
    };

    /**
     * Same flow as the contract listener, for the travel URL; the footer attaches it only when
     * that URL is non-empty.
     */
    private View.OnClickListener travelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String url = orderDetail.getTravelUrl();
            if (!TextUtils.isEmpty(url)) {
                try {
                    BaseWebViewActivity.startIntent(TravelLineOrderDetailActivity.this, url);
                } catch (Exception e) {
                    ErrorLogger.error(e);
                }
            }
        }
    };

    /**
     * Only asks for confirmation; the refund dialog's confirm callback goes on to
     * applyCancelOrRefund(false).
     */
    private View.OnClickListener refundClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refundDialog.show(getSupportFragmentManager(), "");
        }
    };

    /**
     * Entry point for other screens; the order id travels as a string extra.
     */
    public static void startIntent(Context context, String orderId) {
        Intent intent = new Intent(context, TravelLineOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    /**
     * initView must run before initListener, because the listeners are attached to the dialogs and
     * bitmap that initView builds; initData runs last because it may finish() or start the first
     * request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_line_order_detail);
        ButterKnife.bind(this);
        // Registered before the first load, so a NetworkEvent posted while loading still triggers
        // a reload; unregistered in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Any NetworkEvent, including the one onOrderStatusChanged posts, reloads the whole page
     * through the loading state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefreshed(NetworkEvent event) {
        loadOrderDetail();
    }

    /**
     * Builds the dialogs and the title icon bitmap only; their callbacks are wired in
     * initListener.
     */
    private void initView() {
        rightImageBitmap = buildRightImageBitmap();

        progressDialog = LoadingDialog.newInstance();

        cancelDialog = ConfirmDialog.newInstance(getString(R.string.travel_line_cancel),
                getString(R.string.travel_line_order_apply_cancel_content),
                getString(R.string.travel_line_order_apply_cancel_abort),
                getString(R.string.travel_line_order_apply_cancel_continue));

        refundDialog = ConfirmDialog2.newInstance(getString(R.string.travel_line_order_refund),
                getString(R.string.travel_line_order_apply_refund_content),
                getString(R.string.confirm));

        statusChangedDialog = ConfirmDialog2.newInstance(getString(R.string.warm_tips),
                getString(R.string.travel_line_order_apply_status_changed),
                getString(R.string.confirm));
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadOrderDetail();
            }
        });

        // The bitmap may be null here when the icon layout measured to zero.
        mTitleBar.setRightImageBitmap(rightImageBitmap);
        mTitleBar.setRightImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callServiceDialog != null) {
                    callServiceDialog.show(getSupportFragmentManager(), "");
                }
            }
        });

        // Hidden until setFooter reaches a status that shows it; setFooter never hides it again,
        // so once shown it stays visible across reloads.
        mTitleBar.getRightImage().setVisibility(View.GONE);

        // Left just dismisses; right dismisses and then re-checks the status before cancelling.
        cancelDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void doLeftClick() {
                cancelDialog.dismiss();
            }

            @Override
            public void doRightClick() {
                cancelDialog.dismiss();
                applyCancelOrRefund(true);
            }
        });

        refundDialog.setConfirmCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                applyCancelOrRefund(false);
            }
        });

        // Confirming reloads the page so it reflects the status the server now reports.
        statusChangedDialog.setConfirmCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrderStatusChanged();
            }
        });
    }

    /**
     * A missing or empty order id closes the screen without any request.
     */
    private void initData() {
        if (getIntent() != null && getIntent().hasExtra(EXTRA_ORDER_ID)) {
            orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        }

        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }

        loadOrderDetail();
    }

    /**
     * Reloads through the EventBus subscriber instead of calling loadOrderDetail directly, so
     * anything else listening for NetworkEvent also hears it.
     */
    private void onOrderStatusChanged() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkEvent()); //刷新订单详情
    }

    /**
     * Maps the status to a header text color: status 3 gives color_f79326, status 5 gives
     * color_ff5858, statuses 1, 2, 4, 6, 7 and 10 give color_9b9b9b, and any other value, such as
     * 8, keeps color_4a4a4a.
     */
    public int getStatusColor(@TravelLineOrderDetail.ORDER_STATUS int status) {
        int color = ContextCompat.getColor(this, R.color.color_4a4a4a);
        switch (status) {
            case 1:
            case 2:
            case 4:
            case 6:
            case 7:
            case 10:
                color = ContextCompat.getColor(this, R.color.color_9b9b9b);
                break;
            case 3:
                color = ContextCompat.getColor(this, R.color.color_f79326);
                break;
            case 5:
                color = ContextCompat.getColor(this, R.color.color_ff5858);
                break;

            default:
                break;
        }

        return color;
    }

    /**
     * Clears the buttons first so a reload does not keep the previous status's buttons. For
     * example, status 4 without a refund goes to the contract/stroke/refund footer, status 4 with
     * a refund shows only the contract, and status 1 fills slot one with cancel and slot two with
     * pay.
     */
    public void setFooter(@TravelLineOrderDetail.ORDER_STATUS int status, boolean hasRefund) {
        mActivityTravelLineOrderBottomCl.hideButtons();
        switch (status) {
            case 1:
                setCancelFooter();
                setPayFooter();
                break;
            case 2:
            case 5:
            case 10:
                showTitleRightImage();
                break;
            case 3:
                if (hasRefund) {
                    showTitleRightImage();
                } else {
                    setRefundFooter();
                }
                break;
            case 4:
                if (hasRefund) {
                    setContractFooter();
                } else {
                    setContractStrokeRefundFooter();
                }
                break;
            case 6:
                setContractFooter();
                break;
            case 7:
            case 8:
                setContractAndStrokeFooter();
                break;
            default:
                break;
        }
    }

    /**
     * Switches to the loading state before the async request; each callback outcome maps to
     * exactly one page-state message.
     */
    private void loadOrderDetail() {
        handler.sendEmptyMessage(HANDLER_LOAD_DATA);
        ApiServices.getApiService().getTravelLineOrderDetail(orderId).enqueue(new NetCallback<TravelLineOrderDetail>() {
            @Override
            protected void onFailureCallback(@NonNull Call<TravelLineOrderDetail> call,
                                             @Nullable Response<TravelLineOrderDetail> response) {
                Message msg = new Message();
                msg.what = HANDLER_RESPONSE_FAILURE;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<TravelLineOrderDetail> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(HANDLER_NETWORK_FAILURE);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<TravelLineOrderDetail> call, @NonNull Response<TravelLineOrderDetail> response) {
                handler.sendEmptyMessage(HANDLER_LOGIN_FAILURE);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<TravelLineOrderDetail> call,
                                             @NonNull Response<TravelLineOrderDetail> response) {
                // A successful HTTP call whose data fails isValid is shown as a response error,
                // not as content.
                if (response == null || response.body() == null || !response.body().getData().isValid()) {
                    handler.sendEmptyMessage(HANDLER_RESPONSE_FAILURE);
                    return;
                }

                // The field must be assigned before the message is sent, because the handler reads
                // it instead of msg.obj.
                orderDetail = response.body().getData();
                handler.sendEmptyMessage(HANDLER_SUCCESS);
            }
        });
    }

    /**
     * Runs only from applyCancelOrRefund after the fresh status is 1; the progress dialog is
     * already showing, and every outcome here ends by hiding it.
     */
    private void cancelOrder() {
        handler.sendEmptyMessage(HANDLER_SHOW_PROGRESS_BAR);
        ApiServices.getApiService().cancelTravelLineOrder(orderId).enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                // Shows the server's message when there is one; otherwise it falls back to the
                // generic cancel-failure text.
                if (response == null || response.body() == null || TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(R.string.toast_cancel_failure);
                } else {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                }

                handler.sendEmptyMessage(HANDLER_HIDE_PROGRESS_BAR);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                handler.sendEmptyMessage(HANDLER_HIDE_PROGRESS_BAR);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                TipsToast.INSTANCE.show(R.string.toast_cancel_success);
                handler.sendEmptyMessage(HANDLER_HIDE_PROGRESS_BAR);
                // A successful cancel reloads the detail, so the header and footer show the new
                // status.
                onOrderStatusChanged();
            }
        });
    }

    /**
     * Cancel goes in the first footer slot; the dialog check guards the case where the dialog was
     * never created.
     */
    private void setCancelFooter() {
        mActivityTravelLineOrderBottomCl.setOneButton(getString(R.string.travel_line_cancel), false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelDialog != null) {
                            cancelDialog.show(getSupportFragmentManager(), "");
                        }
                    }
                });
    }

    /**
     * The pay button is the only footer button here passed true as the second argument; it hands
     * the same order id to checkout and closes this screen.
     */
    private void setPayFooter() {
        mActivityTravelLineOrderBottomCl.setTwoButton(getString(R.string.travel_line_go_to_pay), true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckoutActivity.startIntent(TravelLineOrderDetailActivity.this, orderId);
                        finish();
                    }
                });
    }

    private void setRefundFooter() {
        mActivityTravelLineOrderBottomCl.setOneButton(getString(R.string.travel_line_order_refund), false,
                refundClickListener);
    }

    /**
     * The contract button appears only when the line needs signing (need_sign == 1); otherwise the
     * footer stays empty, but the title image is still shown.
     */
    private void setContractFooter() {
        mTitleBar.getRightImage().setVisibility(View.VISIBLE);
        if (orderDetail.getLine_info().getNeed_sign() == 1) {
            mActivityTravelLineOrderBottomCl.setOneButton(getString(R.string.travel_line_contract), false,
                    contractClickListener);
        }
    }

    /**
     * The stroke button is offered only inside the signing branch, and only when a travel URL
     * exists.
     */
    private void setContractAndStrokeFooter() {
        mTitleBar.getRightImage().setVisibility(View.VISIBLE);
        if (orderDetail.getLine_info().getNeed_sign() == 1) {
            mActivityTravelLineOrderBottomCl.setOneButton(getString(R.string.travel_line_contract), false,
                    contractClickListener);

            if (!FormatUtils.isEmpty(orderDetail.getTravelUrl())) {
                mActivityTravelLineOrderBottomCl.setTwoButton(getString(R.string.travel_line_order_stroke), false,
                        travelClickListener);
            }
        }
    }

    /**
     * With need_sign == 1, refund goes to slot three even when slot two is empty because there is
     * no travel URL; without signing, refund alone takes slot one.
     */
    private void setContractStrokeRefundFooter() {
        mTitleBar.getRightImage().setVisibility(View.VISIBLE);
        if (orderDetail.getLine_info().getNeed_sign() == 1) {
            mActivityTravelLineOrderBottomCl.setOneButton(getString(R.string.travel_line_contract), false,
                    contractClickListener);

            if (!FormatUtils.isEmpty(orderDetail.getTravelUrl())) {
                mActivityTravelLineOrderBottomCl.setTwoButton(getString(R.string.travel_line_order_stroke), false,
                        travelClickListener);
            }

            mActivityTravelLineOrderBottomCl.setThreeButton(getString(R.string.travel_line_order_refund), false,
                    refundClickListener);
        } else {
            mActivityTravelLineOrderBottomCl.setOneButton(getString(R.string.travel_line_order_refund), false,
                    refundClickListener);
        }
    }

    /**
     * Makes the customer-service entry visible without changing the footer.
     */
    private void showTitleRightImage() {
        mTitleBar.getRightImage().setVisibility(View.VISIBLE);
    }

    /**
     * Builds the count label from the price counts: 2 normal and 1 child gives the adult text, "x2
     * ", the child text and "x1"; 0 children leaves a trailing space; 0 of both gives an empty
     * string.
     */
    private void bindOrderDetail(TravelLineOrderDetail.DataBean orderDetail) {
        TravelLineOrderInfo orderInfo = orderDetail.getOrder_info();
        TravelLineInfo lineInfo = orderDetail.getLine_info();

        StringBuilder adultChildCountStringBuilder = new StringBuilder();
        if (orderInfo.getPrice().getNormal_count() > 0) {
            adultChildCountStringBuilder.append(getString(R.string.travel_line_order_adult))
                    .append("x")
                    .append(orderInfo.getPrice().getNormal_count())
                    .append(" ");
        }

        if (orderInfo.getPrice().getChild_count() > 0) {
            adultChildCountStringBuilder.append(getString(R.string.travel_line_order_child))
                    .append("x")
                    .append(orderInfo.getPrice().getChild_count());
        }

        mActivityTravelLineOrderDetailCl.setTravelLine(lineInfo.getName(), orderInfo.getDate(),
                lineInfo.getDay_num(),
                adultChildCountStringBuilder.toString(),
                true,
                orderDetail.getBook_rule());

        List<TravelLinePassenger> passengers = orderInfo.getPassengers();
        mActivityTravelLineTravellerInfoCl.setData(passengers);
        mActivityTravelLinePriceInfoCl.setPrice(orderInfo.getTravelLineOrderInfoPrice(),
                orderDetail.getCoupon_status());

        // A new dialog replaces the old one on each bind that has a phone; a later bind with an
        // empty phone leaves the earlier dialog in place.
        if (!FormatUtils.isEmpty(orderDetail.getService_phone())) {
            callServiceDialog = CommonComplaintDialog.create(
                    getString(R.string.travel_line_order_detail_contact_customer_service),
                    orderDetail.getService_phone(),
                    true,
                    true,
                    getString(R.string.cancel),
                    getString(R.string.confirm),
                    false
            );

            callServiceDialog.setDialogListener(new CommonComplaintDialog.ComplaintClickListener() {
                @Override
                public void doLeftClick() {

                }

                @Override
                public void doRightClick() {
                    // Reads the field rather than the parameter, so the call dials the phone from
                    // the most recently fetched detail at click time.
                    com.bralera.yyn.utils.CallUtil.callPhone(getActivity(),
                            TravelLineOrderDetailActivity.this.orderDetail.getService_phone());
                }
            });
        }

        // The footer and header are set last, after the service dialog exists, so the title icon
        // they reveal already has something to open.
        bindOrderStatus(orderDetail, orderInfo.getStatus());
    }

    /**
     * hasRefund is true whenever the refund list has at least one entry; the order price is
     * divided by 100.0 before formatting, so 12345 is passed on as 123.45.
     */
    private void bindOrderStatus(TravelLineOrderDetail.DataBean orderDetail,
                                 @TravelLineOrderDetail.ORDER_STATUS int status) {
        TravelLineOrderInfo orderInfo = orderDetail.getOrder_info();
        boolean hasRefund = ListUtils.size(orderDetail.getRefund_info()) > 0;
        mActivityTravelLineOrderHeaderCl.setOrderInfo(orderInfo.getStatus_name(),
                getStatusColor(orderInfo.getStatus()),
                FormatUtils.formatDoubleDefault(orderInfo.getOrder_price() / 100.0),
                orderInfo.getOrder_id(),
                orderDetail.getCoupon_status());

        // Only status 5 adds the failure reason under the header.
        if (orderInfo.getStatus() == 5) {
            mActivityTravelLineOrderHeaderCl.setMore(orderInfo.getFail_reason());
        }

        if (hasRefund) {
            // Only the first refund entry is used, and the link to its detail is added only when
            // it carries a refund id.
            TravelLineOrderRefund refund = orderDetail.getRefund_info().get(0);
            if (refund != null && refund.getRefund_id() != null) {
                mActivityTravelLineOrderHeaderCl.setMoreClick(getString(R.string.travel_line_order_has_refund),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转退款申请详情Activity
                                TravelLineOrderRefundDetailActivity.startIntent(TravelLineOrderDetailActivity.this,
                                        refund.getRefund_id());
                            }
                        });
            }
        }

        // The same status and refund flag choose the footer buttons.
        setFooter(status, hasRefund);
    }

    /**
     * Re-fetches the detail so the action is based on the current server status. For isCancel true
     * and status 1 it goes on to cancelOrder; for isCancel false and status 3 or 4 it opens the
     * refund screen; any other combination, such as a cancel at status 2, shows the status-changed
     * dialog.
     */
    private void applyCancelOrRefund(boolean isCancel) {
        handler.sendEmptyMessage(HANDLER_SHOW_PROGRESS_BAR);
        ApiServices.getApiService().getTravelLineOrderDetail(orderId).enqueue(new NetCallback<TravelLineOrderDetail>() {

            @Override
            protected void onFailureCallback(@NonNull Call<TravelLineOrderDetail> call, @Nullable Response<TravelLineOrderDetail> response) {
                // Prefers the server's message; otherwise it picks the cancel or refund failure
                // text according to isCancel.
                if (response == null || response.body() == null || TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(isCancel ? R.string.toast_cancel_failure : R.string.toast_refund_failure);
                } else {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                }

                handler.sendEmptyMessage(HANDLER_HIDE_PROGRESS_BAR);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<TravelLineOrderDetail> call, @NonNull Throwable t) {
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                handler.sendEmptyMessage(HANDLER_HIDE_PROGRESS_BAR);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<TravelLineOrderDetail> call, @NonNull Response<TravelLineOrderDetail> response) {
                if (response == null || response.body() == null || !response.body().getData().isValid()) {
                    TipsToast.INSTANCE.show(isCancel ? R.string.toast_cancel_failure : R.string.toast_refund_failure);
                    handler.sendEmptyMessage(HANDLER_HIDE_PROGRESS_BAR);
                    return;
                }

                // Overwrites the shared detail without rebinding the views, so listeners that read
                // orderDetail later see this newer data.
                orderDetail = response.body().getData();

                int status = orderDetail.getOrder_info().getStatus();
                if (isCancel && status == 1) {
                    cancelOrder();
                } else if (!isCancel && (status == 3 ||
                        status == 4)) {
                    TravelLineOrderRefundActivity.startIntent(TravelLineOrderDetailActivity.this, orderId);
                } else {
                    statusChangedDialog.show(getSupportFragmentManager(), "");
                }
                // The cancel path keeps the progress dialog shown; cancelOrder hides it when the
                // cancel request ends.
                if (!(isCancel && status == 1)) {
                    handler.sendEmptyMessage(HANDLER_HIDE_PROGRESS_BAR);
                }
            }

            // Hides the progress dialog and then switches the whole page to the login-failure
            // state, which also hides the content.
            @Override
            protected void onLoginStateFailture(@NonNull Call<TravelLineOrderDetail> call,
                                                @NonNull Response<TravelLineOrderDetail> response) {
                handler.sendEmptyMessage(HANDLER_HIDE_PROGRESS_BAR);
                handler.sendEmptyMessage(HANDLER_LOGIN_FAILURE);
            }
        });
    }

    /**
     * Renders the icon layout off-screen into a bitmap for the title bar: it inflates the layout
     * without a parent, measures the inner container unconstrained, lays out the root at that size
     * and draws it; zero width or height returns null.
     */
    private Bitmap buildRightImageBitmap() {
        Bitmap bitmap = null;

        View layout = LayoutInflater.from(this).inflate(R.layout.view_travel_contac_icon, null);
        ConstraintLayout constraintLayout = layout.findViewById(R.id.layout_title_right_img);
        constraintLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = constraintLayout.getMeasuredWidth();
        int measuredHeight = constraintLayout.getMeasuredHeight();

        measureAndLayout(layout, measuredWidth, measuredHeight);

        if (measuredWidth > 0 && measuredHeight > 0) {
            bitmap = Bitmap.createBitmap(constraintLayout.getMeasuredWidth(),
                    constraintLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);

            // Clears the canvas to transparent so only the drawn view's pixels remain.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            layout.draw(canvas);
        }

        return bitmap;
    }

    /**
     * Lays out once at the given size, measures with the width exact and the height capped, then
     * lays out again at the measured size, so drawing uses the final bounds.
     */
    private void measureAndLayout(View layout, int width, int height) {
        layout.layout(0, 0, width, height);
        layout.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());
    }
}
