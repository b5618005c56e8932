/*
 * Lets the user choose passengers and a reason, then submit a refund request for an air order
 * passed in through the intent. startIntent stores the order under "order_info". onCreate binds
 * the views, then initActivity wires the reason picker and the passenger listener, then initData
 * fills the screen and the reason list from that order. The submit click validates the input, sets
 * submitting, queues a loading message and enqueues the network call. Each outcome is posted to
 * handler, and RefundResultHandler then hides the loading dialog and either opens the success
 * screen, posts RefreshEvent and finishes, or shows a toast.
 */
package com.bralera.yyn.ui.airticket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.event.RefreshEvent;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.AirOrderFlight;
import com.bralera.yyn.network.model.AirOrderInfo;
import com.bralera.yyn.network.model.AirOrderPassenger;
import com.bralera.yyn.network.model.AirRefundReason;
import com.bralera.yyn.network.model.FlightProductRefund;
import com.bralera.yyn.network.model.FlightProductRefundResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.AirOrderPassengerView;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.WheelPickerDialog;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class AirRefundApplyActivity extends BaseActivity implements AirOrderPassengerView.OnOrderPassengerSelectedListener {

    // Handler message codes
    private static final int Activity_Refund_Success = 1;
    private static final int Activity_Refund_Failture = 2;
    /**
     * Exception and Failture codes are handled by one shared branch; Loading is the only code that
     * leaves submitting set.
     */
    private static final int Activity_Refund_Exception = 4;
    private static final int Activity_Refund_Loading = 5;
    private static final int Activity_Refund_Login_Failture = 10;

    TitleBar mTitleBar;

    TextView mSubmitTv;

    CurrencyTextView mPriceTv;

    View mRefundRuleView;

    TextView mRefundRuleTv;

    TextView mRefundMobileTv;

    View mFlightView;

    TextView mFlightTitleTv;

    TextView mStartTimeTv;

    AirOrderPassengerView mPassengerView;

    TextView mMobileTv;

    TextView mDescTv;

    TextView mReasonTv;

    NestedScrollView mNestedScrollView;

    private AirRefundReason selectedReason; // 用于提交
    /**
     * Stays -1 until the first pick; it is passed to the picker each time it opens, so the wheel
     * reopens on the last choice.
     */
    private int selectedReasonIndex = -1; // 滚轮选择
    /**
     * Blocks a second submit while a request is in flight. Any result message handled by
     * RefundResultHandler clears it.
     */
    private boolean submitting = false;
    /**
     * reasonNames and reasons are filled by the same loop, which skips the same invalid entries,
     * so wheel index i always matches reasons.get(i).
     */
    private List<String> reasonNames = new ArrayList<>();
    private List<AirRefundReason> reasons = new ArrayList<>();
    /**
     * Starts as an empty bean so later calls never see null; it is replaced only when the intent
     * extra is present and valid.
     */
    private AirOrderInfo.DataBean orderInfo = new AirOrderInfo.DataBean();
    /**
     * Replaced with the response data just before the success message is posted, then read by the
     * handler to open the success screen.
     */
    private FlightProductRefund refundInfo = new FlightProductRefund("");
    private WheelPickerDialog reasonDialog = WheelPickerDialog.newInstance();
    private LoadingDialog loadingDialog;
    /**
     * The handler is built on the thread that constructs the activity, so every result message is
     * handled there and in the order it was posted.
     */
    Handler handler = new Handler(new RefundResultHandler());

    /**
     * Must run after ButterKnife.bind, because it uses bound views such as mTitleBar and
     * mPassengerView.
     */
    private void initActivity() {
        loadingDialog = LoadingDialog.newInstance(true);
        mTitleBar.setBackClickListener(this);
        reasonDialog.setWheelSelectCallback(new WheelPickerDialog.WheelSelectCallback() {
            @Override
            public void onWheelCallback(int index, String value) {
                // The index and the label are updated even when the lookup below returns null;
                // only the description block depends on a non-null reason.
                selectedReasonIndex = index;
                mReasonTv.setText(value);
                selectedReason = ListUtils.get(reasons, index);
                if (selectedReason != null) {
                    mDescTv.setVisibility(View.VISIBLE);
                    mDescTv.setText(selectedReason.getDesc());
                    // Scrolling right away would use the old layout height, so this waits for the
                    // next layout pass to scroll to the bottom and show the new description;
                    // removing itself on the first call makes it fire once per pick.
                    mDescTv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            mDescTv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (mDescTv.getVisibility() == View.VISIBLE) {
                                mNestedScrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        }
                    });
                }
            }
        });
        mPassengerView.setOnOrderPassengerSelectedListener(this);
    }

    /**
     * With a missing or invalid extra nothing is filled in: views keep their layout defaults and
     * the reason picker gets no items.
     */
    private void initData() {
        Intent intent = getIntent();
        AirOrderInfo.DataBean temp = (AirOrderInfo.DataBean) BundleExtraUtils.getParcelableExtra(intent, "order_info");
        if (temp != null && temp.isValid()) {
            orderInfo = temp;
            mPriceTv.setTextByCurrency(orderInfo.getOrder_basic().getActual_amount_yuan());
            // Refund rules, the takeoff time and the supplier phone come only from the first
            // flight; if it is absent or has empty notes, the whole rule block is hidden.
            final AirOrderFlight flight = ListUtils.get(temp.getOrder_flights(), 0);
            if (flight != null  && !TextUtils.isEmpty(flight.getRefund_notes())) {
                mRefundRuleView.setVisibility(View.VISIBLE);
                String takeoffTime = FormatUtils.formatTimestamp(flight.getTakeoff_time(), "yyyy-MM-dd HH:mm");
                mStartTimeTv.setText(getString(R.string.air_apply_refund_takeoof_time, takeoffTime));
                mRefundRuleTv.setText(flight.getRefund_notes());
                String mobile = orderInfo.getOrder_basic().getSupplier_phone();
                // The phone line is hidden when the number is empty, but its text is still set
                // from the format string.
                mRefundMobileTv.setVisibility(TextUtils.isEmpty(mobile) ? View.GONE : View.VISIBLE);
                mRefundMobileTv.setText(getString(R.string.air_apply_refund_tel, mobile));
            } else {
                mRefundRuleView.setVisibility(View.GONE);
            }
            mFlightTitleTv.setText(orderInfo.getOrder_basic().getOrder_desc());
            mPassengerView.showPassengerSection(getString(R.string.air_order_select_refund_passener_title),
                                                orderInfo.getOrder_passengers(), true);
            mMobileTv.setText(orderInfo.getOrder_basic().getContact_mobile());
            // Both lists are cleared together so that a repeat call cannot leave them out of step.
            reasons.clear();
            reasonNames.clear();
            // Example: a list of [A, null, invalid B, C] gives reasons [A, C] and names [A, C], so
            // picking wheel index 1 selects C.
            if (orderInfo.getRefund_type_list().size() > 0) {
                for (AirRefundReason reason : orderInfo.getRefund_type_list()) {
                    if (reason != null && reason.isValid()) {
                        reasons.add(reason);
                        reasonNames.add(reason.getName());
                    }
                }
                reasonDialog.setItems(reasonNames);
            }
        }
    }

    /**
     * Returns silently on a null or finishing activity or on an invalid order, so the caller gets
     * no sign that nothing opened.
     */
    public static void startIntent(Activity activity, AirOrderInfo.DataBean orderInfo) {
        if (activity == null || activity.isFinishing() || orderInfo == null || !orderInfo.isValid()) {
            return;
        }
        Intent intent = new Intent(activity, AirRefundApplyActivity.class);
        intent.putExtra("order_info", orderInfo);
        activity.startActivity(intent);
    }

    /**
     * Dispatches the two clicks that AirRefundApplyActivity_ViewBinding routes here, telling them
     * apart by view id.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.activity_air_apply_refund_reason_cl: { // 选择退票原因
                reasonDialog.setSelectedIndex(selectedReasonIndex);
                reasonDialog.show(getSupportFragmentManager(), "");
            } break;
            case R.id.activity_air_apply_refund_submit_tv: { // 提交退票
                // checkInputs runs first, so its toasts appear even while a request is in flight;
                // a missing order basic does nothing at all. The loading message is queued before
                // submitRefund, so the dialog is shown before any result it may post at once is
                // handled.
                if (checkInputs() && !submitting && orderInfo.getOrder_basic() != null) {
                    submitting = true;
                    handler.obtainMessage(Activity_Refund_Loading).sendToTarget();
                    submitRefund();
                }
            } break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_air_apply_refund);
        ButterKnife.bind(this);
        initActivity();
        initData();
    }

    @Override
    public void onOrderPassengerSelected(Set<AirOrderPassenger> set) {

    }

    // 提交
    private void submitRefund() {
        try {
            List<String> airOrderPassengers = new ArrayList<>();
            if (mPassengerView.getSelectPassengers() != null && mPassengerView.getSelectPassengers().size() > 0) {
                for (AirOrderPassenger temp : mPassengerView.getSelectPassengers()) {
                    if (temp != null && !TextUtils.isEmpty(temp.getUid())) {
                        airOrderPassengers.add(temp.getUid());
                    }
                }
            }
            // If no selected passenger has a uid, no request is made and the Exception code shows
            // the generic failure toast.
            if (airOrderPassengers.size() > 0) {
                String uids = CodeUtil.toJson2(airOrderPassengers);
                Call<FlightProductRefundResponse> call = ApiServices.getApiService().refundFlightOrder(orderInfo.getOrder_basic().getOrder_id(), uids, FormatUtils.parseIntOrZero(selectedReason.getId()));
                call.enqueue(new NetCallback<FlightProductRefundResponse>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<FlightProductRefundResponse> call, @NonNull Response<FlightProductRefundResponse> response) {
                        // A success with no data in the body is treated as a failure with no text,
                        // which gives the generic toast.
                        if (response != null && response.body() != null && response.body().getData() != null) {
                            refundInfo = response.body().getData();
                            handler.obtainMessage(Activity_Refund_Success).sendToTarget();
                        } else {
                            handler.obtainMessage(Activity_Refund_Failture).sendToTarget();
                        }
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<FlightProductRefundResponse> call, @NonNull Throwable t) {
                        handler.obtainMessage(Activity_Refund_Exception).sendToTarget();
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<FlightProductRefundResponse> call, @Nullable Response<FlightProductRefundResponse> response) {
                        String error = "";
                        if (response != null && response.body() != null) {
                            error = response.body().getMsg();
                        }
                        // The server's msg is sent as msg.obj, so the handler can show it in place
                        // of the generic text.
                        handler.obtainMessage(Activity_Refund_Failture, error).sendToTarget();
                    }

                    @Override
                    protected void onLoginStateFailture(@NonNull Call<FlightProductRefundResponse> call, @NonNull Response<FlightProductRefundResponse> response) {
                        handler.obtainMessage(Activity_Refund_Login_Failture).sendToTarget();
                    }
                });
            } else {
                handler.obtainMessage(Activity_Refund_Exception).sendToTarget();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            handler.obtainMessage(Activity_Refund_Exception).sendToTarget();
        }
    }

    // 必填字段校验
    private boolean checkInputs() {
        if (null == mPassengerView.getSelectPassengers() || mPassengerView.getSelectPassengers().size() == 0) {
            TipsToast.INSTANCE.show(R.string.air_apply_refund_passenger_empty);
            return false;
        }
        if (null == selectedReason) {
            TipsToast.INSTANCE.show(R.string.air_apply_refund_reason_empty);
            return false;
        }

        return true;
    }

    /**
     * Returning true from handleMessage marks every message as consumed, including unknown codes.
     */
    class RefundResultHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after the activity starts finishing are dropped without
            // touching any view or dialog.
            if (AirRefundApplyActivity.this.isFinishing()) {
                return true;
            }

            // Every message that gets past the finishing check clears submitting, except the
            // loading one.
            if (msg.what != Activity_Refund_Loading) {
                submitting = false;
            }
            try {
                switch (msg.what) {
                    case Activity_Refund_Loading:
                        if (loadingDialog != null) {
                            loadingDialog.show(getSupportFragmentManager(), "");
                        }
                        break;
                    case Activity_Refund_Success: {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        // The success screen gets the refund notes and the order id; RefreshEvent
                        // then lets subscribers reload, and this screen closes.
                        if (orderInfo != null && orderInfo.getOrder_basic() != null && refundInfo != null) {
                            AirRefundApplySuccessActivity.Companion.startIntent(AirRefundApplyActivity.this,
                                                                   refundInfo.getRefund_notes(),
                                                                   orderInfo.getOrder_basic().getOrder_id());
                            EventBus.getDefault().post(new RefreshEvent());
                            finish();
                        }
                    } break;
                    case Activity_Refund_Login_Failture: {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                    } break;
                    case Activity_Refund_Exception:
                    case Activity_Refund_Failture: {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        String error = "";
                        // Only onFailureCallback attaches text; the Exception paths and an empty
                        // server msg both fall back to the generic failure string.
                        if (msg.obj != null && msg.obj instanceof String) {
                            error = (String)msg.obj;
                        }
                        if (TextUtils.isEmpty(error)) {
                            TipsToast.INSTANCE.show(R.string.air_apply_refund_fail);
                        } else {
                            TipsToast.INSTANCE.show(error);
                        }
                    } break;
                    default:
                        break;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }

            return true;
        }
    }
}
