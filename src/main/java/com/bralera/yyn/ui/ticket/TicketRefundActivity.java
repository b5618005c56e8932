/*
 * Shows a ticket order's refund details and submits a refund request for it. onCreate reads the
 * order id from the launching intent and calls loadRefundDetail. Both network calls report their
 * outcome only by posting a message code to the Handler. MessageCallback then does the UI work: it
 * switches the LoadingView state, fills the views from the loaded TicketRefund, or shows and
 * dismisses the loading dialog. The loaded refund supplies the wheel picker's reason list, and the
 * picker callback stores the chosen text, which the apply button sends with the order id, so a
 * reason must be picked first.
 */
package com.bralera.yyn.ui.ticket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.TicketRefund;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.WheelPickerDialog;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.SpannableTextUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import retrofit2.Call;
import retrofit2.Response;

public class TicketRefundActivity extends BaseActivity {
    TitleBar mTitleBar;

    TextView mNameTv;

    TextView mPriceTv;

    TextView mTagOne;

    TextView mTagTwo;

    TextView mTotalPrice;

    TextView mReasonTv;

    LinearLayout mDetailLayout;

    LoadingView mLoadingView;

    /**
     * Last loaded response body; it is null until a detail request succeeds, and may stay null if
     * that body is empty, which is why showData and the rule click check it.
     */
    private TicketRefund refund;
    private String orderId;
    private String reason;
    /**
     * One picker per activity: showData sets its items and each reason click shows this same
     * instance again.
     */
    private WheelPickerDialog reasonPicker = WheelPickerDialog.newInstance();
    /**
     * Index of the last picked reason, handed back to the picker before it is shown so it opens on
     * the previous choice; starts at 0.
     */
    private int reasonIndex = 0;
    /**
     * Assigned only when SUBMIT_REFUND_ON_REQUEST is handled; the failure, success and
     * login-expired branches dismiss whatever instance is stored here.
     */
    private LoadingDialog loadingDialog;
    /**
     * Message codes for the submit flow; the handler also handles 259, posted when submitting hits
     * a login-state failure.
     */
    private static final int SUBMIT_REFUND_ON_REQUEST = 0x100;
    private static final int SUBMIT_REFUND_ON_FAILED = 0x101;
    private static final int SUBMIT_REFUND_ON_SUCCESS = 0x102;
    /**
     * Message codes for the detail-loading states shown by mLoadingView.
     */
    private static final int LOADING_VIEW_LOGIN_STATE_FAILURE = 0x0A;
    private static final int LOADING_VIEW_LOADING = 0x05;
    private static final int LOADING_VIEW_FAILURE = 0x02;
    private static final int LOADING_VIEW_NO_NET = 0x04;
    private static final int LOADING_VIEW_SUCCESS = 0x01;

    /**
     * The Handler(Callback) constructor binds to the looper of the thread creating the activity,
     * so every posted code is handled there in post order.
     */
    Handler handler = new Handler(new MessageCallback());

    /**
     * Puts the order id under the same key initData reads back.
     */
    public static void startIntent(Context context, String orderId) {
        Intent intent = new Intent(context, TicketRefundActivity.class);
        intent.putExtra("extra_order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_refund);
        // Binding must come before initData and initListeners, because initListeners uses
        // mTitleBar, mLoadingView and mReasonTv directly.
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    /**
     * Click entry point wired by the view binding for the reason selector, the refund rule link
     * and the apply button; the rule link does nothing until a refund with a non-empty explain URL
     * has loaded.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ticket_refund_reason_select_tv:
                reasonPicker.setSelectedIndex(reasonIndex);
                reasonPicker.show(getSupportFragmentManager(), "");
                break;
            case R.id.ticket_refund_rule:
                if (refund != null && !TextUtils.isEmpty(refund.getExplainUrl())) {
                    BaseWebViewActivity.startIntent(getActivity(), refund.getExplainUrl(), getString(R.string.ticket_notice_refund_notice));
                }
                break;
            case R.id.ticket_refund_apply_btn:
                // With no reason picked, a toast asks for one and no request is sent.
                if (!isReasonSelected()) {
                    return;
                }

                submitRefund();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true once the picker has set a non-empty reason; otherwise it also shows the toast.
     */
    private boolean isReasonSelected() {
        if (TextUtils.isEmpty(reason)) {
            TipsToast.INSTANCE.show(R.string.ticket_refund_select_reason_first_pls);
            return false;
        }
        return true;
    }

    private void initData() {
        // If the extra is missing, getStringExtra leaves orderId null, and that null is still
        // passed to the detail request.
        if (null != getIntent()) {
            orderId = getIntent().getStringExtra("extra_order_id");
        }
        loadRefundDetail();
    }

    private void initListeners() {
        mTitleBar.setBackClickListener(this);
        // Retry reruns the whole detail request, starting again from the loading state.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadRefundDetail();
            }
        });
        // A selection updates the stored index, the text sent on submit and the visible label
        // together.
        reasonPicker.setWheelSelectCallback(new WheelPickerDialog.WheelSelectCallback() {

            @Override
            public void onWheelCallback(int index, String content) {
                reasonIndex = index;
                reason = content;
                mReasonTv.setText(reason);
            }
        });
    }

    /**
     * Runs on LOADING_VIEW_SUCCESS; with a null body it changes nothing here, though the handler
     * still hides the loading view afterwards.
     */
    private void showData() {
        if (refund != null) {
            mNameTv.setText(refund.getName());
            mPriceTv.setText(SpannableTextUtils.priceIntervalSmallSpan(getActivity(), refund.getPriceYuan()));
            mTotalPrice.setText(SpannableTextUtils.priceIntervalSmallSpan(getActivity(), refund.getRefundMoney()));
            // Reasons come only from the server response, so the picker has no items until this
            // line runs.
            reasonPicker.setItems(refund.getRefundReason());

            showTags();
            addDetailViews();
        }
    }

    /**
     * Reads the tags at indexes 0 and 1; each tag view is shown with its text only when that
     * string is non-empty, and is hidden otherwise.
     */
    private void showTags() {
        String tagOne = ListUtils.get(refund.getTag(), 0);
        if (!TextUtils.isEmpty(tagOne)) {
            mTagOne.setText(tagOne);
            mTagOne.setVisibility(View.VISIBLE);
        } else {
            mTagOne.setVisibility(View.GONE);
        }

        String tagTwo = ListUtils.get(refund.getTag(), 1);
        if (!TextUtils.isEmpty(tagTwo)) {
            mTagTwo.setText(tagTwo);
            mTagTwo.setVisibility(View.VISIBLE);
        } else {
            mTagTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one grey 13dp TextView per non-empty detail line to mDetailLayout. All of them share
     * one params object, with a left margin and top margin taken from dimension resources, and
     * empty entries add nothing.
     */
    private void addDetailViews() {
        int size = ListUtils.size(refund.getRefundDetail());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = CodeUtil.getAppDimension(R.dimen.common_margin);
        int topMargin = CodeUtil.getAppDimension(R.dimen.px_20);
        params.setMargins(margin, topMargin, 0, 0);
        // The count comes from ListUtils.size, while each entry is read with get(i) on the list
        // itself.
        for (int i = 0; i < size; i++) {
            String refundDetail = refund.getRefundDetail().get(i);
            if (!TextUtils.isEmpty(refundDetail)) {
                TextView detailTv = new TextView(getActivity());
                detailTv.setText(refundDetail);
                detailTv.setTextColor(CodeUtil.getAppColor(R.color.color_9b9b9b));
                detailTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13F);
                mDetailLayout.addView(detailTv, params);
            }
        }
    }

    /**
     * Runs the UI updates for both flows; it always returns true, so every message counts as
     * handled.
     */
    class MessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message message) {
            if (isFinishing()) {
                //页面已结束，不再处理相应的消息
                return true;
            }

            // Any exception from a UI step is logged rather than thrown, leaving the screen in
            // whatever state it had reached.
            try {
                switch (message.what) {
                    case LOADING_VIEW_LOGIN_STATE_FAILURE:
                        mLoadingView.showLoginFailure();
                        break;
                    case LOADING_VIEW_LOADING:
                        mLoadingView.showLoading();
                        break;
                    case LOADING_VIEW_NO_NET:
                        mLoadingView.showNetworkError();
                        break;
                    case LOADING_VIEW_FAILURE:
                        mLoadingView.showServerError(true);
                        break;
                    case LOADING_VIEW_SUCCESS:
                        showData();
                        // The detail views are filled before the loading overlay is hidden.
                        mLoadingView.setVisibility(View.GONE);
                        break;

                    case SUBMIT_REFUND_ON_REQUEST:
                        // Each submit creates a new dialog and overwrites the field, so the later
                        // branches dismiss the dialog shown for the most recent request.
                        loadingDialog = LoadingDialog.newInstance(true);
                        loadingDialog.show(getSupportFragmentManager(), TicketRefundActivity.class.getSimpleName());
                        break;
                    case SUBMIT_REFUND_ON_FAILED:
                        loadingDialog.dismiss();
                        // obj carries the text chosen in submitRefund's failure callbacks; when it
                        // is null, only the dialog closes.
                        if (null != message.obj) {
                            TipsToast.INSTANCE.show(String.valueOf(message.obj));
                        }
                        break;
                    case SUBMIT_REFUND_ON_SUCCESS:
                        // Tells any receiver registered for this action that the order detail
                        // changed, then closes the dialog and this screen.
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(new Intent("com.bralera.yyn.ticket_order_detail_update"));
                        loadingDialog.dismiss();
                        finish();
                        break;
                    case 259: {
                        // login expired while submitting: offer to log in again
                        loadingDialog.dismiss();
                        ConfirmDialog2 loginDialog = ConfirmDialog2.newInstance(getString(R.string.loading_view_login_state_failture));
                        loginDialog.setConfirmCallback(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Confirming opens the login screen; this activity is not
                                // finished, so it stays beneath it.
                                LoginHomeActivity.startIntent(getActivity(), 20002);
                            }
                        });
                        loginDialog.show(getSupportFragmentManager(), "");
                        break;
                    }
                    default:
                        break;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            return true;
        }
    }

    /**
     * Posts the loading state first, then enqueues the detail request. Each NetCallback branch
     * maps to exactly one LoadingView message code.
     */
    private void loadRefundDetail(){
        handler.obtainMessage(LOADING_VIEW_LOADING).sendToTarget();
        ApiServices.getApiService().getTicketRefundDetail(orderId).enqueue(new NetCallback<TicketRefund>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<TicketRefund> call, @NonNull Response<TicketRefund> response) {
                // Assigned before LOADING_VIEW_SUCCESS is posted, so showData reads this body.
                refund = response.body();
                handler.obtainMessage(LOADING_VIEW_SUCCESS).sendToTarget();
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<TicketRefund> call, @NonNull Response<TicketRefund> response) {
                handler.obtainMessage(LOADING_VIEW_LOGIN_STATE_FAILURE).sendToTarget();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<TicketRefund> call, @Nullable Response<TicketRefund> response) {
                handler.obtainMessage(LOADING_VIEW_FAILURE).sendToTarget();
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<TicketRefund> call, @NonNull Throwable t) {
                handler.obtainMessage(LOADING_VIEW_NO_NET).sendToTarget();
            }
        });
    }

    /**
     * Posts the code that shows the loading dialog, then sends orderId and the chosen reason; each
     * of the four callbacks posts a code whose branch dismisses that dialog.
     */
    private void submitRefund() {
        handler.obtainMessage(SUBMIT_REFUND_ON_REQUEST).sendToTarget();

        ApiServices.getApiService().refundTicket(orderId, reason).enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                handler.obtainMessage(SUBMIT_REFUND_ON_SUCCESS).sendToTarget();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                // Uses the server's msg when a body with a non-empty msg exists, and otherwise a
                // generic server-error string. For example, a null response falls back to that
                // resource text.
                if (response == null || response.body() == null || TextUtils.isEmpty(response.body().getMsg())) {
                    handler.obtainMessage(SUBMIT_REFUND_ON_FAILED, CodeUtil.getStringResource(R.string.loading_view_server_exception)).sendToTarget();
                } else {
                    handler.obtainMessage(SUBMIT_REFUND_ON_FAILED, response.body().getMsg()).sendToTarget();
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                handler.obtainMessage(SUBMIT_REFUND_ON_FAILED, CodeUtil.getStringResource(R.string.loading_view_no_network_tip)).sendToTarget();
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                // 259 is the handler case that dismisses the dialog and offers a new login.
                handler.obtainMessage(259).sendToTarget();
            }
        });
    }

}
