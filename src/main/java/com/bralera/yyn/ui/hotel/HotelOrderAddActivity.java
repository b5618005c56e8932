/*
 * Hotel booking form screen. It is opened through startIntent with a rate-plan product, hotel and
 * room ids and stay dates. It then fetches order details with getHotelCreateOrderInfo and lets the
 * user pick the room count, the arrival time, an invoice and one guest contact per room, before
 * submitting with saveHotelOrder. Every change of room count, arrival time or retry goes back
 * through loadRoomDetail, and its success path rewrites product, the price, the invoice row and
 * the button text. requestCount decides whether a load is the first, full-page one. Page-state
 * changes are routed as messages through uiHandler.
 */
package com.bralera.yyn.ui.hotel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.event.CancelEvent;
import com.bralera.yyn.event.PassengerEvent2;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.HotelOrderDetailForm;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.HotelAddOrder;
import com.bralera.yyn.network.model.HotelDetail;
import com.bralera.yyn.network.model.HotelProductOrderDetail;
import com.bralera.yyn.network.model.InvoiceInfoByBusiness;
import com.bralera.yyn.network.model.InvoiceTitleListResponse;
import com.bralera.yyn.network.model.MailAddressListResponse;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.InvoiceActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.CancelReasonDialog;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.FakeRecyclerView;
import com.bralera.yyn.ui.view.HotelOrderCostDetailDialog;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.calendar.CalendarMonthAdapter;
import com.bralera.yyn.ui.view.calendar.CalendarUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The layout-change listener is attached to mRootView in onResume and removed in onPause, so
 * keyboard handling only runs while the screen is in the foreground.
 */
public class HotelOrderAddActivity extends BaseActivity implements View.OnLayoutChangeListener {

    /**
     * Pixels scrolled when a focused input sits near the bottom edge after the keyboard opens: 50
     * dp times the density, e.g. density 3.0 gives 150 px.
     */
    private static final int KEYBOARD_SCROLL_OFFSET = (int) (PhoneInfoManager.INSTANCE.getDensity() * 50.0F);

    @BindView(R.id.activity_hotel_add_order_content)
    ConstraintLayout mContentRoot;

    @BindView(R.id.activity_hotel_add_order_scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.activity_hotel_add_order_loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.activity_hotel_add_order_title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.activity_hotel_add_order_root)
    RelativeLayout mRootView;

    @BindView(R.id.activity_hotel_add_order_hotel_name)
    TextView mHotelNameTxt;

    @BindView(R.id.activity_hotel_add_order_totle_day)
    TextView mTotalDayTxt;

    @BindView(R.id.activity_hotel_add_order_check_in_date)
    TextView mCheckInDateTxt;

    @BindView(R.id.activity_hotel_add_order_check_out_date)
    TextView mCheckOutDateTxt;

    @BindView(R.id.activity_hotel_add_order_room_type)
    TextView mRoomTypeTxt;

    @BindView(R.id.activity_hotel_add_order_room_count)
    TextView mRoomCountTxt;

    @BindView(R.id.activity_hotel_add_order_cancel_rule)
    TextView mCancelRuleTxt;

    @BindView(R.id.activity_hotel_add_order_arrival_time)
    TextView mArrivalTimeTxt;

    @BindView(R.id.activity_hotel_add_order_face_tag)
    TextView mActivityHotelAddOrderFaceTag;

    @BindView(R.id.activity_hotel_add_order_smart_tag)
    TextView mActivityHotelAddOrderSmartTag;

    @BindView(R.id.activity_hotel_add_order_cancel_tag)
    TextView mCancelTagTxt;

    @BindView(R.id.activity_hotel_add_order_totle_price)
    TextView mTotalPriceTxt;

    @BindView(R.id.activity_hotel_add_order_price_detail)
    TextView mPriceDetailTxt;

    @BindView(R.id.activity_hotel_add_order_source)
    TextView mHotelSourceTxt;

    @BindView(R.id.activity_hotel_add_order_room)
    RelativeLayout mRoomSelectedItemRlt;

    @BindView(R.id.activity_hotel_add_order_arrival_time_rlt)
    RelativeLayout mArrivalTimeSelectedItemRlt;

    @BindView(R.id.activity_hotel_add_invoice_arrow)
    View mInvoiceArrow;

    @BindView(R.id.activity_hotel_add_order_invocie_txt)
    TextView mActivityHotelAddOrderInvocieTxt;

    @BindView(R.id.activity_hotel_add_invoice_hotel_txt)
    TextView mActivityHotelAddOrderInvoiceHotelTxt;

    @BindView(R.id.activity_hotel_add_order_person_root)
    FakeRecyclerView mFakeRecyclerView;

    @BindView(R.id.activity_hotel_add_order_submit)
    Button mSubmitOrderBtn;

    private View focusedView;
    /**
     * A drop in the root's bottom larger than a third of the screen height counts as the keyboard
     * opening; e.g. a 1920 px screen gives a 640 px threshold.
     */
    private final int keyboardThreshold = PhoneInfoManager.INSTANCE.getScreenHeightPx() / 3;
    /**
     * Current rate plan. It starts as the parcelable from the intent and is replaced by
     * data.getRate_plan() after each successful load, so price, payment type and arrival window
     * always follow the latest server answer.
     */
    private HotelDetail.Product product;
    private String hotelName;

    /**
     * Stay dates come from the intent, or from the fallback in initDates when missing or invalid;
     * both must be set before initView and the first load use them.
     */
    private CalendarMonthAdapter.CalendarDay checkInDay;
    private CalendarMonthAdapter.CalendarDay checkOutDay;
    /**
     * Formatted latest-arrival time sent with reloads after the first and with the order; null
     * when the chosen arrival option carries no timestamp.
     */
    private String arrivalTimeText;
    /**
     * Data model behind the contact rows, one entry per room; the views themselves are tracked in
     * contactHolders, and syncContactPersons copies typed text from one to the other before rows
     * are rebuilt.
     */
    private List<HotelProductOrderDetail.OrderContactPerson> contactPersons = new ArrayList<>();
    /**
     * The committed room count. It only changes in the load success path, so a failed reload after
     * picking a new count leaves both this and the label unchanged.
     */
    private int roomCount = 1;
    /**
     * Live input rows, rebuilt by bindContactList; index i matches the row position passed to the
     * passenger picker and read back in onHotelPassengerSelected.
     */
    List<ContactHolder> contactHolders = new ArrayList<>();
    /**
     * Accumulates request parameters: collectOrderForm fills most fields right before submit,
     * while the invoice JSON is set earlier from onActivityResult.
     */
    private HotelOrderDetailForm orderForm = new HotelOrderDetailForm();
    private CancelReasonDialog roomCountDialog = CancelReasonDialog.newInstance();
    private CancelReasonDialog arrivalTimeDialog = CancelReasonDialog.newInstance();
    private LoadingDialog loadingDialog = LoadingDialog.newInstance(false);
    /**
     * Last room-count option picked; its id plus one is the room count, and the success path
     * compares it with roomCount to detect a pending change.
     */
    private CancelReasonDialog.CancelReason selectedRoomChoice;
    /**
     * Last arrival option picked; refreshRoomInfo keeps it selected only if it still fits the new
     * arrival window.
     */
    private CancelReasonDialog.CancelReason selectedArrivalChoice;
    /**
     * Invoice settings from the latest load; its mode decides whether the invoice row is tappable
     * and its postage is added to the price once an invoice is chosen.
     */
    private InvoiceInfoByBusiness invoiceInfo;
    private InvoiceTitleListResponse.InvoiceData selectedInvoiceTitle;
    private MailAddressListResponse.MailAddress selectedMailAddress;
    /**
     * Both flags are refreshed from each load response and switch on identity fields for contacts
     * and block manual room-count changes.
     */
    boolean isFaceRecog;
    boolean isSmartHotel;

    /**
     * Fills the room-count dialog and starts the first load; it must run last in onCreate, after
     * listeners exist, because the load's success path touches views and dialogs.
     */
    private void initData() {
        List<CancelReasonDialog.CancelReason> reasonList = new ArrayList<>();
        // Ten options with ids 0 to 9 whose labels show id plus one, so picking id 3 means 4
        // rooms.
        for (int i = 0; i < 10; i++) {
            reasonList.add(new CancelReasonDialog.CancelReason(i, (i + 1) + "间"));
        }
        roomCountDialog.setReasons(reasonList);
        roomCount = 1;
        mRoomCountTxt.setText(roomCount + "间");
        // First call, so requestCount becomes 1: full-page loading state and no arrival time in
        // the request.
        loadRoomDetail(roomCount);
    }

    /**
     * Wires all taps. Room count, arrival time and retry all lead back to loadRoomDetail, while
     * submit paths go through the login check.
     */
    private void initListener() {
        mTitleBar.setBackClickListener(this);
        mRoomSelectedItemRlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Face-recognition and smart hotels only show a tip here, so their room count
                // stays at whatever the server returned.
                if (isFaceRecog) {
                    TipsToast.INSTANCE.show(R.string.hotel_order_face_recorder_select_room_tips);
                } else if (isSmartHotel) {
                    TipsToast.INSTANCE.show(R.string.hotel_order_smart_select_room_tips);
                } else {
                    roomCountDialog.setChoiceCallback(new CancelReasonDialog.ChoiceCallback() {
                        @Override
                        public void callback(CancelReasonDialog.CancelReason choice) {
                            if (choice != null) {
                                selectedRoomChoice = choice;
                                if (choice != null) {
                                    // The dialog option id is zero-based; the new count is passed
                                    // to the load, and roomCount is only updated once that load
                                    // succeeds.
                                    int newRoomCount = choice.id + 1;
                                    loadRoomDetail(newRoomCount);
                                }
                            }
                        }
                    });
                    roomCountDialog.show(getSupportFragmentManager(), "");
                }
            }
        });
        mArrivalTimeSelectedItemRlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrivalTimeDialog.setChoiceCallback(new CancelReasonDialog.ChoiceCallback() {
                    @Override
                    public void callback(CancelReasonDialog.CancelReason choice) {
                        if (choice != null) {
                            // Options built in refreshRoomInfo store the slot timestamp as a Long
                            // extra; an option without one clears the arrival time so the reload
                            // omits it.
                            if (choice.getExtra() != null) {
                                selectedArrivalChoice = choice;
                                long lastArrivalTime = (Long) choice.getExtra();
                                arrivalTimeText = FormatUtils.formatDateMinute(lastArrivalTime);
                            } else {
                                arrivalTimeText = null;
                            }
                            mArrivalTimeTxt.setText(choice.reason);
                            // Reloads with the unchanged room count, so the success path's
                            // room-count sync is skipped and only prices and arrival data are
                            // refreshed.
                            loadRoomDetail(roomCount);
                        }
                    }
                });
                arrivalTimeDialog.show(getSupportFragmentManager(), "");
            }
        });
        mSubmitOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOrderWithLogin();
            }
        });

        // Shows the product's prepay rule text; nothing happens before a product is available.
        mCancelRuleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (product != null) {
                    ConfirmDialog2 dialog = ConfirmDialog2.newInstance(getResources().getString(R.string
                                    .hotel_order_cancel_rule),
                            product.getPrepay_rule(), getResources().getString(R.string.hotel_order_cancel_rule_ok));
                    dialog.show(getSupportFragmentManager(), "");
                }
            }
        });

        mPriceDetailTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without nightly rates there is no breakdown to show, so the tap is ignored.
                if (product == null || product.getNightly_rates() == null) {
                    return;
                }
                List list = new ArrayList<>();
                for (int i = 0; i < product.getNightly_rates().length; i++) {
                    list.add(product.getNightly_rates()[i]);
                }
                // Postage is included only after an invoice has been chosen in onActivityResult;
                // the dialog's own submit button reuses the login-gated submit.
                HotelOrderCostDetailDialog dialog = HotelOrderCostDetailDialog.newInstance(list,
                        product.getTotal_rate(), invoiceSelected ? invoiceInfo.getPostage() : 0, product);
                dialog.setOnSubmitListener(new HotelOrderCostDetailDialog.OnSubmitListener() {

                    @Override
                    public void onSubmit() {
                        submitOrderWithLogin();
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            }
        });
        // Retry after a page-level error resets requestCount so the next load counts as the first
        // again, showing full-page loading and page-level error handling.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                requestCount = 0;
                loadRoomDetail(roomCount);
            }
        });
    }

    /**
     * Reads the extras written by startIntent; initView and the first load depend on the dates,
     * product and ids set here.
     */
    private void initVar() {
        initDates();

        Intent intent = getIntent();
        hotelName = intent.getStringExtra("hotel_name");
        product = intent.getParcelableExtra("hotel_room_product");
        hotelId = intent.getStringExtra("hotel_id");
        roomId = intent.getStringExtra("room_id");
        roomName = intent.getStringExtra("room_name");
    }

    /**
     * Renders the static header and one empty contact row before any data arrives; the night count
     * comes from getDaysBetween(checkOutDay, checkInDay).
     */
    private void initView() {
        mTitleBar.setTitleText(R.string.hotel_order_add);
        mHotelNameTxt.setText(hotelName);
        mCheckInDateTxt.setText(checkInDay.getCalendarZhMonthDay());
        mCheckOutDateTxt.setText(checkOutDay.getCalendarZhMonthDay());
        mTotalDayTxt.setText("共" + CalendarUtils.getDaysBetween(checkOutDay, checkInDay) + "晚");

        // Starts with a single empty contact, matching the initial room count of 1; the first
        // successful load may replace it with the server's default contact.
        HotelProductOrderDetail.OrderContactPerson person = new HotelProductOrderDetail.OrderContactPerson();
        contactPersons.add(person);
        bindContactList(contactPersons);
        refreshRoomInfo();
    }

    /**
     * Extras are keyed by the same strings that initVar and initDates read; a null context does
     * nothing and no event is tracked.
     */
    public static void startIntent(@NonNull Context context, HotelDetail.Product product,
                                   CalendarMonthAdapter.CalendarDay inDate,
                                   CalendarMonthAdapter.CalendarDay outDate,
                                   String hotelId, String hotelName, String roomId, String roomName) {
        if (context != null) {
            AnalyticsManager.trackEvent("yyn_hotel_booking");
            Intent intent = new Intent(context, HotelOrderAddActivity.class);
            intent.putExtra("hotel_room_product", product);
            intent.putExtra("hotel_check_in_date", inDate);
            intent.putExtra("hotel_check_out_date", outDate);
            intent.putExtra("hotel_name", hotelName);
            intent.putExtra("hotel_id", hotelId);
            intent.putExtra("room_id", roomId);
            intent.putExtra("room_name", roomName);
            context.startActivity(intent);
        }
    }

    @Keep
    private static class InvoiceJson {
        InvoiceTitleListResponse.InvoiceData header_info;
        MailAddressListResponse.MailAddress addr_info;

        InvoiceJson(InvoiceTitleListResponse.InvoiceData invoiceData,
                    MailAddressListResponse.MailAddress mailAddress) {
            header_info = invoiceData;
            addr_info = mailAddress;
        }
    }

    /**
     * Invoice results are decoded by InvoiceActivity's static helper, which calls back with the
     * invoice type, title and mailing address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        InvoiceActivity.onActivityResult(requestCode, resultCode, data, new InvoiceActivity.InvoiceResultCallback() {
            @Override
            public void onResult(int type, @Nullable InvoiceTitleListResponse.InvoiceData invoiceData,
                                 @Nullable MailAddressListResponse.MailAddress mailAddress) {
                selectedInvoiceTitle = invoiceData;
                selectedMailAddress = mailAddress;
                // Once set, this flag stays true for the screen's life, so postage keeps being
                // added in the price detail dialog.
                invoiceSelected = true;
                // Type 0 shows one invoice label; every other type shows the second.
                mActivityHotelAddOrderInvocieTxt.setText(type == 0
                        ? R.string.invoice_type_0
                        : R.string.invoice_type_1);
                final String totalPrice = product.getTotal_rate();
                try {
                    // The total becomes the rate plus postage, e.g. "298" plus 10.0 gives 308
                    // shown as "￥308.00"; a rate that fails to parse is logged and the price text
                    // is left as it was.
                    double resultPrice = Double.parseDouble(totalPrice) + invoiceInfo.getPostage();
                    try {
                        DecimalFormat df = new DecimalFormat("#.00");
                        mTotalPriceTxt.setText(String.format("￥%s", df.format(resultPrice)));
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                    }
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }

                // The chosen title and address are stored as JSON on orderForm, which submitOrder
                // sends as the invoice parameter.
                InvoiceJson obj = new InvoiceJson(invoiceData, mailAddress);
                orderForm.setInvoiceInfoJson(CodeUtil.toJson2(obj));
            }
        });
    }


    /**
     * Views must be bound before anything touches them, and the EventBus registration lets
     * passenger picks arrive; the init calls then run in dependency order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_add_order);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initVar();
        initView();
        initListener();
        initData();
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onHotelPassengerSelected(PassengerEvent2 event) {
        if (event != null) {
            int index = event.position;
            // Out-of-range positions are ignored, e.g. after rows were rebuilt for fewer rooms
            // while the picker was open.
            if (index >= 0 && index < contactHolders.size()) {
                ContactHolder holder = contactHolders.get(index);
                holder.setCusId(event.passenger.getId());
                holder.setCusIdenNo(event.passenger.getIdentityCard());
                holder.setNameText(event.getPassengerName());
                holder.setPhoneText(event.getPassengerMobile());
                // Identity verification and the has_ymt flag are only tracked for face-recognition
                // or smart hotels, matching the fields collectOrderForm sends.
                if (isFaceRecog || isSmartHotel) {
                    holder.setAuthVisibility(event.passenger.getIdentity_auth());
                    holder.setIsIdentification(event.passenger.getIdentity_auth());
                    holder.setHasYmt(event.passenger.getHas_ymt());
                }

            }
        }
    }

    /**
     * Example: oldBottom 1800 and bottom 1000 on a 1920 px screen give a drop of 800, which is
     * over the 640 threshold; zero bottoms are skipped because no real height was measured.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // the soft keyboard came up: keep the focused input visible
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > keyboardThreshold) {
            // Posting defers the scroll until after the current layout pass, so the focused view's
            // window location reflects the shrunken layout.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mScrollView != null) {
                        focusedView = mScrollView.findFocus();
                        if (focusedView != null) {
                            int[] loc = new int[2];
                            focusedView.getLocationInWindow(loc);
                            // Only an input within KEYBOARD_SCROLL_OFFSET of the new bottom is
                            // scrolled; in both branches focus is re-requested so the cursor stays
                            // in the field.
                            if (loc[1] > bottom - KEYBOARD_SCROLL_OFFSET) {
                                mScrollView.requestChildFocus(null, focusedView);
                                mScrollView.scrollBy(0, KEYBOARD_SCROLL_OFFSET);
                                focusedView.requestFocus();
                            } else {
                                mScrollView.requestChildFocus(null, focusedView);
                                focusedView.requestFocus();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRootView.removeOnLayoutChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRootView.addOnLayoutChangeListener(this);
    }

    /**
     * The invoice row opens the invoice picker only for pay-online products (payment type 1, or no
     * product yet) whose invoice mode is not "Hotel"; otherwise taps do nothing.
     */
    @OnClick(R.id.activity_hotel_add_order_invocie_container)
    public void onViewClicked() {
        if (product == null || product.getPayment_type_id() == 1) {
            if (invoiceInfo != null && !"Hotel".equals(invoiceInfo.getMode())) {
                runAfterLogin(new Function0<Void>() {
                    @Override
                    public Void invoke() {
                        InvoiceActivity.startIntent(HotelOrderAddActivity.this, invoiceInfo, selectedInvoiceTitle,
                                selectedMailAddress);
                        return null;
                    }
                });
            }
        }
    }

    /**
     * Validation runs first; on failure the toast from collectOrderForm is the only feedback and
     * no request or loading dialog appears.
     */
    private void submitOrder() {
        if (!collectOrderForm()) {
            return;
        }
        loadingDialog.show(getSupportFragmentManager(), "");
        ApiServices.getApiService().saveHotelOrder(
                orderForm.getHotel_id(), orderForm.getArrival_date(),
                orderForm.getDeparture_date(),
                orderForm.getRoom_id(), orderForm.getRoom_type_id(), orderForm.getPayment_type(),
                orderForm.getNumber_of_night(), orderForm.getTotal_price(), orderForm.getLastest_arrival_time(),
                orderForm.getRate_plan_id(), orderForm.getNumber_of_rooms(),
                CodeUtil.toJson2(orderForm.getCustomer_info()), orderForm.getInvoiceInfoJson()
        ).enqueue(new NetCallback<HotelAddOrder>() {
            @Override
            protected void onFailureCallback(@NonNull Call<HotelAddOrder> call,
                                             @Nullable Response<HotelAddOrder> response) {
                loadingDialog.dismiss();
                // A failure without a body dismisses the loading dialog and shows nothing else.
                if (response != null && response.body() != null) {
                    HotelAddOrder resp = response.body();
                    showOrderErrorDialog(resp.getMsg(), resp.getErrorcode());
                }
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<HotelAddOrder> call,
                                                      @NonNull Throwable t) {
                loadingDialog.dismiss();
                TipsToast.INSTANCE.show("提交订单失败：网络异常");
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<HotelAddOrder> call,
                                                @NonNull Response<HotelAddOrder> response) {
                loadingDialog.dismiss();
                // A login-state failure switches the page to the login-failure view through
                // uiHandler.
                uiHandler.sendEmptyMessage(MESSAGE_TYPE_LOGIN_FAILURE);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<HotelAddOrder> call,
                                             @NonNull Response<HotelAddOrder> response) {
                loadingDialog.dismiss();
                if (response != null && response.body() != null) {
                    HotelAddOrder resp = response.body();
                    // Code 0 with an order id leaves the screen; code 0 without an order id only
                    // dismisses the dialog and stays; any other code shows the server message.
                    if (resp.getCode() == 0) {
                        HotelAddOrder.InnerData data = response.body().getData();
                        if (data != null && !TextUtils.isEmpty(data.getOrder_id())) {
                            // Products not paid online with zero or negative guarantee need no
                            // payment, so they go straight to order details; all others go to
                            // checkout.
                            if (product.getPayment_type_id() != 1
                                    && FormatUtils.isZeroOrNegative(product.getGuarantee_price())) {
                                HotelOrderDetailActivity.startIntent(HotelOrderAddActivity.this,
                                        data.getOrder_id());
                            } else {
                                CheckoutActivity.startIntent(HotelOrderAddActivity.this,
                                        data.getOrder_id());
                            }
                            // Finishing stops the user from going back and resubmitting the same
                            // order.
                            finish();
                        }
                    } else {
                        showOrderErrorDialog(resp.getMsg(), resp.getErrorcode());
                    }
                }
            }
        });
    }

    /**
     * The submit event is tracked only when logged in and is recorded even if validation then
     * stops the submit.
     */
    private void submitOrderWithLogin() {
        runAfterLogin(new Function0<Void>() {
            @Override
            public Void invoke() {
                submitOrder();
                AnalyticsManager.trackEvent("yyn_hotel_submit_order_click");
                return null;
            }
        });
    }

    /**
     * Counts calls to loadRoomDetail since start or since the last retry; a value of 1 marks the
     * initial page load.
     */
    private int requestCount = 0;
    private String hotelId;
    private String roomId;
    private String roomName;

    /**
     * Renders the product's cancel tag, room label, price, supplier and the arrival-time options;
     * called from initView and after each load that returns a rate plan.
     */
    private void refreshRoomInfo() {
        // An empty prepay rule tag hides the tag view entirely instead of showing a blank label.
        if (TextUtils.isEmpty(product.getPrepay_rule_tag())) {
            mCancelTagTxt.setVisibility(View.GONE);
        } else {
            mCancelTagTxt.setVisibility(View.VISIBLE);
            mCancelTagTxt.setText(product.getPrepay_rule_tag());
        }
        if (!TextUtils.isEmpty(roomName)) {
            mRoomTypeTxt.setText(roomName + "-" + product.getRate_plan_name());
        } else {
            mRoomTypeTxt.setText(product.getRate_plan_name());
        }
        // The ¥ sign is added only if the rate string lacks it, e.g. "298" becomes "¥298".
        String totalPrice = product.getTotal_rate();
        if (!totalPrice.contains("\u00a5")) {
            totalPrice = "\u00a5" + totalPrice;
        }

        mTotalPriceTxt.setText(totalPrice);
        mHotelSourceTxt.setText(product.getSupplier());

        // Early and last arrival times are stepped in 30*60 units, which bounds the slot list
        // below.
        long start = product.getEarly_arrival_time();
        long end = product.getLast_arrival_time();

        List<CancelReasonDialog.CancelReason> list = new ArrayList<>();

        // half-hour arrival slots from the earliest to the latest arrival time
        int i = 0;
        // Both ends are truncated to a multiple of 1800. Example: start 3700 becomes 3600 and end
        // 7300 bounds the loop at 7200, giving slots 3600, 5400 and 7200 with ids 0, 1 and 2.
        start -= start % (1800);
        String startStr = FormatUtils.formatDateDay(start);
        String endStr;
        while (start <= end - end % (1800)) {
            endStr = FormatUtils.formatHourMinute(start);

            // A slot whose formatted day differs from the first slot's day gets a next-day prefix,
            // so times past midnight read correctly.
            if (!startStr.equals(FormatUtils.formatDateDay(start))) {
                endStr = "次日" + endStr;
            }

            CancelReasonDialog.CancelReason cancelReason = new CancelReasonDialog.CancelReason(i,
                    endStr);
            // The raw timestamp rides on the option so the arrival dialog callback can format it
            // for the request.
            cancelReason.setExtra(start);
            list.add(cancelReason);
            start += 30 * 60;
            i++;
        }
        arrivalTimeDialog.setReasons(list);

        // The first slot is the default. A previously chosen slot is kept only when it is strictly
        // after the first slot and no later than end. Example: with end 7200, a chosen 7200
        // is kept.
        if (list.size() > 0) {
            CancelReasonDialog.CancelReason cancelReason = list.get(0);
            if (cancelReason != null && cancelReason.getExtra() != null) {
                long lastArrivalTime = (Long) cancelReason.getExtra();
                arrivalTimeText = FormatUtils.formatDateMinute(lastArrivalTime);
                mArrivalTimeTxt.setText(cancelReason.reason);

                if (selectedArrivalChoice != null) {
                    if (selectedArrivalChoice.getExtra() != null) {
                        long selectedTime = (Long) selectedArrivalChoice.getExtra();
                        if (selectedTime > lastArrivalTime && selectedTime <= end) {
                            arrivalTimeText = FormatUtils.formatDateMinute(selectedTime);
                            mArrivalTimeTxt.setText(selectedArrivalChoice.reason);
                        }
                    }
                }
            }
        } else {
            // With no slot, for example when the early time is after the last time, the last
            // arrival time itself is used and shown formatted.
            arrivalTimeText = FormatUtils.formatDateMinute(end);
            mArrivalTimeTxt.setText(arrivalTimeText);
        }
    }

    /**
     * Falls back to a one-night stay when either date extra is missing or invalid.
     */
    private void initDates() {
        checkInDay = getIntent().getParcelableExtra("hotel_check_in_date");
        checkOutDay = getIntent().getParcelableExtra("hotel_check_out_date");
        // The isPastDayStart check on the current time chooses between today to tomorrow and
        // yesterday to today.
        if (checkInDay == null || checkOutDay == null || !checkInDay.isValid() || !checkOutDay.isValid()) {
            boolean is17Pass = CalendarUtils.isPastDayStart(CalendarUtils.currentTime());
            final CalendarMonthAdapter.CalendarDay today = CalendarUtils.getToday();
            if (is17Pass) {
                checkInDay = today;
                checkOutDay = today.getCalendarTomorrow();
            } else {
                checkInDay = today.getCalendarYesterday();
                checkOutDay = today;
            }
        }
    }

    /**
     * Fetches order details for the given room count. The first call drives the full-page loading
     * and error states; later calls use the loading dialog and toasts, so content already shown
     * stays visible.
     */
    private void loadRoomDetail(final int rooms) {
        requestCount++;
        if (requestCount == 1) {
            uiHandler.sendEmptyMessage(MESSAGE_TYPE_LOADING);
        } else {
            loadingDialog.show(getSupportFragmentManager(), "");
        }

        // The first request deliberately sends no arrival time, letting the server return the
        // default window that refreshRoomInfo turns into slots.
        String lastest_arrival_time = arrivalTimeText;
        if (requestCount == 1) {
            lastest_arrival_time = null;
        }
        ApiServices.getApiService()
                .getHotelCreateOrderInfo(hotelId, checkInDay.getCalendarDay(), checkOutDay.getCalendarDay(),
                        roomId, product.getRate_plan_id(), rooms, lastest_arrival_time).enqueue(
                new NetCallback<HotelProductOrderDetail>() {
                    @Override
                    protected void onFailureCallback(@NonNull Call<HotelProductOrderDetail> call,
                                                     @Nullable Response<HotelProductOrderDetail> response) {
                        loadingDialog.dismiss();
                        // Only the first load replaces the page with an error view; later failures
                        // toast and keep the current form.
                        if (requestCount == 1) {
                            Message message = new Message();
                            message.what = MESSAGE_TYPE_REQUEST_ERROR;
                            message.obj = response;
                            uiHandler.sendMessage(message);
                        } else {
                            TipsToast.INSTANCE.show("拉取数据失败");
                        }
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<HotelProductOrderDetail> call,
                                                              @NonNull Throwable t) {
                        loadingDialog.dismiss();
                        if (requestCount == 1) {
                            uiHandler.sendEmptyMessage(MESSAGE_TYPE_NETWORK_EXCEPTION);
                        } else {
                            TipsToast.INSTANCE.show("网络异常");
                        }
                    }

                    @Override
                    protected void onLoginStateFailture(@NonNull Call<HotelProductOrderDetail> call,
                                                        @NonNull Response<HotelProductOrderDetail> response) {
                        loadingDialog.dismiss();
                        // Login failure is handled the same way on any request, replacing the page
                        // with the login-failure view.
                        uiHandler.sendEmptyMessage(MESSAGE_TYPE_LOGIN_FAILURE);
                    }

                    @Override
                    protected void onSuccessCallback(@NonNull Call<HotelProductOrderDetail> call,
                                                     @NonNull Response<HotelProductOrderDetail> response) {
                        loadingDialog.dismiss();
                        if (response != null && response.body() != null &&
                                response.body().getData() != null) {
                            HotelProductOrderDetail.InnerData data = response.body().getData();
                            HotelProductOrderDetail.OrderContactPerson[] personList = data
                                    .getCus_info();
                            // Flags are re-read on every success, so the room-count tap rules and
                            // identity fields follow the latest response.
                            isFaceRecog = data.getIs_face_recog() == 1;
                            isSmartHotel = data.getIs_smart_hotel() == 1;
                            // The server's first contact replaces the placeholder only on the
                            // first load, so later reloads never overwrite what the user typed.
                            if (personList != null && personList.length > 0) {
                                if (personList[0] != null && requestCount == 1) {
                                    contactPersons.clear();
                                    contactPersons.add(personList[0]);
                                    bindContactList(contactPersons);
                                }
                            }

                            // Replacing product before refreshRoomInfo means price, tag and
                            // arrival slots all reflect the new request parameters.
                            if (data.getRate_plan() != null) {
                                product = data.getRate_plan();
                                refreshRoomInfo();
                            }
                            // Differs only when this load was triggered by a new room-count pick.
                            // roomCount is committed here, and the contact rows are padded or
                            // trimmed to match.
                            if (selectedRoomChoice != null && rooms != roomCount) {
                                mRoomCountTxt.setText(selectedRoomChoice.reason);
                                roomCount = selectedRoomChoice.id + 1;
                                syncContactPersons(roomCount);
                            }

                            // Payment type 1 means online payment with a selectable invoice; other
                            // types show the hotel-issued invoice text and a submit or guarantee
                            // button depending on the guarantee price.
                            invoiceInfo = data.getInvoice();
                            if (product.getPayment_type_id() == 1) {
                                mInvoiceArrow.setVisibility(View.VISIBLE);
                                mSubmitOrderBtn.setText(R.string.hotel_order_pay);
                                updateInvoiceRow(invoiceInfo != null && !"Hotel".equals(invoiceInfo.getMode()),
                                        invoiceInfo != null ? invoiceInfo.getTitle() : "");
                            } else {
                                updateInvoiceRow(false, null);
                                if (FormatUtils.isZeroOrNegative(product.getGuarantee_price())) {
                                    mSubmitOrderBtn.setText(R.string.hotel_order_submit);
                                } else {
                                    mSubmitOrderBtn.setText(R.string.hotel_order_guarantee);
                                }
                            }
                            mActivityHotelAddOrderFaceTag.setVisibility(isFaceRecog ? View.VISIBLE :
                                    View.GONE);
                            mActivityHotelAddOrderSmartTag.setVisibility(isSmartHotel ? View.VISIBLE :
                                    View.GONE);
                            // Success message shows the content and hides the loading view,
                            // including after the first full-page load.
                            uiHandler.sendEmptyMessage(MESSAGE_TYPE_REQUEST_SUCCESS);
                        } else {
                            // A success callback without data is treated like a failure, using the
                            // same first-load rule.
                            if (requestCount == 1) {
                                uiHandler.sendEmptyMessage(MESSAGE_TYPE_REQUEST_ERROR);
                            } else {
                                TipsToast.INSTANCE.show("拉取数据失败");
                            }
                        }
                    }
                }
        );
    }

    /**
     * Copies typed names, phones and passenger ids from the live rows into contactPersons before
     * rebuilding, because bindContactList discards the old holders and re-fills rows from the
     * model.
     */
    private void syncContactPersons(int rooms) {
        int oldRooms = contactPersons.size();
        // Bounded by both sizes so a holder list shorter than the model cannot be over-read.
        for (int i = 0; i < oldRooms && i < contactHolders.size(); i++) {
            EditText nameEditText = contactHolders.get(i).getNameInput();
            EditText phoneEditText = contactHolders.get(i).getPhoneInput();
            TextView textView = contactHolders.get(i).getAuthView();
            String nameTxt = nameEditText.getText().toString();
            String phoneTxt = phoneEditText.getText().toString();
            contactPersons.get(i).setCus_mobile(phoneTxt);
            contactPersons.get(i).setCus_name(nameTxt);
            contactPersons.get(i).setCus_id(contactHolders.get(i).getCusId());
            contactPersons.get(i).setCus_iden_no(contactHolders.get(i).getCusIdenNo());
            if (isFaceRecog || isSmartHotel) {
                contactPersons.get(i).setHas_ymt(contactHolders.get(i).hasYmt + "");
            }
            if (textView != null) {
                // Verification state is taken from whether the row's verified label is visible.
                contactPersons.get(i).setIs_identification(textView.getVisibility() == View.VISIBLE ? "1" : "0");
            }
        }

        // Growing adds empty contacts; shrinking removes the tail. Example: 3 rooms to 1 clears
        // subList(1, 3), which also removes those entries from contactPersons.
        if (oldRooms < rooms) {
            for (int i = oldRooms; i < rooms; i++) {
                HotelProductOrderDetail.OrderContactPerson person = new HotelProductOrderDetail
                        .OrderContactPerson();
                contactPersons.add(person);
            }
        } else if (oldRooms != rooms) {
            Iterator<HotelProductOrderDetail.OrderContactPerson> iterator =
                    contactPersons.subList(rooms, oldRooms)
                            .iterator();
            while (iterator.hasNext()) {
                iterator.next();
                iterator.remove();
            }
        }
        // Rebuilding rows also rebuilds contactHolders, so holder indices match the new room
        // count.
        bindContactList(contactPersons);
    }

    /**
     * Copies the stay, room, rate plan and contacts into orderForm and returns false at the first
     * invalid contact, after showing a toast.
     */
    private boolean collectOrderForm() {
        orderForm.setArrival_date(checkInDay.getCalendarDay());
        orderForm.setDeparture_date(checkOutDay.getCalendarDay());
        orderForm.setHotel_id(hotelId);
        orderForm.setRoom_id(roomId);
        // Night count uses the same getDaysBetween order as the header in initView.
        orderForm.setNumber_of_night(CalendarUtils.getDaysBetween(checkOutDay, checkInDay));
        orderForm.setNumber_of_rooms(roomCount);
        orderForm.setLastest_arrival_time(arrivalTimeText);
        orderForm.setPayment_type(product.getPayment_type_id());
        orderForm.setRate_plan_id(product.getRate_plan_id());
        orderForm.setTotal_price(product.getTotal_rate());
        orderForm.setRoom_type_id(product.getRoom_type_id());

        List<HotelProductOrderDetail.OrderContactPerson> contactPersonList = new ArrayList<>();
        HotelProductOrderDetail.OrderContactPerson tmp;
        for (int i = 0; i < contactHolders.size(); i++) {
            EditText name = contactHolders.get(i).getNameInput();
            EditText phone = contactHolders.get(i).getPhoneInput();
            String nameTxt = name.getText().toString().trim();
            String phoneTxt = phone.getText().toString().trim();
            if (TextUtils.isEmpty(nameTxt)) {
                TipsToast.INSTANCE.show(R.string.ota_name_cannot_empty);
                return false;
            }

            // Phones must be exactly 11 characters after trimming the ends; e.g. "138 0000 0000"
            // is 13 characters and rejected.
            if (TextUtils.isEmpty(phoneTxt) || phoneTxt.length() != 11) {
                TipsToast.INSTANCE.show(R.string.ota_phone_number_error);
                return false;
            }

            if (TextUtils.isEmpty(nameTxt) || TextUtils.isEmpty(phoneTxt)) {
                continue;
            }
            tmp = new HotelProductOrderDetail.OrderContactPerson(nameTxt, phoneTxt);
            tmp.setCus_id(contactHolders.get(i).getCusId());
            tmp.setCus_iden_no(contactHolders.get(i).getCusIdenNo());
            // Identity fields are sent only for face-recognition or smart hotels, using the
            // holder's parsed int values.
            if (isFaceRecog || isSmartHotel) {
                tmp.setIs_identification(contactHolders.get(i).isIdentification + "");
                tmp.setHas_ymt(contactHolders.get(i).hasYmt + "");
            }
            contactPersonList.add(tmp);
        }
        // The list is copied into an array because setCustomer_info takes an array, which
        // submitOrder serializes to JSON.
        int len = contactPersonList.size();
        HotelProductOrderDetail.OrderContactPerson[] personsArray = new
                HotelProductOrderDetail.OrderContactPerson[len];
        for (int i = 0; i < len; i++) {
            personsArray[i] = contactPersonList.get(i);
        }
        orderForm.setCustomer_info(personsArray);
        return true;
    }


    /**
     * Rebuilds the contact rows from the list; the item callback creates one ContactHolder per
     * bound row and fills the cleared contactHolders.
     */
    private void bindContactList(List<HotelProductOrderDetail.OrderContactPerson> personList) {
        contactHolders.clear();
        final int count = personList != null ? personList.size() : 0;
        mFakeRecyclerView.setData(personList, 1, R.layout.layout_hotel_contact_person,
                new FakeRecyclerView.OnItemBindListener<HotelProductOrderDetail.OrderContactPerson>() {
                    @Override
                    public void onBindItem(View itemRoot, final HotelProductOrderDetail.OrderContactPerson person, final int i) {
                        ClearEditText contactName = itemRoot.findViewById(R.id.layout_hotel_contact_person_txt);
                        contactName.setShowDeleteBtn(false);
                        ClearEditText contactPhone = itemRoot.findViewById(R.id.layout_hotel_contact_phone_txt);
                        contactPhone.setShowDeleteBtn(false);
                        // Empty model values leave the input untouched instead of writing an empty
                        // string.
                        if (!TextUtils.isEmpty(person.getCus_mobile()))
                            contactPhone.setText(person.getCus_mobile());

                        TextView tvContactAuthed = itemRoot.findViewById(R.id.tv_contact_authed);
                        // The verified label shows only for face-recognition or smart hotels when
                        // the contact's identification is "1".
                        if ((isFaceRecog || isSmartHotel) && person.getIs_identification() != null
                                && person.getIs_identification().equals("1")) {
                            tvContactAuthed.setVisibility(View.VISIBLE);
                        } else tvContactAuthed.setVisibility(View.GONE);

                        if (!TextUtils.isEmpty(person.getCus_name()))
                            contactName.setText(person.getCus_name());

                        TextView personLabel = itemRoot.findViewById(R.id.layout_hotel_contact_person_label);
                        TextView phoneLabel = itemRoot.findViewById(R.id.layout_hotel_contact_phone_label);
                        // Labels are numbered only with more than one contact, e.g. two rooms give
                        // the base label followed by 1 and 2.
                        if (count > 1) {
                            String newName = getResources().getString(R.string.hotel_order_contact_person);
                            newName += (i + 1);
                            personLabel.setText(newName);

                            newName = getResources().getString(R.string.hotel_order_phone);
                            newName += (i + 1);
                            phoneLabel.setText(newName);
                        }

                        // The first row hides its top divider.
                        if (i == 0) {
                            itemRoot.findViewById(R.id.layout_hotel_contact_first_divider).setVisibility(View.GONE);
                        }

                        // The row index is passed to the passenger picker and comes back in
                        // PassengerEvent2.position.
                        itemRoot.findViewById(R.id.layout_hotel_contact_person_select).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        runAfterLogin(new Function0<Void>() {
                                            @Override
                                            public Void invoke() {
                                                HotelSelectPassengerActivity.startIntent(HotelOrderAddActivity.this, i,
                                                        isFaceRecog || isSmartHotel);
                                                return null;
                                            }
                                        });
                                    }
                                });

                        ContactHolder holder = new ContactHolder(contactName, contactPhone,
                                tvContactAuthed);
                        holder.setCusId(person.getCus_id());
                        holder.setCusIdenNo(person.getCus_iden_no());
                        // Non-numeric or null identification values throw NumberFormatException
                        // and leave both ints at 0; when only has_ymt fails, identification is
                        // still set.
                        if (isFaceRecog || isSmartHotel) {
                            try {
                                int authedStatus = Integer.parseInt(person.getIs_identification
                                        ());
                                holder.setIsIdentification(authedStatus);
                                holder.setHasYmt(Integer.parseInt(person.getHas_ymt()));

                            } catch (NumberFormatException ignored) {
                            }
                        }
                        // Inserting at position i keeps holder indices equal to row positions.
                        contactHolders.add(i, holder);
                    }
                });
    }

    /**
     * Invoice mode shows the selectable label and arrow; otherwise the fixed hotel text shows the
     * given title, or a default string when it is empty.
     */
    private void updateInvoiceRow(boolean isInvoiceMode, String title) {
        if (isInvoiceMode) {
            mActivityHotelAddOrderInvoiceHotelTxt.setVisibility(View.GONE);
            mActivityHotelAddOrderInvocieTxt.setVisibility(View.VISIBLE);
            mInvoiceArrow.setVisibility(View.VISIBLE);
        } else {
            mActivityHotelAddOrderInvoiceHotelTxt.setVisibility(View.VISIBLE);
            mActivityHotelAddOrderInvocieTxt.setVisibility(View.GONE);
            mInvoiceArrow.setVisibility(View.GONE);
            String invoiceName = TextUtils.isEmpty(title) ? getString(R.string.invoice_live) : title;
            mActivityHotelAddOrderInvoiceHotelTxt.setText(invoiceName);
        }
    }

    /**
     * Shows the server message with a reorder button. Only error code 40125 does more: either
     * button posts CancelEvent and reloads the order details.
     */
    private void showOrderErrorDialog(String errorMsg, final int errorCode) {
        ConfirmDialog2 dialog = ConfirmDialog2.newInstance(getString(R.string.hotel_order_fail),
                errorMsg, getString(R.string.hotel_order_fail_reorder));
        dialog.setConfirmCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorCode == 40125) {
                    EventBus.getDefault().post(new CancelEvent());
                    uiHandler.sendEmptyMessage(MESSAGE_TYPE_REFRESH);
                }
            }
        });
        dialog.setCancelCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (errorCode == 40125) {
                    EventBus.getDefault().post(new CancelEvent());
                    uiHandler.sendEmptyMessage(MESSAGE_TYPE_REFRESH);
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Message ids for uiHandler; each value must stay distinct because the switch dispatches on
     * them.
     */
    private static final int MESSAGE_TYPE_LOADING = 5;
    private static final int MESSAGE_TYPE_REQUEST_SUCCESS = 1;
    private static final int MESSAGE_TYPE_REQUEST_ERROR = 2;
    private static final int MESSAGE_TYPE_NETWORK_EXCEPTION = 4;
    private static final int MESSAGE_TYPE_LOGIN_FAILURE = 10;
    private static final int MESSAGE_TYPE_REFRESH = 0x00100001;
    /**
     * Serializes page-state changes from network callbacks; each case toggles the content, scroll
     * view and loading view together.
     */
    private WeakHandler uiHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_TYPE_LOGIN_FAILURE:
                    mContentRoot.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.GONE);
                    mLoadingView.showLoginFailure();
                    break;
                case MESSAGE_TYPE_REQUEST_SUCCESS:
                    mContentRoot.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.VISIBLE);
                    mLoadingView.setVisibility(View.GONE);
                    break;
                case MESSAGE_TYPE_REQUEST_ERROR:
                    mContentRoot.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.GONE);
                    Response response = (Response) msg.obj;
                    mLoadingView.showResponseError(response);
                    break;
                case MESSAGE_TYPE_NETWORK_EXCEPTION:
                    mLoadingView.showNetworkError();
                    mContentRoot.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.GONE);
                    break;
                case MESSAGE_TYPE_LOADING:
                    mLoadingView.showLoading();
                    mContentRoot.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.GONE);
                    break;
                // A refresh counts as a later load, so it uses the loading dialog and toasts
                // instead of the full-page state.
                case MESSAGE_TYPE_REFRESH:
                    loadRoomDetail(roomCount);
            }
            return true;
        }
    });

    /**
     * Logged-in users run the action at once; otherwise the login screen opens with request code
     * 20002, and the action is not kept, so the user must tap again after logging in.
     */
    private void runAfterLogin(Function0<Void> action) {
        if (LoginManager.getInstance().isLogin()) {
            action.invoke();
        } else {
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    /**
     * Links one contact row's inputs and verified label with passenger data not shown in the row:
     * customer id, id number, identification state and has_ymt.
     */
    static class ContactHolder {
        private ClearEditText nameInput;
        private ClearEditText phoneInput;
        private TextView authView;
        private String cusId;
        private String cusIdenNo;
        /**
         * Both ints default to 0 and are read directly by the activity when building requests.
         */
        private int isIdentification;
        private int hasYmt;

        ContactHolder(ClearEditText name, ClearEditText phone, TextView authView) {
            nameInput = name;
            phoneInput = phone;
            this.authView = authView;
        }

        void setNameText(String string) {
            if (nameInput != null) {
                nameInput.setText(string);
            }
        }

        ClearEditText getNameInput() {
            return nameInput;
        }

        ClearEditText getPhoneInput() {
            return phoneInput;
        }

        /**
         * Value 1 shows the verified label; every other value hides it.
         */
        void setAuthVisibility(int auth) {
            if (authView != null) {
                authView.setVisibility(auth == 1 ? View.VISIBLE : View.GONE);
            }
        }

        public String getCusId() {
            return cusId;
        }

        void setPhoneText(String string) {
            if (phoneInput != null) {
                phoneInput.setText(string);
            }
        }

        public void setCusIdenNo(String cusIdenNo) {
            this.cusIdenNo = cusIdenNo;
        }

        public String getCusIdenNo() {
            return cusIdenNo;
        }

        public TextView getAuthView() {
            return authView;
        }

        public void setHasYmt(int hasYmt) {
            this.hasYmt = hasYmt;
        }

        public void setIsIdentification(int isIdentification) {
            this.isIdentification = isIdentification;
        }

        public void setCusId(String cusId) {
            this.cusId = cusId;
        }
    }

    /**
     * False until an invoice result arrives; it decides whether postage appears in the price
     * detail dialog.
     */
    private boolean invoiceSelected = false;
}
