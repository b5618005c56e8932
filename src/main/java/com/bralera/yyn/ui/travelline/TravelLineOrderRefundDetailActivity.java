/*
 * Shows one travel-line order refund, fetched by the id passed in the "extra_refund_id" intent
 * extra. onCreate binds the view fields, wires back and retry, then initData shows the loading
 * state and calls loadRefund. The Retrofit callback stores the result in refund and posts a
 * numbered message to messageHandler, whose callback switches between the loading view and the
 * scroll view and, on success, calls bindRefund. bindRefund fills the line summary, refunded
 * amount, travellers, status text and color, an optional refusal reason and a footer button that
 * opens the dialer.
 */
package com.bralera.yyn.ui.travelline;

import com.bralera.yyn.network.ApiClient;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.TravelLineInfo;
import com.bralera.yyn.network.model.TravelLineOrderInfo;
import com.bralera.yyn.network.model.TravelLineOrderRefund;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailFooterView;
import com.bralera.yyn.ui.view.OrderDetailTravelLineView;
import com.bralera.yyn.ui.view.OrderDetailTravellerInfoView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

import retrofit2.Call;
import retrofit2.Response;

public class TravelLineOrderRefundDetailActivity extends BaseActivity {
    /**
     * View fields are assigned by the _ViewBinding constructor during ButterKnife.bind(this) and
     * reset to null by its unbind, so they are usable only between those two calls.
     */
    TitleBar mTitleBar;
    NestedScrollView mNestedScrollView;
    TextView mTravelLineOrderRefundDetailShowDetailTv;
    CurrencyTextView mTravelLineOrderOrderDetailPriceTv;
    LinearLayout mDetailLayout;
    TextView mTravelLineOrderRefundDetailStatusTv;
    OrderDetailTravelLineView mTravelLineOrderRefundDetailCl;
    OrderDetailTravellerInfoView mTravelLineOrderRefundDetailTravellerInfoCl;
    OrderDetailFooterView mTravelLineOrderRefundDetailBottomCl;
    LoadingView mLoadingView;
    View mLine;
    AppCompatImageView mOrderDetailTravelLineAciv;
    TextView mTravelLineOrderRefundDetailPriceTips;
    View mTravelLineOrderRefundDetailOneLine;
    TextView mTravelLineOrderRefundDetailReasonTv;
    LinearLayout mDetailShowLL;

    /**
     * False means the detail section is collapsed; only toggleDetail changes it.
     */
    private boolean detailExpanded = false;

    // Message codes: 1 loaded, 2 request failed, 4 no network, 5 loading
    private WeakHandler messageHandler = new WeakHandler(new Handler.Callback() {
        // All screen state changes run here, so the network callbacks only choose a message code
        // and never touch views themselves.
        @Override
        public boolean handleMessage(Message message) {
            // Messages that arrive after the activity has begun finishing are dropped, so a late
            // reply does not update views that are being torn down.
            if (isFinishing()) {
                return true;
            }
            switch (message.what) {
                // Relies on onSuccessCallback having stored refund before it sends code 1.
                case 1:
                    mNestedScrollView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    bindRefund(refund);
                    break;
                case 2:
                    // obj is null when the failure callback got no response, and also when
                    // onSuccessCallback sends code 2 as an empty message, so showResponseError can
                    // receive null.
                    Response response = (Response) message.obj;
                    mLoadingView.showResponseError(response);
                    mNestedScrollView.setVisibility(View.GONE);
                    break;
                case 4:
                    mLoadingView.showNetworkError();
                    mNestedScrollView.setVisibility(View.GONE);
                    break;
                case 5:
                    mLoadingView.showLoading();
                    mNestedScrollView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Null until the first successful load; a retry that succeeds overwrites it.
     */
    private TravelLineOrderRefund refund;

    private String refundId;

    /**
     * Maps a refund status to a text color: 1 and 2 give color_f79326, 3 and 5 give color_ff5858,
     * 4 gives color_9b9b9b, and any other value keeps the color_4a4a4a default.
     */
    public static int getStatusColor(Context context, @TravelLineOrderRefund.REFUND_STATUS int status){
        int color = ContextCompat.getColor(context, R.color.color_4a4a4a);
        switch (status) {
            case 1:
            case 2:
                color = ContextCompat.getColor(context, R.color.color_f79326);
                break;
            case 3:
            case 5:
                color = ContextCompat.getColor(context, R.color.color_ff5858);
                break;
            case 4:
                color = ContextCompat.getColor(context, R.color.color_9b9b9b);
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * The loading state is shown before the id is checked; a null or empty id closes the screen
     * without making a request.
     */
    private void initData() {
        messageHandler.sendEmptyMessage(5);
        // The key must match the one written by startIntent.
        refundId = getIntent().getStringExtra("extra_refund_id");
        if (TextUtils.isEmpty(refundId)) {
            finish();
            return;
        }
        loadRefund();
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        // Retry reloads with the same refundId, which initData has already checked.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadRefund();
            }
        });
    }

    private void initView() {

    }

    /**
     * Entry point for opening this screen; the id it stores is read back in initData.
     */
    public static void startIntent(Context context, String refundId) {
        Intent intent = new Intent(context, TravelLineOrderRefundDetailActivity.class);
        intent.putExtra("extra_refund_id", refundId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the ids can be found, and binding
        // must come before the listener and data setup, which use the bound fields.
        setContentView(R.layout.activity_travel_line_order_refund_detail);
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    /**
     * Reached through the debounced listener that the binding class sets on the detail-toggle row.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.travel_line_order_refund_detail_show_detail_ll:
                toggleDetail();
                break;
            default:
                break;
        }
    }

    /**
     * If either the order info or the line info is missing, it returns without filling anything,
     * leaving the scroll view, which case 1 has already made visible, in its layout defaults.
     */
    private void bindRefund(TravelLineOrderRefund refundBean) {
        TravelLineOrderInfo orderInfo = refundBean.getOrder_info();
        final TravelLineInfo travelLineInfo = refundBean.getLine_info();

        if (orderInfo == null || travelLineInfo == null) {
            return;
        }

        // Builds the traveller count label; for example, normal_count 2 and child_count 1 give
        // "<adult>x2 <child>x1", adults only leaves a trailing space, and both at zero give an
        // empty string.
        StringBuilder builder = new StringBuilder();
        if (orderInfo.getPrice().getNormal_count() > 0) {
            builder.append(getString(R.string.travel_line_order_adult));
            builder.append("x");
            builder.append(orderInfo.getPrice().getNormal_count());
            builder.append(" ");
        }
        if (orderInfo.getPrice().getChild_count() > 0) {
            builder.append(getString(R.string.travel_line_order_child));
            builder.append("x");
            builder.append(orderInfo.getPrice().getChild_count());
        }

        mTravelLineOrderRefundDetailCl.setTravelLine(
                travelLineInfo.getName(),
                orderInfo.getDate(),
                travelLineInfo.getDay_num(),
                builder.toString(),
                false,
                null);

        // refund_price is divided by 100 as a double so the fraction is kept; for example, 12345
        // becomes 123.45 before FormatUtils formats it.
        mTravelLineOrderOrderDetailPriceTv.setTextByCurrency(FormatUtils.formatDoubleDefault(refundBean.getRefund_price() / 100d));
        mTravelLineOrderRefundDetailTravellerInfoCl.setData(refundBean.getPassengers());
        mTravelLineOrderRefundDetailStatusTv.setText(refundBean.getStatus_name());
        mTravelLineOrderRefundDetailStatusTv
                .setTextColor(getStatusColor(this, refundBean.getStatus()));
        // The reason is shown only for statuses 3 and 5 with non-empty text; for any other case
        // the reason and divider views keep whatever visibility the layout gives them.
        final int status = refundBean.getStatus();
        if ((status == 5 || status == 3)
                && !TextUtils.isEmpty(refundBean.getRefuse_resaon())) {
            showRefuseReason(refundBean.getRefuse_resaon());
        }
        // INVISIBLE hides the expand row but keeps its space, so the layout does not shift.
        mDetailShowLL.setVisibility(View.INVISIBLE);
        mTravelLineOrderRefundDetailBottomCl
                .setOneButton(getString(R.string.travel_line_contact_service),
                        false,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty phone number makes the click do nothing.
                                String service_phone = refundBean.getService_phone();
                                if (!TextUtils.isEmpty(service_phone)) {
                                    // Parsing and dialing are wrapped so that a failure, such as
                                    // no app handling ACTION_DIAL, is logged instead of crashing
                                    // the screen.
                                    try {
                                        Uri uri = Uri.parse(String.format("tel:%1$s", service_phone));
                                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        ErrorLogger.logException(e);
                                    }
                                }
                            }
                        });

    }

    /**
     * The pivot is set to the icon's center so the 180° rotation flips the arrow in place.
     * Expanding hides the divider mLine and shows mDetailLayout; collapsing does the reverse.
     */
    private void toggleDetail() {
        mOrderDetailTravelLineAciv.setPivotX(mOrderDetailTravelLineAciv.getWidth() / 2);
        mOrderDetailTravelLineAciv.setPivotY(mOrderDetailTravelLineAciv.getHeight() / 2);
        if (!detailExpanded) {
            detailExpanded = true;
            mLine.setVisibility(View.GONE);
            mDetailLayout.setVisibility(View.VISIBLE);
            mOrderDetailTravelLineAciv.setRotation(180);
        } else {
            detailExpanded = false;
            mLine.setVisibility(View.VISIBLE);
            mDetailLayout.setVisibility(View.GONE);
            mOrderDetailTravelLineAciv.setRotation(0);
        }
    }

    /**
     * The request is asynchronous: each outcome is turned into a message code (2 failure, 4 no
     * network, 1 or 2 on success) for messageHandler.
     */
    private void loadRefund() {
        messageHandler.sendEmptyMessage(5);
        ApiClient.getService().getTravelLineOrderRefund(refundId)
                .enqueue(new NetCallback<TravelLineOrderRefund>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<TravelLineOrderRefund> call,
                            @Nullable Response<TravelLineOrderRefund> response) {
                        Message message = new Message();
                        message.what = 2;
                        message.obj = response;
                        messageHandler.sendMessage(message);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<TravelLineOrderRefund> call,
                            @NonNull Throwable t) {
                        messageHandler.sendEmptyMessage(4);
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<TravelLineOrderRefund> call,
                            @NonNull Response<TravelLineOrderRefund> response) {
                        // A body that is missing or not valid counts as a failure, sent as code 2
                        // without a response object.
                        if (response != null && response.body() != null && response.body().isValid()) {
                            refund = response.body().getData();
                            messageHandler.sendEmptyMessage(1);
                        } else {
                            messageHandler.sendEmptyMessage(2);
                        }
                    }
                });
    }

    /**
     * Exactly one of the reason text and the single divider line is visible after this call. The
     * empty branch is not reached from bindRefund, which checks for emptiness first.
     */
    private void showRefuseReason(String reason) {
        if (TextUtils.isEmpty(reason)) {
            mTravelLineOrderRefundDetailReasonTv.setVisibility(View.GONE);
            mTravelLineOrderRefundDetailOneLine.setVisibility(View.VISIBLE);
        } else {
            mTravelLineOrderRefundDetailOneLine.setVisibility(View.GONE);
            mTravelLineOrderRefundDetailReasonTv.setVisibility(View.VISIBLE);
            mTravelLineOrderRefundDetailReasonTv.setText(reason);
        }
    }
}
