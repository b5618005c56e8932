/*
 * Drives the flight booking form: it shows the chosen flight and fares, gathers passengers, a
 * contact phone and optional delivery details for a paper voucher, then posts an order and opens
 * checkout. onCreate runs a fixed sequence: read the launch extras, build dialogs, attach
 * listeners, fill the header, then fetch the passenger list. Results from the network, the
 * background cache task and child screens arrive as messages on one WeakHandler, which switches
 * between the loading, error and form states. Whenever selectedPassengers, the delivery city or
 * the voucher switch changes, recalculatePrice rebuilds the head counts, the order passenger list
 * and totalPrice, which validateOrder and submitOrder then read.
 */
package com.bralera.yyn.ui.airticket;

import app.listener.PassengerListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.config.Constants;
import com.bralera.yyn.config.AppConfigStore;
import com.bralera.yyn.manager.AddressManager;
import com.bralera.yyn.manager.AnalyticsManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.manager.PhoneInfoManager;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.model.Address;
import com.bralera.yyn.network.model.AirDeliver;
import com.bralera.yyn.network.model.AirOrderParams;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.network.model.Flight;
import com.bralera.yyn.network.model.FlightCreateOrder;
import com.bralera.yyn.network.model.FlightOrderInfo;
import com.bralera.yyn.network.model.FlightPolicy;
import com.bralera.yyn.network.model.FlightProduct;
import com.bralera.yyn.network.model.FlightProductList;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.network.model.PassengerList;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.AddressSelectWheel;
import com.bralera.yyn.ui.view.AirPassengerSelectView;
import com.bralera.yyn.ui.view.AirPriceDetailView;
import com.bralera.yyn.ui.view.AppCompatClearEditText;
import com.bralera.yyn.ui.view.AsyncImageView;
import com.bralera.yyn.ui.view.ConfirmDialog;
import com.bralera.yyn.ui.view.ConfirmDialog2;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.SlideSwitch;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.ListUtils;
import com.bralera.yyn.utils.PassengerUtils;
import com.bralera.yyn.utils.BundleExtraUtils;
import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class AirTicketBookingActivity extends BaseActivity implements PassengerListener, SlideSwitch.ToggleListener, View.OnLayoutChangeListener {

    /**
     * Launches the booking screen for a result only when the caller is alive and flight, both
     * cities and product are non-null; postPolicy, sid and tags may be null. The extra keys
     * written here must match the ones read back in initIntent and initData. Otherwise nothing
     * happens and the caller gets no result.
     */
    public static void startIntent(Activity activity, Flight flight, FlightProduct product, FlightProductList.PostPolicy postPolicy, String sid, CommonCity startCity, CommonCity endCity, boolean hasChild, int requestCode, String tags) {
        if (activity != null && !activity.isFinishing() && flight != null && startCity != null && endCity != null && product != null) {
            Intent intent = new Intent(activity, AirTicketBookingActivity.class);
            intent.putExtra("flight", flight);
            intent.putExtra("has_child", hasChild);
            intent.putExtra("start_city", startCity);
            intent.putExtra("end_city", endCity);
            intent.putExtra("product", product);
            intent.putExtra("param_post_policy", postPolicy);
            intent.putExtra("param_sid", sid);
            intent.putExtra("tags", tags);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * What codes posted to the handler; each one selects a branch in handleMessage that switches
     * screen state or shows a dialog.
     */
    private static final int ACTION_FETCH_CACHE_DATA = 1;
    private static final int ACTION_LOADING_FAILED = 2;
    private static final int ACTION_NO_NETWORK = 4;
    private static final int ACTION_INIT_LOADING = 5;
    private static final int ACTION_CHANGE_PASSENGER = 101;
    private static final int ACTION_LOGIN_FAILTURE = 10;
    private static final int ACTION_INVALID_AGE = 103;
    private static final int ACTION_FAILTURE_DIALOG = 102;
    private static final int ACTION_PRICE_CHANGED = 104;

    RelativeLayout mRootView;
    protected TitleBar mTitleBar;
    protected LoadingView mLoadingView;
    protected ScrollView mScrollView;
    protected AsyncImageView mCarrierAiv;
    protected TextView mCarrierTv;
    protected TextView mTimeTv;
    protected TextView mTotalTv;
    protected TextView mAdultPriceTv;
    protected TextView mChildPriceTv;
    protected TextView mOilPriceTv;
    protected View mBottomView;

    protected AirPassengerSelectView mPassengerView;
    protected EditText mTelPhoneTv;

    protected SlideSwitch mVoucherSlideView;
    protected ConstraintLayout mVoucherLayout;
    protected AppCompatClearEditText mPostRecipientEt;
    protected AppCompatClearEditText mPostTelEt;
    protected TextView mPostDistricTv;
    protected AppCompatClearEditText mPostAddressEt;
    protected AppCompatClearEditText mPostCodeEt;

    protected TextView mTipContentTv;
    protected TextView mPostCostTv;
    TextView tv_tags_hint;
    protected View mTotalDetailView;
    protected AirPriceDetailView mPriceDetailView;

    private LoadingDialog loadingDialog;
    private ConfirmDialog childWarningDialog;
    private ConfirmDialog seatLackDialog;
    private ConfirmDialog2 loginDialog;
    private ConfirmDialog2 priceChangedDialog;

    /**
     * Passed through unchanged into the order parameters in submitOrder.
     */
    private String sid;
    /**
     * Id of the passenger saved in onDestroy on an earlier visit; loadCachedPassengers preselects
     * that passenger when the cache still holds it.
     */
    private String userId;
    /**
     * Set before opening the passenger editor with request code 12, so the returned passenger is
     * applied only if its id matches.
     */
    private String editingPassengerId;

    private boolean hasChild = false;
    private boolean voucherChecked = false;
    /**
     * Set by the child-warning dialog's left button so a second validateOrder pass skips that
     * warning.
     */
    private boolean childWarningConfirmed = false;

    /**
     * Start as empty objects rather than null and are replaced by the launch extras in initIntent.
     */
    private Flight flight = new Flight();
    private CommonCity startCity = new CommonCity();
    private CommonCity endCity = new CommonCity();
    private FlightProduct product = new FlightProduct();
    private FlightProductList.PostPolicy postPolicy;
    private FlightCreateOrder createdOrder = new FlightCreateOrder();

    /**
     * cachePassengers is the list the passenger view can choose from; selectedPassengers maps
     * passenger id to the chosen passenger in insertion order, and its first entry is what
     * onDestroy saves and what fills the phone field.
     */
    private ArrayList<Passenger> cachePassengers = new ArrayList<>();
    private LinkedHashMap<String, Passenger> selectedPassengers = new LinkedHashMap<>();
    /**
     * Rebuilt from scratch by each recalculatePrice call and sent as the order's passenger list,
     * so it only matches the selection after a recalculation.
     */
    private List<AirOrderParams.AirPassenger> airPassengers = new ArrayList<>();
    private List<Address> addresses = new ArrayList<>();

    /**
     * Set together by the address wheel; getPostCost uses city to pick the postage, and
     * submitOrder needs province and city to attach delivery info.
     */
    private Address province;
    private Address city;
    private Address district;

    /**
     * Head counts by age type, recomputed in recalculatePrice and checked against the product's
     * allowed types in validateOrder.
     */
    private int adultCount = 0;
    private int childCount = 0;
    private int babyCount = 0;
    /**
     * Order total in hundredths of the displayed unit: updateTotalPrice divides by 100, so 260000
     * is shown from 2600.0.
     */
    private int totalPrice = 0;
    /**
     * Per-adult tax plus fuel surcharge from the product policy; stays 0 when the product has no
     * policy.
     */
    private int taxFee = 0;
    /**
     * Lets the first selected passenger's mobile fill the phone field once; cleared after that
     * fill or when initData restores a saved 11-character phone, so a saved number is not
     * overwritten.
     */
    private boolean autoFillPhone = true;
    private AddressSelectWheel addressWheel = AddressSelectWheel.newInstance();
    /**
     * A root layout shrink larger than this is treated as the soft keyboard opening; on a 2400 px
     * tall screen the threshold is 800 px.
     */
    private final int keyboardThresholdPx = PhoneInfoManager.INSTANCE.getScreenHeightPx() / 3;
    /**
     * Every UI change triggered from network and background callbacks goes through this handler so
     * it runs on its looper.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after the activity starts finishing are dropped, so late
            // callbacks do not touch views or show dialogs.
            if (!isFinishing()) {
                switch (msg.what) {
                    // Passengers are ready: show the form, recompute prices, then hand the
                    // product's age restrictions and the candidate and selected passengers to the
                    // passenger view.
                    case ACTION_FETCH_CACHE_DATA: {
                        mLoadingView.hide();
                        mScrollView.setVisibility(View.VISIBLE);
                        mBottomView.setVisibility(View.VISIBLE);

                        recalculatePrice();

                        mPassengerView.setRestrictions(product.isSuit_adult(), product.isSuit_child(), product.isSuit_baby());
                        mPassengerView.setPassengers(cachePassengers, selectedPassengers);
                        break;
                    }
                    case ACTION_LOADING_FAILED: {
                        mScrollView.setVisibility(View.GONE);
                        mBottomView.setVisibility(View.GONE);
                        // obj carries the failed Retrofit response from the fetch failure
                        // callback, which may be null.
                        mLoadingView.showResponseError((Response<?>) msg.obj);
                        break;
                    }
                    case ACTION_NO_NETWORK: {
                        mLoadingView.showNetworkError();
                        mScrollView.setVisibility(View.GONE);
                        mBottomView.setVisibility(View.GONE);
                        break;
                    }
                    case ACTION_INIT_LOADING: {
                        mLoadingView.showLoading();
                        mBottomView.setVisibility(View.GONE);
                        mScrollView.setVisibility(View.GONE);
                        break;
                    }
                    case ACTION_LOGIN_FAILTURE: {
                        mLoadingView.showLoginFailure();
                        mScrollView.setVisibility(View.GONE);
                        mBottomView.setVisibility(View.GONE);
                        break;
                    }
                    // Sent after an edited passenger has been copied into the selected entry;
                    // prices are recomputed first because the age type or identity may have
                    // changed.
                    case ACTION_CHANGE_PASSENGER: {
                        recalculatePrice();

                        Passenger passenger = (Passenger) msg.obj;
                        if (passenger != null) {
                            mPassengerView.updatePassenger(passenger);
                        }
                        break;
                    }
                    case ACTION_INVALID_AGE: {
                        Object object = msg.obj;
                        // obj must be one of the age-type codes in Constants.passengerTypes; other
                        // values show nothing.
                        if (object != null && object instanceof String) {

                            String passengerType = (String) object;
                            if (Constants.passengerTypes.contains(passengerType)) {
                                String message;
                                if (passengerType.equals("ADU")) {
                                    message = getString(R.string.air_booking_adult_error);
                                } else if (passengerType.equals("CHI")) {
                                    message = getString(R.string.air_booking_child_error);
                                } else {
                                    message = getString(R.string.air_booking_baby_error);
                                }
                                // Confirming closes the booking screen so the user goes back and
                                // searches again; the message comes from the type that failed.
                                ConfirmDialog2 dialog = ConfirmDialog2.newInstance("", message, getString(R.string.air_booking_research));
                                dialog.setConfirmCallback(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                                dialog.show(getSupportFragmentManager(), "");
                            }
                        }
                        break;
                    }
                    // Shows the login-expired dialog, whose button opens the login screen with
                    // request code 20002.
                    case ACTION_FAILTURE_DIALOG: {
                        if (loginDialog != null) {
                            loginDialog.show(getSupportFragmentManager(), "");
                        }
                        break;
                    }
                    // Shows the price-changed dialog, which returns RESULT_OK to the caller and
                    // finishes.
                    case ACTION_PRICE_CHANGED: {
                        if (priceChangedDialog != null) {
                            priceChangedDialog.show(getSupportFragmentManager(), "");
                        }
                        break;
                    }
                }
            }
            return true;
        }
    });

    @Override
    protected boolean isSlidingGesture() {
        // 禁止手机右滑返回
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initIntent must replace product before initDialogs reads its seat count,
        // the dialogs must exist before initListener attaches to them, and initData ends by
        // starting the passenger fetch.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_air_booking);

        initView();
        initIntent();
        initDialogs();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Remembers the first selected passenger so the next booking preselects them through
        // userId in loadCachedPassengers.
        if (selectedPassengers != null && selectedPassengers.size() > 0) {
            Passenger passenger = PassengerUtils.firstPassenger(selectedPassengers);
            if (passenger != null) {
                AppConfigStore.saveAirPassengerId(passenger.getId());
            }
        }
        // Drops queued messages and runnables so nothing runs against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back first closes an open price detail panel and consumes the key; otherwise default
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (mPriceDetailView != null && mPriceDetailView.isFilterShown()) {
                mPriceDetailView.closeFilterView();
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout listener is attached only while the activity is resumed and removed in
        // onPause, so it is never added twice.
        if (mRootView != null) {
            mRootView.addOnLayoutChangeListener(this);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRootView != null) {
            mRootView.removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Both bottoms must be non-zero to skip the first layout pass. Example: bottom moving from
        // 2400 to 1500 is a 900 px shrink, above an 800 px threshold, so the focused field is
        // scrolled back into view.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > keyboardThresholdPx) {

            // get view focus
            if (mScrollView != null) {
                View focusedView = mScrollView.findFocus();
                if (focusedView != null) {
                    // Asks the scroll view to bring the focused child into view, then focuses it
                    // again so the cursor stays in place.
                    mScrollView.requestChildFocus(null, focusedView);
                    focusedView.requestFocus();
                }
            }
        }
    }

    @Override
    public boolean isSelectEnable(Passenger passenger) {
        // Null passengers and unknown age types cannot be selected. A type the product does not
        // allow is refused and also posts the invalid-age dialog, which offers to leave the
        // screen.
        if (passenger != null && Constants.passengerTypes.contains(passenger.getAge_type())) {
            boolean selectEnable;
            if ("ADU".equals(passenger.getAge_type())) {
                selectEnable = product.isSuit_adult();
            } else if ("CHI".equals(passenger.getAge_type())) {
                selectEnable = product.isSuit_child();
            } else {
                selectEnable = product.isSuit_baby();
            }
            if (!selectEnable) {
                Message message = new Message();
                message.obj = passenger.getAge_type();
                message.what = ACTION_INVALID_AGE;
                handler.sendMessage(message);
            }
            return selectEnable;
        }
        return false;
    }

    @Override
    public void onAddPassengerClick() {
        if (mPassengerView != null) {
            // Passes a copy of the current selection so the picker can show it ticked; its result
            // arrives in onActivityResult under request code 11.
            ArrayList<Passenger> selected = new ArrayList<>(selectedPassengers.values());
            AirSelectPassengerActivity.startIntent(this, flight, selected, 11, 1);
        }
    }

    @Override
    public void onPassengerSelectChanged(LinkedHashMap<String, Passenger> selected) {
        // Replaces the whole selection with what the view reports; null or empty clears it, and
        // prices are recomputed either way.
        selectedPassengers.clear();
        if (selected != null && selected.size() > 0) {
            selectedPassengers.putAll(selected);
        }
        recalculatePrice();
    }

    @Override
    public void onEditItemClick(Passenger passenger) {
        if (passenger != null) {
            editingPassengerId = passenger.getId();
            // The editor's result arrives under request code 12.
            AirPassengerActivity.startIntent(this, passenger, flight.getCarrier(), 12, 1);
        }
    }

    @Override
    public void onToggle(boolean on) {
        voucherChecked = on;
        if (on) {
            // With the delivery form shown, the phone keyboard action moves to the next field
            // instead of finishing.
            mTelPhoneTv.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            mVoucherLayout.setVisibility(View.VISIBLE);
            // Adjusts the current total by the postage instead of recomputing. Example: total
            // 260000 and postage 1000 gives 261000 when on and back to 260000 when off.
            totalPrice += getPostCost();
            mPostRecipientEt.requestFocus();
        } else {
            mTelPhoneTv.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mVoucherLayout.setVisibility(View.GONE);
            totalPrice -= getPostCost();
        }
        updateTotalPrice();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Returns from the passenger picker. ensureLoggedIn runs first and refetches if the
            // session has ended.
            case 11: // select passenger
            {
                if (ensureLoggedIn() && resultCode == Activity.RESULT_OK) {
                    List<Passenger> selected = BundleExtraUtils.getParcelableArrayListExtra(data, "passengers");
                    // Only a non-empty result replaces the selection, and invalid passengers are
                    // left out; an empty result keeps the earlier selection.
                    if (selected != null && selected.size() > 0) {
                        selectedPassengers.clear();
                        for (Passenger passenger : selected) {
                            if (PassengerUtils.isValidPassenger(passenger)) {
                                selectedPassengers.put(passenger.getId(), passenger);
                            }
                        }
                    }
                    // Rebuilds the candidate list in the background, then refreshes the form
                    // through ACTION_FETCH_CACHE_DATA.
                    loadPassengerCache();
                }
                break;
            }
            case 12: // edit passenger
            {
                if (ensureLoggedIn() && resultCode == Activity.RESULT_OK) {
                    Passenger passenger = BundleExtraUtils.getParcelableExtra(data, "passenger");
                    // Applies the edit only when the returned id matches the one stored in
                    // onEditItemClick and the passenger is valid.
                    if (passenger != null && !TextUtils.isEmpty(editingPassengerId)
                            && passenger.getId().equals(editingPassengerId) && PassengerUtils.isValidPassenger(passenger)) {
                        Passenger origin = selectedPassengers.get(editingPassengerId);
                        if (origin != null) {
                            // Copies the edited data into the object already in the map so the map
                            // entry and the passenger view keep the same instance.
                            origin.init(passenger);

                            Message message = new Message();
                            message.what = ACTION_CHANGE_PASSENGER;
                            message.obj = origin;
                            handler.sendMessage(message);
                        }
                    }
                }
                break;
            }
            // Returns from the login screen opened by the login-expired dialog; on a successful
            // login the selection is dropped and passengers are fetched again.
            case 20002: {
                if (resultCode == Activity.RESULT_OK && LoginManager.getInstance().isLogin()) {
                    selectedPassengers.clear();
                    fetchPassengers();
                }
                break;
            }
            default:
                break;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_air_booking_distric_tv: {
                // The address wheel opens only after fetchPassengers has loaded the address list
                // into it.
                if (addresses != null && addresses.size() > 0 && addressWheel != null) {
                    addressWheel.show(getSupportFragmentManager(), "");
                }
                break;
            }
            case R.id.activity_air_booking_total_detail_ll: {
                // Refreshes the panel with the current counts before toggling it; the infant price
                // argument is 0, matching recalculatePrice, which charges nothing for infants.
                mPriceDetailView.setPriceInfo(adultCount, product.getAdult_price(), taxFee, childCount, product.getChild_price(), 0, voucherChecked, getPostCost());
                if (!mPriceDetailView.isFilterShown()) {
                    mPriceDetailView.openFilterView();
                } else {
                    mPriceDetailView.closeFilterView();
                }
                break;
            }
            case R.id.activity_air_booking_submit_tv: {
                // The detail panel is closed before validation so dialogs and toasts are not
                // hidden behind it.
                if (mPriceDetailView.isFilterShown()) {
                    mPriceDetailView.closeFilterView();
                }
                if (validateOrder()) {
                    submitOrder();
                }
                // Tracked on every tap, whether or not the order passes validation.
                AnalyticsManager.trackEvent("yyn_airticket_submit_order_click");
                break;
            }
        }
    }

    private void initView() {
        ButterKnife.bind(this);
        // The form starts hidden behind the loading view until passenger data arrives.
        handler.sendEmptyMessage(ACTION_INIT_LOADING);
    }

    private void initData() {
        // The fields start as empty objects, so this check does not catch missing launch extras;
        // initIntent already finishes when an extra is absent.
        if (flight == null || startCity == null || endCity == null || product == null) {
            finish();
            return;
        }

        mTitleBar.setTitleText(getString(R.string.air_ticket_list_title, startCity.getName(), endCity.getName()));

        mCarrierAiv.loadImageResource(flight.getCarrier().getAirline_icon(), R.drawable.ic_ticket_on);
        mCarrierTv.setText(getString(R.string.air_ticket_carrier_short, flight.getCarrier().getAirline_name(), flight.getFlight_number()));
        mTimeTv.setText(FormatUtils.formatTimestamp(flight.getDept_date_time(), "MM-dd HH:mm"));

        int highColor = getResources().getColor(R.color.color_9b9b9b);
        String adultPrice = getString(R.string.air_detail_adult, product.getAdult_price_yuan());
        // Colors only the last three characters of the formatted fare string.
        mAdultPriceTv.setText(FormatUtils.colorSpan(adultPrice, highColor, adultPrice.length() - 3, adultPrice.length()));
        mChildPriceTv.setVisibility(hasChild ? View.VISIBLE : View.GONE);
        if (hasChild) {
            String childPrice = getString(R.string.air_detail_child, product.getChild_price_yuan());
            mChildPriceTv.setText(FormatUtils.colorSpan(childPrice, highColor, childPrice.length() - 3, childPrice.length()));
        }
        FlightPolicy policy = product.getPolicy();
        if (policy != null) {
            // Tax and fuel surcharge are added per adult in recalculatePrice, but only the tax
            // part is shown in this text view.
            taxFee = policy.getAdult_tax_fee() + policy.getAdult_fuelsur();
            mOilPriceTv.setText(getString(R.string.prices, policy.getAdult_tax_fee_yuan()));
        }
        if (postPolicy != null) {
            mTipContentTv.setText(postPolicy.getDesc());
        }

        String lastPhone = AppConfigStore.getAirPassengerPhone();
        // Restores the phone saved after the last successful order when it has exactly 11
        // characters, and stops the first passenger's mobile from replacing it.
        if (!TextUtils.isEmpty(lastPhone) && lastPhone.length() == 11) {
            autoFillPhone = false;
            mTelPhoneTv.setText(lastPhone);
        }

        // 航班标签
        String tags = getIntent().getStringExtra("tags");
        if (!TextUtils.isEmpty(tags)) {
            tv_tags_hint.setVisibility(View.VISIBLE);
            tv_tags_hint.setText(tags);
        }


        // The passenger fetch is what reveals the form; until it succeeds the loading view stays
        // up.
        fetchPassengers();
    }

    private void initIntent() {
        Flight target = getIntent().getParcelableExtra("flight");
        CommonCity start = getIntent().getParcelableExtra("start_city");
        CommonCity end = getIntent().getParcelableExtra("end_city");
        FlightProduct prod = getIntent().getParcelableExtra("product");

        hasChild = getIntent().getBooleanExtra("has_child", false);
        // The passenger id saved in onDestroy, used to preselect that passenger.
        userId = AppConfigStore.getAirPassengerId();
        postPolicy = getIntent().getParcelableExtra("param_post_policy");
        sid = getIntent().getStringExtra("param_sid");
        // All four extras are required; if any is missing the activity finishes and the defaults
        // stay in place.
        if (target != null && start != null && end != null && prod != null) {
            flight = target;
            startCity = start;
            endCity = end;
            product = prod;
        } else {
            finish();
        }
    }

    private void initDialogs() {
        childWarningDialog = ConfirmDialog.newInstance("",
                getString(R.string.air_booking_child_warning), getString(R.string.air_booking_child_order), getString(R.string.air_booking_child_add));
        loadingDialog = LoadingDialog.newInstance(true);
        // Needs product from initIntent for the seat count in the message; a null product shows 0.
        seatLackDialog = ConfirmDialog.newInstance("",
                getString(R.string.air_booking_ticket_lack, product != null ? product.getSeat_count() : 0), getString(R.string.air_order_abort), getString(R.string.air_order_continue));
        loginDialog = ConfirmDialog2.newInstance("",
                getString(R.string.loading_view_login_state_failture), getString(R.string.loading_view_login));
        priceChangedDialog = ConfirmDialog2.newInstance("",
                getString(R.string.air_order_price_changed), getString(R.string.air_booking_research));
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        mPassengerView.setOnPassengerClickListener(this);
        mVoucherSlideView.setOnToggleChanged(this);
        mLoadingView.setOnRetryListener(new Runnable() {
            @Override
            public void run() {
                fetchPassengers();
            }
        });

        // Left button accepts ordering with no child and re-runs validation and submission; right
        // button just closes the dialog so a child can be added.
        childWarningDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void doLeftClick() {
                childWarningConfirmed = true;
                if (validateOrder()) {
                    submitOrder();
                }
            }

            @Override
            public void doRightClick() {
                childWarningDialog.dismiss();
            }
        });
        // Left button gives up and finishes; the right button does nothing here.
        seatLackDialog.setConfirmDialogListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void doLeftClick() {
                finish();
            }

            @Override
            public void doRightClick() {
            }
        });
        loginDialog.setConfirmCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginHomeActivity.startIntent(AirTicketBookingActivity.this, 20002);
            }
        });
        // A selection needs at least a province and a city; the district is optional. Prices are
        // recomputed because the postage depends on the city.
        addressWheel.setSelectListener(new AddressSelectWheel.OnAddressSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onAddressSelected(Address provinceItem, Address cityItem, Address districtItem) {
                if (provinceItem != null && cityItem != null) {
                    province = provinceItem;
                    city = cityItem;
                    district = districtItem;
                    if (district != null) {
                        mPostDistricTv.setText(province.getName() + " " + city.getName() + " " + district.getName());
                    } else {
                        mPostDistricTv.setText(province.getName() + " " + city.getName());
                    }
                    mPostAddressEt.requestFocus();
                    mPostAddressEt.setSelection(mPostAddressEt.getText().length());
                    // Also refreshes the postage text, which recalculatePrice sets from
                    // getPostCost.
                    recalculatePrice();
                }
            }
        });
        // RESULT_OK tells the caller the fare changed so it can search again.
        priceChangedDialog.setConfirmCallback(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private void updateTotalPrice() {
        // The total is replaced by the empty-price text when it is not positive or when only
        // infants are selected, because infants are not priced.
        if (totalPrice <= 0 || (adultCount <= 0 && childCount <= 0)) {
            mTotalDetailView.setVisibility(View.GONE);
            mTotalTv.setText(R.string.air_booking_price_empty);
        } else {
            mTotalDetailView.setVisibility(View.VISIBLE);
            mTotalTv.setText(getString(R.string.prices, FormatUtils.formatDoubleDefault(totalPrice / 100f)));
        }
    }

    private boolean validateOrder() {
        // Each allowed-age check reuses the invalid-age dialog with the type code that failed, and
        // validation stops at the first failure.
        if (adultCount > 0 && !product.isSuit_adult()) {
            Message message = new Message();
            message.what = ACTION_INVALID_AGE;
            message.obj = "ADU";
            handler.sendMessage(message);
            return false;
        }
        if (childCount > 0 && !product.isSuit_child()) {
            Message message = new Message();
            message.what = ACTION_INVALID_AGE;
            message.obj = "CHI";
            handler.sendMessage(message);
            return false;
        }
        if (babyCount > 0 && !product.isSuit_baby()) {
            Message message = new Message();
            message.what = ACTION_INVALID_AGE;
            message.obj = "BAB";
            handler.sendMessage(message);
            return false;
        }

        // An empty airPassengers list also catches selected passengers without a current identity,
        // which recalculatePrice leaves out.
        if (selectedPassengers.size() == 0 || airPassengers.size() == 0 || totalPrice <= 0) {
            TipsToast.INSTANCE.show(getString(R.string.air_booking_passenger_empty));
            return false;
        } else if (selectedPassengers.size() >= 2 && CodeUtil.hasDuplicateNames(selectedPassengers.values())) {
            TipsToast.INSTANCE.show(R.string.air_booking_passenger_same);
            return false;
        }
        String phone = mTelPhoneTv.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            TipsToast.INSTANCE.show(getString(R.string.air_booking_mobile_empty));
            mTelPhoneTv.requestFocus();
            return false;
        } else if (!CodeUtil.isPhoneNumber(phone)) {
            TipsToast.INSTANCE.show(R.string.air_passenger_phone_error);
            mTelPhoneTv.requestFocus();
            return false;
        }

        // hasChild comes from the search. If no child is selected, the warning dialog's left
        // button validates again past this check, so the seat and delivery checks below still run.
        if (hasChild && childCount <= 0 && !childWarningConfirmed) {
            childWarningDialog.show(getSupportFragmentManager(), "");
            return false;
        }

        // Compares seats left with the number of order passengers; the dialog lets the user abort
        // or stay.
        if (product.getSeat_count() < airPassengers.size() && seatLackDialog != null) {
            seatLackDialog.show(getSupportFragmentManager(), "");
            return false;
        }

        // The delivery fields are required only while the voucher switch is on, checked in display
        // order with focus moved to the first empty or bad field.
        if (mVoucherSlideView.isChecked()) {
            String recipient = mPostRecipientEt.getText().toString().trim();
            if (TextUtils.isEmpty(recipient)) {
                TipsToast.INSTANCE.show(getString(R.string.air_voucher_recipient_name_hint));
                mPostRecipientEt.requestFocus();
                return false;
            }

            String recipientTel = mPostTelEt.getText().toString().trim();
            if (TextUtils.isEmpty(recipientTel)) {
                TipsToast.INSTANCE.show(getString(R.string.air_voucher_recipient_tel_hint));
                mPostTelEt.requestFocus();
                return false;
            } else if (!CodeUtil.isPhoneNumber(recipientTel)) {
                TipsToast.INSTANCE.show(R.string.air_voucher_recipient_tel_error);
                mPostTelEt.requestFocus();
                return false;
            }

            if (province == null || city == null) {
                TipsToast.INSTANCE.show(getString(R.string.air_voucher_recipient_district_error));
                return false;
            }
            String address = mPostAddressEt.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                TipsToast.INSTANCE.show(getString(R.string.air_voucher_recipient_address_error));
                mPostAddressEt.requestFocus();
                return false;
            }

            String postCode = mPostCodeEt.getText().toString().trim();
            if (TextUtils.isEmpty(postCode)) {
                TipsToast.INSTANCE.show(getString(R.string.air_voucher_post_code_hint));
                mPostCodeEt.requestFocus();
                return false;
            }
        }
        return true;
    }

    private void recalculatePrice() {
        // Counts and total are reset first so repeated calls never add up.
        airPassengers.clear();
        babyCount = childCount = adultCount = 0;
        totalPrice = 0;

        if (selectedPassengers != null && selectedPassengers.size() > 0) {
            for (Map.Entry<String, Passenger> pair : selectedPassengers.entrySet()) {
                Passenger passenger = pair.getValue();
                // Passengers without a current identity are neither counted nor sent with the
                // order.
                if (passenger != null && passenger.getCurrentIdentity() != null) {
                    if (passenger.isAdult()) {
                        adultCount++;
                    } else if (passenger.isChild()) {
                        childCount++;
                    } else if (passenger.isBaby()) {
                        babyCount++;
                    }

                    AirOrderParams.AirPassenger air = new AirOrderParams.AirPassenger();
                    air.setUid(passenger.getId());
                    air.setCard_type(passenger.getCurrentIdentity().getId_type());
                    // A travel card is attached only when one is set and valid.
                    if (passenger.getCurrentCard() != null && passenger.getCurrentCard().isValid()) {
                        air.setTravel_card_carrier(passenger.getCurrentCard().getCard_type());
                        air.setTravel_card_no(passenger.getCurrentCard().getCard_no());
                    }
                    airPassengers.add(air);
                }
            }

            Passenger preSelected = PassengerUtils.firstPassenger(selectedPassengers);
            // Fills the phone from the first selected passenger only once per screen, and only if
            // initData did not restore a saved phone.
            if (autoFillPhone && preSelected != null) {
                autoFillPhone = false;
                mTelPhoneTv.setText(preSelected.getMobile());
            }
        }

        // Example: 2 adults at 100000 with tax 5000 and 1 child at 50000 gives 200000 + 10000 +
        // 50000 = 260000; infants add nothing.
        totalPrice = adultCount * product.getAdult_price() + adultCount * taxFee + childCount * product.getChild_price();
        if (voucherChecked) {
            totalPrice += getPostCost();
        }
        mPostCostTv.setText(getString(R.string.prices, FormatUtils.formatDoubleDefault(getPostCost() / 100f)));
        updateTotalPrice();
    }

    private void loadPassengerCache() {
        handler.sendEmptyMessage(ACTION_INIT_LOADING);
        // A snapshot copy is handed to the background task so it never reads the live map while
        // the UI thread changes it.
        final LinkedHashMap<String, Passenger> current = new LinkedHashMap<>(selectedPassengers);
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                final ArrayList<Passenger> valids = CodeUtil.getValidPassengers(current);
                final LinkedHashMap<String, Passenger> selects = (valids != null && valids.size() > 0)
                        ? CodeUtil.matchPassengers(valids, current) : null;
                // Results are applied on the handler's thread. This runnable is queued before the
                // ACTION_FETCH_CACHE_DATA message below, so the lists are updated before the view
                // reads them.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        cachePassengers.clear();
                        if (valids != null && valids.size() > 0) {
                            cachePassengers.addAll(valids);
                            // Matched passengers are merged into the current selection rather than
                            // replacing it; when no valid passenger is found the selection is
                            // cleared.
                            if (selects != null && selects.size() > 0) {
                                selectedPassengers.putAll(selects);
                            }
                        } else {
                            selectedPassengers.clear();
                        }
                    }
                });

                handler.sendEmptyMessage(ACTION_FETCH_CACHE_DATA);
            }

            @Override
            public String name() {
                return "load cache data";
            }
        });
    }

    private void fetchPassengers() {
        handler.sendEmptyMessage(ACTION_INIT_LOADING);
        // Requests the first page of up to 50 passengers; the loading view's retry button calls
        // this method again.
        CodeUtil.enqueueCall(ApiServices.getApiService().getPassengerListPaged(1, 50), new NetCallback<PassengerList>() {
            @Override
            protected void onSuccessCallback(@NonNull Call<PassengerList> _call, @NonNull Response<PassengerList> response) {
                // The address list is loaded into the wheel here, which is why the district picker
                // stays closed until a fetch succeeds.
                addresses = AddressManager.getAddressList();
                addressWheel.setProvinces(addresses);

                // A non-empty list replaces the shared passenger cache and rebuilds the candidates
                // and default selection from it; an empty list leaves both as they were.
                List<Passenger> list = response.body().getData().getList();
                if (list != null && list.size() > 0) {
                    PassengerManager.INSTANCE.refreshCache(list);
                    loadCachedPassengers();
                }
                // Shows the form whether or not any passengers came back.
                handler.sendEmptyMessage(ACTION_FETCH_CACHE_DATA);
            }

            @Override
            protected void onFailureCallback(
                    @NonNull Call<PassengerList> _call, @Nullable Response<PassengerList> response) {
                // The possibly null response goes to the loading view so it can show the server
                // error.
                Message message = new Message();
                message.what = ACTION_LOADING_FAILED;
                message.obj = response;
                handler.sendMessage(message);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<PassengerList> _call, @NonNull Throwable t) {
                handler.sendEmptyMessage(ACTION_NO_NETWORK);
            }

            @Override
            protected void onLoginStateFailture(@NonNull Call<PassengerList> call,
                                                @NonNull Response<PassengerList> response) {
                handler.sendEmptyMessage(ACTION_LOGIN_FAILTURE);
            }
        });
    }

    private void submitOrder() {
        // The loading dialog is dismissed on every callback path and in the catch block below.
        loadingDialog.show(getSupportFragmentManager(), "");
        try {
            AirOrderParams params = new AirOrderParams();
            params.setPassengers(airPassengers);
            params.setContact_info(new AirOrderParams.AirContactInfo(mTelPhoneTv.getText().toString().trim()));
            params.setP_id(product.getP_id());
            params.setOrig(flight.getDept_city_code());
            params.setDest(flight.getArrv_city_code());
            params.setDate(flight.getDept_date_time());
            params.setFlight_no(flight.getFlight_number());
            params.setPrice(product.getPrice());
            params.setPrice_class(product.getPrice_class());
            params.setTotal_price(totalPrice);
            params.setSid(sid);
            params.setRate(product.getRate());
            params.setDept_date_time(flight.getDept_date_time());
            params.setArrv_date_time(flight.getArrv_date_time());
            params.setStop_times(flight.getStop_times());

            // Delivery info is attached only with the voucher switch on and a province and city
            // chosen; district fields are set only when a district was picked.
            if (voucherChecked) {
                if (province != null && city != null) {
                    AirDeliver deliver = new AirDeliver();
                    deliver.setContact_name(mPostRecipientEt.getText().toString().trim());
                    deliver.setContact_phone(mPostTelEt.getText().toString().trim());
                    deliver.setDeliver_province(province.getName());
                    deliver.setDeliver_province_id(province.getId());
                    deliver.setDeliver_city(city.getName());
                    deliver.setDeliver_city_id(city.getId());
                    if (district != null) {
                        deliver.setDeliver_district(district.getName());
                        deliver.setDeliver_district_id(district.getId());
                    }
                    deliver.setDeliver_addr(mPostAddressEt.getText().toString().trim());
                    deliver.setDeliver_postcode(mPostCodeEt.getText().toString().trim());
                    params.setDeliver_info(deliver);
                }
            }
            // Parameters are sent to the order endpoint as a JSON string.
            String json = CodeUtil.toJson2(params);
            ApiServices.getApiService().createFlightOrder(json).enqueue(new NetCallback<FlightOrderInfo>() {
                @Override
                protected void onSuccessCallback(@NonNull Call<FlightOrderInfo> call, @NonNull Response<FlightOrderInfo> response) {
                    loadingDialog.dismiss();

                    FlightCreateOrder order = response.body().getData();
                    // On a valid order the checkout screen opens, the contact phone is saved for
                    // next time, and this screen finishes.
                    if (order != null && order.isValid()) {
                        createdOrder = order;
                        CheckoutActivity.startIntent(AirTicketBookingActivity.this, order.getOrder_id());
                        AppConfigStore.saveAirPassengerPhone(mTelPhoneTv.getText().toString().trim());
                        finish();
                    } else {
                        // An invalid order goes through the failure path with no response, so the
                        // generic order-failure toast is shown.
                        onFailureCallback(call, null);
                    }
                }

                @Override
                protected void onFailureCallback(@NonNull Call<FlightOrderInfo> _call, @Nullable Response<FlightOrderInfo> response) {
                    loadingDialog.dismiss();

                    String message = getString(R.string.air_order_fail);
                    if (response != null && response.body() != null) {
                        // Error code 40002 opens the price-changed dialog instead of a toast;
                        // other errors show the server message, or a generic one when the message
                        // is empty.
                        if (response.body().getErrorcode() == 40002) {
                            handler.sendEmptyMessage(ACTION_PRICE_CHANGED);
                            return;
                        }
                        if (!TextUtils.isEmpty(response.body().getMsg())) {
                            message = response.body().getMsg();
                        }
                    }
                    TipsToast.INSTANCE.show(message);
                }

                @Override
                protected void onHandledNoNetWorkCallback(@NonNull Call<FlightOrderInfo> _call, @NonNull Throwable t) {
                    loadingDialog.dismiss();
                    TipsToast.INSTANCE.show(getString(R.string.air_order_fail));
                }

                @Override
                protected void onLoginStateFailture(@NonNull Call<FlightOrderInfo> call,
                                                    @NonNull Response<FlightOrderInfo> response) {
                    loadingDialog.dismiss();
                    // The login-expired dialog leads to the login screen, and on return request
                    // code 20002 refetches passengers.
                    handler.sendEmptyMessage(ACTION_FAILTURE_DIALOG);
                }
            });
        } catch (Exception ex) {
            // Any exception while building or sending the request is logged, and the user gets a
            // generic failure toast.
            ErrorLogger.log(ex);
            loadingDialog.dismiss();
            TipsToast.INSTANCE.show(R.string.toast_submit_failure);
        }
    }

    private int getPostCost() {
        int cost = 0;
        // Starts from the policy's default cost; the first more_cost entry whose city id matches
        // the chosen city replaces it. Example: default 1000 with an entry of 2000 for the chosen
        // city gives 2000. With no policy the cost is 0.
        if (postPolicy != null) {
            cost = postPolicy.getDefault_cost();
            if (city != null && city.getId() != null && ListUtils.size(postPolicy.getMore_cost()) > 0) {
                for (FlightProductList.MoreCost detail : postPolicy.getMore_cost()) {
                    if (city.getId().equals(detail.getCity_id())) {
                        cost = detail.getCost();
                        break;
                    }
                }
            }
        }
        return cost;
    }

    private void loadCachedPassengers() {
        cachePassengers.clear();

        // Works on a deep copy so setting current identities does not change the manager's cached
        // objects.
        List<Passenger> cache = PassengerUtils.deepCopy(PassengerManager.INSTANCE.getCache());
        if (cache != null && cache.size() > 0) {
            Passenger cachedPassenger = null;
            Passenger selfPassenger = null;

            for (Passenger passenger : cache) {
                // Only passengers with complete info and a valid identity of type "ID" become
                // candidates, and that identity becomes their current one.
                if (PassengerUtils.hasCompleteInfo(passenger)) {
                    Passenger.Identity identity = PassengerUtils.getValidIdentity(passenger.getIdentity(), "ID");
                    if (identity != null && identity.isValid()) {
                        passenger.setCurrentIdentity(identity);
                        cachePassengers.add(passenger);

                        if (!TextUtils.isEmpty(userId) && userId.equals(passenger.getId())) {
                            cachedPassenger = passenger;
                        }
                        if (passenger.getIs_me() == 1) {
                            selfPassenger = passenger;
                        }
                    }
                }
            }
            // The passenger saved on a previous visit wins over the passenger marked as the user;
            // either is added to the existing selection, which is not cleared first.
            if (cachedPassenger != null) {
                selectedPassengers.put(cachedPassenger.getId(), cachedPassenger);
            } else if (selfPassenger != null) {
                selectedPassengers.put(selfPassenger.getId(), selfPassenger);
            }
        }
    }

    private boolean ensureLoggedIn() {
        // When logged out, the selection is dropped and a refetch starts, which lets the loading
        // view report the login state; callers then skip their own result handling.
        if (!LoginManager.getInstance().isLogin()) {
            selectedPassengers.clear();
            fetchPassengers();
            return false;
        }
        return true;
    }
}
