/*
 * Shows the details of one travel-line order, identified by an id passed in the launching intent,
 * and lets the user cancel, pay, request a refund or call customer service depending on the
 * numeric order status. Load callbacks store the latest detail in a shared field and send message
 * codes to a handler, which switches between the loading, error and content views and binds the
 * data. Cancel and refund first re-fetch the detail to confirm that the current status still
 * allows them. Changes are broadcast as an OrderRefreshEvent, which this screen also receives so
 * that it reloads itself.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.event.OrderRefreshEvent;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.TravelLineInfo;
import com.bralera.yyn.network.model.TravelLineOrderDetail;
import com.bralera.yyn.network.model.TravelLineOrderInfo;
import com.bralera.yyn.network.model.TravelLineOrderRefund;
import com.bralera.yyn.network.model.TravelLinePassenger;
import com.bralera.yyn.ui.view.CancelConfirmDialog;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.MessageDialog;
import com.bralera.yyn.ui.view.OrderDetailFooterView;
import com.bralera.yyn.ui.view.OrderDetailHeaderView;
import com.bralera.yyn.ui.view.OrderDetailTravelLineView;
import com.bralera.yyn.ui.view.OrderDetailTravellerInfoView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

import debug.log.ErrorLogger;

public class TravelLineOrderDetailActivity extends BaseActivity {
    /**
     * Message codes handled by the handler below; each code selects one UI state, and the two
     * larger codes only show or hide the loading dialog.
     */
    private static final int MSG_ID_SHOW_NO_NETWORK = 4;
    private static final int MSG_ID_SHOW_LOADING = 5;
    private static final int MSG_ID_SHOW_DATA = 1;
    private static final int MSG_ID_SHOW_ERROR = 2;
    private static final int MSG_ID_HIDE_LOADING = 10;
    private static final int MSG_ID_SHOW_LOADING_DIALOG = 0x10001;
    private static final int MSG_ID_HIDE_LOADING_DIALOG = 0x10002;
    /**
     * Intent key written by start and read by parseIntent; both must use the same key, or the
     * screen finishes at once for lack of an id.
     */
    private static final String EXTRA_ORDER_ID = "extra_order_id";
    /**
     * ButterKnife assigns these views in onCreate, so they are null before then and must not be
     * touched earlier.
     */
    @BindView(R.id.activity_travel_line_order_content_nsv)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.activity_travel_line_order_loading_view)
    LoadingView mLoadingView;
    @BindView(R.id.activity_travel_line_order_title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.activity_travel_line_traveller_info_cl)
    OrderDetailTravellerInfoView mActivityTravelLineTravellerInfoCl;
    @BindView(R.id.activity_travel_line_order_bottom_cl)
    OrderDetailFooterView mActivityTravelLineOrderBottomCl;
    @BindView(R.id.activity_travel_line_order_header_cl)
    OrderDetailHeaderView mActivityTravelLineOrderHeaderCl;
    @BindView(R.id.activity_travel_line_order_detail_cl)
    OrderDetailTravelLineView mActivityTravelLineOrderDetailCl;

    /**
     * Set once from the intent and used as the key for every request and for every screen launched
     * from here.
     */
    private String orderId;
    private LoadingDialog loadingDialog;
    private CancelConfirmDialog cancelDialog;
    private MessageDialog refundDialog;
    private MessageDialog statusDialog;
    /**
     * Holds the latest detail from loadOrderDetail or requestCancelOrRefund; it is written in
     * network callbacks and read later by the handler and the contact button.
     */
    private TravelLineOrderDetail.DataBean orderDetail;

    /**
     * Applies UI changes for the message codes on the thread that created the activity; the
     * loadOrderDetail callbacks post codes here instead of touching views themselves.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after finish() are dropped, so late responses neither update
            // views nor show dialogs on a closing screen.
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                case MSG_ID_SHOW_LOADING:
                    mLoadingView.showLoading();
                    mNestedScrollView.setVisibility(View.GONE);
                    break;
                case MSG_ID_SHOW_ERROR:
                    // obj carries the error response only when sent from onError in
                    // loadOrderDetail; an invalid body in onSuccess sends the same code with obj
                    // left null.
                    Response<TravelLineOrderDetail> response = (Response<TravelLineOrderDetail>) msg.obj;
                    mLoadingView.showError(response);
                    mNestedScrollView.setVisibility(View.GONE);
                    break;
                case MSG_ID_SHOW_DATA:
                    mNestedScrollView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    // Binds whatever detail the field holds when the message is processed, not a
                    // value carried by the message.
                    bindOrderInfo(orderDetail);
                    break;
                case MSG_ID_SHOW_NO_NETWORK:
                    mLoadingView.showNetworkError();
                    mNestedScrollView.setVisibility(View.GONE);
                    break;
                case MSG_ID_HIDE_LOADING:
                    mLoadingView.hide();
                    mNestedScrollView.setVisibility(View.GONE);
                    break;
                case MSG_ID_SHOW_LOADING_DIALOG:
                    // The null checks make these codes do nothing if the dialog was never created.
                    if (loadingDialog != null) {
                        loadingDialog.show(getSupportFragmentManager(), "");
                    }
                    break;
                case MSG_ID_HIDE_LOADING_DIALOG:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    break;
            }
            return true;
        }
    });

    /**
     * Launch helper; the order id is the only extra the screen reads.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, TravelLineOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_line_order_detail);
        ButterKnife.bind(this);

        // Registered so that OrderRefreshEvent reloads the detail, including the events this
        // screen posts itself after a cancel or a status change.
        EventBus.getDefault().register(this);

        // initDialogs must come before initListeners, which attaches listeners to these dialog
        // instances; parseIntent runs last because it either finishes the screen or starts the
        // first load.
        initDialogs();
        initListeners();
        parseIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops refresh events from reaching a destroyed activity and lets the bus
        // release it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each dialog is created once and reused for every show, so the listeners set in initListeners
     * stay attached.
     */
    private void initDialogs() {
        loadingDialog = LoadingDialog.newInstance();
        cancelDialog = CancelConfirmDialog.newInstance(getString(R.string.travel_line_cancel),
                getString(R.string.travel_line_order_apply_cancel_content),
                getString(R.string.travel_line_order_apply_cancel_abort),
                getString(R.string.travel_line_order_apply_cancel_continue));
        refundDialog = MessageDialog.newInstance(getString(R.string.travel_line_order_refund),
                getString(R.string.travel_line_order_apply_refund_content),
                getString(R.string.confirm));
        statusDialog = MessageDialog.newInstance(getString(R.string.warm_tips),
                getString(R.string.travel_line_order_apply_status_changed),
                getString(R.string.confirm));
    }

    private void initListeners() {
        mTitleBar.setBackClickListener(this);
        // Retry repeats the full load, starting again from the loading state.
        mLoadingView.setRetryListener(new Runnable() {
            @Override
            public void run() {
                loadOrderDetail();
            }
        });

        cancelDialog.setListener(new CancelConfirmDialog.Listener() {
            @Override
            public void onCancel() {
                cancelDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                cancelDialog.dismiss();
                // Confirming does not cancel at once; requestCancelOrRefund first re-checks the
                // current status on the server.
                requestCancelOrRefund(true);
            }
        });
        refundDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCancelOrRefund(false);
            }
        });
        // Confirming the status-changed notice posts a refresh event, which reloads this screen
        // through onOrderRefreshed.
        statusDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyOrderChanged();
            }
        });
    }

    /**
     * Delivered on the main thread; every refresh event, whether posted here or elsewhere,
     * triggers a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderRefreshed(OrderRefreshEvent event) {
        loadOrderDetail();
    }

    private void parseIntent() {
        if (getIntent() != null && getIntent().hasExtra(EXTRA_ORDER_ID)) {
            orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        }

        // A missing or empty id closes the screen without sending any request.
        if (TextUtils.isEmpty(orderId)) {
            finish();
            return;
        }

        loadOrderDetail();
    }

    /**
     * Fills the route block and the traveller list, then the status-dependent header and footer;
     * the passenger count is turned into text for the route view.
     */
    private void bindOrderInfo(TravelLineOrderDetail.DataBean orderDetail) {
        TravelLineOrderInfo orderInfo = orderDetail.getOrder_info();
        TravelLineInfo lineInfo = orderDetail.getLine_info();

        mActivityTravelLineOrderDetailCl.setLineInfo(
                lineInfo.getName(),
                orderInfo.getDate(),
                lineInfo.getDay_num(),
                String.valueOf(orderInfo.getPassenger_num()));

        List<TravelLinePassenger> passengers = orderInfo.getPassengers();
        mActivityTravelLineTravellerInfoCl.setData(passengers);

        bindOrderStatus(orderDetail, orderInfo.getStatus());
    }

    /**
     * status is passed separately for the footer buttons, while the header color reads it from
     * orderInfo again; both come from the same object when called from bindOrderInfo.
     */
    private void bindOrderStatus(TravelLineOrderDetail.DataBean orderDetail, int status) {
        TravelLineOrderInfo orderInfo = orderDetail.getOrder_info();
        // order_price is divided by 100.0 before formatting, so a stored 12345 reaches formatPrice
        // as 123.45.
        mActivityTravelLineOrderHeaderCl.setOrderInfo(
                orderInfo.getStatus_name(),
                getStatusColor(orderInfo.getStatus()),
                StringUtils.formatPrice(orderInfo.getOrder_price() / 100.0),
                orderInfo.getOrder_id());
        // Only status 5 adds the failure reason to the header; getStatusColor gives that status
        // color_ff5858.
        if (orderInfo.getStatus() == 5) {
            mActivityTravelLineOrderHeaderCl.setMore(orderInfo.getFail_reason());
        }
        // Only the first refund record is checked. The refund link appears only when that record
        // has a non-null refund_id, while a non-empty list alone already switches the footer from
        // refund to contact.
        boolean hasRefund = ListUtils.size(orderDetail.getRefund_info()) > 0;
        if (hasRefund) {
            final TravelLineOrderRefund refund = orderDetail.getRefund_info().get(0);
            if (refund != null && refund.getRefund_id() != null) {
                mActivityTravelLineOrderHeaderCl.setRefundEntry(getString(R.string.travel_line_order_has_refund), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TravelLineOrderRefundDetailActivity.start(TravelLineOrderDetailActivity.this, refund.getRefund_id());
                    }
                });
            }
        }

        updateButtons(status, hasRefund);
    }

    private void loadOrderDetail() {
        // The loading view shows before the request. Each outcome replaces it.
        handler.sendEmptyMessage(MSG_ID_SHOW_LOADING);
        ApiClient.getService().getTravelLineOrderDetail(orderId).enqueue(new ApiCallback<TravelLineOrderDetail>() {
            @Override
            protected void onSuccess(Call<TravelLineOrderDetail> call, Response<TravelLineOrderDetail> response) {
                // A null body or data that fails isValid() is shown as an error, with no response
                // attached to the message.
                if (response != null && response.body() != null && response.body().getData().isValid()) {
                    // The field is stored before the message is sent because the handler binds
                    // from the field when it runs.
                    orderDetail = response.body().getData();
                    handler.sendEmptyMessage(MSG_ID_SHOW_DATA);
                    return;
                }
                handler.sendEmptyMessage(MSG_ID_SHOW_ERROR);
            }

            @Override
            protected void onError(Call<TravelLineOrderDetail> call, Response<TravelLineOrderDetail> response) {
                Message msg = new Message();
                msg.what = MSG_ID_SHOW_ERROR;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onFailure(Call<TravelLineOrderDetail> call, Throwable t) {
                // A transport failure gets the no-network state, whose retry calls loadOrderDetail
                // again.
                handler.sendEmptyMessage(MSG_ID_SHOW_NO_NETWORK);
            }

            @Override
            protected void onComplete(Call<TravelLineOrderDetail> call, Response<TravelLineOrderDetail> response) {
            }
        });
    }

    /**
     * Re-fetches the detail instead of trusting the displayed one, so cancel is sent only if the
     * status is still 1 and the refund screen opens only if it is still 3; otherwise statusDialog
     * is shown. Example: the user taps refund on a status-3 page, but the server now reports 5, so
     * statusDialog appears and confirming it reloads the page.
     */
    private void requestCancelOrRefund(final boolean isCancel) {
        handler.sendEmptyMessage(MSG_ID_SHOW_LOADING_DIALOG);
        ApiClient.getService().getTravelLineOrderDetail(orderId).enqueue(new ApiCallback<TravelLineOrderDetail>() {
            @Override
            protected void onSuccess(Call<TravelLineOrderDetail> call, Response<TravelLineOrderDetail> response) {
                // The dialog is hidden before branching because cancelOrder shows it again for its
                // own request.
                handler.sendEmptyMessage(MSG_ID_HIDE_LOADING_DIALOG);
                if (response != null && response.body() != null && response.body().getData().isValid()) {
                    // This also replaces the shared detail, but nothing here rebinds the screen.
                    orderDetail = response.body().getData();
                    int status = orderDetail.getOrder_info().getStatus();
                    // 是否可以取消
                    if (isCancel && status == 1) {
                        cancelOrder();
                    } else if (!isCancel && status == 3) {
                        // 是否可以退款
                        TravelLineOrderRefundActivity.start(TravelLineOrderDetailActivity.this, orderId);
                    } else {
                        // 状态已经发生了改变
                        statusDialog.show(getSupportFragmentManager(), "");
                    }
                } else {
                    // Invalid data gets the failure toast for whichever action was attempted.
                    TipsToast.INSTANCE.show(isCancel ? R.string.toast_cancel_failure : R.string.toast_refund_failure);
                }
            }

            @Override
            protected void onError(Call<TravelLineOrderDetail> call, Response<TravelLineOrderDetail> response) {
                // A message from the server takes precedence over the generic failure toast.
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show(isCancel ? R.string.toast_cancel_failure : R.string.toast_refund_failure);
                }

                handler.sendEmptyMessage(MSG_ID_HIDE_LOADING_DIALOG);
            }

            @Override
            protected void onFailure(Call<TravelLineOrderDetail> call, Throwable t) {
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                handler.sendEmptyMessage(MSG_ID_HIDE_LOADING_DIALOG);
            }

            @Override
            protected void onComplete(Call<TravelLineOrderDetail> call, Response<TravelLineOrderDetail> response) {
            }
        });
    }

    /**
     * Sends the cancel request. On success it shows a toast, hides the dialog and posts a refresh
     * event, which reloads this screen so the new status and buttons appear.
     */
    private void cancelOrder() {
        handler.sendEmptyMessage(MSG_ID_SHOW_LOADING_DIALOG);
        ApiClient.getService().cancelLineOrder(orderId).enqueue(new ApiCallback<NetResponse>() {
            @Override
            protected void onSuccess(Call<NetResponse> call, Response<NetResponse> response) {
                TipsToast.INSTANCE.show(R.string.toast_cancel_success);

                handler.sendEmptyMessage(MSG_ID_HIDE_LOADING_DIALOG);
                notifyOrderChanged();
            }

            @Override
            protected void onError(Call<NetResponse> call, Response<NetResponse> response) {
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show(R.string.toast_cancel_failure);
                }

                handler.sendEmptyMessage(MSG_ID_HIDE_LOADING_DIALOG);
            }

            @Override
            protected void onFailure(Call<NetResponse> call, Throwable t) {
                // A transport failure shows the no-network toast; the order stays as displayed.
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                handler.sendEmptyMessage(MSG_ID_HIDE_LOADING_DIALOG);
            }
        });
    }

    /**
     * Posted on the default bus; this activity is itself a subscriber, so it reloads along with
     * any other registered screen.
     */
    private void notifyOrderChanged() {
        EventBus.getDefault().post(new OrderRefreshEvent());
    }

    /**
     * Status 1 shows cancel and pay; 3 shows refund, or contact once a refund record exists; 2, 4,
     * 5 and 6 show contact; any other value adds no button. Example: status 3 with one refund
     * record shows only the contact button.
     */
    public void updateButtons(@TravelLineOrderDetail.ORDER_STATUS int status, boolean hasRefund) {
        switch (status) {
            case 1:
                showCancelButton();
                showPayButton();
                break;
            case 3:
                if (hasRefund) {
                    showContactButton();
                } else {
                    showRefundButton();
                }
                break;
            case 5:
            case 2:
            case 6:
                showContactButton();
                break;
            case 4:
                showContactButton();
                break;
        }
    }

    /**
     * Falls back to color_4a4a4a for any status outside 1 to 6; 1 and 3 share color_f79326, and 2,
     * 4 and 6 share color_9b9b9b.
     */
    public int getStatusColor(@TravelLineOrderDetail.ORDER_STATUS int status) {
        int color = ContextCompat.getColor(this, R.color.color_4a4a4a);
        switch (status) {
            case 1:
            case 3:
                color = ContextCompat.getColor(this, R.color.color_f79326);
                break;
            case 2:
            case 4:
            case 6:
                color = ContextCompat.getColor(this, R.color.color_9b9b9b);
                break;
            case 5:
                color = ContextCompat.getColor(this, R.color.color_ff5858);
                break;
        }
        return color;
    }

    /**
     * The cancel button only opens the confirm dialog; the request is sent after confirmation.
     */
    private void showCancelButton() {
        mActivityTravelLineOrderBottomCl.setCancelButton(
                getString(R.string.travel_line_cancel),
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cancelDialog != null) {
                            cancelDialog.show(getSupportFragmentManager(), "");
                        }
                    }
                }
        );
    }

    /**
     * Hands off to checkout and closes this screen, so going back from checkout does not return
     * here.
     */
    private void showPayButton() {
        mActivityTravelLineOrderBottomCl.setPayButton(
                getString(R.string.travel_line_pay),
                true,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CheckoutActivity.start(TravelLineOrderDetailActivity.this, orderId);
                        finish();
                    }
                }
        );
    }

    private void showContactButton() {
        mActivityTravelLineOrderBottomCl.setSecondaryButton(
                getString(R.string.travel_line_contact_service),
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the phone number at click time from the latest loaded detail; an
                        // empty number makes the click do nothing.
                        String phone = orderDetail.getService_phone();

                        if (!TextUtils.isEmpty(phone)) {
                            try {
                                // ACTION_DIAL opens the dialer with the number filled in, without
                                // placing the call; if no app handles it, startActivity throws and
                                // the exception is only logged.
                                Uri uri = Uri.parse(String.format("tel:%1$s", phone));
                                Intent dialIntent = new Intent(Intent.ACTION_DIAL, uri);
                                startActivity(dialIntent);
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Opens the refund notice; its confirm leads to requestCancelOrRefund(false), which re-checks
     * the status first.
     */
    private void showRefundButton() {
        mActivityTravelLineOrderBottomCl.setSecondaryButton(
                getString(R.string.travel_line_order_refund),
                false,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        refundDialog.show(getSupportFragmentManager(), "");
                    }
                }
        );
    }
}
