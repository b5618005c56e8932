/*
 * Shows one travel-line refund: it reads the refund id from the launching intent, fetches the
 * refund record, and fills the line summary, refunded amount, traveller list, status text and
 * colour, refusal reason and a contact-service footer that opens the phone dialer. As in the
 * refund request screen, the network callbacks post message codes to a WeakHandler: 5 shows
 * loading, 1 binds data, 2 shows an error and 4 shows a network error. The scroll content and the
 * loading view are switched so only one is visible. getStatusColor is static and needs only a
 * Context.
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
import androidx.appcompat.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.model.TravelLineInfo;
import com.bralera.yyn.network.model.TravelLineOrderInfo;
import com.bralera.yyn.network.model.TravelLineOrderRefund;
import com.bralera.yyn.ui.view.CurrencyTextView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderDetailFooterView;
import com.bralera.yyn.ui.view.OrderDetailTravelLineView;
import com.bralera.yyn.ui.view.OrderDetailTravellerInfoView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

import debug.log.ErrorLogger;

public class TravelLineOrderRefundDetailActivity extends BaseActivity {

    @BindView(R.id.activity_travel_line_order_refund_detail_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.travel_line_order_refund_detail_cl)
    OrderDetailTravelLineView mTravelLineOrderRefundDetailCl;
    @BindView(R.id.travel_line_order_refund_detail_price_tips)
    TextView mTravelLineOrderRefundDetailPriceTips;
    @BindView(R.id.travel_line_order_order_detail_price_tv)
    CurrencyTextView mTravelLineOrderOrderDetailPriceTv;
    @BindView(R.id.travel_line_order_refund_detail_reason_tv)
    TextView mTravelLineOrderRefundDetailReasonTv;
    @BindView(R.id.travel_line_order_refund_detail_status_tv)
    TextView mTravelLineOrderRefundDetailStatusTv;
    @BindView(R.id.travel_line_order_refund_detail_show_detail_tv)
    TextView mTravelLineOrderRefundDetailShowDetailTv;
    @BindView(R.id.order_detail_travel_line_aciv)
    AppCompatImageView mOrderDetailTravelLineAciv;
    @BindView(R.id.detail_show_ll)
    LinearLayout mDetailShowLL;
    @BindView(R.id.activity_travel_line_order_refund_detail_traveller_info_cl)
    OrderDetailTravellerInfoView mTravelLineOrderRefundDetailTravellerInfoCl;
    @BindView(R.id.activity_travel_line_order_refund_detail_one_line)
    View mTravelLineOrderRefundDetailOneLine;
    @BindView(R.id.activity_travel_line_order_refund_detail_bottom_cl)
    OrderDetailFooterView mTravelLineOrderRefundDetailBottomCl;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.detail_layout)
    LinearLayout mDetailLayout;
    @BindView(R.id.activity_travel_line_order_refund_detail_nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.activity_travel_line_order_refund_detail_loading_view)
    LoadingView mLoadingView;

    /**
     * Starts false, which matches the detail section being collapsed; only toggleDetail flips it.
     */
    private boolean detailExpanded = false;
    /**
     * Set by the load callback before it posts code 1; handler case 1 passes it to bindRefund.
     */
    private TravelLineOrderRefund refund;
    private String refundId;

    /**
     * The extra key must match the one initData reads.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, TravelLineOrderRefundDetailActivity.class);
        intent.putExtra("extra_refund_id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_line_order_refund_detail);
        ButterKnife.bind(this);

        setupViews();
        initListeners();
        initData();
    }

    /**
     * Expects a non-null refund, because it is dereferenced at once. If order info or line info is
     * missing, the method returns before any view is filled, leaving the scroll content empty.
     */
    private void bindRefund(TravelLineOrderRefund refund) {
        TravelLineOrderInfo orderInfo = refund.getOrder_info();
        TravelLineInfo lineInfo = refund.getLine_info();
        if (orderInfo == null || lineInfo == null) {
            return;
        }

        mTravelLineOrderRefundDetailCl.setLineInfo(lineInfo.getName(), orderInfo.getDate(),
                lineInfo.getDay_num(), String.valueOf(orderInfo.getPassenger_num()));
        // The stored integer price is divided by 100 before formatting, so a value of 12345
        // becomes 123.45.
        mTravelLineOrderOrderDetailPriceTv.setTextByCurrency(StringUtils.formatNumber(((double) refund.getRefund_price()) / 100));
        mTravelLineOrderRefundDetailTravellerInfoCl.setData(refund.getPassengers());
        mTravelLineOrderRefundDetailStatusTv.setText(refund.getStatus_name());
        mTravelLineOrderRefundDetailStatusTv.setTextColor(getStatusColor(TravelLineOrderRefundDetailActivity.this,
                refund.getStatus()));

        @TravelLineOrderRefund.REFUND_STATUS int status = refund.getStatus();
        // Statuses 3 and 5, the same two that getStatusColor paints with color_ff5858, show the
        // refusal text when one is present.
        if ((status == 5 || status == 3)
                && !TextUtils.isEmpty(refund.getRefuse_resaon())) {
            showRefuseReason(refund.getRefuse_resaon());
        }

        // INVISIBLE rather than GONE keeps the row's space in the layout while hiding it.
        mDetailShowLL.setVisibility(View.INVISIBLE);
        mTravelLineOrderRefundDetailBottomCl.setActionButton(getString(R.string.travel_line_contact_service),
                false, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the phone number at click time from the refund passed to this
                        // bind; an empty number makes the button do nothing.
                        String servicePhone = refund.getService_phone();
                        if (!TextUtils.isEmpty(servicePhone)) {
                            try {
                                Uri uri = Uri.parse(String.format("tel:%1$s", servicePhone));
                                // ACTION_DIAL opens the dialer with the number filled in and does
                                // not place the call; a failure such as no dialer app is logged
                                // and swallowed.
                                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                startActivity(intent);
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        }
                    }
                });
    }

    private void setupViews() {

    }

    private void initListeners() {
        mTitleBar.setBackClickListener(this);
        mLoadingView.setRetryListener(new Runnable() {
            @Override
            public void run() {
                loadRefund();
            }
        });
    }

    @OnClick({
            R.id.travel_line_order_refund_detail_show_detail_ll
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.travel_line_order_refund_detail_show_detail_ll:
                toggleDetail();
                break;
        }
    }


    /**
     * Loading is shown before the id check; a missing id finishes the screen and returns without
     * loading.
     */
    private void initData() {
        handler.sendEmptyMessage(5);

        refundId = getIntent().getStringExtra("extra_refund_id");
        if (TextUtils.isEmpty(refundId)) {
            finish();
            return;
        }

        loadRefund();
    }

    /**
     * Fetches the refund record and posts 5, then 1, 2 or 4. Also used as the loading view's retry
     * action.
     */
    private void loadRefund() {
        handler.sendEmptyMessage(5);

        ApiClient.getService().getTravelLineOrderRefund(refundId).enqueue(new ApiCallback<TravelLineOrderRefund>() {
            @Override
            protected void onSuccess(Call<TravelLineOrderRefund> call,
                                     Response<TravelLineOrderRefund> response) {
                // Validity is checked on the body itself; a failing body posts code 2 with no
                // response, so the error view receives null.
                if (response == null || response.body() == null || !response.body().isValid()) {
                    handler.sendEmptyMessage(2);
                    return;
                }

                refund = response.body().getData();
                handler.sendEmptyMessage(1);
            }

            @Override
            protected void onError(Call<TravelLineOrderRefund> call, Response<TravelLineOrderRefund> response) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onFailure(Call<TravelLineOrderRefund> call, Throwable t) {
                handler.sendEmptyMessage(4);
            }

        });
    }


    /**
     * Expands or collapses the detail section and turns the arrow icon. The pivot is set to the
     * icon's centre first, so the 180° turn flips it in place; the divider line is hidden while
     * the section is expanded.
     */
    private void toggleDetail() {
        mOrderDetailTravelLineAciv.setPivotX(mOrderDetailTravelLineAciv.getWidth() / 2);
        mOrderDetailTravelLineAciv.setPivotY(mOrderDetailTravelLineAciv.getHeight() / 2);
        if (!detailExpanded) {
            //显示详情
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
     * Shows the reason text in place of the single divider line; an empty reason reverses this.
     * bindRefund only calls it with non-empty text.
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


    /**
     * Maps a refund status to a colour: 1 and 2 give color_f79326, 3 and 5 give color_ff5858, 4
     * gives color_9b9b9b, and any other value keeps the default color_4a4a4a. For example, status
     * 4 returns color_9b9b9b and status 7 returns color_4a4a4a.
     */
    public static int getStatusColor(Context context,
                                     @TravelLineOrderRefund.REFUND_STATUS int status){
        int color = ContextCompat.getColor
                (context, R.color.color_4a4a4a);
        switch (status) {
            case 1:
            case 2:
                color = ContextCompat.getColor
                        (context, R.color.color_f79326);
                break;
            case 3:
            case 5:
                color = ContextCompat.getColor
                        (context, R.color.color_ff5858);
                break;
            case 4:
                color = ContextCompat.getColor
                        (context, R.color.color_9b9b9b);
                break;
            default:
                break;
        }
        return color;
    }

    //Handler
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (!isFinishing()) {
                // Every branch except 1 hides the scroll content, so the user sees either the
                // loading or error view or the bound refund, never both.
                switch (msg.what) {
                    case 1:
                        mNestedScrollView.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        bindRefund(refund);
                        break;
                    case 5:
                        mLoadingView.showLoading();
                        mNestedScrollView.setVisibility(View.GONE);
                        break;
                    case 2:
                        Response response = (Response) msg.obj;
                        mLoadingView.showError(response);
                        mNestedScrollView.setVisibility(View.GONE);
                        break;
                    case 4:
                        mLoadingView.showNetworkError();
                        mNestedScrollView.setVisibility(View.GONE);
                        break;
                }
            }
            return true;
        }
    });

}
