/*
 * Shows one ticket refund record, looked up by the refund id passed in the "extra_refund_id"
 * extra. onCreate binds the views, sets the collapsed starting state, reads the id and calls
 * loadDetail. loadDetail posts a loading message and starts the request. Its callbacks store the
 * response in orderDetail and post a result code to the handler. The handler switches the
 * LoadingView state and, on success, calls showData to fill the views. Taps from the bound views
 * all come through onViewClicked, which reads orderDetail to choose where to go next.
 */
package com.bralera.yyn.ui.ticket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.bralera.yyn.R;
import com.bralera.yyn.feature.dest.activity.DestnationDetailActivity;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.TicketOrderDetail;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.MapDetailActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.ticket.view.TicketOrderDetailContactsView;
import com.bralera.yyn.ui.ticket.view.TicketOrderDetailInfoView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.CallUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.SpannableTextUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import retrofit2.Call;
import retrofit2.Response;

public class TicketRefundDetailActivity extends BaseActivity {
    TitleBar mTitleBar;
    TextView mShowDetailTv;
    TextView mSalesPromotionTagsTv;
    TextView mPriceTv;
    View mLine;
    LinearLayout mDetailLayout;
    TextView mStatusTv;
    TextView mNameTv;
    TextView mTagOne;
    TextView mTagTwo;
    TextView mTagThree;
    TextView mTicketNumberTv;
    TicketOrderDetailInfoView mDetailInfo;
    TicketOrderDetailContactsView mContactsView;
    Button mRebookBtn;
    Button mRefundBtn;
    LoadingView mLoadingView;
    ConstraintLayout ticket_refund_detail_no_qrcode_layout;
    ConstraintLayout ticket_order_refund_navigation;
    /**
     * Whether the refund line list is expanded; it starts false to match the GONE list that
     * initView sets up.
     */
    private boolean detailExpanded = false;
    private String refundId;
    /**
     * Stays null until a request succeeds, and can also be null if the body was empty; showData
     * and every branch of onViewClicked check it first.
     */
    TicketOrderDetail orderDetail;
    /**
     * The activity is built on the main thread, so this Handler runs the MessageHandler callbacks
     * there; the network callbacks only post codes to it.
     */
    Handler handler = new Handler(new TicketRefundDetailActivity.MessageHandler());

    private void loadDetail() {
        // Code 5 shows the loading state before each request, so a retry from the error screen
        // also returns to the spinner.
        handler.obtainMessage(5).sendToTarget();
        ApiServices.getApiService().getTicketRefundInfo(this.refundId).enqueue(new NetCallback<TicketOrderDetail>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<TicketOrderDetail> call, @NonNull Response<TicketOrderDetail> response) {
                // The body is stored before code 1 is posted, so showData reads the new value when
                // the message is handled.
                TicketRefundDetailActivity.this.orderDetail = response.body();
                TicketRefundDetailActivity.this.handler.obtainMessage(1).sendToTarget();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<TicketOrderDetail> call, @Nullable Response<TicketOrderDetail> response) {
                TicketRefundDetailActivity.this.handler.obtainMessage(2).sendToTarget();
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<TicketOrderDetail> call, @NonNull Throwable t) {
                TicketRefundDetailActivity.this.handler.obtainMessage(4).sendToTarget();
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<TicketOrderDetail> call, @NonNull Response<TicketOrderDetail> response) {
                // A login-state failure gets its own code 10, which shows the LoadingView login
                // prompt rather than the server error.
                TicketRefundDetailActivity.this.handler.obtainMessage(10).sendToTarget();
            }
        });
    }

    /**
     * The divider line and the detail list are never visible together, and the arrow icon follows
     * detailExpanded.
     */
    private void toggleDetail() {
        if (!this.detailExpanded) {
            this.detailExpanded = true;
            this.mLine.setVisibility(View.GONE);
            this.mDetailLayout.setVisibility(View.VISIBLE);
            this.mShowDetailTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_stop_small_green, 0);
        } else {
            this.detailExpanded = false;
            this.mLine.setVisibility(View.VISIBLE);
            this.mDetailLayout.setVisibility(View.GONE);
            this.mShowDetailTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_open_small_green, 0);
        }

    }

    private void initData() {
        if (this.getIntent() != null && this.getIntent().hasExtra("extra_refund_id")) {
            this.refundId = this.getIntent().getStringExtra("extra_refund_id");
        }

        // A missing extra and an empty string are treated alike. The return is needed because
        // finish() does not stop this method, and loadDetail would otherwise run with no id.
        if (TextUtils.isEmpty(this.refundId)) {
            this.finish();
            return;
        }

        this.loadDetail();
    }

    private void initView() {
        this.mTitleBar.setBackClickListener(this);
        // Retry calls loadDetail again, which reposts code 5 before sending the request.
        this.mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                TicketRefundDetailActivity.this.loadDetail();
            }
        });
        // Matches detailExpanded == false, so the first toggleDetail call expands the list.
        this.mLine.setVisibility(View.VISIBLE);
        this.mDetailLayout.setVisibility(View.GONE);
    }

    private void showData() {
        if (this.orderDetail != null) {
            this.mNameTv.setText(this.orderDetail.getName());
            this.mPriceTv.setText(SpannableTextUtils.priceIntervalSmallSpan(this.getActivity(), this.orderDetail.getAmount()));
            this.mStatusTv.setText(this.orderDetail.getStatus());
            // showRefundDetails appends views to mDetailLayout without clearing it, so each call
            // to showData adds one more set of lines.
            this.showRefundDetails();
            this.showTags();
            // The no-QR-code panel is visible only for orders where isProprietaryTrading() is
            // true.
            if (this.orderDetail.isProprietaryTrading()) {
                this.ticket_refund_detail_no_qrcode_layout.setVisibility(View.VISIBLE);
            } else {
                this.ticket_refund_detail_no_qrcode_layout.setVisibility(View.GONE);
            }
            this.showUseTips(this.orderDetail);
            this.mDetailInfo.setInfos(this.orderDetail.getInfoList());
            this.mContactsView.setPassengers(this.orderDetail.getPassengerInfoList());
            // The refund button is relabelled here; its click dials orderDetail.getPhone() rather
            // than starting a refund.
            this.mRefundBtn.setText(R.string.ticket_order_detail_contact_customer_service);
            // Only the empty case changes visibility; non-empty tags keep whatever visibility the
            // layout gives the view.
            if (FormatUtils.isEmpty(this.orderDetail.getSalesPromotionTags())) {
                this.mSalesPromotionTagsTv.setVisibility(View.GONE);
            } else {
                this.mSalesPromotionTagsTv.setText(this.orderDetail.getSalesPromotionTags());
            }
            // The navigation panel is only ever made visible here. If either coordinate is exactly
            // 0.0, for example latitude 0.0 with longitude 102.7, it keeps its layout visibility.
            if (null != orderDetail && 0.0 != orderDetail.getLatitude() && 0.0 != orderDetail.getLongitude()) {
                this.ticket_order_refund_navigation.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void startIntent(Context context, String refund_id) {
        Intent intent = new Intent(context, TicketRefundDetailActivity.class);
        intent.putExtra("extra_refund_id", refund_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ticket_refund_detail);
        // Binding must come before initView and initData, because the view fields are null until
        // then.
        ButterKnife.bind(this);
        this.initView();
        this.initData();
    }

    /**
     * Every view here is routed from the binding class. Each branch that uses orderDetail checks
     * it for null, because a tap can arrive before the load finishes or after it fails.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ticket_order_detail_map_navigation_tv:
                if (null != orderDetail) {
                    MapDetailActivity.startIntent(this.getActivity(), orderDetail.getSpotName(), orderDetail.getSpotAddress(), orderDetail.getLatitude(), orderDetail.getLongitude());
                }
                break;
            case R.id.ticket_order_detail_scenic_detail_tv:
                if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getSpotId())) {
                    DestnationDetailActivity.startIntent(getActivity(), "scenic", orderDetail.getSpotId());
                }
                break;
            case R.id.ticket_refund_detail_rebook_btn:
                if (this.orderDetail != null && this.orderDetail.canRebook()) {
                    // Rebooking is allowed only when the record reports canRebook(). A fixed
                    // source label is passed along with the resource and spot ids.
                    TicketOrderActivity.startIntent(this.getActivity(), this.orderDetail.getResourcesId(), this.orderDetail.getSpotId(), "门票退款单详情");
                }
                break;
            case R.id.ticket_refund_detail_refund_rule:
                if (this.orderDetail != null && !TextUtils.isEmpty(this.orderDetail.getExplain())) {
                    // The explain value is opened as the web page address, titled with the
                    // refund-notice string.
                    BaseWebViewActivity.startIntent(this.getActivity(), this.orderDetail.getExplain(), this.getString(R.string.ticket_notice_refund_notice));
                }
                break;
            case R.id.ticket_refund_detail_refund_btn:
                if (null != orderDetail) {
                    CallUtil.dialPhone(this.getActivity(), this.orderDetail.getPhone());
                }
                break;
            case R.id.ticket_refund_detail_show_detail_tv:
                this.toggleDetail();
                break;
        }

    }

    /**
     * Adds one 13dp grey TextView to the detail list for each non-empty refund line. Every line
     * gets a top margin, and the last position also gets a bottom margin of the same px_20 size.
     */
    private void showRefundDetails() {
        // Example: with lines ["a", "", "c"], count is 3. Index 0 gets lp, and index 1 is skipped.
        // Index 2 is count - 1, so it gets lpFirst with top and bottom margins. If the last entry
        // is empty, no line gets the bottom margin.
        int count = ListUtils.size(this.orderDetail.getRefundDetail());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = CodeUtil.getAppDimension(R.dimen.px_20);
        lp.setMargins(0, margin, 0, 0);
        LinearLayout.LayoutParams lpFirst = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Despite its name, lpFirst is the layout used for the last index.
        lpFirst.setMargins(0, margin, 0, margin);

        for (int i = 0; i < count; ++i) {
            String text = this.orderDetail.getRefundDetail().get(i);
            if (!TextUtils.isEmpty(text)) {
                TextView tv = new TextView(this.getActivity());
                tv.setText(text);
                tv.setTextColor(CodeUtil.getAppColor(R.color.color_9b9b9b));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0F);
                if (i == count - 1) {
                    this.mDetailLayout.addView(tv, lpFirst);
                } else {
                    this.mDetailLayout.addView(tv, lp);
                }
            }
        }

    }

    private void showTags() {
        // Each of the three tag slots takes the tag at its index. Empty or missing tags use
        // INVISIBLE rather than GONE, so the slot keeps its space and the other tags do not shift.
        String tag = ListUtils.get(this.orderDetail.getTag(), 0);
        if (!TextUtils.isEmpty(tag)) {
            this.mTagOne.setText(tag);
            this.mTagOne.setVisibility(View.VISIBLE);
        } else {
            this.mTagOne.setVisibility(View.INVISIBLE);
        }

        tag = ListUtils.get(this.orderDetail.getTag(), 1);
        if (!TextUtils.isEmpty(tag)) {
            this.mTagTwo.setText(tag);
            this.mTagTwo.setVisibility(View.VISIBLE);
        } else {
            this.mTagTwo.setVisibility(View.INVISIBLE);
        }

        tag = ListUtils.get(this.orderDetail.getTag(), 2);
        if (!TextUtils.isEmpty(tag)) {
            this.mTagThree.setText(tag);
            this.mTagThree.setVisibility(View.VISIBLE);
        } else {
            this.mTagThree.setVisibility(View.INVISIBLE);
        }

    }

    private void showUseTips(TicketOrderDetail detail) {
        // Example: with count 12 and 5 used, end is 2 digits + 1 = 3. That makes the first three
        // characters dark grey and bold, on the assumption that the formatted text starts with the
        // count followed by one more character.
        String text = this.getString(R.string.ticket_order_detail_use_tips_format_two, detail.getCount(), detail.getUsedCount());
        int end = String.valueOf(detail.getCount()).length();
        ++end;
        SpannableString spannableString = new SpannableString(text);
        int colodr = Color.parseColor("#4a4a4a");
        // Flag 34 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE, and StyleSpan(1) is Typeface.BOLD.
        spannableString.setSpan(new ForegroundColorSpan(colodr), 0, end, 34);
        spannableString.setSpan(new StyleSpan(1), 0, end, 34);
        this.mTicketNumberTv.setText(spannableString);
    }

    /**
     * Turns the codes posted by loadDetail into screen states: 5 loading, 1 success, 2 server
     * error, 4 network error and 10 login failure.
     */
    class MessageHandler implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // Messages handled after the activity starts finishing are dropped, so views are
                // not updated on a closing screen.
                if (!TicketRefundDetailActivity.this.isFinishing()) {
                    switch (msg.what) {
                        case 1:
                            TicketRefundDetailActivity.this.mLoadingView.setVisibility(View.GONE);
                            TicketRefundDetailActivity.this.showData();
                            break;
                        case 2:
                            TicketRefundDetailActivity.this.mLoadingView.showServerError(true);
                            break;
                        // Codes 3, 6 to 9 and any others are handled as no-ops.
                        case 3:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        default:
                            break;
                        case 4:
                            TicketRefundDetailActivity.this.mLoadingView.showNetworkError();
                            break;
                        case 5:
                            TicketRefundDetailActivity.this.mLoadingView.showLoading();
                            break;
                        case 10:
                            TicketRefundDetailActivity.this.mLoadingView.showLoginFailure();
                    }
                }
            } catch (Exception e) {
                // Any exception while updating views is logged instead of rethrown, and the
                // message still counts as handled.
                ErrorLogger.log(e);
            }

            return true;
        }
    }
}
