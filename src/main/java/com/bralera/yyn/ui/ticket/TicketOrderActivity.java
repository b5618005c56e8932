/*
 * Runs the order screen for one ticket resource at one spot, from loading its data to creating an
 * order and handing off to checkout. Startup reads the resource and spot ids from the intent and
 * fires two requests, one for the resource and one for the price calendar; their results are
 * posted to messageHandler, whose MessageCallback fills the views. Price, quantity, the selected
 * passengers and the chosen coupon live in fields that refreshPriceDetail turns into the total and
 * the price breakdown. Submitting runs validateInput and then createOrder, which may first detour
 * through a captcha page and a login page via onActivityResult before retrying.
 */
package com.bralera.yyn.ui.ticket;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.model.CommonTagEntry;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CouponList;
import com.bralera.yyn.network.model.OrderCouponListData;
import com.bralera.yyn.network.model.OrderCouponListNet;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.network.model.PassengerSave;
import com.bralera.yyn.network.model.TicketCalendarList;
import com.bralera.yyn.network.model.TicketCreateOrder;
import com.bralera.yyn.network.model.TicketOrderResource;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.CouponUseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.ticket.view.TicketOrderCalendarView;
import com.bralera.yyn.ui.ticket.view.TicketOrderPriceDetailView;
import com.bralera.yyn.ui.ticket.view.TicketUserSelectView;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.utils.ClickUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.SpannableTextUtils;
import com.bralera.yyn.utils.StatusBarUtils;

import com.zalrefen.verifysdk.CaptchaSdk;

import debug.log.ErrorLogger;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements OnLayoutChangeListener so the root view's height changes can be watched while a soft
 * keyboard opens, keeping the focused input visible.
 */
public class TicketOrderActivity extends BaseActivity implements View.OnLayoutChangeListener {

    /**
     * Request code for the login page opened by validateInput; a RESULT_OK for it makes
     * onActivityResult validate again and resubmit the order.
     */
    public static final int REQUEST_CODE_LOGIN_LOCAL = 4097;

    @BindView(R.id.title_bar_btn_back)
    AppCompatImageView titleBarBtnBack;

    @BindView(R.id.title_bar_text)
    TextView titleBarText;

    @BindView(R.id.root_view)
    RelativeLayout mRootView;

    @BindView(R.id.ticket_order_loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.title_bar_layout)
    ConstraintLayout titleBarLayout;

    @BindView(R.id.ticket_order_scroll_view)
    NestedScrollView mScrollView;

    @BindView(R.id.ticket_order_name_tv)
    TextView mNameTv;

    @BindView(R.id.ticket_order_sales_promotion_tags)
    TextView mSalesPromotionTagsTv;

    @BindView(R.id.ticket_order_tag_view)
    FlexboxLayout mTagView;

    @BindView(R.id.ticket_order_calendar_layout)
    TicketOrderCalendarView mCalendar;

    @BindView(R.id.ticket_order_select_user)
    TicketUserSelectView mUserSelectView;

    @BindView(R.id.ticket_order_total_price)
    TextView mTotalPriceTv;

    @BindView(R.id.coupon_entrance_layout)
    ConstraintLayout couponEntranceLayout;

    @BindView(R.id.ticket_oreder_bill_detail_topdv)
    TicketOrderPriceDetailView ticket_oreder_bill_detail_topdv;

    @BindView(R.id.ticket_order_total_price_detail_ll)
    LinearLayout ticket_order_total_price_detail_ll;

    @BindView(R.id.iv_order_bill_detail)
    ImageView iv_order_bill_detail;

    @BindView(R.id.coupon_entrance_tips)
    TextView couponEntranceTips;

    @BindView(R.id.coupon_entrance_btn)
    TextView couponEntranceBtn;

    @BindView(R.id.ticket_detail_pepole_hint_tv)
    TextView ticketDetailPepoleHintTv;

    @BindView(R.id.ticket_detail_pepole_tips_hint_tv)
    TextView ticketDetailPepoleTipsHintTv;

    @BindView(R.id.ticket_order_ticket_number_content_tv)
    TextView mTicketNumberContentTv;

    @BindView(R.id.ticket_order_ticket_number_reduce_tv)
    TextView ticketOrderTicketNumberReduceTv;

    @BindView(R.id.ticket_order_ticket_number_tv)
    TextView ticketOrderTicketNumberTv;

    @BindView(R.id.ticket_order_ticket_number_add_tv)
    TextView ticketOrderTicketNumberAddTv;

    @BindView(R.id.ticket_order_ticket_number_layout)
    ConstraintLayout ticketOrderTicketNumberLayout;

    @BindView(R.id.ticket_order_one_user)
    ConstraintLayout ticketOrderOneUser;

    @BindView(R.id.ticket_select_user_contact_iv)
    AppCompatImageView ticketSelectUserContactIv;

    @BindView(R.id.ticket_select_user_contact_et)
    EditText ticketSelectUserContactEt;

    @BindView(R.id.ticket_select_user_contact_tips_tv)
    TextView ticketSelectUserContactTipsTv;

    @BindView(R.id.ticket_select_user_line_one)
    View ticketSelectUserLineOne;

    @BindView(R.id.ticket_select_phone_number_et)
    EditText ticketSelectPhoneNumberEt;

    @BindView(R.id.ticket_select_user_contact_number_tips_tv)
    TextView ticketSelectUserContactNumberTipsTv;

    @BindView(R.id.ticket_order_submit_tv)
    TextView ticketOrderSubmitTv;

    @BindView(R.id.cl_one_code_layout)
    ConstraintLayout clOneCodeLayout;

    @BindView(R.id.ticket_order_uniqrcode_tips_layout)
    ConstraintLayout mUniQrcodeTipsLayout;
    @BindView(R.id.ticket_order_uniqrcode_tip_des)
    TextView ticketOrderUniqrcodeTipDes;
    @BindView(R.id.ticket_order_uniqrcode_tip_title)
    TextView ticketOrderUniqrcodeTipTitle;

    /**
     * request params
     */
    private String spotId;
    private String resourceId;
    /**
     * Starts at 1 but showData resets it to the resource's minimum quantity; for real-name tickets
     * the passenger-size listener overwrites it with the number of selected passengers.
     */
    private int ticketCount = 1;

    /**
     * response order info
     */
    private String orderId;

    /**
     * ui
     */
    private LoadingDialog loadingDialog;

    /**
     * Contact picked from the contact dialog; createOrder attaches its id only while the name and
     * phone fields still match it, and savePassengerIfNeeded uses it to decide whether a save is
     * needed.
     */
    private Passenger selectedPassenger;

    /**
     * A drop in the layout's bottom edge larger than a third of the screen height is treated as
     * the keyboard opening, e.g. 2400 px tall gives 800 px.
     */
    private final int keyboardThreshold = PhoneInfoManager.INSTANCE.getScreenHeightPx() / 3;
    /**
     * Scroll distance of 50 dp in pixels, e.g. 150 px at density 3; also the margin above the new
     * bottom edge that counts as hidden.
     */
    private static final int scrollOffset = (int) (50 * PhoneInfoManager.INSTANCE.getDensity());

    /**
     * Token returned by the captcha page for request 4099 and sent with createTicketOrder; empty
     * when no verification has been done, and cleared again whenever an order attempt fails.
     */
    private String verifyTicket = "";

    /**
     * Set from the resource response before UI_REFRESH_UPDATE_DATA is posted; most handlers check
     * it for null because clicks can arrive before it loads.
     */
    TicketOrderResource ticketResource;
    /**
     * Written by the calendar request callback and applied to mCalendar only when
     * UI_REFRESH_UPDATE_CALENAR_DATA is handled.
     */
    TicketCalendarList calendarData;

    /**
     * Result of the latest coupon list request, or null after a failure or empty response; its
     * coupon-activity flag controls whether the coupon entrance is visible.
     */
    private OrderCouponListData couponListData;
    /**
     * Coupon applied to the total; cleared by resetCouponAndReload whenever quantity changes, and
     * set either by selectBestCoupon or by the coupon page's result.
     */
    private CouponList selectedCoupon;
    /**
     * Passed to and received back from CouponUseActivity together with the selected coupon;
     * selectBestCoupon sets it to false when it picks the coupon itself.
     */
    private Boolean couponBestFlag;
    /**
     * Handled by MessageCallback alongside its own codes; its value does not collide with any of
     * them.
     */
    private static final int UI_REFRESH_COUPON_TEXT = 4098;

    /**
     * Created during construction, so it runs on the thread that built the activity; every network
     * callback hands its UI work to this handler instead of touching views directly.
     */
    Handler messageHandler = new Handler(new MessageCallback());

    /**
     * Records an analytics event, with the caller's source only when it is non-empty, before
     * opening the screen.
     */
    public static void startIntent(Context context, String resourceId, String spotId, String source) {
        Properties properties = new Properties();
        if(!TextUtils.isEmpty(source)){
            properties.put("source", source);
        }
        AnalyticsManager.trackEvent("yyn_tickets_buy_source_click", properties);
        Intent intent = new Intent(context, TicketOrderActivity.class);
        // These two extra keys are the ones initData reads back; both must be non-empty for the
        // screen to stay open.
        intent.putExtra("resource_id", resourceId);
        intent.putExtra("spot_id", spotId);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are dropped except for 4099, whose failure branch below must clear the
        // token and tell the user the verification failed.
        if(resultCode != Activity.RESULT_OK && requestCode != 4099){
            return;
        }

        // 20002 is the login launched from the contact icon, the passenger view and the
        // login-expired dialog; success reloads the resource and the calendar so the page reflects
        // the logged-in state.
        if (requestCode == 20002 || requestCode == REQUEST_CODE_LOGIN_LOCAL) {
            if (resultCode == Activity.RESULT_OK) {
                if(requestCode == 20002) {
                    loadTicketResource();
                    requestCalendarData();
                }else if(requestCode == REQUEST_CODE_LOGIN_LOCAL){
                    // After the login launched by validateInput succeeds, the input is checked
                    // again before submitting, because fields may have changed and validateInput
                    // also re-checks the login state.
                    if(validateInput()) {
                        createOrder();
                    }
                }
            }
        }
        // result of the verification page opened while creating the order
        if(requestCode == 4099){
            if(resultCode == Activity.RESULT_OK){
                // The captcha page returns its token under "ticket"; createOrder then resends the
                // same order with it.
                verifyTicket = data.getStringExtra("ticket");
                createOrder();
            }else {
                verifyTicket = "";
                TipsToast.INSTANCE.showTips(getString(R.string.verify_failure), 1);
                return;
            }
        }
        // Any remaining result is offered to CouponUseActivity; when it reports a choice, the
        // coupon and its best flag are stored, and the total and entrance text are refreshed.
        CouponUseActivity.onActivityResult(requestCode, resultCode, data, new CouponUseActivity.Callback() {
            @Override
            public void callback(@Nullable CouponList coupon, Boolean couponBest) {
                selectedCoupon = coupon;
                couponBestFlag = couponBest;
                refreshPriceDetail();
                messageHandler.sendEmptyMessage(UI_REFRESH_COUPON_TEXT);
            }
        });
    }

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_order);
        ButterKnife.bind(this);

        initView();
        bindListeners();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCalendar != null) {
            mCalendar.unregister();
        }
        if(mUserSelectView != null){
            mUserSelectView.onDestory();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Zero bottoms come from the first layout pass, when there is no previous height to
        // compare against.
        if (oldBottom != 0 && bottom != 0) {
            int change = oldBottom - bottom;
            // the layout shrank by more than a third of the screen (keyboard shown): keep the focused view visible
            if (change > keyboardThreshold) {
                if (mScrollView != null) {
                    View focus1 = mScrollView.findFocus();
                    if (focus1 != null) {
                        int[] location = new int[2];
                        focus1.getLocationInWindow(location);
                        // location[1] is the focused view's top in window coordinates; if it lies
                        // within scrollOffset of the shrunken bottom, the scroll view is moved up
                        // by that offset before focus is restored.
                        if (location[1] > bottom - scrollOffset) {
                            mScrollView.requestChildFocus(null, focus1);
                            mScrollView.scrollBy(0, scrollOffset);
                            focus1.requestFocus();
                        }else {
                            mScrollView.requestChildFocus(null, focus1);
                            focus1.requestFocus();
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the listener is attached only while the screen is in the
        // foreground and is never registered twice.
        mRootView.removeOnLayoutChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mRootView.addOnLayoutChangeListener(this);
    }

    private void initView() {
        StatusBarUtils.setTransparentStatusBar(mImmersionBar, titleBarLayout, false, true, true);

        // The dialog is created once and reused by every submission; createOrder shows it and each
        // outcome path in MessageCallback dismisses it.
        loadingDialog = LoadingDialog.newInstance(true);
        
        // Hidden until showData, where mUserSelectView.init receives this layout for real-name
        // tickets.
        mUniQrcodeTipsLayout.setVisibility(View.GONE);
        initCouponUseEntranceBtnText();
    }

    private void initData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("resource_id")) {
                resourceId = getIntent().getStringExtra("resource_id");
            }
            if (getIntent().hasExtra("spot_id")) {
                spotId = getIntent().getStringExtra("spot_id");
            }
        }

        // Both ids are needed by every request below; an empty one closes the screen.
        if (TextUtils.isEmpty(resourceId) || TextUtils.isEmpty(spotId)) {
            finish();
        }

        // The resource and calendar requests run in parallel and their results are applied
        // independently; the price uses mCalendar's price, so the total is redrawn again when the
        // calendar changes.
        loadTicketResource();
        requestCalendarData();
    }

    @OnClick({R.id.ticket_order_ticket_number_reduce_tv,
            R.id.ticket_order_ticket_number_add_tv, R.id.ticket_order_submit_tv,
            R.id.ticket_order_name_tv, R.id.ticket_order_tag_view,
            R.id.ticket_order_total_price_detail_ll, R.id.ticket_select_user_contact_iv
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ticket_order_ticket_number_reduce_tv: {
                // Only steps down while above the resource's minimum; the quantity field is used
                // for tickets that are not real-name, since real-name tickets take their count
                // from the passengers.
                if (ticketResource != null && ticketCount > ticketResource.getMinQuantity()) {
                    int tempCount = ticketCount - 1;
                    // Clamps at zero, which validateInput rejects with a prompt to add a ticket.
                    ticketCount = tempCount > 0 ? tempCount : 0;
                    resetCouponAndReload();
                    updateQuantityButtons(ticketCount, ticketResource.getMaxQuantity());
                }
                break;
            }
            case R.id.ticket_order_ticket_number_add_tv: {
                // Capped at the resource's maximum quantity; each change drops the coupon and
                // reloads the coupon list because the list request is priced at price times count.
                if (ticketResource != null && ticketCount < ticketResource.getMaxQuantity()) {
                    ticketCount++;
                    resetCouponAndReload();
                    updateQuantityButtons(ticketCount, ticketResource.getMaxQuantity());
                }
                break;
            }
            case R.id.ticket_order_submit_tv: {
                // Guards against a double tap creating two orders.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                AnalyticsManager.trackSimpleEvent("yyn_ticket_order_submit_btn_click");

                // Collapses the price breakdown panel before validating so any prompt or dialog is
                // not hidden behind it.
                if(ticket_oreder_bill_detail_topdv.isFilterOpen()){
                    ticket_oreder_bill_detail_topdv.closeFilterView();
                    iv_order_bill_detail.setImageResource(R.drawable.ic_arrow_top_green);
                }
                if (validateInput()) {
                    createOrder();
                }
                break;
            }
            case R.id.ticket_order_name_tv:
            case R.id.ticket_order_tag_view:{
                // The notice dialog needs the loaded resource's name, price and notice text, so
                // taps before loading do nothing.
                if(ticketResource == null){
                    return;
                }

                TicketNoticeDialog.Companion
                        .newInstance(resourceId, spotId, ticketResource.getName(), ticketResource.getPrice(), ticketResource.getNotice(), true, false)
                        .show(getSupportFragmentManager(), "");
                break;
            }
            case R.id.ticket_order_total_price_detail_ll: {
                // Toggles the price breakdown panel, swapping the arrow icon to match its open
                // state.
                if(!ticket_oreder_bill_detail_topdv.isFilterOpen()){
                    ticket_oreder_bill_detail_topdv.openFilterView();
                    iv_order_bill_detail.setImageResource(R.drawable.ic_arrow_bottom_green);
                }else {
                    ticket_oreder_bill_detail_topdv.closeFilterView();
                    iv_order_bill_detail.setImageResource(R.drawable.ic_arrow_top_green);
                }
                break;
            }
            case R.id.ticket_select_user_contact_iv: {
                // Picking a saved contact needs a logged-in user; login returns through request
                // 20002, which reloads the page.
                if (!LoginManager.getInstance().isLogin()) {
                    LoginHomeActivity.startIntent(getActivity(), 20002);
                    return;
                }

                TicketSelectContractDialog selectContractDialog = TicketSelectContractDialog.Companion.newInstance(1, null, false);
                selectContractDialog.setOnCallBack(new TicketSelectContractDialog.Callback() {
                    @Override
                    public void onPassengersSelected(List<? extends Passenger> passengerList) {
                        // Only the first passenger of the returned list is used, since this form
                        // holds one contact name and phone.
                        if (passengerList.size() == 0) {
                            return;
                        }
                        selectedPassenger = passengerList.get(0);

                        if (selectedPassenger == null) {
                            return;
                        }

                        // Filling both fields from the passenger keeps them equal to
                        // selectedPassenger, which is what lets createOrder send its id.
                        ticketSelectUserContactEt.setText(selectedPassenger.getName());
                        ticketSelectPhoneNumberEt.setText(selectedPassenger.getMobile());
                    }
                });
                selectContractDialog.showAllowingStateLoss(getSupportFragmentManager());
                break;
            }
        }
    }

    /**
     * Chooses the first usable coupon marked best, and only when the list response has its coupon
     * activity enabled; when none qualifies the current selection is left unchanged.
     */
    private void selectBestCoupon(){
        if (couponListData == null) {
            return;
        }
        if (!couponListData.isCouponAct()) {
            return;
        }
        List<CouponList> couponList = couponListData.getCouponList();
        for (CouponList coupon : couponList) {
            if (coupon.getCanUse()) {
                if (coupon.isBest()) {
                    selectedCoupon = coupon;
                    couponBestFlag = false;
                    break;
                }
            }
        }
    }

    /**
     * Builds the passenger payload and posts createTicketOrder with date, count, coupon code and
     * verification token. A response carrying a verify URL opens the captcha with request 4099,
     * and onActivityResult calls this method again with the token; an order id leads to
     * UI_REFRESH_SUBMIT_ORDER_SUCCESS, and every other outcome posts one of the two error
     * messages. Does nothing when the resource has not loaded.
     */
    private void createOrder() {
        if (ticketResource != null) {
            loadingDialog.showAllowingStateLoss(getSupportFragmentManager());
            String passenerInfo = "";
            // For tickets that are not real-name the single contact becomes a JSON array of one
            // object with name and phone, e.g. [{"name":"A","phone":"1..."}]; real-name tickets
            // use the passenger view's own serialized list.
            if(!ticketResource.isRealNameTicket()){
                JSONArray passenerInfoArray = new JSONArray();
                JSONObject passengerObj = new JSONObject();
                try {
                    final String userName = ticketSelectUserContactEt.getText().toString().trim();
                    final String mobile = ticketSelectPhoneNumberEt.getText().toString().trim();
                    passengerObj.put("name", userName);
                    passengerObj.put("phone", mobile);
                    // The saved contact's id is added only if neither field was edited after
                    // picking it, so a modified contact is sent without an id.
                    if (selectedPassenger != null && selectedPassenger.getName().equals(userName) && selectedPassenger.getMobile().equals(mobile)) {
                        passengerObj.put("u_id", selectedPassenger.getId());
                    }
                    passenerInfoArray.put(passengerObj);
                    passenerInfo = passenerInfoArray.toString();
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                }
            }else{
                passenerInfo = mUserSelectView.getPassenerInfo();
            }
            // Quantity, date and coupon code are read at submit time; the coupon code is empty
            // when none is selected, and verifyTicket is empty unless a captcha has just been
            // passed.
            ApiServices.getApiService().createTicketOrder(spotId, resourceId, ticketCount,
                    mCalendar.getDate(), 1, passenerInfo,
                    selectedCoupon != null ? selectedCoupon.getCode() : "", verifyTicket)
                    .enqueue(new NetCallback<TicketCreateOrder>() {
                        @Override
                        protected void onSuccessCallback(@NonNull Call<TicketCreateOrder> call, @NonNull Response<TicketCreateOrder> response) {
                            // An empty body counts as an error; the error handler dismisses the
                            // loading dialog.
                            if(response == null || response.body() == null){
                                messageHandler.obtainMessage(MessageCallback.UI_REFRESH_SUBMIT_ORDER_ERROR).sendToTarget();
                                return;
                            }
                            loadingDialog.dismiss();

                            TicketCreateOrder ticketCreateOrder = response.body();
                            // A verify URL means the server wants a captcha first; the order is
                            // not created yet and is retried from onActivityResult.
                            if(!TextUtils.isEmpty(ticketCreateOrder.getVerifyUrl())){
                                CaptchaSdk.getInstance().startVerify(TicketOrderActivity.this,
                                        ticketCreateOrder.getVerifyUrl(),
                                        4099);
                                return;
                            }
                            // Stores the id for CheckoutActivity before posting the success
                            // message, which reads it.
                            if (!TextUtils.isEmpty(ticketCreateOrder.getOrderId())) {
                                orderId = ticketCreateOrder.getOrderId();
                                messageHandler.obtainMessage(MessageCallback.UI_REFRESH_SUBMIT_ORDER_SUCCESS).sendToTarget();
                            }else{
                                messageHandler.obtainMessage(MessageCallback.UI_REFRESH_SUBMIT_ORDER_ERROR).sendToTarget();
                            }
                        }

                        @Override
                        protected void onFailureCallback(@NonNull Call<TicketCreateOrder> call, @Nullable Response<TicketCreateOrder> response) {
                            // A server message is passed as the message object so the error
                            // handler shows it in a dialog; otherwise a generic toast is shown.
                            if(response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())){
                                messageHandler.obtainMessage(MessageCallback.UI_REFRESH_SUBMIT_ORDER_ERROR, response.body().getMsg()).sendToTarget();
                            }else{
                                messageHandler.obtainMessage(MessageCallback.UI_REFRESH_SUBMIT_ORDER_ERROR).sendToTarget();
                            }
                        }

                        @Override
                        protected void onHandledNoNetWorkCallback(@NonNull Call<TicketCreateOrder> call, @NonNull Throwable throwable) {
                            messageHandler.obtainMessage(MessageCallback.UI_REFRESH_SUBMIT_ORDER_ERROR).sendToTarget();
                        }

                        @Override
                        protected void onLoginStateFailture(@NonNull Call<TicketCreateOrder> call, @NonNull Response<TicketCreateOrder> response) {
                            // An expired login shows a dialog whose confirm button starts the
                            // login page with request 20002.
                            messageHandler.obtainMessage(MessageCallback.UI_REFRESH_SUBMIT_ORDER_LOGIN_FAILS).sendToTarget();
                        }
                    });
        }
    }

    private void loadCouponList() {
        // Asks for coupons usable on price times count, so every change of price or quantity needs
        // a new request, e.g. 4550 times 2 asks with 9100.
        CodeUtil.enqueueCall(ApiServices.getApiService().getOrderCouponList(CouponUseActivity.SceneId.TICKET.getValue(), resourceId, mCalendar.getPrice() * ticketCount, ""),
                new NetCallback<OrderCouponListNet>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<OrderCouponListNet> call, @NonNull Response<OrderCouponListNet> response) {
                        // An empty response clears the list, which hides the coupon entrance when
                        // UI_REFRESH_COUPON_TEXT is handled.
                        if (response == null || response.body() == null || response.body().getData() == null) {
                            couponListData = null;
                            messageHandler.sendEmptyMessage(UI_REFRESH_COUPON_TEXT);
                            return;
                        }
                        couponListData = response.body().getData();
                        // The best coupon is picked before the refresh message so the total
                        // already includes its discount.
                        selectBestCoupon();
                        messageHandler.sendEmptyMessage(UI_REFRESH_COUPON_TEXT);
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<OrderCouponListNet> call, @Nullable Response<OrderCouponListNet> response) {
                        super.onFailureCallback(call, response);
                        // Failures clear the list, so the entrance is hidden rather than showing
                        // coupons from an earlier total.
                        couponListData = null;
                        messageHandler.sendEmptyMessage(UI_REFRESH_COUPON_TEXT);
                    }
                });
    }

    private void loadTicketResource() {
        // Shows the full-page loading state; the messages posted below replace it with data or
        // with an error and retry screen.
        messageHandler.obtainMessage(MessageCallback.UI_REFRESH_SHOW_LOADING).sendToTarget();
        ApiServices.getApiService().getTicketResources(resourceId, spotId).enqueue(new NetCallback<TicketOrderResource>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<TicketOrderResource> call, @NonNull Response<TicketOrderResource> response) {
                // An empty body shows the response-error state with no response attached.
                if(response == null || response.body() == null){
                    messageHandler.obtainMessage(MessageCallback.UI_REFRESH_SHOW_RESP_ERROR, null).sendToTarget();
                    return;
                }

                ticketResource = response.body();
                // The resource is stored before the message is posted so showData can read it on
                // the handler thread.
                messageHandler.obtainMessage(MessageCallback.UI_REFRESH_UPDATE_DATA).sendToTarget();
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<TicketOrderResource> call, @NonNull Response<TicketOrderResource> response) {
                super.onLoginStateFailture(call, response);
                // Shows the login-failure state of the loading view after the base callback's own
                // handling.
                messageHandler.obtainMessage(MessageCallback.UI_REFRESH_SHOW_LOGIN_FAILURE).sendToTarget();
            }

            @Override
            protected void onFailureCallback(@NonNull Call<TicketOrderResource> call, @Nullable Response<TicketOrderResource> response) {
                super.onFailureCallback(call, response);
                // The raw response is handed over so the loading view can show its error.
                messageHandler.obtainMessage(MessageCallback.UI_REFRESH_SHOW_RESP_ERROR, response).sendToTarget();
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<TicketOrderResource> call, @NonNull Throwable throwable) {
                messageHandler.obtainMessage(MessageCallback.UI_REFRESH_SHOW_NO_NETWORK).sendToTarget();
            }
        });
    }

    private void requestCalendarData() {
        // Requests prices from today through six months ahead, both as yyyy-MM-dd strings.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String startDate = dateFormat.format(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 6);
        Date nextYear = calendar.getTime();
        String endDate = dateFormat.format(nextYear);
        ApiServices.getApiService().getTicketCalendar(resourceId, startDate, endDate)
                .enqueue(new NetCallback<TicketCalendarList>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<TicketCalendarList> call, @NonNull Response<TicketCalendarList> response) {
                        // Stored even when the body is null; mCalendar.setData receives whatever
                        // came back.
                        calendarData = response.body();
                        messageHandler.obtainMessage(MessageCallback.UI_REFRESH_UPDATE_CALENAR_DATA).sendToTarget();
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<TicketCalendarList> call, @Nullable Response<TicketCalendarList> response) {
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(@NonNull Call<TicketCalendarList> call, @NonNull Throwable throwable) {
                    }
                });
    }

    /**
     * Clears the chosen coupon before requesting a new list, because a coupon chosen for the old
     * total may no longer apply; selectBestCoupon may then pick a new one.
     */
    private void resetCouponAndReload(){
        selectedCoupon = null;
        loadCouponList();
    }

    /**
     * Fills every part of the page from ticketResource, picking the contact form or the passenger
     * picker by the real-name flag. It then draws the price and starts the coupon request. Runs
     * again on each successful resource reload, which also resets the quantity.
     */
    private void showData() {
        if (ticketResource != null) {

            mNameTv.setText(ticketResource.getName());
            // Each load starts the order at the minimum quantity the resource allows.
            ticketCount = ticketResource.getMinQuantity();
            // Tickets that are not real-name show the quantity stepper and a single contact form;
            // real-name tickets hide both and let the passenger picker drive the count.
            if(!ticketResource.isRealNameTicket()){
                ticketOrderTicketNumberLayout.setVisibility(View.VISIBLE);
                ticketOrderOneUser.setVisibility(View.VISIBLE);
                mUserSelectView.setVisibility(View.GONE);
                updateQuantityButtons(ticketCount, ticketResource.getMaxQuantity());
            }else{
                ticketOrderTicketNumberLayout.setVisibility(View.GONE);
                ticketOrderOneUser.setVisibility(View.GONE);
                mUserSelectView.setVisibility(View.VISIBLE);
                // Receives the coupon entrance's visibility as it stands now, before the coupon
                // request started below has returned.
                mUserSelectView.init(ticketResource, mScrollView, mUniQrcodeTipsLayout,
                        couponEntranceLayout.getVisibility(), ticketResource.getMaxQuantity());
            }

            // The one-code layout is shown only when the resource supports it, needs face
            // recognition and the logged-in user has a one card.
            updateOneCodeVisibility();

            List<CommonTagEntry> commonTagEntries = new ArrayList<>();

            // Tags and labels are merged in that order into one row, skipping blank strings.
            if (ListUtils.size(ticketResource.getTags()) > 0) {
                for (String ticketTag : ticketResource.getTags()) {
                    if (FormatUtils.isBlank(ticketTag)) {
                        continue;
                    }
                    CommonTagEntry commonTagEntry = new CommonTagEntry(ticketTag, 14);
                    commonTagEntries.add(commonTagEntry);
                }
            }

            if (ListUtils.size(ticketResource.getTiketLabels()) > 0) {
                for (String ticketLabel : ticketResource.getTiketLabels()){
                    if (FormatUtils.isBlank(ticketLabel)) {
                        continue;
                    }
                    CommonTagEntry commonTagEntry = new CommonTagEntry(ticketLabel, 14);
                    commonTagEntries.add(commonTagEntry);
                }
            }

            // Existing chips are cleared first so a reload does not duplicate them.
            mTagView.removeAllViews();
            for (int i = 0; i < commonTagEntries.size(); i++) {
                CommonTagEntry commonTagEntry = commonTagEntries.get(i);
                CommonTagEntry.fillChild(mTagView, commonTagEntry,
                        R.layout.list_common_tag_entry_tag_layout, 10);
            }

            // A fixed trailing chip using the arrow layout is always appended after the tags.
            CommonTagEntry commonTagEntry = new CommonTagEntry("预订须知", 14);
            CommonTagEntry.fillChild(mTagView, commonTagEntry,
                    R.layout.list_common_tag_entry_tag_layout_with_arrow, 10);

            // Hands the calendar the resource's today and tomorrow values.
            mCalendar.setCalendars(ticketResource.getToday(), ticketResource.getTomorrow());

            if (FormatUtils.isEmpty(ticketResource.getPricelabel())) {
                mSalesPromotionTagsTv.setVisibility(View.GONE);
            } else {
                mSalesPromotionTagsTv.setVisibility(View.VISIBLE);
                mSalesPromotionTagsTv.setText(ticketResource.getPricelabel());
            }

            // The price is drawn once with the current calendar price and again when the coupon
            // list returns.
            refreshPriceDetail();
            loadCouponList();
        }
    }

    /**
     * Recomputed on every data load because the one-card check depends on the current login state.
     */
    private void updateOneCodeVisibility() {
        if (ticketResource != null && ticketResource.isSupportOneCard() && ticketResource.isFaceRecognition()
                && LoginManager.getInstance().hasOneCard()){
            clOneCodeLayout.setVisibility(View.VISIBLE);
        }else {
            clOneCodeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Disables reduce at exactly 1 and add at exactly the maximum; the click handler enforces the
     * minimum and maximum bounds itself.
     */
    private void updateQuantityButtons(int quantity, int maxQuantity){
        if(quantity == 1){
            ticketOrderTicketNumberReduceTv.setEnabled(false);
        }else {
            ticketOrderTicketNumberReduceTv.setEnabled(true);
        }
        if(quantity == maxQuantity){
            ticketOrderTicketNumberAddTv.setEnabled(false);
        }else {
            ticketOrderTicketNumberAddTv.setEnabled(true);
        }
    }

    /**
     * Derives the total, the struck original price and the breakdown from mCalendar's price,
     * ticketCount and selectedCoupon. Expects ticketResource to be loaded, since the original
     * price is read from it. Amounts are integers divided by 100 for display.
     */
    private void refreshPriceDetail() {
        mTicketNumberContentTv.setText(String.valueOf(ticketCount));

        // The coupon can bring the total down to 0 but never below, e.g. 9100 minus 1000 gives
        // 8100, while a 10000 coupon gives 0.
        int totalPrices = mCalendar.getPrice() * ticketCount;
        if(selectedCoupon != null){
            if(totalPrices <= selectedCoupon.getMoney().intValue()) {
                totalPrices = 0;
            }else {
                totalPrices -= selectedCoupon.getMoney().intValue();
            }
        }
        // Division by 100 keeps two decimals rounding down, e.g. 8155 gives 81.55 and 8100 gives
        // 81.00.
        BigDecimal decimalNow = new BigDecimal(totalPrices).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN);
        // Allowing zero to two fraction digits prints 81.00 as "81" and 81.50 as "81.5".
        DecimalFormat moneyFormat = new DecimalFormat();
        moneyFormat.setMinimumFractionDigits(0);
        moneyFormat.setMaximumFractionDigits(2);

        // The original price is per ticket times count and is shown with the discounted total by
        // ticketDiscountSpan.
        int originPrice = ticketResource.getOriginPrice() * ticketCount;
        BigDecimal originDecimal = new BigDecimal(originPrice).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN);
        mTotalPriceTv.setText(SpannableTextUtils.ticketDiscountSpan(TicketOrderActivity.this,
                moneyFormat.format(decimalNow),
                moneyFormat.format(originDecimal),
                false));

        // The breakdown lists the unit price in bold and the count as "×n"; a coupon row in the
        // highlight color is added only when a coupon is selected.
        List<TicketOrderPriceDetailView.PriceDetailItem> priceDetailList = new ArrayList<>();
        TicketOrderPriceDetailView.PriceDetailItem priceDetailItem = new TicketOrderPriceDetailView.PriceDetailItem();
        priceDetailItem.setTitle("门票价格");
        BigDecimal bigDecimal = new BigDecimal(mCalendar.getPrice()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN);
        SpannableString pricesSpanna = new SpannableString(getString(R.string.prices, moneyFormat.format(bigDecimal)));
        pricesSpanna.setSpan(new StyleSpan(Typeface.BOLD),0, pricesSpanna.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceDetailItem.setSubtitle(pricesSpanna);
        priceDetailList.add(priceDetailItem);

        TicketOrderPriceDetailView.PriceDetailItem priceDetailNumItem = new TicketOrderPriceDetailView.PriceDetailItem();
        priceDetailNumItem.setTitle("数量");
        SpannableString pricesNumSpanna = new SpannableString("×"+ticketCount);
        pricesNumSpanna.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_4a4a4a)),0,
                pricesNumSpanna.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        pricesNumSpanna.setSpan(new StyleSpan(Typeface.NORMAL),0,
                pricesNumSpanna.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        priceDetailNumItem.setSubtitle(pricesNumSpanna);
        priceDetailList.add(priceDetailNumItem);

        // The coupon row shows the coupon's face value, even when it exceeds the total and the
        // total was clamped to 0.
        if(selectedCoupon != null) {
            TicketOrderPriceDetailView.PriceDetailItem priceDetailCouponItem = new TicketOrderPriceDetailView.PriceDetailItem();
            priceDetailCouponItem.setTitle(getString(R.string.coupon_title_hint));
            BigDecimal couponDecimal = new BigDecimal(selectedCoupon.getMoney().intValue()).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN);
            SpannableString couponSpanna = new SpannableString("-"+getResources().getString(R.string.prices, moneyFormat.format(couponDecimal)));
            couponSpanna.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_ff7c45)),0,
                    couponSpanna.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            priceDetailCouponItem.setSubtitle(couponSpanna);
            priceDetailList.add(priceDetailCouponItem);
        }

        ticket_oreder_bill_detail_topdv.setData(priceDetailList);
    }

    /**
     * Checks date, then count, then contact or passenger fields, and finally login, returning
     * false at the first failure after showing its prompt. Login comes last so a user sent to the
     * login page returns with valid input, and onActivityResult can resubmit straight away.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mCalendar.getDate())) {
            TipsToast.INSTANCE.show(R.string.ticket_order_please_select_date);
            return false;
        }
        if (ticketCount == 0) {
            TipsToast.INSTANCE.show(R.string.ticket_order_please_add_ticket);
            return false;
        }
        // Here the contact form must hold a non-empty valid name and a non-empty valid mobile; an
        // empty and an invalid mobile both show the same message.
        if(!ticketResource.isRealNameTicket()){
            if(TextUtils.isEmpty(ticketSelectUserContactEt.getText().toString())){
                TipsToast.INSTANCE.show(R.string.ticket_name_cannot_empty);
                return false;
            }else if(!PassengerManager.INSTANCE.isValidName(ticketSelectUserContactEt.getText().toString())){
                TipsToast.INSTANCE.show(R.string.setting_common_passenger_name_rule);
                return false;
            }else if(TextUtils.isEmpty(ticketSelectPhoneNumberEt.getText().toString())){
                TipsToast.INSTANCE.show(R.string.ota_phone_number_error);
                return false;
            }else if(!PassengerManager.INSTANCE.isValidMobile(ticketSelectPhoneNumberEt.getText().toString())){
                TipsToast.INSTANCE.show(R.string.ota_phone_number_error);
                return false;
            }
        }else {
            // Every selected passenger needs a valid name, an identity card of 15 or 18 characters
            // and a valid mobile; the first failing passenger stops the loop.
            List<Passenger> selectPassengers = mUserSelectView.getSelectPassenger();
            if(selectPassengers.isEmpty()){
                TipsToast.INSTANCE.show(R.string.ticket_name_cannot_empty);
                return false;
            }
            for(int index = 0; index < selectPassengers.size(); index ++){
                Passenger item = selectPassengers.get(index);
                if(TextUtils.isEmpty(item.getName())){
                    TipsToast.INSTANCE.show(R.string.ticket_name_cannot_empty);
                    return false;
                }else if(!PassengerManager.INSTANCE.isValidName(item.getName())){
                    TipsToast.INSTANCE.show(R.string.setting_common_passenger_name_rule);
                    return false;
                }else if(ticketResource.isRealNameTicket()){
                    if(!isIdentityCardValid(item)){
                        if(TextUtils.isEmpty(item.getIdentityCard())) {
                            TipsToast.INSTANCE.show(R.string.ticket_name_cannot_empty);
                        }else {
                            TipsToast.INSTANCE.show(R.string.ota_identity_card_error);
                        }
                        return false;
                    }else if(TextUtils.isEmpty(item.getMobile())){
                        TipsToast.INSTANCE.show(R.string.ota_phone_number_error);
                        return false;
                    }else if(!PassengerManager.INSTANCE.isValidMobile(item.getMobile())){
                        TipsToast.INSTANCE.show(R.string.ota_phone_number_error);
                        return false;
                    }
                }else if(TextUtils.isEmpty(item.getMobile())){
                    TipsToast.INSTANCE.show(R.string.ota_phone_number_error);
                    return false;
                }else if(!PassengerManager.INSTANCE.isValidMobile(item.getMobile())){
                    TipsToast.INSTANCE.show(R.string.ota_phone_number_error);
                    return false;
                }
            }
        }

        // Redirects to login with REQUEST_CODE_LOGIN_LOCAL instead of submitting.
        if (!LoginManager.getInstance().isLogin()) {
            LoginHomeActivity.startIntent(this, REQUEST_CODE_LOGIN_LOCAL);
            return false;
        }

        return true;
    }

    /**
     * Checks only that the identity card is present and 15 or 18 characters long; its content is
     * not examined.
     */
    private boolean isIdentityCardValid(Passenger passenger){
        return !TextUtils.isEmpty(passenger.getIdentityCard()) &&
                (passenger.getIdentityCard().length() == 18 || passenger.getIdentityCard().length() == 15);
    }

    /**
     * After a successful order for a ticket that is not real-name, stores the typed contact as a
     * passenger unless it equals the picked passenger or, with none picked, an entry in
     * PassengerManager's cache. The request runs in the background and its result is not used, so
     * checkout opens without waiting for it.
     */
    private void savePassengerIfNeeded() {
        if(ticketResource.isRealNameTicket()){
            return;
        }
        final String userName = ticketSelectUserContactEt.getText().toString().trim();
        final String mobile = ticketSelectPhoneNumberEt.getText().toString().trim();
        boolean equal = false;
        // With no picked passenger, the cache is scanned for an entry with exactly the same
        // trimmed name and mobile.
        if (selectedPassenger == null) {
            for (int i = 0; i < PassengerManager.INSTANCE.getCache().size(); i++) {
                Passenger passenger = (Passenger) PassengerManager.INSTANCE.getCache().get(i);
                equal = passenger.getName().equals(userName) && passenger.getMobile().equals(mobile);
                if (equal) {
                    break;
                }
            }
        } else {
            if(ticketResource.isRealNameTicket()) {
                equal = selectedPassenger.getName().equals(userName) && selectedPassenger.getMobile().equals(mobile);
            }else {
                equal = selectedPassenger.getName().equals(userName) && selectedPassenger.getMobile().equals(mobile);
            }
        }

        // Only a contact with no exact match is saved.
        if (!equal) {

            String passengerId = "";
            if (ticketResource.isRealNameTicket()){
                if (selectedPassenger.getName().equals(userName) && selectedPassenger.getIdentityCard().equals("")
                    && selectedPassenger.getMobile().equals(mobile))
                    passengerId = selectedPassenger.getId();
            }

            // Sent with an empty list serialized as the contacts JSON.
            String contacts = CodeUtil.toJson2(new ArrayList<>());
            ApiServices.getApiService().savePassenger(passengerId, userName, "", "", "", mobile, "", contacts, 0, "")
                    .enqueue(new NetCallback<PassengerSave>() {
                    @Override
                    protected void onSuccessCallback(@NonNull Call<PassengerSave> call, @NonNull Response<PassengerSave> response) {
                        super.onSuccessCallback(call, response);
                    }

                    @Override
                    protected void onFailureCallback(@NonNull Call<PassengerSave> call, @Nullable Response<PassengerSave> response) {
                        super.onFailureCallback(call, response);
                    }
                });
        }
    }

    /**
     * Retry reloads both requests; calendar changes redraw only the price; the coupon entrance
     * opens CouponUseActivity with the undiscounted total and current choice, which come back
     * through onActivityResult.
     */
    private void bindListeners() {
        titleBarBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadTicketResource();
                requestCalendarData();
            }
        });

        // A date change alters the unit price, so the total and breakdown are redrawn; the coupon
        // selection is kept.
        mCalendar.setChangeLiserner(new TicketOrderCalendarView.OnChangeListener() {
            @Override
            public void onChanged() {
                refreshPriceDetail();
            }
        });

        couponEntranceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponUseActivity.startIntent(getActivity(), CouponUseActivity.SceneId.TICKET.getValue(),
                        resourceId, (mCalendar.getPrice() * ticketCount),
                        selectedCoupon, couponBestFlag, "");
            }
        });

        // For real-name tickets the number of selected passengers is the ticket count.
        mUserSelectView.setOnSelectedPassengerSizeChangedLisenter(new TicketUserSelectView.OnSelectedPassengerSizeChangedLisenter() {
            @Override
            public void onPassengerSizeChanged() {
                // With an active coupon activity the coupon is dropped and the list reloaded for
                // the new total; otherwise only the price is redrawn.
                ticketCount = mUserSelectView.getSelectPassengerSize();
                if (couponListData != null && couponListData.isCouponAct()) {
                    resetCouponAndReload();
                } else {
                    refreshPriceDetail();
                }
            }

            @Override
            public void onLoginRequired() {
                LoginHomeActivity.startIntent(getActivity(), 20002);
            }
        });
    }

    /**
     * Shows the coupon entrance only when the latest list has its coupon activity enabled and sets
     * the button text from the selection and list; called with no data from initView, so the
     * entrance starts hidden.
     */
    private void initCouponUseEntranceBtnText(){
        if(couponListData != null && couponListData.isCouponAct()){
            couponEntranceLayout.setVisibility(View.VISIBLE);
        }else {
            couponEntranceLayout.setVisibility(View.GONE);
        }

        couponEntranceBtn.setText(SpannableTextUtils.couponUseSpan(this, selectedCoupon, couponListData));
    }

    /**
     * Runs all UI updates posted by the network callbacks and onActivityResult on messageHandler's
     * thread, switching on the message code. Exceptions are logged rather than thrown.
     */
    class MessageCallback implements Handler.Callback {

        /**
         * The codes are distinct from one another and from UI_REFRESH_COUPON_TEXT, which this
         * switch also handles.
         */
        private static final int UI_REFRESH_SHOW_LOADING = 0x05;
        private static final int UI_REFRESH_SHOW_LOGIN_FAILURE = 0x0A;
        private static final int UI_REFRESH_SHOW_RESP_ERROR = 0x02;
        private static final int UI_REFRESH_SHOW_NO_NETWORK = 0x04;
        private static final int UI_REFRESH_UPDATE_DATA = 0x01;
        private static final int UI_REFRESH_SUBMIT_ORDER_SUCCESS = 0x100;
        private static final int UI_REFRESH_SUBMIT_ORDER_ERROR = 0x101;
        private static final int UI_REFRESH_SUBMIT_ORDER_LOGIN_FAILS = 0x103;
        private static final int UI_REFRESH_UPDATE_CALENAR_DATA = 0x102;

        @Override
        @SuppressWarnings("unchecked")
        public boolean handleMessage(Message msg) {
            // Any exception while updating views is logged and swallowed so one failed update does
            // not crash the screen.
            try{
            switch (msg.what) {
                case UI_REFRESH_SHOW_LOADING:
                    mLoadingView.showLoading();
                    break;
                case UI_REFRESH_SHOW_RESP_ERROR:
                    mLoadingView.showResponseError((Response) msg.obj);
                    break;
                case UI_REFRESH_SHOW_NO_NETWORK:
                    mLoadingView.showNetworkError();
                    break;
                case UI_REFRESH_SHOW_LOGIN_FAILURE:
                    mLoadingView.showLoginFailure();
                    break;
                case UI_REFRESH_UPDATE_DATA:
                    // Hides the full-page loading view before filling the content.
                    mLoadingView.setVisibility(View.GONE);
                    showData();
                    break;
                case UI_REFRESH_SUBMIT_ORDER_SUCCESS: {
                    loadingDialog.dismiss();
                    // Saving the passenger, opening checkout with the stored order id and
                    // finishing happen in this order, so back from checkout does not return to
                    // this form.
                    savePassengerIfNeeded();
                    CheckoutActivity.startIntent(getActivity(), orderId);
                    TicketOrderActivity.this.finish();
                    break;
                }
                case UI_REFRESH_SUBMIT_ORDER_ERROR: {
                    loadingDialog.dismiss();
                    // Clearing the token makes the next submission start without a stale
                    // verification.
                    verifyTicket = "";
                    // A String object carries the server's message and is shown in a dialog; any
                    // other object falls back to a generic toast.
                    if(msg.obj instanceof String){
                        ConfirmDialog2.newInstance(getString(R.string.ticket_order_fail_tips),
                                String.valueOf(msg.obj),
                                getString(R.string.ticket_order_agin_tips))
                                .show(getSupportFragmentManager(), "");
                    }else {
                        TipsToast.INSTANCE.show(R.string.ticket_order_fail);
                    }
                    break;
                }
                case UI_REFRESH_SUBMIT_ORDER_LOGIN_FAILS:{
                    loadingDialog.dismiss();
                    // The confirm button sends the user to login with request 20002, whose success
                    // reloads the page.
                    ConfirmDialog2 confirmDialog  = ConfirmDialog2.newInstance(getString(R.string.loading_view_login_state_failture));
                    confirmDialog.setConfirmCallback(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LoginHomeActivity.startIntent(getActivity(), 20002);
                        }
                    });
                    confirmDialog.show(getSupportFragmentManager(), "");
                    break;
                }
                case UI_REFRESH_UPDATE_CALENAR_DATA:{
                    // Applies the calendar response stored by requestCalendarData.
                    mCalendar.setData(calendarData);
                    break;
                }
                case UI_REFRESH_COUPON_TEXT:{
                    // The entrance is refreshed before the price so both show the same coupon
                    // state.
                    initCouponUseEntranceBtnText();
                    refreshPriceDetail();
                    break;
                }
                default:
                    break;
            }
            }catch (Exception e){
                ErrorLogger.logException(e);
            }
            // Returning false lets the Handler's own handleMessage run afterwards.
            return false;
        }
    }
}
