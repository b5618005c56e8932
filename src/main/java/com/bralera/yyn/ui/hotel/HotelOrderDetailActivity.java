/*
 * Shows one hotel order, fetched by the ID passed in the intent, and offers cancel, continue-pay,
 * call and face-registration actions. initData reads the order ID and calls loadOrderDetail. Its
 * network callbacks post numbered messages to a WeakHandler, which switches the LoadingView state
 * and, on success, passes the stored orderDetail to bindOrder. bindOrder fills the views, picks
 * the bottom buttons from three server flags and drives the smart-hotel and face-notice parts.
 * EventBus events, onActivityResult and successful face add or delete requests reload the order; a
 * hotel TripItemEvent at position 0 or a successful cancel closes the screen.
 */
package com.bralera.yyn.ui.hotel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bralera.yyn.R;
import com.bralera.yyn.event.NetworkEvent;
import com.bralera.yyn.event.TripItemEvent;
import com.bralera.yyn.event.CountFlagEvent;
import com.bralera.yyn.event.HotelFaceDelEvent;
import com.bralera.yyn.event.PassengerEvent2;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.HotelOrderDetail;
import com.bralera.yyn.network.model.HotelProductOrderDetail;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.uniqrcode.UniQrCodeRegActivity;
import com.bralera.yyn.ui.view.CancelReasonDialog;
import com.bralera.yyn.ui.view.ConfirmDialog;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.FakeRecyclerView;
import com.bralera.yyn.ui.view.HotelFaceRegisterView;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.HotelCostDetailDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.OrderStatusColorUtil;

import debug.log.ErrorLogger;

import com.bralera.yyn.prefs.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class HotelOrderDetailActivity extends BaseActivity {

    /**
     * Intent extra key; startIntent writes it and initData reads it back as hotelOrderId.
     */
    public static final String PARAM_HOTEL_ORDER_ID = "hotel_order_id";
    public static final String TYPE_SMART_HOTEL = "smart_hotel";
    /**
     * Mode passed to UniQrCodeRegActivity.startIntentForHotel by both face-registration entry
     * points that bindOrder builds.
     */
    public static final String TYPE_RECOG_face = "recog_face";

    TitleBar mTitleBar;
    TextView mOrderStatusTxt;
    TextView mOrderNumberTxt;
    TextView mTotalPriceTxt;
    TextView mPayWayTxt;
    /**
     * Shown only for smart-hotel orders that carry smart hotel info; onStart and onPause forward
     * lifecycle calls to it.
     */
    HotelFaceRegisterView mRegisterView;
    ImageView mZeroDividerIv;
    TextView mOrderTipTxt;
    ImageView mFiveDividerIv;
    TextView mHotelNameTxt;
    TextView mHotelAddressTxt;
    TextView mHotelOrderCostDetailTxt;
    TextView mCheckInDayTxt;
    TextView mCheckOutDayTxt;
    TextView mTotalNightTxt;
    TextView mHotelProductTxt;
    TextView mCancelRuleTxt;
    TextView mOtaOrderIdTxt;
    TextView mOrderCreateTxt;
    TextView mAgentTxt;
    TextView mActivityHotelOrderDetailInvoiceName;
    /**
     * Lists the order's check-in contacts; bindOrder hides it, with its divider, when the order
     * has none.
     */
    FakeRecyclerView mContactPeopleFrv;
    TextView mServicePhoneTxt;
    View mDetail8Divider;
    Button mBtn1;
    Button mBtn2;
    Button mBtn3;
    ConstraintLayout mBtnLlt;
    LoadingView mLoadingView;
    ImageView mHotelMoreDetailIv;
    RelativeLayout mHotelDetailRlt;
    TextView mCostDetailTxt;
    TextView mCancleRuleTagTxt;
    TextView mActivityHotelOrderDetailInvoice;
    LinearLayout mOrderTipContainerLlt;
    TextView mOrderRefundTxt;
    TextView mActivityHotelOrderDetailFaceTag;
    TextView mActivityHotelOrderDetailSmartTag;

    /**
     * Latest order returned by getHotelOrderDetail, null until the first successful load. Click
     * listeners check it for null because they can fire before any data arrives.
     */
    private HotelOrderDetail.DataBean orderDetail;
    /**
     * Comes from the intent and is sent with every request: load, cancel, face add and face
     * delete.
     */
    private String hotelOrderId;
    /**
     * Set together with cancelReasonText from the chosen reason just before cancelOrder sends
     * both.
     */
    private String cancelReasonId;
    private String cancelReasonText;
    /**
     * Set together with customerUid from the last HotelFaceDelEvent; the delete confirmation does
     * nothing unless at least one of the two is non-empty.
     */
    private String customerIdcard;
    private String customerUid;

    /**
     * Its reason list is filled once in initData; its choice callback is replaced on each tap of a
     * cancel button.
     */
    private CancelReasonDialog cancelReasonDialog = CancelReasonDialog.newInstance();
    /**
     * Shown by onHotelFaceDelEvent; its confirm listener is installed by updateSmartHotelViews, so
     * it only acts once a smart-hotel order has been bound.
     */
    private ConfirmDialog deleteFaceDialog = ConfirmDialog.newInstance(CodeUtil.getStringResource(R.string.hotel_detail_del_face_title),
        CodeUtil.getStringResource(R.string.hotel_detail_del_face_content),
        CodeUtil.getStringResource(R.string.cancel),
        CodeUtil.getStringResource(R.string.delete));
    /**
     * Shared by the face delete, face add and cancel requests; each of their callbacks dismisses
     * it.
     */
    private LoadingDialog loadingDialog = LoadingDialog.newInstance(false);
    /**
     * Shown at most once per order ID, gated by saveSwipeFaceOrderId, when the face has already
     * been checked.
     */
    private ConfirmDialog2 swipedTipDialog = ConfirmDialog2.newInstance("", CodeUtil.getStringResource(R.string.hotel_face_swiped_tip), CodeUtil.getStringResource(R.string.known));
    /**
     * Shown on each bind of an order with face recognition on and no face check yet, reloads
     * included; its confirm button opens registration.
     */
    private ConfirmDialog2 unswipedTipDialog = ConfirmDialog2.newInstance("", CodeUtil.getStringResource(R.string.hotel_face_unswipe_tip), CodeUtil.getStringResource(R.string.hotel_face_register));

    /**
     * Maps message codes to loading states: 1 hides the loader and binds orderDetail, 2 shows a
     * response error, 4 a network error, 5 the spinner and 10 a login failure. Any other code is
     * ignored.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mLoadingView.setVisibility(View.GONE);
                    bindOrder(orderDetail);
                    break;
                case 2:
                    // Code 2 sent by sendEmptyMessage has no obj, so showResponseError then
                    // receives null; from onFailureCallback it receives the response, which may
                    // also be null.
                    Response response = (Response) msg.obj;
                    mLoadingView.showResponseError(response);
                    break;
                case 4:
                    mLoadingView.showNetworkError();
                    break;
                case 5:
                    mLoadingView.showLoading();
                    break;
                case 10:
                    mLoadingView.showLoginFailure();
                    break;
                default:
                    break;
            }
            // Returning true reports every message as handled, unknown codes included.
            return true;
        }
    });

    /**
     * A null context starts nothing; the order ID is not checked here, so initData closes the
     * screen when it is missing.
     */
    public static void startIntent(@NonNull Context context, String hotelOrderId) {
        if (context != null) {
            Intent intent = new Intent(context, HotelOrderDetailActivity.class);
            intent.putExtra(PARAM_HOTEL_ORDER_ID, hotelOrderId);
            context.startActivity(intent);
        }
    }

    @Subscribe
    public void handlePayResultEvent(TripItemEvent event) {
        // Only a hotel event whose position is 0 closes the screen; every other TripItemEvent is
        // ignored.
        if (event != null && event.isHotel() && event.getPosition() == 0) {
            finish();
        }
    }

    @Subscribe
    public void handleUniQrCodeRegResultEvent(CountFlagEvent event) {
        // Reloads only when the event size is 2 and it is enabled; the event itself is not
        // null-checked.
        if (event.getSize() == 2 && event.isEnabled()) {
            loadOrderDetail();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 20002 is handled: RESULT_OK reloads the order and any other result
        // closes the screen.
        if (requestCode == 20002) {
            if (resultCode == Activity.RESULT_OK) {
                loadOrderDetail();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_order_detail);
        // Binding and listener setup must run before initData, because a missing order ID there
        // may finish the activity and a load reports into mLoadingView.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    private void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initListener so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on EventBus's default posting thread. It stores the customer to delete so doRightClick
     * can send those values after confirmation.
     */
    @Subscribe
    public void onHotelFaceDelEvent(HotelFaceDelEvent event) {
        if (event != null && event.getCustomInfo() != null) {
            this.customerUid = event.getCustomInfo().getCustomer_uid();
            this.customerIdcard = event.getCustomInfo().getCustomer_idcard();
            this.deleteFaceDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Delivered on the main thread; an event without a passenger is dropped before any request
     * starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotelPassengerSelected(PassengerEvent2 event) {
        if (event == null || event.passenger == null) {
            return;
        }
        submitPassenger(event.passenger);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRegisterView != null) {
            mRegisterView.onStop();
        }
    }

    /**
     * The register view gets a callback that reloads the order; returning null satisfies the
     * Kotlin Unit return.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (mRegisterView != null) {
            mRegisterView.onStart(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    loadOrderDetail();
                    return null;
                }
            });
        }
    }

    private void initListener() {
        // Registering here, after ButterKnife.bind, means events that trigger reloads only arrive
        // once the views exist.
        EventBus.getDefault().register(this);
        mTitleBar.setBackClickListener(this);
        mServicePhoneTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderDetail == null) {
                    return;
                }
                //删除电话中所有的短横
                String phone = orderDetail.getService_phone().trim().replace("-", "");
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                // ACTION_DIAL only opens the dialer with the number filled in. A failure, for
                // example when no app can handle the intent, is logged and nothing else happens.
                try {
                    Uri set = Uri.parse(String.format("tel:%1$s", phone));
                    Intent it = new Intent(Intent.ACTION_DIAL, set);
                    startActivity(it);
                } catch (Exception e) {
                    ErrorLogger.logError(e);
                }
            }
        });
        mHotelOrderCostDetailTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cost dialog needs price detail; with none the tap does nothing.
                if (orderDetail == null || orderDetail.getPrice_detail() == null) {
                    return;
                }
                HotelCostDetailDialog.newInstance("订单明细", orderDetail.getPrice_detail())
                    .show(getSupportFragmentManager(), "");
            }
        });
        mCancleRuleTagTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel-rule dialog shows the full prepay rule text; an empty rule makes the
                // tag do nothing.
                if (orderDetail == null
                    || TextUtils.isEmpty(orderDetail.getPrepay_rule())) {
                    return;
                }
                ConfirmDialog2.newInstance(getResources().getString(R.string.hotel_order_cancel_rule),
                    orderDetail.getPrepay_rule(),
                    getResources().getString(R.string.hotel_order_cancel_rule_ok))
                    .show(getSupportFragmentManager(), "");
            }
        });

        // The retry button of any error state repeats the full order load.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadOrderDetail();
            }
        });
    }

    /**
     * Sends the stored order ID, customer UID and ID card; a success reloads the order so the
     * register view reflects the deletion.
     */
    private void deleteFaceRecord() {
        this.loadingDialog.showAllowingStateLoss(getSupportFragmentManager());
        ApiServices.ApiService api = ApiServices.getApiService();
        api.deleteHotelFace(hotelOrderId, customerUid, customerIdcard).enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                loadingDialog.dismiss();
                // A non-empty server message is preferred over the generic failure text.
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show(R.string.toast_delete_failure);
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                loadingDialog.dismiss();
                TipsToast.INSTANCE.show(R.string.toast_delete_failure);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                loadingDialog.dismiss();
                TipsToast.INSTANCE.show(R.string.toast_delete_failure);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                loadingDialog.dismiss();
                TipsToast.INSTANCE.show(R.string.toast_delete_success);
                loadOrderDetail();
            }
        });
    }

    /**
     * Sends code 5 first so the spinner shows while the request is in flight; results arrive
     * through the callbacks below as codes 1, 2, 4 or 10.
     */
    private void loadOrderDetail() {
        handler.sendEmptyMessage(5);

        ApiServices.ApiService api = ApiServices.getApiService();
        api.getHotelOrderDetail(hotelOrderId).enqueue(new NetCallback<HotelOrderDetail>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<HotelOrderDetail> call, @NonNull Response<HotelOrderDetail> response) {
                // A success whose body has no data is treated as a response error rather than
                // binding an empty order.
                HotelOrderDetail.DataBean detail = response.body().getData();
                if (detail == null) {
                    handler.sendEmptyMessage(2);
                } else {
                    // The field must be written before code 1 is sent, because the handler binds
                    // whatever the field holds when the message runs.
                    orderDetail = detail;
                    handler.sendEmptyMessage(1);
                }
            }

            @Override
            protected void onFailureCallback(@NonNull Call<HotelOrderDetail> call, @Nullable Response<HotelOrderDetail> response) {
                // Carries the possibly-null response so the loading view can show its error.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<HotelOrderDetail> call, @NonNull Throwable t) {
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<HotelOrderDetail> call, @NonNull Response<HotelOrderDetail> response) {
                handler.sendEmptyMessage(10);
            }
        });
    }

    /**
     * The parameter shadows the field. Some lines below read this.orderDetail, but when called
     * from the handler both refer to the same object.
     */
    private void bindOrder(final HotelOrderDetail.DataBean orderDetail) {
        if (orderDetail == null) {
            return;
        }

        // The status text color comes from the numeric order status.
        int color = OrderStatusColorUtil.getStatusColor(getActivity(), this.orderDetail.getStatus());
        mOrderStatusTxt.setTextColor(color);

        //设置订单状态
        mOrderStatusTxt.setText(orderDetail.getStatus_tag());
        //订单号
        mOrderNumberTxt.setText("订单号 " + orderDetail.getOrder_id());
        //实际支付
        mTotalPriceTxt.setText("¥" + orderDetail.getTotal_price());
        // Payment type 1 shows the online-pay text; any other value shows the arrive-pay text.
        if (this.orderDetail.getPayment_type() == 1) {
            mPayWayTxt.setText(getResources().getString(R.string.hotel_order_online_pay));
        } else {
            mPayWayTxt.setText(getResources().getString(R.string.hotel_order_arrive_pay));
        }
        String statusMemo = orderDetail.getStatus_memo();
        boolean isShowRefundDetailBtn = orderDetail.isIs_show_refund_detail_btn();
        // The face flags are integers where only 1 counts as true.
        boolean isFaceRecog = orderDetail.getIs_face_recog() == 1;
        mActivityHotelOrderDetailFaceTag.setVisibility(isFaceRecog ? View.VISIBLE : View.GONE);
        boolean isFaceChecked = orderDetail.getIs_face_checked() == 1;
        // Reads the field, not the parameter, to set the smart tag and the register view.
        updateSmartHotelViews();

        // The tip area is hidden only when there is no status memo, no refund button and no face
        // recognition; the plain divider shows in its place.
        if (TextUtils.isEmpty(statusMemo) && !isShowRefundDetailBtn && !isFaceRecog) {
            mZeroDividerIv.setVisibility(View.VISIBLE);
            mOrderTipContainerLlt.setVisibility(View.GONE);
        } else {
            CodeUtil.SpannableAppender spannableAppender = new CodeUtil.SpannableAppender();
            spannableAppender.appendWithSpan(orderDetail.getStatus_memo(), new ForegroundColorSpan(Color.parseColor("#606060")));
            // The full stop goes in only when the memo added text, so it separates the memo from
            // any face notice that follows.
            if (!TextUtils.isEmpty(spannableAppender)) {
                spannableAppender.append("。");
            }
            String faceNotice = orderDetail.getFace_notice();
            // A face notice is added only for face-recognition orders with a non-empty notice.
            if (isFaceRecog && !TextUtils.isEmpty(faceNotice)) {
                if (isFaceChecked) {
                    spannableAppender.appendWithSpan(faceNotice, new ForegroundColorSpan(Color.parseColor("#fd2943")));
                    // Already checked: the notice is highlighted, and the swiped dialog appears
                    // only the first time this order ID is stored.
                    boolean canShowDialog = saveSwipeFaceOrderId(orderDetail.getOrder_id());
                    if (canShowDialog) {
                        swipedTipDialog.show(getSupportFragmentManager(), "");
                    }
                } else {
                    // Not yet checked: the notice is followed by a clickable registration link,
                    // and the unswiped dialog offers the same registration screen.
                    spannableAppender.appendWithSpan(faceNotice, new ForegroundColorSpan(Color.parseColor("#606060")));
                    spannableAppender.appendWithSpan(getString(R.string.hotel_order_face_reg), new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            UniQrCodeRegActivity.startIntentForHotel(HotelOrderDetailActivity.this, orderDetail.getOrder_id(), null, null, TYPE_RECOG_face);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // Sets the link color and removes the default underline that
                            // ClickableSpan would draw.
                            ds.setColor(Color.parseColor("#36b374"));
                            ds.setUnderlineText(false);
                        }
                    });
                    unswipedTipDialog.setConfirmCallback(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UniQrCodeRegActivity.startIntentForHotel(HotelOrderDetailActivity.this, orderDetail.getOrder_id(), null, null, TYPE_RECOG_face);
                        }
                    });
                    unswipedTipDialog.show(getSupportFragmentManager(), "");
                }
            }

            if (!TextUtils.isEmpty(spannableAppender)) {
                mOrderTipTxt.setText(spannableAppender);
                // Without LinkMovementMethod the ClickableSpan in the tip text would not receive
                // taps.
                mOrderTipTxt.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                mOrderTipTxt.setVisibility(View.GONE);
            }

            // The refund-detail entry opens with the intent's order ID, not the one from the
            // loaded detail.
            if (isShowRefundDetailBtn) {
                mOrderRefundTxt.setVisibility(View.VISIBLE);
                mOrderRefundTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HotelOrderRefundDetailActivity.startIntentByOrderId(HotelOrderDetailActivity.this, hotelOrderId);
                    }
                });
            } else {
                mOrderRefundTxt.setVisibility(View.GONE);
            }
        }
        //酒店名称
        mHotelNameTxt.setText(orderDetail.getHotel_name());
        //酒店地址
        mHotelAddressTxt.setText(orderDetail.getHotel_address());
        //点击酒店详情
        mHotelDetailRlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the hotel page for the hotel ID of the order bound in this call.
                HotelDetailActivity.startIntent(HotelOrderDetailActivity.this, orderDetail.getHotel_id());
            }
        });
        //费用详情
        mCostDetailTxt.setText("¥" + orderDetail.getTotal_price());
        //入住日期
        mCheckInDayTxt.setText(orderDetail.getArrival_time());
        //离店日期
        mCheckOutDayTxt.setText(orderDetail.getDeparture_time());
        //一共有几天
        mTotalNightTxt.setText("共" + orderDetail.getNumber_of_night() + "晚");
        //房间名称
        mHotelProductTxt.setText(orderDetail.getRoom_name() + "-" + orderDetail.getRate_plan_name());
        //设置取消规则,如果空着,将这列隐藏起来
        if (!TextUtils.isEmpty(orderDetail.getPrepay_rule_tag())) {
            mCancelRuleTxt.setText(orderDetail.getPrepay_rule_tag());
        } else {
            mCancelRuleTxt.setVisibility(View.GONE);
        }
        //三方订单号
        mOtaOrderIdTxt.setText(orderDetail.getOta_order_id());
        //订单创建时间
        mOrderCreateTxt.setText(orderDetail.getCreate_time());
        //供应商
        mAgentTxt.setText(orderDetail.getSupplier());
        //设置是否有报销凭证
        String invoiceTitle = null;
        // The invoice title stays null without invoice info; an empty title hides the divider,
        // label and name together.
        if (orderDetail != null && orderDetail.getInvoice_info() != null) {
            invoiceTitle = orderDetail.getInvoice_info().getTitle();
        }
        if (TextUtils.isEmpty(invoiceTitle)) {
            mDetail8Divider.setVisibility(View.GONE);
            mActivityHotelOrderDetailInvoice.setVisibility(View.GONE);
            mActivityHotelOrderDetailInvoiceName.setVisibility(View.GONE);
        } else {
            mDetail8Divider.setVisibility(View.VISIBLE);
            mActivityHotelOrderDetailInvoice.setVisibility(View.VISIBLE);
            mActivityHotelOrderDetailInvoiceName.setVisibility(View.VISIBLE);
            mActivityHotelOrderDetailInvoiceName.setText(invoiceTitle);
        }
        //设置入住联系人,最多有几个就显示出来,没有就不显示
        final int size = orderDetail.getCustomer_info().size();
        if (size > 0) {
            mContactPeopleFrv.setData(orderDetail.getCustomer_info(), 1, R.layout.layout_hotel_order_detail_contact_person, new FakeRecyclerView.OnItemBindListener<HotelProductOrderDetail.OrderContactPerson>() {
                @Override
                public void onBindItem(View view, HotelProductOrderDetail.OrderContactPerson orderData, int position) {
                    TextView mContactNameTxt = (TextView) view.findViewById(R.id.layout_hotel_order_contact_person);
                    TextView mContactPhone = (TextView) view.findViewById(R.id.layout_hotel_order_contact_phone);
                    // Labels are numbered only when there are several contacts, so two contacts
                    // get suffixes "1" and "2" while a single contact keeps the layout's own
                    // labels.
                    if (size > 1) {
                        mContactPhone.setText(getResources().getString(R.string.hotel_order_checkin_phone) + String.valueOf(position + 1));
                        mContactNameTxt.setText(getResources().getString(R.string.hotel_order_contact_person) + String.valueOf(position + 1));
                    }
                    // The first row hides its top divider, so no line appears above the list.
                    if (position == 0) {
                        view.findViewById(R.id.layout_hotel_order_contact_first_divider).setVisibility(View.GONE);
                    }

                    ((TextView) view.findViewById(R.id.layout_hotel_order_contact_person_txt)).setText(orderData.getCus_name());
                    ((TextView) view.findViewById(R.id.layout_hotel_order_contact_phone_txt)).setText(orderData.getCus_mobile());
                }
            });
        } else {
            mContactPeopleFrv.setVisibility(View.GONE);
            mFiveDividerIv.setVisibility(View.GONE);
        }
        mServicePhoneTxt.setText(orderDetail.getService_phone());
        //按钮逻辑
        if (!orderDetail.isIs_show_hotel_phone_btn() && orderDetail.isIs_show_pay_btn() && orderDetail.isIs_show_cancel_btn()) {
            mBtnLlt.setVisibility(View.VISIBLE);
            mBtn1.setVisibility(View.VISIBLE);
            mBtn2.setVisibility(View.VISIBLE);
            mBtn3.setVisibility(View.GONE);
            mBtn1.setText(getResources().getString(R.string.hotel_order_cancel_hotel));
            mBtn2.setText(getResources().getString(R.string.hotel_order_continue_pay));
            mBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice callback is set again on every tap. A null reason leaves the
                    // order untouched.
                    cancelReasonDialog.setChoiceCallback(new CancelReasonDialog.ChoiceCallback() {
                        @Override
                        public void callback(CancelReasonDialog.CancelReason cancelReason) {
                            if (cancelReason != null) {
                                cancelReasonId = cancelReason.id + "";
                                cancelReasonText = cancelReason.reason;
                                // The loading dialog is shown here because cancelOrder itself
                                // never shows it.
                                loadingDialog.show(getSupportFragmentManager(), "");
                                cancelOrder();
                            }
                        }
                    });
                    cancelReasonDialog.show(getSupportFragmentManager(), "");
                }
            });
            mBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Needs a non-empty intent order ID, then opens checkout with the order ID
                    // from the loaded detail.
                    if (!TextUtils.isEmpty(hotelOrderId)) {
                        CheckoutActivity.startIntent(HotelOrderDetailActivity.this, HotelOrderDetailActivity.this.orderDetail.getOrder_id());
                    }
                }
            });
        } else if (orderDetail.isIs_show_hotel_phone_btn() && !orderDetail.isIs_show_pay_btn() && orderDetail.isIs_show_cancel_btn()) {
            mBtnLlt.setVisibility(View.VISIBLE);
            mBtn1.setVisibility(View.VISIBLE);
            mBtn2.setVisibility(View.VISIBLE);
            mBtn3.setVisibility(View.GONE);
            mBtn1.setText(getResources().getString(R.string.hotel_order_cancel_hotel));
            mBtn2.setText(getResources().getString(R.string.hotel_order_contact_hotel));
            // In this layout the second button is restyled as a secondary contact button instead
            // of a primary pay button.
            mBtn2.setBackgroundResource(R.drawable.bg_white_corner_selector);
            mBtn2.setTextColor(ContextCompat.getColor(this, R.color.color_4a4a4a));
            mBtn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelReasonDialog.setChoiceCallback(new CancelReasonDialog.ChoiceCallback() {
                        @Override
                        public void callback(CancelReasonDialog.CancelReason cancelReason) {
                            if (cancelReason != null) {
                                cancelReasonId = cancelReason.id + "";
                                cancelReasonText = cancelReason.reason;
                                loadingDialog.show(getSupportFragmentManager(), "");
                                cancelOrder();
                            }
                        }
                    });
                    cancelReasonDialog.show(getSupportFragmentManager(), "");
                }
            });
            mBtn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The hotel phone gets the same trim and dash stripping as the service phone
                    // before dialing.
                    String phone = HotelOrderDetailActivity.this.orderDetail.getHotel_phone().trim().replace("-", "");
                    if (TextUtils.isEmpty(phone)) {
                        return;
                    }
                    try {
                        Uri set = Uri.parse(String.format("tel:%1$s", phone));
                        Intent it = new Intent(Intent.ACTION_DIAL, set);
                        startActivity(it);
                    } catch (Exception e) {
                        ErrorLogger.logError(e);
                    }
                }
            });
        } else if (orderDetail.isIs_show_hotel_phone_btn() && !orderDetail.isIs_show_pay_btn() && !orderDetail.isIs_show_cancel_btn()) {
            mBtnLlt.setVisibility(View.VISIBLE);
            mBtn1.setVisibility(View.GONE);
            mBtn2.setVisibility(View.GONE);
            mBtn3.setVisibility(View.VISIBLE);
            mBtn3.setText(getResources().getString(R.string.hotel_order_contact_hotel));
            mBtn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String phone = HotelOrderDetailActivity.this.orderDetail.getHotel_phone().trim().replace("-", "");
                    if (TextUtils.isEmpty(phone)) {
                        return;
                    }
                    try {
                        Uri set = Uri.parse(String.format("tel:%1$s", phone));
                        Intent it = new Intent(Intent.ACTION_DIAL, set);
                        startActivity(it);
                    } catch (Exception e) {
                        ErrorLogger.logError(e);
                    }
                }
            });
        } else {
            mBtnLlt.setVisibility(View.GONE);
        }
    }

    /**
     * On success it posts a NetworkEvent and closes the screen. The other three outcomes dismiss
     * the loader, show a toast and keep the screen open.
     */
    private void cancelOrder() {
        ApiServices.ApiService api = ApiServices.getApiService();
        api.cancelHotelOrderWithReason(hotelOrderId, cancelReasonId, cancelReasonText).enqueue(
            new NetCallback<NetResponse>() {
                @Override
                protected void onSuccessCallback(@NonNull Call<NetResponse> call,
                                                 @NonNull Response<NetResponse> response) {
                    loadingDialog.dismiss();
                    TipsToast.INSTANCE.show("取消订单成功");
                    EventBus.getDefault().post(new NetworkEvent());
                    finish();
                }

                @Override
                protected void onFailureCallback(@NonNull Call<NetResponse> call,
                                                 @Nullable Response<NetResponse> response) {
                    loadingDialog.dismiss();
                    // Starts empty, so a failure without a body shows an empty toast.
                    String msg = "";
                    if (response != null && response.body() != null) {
                        msg = response.body().getMsg();
                    }
                    TipsToast.INSTANCE.show(msg + "");

                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call,
                                                          @NonNull Throwable t) {
                    loadingDialog.dismiss();
                    TipsToast.INSTANCE.show("没有网络，取消订单失败");
                }

                @Override
                protected void onLoginStateFailture(@NonNull Call<NetResponse> call,
                                                    @NonNull Response<NetResponse> response) {
                    loadingDialog.dismiss();
                    TipsToast.INSTANCE.show("登录状态失效，请重新登录后再取消订单");
                }
            });
    }

    /**
     * Only is_smart_hotel equal to 1 shows the smart tag. The register view and the delete-face
     * listener also need smart hotel info.
     */
    private void updateSmartHotelViews() {
        boolean isSmartHotel = orderDetail.getIs_smart_hotel() == 1;
        mActivityHotelOrderDetailSmartTag.setVisibility(isSmartHotel ? View.VISIBLE : View.GONE);
        boolean isShowSmartHotelInfo = isSmartHotel && orderDetail.getSmart_hotel_info() != null;
        mRegisterView.setVisibility(isShowSmartHotelInfo ? View.VISIBLE : View.GONE);
        if (isShowSmartHotelInfo) {
            mRegisterView.setData(this.orderDetail);
            // The listener is installed on each bind of a smart-hotel order with info. Its left
            // button does nothing, and the right button starts deleteFaceRecord when a UID or ID
            // card was stored.
            deleteFaceDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void doLeftClick() {
                }

                @Override
                public void doRightClick() {
                    if (TextUtils.isEmpty(customerUid) && TextUtils.isEmpty(customerIdcard)) {
                        return;
                    }
                    deleteFaceRecord();
                }
            });
        }
    }

    /**
     * Keeps a JSON list of order IDs in preferences and returns true only when orderId is added
     * for the first time. With ["A"] stored, "B" saves ["A","B"] and returns true; a second call
     * with "B" returns false. JSON that fails to parse is logged, and the stored list is replaced
     * by one holding only the new ID.
     */
    private boolean saveSwipeFaceOrderId(String orderId) {
        Gson gson = new Gson();
        String json = PrefsUtil.getString("sp_common_system", "key_hotel_swipe_face_order_id_list", "");

        boolean canShowDialog = false;
        List<String> orderIdList = new ArrayList<>();
        try {
            if (!TextUtils.isEmpty(json)) {
                orderIdList = gson.fromJson(json, new TypeToken<List<String>>() {
                }.getType());
            }
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }

        // Each ID is stored at most once; an ID already in the list leaves the preferences
        // untouched.
        if (!orderIdList.contains(orderId)) {
            orderIdList.add(orderId);
            PrefsUtil.putString("sp_common_system", "key_hotel_swipe_face_order_id_list", gson.toJson(orderIdList));
            canShowDialog = true;
        }
        return canShowDialog;
    }

    /**
     * Sends the passenger's mobile, has_ymt value and ID with the order ID; a success shows a
     * toast and reloads the order.
     */
    private void submitPassenger(Passenger passenger) {
        this.loadingDialog.showAllowingStateLoss(getSupportFragmentManager());
        ApiServices.ApiService api = ApiServices.getApiService();
        api.addHotelFace(hotelOrderId, passenger.getMobile(), passenger.getHas_ymt(), passenger.getId()).enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                loadingDialog.dismiss();
                TipsToast.INSTANCE.show(R.string.toast_submit_success);
                loadOrderDetail();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                loadingDialog.dismiss();
                // A non-empty server message is preferred over the generic submit-failure text.
                if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                    TipsToast.INSTANCE.show(response.body().getMsg());
                } else {
                    TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                loadingDialog.dismiss();
                TipsToast.INSTANCE.show(R.string.toast_submit_failure);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                loadingDialog.dismiss();
                TipsToast.INSTANCE.show(R.string.toast_submit_failure);
            }
        });
    }

    private void initData() {
        // Reason IDs 0 to 7 are the values later sent, as strings, as cancelReasonId.
        List<CancelReasonDialog.CancelReason> list = new ArrayList<>();
        list.add(new CancelReasonDialog.CancelReason(0, "对酒店相关条件不满意"));
        list.add(new CancelReasonDialog.CancelReason(1, "航班延误"));
        list.add(new CancelReasonDialog.CancelReason(2, "价格过高"));
        list.add(new CancelReasonDialog.CancelReason(3, "已经通过其他途径预订"));
        list.add(new CancelReasonDialog.CancelReason(4, "行程变更"));
        list.add(new CancelReasonDialog.CancelReason(5, "不想订这家酒店了"));
        list.add(new CancelReasonDialog.CancelReason(6, "误操作,下单重复了"));
        list.add(new CancelReasonDialog.CancelReason(7, "其他"));
        cancelReasonDialog.setReasons(list);

        hotelOrderId = getIntent().getStringExtra(PARAM_HOTEL_ORDER_ID);
        // A missing or empty order ID closes the screen before any request is sent.
        if (TextUtils.isEmpty(hotelOrderId)) {
            finish();
            return;
        }

        loadOrderDetail();
    }
}
