/*
 * Shows a confirmation screen for a free-travel plan, where the user picks travellers and a
 * contact person, checks the price breakdown and submits. onCreate checks login first and then
 * queues two tasks through TaskManager: one parses the plan passed in the intent, and one
 * reconciles the selected passengers. Each task reports back by sending a message code to the
 * shared handler, which updates the views. The parsed counts, totals and lists are held in fields,
 * which the handler, the submit dialog and validation all read later. Passenger and contact
 * choices come back from other screens through onActivityResult and the PassengerListener
 * callbacks.
 */
package com.bralera.yyn.ui.freetravel;

import app.listener.PassengerListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.event.ScrollStateEvent;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.model.FreeTravelIntelligentInput;
import com.bralera.yyn.network.model.FreeTravelCustomizePlan;
import com.bralera.yyn.network.model.FreeTravelIntelligentPlanResponse;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.CheckoutActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.TravelSelectPassengerActivity;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmContentView;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmFlightView;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmHotelView;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmScenicsView;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmTitleView;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmTouristSelectView;
import com.bralera.yyn.ui.view.FreeTravelDetailDialog;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.BundleExtraUtils;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.PassengerUtils;
import com.bralera.yyn.utils.FormatUtils;

import debug.log.ErrorLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements PassengerListener so the embedded passenger view can report add clicks and selection
 * changes back to this activity.
 */
public class FreeTravelDetailConfirmActivity extends BaseActivity implements PassengerListener {

    @BindView(R.id.detail_list_scroll_view)
    ScrollView mDetailScrollView;
    @BindView(R.id.detail_list_view)
    LinearLayout mDetailListView;
    @BindView(R.id.passenger_view)
    FreeTravelDetailConfirmTouristSelectView mPassengerView;
    @BindView(R.id.passenger_count_view)
    TextView mPassengerCountView;
    @BindView(R.id.passenger_title_view)
    TextView mPassengerTitleView;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.linkman_name_view)
    EditText linkmanNameEditText;
    @BindView(R.id.linkman_phone_view)
    EditText linkmanPhoneEditText;
    @BindView(R.id.list_scroll_view)
    ScrollView mListScrollView;
    @BindView(R.id.list_view)
    LinearLayout mListListView;
    @BindView(R.id.price_view)
    TextView priceView;
    @BindView(R.id.detail_bg)
    FrameLayout detailView;
    @BindView(R.id.detail_btn)
    AppCompatImageView detailIcon;
    @BindView(R.id.footer_view)
    LinearLayout footerView;
    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    /**
     * Adult and child counts from the plan data; their sum is the exact number of passengers
     * validateInputs requires.
     */
    private int adultCount = 0;
    private int childCount = 0;
    /**
     * Counts of plan items by type, passed to the submit dialog; scenicCount counts items, not the
     * individual tickets inside them.
     */
    private int flightCount = 0;
    private int hotelCount = 0;
    private int scenicCount = 0;
    /**
     * Contact fields, kept in sync with the two edit texts by the TextWatchers in initListener and
     * read by validation and submit.
     */
    private String planId;
    private String linkmanName;
    private String linkmanPhone;
    /**
     * Parallel lists, where flights[i] goes with flightTitles[i] and likewise for hotels and
     * scenics, so refreshListView can pair each entry with its title by index.
     */
    private List<FreeTravelIntelligentPlanResponse.Flight> flights = new ArrayList<>();
    private List<FreeTravelIntelligentPlanResponse.Hotel> hotels = new ArrayList<>();
    private List<FreeTravelIntelligentPlanResponse.Scenics> scenics = new ArrayList<>();
    private List<String> flightTitles = new ArrayList<>();
    private List<String> hotelTitles = new ArrayList<>();
    private List<String> scenicTitles = new ArrayList<>();
    /**
     * Per-category sums built in initData; otherTotal is whatever remainder of totalPrice the
     * three categories do not explain.
     */
    private float flightTotal = 0.0f;
    private float otherTotal = 0.0f;
    private float hotelTotal = 0.0f;
    private float scenicTotal = 0.0f;
    private float totalPrice = 0.0f;
    /**
     * Rows for the price breakdown panel; flightItems also gets one extra row that holds
     * otherTotal.
     */
    private List<FreeTravelDetailConfirmContentView.FlightInfo> flightItems = new ArrayList<>();
    private List<FreeTravelDetailConfirmContentView.HotelInfo> hotelItems = new ArrayList<>();
    private List<FreeTravelDetailConfirmContentView.ScenicInfo> scenicItems = new ArrayList<>();
    /**
     * Selected passengers keyed by passenger id in insertion order; the order decides the default
     * contact and the order of ids sent on submit.
     */
    private LinkedHashMap<String, Passenger> passengers = new LinkedHashMap<>();
    /**
     * Created with the activity, so its callback runs on the thread that built it, where views can
     * be touched; worker tasks reach the UI only through its messages.
     */
    WeakHandler handler = new WeakHandler(new MessageHandlerCallback());

    /**
     * Read from the intent in initData; type 4 changes child flight pricing and which submit
     * dialog is built.
     */
    private int travelType;
    private FreeTravelIntelligentInput intelligentInput;
    /**
     * Plan copies converted from the response, serialized to JSON only for travel type 4
     * submissions.
     */
    private List<FreeTravelCustomizePlan.Plan> plans;

    class MessageHandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            FreeTravelDetailConfirmActivity activity = FreeTravelDetailConfirmActivity.this;
            try {
                // Message codes: 5 shows the loading state, 1 shows the parsed plan, and 256
                // redraws passengers and picks a default contact. Any exception is logged and the
                // message still counts as handled.
                switch (msg.what) {
                    case 5:
                        activity.mListScrollView.setVisibility(View.GONE);
                        activity.mLoadingView.showLoading();
                        break;
                    case 1:
                        activity.mListScrollView.setVisibility(View.VISIBLE);
                        activity.mLoadingView.hide();
                        // By this point initData has finished writing totalPrice and the lists,
                        // because it sends message 1 only after all parsing.
                        activity.priceView.setText(FormatUtils.formatDoubleDefault(activity.totalPrice));
                        activity.refreshListView();
                        activity.fillDetailList();
                        // Must run after fillDetailList, since it measures the rows that
                        // fillDetailList just added.
                        activity.adjustDetailHeight();
                        break;
                    case 256:
                        // Clears and then reloads the passenger view from the map, so the view
                        // matches the reconciled selection.
                        activity.mPassengerView.clearSelected();
                        activity.mPassengerView.setData(activity.passengers);
                        // the first passenger is the default linkman, the user's own entry takes precedence
                        boolean first = true;
                        Passenger master = null;
                        for (String key : activity.passengers.keySet()) {
                            Passenger passenger = activity.passengers.get(key);
                            if (first) {
                                first = false;
                                master = passenger;
                            }
                            // An entry with is_me == 1 replaces the first-entry default, and the
                            // last such entry wins. For example, with A, B(me), C the contact is
                            // B; with A, B, C it is A.
                            if (passenger.getIs_me() == 1) {
                                master = passenger;
                            }
                        }
                        // An empty map leaves the contact fields as they are. Setting the edit
                        // texts also fires the TextWatchers, which write the same values back.
                        if (null != master) {
                            activity.linkmanName = FormatUtils.nullToEmpty(master.getName());
                            activity.linkmanPhone = FormatUtils.nullToEmpty(master.getMobile());
                            activity.linkmanNameEditText.setText(activity.linkmanName);
                            activity.linkmanPhoneEditText.setText(activity.linkmanPhone);
                        }
                        break;
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_detail_confirm);
        ButterKnife.bind(this);
        initListener();

        // When logged out, the footer is hidden and login opens with request code 20002;
        // onActivityResult then shows the footer and loads the data, or closes the screen if login
        // failed.
        if (checkLogin()) {
            loadPassengers();
            initData();
        } else {
            footerView.setVisibility(View.GONE);
            LoginHomeActivity.startIntent(this, 20002);
        }
    }

    private void initData() {
        // Shows loading before the parse task is queued; message 1 at the end of the task reverses
        // this.
        handler.sendEmptyMessage(5);
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public String name() {
                return "parse plan data";
            }

            @Override
            public void execute() {
                // Without the extra, travelType defaults to 0. The one-argument startIntent never
                // sets it, and it never sets the input either, which then stays null.
                travelType = getIntent().getIntExtra("param_free_travel_type", 0);
                intelligentInput = getIntent().getParcelableExtra("param_free_travel_intelligent_input");
                // The lists and counters below are only appended to, so this parse assumes it runs
                // once per activity instance.
                plans = Collections.synchronizedList(new ArrayList<>());
                FreeTravelIntelligentPlanResponse planResponse = getIntent().getParcelableExtra("param_free_travel_intelligent_plan");
                FreeTravelIntelligentPlanResponse.FreeTravelIntelligentPlan intelligentPlan = planResponse.getData();
                FreeTravelIntelligentPlanResponse.FreeTravelIntelligentData intelligentData = intelligentPlan.getData();
                adultCount = (int) intelligentData.getAdult();
                childCount = (int) intelligentData.getChild();
                planId = intelligentPlan.getPlan_id();
                totalPrice = intelligentPlan.getTotal_price_yuan();

                for (FreeTravelIntelligentPlanResponse.Plan plan : intelligentPlan.getPlan()) {

                    FreeTravelCustomizePlan.Plan newPlan = new FreeTravelCustomizePlan.Plan();
                    // Each response plan is converted and kept in order for a possible
                    // travel-type-4 submission.
                    plans.add(newPlan.fromPlan(plan));

                    List<FreeTravelIntelligentPlanResponse.Item> item_list = plan.getItem_list();
                    for (FreeTravelIntelligentPlanResponse.Item item : item_list) {
                        String type = item.getItem_type();
                        // Item types are matched by exact string; an empty type or any other type
                        // is skipped completely.
                        if (!FormatUtils.isEmpty(type) && type.equals("flight")) {
                            flightCount++;
                            flightTitles.add(item.getTitle());

                            FreeTravelIntelligentPlanResponse.Flight flight = item.getFlight();
                            flights.add(flight);

                            String deptCityName = flight.getDept_city_name();
                            String arrvCityName = flight.getArrv_city_name();

                            long audit = flight.getAudit();
                            if (audit > 0) {
                                // This local shadows the totalPrice field, so the field keeps the
                                // overall plan price. Adult fare is unit price times count, for
                                // example 800 × 2 = 1600.
                                float totalPrice = flight.getPrice() * audit;
                                // true marks this row as the adult row; the child row below passes
                                // false.
                                FreeTravelDetailConfirmContentView.FlightInfo flightInfo = new FreeTravelDetailConfirmContentView.FlightInfo(deptCityName, arrvCityName, true, audit, totalPrice);
                                flightItems.add(flightInfo);

                                flightTotal += totalPrice;

                            }
                            long child = flight.getChild();
                            if (child > 0) {
                                float price = 0;
                                // For type 4, a flight without child fares charges children the
                                // adult price. For example, with price 800, child_price 400 and 1
                                // child, the row is 800 for type 4 when suit_child is false, and
                                // 400 otherwise.
                                if (travelType == 4 && !flight.isSuit_child()) {
                                    price = flight.getPrice() * child;
                                } else {
                                    price = flight.getChild_price() * child;
                                }

                                FreeTravelDetailConfirmContentView.FlightInfo flightInfo = new FreeTravelDetailConfirmContentView.FlightInfo(deptCityName, arrvCityName, false, child, price);
                                flightItems.add(flightInfo);

                                flightTotal += price;

                            }
                        } else if (!FormatUtils.isEmpty(type) && type.equals("hotel")) {
                            hotelCount++;
                            hotelTitles.add(item.getTitle());

                            FreeTravelIntelligentPlanResponse.Hotel hotel = item.getHotel();
                            hotels.add(hotel);


                            String hotelName = hotel.getHotel_name();
                            long roomNum = hotel.getRoom_num();
                            long days = hotel.getDays();
                            // A hotel supplies its own total, so room count and days are only
                            // shown and are not multiplied here.
                            float totalPrice = hotel.getTotal_price_yuan();

                            FreeTravelDetailConfirmContentView.HotelInfo hotelInfo = new FreeTravelDetailConfirmContentView.HotelInfo(hotelName, roomNum, days, totalPrice);
                            hotelItems.add(hotelInfo);

                            hotelTotal += totalPrice;

                        } else if (!FormatUtils.isEmpty(type) && type.equals("scenics")) {
                            scenicCount++;

                            List<FreeTravelIntelligentPlanResponse.Scenics> scenicsList = item.getScenics();

                            for (FreeTravelIntelligentPlanResponse.Scenics scenic : scenicsList) {
                                // The item title is repeated for every ticket in the item, so
                                // scenicTitles stays index-aligned with scenics.
                                scenicTitles.add(item.getTitle());
                                scenics.add(scenic);

                                String name = scenic.getName();
                                long num = scenic.getNum();
                                float totalPrice = scenic.getTotal_price_yuan();

                                FreeTravelDetailConfirmContentView.ScenicInfo scenicInfo = new FreeTravelDetailConfirmContentView.ScenicInfo(name, num, totalPrice);
                                scenicItems.add(scenicInfo);

                                scenicTotal += totalPrice;
                            }
                        }
                    }
                }

                // the part of the total price not covered by flights, hotels and tickets
                otherTotal = totalPrice - flightTotal - hotelTotal - scenicTotal;
                // The remainder rides in the flight rows as a city-less, count-zero non-adult row,
                // so it appears under the flight section.
                FreeTravelDetailConfirmContentView.FlightInfo otherInfo = new FreeTravelDetailConfirmContentView.FlightInfo("", "", false, 0, otherTotal);
                flightItems.add(otherInfo);

                // Runs the UI half of the work on the handler's thread after all fields are set.
                handler.sendEmptyMessage(1);
            }
        });
    }

    private void initListener() {
        mTitleBar.setBackClickListener(this);
        mPassengerView.setOnPassengerClickListener(this);
        // Both watchers copy the final text into the fields after each edit, whether the user
        // typed it or setText was called from code.
        linkmanNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                linkmanName = s.toString();
            }
        });
        linkmanPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                linkmanPhone = s.toString();
            }
        });
    }

    /**
     * Starts the screen with only the plan, so travelType stays 0 and intelligentInput stays null.
     */
    public static void startIntent(Context context, FreeTravelIntelligentPlanResponse plan) {
        Intent intent = new Intent(context, FreeTravelDetailConfirmActivity.class);
        intent.putExtra("param_free_travel_intelligent_plan", plan);
        context.startActivity(intent);
    }

    public static void startIntent(Context context, FreeTravelIntelligentPlanResponse plan, FreeTravelIntelligentInput intelligentInput, int travelType) {
        Intent intent = new Intent(context, FreeTravelDetailConfirmActivity.class);
        intent.putExtra("param_free_travel_intelligent_plan", plan);
        // The type is added through FreeTravelActivity.addFreeTravelType, and initData reads it
        // back under the "param_free_travel_type" key with a default of 0.
        FreeTravelActivity.addFreeTravelType(intent, travelType);
        intent.putExtra("param_free_travel_intelligent_input", intelligentInput);
        context.startActivity(intent);
    }

    /**
     * Opens checkout for the plan id, posts a ScrollStateEvent to EventBus subscribers and closes
     * the activity passed in.
     */
    public void openCheckOutActivity(FreeTravelDetailConfirmActivity activity, String planId) {
        CheckoutActivity.startIntent(activity, planId, false);
        EventBus.getDefault().post(new ScrollStateEvent());
        activity.finish();
    }

    private void adjustDetailHeight() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int screenHeight = displayMetrics.heightPixels;

        // Unspecified specs let the list report its full natural height, unconstrained by the
        // current layout.
        int w = android.view.View.MeasureSpec.makeMeasureSpec(0,
                android.view.View.MeasureSpec.UNSPECIFIED);
        int h = android.view.View.MeasureSpec.makeMeasureSpec(0,
                android.view.View.MeasureSpec.UNSPECIFIED);
        mDetailListView.measure(w, h);

        int height = mDetailListView.getMeasuredHeight();
        ViewGroup.LayoutParams layoutParams = mDetailScrollView.getLayoutParams();
        // A list taller than 80% of the screen caps the panel at 60% and scrolls. For example, on
        // a 2000 px screen a 1700 px list exceeds 1600, so the panel gets 1200 px; a 1500 px list
        // wraps its content.
        if (height > 0.8 * screenHeight) {
            layoutParams.height = (int) (0.6 * screenHeight);
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mDetailScrollView.setLayoutParams(layoutParams);
        mDetailScrollView.requestLayout();
    }

    private void showSubmitDialog() {

        // The contact is sent as a JSON object with name and mobile keys, taken from the
        // watcher-synced fields.
        Map<String, String> linkmanMap = new HashMap<String, String>();
        linkmanMap.put("name", this.linkmanName);
        linkmanMap.put("mobile", this.linkmanPhone);
        String linkmanJson = CodeUtil.toJson2(linkmanMap);

        List<String> passengerIds = new ArrayList<>();
        // Ids follow the map's insertion order.
        for (String passengerId : this.passengers.keySet()) {
            passengerIds.add(this.passengers.get(passengerId).getId());
        }
        String passengerIdsJson = CodeUtil.toJson2(passengerIds);

        FreeTravelDetailDialog dialog = null;
        // Type 4 sends the serialized input and plans instead of a plan id, while other types send
        // only the planId from the response.
        if (travelType == 4) {
            String intelligentInputJson = CodeUtil.toJson2(intelligentInput);
            String plansJson = CodeUtil.toJson2(plans);
            dialog = FreeTravelDetailDialog.newInstance(linkmanJson,
                    passengerIdsJson, this.flightCount,
                    this.hotelCount, this.scenicCount, intelligentInputJson, plansJson);
        } else {
            dialog = FreeTravelDetailDialog.newInstance(this.planId, linkmanJson,
                    passengerIdsJson, this.flightCount,
                    this.hotelCount, this.scenicCount);
        }

        dialog.setActivity(this);
        dialog.show(getSupportFragmentManager(), "");
    }


    private void refreshListView() {
        String passengerCountText = "";
        // Picks the combined, adults-only or children-only string. With no adults the children
        // string is used even when childCount is 0.
        if (adultCount > 0 && childCount > 0) {
            passengerCountText = String.format(getString(R.string.detail_confirm_passengers_both), adultCount, childCount);
        } else if (adultCount > 0) {
            passengerCountText = String.format(getString(R.string.detail_confirm_passengers_audit), adultCount);
        } else {
            passengerCountText = String.format(getString(R.string.detail_confirm_passengers_child), childCount);
        }
        mPassengerCountView.setText(passengerCountText);

        // Rebuilds the list from scratch so repeated calls do not duplicate rows.
        mListListView.removeAllViews();

        for (int i = 0; i < flights.size(); i++) {
            FreeTravelIntelligentPlanResponse.Flight flight = flights.get(i);
            // Relies on the title lists being index-aligned with the item lists built in initData.
            String title = flightTitles.get(i);
            FreeTravelDetailConfirmFlightView flightView = new FreeTravelDetailConfirmFlightView(getActivity(), flight, title);
            mListListView.addView(flightView);
        }

        for (int i = 0; i < hotels.size(); i++) {
            FreeTravelIntelligentPlanResponse.Hotel hotel = hotels.get(i);
            String title = hotelTitles.get(i);
            FreeTravelDetailConfirmHotelView hotelView = new FreeTravelDetailConfirmHotelView(getActivity(), hotel, title);
            mListListView.addView(hotelView);
        }

        for (int i = 0; i < scenics.size(); i++) {
            FreeTravelIntelligentPlanResponse.Scenics scenics2 = scenics.get(i);
            String title = scenicTitles.get(i);
            FreeTravelDetailConfirmScenicsView scenicsView = new FreeTravelDetailConfirmScenicsView(getActivity(), scenics2, title);
            mListListView.addView(scenicsView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the login started in onCreate: success loads the screen, and anything else
            // closes it.
            case 20002:
                if (resultCode == RESULT_OK && checkLogin()) {
                    footerView.setVisibility(View.VISIBLE);
                    loadPassengers();
                    initData();
                } else {
                    finish();
                }
                break;
            case 11:
                // Result of the passenger picker opened by onAddPassengerClick; a logged-out user
                // or a cancelled result leaves the selection unchanged.
                if (!checkLogin() || resultCode != RESULT_OK) {
                    return;
                }
                List<Passenger> dataList = BundleExtraUtils.getParcelableArrayListExtra(data, "passengers");
                // An empty or missing list keeps the previous selection, while a non-empty list
                // replaces it with the entries that pass PassengerUtils.isValidPassenger, keyed by
                // id.
                if (dataList != null && dataList.size() > 0) {
                    this.passengers.clear();
                    for (Passenger passenger : dataList) {
                        if (PassengerUtils.isValidPassenger(passenger)) {
                            this.passengers.put(passenger.getId(), passenger);
                        }
                    }
                }
                // Runs even when the selection was not replaced, so the view is redrawn through
                // message 256 and the default contact is chosen again.
                loadPassengers();
                break;
            case 12:
                // Result of the contact picker opened by set_linkman_btn; only the first returned
                // entry is used.
                if (!checkLogin() || resultCode != RESULT_OK) {
                    return;
                }
                List<Passenger> contactList = BundleExtraUtils.getParcelableArrayListExtra(data, "passengers");
                if (contactList != null && contactList.size() > 0) {
                    Passenger passenger = contactList.get(0);
                    // The TextWatchers copy these values into linkmanName and linkmanPhone.
                    this.linkmanNameEditText.setText(passenger.getName());
                    this.linkmanPhoneEditText.setText(passenger.getMobile());
                }
                break;
        }
    }

    private void loadPassengers() {
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public String name() {
                return "refresh passengers data";
            }

            @Override
            public void execute() {
                ArrayList<Passenger> newData = new ArrayList<>();
                newData.clear();
                // Reconciles the selection using CodeUtil helpers; matched entries are merged back
                // by id over the existing ones, and an empty result clears the whole selection.
                ArrayList<Passenger> passengers = CodeUtil.getValidPassengers(FreeTravelDetailConfirmActivity.this.passengers);
                if (passengers != null && passengers.size() > 0) {
                    newData.addAll(passengers);
                    LinkedHashMap<String, Passenger> newSelects = CodeUtil.matchPassengers(newData, FreeTravelDetailConfirmActivity.this.passengers);
                    if (newSelects != null && newSelects.size() > 0) {
                        FreeTravelDetailConfirmActivity.this.passengers.putAll(newSelects);
                    }
                } else {
                    FreeTravelDetailConfirmActivity.this.passengers.clear();
                }

                // Always signals the handler, even when the selection ends up empty, so the view
                // and contact refresh either way.
                handler.sendEmptyMessage(256);
            }
        });
    }

    private boolean checkLogin() {
        // Logging out also drops the selected passengers, so no stale selection is kept.
        if (!LoginManager.getInstance().isLogin()) {
            passengers.clear();
            return false;
        }
        return true;
    }

    @Override
    public void onAddPassengerClick() {
        // Passes the current selection to the picker, which returns its result under request code
        // 11.
        ArrayList<Passenger> selectList = new ArrayList<>();
        for (String key : this.passengers.keySet()) {
            Passenger passenger = this.passengers.get(key);
            selectList.add(passenger);
        }
        TravelSelectPassengerActivity.startIntent(this, selectList, 11);
    }

    @Override
    public boolean isSelectEnable(Passenger passenger) {
        // Every passenger in the embedded view can be selected.
        return true;
    }

    @Override
    public void onEditItemClick(Passenger passenger) {

    }

    @Override
    public void onPassengerSelectChanged(LinkedHashMap<String, Passenger> passengers) {
        // Replaces the selection with the view's map; null or empty clears it.
        this.passengers.clear();
        if (passengers != null && passengers.size() > 0) {
            this.passengers.putAll(passengers);
        }
    }

    @OnClick({R.id.submit_btn, R.id.detail_btn, R.id.detail_bg, R.id.set_linkman_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.detail_btn:
                // The button toggles the breakdown panel, tapping the backdrop only collapses it,
                // and submit collapses it before validating.
                setDetailExpanded(detailView.getVisibility() == View.GONE);
                break;
            case R.id.detail_bg:
                setDetailExpanded(false);
                break;
            case R.id.submit_btn:
                setDetailExpanded(false);
                if (validateInputs()) {
                    showSubmitDialog();
                }
                break;
            case R.id.set_linkman_btn:
                TravelSelectPassengerActivity.startIntent(this, true, 12);
                break;
        }
    }

    private void setDetailExpanded(boolean isExpanded) {
        if (isExpanded) {
            detailView.setVisibility(View.VISIBLE);
            // The icon follows the panel state: open when shown, stop when hidden.
            detailIcon.setImageResource(R.drawable.ic_open_small_green);
        } else {
            detailView.setVisibility(View.GONE);
            detailIcon.setImageResource(R.drawable.ic_stop_small_green);
        }
    }

    private boolean validateInputs() {
        // The selection must match the plan's traveller count exactly. For example, 2 adults and 1
        // child need 3 selected passengers, and both 2 and 4 fail.
        int passengerCount = adultCount + childCount;
        if (passengers.size() != passengerCount) {
            // Every failed check shows its own message, scrolls the form to the top and returns
            // false at once, so only the first problem is reported.
            TipsToast.INSTANCE.show(String.format(getString(R.string.detail_confirm_passengers_check), passengerCount));
            mListScrollView.scrollTo(0, 0);
            return false;
        }

        if (TextUtils.isEmpty(this.linkmanName)) {
            TipsToast.INSTANCE.show(R.string.air_passenger_new_name_empty);
            mListScrollView.scrollTo(0, 0);
            return false;
        }
        // The name is checked for presence before its format is checked, so an empty name always
        // gets the empty-name message.
        if (!PassengerManager.INSTANCE.isValidName(this.linkmanName)) {
            TipsToast.INSTANCE.show(R.string.setting_common_passenger_name_rule);
            mListScrollView.scrollTo(0, 0);
            return false;
        }

        if (TextUtils.isEmpty(this.linkmanPhone)) {
            TipsToast.INSTANCE.show(R.string.air_passenger_new_phone_empty);
            mListScrollView.scrollTo(0, 0);
            return false;
        }
        if (!CodeUtil.isPhoneNumber(this.linkmanPhone)) {
            TipsToast.INSTANCE.show(R.string.air_passenger_phone_error);
            mListScrollView.scrollTo(0, 0);
            return false;
        }

        return true;
    }


    private void fillDetailList() {
        mDetailListView.removeAllViews();
        // The flight section includes the remainder row, so it is shown when flights plus other
        // sum above zero. A section whose total is zero or less is left out along with its rows.
        if (flightTotal + otherTotal > 0) {
            FreeTravelDetailConfirmTitleView flightTitle = new FreeTravelDetailConfirmTitleView(getActivity(), "机票合计", flightTotal + otherTotal);
            mDetailListView.addView(flightTitle);
            for (FreeTravelDetailConfirmContentView.FlightInfo info : flightItems) {
                FreeTravelDetailConfirmContentView flightView = new FreeTravelDetailConfirmContentView(getActivity(), info);
                mDetailListView.addView(flightView);
            }
        }
        // Hotel rows appear only under a positive hotel total, even if hotel items exist.
        if (hotelTotal > 0) {
            FreeTravelDetailConfirmTitleView hotelTitle = new FreeTravelDetailConfirmTitleView(getActivity(), "酒店合计", hotelTotal);
            mDetailListView.addView(hotelTitle);
            for (FreeTravelDetailConfirmContentView.HotelInfo info : hotelItems) {
                FreeTravelDetailConfirmContentView hotelView = new FreeTravelDetailConfirmContentView(getActivity(), info);
                mDetailListView.addView(hotelView);
            }
        }
        // Ticket rows follow the same rule, shown only when the ticket total is above zero.
        if (scenicTotal > 0) {
            FreeTravelDetailConfirmTitleView scenicTitle = new FreeTravelDetailConfirmTitleView(getActivity(), "门票合计", scenicTotal);
            mDetailListView.addView(scenicTitle);
            for (FreeTravelDetailConfirmContentView.ScenicInfo info : scenicItems) {
                FreeTravelDetailConfirmContentView scenicView = new FreeTravelDetailConfirmContentView(getActivity(), info);
                mDetailListView.addView(scenicView);
            }
        }

    }

}
