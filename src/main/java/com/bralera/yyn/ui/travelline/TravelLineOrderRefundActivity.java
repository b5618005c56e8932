/*
 * Shows a refund form for one group or nearby-tour travel line order. It loads the order detail by
 * id, fills the reason wheel and trip summary, then submits the refund with the chosen reason and
 * the order's passengers. onCreate binds the views, wires the listeners and then starts the load.
 * The load and submit callbacks never touch views themselves but post message codes to the weak
 * handler, which updates the LoadingView or the submit dialog or closes the screen on the UI
 * thread. The fields orderDetail, refundTypes, passengers and selectedReason carry state from the
 * load and the picker into the submit step.
 */
package com.bralera.yyn.ui.travelline;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.event.NetworkEvent;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.TravelLineInfo;
import com.bralera.yyn.network.model.TravelLineOrderDetail;
import com.bralera.yyn.network.model.TravelLineOrderInfo;
import com.bralera.yyn.network.model.TravelLinePassenger;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.ticket.TicketRefundActivity;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailTravelLineView;
import com.bralera.yyn.ui.view.OrderRefundRuleTravelLineView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.WheelPickerDialog;
import com.bralera.yyn.utils.CodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 跟团周边游退款
 */
public class TravelLineOrderRefundActivity extends BaseActivity {
    TitleBar mTitleBar;
    OrderDetailTravelLineView mActivityTravelLineOrderRefundDetailCl;
    TextView mActivityTravelLineOrderRefundReasonSelectTv;
    CurrencyTextView mActivityTravelLineOrderRefundTotalPriceTv;
    TextView mActivityTravelLineOrderRefundApplyBtn;
    LoadingView mLoadingView;
    OrderRefundRuleTravelLineView mOrderRefundRuleTravelLineView;

    private String orderId;//订单Id
    /**
     * Filled in only by isReasonSelected, from the refund type whose name matches selectedReason;
     * it stays -1 until then.
     */
    private int refundTypeId = -1;//选中的退款理由类型id
    private int selectedReasonIndex = -1;//选中的退款理由在滚轮中的位置
    /**
     * Starts empty and is replaced in showOrderDetail by the loaded order's passenger list, which
     * submitRefund sends as JSON.
     */
    private List<TravelLinePassenger> passengers = new ArrayList<>();//乘客信息
    /**
     * Created once with the activity. Its items are set after the detail loads, and its selection
     * callback is registered in initListener.
     */
    private WheelPickerDialog reasonPicker = WheelPickerDialog.newInstance();
    /**
     * initView gives this a plain instance so it is non-null before the first submit. Message 256
     * replaces it with the dialog that is actually shown, and the later codes dismiss that one.
     */
    private LoadingDialog progressDialog;//提交的loading
    /**
     * Written by the load callback just before message 1 is posted, and read by the handler when
     * that message runs.
     */
    private TravelLineOrderDetail.DataBean orderDetail;
    /**
     * Refund types of the loaded order, used both for the wheel labels and to map a picked name
     * back to its id; null until the detail loads.
     */
    private List<TravelLineOrderDetail.RefundTypeBean> refundTypes;
    private String selectedReason;//选中的取消理由

    /**
     * Message codes: 256 shows the submit dialog, 257 hides it, 258 also posts NetworkEvent and
     * closes the screen, 259 hides it and asks the user to log in. 5, 4, 10, 1 and 2 drive the page
     * LoadingView. Network callbacks post here instead of touching views directly.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after the screen has started finishing are dropped, so late
            // network results neither show dialogs nor touch the views of a closing activity.
            if (!isFinishing()) {
                switch (msg.what) {
                    case 256:
                        // A new dialog is created for each submit and kept in the field, so codes
                        // 257 to 259 dismiss this same instance. This works because submitRefund
                        // posts 256 before the request is enqueued, and the handler runs its
                        // messages in order.
                        progressDialog = LoadingDialog.create(true);
                        progressDialog.show(getSupportFragmentManager(), TicketRefundActivity.class.getSimpleName());
                        break;
                    case 257:
                        progressDialog.dismiss();
                        break;
                    case 258:
                        EventBus.getDefault().post(new NetworkEvent());
                        progressDialog.dismiss();
                        finish();
                        break;
                    case 259:
                        progressDialog.dismiss();
                        ConfirmDialog2 confirmDialog2 = ConfirmDialog2.newInstance(getString(R.string.loading_view_login_state_failture));
                        confirmDialog2.setConfirmCallback(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LoginHomeActivity.startIntent(getActivity(), 20002);
                            }
                        });
                        confirmDialog2.show(getSupportFragmentManager(), "");
                        break;
                    case 5:
                        mLoadingView.showLoading();
                        break;
                    case 4:
                        mLoadingView.showNetworkError();
                        break;
                    case 10:
                        mLoadingView.showLoginFailure();
                        break;
                    case 1:
                        mLoadingView.setVisibility(View.GONE);
                        // The trip summary is drawn only after the LoadingView is hidden, from the
                        // orderDetail field set by the load callback.
                        showOrderDetail(orderDetail);
                        break;
                    case 2:
                        // obj holds the failed response when onFailureCallback posts this code. It
                        // is null when the code comes from an invalid success body, so
                        // showResponseError receives null in that case.
                        Response<TravelLineOrderDetail> failResponse = (Response<TravelLineOrderDetail>) msg.obj;
                        mLoadingView.showResponseError(failResponse);
                        break;
                }
            }
            return true;
        }
    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_line_order_refund);
        // Views must be bound before initListener and initData, since both use the bound fields.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
        progressDialog = LoadingDialog.newInstance();
    }

    private void initData() {
        // Shows the loading state before the id check and the request; loadOrderDetail posts the
        // same code again.
        handler.sendEmptyMessage(5);
        if (getIntent() != null && getIntent().hasExtra("extra_order_id")) {
            orderId = getIntent().getStringExtra("extra_order_id");
        }
        if (TextUtils.isEmpty(orderId)) {
            finish();
        }
        loadOrderDetail();
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        // A retry reloads with the same orderId and goes through the same message codes as the
        // first load.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadOrderDetail();
            }
        });
        reasonPicker.setWheelSelectCallback(new WheelPickerDialog.WheelSelectCallback() {
            @Override
            public void onWheelCallback(int currentIndex, String currentText) {
                // Only the text and the wheel position are kept here; the refund type id is
                // resolved from the text later, at submit time.
                selectedReason = currentText;
                selectedReasonIndex = currentIndex;
                mActivityTravelLineOrderRefundReasonSelectTv.setText(selectedReason);
            }
        });
    }

    /**
     * The extra key must match the one initData reads, or the screen opens without an id.
     */
    public static void startIntent(Context context, String orderId) {
        Intent intent = new Intent(context, TravelLineOrderRefundActivity.class);
        intent.putExtra("extra_order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Receives clicks from both the reason selector and the apply button through the view binding;
     * any other id is ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_travel_line_order_refund_reason_select_tv:
                // The wheel reopens at selectedReasonIndex, which stays -1 until a reason has
                // been picked.
                reasonPicker.setSelectedIndex(selectedReasonIndex);
                reasonPicker.show(getSupportFragmentManager(), "");
                break;
            case R.id.activity_travel_line_order_refund_apply_btn:
                // A refund is submitted only when a reason has been picked and found among the
                // loaded refund types; otherwise a toast asks for one.
                if (isReasonSelected()) {
                    submitRefund();
                }
                break;
        }
    }

    /**
     * Resolves selectedReason back to a refund type id by comparing names, and the first type with
     * an equal name wins, so duplicate names map to the earlier id. Example: picking "Schedule
     * change" from types {1, "Plan changed"} and {2, "Schedule change"} sets refundTypeId to 2 and
     * returns true. An empty reason skips the loop and returns false.
     */
    private boolean isReasonSelected() {
        boolean isReasonSelected = false;
        if (!TextUtils.isEmpty(selectedReason)) {
            for (TravelLineOrderDetail.RefundTypeBean refundType : refundTypes) {
                if (refundType.getName().equals(selectedReason)) {
                    refundTypeId = refundType.getId();
                    isReasonSelected = true;
                    break;
                }
            }
        }

        if (!isReasonSelected) {
            TipsToast.INSTANCE.show(R.string.travel_line_refund_select_reason_first_pls);
            return false;
        }
        return true;
    }

    private void submitRefund() {
        // The dialog code is posted before the request is enqueued, so it is handled ahead of any
        // code posted by the callbacks below.
        handler.sendEmptyMessage(256);
        // passengers is the whole list taken from the loaded order, so every passenger of the
        // order is sent.
        String passengersJson = CodeUtil.toJson2(passengers);
        ApiServices.getApiService().refundTravelLineOrder(orderId, passengersJson, refundTypeId)
                .enqueue(new NetCallback<NetResponse>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                        // The toast shows at once. Code 258 then posts NetworkEvent, dismisses the
                        // dialog and finishes the activity.
                        TipsToast.INSTANCE.show(R.string.toast_submit_success);
                        handler.sendEmptyMessage(258);
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                        // Falls back to a generic failure text when there is no response, no body
                        // or an empty message; otherwise the server's own message is shown.
                        if (response == null || response.body() == null || TextUtils.isEmpty(response.body().getMsg())) {
                            TipsToast.INSTANCE.show(R.string.toast_cancel_failure);
                        } else {
                            TipsToast.INSTANCE.show(response.body().getMsg());
                        }
                        handler.sendEmptyMessage(257);
                    }

                    @Override
                    protected void onLoginStateFailture(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                        // Code 259 dismisses the submit dialog before asking the user to log in
                        // again.
                        handler.sendEmptyMessage(259);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                        TipsToast.INSTANCE.show(R.string.loading_view_no_network_tip);
                        handler.sendEmptyMessage(257);
                    }
                });
    }

    private void showOrderDetail(TravelLineOrderDetail.DataBean dataBean) {
        // Null data leaves the page as it is.
        if (dataBean == null) {
            return;
        }

        // Wheel labels are the type names in server order, so a wheel index matches the same
        // position in refundTypes. When there are no types, the wheel gets an empty list.
        List<String> refundTypeStrs = new ArrayList<>();
        refundTypes = dataBean.getRefund_type();
        if (refundTypes != null) {
            for (TravelLineOrderDetail.RefundTypeBean refundType : refundTypes) {
                refundTypeStrs.add(refundType.getName());
            }
        }
        reasonPicker.setItems(refundTypeStrs);

        TravelLineOrderInfo order_info = dataBean.getOrder_info();
        TravelLineInfo line_info = dataBean.getLine_info();
        // The order's passengers replace the empty starting list and are what submitRefund later
        // sends.
        this.passengers = order_info.getPassengers();
        // Builds the party summary from the price counts, leaving out a group whose count is zero.
        // Example: 2 adults and 1 child give "<adult>x2 <child>x1", while 2 adults and no child
        // give "<adult>x2 " with a trailing space.
        StringBuilder numBuilder = new StringBuilder();
        if (order_info.getPrice().getNormal_count() > 0) {
            numBuilder.append(getString(R.string.travel_line_order_adult)).append("x").append(order_info.getPrice().getNormal_count()).append(" ");
        }
        if (order_info.getPrice().getChild_count() > 0) {
            numBuilder.append(getString(R.string.travel_line_order_child)).append("x").append(order_info.getPrice().getChild_count());
        }
        mActivityTravelLineOrderRefundDetailCl.setData(line_info.getName(), order_info.getDate(), line_info.getDay_num(), numBuilder.toString(), false, dataBean.getBook_rule());
        // The refund rule block is shown only when the order has a booking rule, and it then shows
        // that rule's tips text as well.
        if (dataBean.getBook_rule() != null) {
            mOrderRefundRuleTravelLineView.setVisibility(View.VISIBLE);
            mOrderRefundRuleTravelLineView.setData(dataBean.getBook_rule(), dataBean.getBook_rule_tips());
        } else {
            mOrderRefundRuleTravelLineView.setVisibility(View.GONE);
        }
    }

    private void loadOrderDetail() {
        // Each load, including retries, first puts the LoadingView back into its loading state.
        handler.sendEmptyMessage(5);
        ApiServices.getApiService().getTravelLineOrderDetail(orderId).enqueue(new NetCallback<TravelLineOrderDetail>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<TravelLineOrderDetail> call, @NonNull Response<TravelLineOrderDetail> response) {
                // A body whose data is not valid is treated as an error and posts code 2 with no
                // response attached.
                if (response != null && response.body() != null && response.body().getData().isValid()) {
                    // The data is stored before code 1 is posted, so the handler reads the new
                    // detail.
                    orderDetail = response.body().getData();
                    handler.sendEmptyMessage(1);
                } else {
                    //请求错误
                    handler.sendEmptyMessage(2);
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<TravelLineOrderDetail> call, @Nullable Response<TravelLineOrderDetail> response) {
                //请求错误
                Message message = new Message();
                // Unlike the invalid-body case, the failed response, which may be null, travels
                // with code 2 so the LoadingView can show its error.
                message.what = 2;
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<TravelLineOrderDetail> call, @NonNull Response<TravelLineOrderDetail> response) {
                handler.sendEmptyMessage(10);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<TravelLineOrderDetail> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }
        });
    }
}
