/*
 * Lets the user request a refund on a travel-line order. It reads the order id from the launching
 * intent, fetches the order detail, fills a reason picker with the order's refund types, shows the
 * line summary, and then submits the refund with the chosen reason. Network callbacks never touch
 * views directly: each posts a numeric message code to a WeakHandler, whose callback updates the
 * loading view and dialogs unless the activity is finishing. The reason picked is matched back to
 * a refund-type id only at submit time. A successful refund posts an OrderRefreshEvent before the
 * screen closes.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.event.OrderRefreshEvent;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.TravelLineInfo;
import com.bralera.yyn.network.model.TravelLineOrderDetail;
import com.bralera.yyn.network.model.TravelLineOrderInfo;
import com.bralera.yyn.network.model.TravelLinePassenger;
import com.bralera.yyn.ui.ticket.TicketRefundActivity;
import com.bralera.yyn.ui.view.ArrayPickerDialog;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.MessageDialog;
import com.bralera.yyn.ui.view.OrderDetailTravelLineView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class TravelLineOrderRefundActivity extends BaseActivity {

    @BindView(R.id.activity_travel_line_order_refund_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.activity_travel_line_order_refund_detail_cl)
    OrderDetailTravelLineView mActivityTravelLineOrderRefundDetailCl;
    @BindView(R.id.activity_travel_line_order_refund_reason_select_tv)
    TextView mActivityTravelLineOrderRefundReasonSelectTv;
    @BindView(R.id.activity_travel_line_order_refund_total_price_tv)
    CurrencyTextView mActivityTravelLineOrderRefundTotalPriceTv;
    @BindView(R.id.activity_travel_line_order_refund_apply_btn)
    TextView mActivityTravelLineOrderRefundApplyBtn;
    @BindView(R.id.activity_travel_line_order_refund_loading_view)
    LoadingView mLoadingView;
    /**
     * Written by the detail-load callback just before it posts code 1; handler case 1 reads it
     * back, because the message itself carries no payload.
     */
    private TravelLineOrderDetail.DataBean orderDetail;
    private String orderId;
    /**
     * Refund types from the loaded order, kept in order: their names fill the picker and their ids
     * are looked up again by name in checkReasonSelected.
     */
    private List<TravelLineOrderDetail.RefundTypeBean> refundTypes;
    /**
     * Display text of the picked reason, not its id; the id is resolved only when the user taps
     * apply.
     */
    private String selectedReason;

    /**
     * Stays -1 until checkReasonSelected finds a matching type; it is sent with the refund request
     * and also passed back to the picker as its selection.
     */
    private int refundTypeId = -1;
    /**
     * Replaced by the order's passenger list in bindOrderDetail and sent whole, as JSON, with the
     * refund request; if no detail has been bound, the empty list serializes as "[]".
     */
    private List<TravelLinePassenger> passengers = new ArrayList<>();
    /**
     * Created at field initialisation so initListeners can attach its selection listener before
     * any data exists; bindOrderDetail fills it later.
     */
    private ArrayPickerDialog reasonDialog = ArrayPickerDialog.newInstance();
    /**
     * Blocking progress dialog shown while a refund request runs; handler case 256 replaces it on
     * each submit, and cases 257–259 dismiss it.
     */
    private LoadingDialog refundDialog;

    /**
     * The extra key must match the one initData reads, or the screen finishes at once.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, TravelLineOrderRefundActivity.class);
        intent.putExtra("extra_order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_line_order_refund);
        ButterKnife.bind(this);

        // Listeners, including the loading view's retry action, are attached before initData
        // starts the first load, so a failed first load can already be retried.
        initDialog();
        initListeners();
        initData();
    }

    private void initDialog() {
        refundDialog = LoadingDialog.newInstance();
    }


    private void initListeners() {
        mTitleBar.setBackClickListener(this);
        mLoadingView.setRetryListener(new Runnable() {
            @Override
            public void run() {
                loadOrderDetail();
            }
        });

        reasonDialog.setOnItemSelectedListener(new ArrayPickerDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String selectItem) {
                // Only the item text is stored here; position is ignored and the id is resolved by
                // name later.
                selectedReason = selectItem;
                mActivityTravelLineOrderRefundReasonSelectTv.setText(selectedReason);
            }
        });
    }

    @OnClick({R.id.activity_travel_line_order_refund_reason_select_tv,
            R.id.activity_travel_line_order_refund_apply_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_travel_line_order_refund_reason_select_tv:
                // Reopens the picker at the last confirmed refund-type id; before the first
                // successful apply check this is -1.
                reasonDialog.setSelection(refundTypeId);
                reasonDialog.show(e(), "");
                break;
            case R.id.activity_travel_line_order_refund_apply_btn:
                // The request is sent only when the chosen text maps to a known refund type;
                // otherwise checkReasonSelected shows a prompt.
                if (checkReasonSelected()) {
                    submitRefund();
                }
                break;
        }
    }

    private void initData() {
        handler.sendEmptyMessage(5);

        if (getIntent() != null && getIntent().hasExtra("extra_order_id")) {
            orderId = getIntent().getStringExtra("extra_order_id");
        }
        // A missing or empty order id closes the screen.
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }

        loadOrderDetail();
    }

    /**
     * Fills the reason picker and the line summary from a loaded order; null input leaves both
     * untouched. Reason names are added in the same order as refundTypes, and a null type list
     * gives the picker an empty list.
     */
    private void bindOrderDetail(TravelLineOrderDetail.DataBean orderDetail) {
        if (orderDetail == null) {
            return;
        }

        List<String> reasons = new ArrayList<>();
        refundTypes = orderDetail.getRefund_type();
        if (refundTypes != null) {
            for (TravelLineOrderDetail.RefundTypeBean type : refundTypes) {
                reasons.add(type.getName());
            }
        }
        reasonDialog.setData(reasons);

        TravelLineOrderInfo orderInfo = orderDetail.getOrder_info();
        TravelLineInfo lineInfo = orderDetail.getLine_info();
        // The full passenger list of the order is kept for the refund request; this screen gives
        // no way to pick a subset.
        passengers = orderInfo.getPassengers();

        mActivityTravelLineOrderRefundDetailCl.setLineInfo(lineInfo.getName(),
                orderInfo.getDate(), lineInfo.getDay_num(),
                String.valueOf(orderInfo.getPassenger_num()));
    }

    /**
     * Fetches the order detail and reports the outcome to the handler: 5 shows loading, 1 binds
     * the data, 2 shows an error, 4 shows a network error, and 10 prompts for login. Also serves
     * as the retry action of the loading view.
     */
    private void loadOrderDetail() {
        handler.sendEmptyMessage(5);

        ApiClient.getService().getTravelLineOrderDetail(orderId).enqueue(new ApiCallback<TravelLineOrderDetail>() {
            @Override
            protected void onSuccess(Call<TravelLineOrderDetail> call,
                                     Response<TravelLineOrderDetail> response) {
                // A body whose data fails isValid is treated like a server error, but with no
                // response attached, so case 2 calls showError with null.
                if (response == null || response.body() == null || !response.body().getData().isValid()) {
                    handler.sendEmptyMessage(2);
                    return;
                }

                orderDetail = response.body().getData();
                handler.sendEmptyMessage(1);
            }

            @Override
            protected void onError(Call<TravelLineOrderDetail> call, Response<TravelLineOrderDetail> response) {
                // The raw response rides in msg.obj so handler case 2 can pass it to the loading
                // view's error display.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onFailure(Call<TravelLineOrderDetail> call, Throwable t) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onUnauthorized(Call<TravelLineOrderDetail> call, Response<TravelLineOrderDetail> response) {
                handler.sendEmptyMessage(10);
            }
        });
    }

    /**
     * Sends the refund for the whole order with the resolved refundTypeId. Handler codes: 256
     * opens the progress dialog, 258 finishes on success, 257 just closes the dialog after a
     * failure toast, and 259 asks the user to log in again.
     */
    private void submitRefund() {
        handler.sendEmptyMessage(256);

        String passengersString;
        Gson gson = new Gson();
        // Gson turns the passenger list into one JSON string, which is sent as a single argument
        // of the refund call.
        passengersString = gson.toJson(passengers);

        ApiClient.getService().refundTravelLineOrder(orderId, passengersString, refundTypeId).enqueue(new ApiCallback<NetResponse>() {
            @Override
            protected void onSuccess(Call<NetResponse> call, Response<NetResponse> response) {
                TipsToast.INSTANCE.show(R.string.toast_submit_success);
                handler.sendEmptyMessage(258);
            }

            @Override
            protected void onError(Call<NetResponse> call, Response<NetResponse> response) {
                // The server's own message is preferred; a missing body or a blank msg falls back
                // to a generic failure string.
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show(R.string.toast_cancel_failure);
                }

                handler.sendEmptyMessage(257);
            }

            @Override
            protected void onFailure(Call<NetResponse> call, Throwable t) {
                TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                handler.sendEmptyMessage(257);
            }

            @Override
            protected void onUnauthorized(Call<NetResponse> call, Response<NetResponse> response) {
                handler.sendEmptyMessage(259);
            }
        });
    }

    /**
     * Maps the picked reason text to a refund-type id and stores it in refundTypeId, returning
     * whether a match was found. For example, picking "Plans changed" when refundTypes holds {id
     * 3, "Plans changed"} sets refundTypeId to 3. With duplicate names the first match wins, and
     * an empty selection shows a toast and returns false.
     */
    private boolean checkReasonSelected() {
        boolean selected = false;

        if (!TextUtils.isEmpty(selectedReason)) {
            for (TravelLineOrderDetail.RefundTypeBean refundType : refundTypes) {
                if (refundType.getName().equals(selectedReason)) {
                    refundTypeId = refundType.getId();
                    selected = true;
                    break;
                }
            }
        }

        if (!selected) {
            TipsToast.INSTANCE.show(R.string.travel_line_refund_select_reason_first_pls);
        }

        return selected;
    }

    //Handler
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!isFinishing()) {
                switch (msg.what) {
                    case 1:
                        // Hiding the loading view reveals the form, which is then filled from the
                        // orderDetail field.
                        mLoadingView.setVisibility(View.GONE);
                        bindOrderDetail(orderDetail);
                        break;
                    case 5:
                        mLoadingView.showLoading();
                        break;
                    case 2:
                        Response response = (Response) msg.obj;
                        mLoadingView.showError(response);
                        break;
                    case 4:
                        mLoadingView.showNetworkError();
                        break;
                    case 10:
                        // The loading view shows its error state before the login prompt, which
                        // starts the login screen with request code 20002.
                        mLoadingView.showError(null);
                        MessageDialog loginPromptDialog = MessageDialog.newInstance(getString(R.string.loading_view_login_state_failture));
                        loginPromptDialog.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginHomeActivity.startForResult(getActivity(),
                                        20002);
                            }
                        });
                        loginPromptDialog.show(e(), "");
                        break;
                    case 256:
                        // A new dialog is built for each submit, so the later dismiss in cases
                        // 257–259 acts on the dialog shown for this request.
                        refundDialog = LoadingDialog.newInstance(true);
                        refundDialog.show(e(), TicketRefundActivity.class.getSimpleName());
                        break;
                    case 258:
                        // The refresh event is posted before finish, so subscribers can reload
                        // order lists while this screen closes.
                        EventBus.getDefault().post(new OrderRefreshEvent());
                        refundDialog.dismiss();
                        finish();
                        break;
                    case 257:
                        refundDialog.dismiss();
                        break;
                    case 259:
                        refundDialog.dismiss();
                        MessageDialog loginErrorMsgDialog = MessageDialog.newInstance(getString(R.string.loading_view_login_state_failture));
                        loginErrorMsgDialog.setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginHomeActivity.startForResult(getActivity(),
                                        20002);
                            }
                        });
                        loginErrorMsgDialog.show(e(), "");
                        break;
                }
            }
            return true;
        }
    });

}
