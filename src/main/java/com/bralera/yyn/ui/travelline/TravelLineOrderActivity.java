/*
 * Runs the order-filling screen for one travel line. It reads the line id and the adult and child
 * counts from the launching intent, requires a login, then loads the line's price calendar and the
 * user's saved passengers. Whenever the date, passengers or single-room count change, it
 * recomputes the total price, and when the total changes it reloads the usable coupons. On submit
 * it validates the form and creates the order, which goes straight to checkout or first through a
 * contract-signing web page. Network callbacks never touch views directly: they post message codes
 * to one handler, which switches between the loading, error and content states and triggers
 * repricing. The three init calls in onCreate must run in the order views, then listeners, then
 * data.
 */
package com.bralera.yyn.ui.travelline;

import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.listener.PassengerSelectListener;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.model.TravelCalendar;
import com.bralera.yyn.model.TravelUser;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.CouponList;
import com.bralera.yyn.network.model.OrderCouponListData;
import com.bralera.yyn.network.model.OrderCouponListNet;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.network.model.PassengerList;
import com.bralera.yyn.network.model.TravelCalendarList;
import com.bralera.yyn.network.model.TravelCalendarResponse;
import com.bralera.yyn.network.model.TravelLine;
import com.bralera.yyn.network.model.TravelOrderInfo;
import com.bralera.yyn.network.model.TravelPassenger;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.CouponUseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.WebView.BaseWebViewActivity;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.InputNumberView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.TravelCalendarView;
import com.bralera.yyn.ui.view.TravelLinePassengerSelectView;
import com.bralera.yyn.ui.view.TravelOrderPriceDetailView;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.PassengerUtils;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.SpannableTextUtils;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.ListUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as the listener for both the passenger selection view and the calendar view, so any change
 * from either feeds into refreshPricing.
 */
public class TravelLineOrderActivity extends BaseActivity implements
        PassengerSelectListener, TravelCalendarView.OnDateChangedListener {
    /**
     * Rebuilt by reconcilePassengers from the valid entries of passengerMap, then handed back to
     * the passenger view when a load completes.
     */
    private ArrayList<Passenger> selectedPassengers = new ArrayList<>();
    /**
     * Selected passengers keyed by passenger id, with insertion order kept. Its size is checked
     * against adultCount + childCount both when selecting and in validateOrder.
     */
    private LinkedHashMap<String, Passenger> passengerMap = new LinkedHashMap<>();
    /**
     * Request form of the selection, rebuilt on every refreshPricing. Only passengers with a
     * current identity are added, so this list can be shorter than passengerMap. It is serialized
     * to JSON on submit and compared against inventory.
     */
    private List<TravelPassenger> travelPassengers = new ArrayList<>();
    /**
     * Filled from the calendar response and passed to the calendar view when MSG_LOAD_COMPLETE2 is
     * handled.
     */
    private List<TravelCalendar> calendarList = new ArrayList<>();

    /**
     * Null means no coupon. refreshPricing clears it whenever the total changes, because a coupon
     * chosen for one total may not suit another. selectBestCoupon or the coupon screen result sets
     * it again.
     */
    private CouponList selectedCoupon;
    /**
     * Boxed and null until the first coupon choice. selectBestCoupon stores false, and the coupon
     * screen result stores its own value. It is passed back to the coupon screen when that screen
     * opens.
     */
    private Boolean couponSelectedFlag;
    /**
     * Null after a failed or empty coupon response. Its isCouponAct decides whether the coupon
     * entrance is visible.
     */
    private OrderCouponListData couponListData;
    /**
     * Amounts are in hundredths of the displayed unit, since every display divides them by 100;
     * for example, 12850 is shown as 128.5.
     */
    private int totalPrice = 0;
    /**
     * totalPrice minus the coupon amount, floored at 0, computed in refreshTotalPrice.
     */
    private int payPrice = 0;
    /**
     * Starts at -1 so that the first refreshPricing, whose total is 0 or more, sees a change and
     * loads coupons.
     */
    private int lastTotalPrice = -1;

    /**
     * When true, refreshPricing adds serviceFee to the total and the price detail view is told to
     * list it.
     */
    private boolean hasServiceFee = false;

    private TravelLine travelLine = new TravelLine();
    /**
     * In the same hundredths unit as totalPrice.
     */
    private int serviceFee = 10;

    /**
     * Selected date in seconds, the calendar's value divided by 1000. It is sent as the order
     * date.
     */
    private long date;
    /**
     * Adult unit price captured at the last refreshPricing and sent as the order's price field.
     */
    private int price;
    /**
     * passengerMap size at the last refreshPricing. validateOrder requires it to equal adultCount
     * + childCount.
     */
    private int passengerCount;
    private String demandId;
    /**
     * "1" (the default when the extra is absent) sends the first submit through contract signing.
     */
    private String needSign;
    /**
     * Set from the signing response and sent with the second submit after the signing page
     * returns.
     */
    private String contractId;
    private String url;
    /**
     * Shown for the whole of a submit request and dismissed on each callback path and on a thrown
     * exception.
     */
    private LoadingDialog loadingDialog;
    /**
     * Created in initView. initListener attaches its confirm callback, so initView must run first.
     */
    private ConfirmDialog2 loginFailureDialog;

    private @ColorInt int normalTextColor;
    private @ColorInt int hintTextColor;

    /**
     * Single place where view state changes after asynchronous work. Callbacks post message codes
     * here, and the switch maps each code to a view state.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once the activity is finishing, messages are not handled, so late network results do
            // not touch views.
            if (isFinishing()) {
                return false;
            }
            switch (msg.what) {
                // Hides content and the bottom bar while any load runs, so partial data is not
                // shown.
                case Messages.MSG_START_LOADING:
                    mLoadingView.showLoading();
                    mBottomView.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.GONE);
                    break;
                // Posted after passengers are reconciled. Repricing runs before restoring the
                // selection, so the counts and travelPassengers the view relies on are current.
                case Messages.MSG_LOAD_COMPLETE:
                    mLoadingView.hide();
                    mScrollView.setVisibility(View.VISIBLE);
                    mBottomView.setVisibility(View.VISIBLE);
                    refreshPricing();
                    mPassengerView.restoreSelection(selectedPassengers, passengerMap);
                    break;
                // msg.obj is the failed response. It is null when the calendar body is invalid,
                // because that path uses sendEmptyMessage.
                case Messages.MSG_LOAD_FAILED:
                    mScrollView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                    mLoadingView.showResponseError((Response) msg.obj);
                    break;
                case Messages.MSG_NETWORK_FAILED:
                    mLoadingView.showNetworkError();
                    mScrollView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                    break;
                case Messages.MSG_LOGIN_STATE_FAILTURE:
                    mLoadingView.showLoginFailure();
                    mScrollView.setVisibility(View.GONE);
                    mBottomView.setVisibility(View.GONE);
                    break;
                // Posted only by submitOrder's login-failure path. Confirming the dialog starts
                // login with request 20002.
                case Messages.MSG_DIALOG_LOGIN_FAILUE:
                    if (loginFailureDialog != null) {
                        loginFailureDialog.show(getSupportFragmentManager(), "");
                    }
                    break;
                // Updates only the entrance text and the pay price. It does not reprice, so a
                // coupon load cannot start another coupon load.
                case Messages.MSG_COUPON_LOAD_COMPLETE:
                    initCouponUseEntranceBtnText();
                    refreshTotalPrice();
                    break;
                // Posted after the calendar loads. The header and calendar data are set before
                // refreshPricing so that prices are read from the new calendar.
                case Messages.MSG_LOAD_COMPLETE2:
                    mLoadingView.hide();
                    mScrollView.setVisibility(View.VISIBLE);
                    mBottomView.setVisibility(View.VISIBLE);
                    updateHeader();
                    mCalendarView.setData(calendarList);
                    refreshPricing();
                    mPassengerView.restoreSelection(selectedPassengers, passengerMap);
                    break;
            }
            return true;
        }

        // confirm_time is in minutes and is split into hours and minutes. For 90 that gives 1 and
        // 30, using the combined text; 120 gives 2 and 0, using the hour-only text; 45 gives 0 and
        // 45, using the minute-only text, as does 0 with a minute value of 0.
        private void updateHeader() {
            mNameTv.setText(travelLine.getName());
            if (travelLine.isShowConfirm()) {
                mConfirmLayout.setVisibility(View.VISIBLE);
                int hour = travelLine.getConfirm_time() / 60;
                int minute = travelLine.getConfirm_time() % 60;
                if (hour > 0 && minute > 0) {
                    mConfirmTv.setText(getString(R.string.travel_line_order_notice, hour, minute));
                } else if (hour > 0) {
                    mConfirmTv.setText(getString(R.string.travel_line_order_notice_hour, hour));
                } else {
                    mConfirmTv.setText(getString(R.string.travel_line_order_notice_minute, minute));
                }
            } else {
                mConfirmLayout.setVisibility(View.GONE);
            }
        }
    });

    @Override
    protected boolean isSlidingGesture() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before listeners are attached, and listeners must exist before
        // initData can start a load whose results reach them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_line_order);

        initView();
        initListener();
        initData();
    }

    /**
     * The entrance is visible only when coupon data exists and is active. The button text is still
     * rebuilt from the current selection and data when the entrance is hidden.
     */
    private void initCouponUseEntranceBtnText() {
        if (couponListData != null && couponListData.isCouponAct()) {
            couponEntranceLayout.setVisibility(View.VISIBLE);
        } else {
            couponEntranceLayout.setVisibility(View.GONE);
        }

        couponEntranceBtn.setText(
                SpannableTextUtils.couponUseSpan(this, selectedCoupon, couponListData));
    }

    private void initData() {
        // The line id defaults to empty, which closes the screen below.
        String lineId = BundleExtraUtils.getStringExtra(getIntent(), "travel_line_id", "");
        demandId = BundleExtraUtils.getStringExtra(getIntent(), "travel_line_demand_id", "");
        needSign = BundleExtraUtils.getStringExtra(getIntent(), "travel_line_need_sign", "1");
        String adultCountStr = BundleExtraUtils.getStringExtra(getIntent(), "travel_line_adult_count", "1");
        String childCountStr = BundleExtraUtils.getStringExtra(getIntent(), "travel_line_child_count", "0");

        // Unparseable counts leave the field defaults of 1 adult and 0 children. initView has
        // already run at this point with those defaults, and refreshPricing later sets the
        // passenger view's counts from the parsed values.
        try {
            adultCount = Integer.parseInt(adultCountStr);
        } catch (NumberFormatException ignored) {
        }

        try {
            childCount = Integer.parseInt(childCountStr);
        } catch (NumberFormatException ignored) {
        }

        // Without a line id the screen closes. With one, a logged-in user's data loads at once.
        // Otherwise login opens with request 20003, and onActivityResult either loads the data or
        // closes the screen.
        if (!TextUtils.isEmpty(lineId)) {
            travelLine.setId(lineId);
            if (LoginManager.getInstance().isLogin()) {
                initUserInfo();
            } else {
                LoginHomeActivity.startIntent(this, 20003);
            }
        } else {
            finish();
        }
    }

    private void initListener() {
        mCalendarView.setOnChangedListener(this);
        mTitleBar.setBackClickListener(this);
        mPassengerView.setOnPassengerClickListener(this);
        // Retry from any error state reloads the calendar, which also reconciles passengers.
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                loadTravelCalendar();
            }
        });

        loginFailureDialog.setConfirmCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHomeActivity.startIntent(TravelLineOrderActivity.this, 20002);
            }
        });

        // Predicate for the single-room count input. It answers false, with a toast, while the
        // calendar has no orderable date selected.
        travelOrderSingleInputNumber.setPredicate(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                if (!mCalendarView.isSelectedOrderable()) {
                    TipsToast.INSTANCE.show(getString(R.string.travel_time_empty));
                    return false;
                }
                return true;
            }
        });
        // Every change of the single-room count reprices, because it is one of the three terms of
        // the total. Returning null satisfies the Unit return type.
        travelOrderSingleInputNumber.setOnInputNumberChanged(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                refreshPricing();
                return null;
            }
        });

        // The coupon screen gets the current total and selection. Its result comes back through
        // CouponUseActivity.onActivityResult at the end of this activity's onActivityResult.
        couponEntranceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponUseActivity.startIntent(
                        getActivity(),
                        CouponUseActivity.SceneId.TRAVEL_LINE.getValue(),
                        travelLine.getId(),
                        totalPrice,
                        selectedCoupon,
                        couponSelectedFlag,
                        ""
                );
            }
        });
    }

    private void initView() {
        // Binding comes first because everything below reads the view fields. The loading message
        // is queued and handled after onCreate returns.
        ButterKnife.bind(this);
        handler.sendEmptyMessage(Messages.MSG_START_LOADING);

        loadingDialog = LoadingDialog.newInstance(true);
        loginFailureDialog = ConfirmDialog2.newInstance(
                "",
                getString(R.string.loading_view_login_state_failture),
                getString(R.string.loading_view_login)
        );

        normalTextColor = ContextCompat.getColor(this, R.color.color_4a4a4a);
        hintTextColor = ContextCompat.getColor(this, R.color.color_9b9b9b);

        // Second argument: the number still to pick, which is all of them at this point.
        mPassengerView.setPassengerCount(adultCount + childCount, adultCount + childCount);
        // The passenger list stays hidden until refreshPricing finds at least one selected
        // passenger.
        mPassengerView.setShowPassageListView(false);
        mPassengerView.refreshPassengerViews();

        // couponListData is still null here, so the entrance starts hidden.
        initCouponUseEntranceBtnText();
    }

    /**
     * Counts travel as strings and are parsed in initData. A null context or an empty line id
     * starts nothing.
     */
    public static void startIntent(Context context, String lineId, String demandId,
                                   String needSign, String adultCount, String childCount) {
        if (context == null || TextUtils.isEmpty(lineId)) return;

        Intent intent = new Intent(context, TravelLineOrderActivity.class);
        intent.putExtra("travel_line_id", lineId);
        intent.putExtra("travel_line_demand_id", demandId);
        intent.putExtra("travel_line_need_sign", needSign);
        intent.putExtra("travel_line_adult_count", adultCount);
        intent.putExtra("travel_line_child_count", childCount);
        context.startActivity(intent);
    }

    TravelCalendarView mCalendarView;
    View mTotalPriceDetailView;
    ConstraintLayout mBottomView;
    TravelLinePassengerSelectView mPassengerView;
    ClearEditText mUserNameEt;
    ClearEditText mUserTelPhoneEt;
    TextView mTotalPriceTv;
    TextView mTotalPriceDetailTv;
    TextView mSubmitTv;
    NestedScrollView mScrollView;
    LoadingView mLoadingView;
    TitleBar mTitleBar;
    TravelOrderPriceDetailView mPriceDetailView;
    TextView mNameTv;
    View mConfirmLayout;
    TextView mConfirmTv;

    ConstraintLayout couponEntranceLayout;
    TextView couponEntranceBtn;
    View mCouponDivider;

    RelativeLayout travelOrderSingleLayout;

    TextView travelOrderNormalPricesTv;
    TextView travelOrderChildPricesTv;
    TextView travelOrderSinglePriceTv;
    InputNumberView travelOrderSingleInputNumber;

    /**
     * Defaults that remain when the extras are absent or not numeric.
     */
    int childCount = 0;
    int adultCount = 1;

    /**
     * Handles the submit button and the price detail toggle. Other view ids do nothing here.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.travel_order_submit_tv:
                // 关闭价格详情
                if (mPriceDetailView.isShowing()) {
                    mPriceDetailView.hide();
                }
                // Analytics is recorded only for an order that passed validation. needSign "1"
                // makes the first request ask for a contract instead of going to checkout.
                if (validateOrder()) {
                    Properties properties = new Properties();
                    properties.put("title", getString(R.string.yyn_line_fill_order_buy_btn_click_title,
                            travelLine.getReal_travel(), travelLine.getName()));
                    AnalyticsManager.trackEventWithProperties("yyn_line_fill_order_buy_btn_click", properties);

                    submitOrder(needSign.equals("1"));
                }
                break;
            // The breakdown is rebuilt on every tap from the current state. A tier gets a row only
            // when both its unit price and its count are positive; for example, 2 adults, 0
            // children and no single rooms give one adult row.
            case R.id.travel_order_total_price_detail_ll:
                List<TravelOrderPriceDetailView.ProductPriceItem> priceItemList = new ArrayList<>();
                if (mCalendarView.getPrice() > 0 && adultCount > 0) {
                    TravelOrderPriceDetailView.ProductPriceItem priceItem = new TravelOrderPriceDetailView.ProductPriceItem();
                    priceItem.setTitle(getString(R.string.travel_line_order_adult));
                    priceItem.setPrice(getString(R.string.travel_line_order_price_details_price, mCalendarView.getPriceYuan()));
                    priceItem.setCount(getString(R.string.travel_line_order_price_details_count, adultCount));
                    priceItemList.add(priceItem);
                }

                if (mCalendarView.getChildPrice() > 0 && childCount > 0) {
                    TravelOrderPriceDetailView.ProductPriceItem priceItem = new TravelOrderPriceDetailView.ProductPriceItem();
                    priceItem.setTitle(getString(R.string.travel_line_order_child));
                    priceItem.setPrice(getString(R.string.travel_line_order_price_details_price, mCalendarView.getChildPriceYuan()));
                    priceItem.setCount(getString(R.string.travel_line_order_price_details_count, childCount));
                    priceItemList.add(priceItem);
                }

                if (mCalendarView.getSinglePrice() > 0 && travelOrderSingleInputNumber.getCurrentNumber() > 0) {
                    TravelOrderPriceDetailView.ProductPriceItem priceItem = new TravelOrderPriceDetailView.ProductPriceItem();
                    priceItem.setTitle(getString(R.string.travel_line_order_single));
                    priceItem.setPrice(getString(R.string.travel_line_order_price_details_price, mCalendarView.getSinglePriceYuan()));
                    priceItem.setCount(getString(R.string.travel_line_order_price_details_count, travelOrderSingleInputNumber.getCurrentNumber()));
                    priceItemList.add(priceItem);
                }

                // The coupon row shows its amount divided by 100; for example, money 1500 is shown
                // as 15.
                if (selectedCoupon != null) {
                    TravelOrderPriceDetailView.ProductPriceItem priceItem = new TravelOrderPriceDetailView.ProductPriceItem();
                    priceItem.setTitle(selectedCoupon.getName());
                    priceItem.setPrice("");
                    priceItem.setCount(
                            getString(R.string.travel_line_order_price_coupon_count,
                                    FormatUtils.formatDoubleDefault(((float) selectedCoupon.getMoney() / 100))));
                    priceItemList.add(priceItem);
                }

                mPriceDetailView.setPriceDetailsWithPostFee(priceItemList, hasServiceFee, serviceFee);

                // 开关价格详情浮层
                if (!mPriceDetailView.isShowing()) {
                    mPriceDetailView.show();
                } else {
                    mPriceDetailView.hide();
                }

                break;
        }
    }

    /**
     * Opens the passenger picker with the current selection, capped at adultCount + childCount.
     * The result returns with request 11.
     */
    @Override
    public void onAddPassengerClick() {
        if (mPassengerView != null) {
            ArrayList<Passenger> passengerList = new ArrayList<>(passengerMap.values());

            TravelSelectPassengerV3Activity.Companion.startIntent(
                    this,
                    passengerList,
                    adultCount + childCount,
                    11
            );

        }
    }

    @Override
    public void onEditItemClick(Passenger passenger) {

    }

    /**
     * Refuses a further selection once the map already holds adultCount + childCount passengers.
     * For example, with 2 adults, 1 child and 3 selected, it returns false and shows a toast.
     */
    @Override
    public boolean isSelectEnable(Passenger passenger) {
        if (passengerMap.size() >= adultCount + childCount) {
            TipsToast.INSTANCE.show(getString(R.string.travel_passenger_check));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back press first closes an open price detail layer and consumes the key. Only a second
        // press reaches the base behaviour.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            // 优先收起价格详情浮层
            if (mPriceDetailView != null && mPriceDetailView.isShowing()) {
                mPriceDetailView.hide();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Copies the view's map into this activity's own map instead of keeping the view's instance. A
     * null or empty map clears the selection, and the result is then repriced.
     */
    @Override
    public void onPassengerSelectChanged(LinkedHashMap<String, Passenger> passengerMap) {
        this.passengerMap.clear();
        if (passengerMap != null && passengerMap.size() > 0) {
            this.passengerMap.putAll(passengerMap);
        }
        refreshPricing();
    }

    @Override
    public void onDateChanged() {
        refreshPricing();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the calendar view's event bus subscription and drops queued handler
        // messages, so nothing runs against the destroyed screen.
        super.onDestroy();
        if (mCalendarView != null) {
            mCalendarView.unregisterEventBus();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Compiles the pattern on each call. find() returns true if any single character anywhere in
     * the source falls in one of the listed ranges. validateOrder uses it on the contact name.
     */
    public boolean isEmoji(String source) {
        String conversionPattern = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
        Pattern p = Pattern.compile(conversionPattern,
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
        java.util.regex.Matcher m = p.matcher(source);

        return m.find();
    }

    /**
     * Picks the first coupon that is both usable and marked best. If none matches, selectedCoupon
     * is left as it was, which after refreshPricing is null. Inactive or absent data selects
     * nothing.
     */
    private void selectBestCoupon() {
        if (couponListData == null || !couponListData.isCouponAct()) return;
        for (CouponList couponItem : couponListData.getCouponList()) {
            if (couponItem.getCanUse() && couponItem.isBest()) {
                selectedCoupon = couponItem;
                couponSelectedFlag = false;
                break;
            }
        }
    }

    /**
     * The pay price is the total minus the coupon amount, floored at 0. For example, total 25000
     * with coupon 3000 gives 22000, shown as 220; a 30000 coupon gives 0. A total of 0 or less
     * hides the detail entry and shows the empty-price text.
     */
    private void refreshTotalPrice() {
        if (totalPrice > 0) {
            payPrice = totalPrice;
            if (selectedCoupon != null) {
                if (payPrice <= selectedCoupon.getMoney()) {
                    payPrice = 0;
                } else {
                    payPrice = payPrice - selectedCoupon.getMoney();
                }
            }
            mTotalPriceDetailView.setVisibility(View.VISIBLE);
            SpannableStringBuilder payPriceStr = new SpannableStringBuilder(
                    getString(R.string.prices, FormatUtils.formatDoubleDefault((float) payPrice / 100)));
            // Enlarges only the first character of the formatted price string.
            payPriceStr.setSpan(new AbsoluteSizeSpan(
                            getResources().getDimensionPixelSize(R.dimen.textsize_28)), 0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTotalPriceTv.setText(payPriceStr);
        } else {
            mTotalPriceDetailView.setVisibility(View.GONE);
            mTotalPriceTv.setText(R.string.air_booking_price_empty);
        }
    }

    /**
     * Prefills the contact fields from the logged-in user, then starts the calendar and passenger
     * loads, which complete independently through the handler. totalPrice is still 0 on first
     * entry, so the empty-price text shows until repricing.
     */
    private void initUserInfo() {
        TravelUser travelUser = LoginManager.getInstance().getUser();
        if (travelUser != null) {
            mUserNameEt.setText(travelUser.getNick());
            mUserTelPhoneEt.setText(travelUser.getMobile());
        }
        loadTravelCalendar();
        loadPassengerList();
        refreshTotalPrice();
    }

    /**
     * Checks run in a fixed order, and the first failure shows its message and returns false.
     * passengerCount and travelPassengers come from the last refreshPricing, so repricing must
     * have run since the last selection change.
     */
    private boolean validateOrder() {
        if ((adultCount + childCount) != passengerCount) {
            TipsToast.INSTANCE.show(getString(R.string.travel_line_order_people_num_tip));
            return false;
        }
        if (!mCalendarView.isSelectedOrderable()) {
            TipsToast.INSTANCE.show(getString(R.string.travel_time_empty));
            return false;
        }
        if (passengerMap.size() == 0 || travelPassengers.size() == 0 || totalPrice <= 0) {
            TipsToast.INSTANCE.show(getString(R.string.travel_passenger_empty));
            return false;
        }
        // For example, inventory 2 with 3 passenger entries opens a dialog showing the inventory
        // of 2 and blocks the order.
        if (mCalendarView.getInventory() < travelPassengers.size()) {
            ConfirmDialog2.newInstance("",
                    getString(R.string.travel_inventory_lack, mCalendarView.getInventory()),
                    getString(R.string.travel_inventory_lack_btn))
                    .show(getSupportFragmentManager(), "");
            return false;
        }
        // The trimmed name must be non-empty and contain no character matched by isEmoji.
        String userName = mUserNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            TipsToast.INSTANCE.show(getString(R.string.air_passenger_new_name_empty));
            mUserNameEt.requestFocus();
            return false;
        }
        if (isEmoji(userName)) {
            TipsToast.INSTANCE.show(getString(R.string.hotel_passeger_name_error));
            return false;
        }
        String userPhone = mUserTelPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(userPhone)) {
            TipsToast.INSTANCE.show(getString(R.string.air_passenger_new_phone_empty));
            mUserTelPhoneEt.requestFocus();
            return false;
        }
        // The trimmed phone must pass CodeUtil.isPhoneNumber, and focus moves to the phone field
        // on failure.
        if (!CodeUtil.isPhoneNumber(userPhone)) {
            TipsToast.INSTANCE.show(R.string.air_passenger_phone_error);
            mUserTelPhoneEt.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Central recompute, run on date, passenger, count and load changes. It resets the total,
     * snapshots price, date and passenger count, rebuilds travelPassengers, computes the total,
     * and updates the labels.
     */
    private void refreshPricing() {
        totalPrice = 0;
        price = mCalendarView.getPrice();
        date = mCalendarView.getDate() / 1000;
        passengerCount = passengerMap.size();
        travelPassengers.clear();
        // Entries with no current identity are skipped, so they are counted in passengerCount but
        // not sent.
        if (passengerCount > 0) {
            for (Map.Entry<String, Passenger> passageEntry : passengerMap.entrySet()) {
                Passenger passenger = passageEntry.getValue();
                if (passenger != null && passenger.getCurrentIdentity() != null) {
                    travelPassengers.add(new TravelPassenger(passenger.getId(),
                            passenger.getCurrentIdentity().getId_num(),
                            passenger.getCurrentIdentity().getId_type()));
                }
            }

            mPassengerView.setShowPassageListView(true);
        } else {
            mPassengerView.setShowPassageListView(false);
        }
        // 钱计算
        totalPrice = (adultCount * mCalendarView.getPrice())
                + (childCount * mCalendarView.getChildPrice())
                + (travelOrderSingleInputNumber.getCurrentNumber() * mCalendarView.getSinglePrice());
        if (hasServiceFee) {
            totalPrice += serviceFee;
        }

        // The second argument is the number still to pick; for example, 3 needed with 1 chosen
        // gives 2.
        mPassengerView.setPassengerCount(adultCount + childCount, adultCount + childCount - passengerMap.size());
        // Coupons are reloaded only when the total actually changes, so a date change with equal
        // prices keeps the current coupon. Until the reload answers, refreshTotalPrice below shows
        // the total with no coupon.
        if (lastTotalPrice != totalPrice) {
            lastTotalPrice = totalPrice;
            selectedCoupon = null;
            loadCouponList();
        }
        refreshTotalPrice();
        refreshPriceLabels();
    }

    /**
     * Runs reconcilePassengers as a queued task, then posts LOAD_COMPLETE so the view restores the
     * reconciled selection and reprices.
     */
    private void loadCachedPassengers() {
        handler.sendEmptyMessage(Messages.MSG_START_LOADING);
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                reconcilePassengers();
                handler.sendEmptyMessage(Messages.MSG_LOAD_COMPLETE);
            }

            @Override
            public String name() {
                return "load cache data";
            }
        });
    }

    /**
     * Maps each outcome to a handler message: a response failure, no network, a login-state
     * failure, or success with its data stored first. The line id and 90 are passed as given.
     */
    private void loadTravelCalendar() {
        handler.sendEmptyMessage(Messages.MSG_START_LOADING);
        CodeUtil.enqueueCall(
                ApiClient.getService().getTravelCalendar(travelLine.getId(), 90),
                new NetCallback<TravelCalendarResponse>() {
                    @Override
                    protected void onFailureCallback(
                            @NonNull Call<TravelCalendarResponse> call,
                            @Nullable Response<TravelCalendarResponse> response) {
                        Message msg = new Message();
                        msg.what = Messages.MSG_LOAD_FAILED;
                        msg.obj = response;
                        handler.sendMessage(msg);
                    }

                    @Override
                    protected void onHandledNoNetWorkCallback(
                            @NonNull Call<TravelCalendarResponse> call,
                            @NonNull Throwable throwable) {
                        handler.sendEmptyMessage(Messages.MSG_NETWORK_FAILED);

                    }

                    @Override
                    protected void onLoginStateFailture(
                            @NonNull Call<TravelCalendarResponse> call,
                            @NonNull Response<TravelCalendarResponse> response) {
                        handler.sendEmptyMessage(Messages.MSG_LOGIN_STATE_FAILTURE);
                    }

                    @Override
                    protected void onSuccessCallback(
                            @NonNull Call<TravelCalendarResponse> call,
                            @NonNull Response<TravelCalendarResponse> response) {

                        TravelCalendarResponse travelCalendarResponse = response.body();
                        // A null body or data that is not valid counts as a load failure. The
                        // message carries no response.
                        if (travelCalendarResponse == null
                                || !travelCalendarResponse.getData().isValid()) {
                            handler.sendEmptyMessage(Messages.MSG_LOAD_FAILED);
                            return;
                        }
                        // The line info and passengers are updated before MSG_LOAD_COMPLETE2 is
                        // posted, so the handler sees the new name, prices and reconciled
                        // selection.
                        travelLine.init(travelCalendarResponse.getData().getLine_info());
                        reconcilePassengers();
                        TravelCalendarList travelCalendarList = travelCalendarResponse.getData().getInventory_list();
                        calendarList.clear();
                        // The old calendar entries are cleared even when the new list is empty, so
                        // stale dates do not remain.
                        if (travelCalendarList != null && ListUtils.size(travelCalendarList.getList()) > 0) {
                            calendarList.addAll(travelCalendarList.getList());
                        }
                        handler.sendEmptyMessage(Messages.MSG_LOAD_COMPLETE2);
                    }
                }
        );
    }

    /**
     * Queries coupons for the current totalPrice. Both failure and an empty body clear
     * couponListData, and every path ends with MSG_COUPON_LOAD_COMPLETE so the entrance and the
     * pay price refresh.
     */
    private void loadCouponList() {
        CodeUtil.enqueueCall(
                ApiServices.getApiService().getOrderCouponList(
                        CouponUseActivity.SceneId.TRAVEL_LINE.getValue(),
                        travelLine.getId(),
                        totalPrice,
                        ""
                ),
                new NetCallback<OrderCouponListNet>() {
                    @Override
                    protected void onFailureCallback(
                            @NonNull Call<OrderCouponListNet> call,
                            @Nullable Response<OrderCouponListNet> response) {
                        super.onFailureCallback(call, response);
                        couponListData = null;
                        handler.sendEmptyMessage(Messages.MSG_COUPON_LOAD_COMPLETE);
                    }

                    @Override
                    protected void onSuccessCallback(
                            @NonNull Call<OrderCouponListNet> call,
                            @NonNull Response<OrderCouponListNet> response) {
                        if (response == null || response.body() == null
                                || response.body().getData() == null) {
                            couponListData = null;
                            handler.sendEmptyMessage(Messages.MSG_COUPON_LOAD_COMPLETE);
                            return;
                        }

                        couponListData = response.body().getData();
                        // The best coupon is chosen before the message is posted, so the entrance
                        // text and pay price show it immediately.
                        selectBestCoupon();
                        handler.sendEmptyMessage(Messages.MSG_COUPON_LOAD_COMPLETE);
                    }
                }
        );
    }

    /**
     * Requests the first page of 50 saved passengers. Only a non-empty list updates the cache and
     * reconciles the selection; an empty list posts nothing.
     */
    private void loadPassengerList() {
        CodeUtil.enqueueCall(
                ApiServices.getApiService().getPassengerListPaged(1, 50),
                new NetCallback<PassengerList>() {
                    @Override
                    protected void onSuccessCallback(
                            @NonNull Call<PassengerList> call,
                            @NonNull Response<PassengerList> response) {
                        List<Passenger> passengerList = response.body().getData().getList();
                        if (passengerList != null && passengerList.size() > 0) {
                            PassengerManager.INSTANCE.refreshCache(passengerList);
                            // Reconciled on the main thread this callback runs on, as the calendar
                            // callback does, since the views read the map and list it rebuilds.
                            reconcilePassengers();
                            handler.sendEmptyMessage(Messages.MSG_LOAD_COMPLETE);
                        }
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 20003 is the initial login, 20002 is re-login after a login failure, 11
        // is the passenger picker, and 12 is the signing page.
        switch (requestCode) {
            case 20003:
                if (resultCode == RESULT_OK) {
                    initUserInfo();
                } else {
                    finish();
                }
                break;
            case 20002:
                if (resultCode == RESULT_OK && LoginManager.getInstance().isLogin()) {
                    // After re-login the selection is dropped and everything reloads from the
                    // calendar.
                    passengerMap.clear();

                    loadTravelCalendar();
                }
                break;
            case 11:
                // ensureLoggedIn has side effects: when logged out, it clears the selection and
                // reloads, and the picker result is ignored.
                if (ensureLoggedIn() && resultCode == RESULT_OK) {
                    List<Passenger> list = BundleExtraUtils.getParcelableArrayListExtra(data, "passengers");
                    // An empty result keeps the previous selection. Passengers that fail
                    // PassengerUtils.isValidPassenger are left out.
                    if (list != null && list.size() > 0) {
                        passengerMap.clear();
                        for (Passenger passenger : list) {
                            if (PassengerUtils.isValidPassenger(passenger)) {
                                passengerMap.put(passenger.getId(), passenger);
                            }
                        }
                    }
                    loadCachedPassengers();
                }
                break;
            case 12:
                // After signing succeeds, the order is submitted again without the sign step,
                // carrying the contractId stored from the first response.
                if (resultCode == RESULT_OK) {
                    AnalyticsManager.trackEvent("yyn_line_fill_order_submit_signature_btn_click");
                    submitOrder(false);
                }
                break;
            default:
                break;
        }
        // Runs for every request code. CouponUseActivity decides whether the result is its own,
        // and if so the chosen coupon replaces the current one without repricing.
        CouponUseActivity.onActivityResult(requestCode, resultCode, data, new CouponUseActivity.Callback() {
            @Override
            public void callback(@Nullable CouponList coupon, Boolean couponSelectedFlag) {
                selectedCoupon = coupon;
                TravelLineOrderActivity.this.couponSelectedFlag = couponSelectedFlag;
                handler.sendEmptyMessage(Messages.MSG_COUPON_LOAD_COMPLETE);
            }
        });
    }

    /**
     * Message codes handled by the handler. The eight values are distinct, which the switch relies
     * on.
     */
    private static final class Messages {
        static final int MSG_START_LOADING = 5;
        static final int MSG_LOAD_COMPLETE = 1;
        static final int MSG_LOAD_FAILED = 2;
        static final int MSG_NETWORK_FAILED = 4;
        static final int MSG_LOGIN_STATE_FAILTURE = 10;

        static final int MSG_DIALOG_LOGIN_FAILUE = 103;

        static final int MSG_COUPON_LOAD_COMPLETE = 4098;
        static final int MSG_LOAD_COMPLETE2 = 102;
    }

    /**
     * A tier whose price is 0 shows "---". A zero single-room price also hides the single-room row
     * and caps its count at 0. Otherwise the cap equals the selected passenger count; for example,
     * 2 selected allow at most 2.
     */
    private void refreshPriceLabels() {
        String normalPrice = mCalendarView.getPriceYuan();
        if (mCalendarView.getPrice() == 0) {
            normalPrice = "---";
        }

        String childPrice = mCalendarView.getChildPriceYuan();
        if (mCalendarView.getChildPrice() == 0) {
            childPrice = "---";
        }

        String singlePrice = mCalendarView.getSinglePriceYuan();
        if (mCalendarView.getSinglePrice() == 0) {
            singlePrice = "---";

            travelOrderSingleInputNumber.setMaxNumber(0);
            travelOrderSingleLayout.setVisibility(View.GONE);
        } else {
            travelOrderSingleInputNumber.setMaxNumber(passengerMap.size());
            // 单房差数量不能大于已选出行人数，未选出行人时重置
            if (passengerMap.size() == 0) {
                travelOrderSingleInputNumber.setCurrentNumber(0);
            }

            travelOrderSingleLayout.setVisibility(View.VISIBLE);
        }

        travelOrderNormalPricesTv.setText(
                buildPriceText(
                        getString(R.string.travel_line_order_adult) + ": ",
                        "￥" +normalPrice));

        travelOrderChildPricesTv.setText(
                buildPriceText(
                        getString(R.string.travel_line_order_child) + ": ",
                        "￥" + childPrice));

        travelOrderSinglePriceTv.setText(
                buildPriceTextWithLimit(
                        getString(R.string.travel_line_order_single),
                        singlePrice,
                        getString(R.string.travel_line_order_single_limit)));
    }

    /**
     * Synchronized because it runs both as a queued task and from main-thread callbacks, and both
     * paths rewrite the same map and list. Valid passengers are kept and their matches are merged
     * back by id, overwriting entries with the same key. With no valid passenger the selection is
     * cleared.
     */
    private synchronized void reconcilePassengers() {
        selectedPassengers.clear();
        ArrayList<Passenger> validPassengers = CodeUtil.getValidPassengers(passengerMap);
        if (validPassengers != null && validPassengers.size() > 0) {
            selectedPassengers.addAll(validPassengers);

            LinkedHashMap<String, Passenger> relatedPassengerMap =
                    CodeUtil.matchPassengers(selectedPassengers, passengerMap);
            if (relatedPassengerMap != null && relatedPassengerMap.size() > 0) {
                passengerMap.putAll(relatedPassengerMap);
            }
        } else {
            passengerMap.clear();
        }
    }

    /**
     * Sends a tier's count only when that tier has a non-zero price, so with a child price of 0
     * and 1 child, the child count sent is 0. The coupon code is empty when no coupon is selected.
     */
    private void submitOrder(final boolean needSign) {
        loadingDialog.show(getSupportFragmentManager(), "");
        // The catch covers exceptions thrown while building or queuing the request, such as during
        // JSON serialization. It dismisses the dialog and shows a generic failure.
        try {
            String passengers = CodeUtil.toJson2(travelPassengers);
            int childCountAPI = 0, singleCountAPI = 0, adultCountAPI = 0;
            if (mCalendarView.getChildPrice() != 0 && this.childCount > 0) {
                childCountAPI = this.childCount;
            }
            if (mCalendarView.getSinglePrice() != 0
                    && travelOrderSingleInputNumber.getCurrentNumber() > 0) {
                singleCountAPI = travelOrderSingleInputNumber.getCurrentNumber();
            }
            if (mCalendarView.getPrice() > 0 && this.adultCount > 0) {
                adultCountAPI = this.adultCount;
            }
            ApiServices.getApiService().createTravelOrder(
                    travelLine.getId(),
                    date,
                    passengers,
                    price,
                    totalPrice,
                    mUserNameEt.getText().toString(),
                    mUserTelPhoneEt.getText().toString(),
                    needSign ? 1 : 0,
                    contractId,
                    childCountAPI,
                    singleCountAPI,
                    adultCountAPI,
                    demandId,
                    selectedCoupon != null ? selectedCoupon.getCode() : ""
            ).enqueue(new NetCallback<TravelOrderInfo>() {
                @Override
                protected void onFailureCallback(
                        @NonNull Call<TravelOrderInfo> call,
                        @Nullable Response<TravelOrderInfo> response) {
                    loadingDialog.dismiss();
                    // A server message is shown when present. The generic failure text is shown
                    // only when not in the sign step.
                    if (response != null && response.body() != null && !TextUtils.isEmpty(response.body().getMsg())) {
                        TipsToast.INSTANCE.show(response.body().getMsg());
                    } else if (!needSign) {
                        TipsToast.INSTANCE.show(getString(R.string.air_order_fail));
                    }
                }

                @Override
                protected void onHandledNoNetWorkCallback(
                        @NonNull Call<TravelOrderInfo> call,
                        @NonNull Throwable throwable) {
                    loadingDialog.dismiss();
                    if (!needSign) {
                        TipsToast.INSTANCE.show(getString(R.string.air_order_fail));
                    }
                }

                @Override
                protected void onLoginStateFailture(
                        @NonNull Call<TravelOrderInfo> call,
                        @NonNull Response<TravelOrderInfo> response) {
                    loadingDialog.dismiss();
                    // The dialog is shown through the handler, so it is not shown once the
                    // activity is finishing.
                    handler.sendEmptyMessage(Messages.MSG_DIALOG_LOGIN_FAILUE);
                }

                @Override
                protected void onSuccessCallback(
                        @NonNull Call<TravelOrderInfo> call,
                        @NonNull Response<TravelOrderInfo> response) {
                    loadingDialog.dismiss();
                    TravelOrderInfo.TravelCreateOrder travelCreateOrder = response.body().getData();
                    // In the sign step, a valid contract response stores its id and url and opens
                    // the signing page with request 12. Any other response goes to the failure
                    // path with no response.
                    if (needSign) {
                        if (travelCreateOrder != null && travelCreateOrder.isRequestContactValid()) {
                            contractId = travelCreateOrder.getContract_id();
                            url = travelCreateOrder.getUrl();
                            BaseWebViewActivity.startIntent(
                                    TravelLineOrderActivity.this,
                                    url,
                                    12
                            );
                        } else {
                            onFailureCallback(call, null);
                        }
                    } else {
                        // Without signing, a valid order opens checkout and closes this screen.
                        // Otherwise the failure path shows the generic text.
                        if (travelCreateOrder != null && travelCreateOrder.isValid()) {
                            CheckoutActivity.startIntent(TravelLineOrderActivity.this, travelCreateOrder.getOrder_id());
                            finish();
                        } else {
                            onFailureCallback(call, null);
                        }
                    }
                }
            });
        } catch (Exception e) {
            ErrorLogger.logError(e);
            loadingDialog.dismiss();
            TipsToast.INSTANCE.show(R.string.toast_submit_failure);
        }
    }

    /**
     * Returns whether a user is logged in. When not, it also clears the selection and reloads the
     * calendar, whose callback reports the login state.
     */
    private boolean ensureLoggedIn() {
        if (!LoginManager.getInstance().isLogin()) {
            passengerMap.clear();

            loadTravelCalendar();

            return false;
        }
        return true;
    }

    /**
     * The title is drawn in the hint color and the value in black. An empty value yields the title
     * alone.
     */
    private SpannableStringBuilder buildPriceText(String title, String priceValue) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        appendSpan(spannableStringBuilder, title, new ForegroundColorSpan(hintTextColor),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (!TextUtils.isEmpty(priceValue)) {
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append(priceValue);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), start,
                    spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Draws "title: ￥price" in the normal color, bold and at 15dp. A non-empty limit goes on the
     * next line in the hint color at 14dp. The price spans end at priceEnd and are
     * inclusive-exclusive, so the appended newline and limit do not take on the bold or larger
     * size.
     */
    private SpannableStringBuilder buildPriceTextWithLimit(String title , String priceValue, String limit) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(
                String.format("%s: ￥%s", title, priceValue));
        int priceEnd = spannableStringBuilder.length();

        // <价格>
        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(normalTextColor),
                0, priceEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(
                // 字号加大
                new AbsoluteSizeSpan(15, true),
                0, priceEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(
                // 加粗
                new StyleSpan(Typeface.BOLD),
                0, priceEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // <限制>
        if (!TextUtils.isEmpty(limit)) {
            spannableStringBuilder.append("\n");
            spannableStringBuilder.append(limit);

            int limitEnd = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(hintTextColor),
                    priceEnd, limitEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(
                    new AbsoluteSizeSpan(14, true),
                    priceEnd, limitEnd,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableStringBuilder;
    }

    /**
     * Appends text and applies one span over exactly the appended range, which starts at the
     * builder's previous length.
     */
    private void appendSpan(SpannableStringBuilder spannableStringBuilder, CharSequence text, Object span, int flag) {
        int start = spannableStringBuilder.length();
        spannableStringBuilder.append(text);
        spannableStringBuilder.setSpan(span, start, spannableStringBuilder.length(), flag);
    }
}
