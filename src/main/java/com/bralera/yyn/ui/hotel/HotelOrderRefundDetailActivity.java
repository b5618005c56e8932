/*
 * Shows the refund detail of a hotel order, loaded by either an order id or a refund id taken from
 * the launching intent. onCreate binds the views, installs click listeners and then starts the
 * load. The network callbacks report their outcome as numeric codes to messageHandler, which
 * switches the loading view and, on success, fills the page from the stored orderDetail.
 * fillOrderDetail also picks which action buttons appear from three server flags. The cancel
 * button sends a cancel request whose success closes the page, and the click handlers read
 * orderDetail, so they act on the most recently loaded data.
 */
package com.bralera.yyn.ui.hotel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.HotelOrderDetail;
import com.bralera.yyn.network.model.HotelProductOrderDetail;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.view.FakeRecyclerView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.HotelCostDetailDialog;

import debug.log.ErrorLogger;

import java.util.Properties;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 退款详情页
 */
public class HotelOrderRefundDetailActivity extends BaseActivity {

    /**
     * Intent extra keys read in initData; each launch helper below sets exactly one of them, and
     * the page closes at once if both are empty.
     */
    public static final String PARAM_HOTEL_ORDER_ID = "hotel_order_id";
    public static final String PARAM_HOTEL_REFUND_ORDER_ID = "hotel_order_refund_id";

    @BindView(R.id.activity_hotel_order_refund_detail_title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.activity_hotel_order_refund_detail_loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.activity_hotel_order_refund_detail_total_price)
    TextView mTotalPriceTxt;
    @BindView(R.id.activity_hotel_order_refund_detail_status_txt)
    TextView mRefundStatusTxt;
    @BindView(R.id.activity_hotel_order_detail_hotel_name)
    TextView mHotelNameTxt;
    @BindView(R.id.activity_hotel_order_detail_hotel_address)
    TextView mHotelAddressTxt;
    @BindView(R.id.activity_hotel_order_refund_detail_more_arrow_img)
    ImageView mHotelMoreDetailIv;
    @BindView(R.id.activity_hotel_order_detail_hotel_rlt)
    RelativeLayout mHotelDetailRlt;
    @BindView(R.id.activity_hotel_order_refund_detail_pay_way)
    TextView mPayWayTxt;
    @BindView(R.id.activity_hotel_order_refund_detail_online_pay_price)
    TextView mCostDetailTxt;
    @BindView(R.id.activity_hotel_order_refund_detail_checkin_day)
    TextView mCheckInDayTxt;
    @BindView(R.id.activity_hotel_order_refund_detail_checkout_day)
    TextView mCheckOutDayTxt;
    @BindView(R.id.activity_hotel_order_refund_detail_total_night)
    TextView mTotalNightTxt;

    @BindView(R.id.activity_hotel_order_refund_detail_product)
    TextView mHotelProductTxt;
    @BindView(R.id.activity_hotel_order_refund_detail_cancel_rule_tag)
    TextView mCancelRuleTagTxt;
    @BindView(R.id.activity_hotel_order_refund_detail_cancel_rule)
    TextView mCancelRuleTxt;
    @BindView(R.id.activity_hotel_add_order_face_tag)
    TextView mOrderFaceTag;

    @BindView(R.id.activity_hotel_order_refund_detail_offer_number)
    TextView mOtaOrderIdTxt;
    @BindView(R.id.activity_hotel_order_refund_detail_submit_date)
    TextView mOrderCreateTxt;
    @BindView(R.id.activity_hotel_order_refund_detail_agent_name)
    TextView mAgentTxt;


    @BindView(R.id.activity_hotel_order_refund_detail_contact_people)
    FakeRecyclerView mContactPeopleFrv;
    @BindView(R.id.activity_hotel_order_refund_detail_contact_phone)
    TextView mServicePhoneTxt;
    @BindView(R.id.activity_hotel_order_refund_detail_five_divider)
    ImageView mFiveDividerIv;
    @BindView(R.id.activity_hotel_order_refund_detail_0_divider)
    ImageView mZeroDividerIv;
    @BindView(R.id.activity_hotel_order_refund_detail_btn_llt)
    LinearLayout mBtnLlt;
    @BindView(R.id.activity_hotel_order_refund_detail_btn_1)
    Button mBtn1;
    @BindView(R.id.activity_hotel_order_refund_detail_btn_2)
    Button mBtn2;
    @BindView(R.id.activity_hotel_order_refund_detail_btn_3)
    Button mBtn3;
    @BindView(R.id.activity_hotel_order_refund_detail_cost_detail)
    TextView mHotelOrderCostDetailTxt;

    /**
     * Copied from the intent in initData and passed unchanged to every reload, one of them
     * possibly null.
     */
    private String orderId;
    private String refundOrderId;
    /**
     * Assigned only when a load returns non-null data; it stays null before the first success,
     * which the click guards below check for.
     */
    private HotelOrderDetail.DataBean orderDetail;
    /**
     * One dialog instance shared by both cancel buttons: it is shown right before cancelOrder and
     * dismissed in every cancel callback.
     */
    private LoadingDialog loadingDialog = LoadingDialog.newInstance(false);
    private String orderNumber;
    private String cancelReason;

    // 1: show content, 2: response error, 4: no network, 5: loading, 10: login state invalid
    private WeakHandler messageHandler = new WeakHandler(new Handler.Callback() {
        // Runs on the main thread because the handler is built while the activity is constructed,
        // so network callbacks can post codes here instead of touching views directly. It returns
        // true for every code, unknown ones included.
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mLoadingView.setVisibility(View.GONE);
                    fillOrderDetail(orderDetail);
                    break;
                case 5:
                    mLoadingView.showLoading();
                    break;
                case 10:
                    mLoadingView.showLoginFailure();
                    break;
                case 4:
                    mLoadingView.showNetworkError();
                    break;
                case 2:
                    // The payload may be null, for example when a successful response carried no
                    // data, so the loading view must accept a null response.
                    Response errorResponse = (Response) msg.obj;
                    mLoadingView.showResponseError(errorResponse);
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Opens the page keyed by order id only; a null context silently does nothing despite the
     * annotation.
     */
    public static void startIntentByOrderId(@NonNull Context context, String orderId) {
        if (context != null) {
            Intent intent = new Intent(context, HotelOrderRefundDetailActivity.class);
            intent.putExtra(PARAM_HOTEL_ORDER_ID, orderId);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the page keyed by refund id only, with the same null-context behaviour as
     * startIntentByOrderId.
     */
    public static void startIntentByRefundId(@NonNull Context context, String refundOrderId) {
        if (context != null) {
            Intent intent = new Intent(context, HotelOrderRefundDetailActivity.class);
            intent.putExtra(PARAM_HOTEL_REFUND_ORDER_ID, refundOrderId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_refund_detail);
        // Binding must come before initListener and initData, because both use the bound views;
        // initData goes last since it may finish the page or start loading.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {

    }

    private void initData() {
        orderId = getIntent().getStringExtra(PARAM_HOTEL_ORDER_ID);
        refundOrderId = getIntent().getStringExtra(PARAM_HOTEL_REFUND_ORDER_ID);
        // With neither id there is nothing to request, so the page closes without a network call.
        if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(refundOrderId)) {
            finish();
        } else {
            // Code 5 shows the loading state before the request starts, so the request's result
            // replaces it.
            messageHandler.sendEmptyMessage(5);
            loadOrderDetail();
        }
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        mServicePhoneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dashes are stripped before dialing, so "12-34" becomes the URI "tel:1234". This
                // handler has no null guard, so it relies on a load having succeeded.
                String phoneNum = orderDetail.getService_phone().trim().replace("-", "");
                if (TextUtils.isEmpty(phoneNum)) {
                    return;
                }
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, so the user
                    // still confirms the call; any failure to start it is logged, not thrown.
                    Uri uri = Uri.parse(String.format("tel:%1$s", phoneNum));
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    ErrorLogger.error(e);
                }
            }
        });

        mHotelOrderCostDetailTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until a load has produced price details.
                if (orderDetail == null || orderDetail.getPrice_detail() == null) {
                    return;
                }
                HotelCostDetailDialog dialog = HotelCostDetailDialog.newInstance("订单明细", orderDetail.getPrice_detail());
                dialog.show(getSupportFragmentManager(), "");
            }
        });


        mCancelRuleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel rule dialog is shown only when the server sent non-empty prepay rule
                // text; its title and confirm label come from string resources.
                if (orderDetail == null || TextUtils.isEmpty(orderDetail.getPrepay_rule())) {
                    return;
                }
                ConfirmDialog2 confirmDialog2 = ConfirmDialog2.newInstance(getResources().getString(R.string.hotel_order_cancel_rule), orderDetail.getPrepay_rule(), getResources().getString(R.string.hotel_order_cancel_rule_ok));
                confirmDialog2.show(getSupportFragmentManager(), "");
            }
        });

        // Retry follows the same two steps as initData: show loading, then request again with the
        // same ids.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                messageHandler.sendEmptyMessage(5);
                loadOrderDetail();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 20002 is handled: RESULT_OK reloads the detail, any other result
        // closes the page, and other request codes are ignored.
        if (requestCode == 20002) {
            if (resultCode == RESULT_OK) {
                messageHandler.sendEmptyMessage(5);
                loadOrderDetail();
            } else {
                finish();
            }
        }
    }

    private void loadOrderDetail() {
        // Both ids are sent as they are, so one of them may be null.
        ApiServices.getApiService().getHotelRefundDetail(orderId, refundOrderId).enqueue(new NetCallback<HotelOrderDetail>() {
            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<HotelOrderDetail> call, @NonNull Throwable t) {
                messageHandler.sendEmptyMessage(4);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<HotelOrderDetail> call, @NonNull Response<HotelOrderDetail> response) {
                messageHandler.sendEmptyMessage(10);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<HotelOrderDetail> call, @NonNull Response<HotelOrderDetail> response) {
                // Empty data is treated as an error and code 2 is sent with no payload.
                HotelOrderDetail.DataBean data = response.body().getData();
                if (data == null) {
                    messageHandler.sendEmptyMessage(2);
                } else {
                    // The field must be set before code 1 is posted, because the handler reads
                    // orderDetail rather than a message payload.
                    orderDetail = data;
                    messageHandler.sendEmptyMessage(1);
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<HotelOrderDetail> call, @Nullable Response<HotelOrderDetail> response) {
                // The response may be null here, and it is passed on as the payload so the loading
                // view can show whatever error it carries.
                Message message = new Message();
                message.what = 2;
                message.obj = response;
                messageHandler.sendMessage(message);
            }
        });
    }

    private void fillOrderDetail(final HotelOrderDetail.DataBean data) {
        if (data == null) {
            return;
        }
        // Fills the page in layout order. Each later tap handler reads orderDetail or the captured
        // data, so this must run only after orderDetail is assigned.
        mTotalPriceTxt.setText(data.getRefund_price());
        mRefundStatusTxt.setTextColor(getStatusColor(data.getRefund_status()));
        mRefundStatusTxt.setText(data.getRefund_status_tag());
        mHotelNameTxt.setText(data.getHotel_name());
        mHotelAddressTxt.setText(data.getHotel_address());
        // Payment type 1 shows the online-pay label; any other value shows the pay-on-arrival
        // label.
        if (orderDetail.getPayment_type() == 1) {
            mPayWayTxt.setText(getResources().getString(R.string.hotel_order_online_pay));
        } else {
            mPayWayTxt.setText(getResources().getString(R.string.hotel_order_arrive_pay));
        }
        // Tapping the hotel block opens its detail page and reports an analytics event carrying
        // the hotel name and a fixed source label for this page.
        mHotelDetailRlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HotelDetailActivity.startIntent(HotelOrderRefundDetailActivity.this, data.getHotel_id());
                Properties properties = new Properties();
                properties.setProperty("title", data.getHotel_name());
                properties.setProperty("source", "酒店退款详情页");
                AnalyticsManager.reportEvent("yyn_hotel_detail_source_click", properties);
            }
        });

        // The price string is shown after a currency sign, for example "300" becomes "¥300".
        mCostDetailTxt.setText("¥" + data.getTotal_price());

        mCheckInDayTxt.setText(data.getArrival_time());
        mCheckOutDayTxt.setText(data.getDeparture_time());
        // The night count is wrapped in a fixed label, for example 2 nights shows "共2晚".
        mTotalNightTxt.setText("共" + data.getNumber_of_night() + "晚");

        // Room and rate plan are joined by a dash, for example "Twin" and "Breakfast" give
        // "Twin-Breakfast".
        mHotelProductTxt.setText(data.getRoom_name() + "-" + data.getRate_plan_name());
        if (!TextUtils.isEmpty(data.getPrepay_rule_tag())) {
            mCancelRuleTagTxt.setText(data.getPrepay_rule_tag());
        } else {
            mCancelRuleTagTxt.setVisibility(View.GONE);
        }
        // Only a flag value of 1 shows the face tag; every other value hides it.
        mOrderFaceTag.setVisibility(data.getIs_face_recog() == 1 ? View.VISIBLE : View.GONE);
        mOtaOrderIdTxt.setText(data.getOta_order_id());
        mOrderCreateTxt.setText(data.getCreate_time());
        mAgentTxt.setText(data.getSupplier());
        // Captured as final so each row binding can tell whether there is more than one contact.
        final int size = data.getCustomer_info().size();
        if (size > 0) {
            mContactPeopleFrv.setData(data.getCustomer_info(), 1, R.layout.layout_hotel_order_detail_contact_person, new FakeRecyclerView.OnItemBindListener<HotelProductOrderDetail.OrderContactPerson>() {
                @Override
                public void onBindItem(View convertView, HotelProductOrderDetail.OrderContactPerson item, int position) {
                    TextView contactNameTxt = (TextView) convertView.findViewById(R.id.layout_hotel_order_contact_person);
                    TextView contactPhone = (TextView) convertView.findViewById(R.id.layout_hotel_order_contact_phone);
                    // The first row hides its top divider so the list does not start with a
                    // separator line.
                    if (position == 0) {
                        View view = convertView.findViewById(R.id.layout_hotel_order_contact_first_divider);
                        view.setVisibility(View.GONE);
                    }
                    // With several contacts the labels get a 1-based suffix, so the second row's
                    // labels end in "2". A single contact keeps the layout's own labels.
                    if (size > 1) {
                        String contactPhoneStr = getResources().getString(R.string.hotel_order_checkin_phone) + (position + 1);
                        String contactPersonStr = getResources().getString(R.string.hotel_order_contact_person) + (position + 1);
                        contactPhone.setText(contactPhoneStr);
                        contactNameTxt.setText(contactPersonStr);
                    }
                    TextView contactPersonTxt = (TextView) convertView.findViewById(R.id.layout_hotel_order_contact_person_txt);
                    contactPersonTxt.setText(item.getCus_name());
                    TextView contactPhoneTxt = (TextView) convertView.findViewById(R.id.layout_hotel_order_contact_phone_txt);
                    contactPhoneTxt.setText(item.getCus_mobile());
                }
            });

        } else {
            // With no contacts, both the list and the divider above the phone row are hidden.
            mContactPeopleFrv.setVisibility(View.GONE);
            mFiveDividerIv.setVisibility(View.GONE);
        }
        mServicePhoneTxt.setText(data.getService_phone());
        // Picks the button layout from three flags. No hotel phone, with pay and cancel, gives
        // cancel plus continue-pay. Hotel phone with cancel but no pay gives cancel plus
        // contact-hotel. Hotel phone alone gives the single wide mBtn3. Any other combination,
        // such as all three true, hides every button.
        if (!data.isIs_show_hotel_phone_btn() && data.isIs_show_pay_btn() && data.isIs_show_cancel_btn()) {
            mBtnLlt.setVisibility(View.VISIBLE);
            mBtn3.setVisibility(View.GONE);
            mBtn1.setText(getResources().getString(R.string.hotel_order_cancel_hotel));
            mBtn2.setText(getResources().getString(R.string.hotel_order_continue_pay));
            mBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is shown before the request so it covers the wait; every
                    // cancelOrder callback dismisses it.
                    loadingDialog.show(HotelOrderRefundDetailActivity.this.getSupportFragmentManager(), "");
                    cancelOrder();
                }
            });
            mBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checkout is opened only with a non-empty order id; otherwise the tap does
                    // nothing.
                    if (TextUtils.isEmpty(orderDetail.getOrder_id())) {
                        return;
                    }
                    CheckoutActivity.startIntent(HotelOrderRefundDetailActivity.this, orderDetail.getOrder_id());
                }
            });
        } else if (data.isIs_show_hotel_phone_btn() && !data.isIs_show_pay_btn() && data.isIs_show_cancel_btn()) {
            // Cancel plus contact-hotel: mBtn1 cancels the order as in the first layout, and mBtn2
            // dials the hotel phone instead of the service phone.
            mBtnLlt.setVisibility(View.VISIBLE);
            mBtn3.setVisibility(View.GONE);
            mBtn1.setText(getResources().getString(R.string.hotel_order_cancel_hotel));
            mBtn2.setText(getResources().getString(R.string.hotel_order_contact_hotel));
            mBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingDialog.show(HotelOrderRefundDetailActivity.this.getSupportFragmentManager(), "");
                    cancelOrder();
                }
            });
            mBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hotel phone is cleaned and dialed the same way as the service phone
                    // above.
                    String phoneNum = orderDetail.getHotel_phone().trim().replace("-", "");
                    if (TextUtils.isEmpty(phoneNum)) {
                        return;
                    }
                    try {
                        Uri uri = Uri.parse(String.format("tel:%1$s", phoneNum));
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        ErrorLogger.error(e);
                    }
                }
            });
        } else if (data.isIs_show_hotel_phone_btn() && !data.isIs_show_pay_btn() && !data.isIs_show_cancel_btn()) {
            // The single-button layout hides the two-button row and uses mBtn3 alone to dial the
            // hotel.
            mBtnLlt.setVisibility(View.GONE);
            mBtn3.setVisibility(View.VISIBLE);
            mBtn3.setText(getResources().getString(R.string.hotel_order_contact_hotel));
            mBtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phoneNum = orderDetail.getHotel_phone().trim().replace("-", "");
                    if (TextUtils.isEmpty(phoneNum)) {
                        return;
                    }
                    try {
                        Uri uri = Uri.parse(String.format("tel:%1$s", phoneNum));
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    } catch (Exception e) {
                        ErrorLogger.error(e);
                    }
                }
            });
        } else {
            // Any remaining flag combination shows no action buttons at all.
            mBtnLlt.setVisibility(View.GONE);
            mBtn3.setVisibility(View.GONE);
        }
    }

    /**
     * 获取不同的退款单状态对应的字体颜色
     */
    private int getStatusColor(int refundStatus) {
        // Statuses other than 2, 3 and 4 keep this default color.
        int color = ContextCompat.getColor(this, R.color.color_4a4a4a);
        switch (refundStatus) {
            case 2:
                color = ContextCompat.getColor(this, R.color.color_f79326);
                break;
            case 3:
                color = ContextCompat.getColor(this, R.color.color_9b9b9b);
                break;
            case 4:
                color = ContextCompat.getColor(this, R.color.color_f56666);
            default:
                break;
        }
        return color;
    }

    /**
     * Sends the cancel request for the loaded order id together with orderNumber and cancelReason
     * as they currently stand. Every callback dismisses the loading dialog, and only success
     * closes the page, so the user returns to the previous screen.
     */
    private void cancelOrder() {
        ApiServices.getApiService().cancelHotelOrderWithReason(orderDetail.getOrder_id(), orderNumber, cancelReason).enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                loadingDialog.dismiss();
                // Each failure path shows its own toast and leaves the page open so the user can
                // try again.
                TipsToast.INSTANCE.show("没有网络，取消订单失败");
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                loadingDialog.dismiss();
                TipsToast.INSTANCE.show("登录状态失效，请重新登录后再取消订单");
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                loadingDialog.dismiss();
                TipsToast.INSTANCE.show("取消订单成功");
                finish();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                loadingDialog.dismiss();
                // Falls back to an empty message when no response body is available, for example
                // when the server returned nothing readable.
                String msg = "";
                if (response != null && response.body() != null) {
                    msg = response.body().getMsg();
                }
                TipsToast.INSTANCE.show(msg + "");
            }
        });
    }
}
