/*
 * Shows the confirmation page for a free-travel plan that arrives as a Parcelable in the launching
 * Intent. A background task flattens the plan's days into per-category lists, row items and
 * totals, then posts a message to the UI handler, which draws the itinerary cards and the price
 * panel and sizes its scroll area. Once the user is logged in, a second task refreshes the shared
 * passengerMap, and the handler fills the tourist picker and prefills the contact fields. Picker
 * callbacks and activity results also rewrite passengerMap. On submit, the selection and contact
 * are validated and then handed to OrderSubmitDialog.
 */
package com.bralera.yyn.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.AppCompatImageView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.c.FinishActivityEvent;
import com.bralera.yyn.e.PassengerSelectListener;
import com.bralera.yyn.manager.PassengerManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.network.model.FreeTravelIntelligentPlanResponse;
import com.bralera.yyn.network.model.Passenger;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.ClearEditText;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmContentView;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmFlightView;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmHotelView;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmScenicsView;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmTitleView;
import com.bralera.yyn.ui.view.FreeTravelDetailConfirmTouristSelectView;
import com.bralera.yyn.ui.view.LoadingView;
import com.bralera.yyn.ui.view.OrderSubmitDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.IntentUtils;
import com.bralera.yyn.utils.PassengerValidator;
import com.bralera.yyn.utils.ResourceUtils;
import com.bralera.yyn.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements PassengerSelectListener so the tourist-select view can report add clicks and
 * selection changes back into passengerMap.
 */
public class FreeTravelDetailConfirmActivity extends BaseActivity implements PassengerSelectListener {

    @BindView(R.id.title_bar)
    TitleBar mTitleBar;

    @BindView(R.id.activity_air_booking_tourists_apsv)
    FreeTravelDetailConfirmTouristSelectView mPassengerView;

    @BindView(R.id.view_tourist_select_title_tv)
    TextView mPassengerTitleView;

    @BindView(R.id.view_tourist_select_count_tv)
    TextView mPassengerCountView;

    @BindView(R.id.loading_view)
    LoadingView mLoadingView;

    @BindView(R.id.list_scroll)
    ScrollView mListScrollView;

    @BindView(R.id.list_ll)
    LinearLayout mListListView;

    @BindView(R.id.detail_scroll)
    ScrollView mDetailScrollView;

    @BindView(R.id.detail_ll)
    LinearLayout mDetailListView;

    @BindView(R.id.detail_icon)
    AppCompatImageView detailIcon;

    @BindView(R.id.price)
    TextView priceView;

    @BindView(R.id.detail_bg)
    FrameLayout detailView;

    @BindView(R.id.detail_confirm_detail_linkman)
    ClearEditText linkmanNameEditText;

    @BindView(R.id.detail_confirm_detail_phone)
    ClearEditText linkmanPhoneEditText;

    @BindView(R.id.footer)
    LinearLayout footerView;

    /**
     * Traveller counts copied from the plan data; their sum is the exact number of selected
     * passengers that validateInput demands.
     */
    private int adultCount = 0;
    private int childCount = 0;

    /**
     * Entries counted per category and passed to OrderSubmitDialog; scenicsCount goes up once per
     * scenics item, not once per ticket inside it.
     */
    private int flightCount = 0;
    private int hotelCount = 0;
    private int scenicsCount = 0;

    /**
     * Each list is index-aligned with the matching titles list below, so renderItemList can pair
     * element i with title i.
     */
    private List<FreeTravelIntelligentPlanResponse.Flight> flights = new ArrayList<>();
    private List<FreeTravelIntelligentPlanResponse.Hotel> hotels = new ArrayList<>();
    private List<FreeTravelIntelligentPlanResponse.Scenics> scenics = new ArrayList<>();

    private List<String> flightTitles = new ArrayList<>();
    private List<String> hotelTitles = new ArrayList<>();
    private List<String> scenicsTitles = new ArrayList<>();

    /**
     * Amounts taken from the plan; otherTotal is the part of totalPrice not covered by the three
     * category sums.
     */
    private float flightTotal = 0;
    private float otherTotal = 0;
    private float hotelTotal = 0;
    private float scenicsTotal = 0;
    private float totalPrice = 0;

    /**
     * Rows for the price panel; flightItems also ends with one extra row that carries otherTotal.
     */
    private List<FreeTravelDetailConfirmContentView.FlightDetailItem> flightItems = new ArrayList<>();
    private List<FreeTravelDetailConfirmContentView.HotelDetailItem> hotelItems = new ArrayList<>();
    private List<FreeTravelDetailConfirmContentView.ScenicsDetailItem> scenicsItems = new ArrayList<>();

    /**
     * Insertion-ordered, so the first key is the earliest added passenger, which the handler uses
     * as the fallback contact and submitOrder uses for id order.
     */
    private LinkedHashMap<String, Passenger> passengerMap = new LinkedHashMap<>();

    /**
     * PASSENGER_DATA_LOADED is 1 << 8 = 256, so the three codes stay distinct inside the one
     * switch.
     */
    private static final int UI_MSG_PLAN_DATA_LOADED = 1;
    private static final int UI_MSG_PASSENGER_DATA_LOADED = 1 << 8;
    private static final int UI_MSG_SHOW_LOADING_DIALOG = 5;

    /**
     * Kept in step with the two edit texts by the watchers in initListeners, including
     * programmatic setText calls.
     */
    private String linkmanName;
    private String linkmanPhone;

    /**
     * Background tasks only send message codes here; all view work happens in UiMessageCallback on
     * the handler's thread.
     */
    WeakHandler uiHandler = new WeakHandler(new UiMessageCallback());

    /**
     * Filled while parsing the plan and sent with the order.
     */
    private String planId;

    /**
     * The extra key must match the one read back in loadPlanData, otherwise getParcelableExtra
     * finds nothing.
     */
    public static void start(Context context, FreeTravelIntelligentPlanResponse resp) {
        Intent intent = new Intent(context, FreeTravelDetailConfirmActivity.class);
        intent.putExtra("param_free_travel_intelligent_plan", resp);
        context.startActivity(intent);
    }

    class UiMessageCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Any exception during rendering is logged and swallowed, and the message is still
            // reported as handled.
            try {
                switch (msg.what) {
                    // Hides the itinerary until PLAN_DATA_LOADED shows it again.
                    case UI_MSG_SHOW_LOADING_DIALOG:
                        mListScrollView.setVisibility(View.GONE);
                        mLoadingView.showLoading();
                        break;
                    // Redraws the picker from the current contents of passengerMap.
                    case UI_MSG_PASSENGER_DATA_LOADED:
                        mPassengerView.clearData();
                        mPassengerView.setData(passengerMap);

                        Passenger passenger = null;

                        // The first entry is taken by default and replaced by any entry with is_me
                        // == 1; the loop keeps going, so the last such entry wins. Example: A
                        // (is_me 0), B (is_me 1) picks B.
                        boolean isFirstIn = true;
                        for (String key : passengerMap.keySet()) {
                            Passenger mapData = passengerMap.get(key);
                            if (isFirstIn) {
                                //第一次进入
                                passenger = mapData;
                                isFirstIn = false;
                            }

                            if (mapData.getIs_me() == 1) {
                                //登录用户
                                passenger = mapData;
                            }
                        }

                        //使用联动数据
                        if (passenger != null) {
                            // Setting the edit texts below also fires the watchers, which write
                            // the same values back into these fields.
                            linkmanName = StringUtils.nullToEmpty(passenger.getName());
                            linkmanPhone = StringUtils.nullToEmpty(passenger.getMobile());

                            linkmanNameEditText.setText(linkmanName);
                            linkmanPhoneEditText.setText(linkmanPhone);
                        }
                        break;
                    case UI_MSG_PLAN_DATA_LOADED:
                        mListScrollView.setVisibility(View.VISIBLE);
                        mLoadingView.hideLoading();
                        // Shows the plan total without a currency symbol.
                        priceView.setText(String.format(getString(R.string.detail_confirm_detail_price_without_symbol), totalPrice));

                        renderItemList();
                        renderDetailList();

                        // Runs after both lists are rebuilt so the measurement includes the new
                        // rows.
                        adjustScrollHeight();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                crashreport.logging.ErrorLogger.logException(e);
            }
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must come before initListeners, which attaches listeners to the bound
        // views.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_free_travel_detail_confirm);
        ButterKnife.bind(this);

        initListeners();

        // Logged out: the footer is hidden and loading waits for the login result (request 20002)
        // in onActivityResult.
        if (checkLogin()) {
            //加载常用游客，需要登录之后才能使用
            loadPassengers();

            loadPlanData();
        } else {
            footerView.setVisibility(View.GONE);
            LoginHomeActivity.startForResult(this, 20002);
        }
    }

    /**
     * The watchers keep linkmanName and linkmanPhone equal to the text after every edit.
     */
    private void initListeners() {
        mTitleBar.setBackClickListener(this);
        mPassengerView.setOnPassengerClickListener(this);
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

    private void loadPlanData() {
        // Sent before the task is queued so the loading state is shown while parsing runs.
        uiHandler.sendEmptyMessage(UI_MSG_SHOW_LOADING_DIALOG);

        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public String name() {
                return "parse plan data";
            }

            @Override
            public void execute() {
                Intent intent = getIntent();
                // Reads the plan that start() stored under the same key.
                FreeTravelIntelligentPlanResponse data = intent.getParcelableExtra("param_free_travel_intelligent_plan");
                FreeTravelIntelligentPlanResponse.FreeTravelIntelligentPlan plan = data.getData();
                FreeTravelIntelligentPlanResponse.FreeTravelIntelligentData dataInfo = plan.getData();

                //出行人数
                adultCount = (int) dataInfo.getAdult();
                childCount = (int) dataInfo.getChild();

                //ID
                planId = plan.getPlan_id();

                //机票
                FreeTravelIntelligentPlanResponse.Flight flight;

                //酒店
                FreeTravelIntelligentPlanResponse.Hotel hotel;

                //景点
                FreeTravelDetailConfirmContentView.ScenicsDetailItem scenicsDetailItem;

                //记录总价
                totalPrice = plan.getTotal_price_yuan();

                // Walks every day and every item in it; an item whose type is empty or not one of
                // the three known types is skipped.
                List<FreeTravelIntelligentPlanResponse.Plan> plans = plan.getPlan();
                for (FreeTravelIntelligentPlanResponse.Plan planItem : plans) {

                    //记录每日行程
                    List<FreeTravelIntelligentPlanResponse.Item> itemList = planItem.getItem_list();
                    for (FreeTravelIntelligentPlanResponse.Item item : itemList) {

                        String type = item.getItem_type();

                        // Flight: separate adult and child rows are added only when that count is
                        // above zero, each priced per person times count. Example: price 800 with
                        // 2 adults gives a 1600 row.
                        if (!StringUtils.isEmpty(type) && type.equals("flight")) {
                            flightCount++;
                            flightTitles.add(item.getTitle());

                            flight = item.getFlight();
                            flights.add(flight);

                            //起止城市
                            String deptName = flight.getDept_city_name();
                            String arrvName = flight.getArrv_city_name();

                            //成人
                            long auditNum = flight.getAudit();
                            if (auditNum > 0) {
                                float auditPx = flight.getPrice() * auditNum;
                                FreeTravelDetailConfirmContentView.FlightDetailItem auditItem = new FreeTravelDetailConfirmContentView.FlightDetailItem(deptName, arrvName, true, auditNum, auditPx);
                                flightItems.add(auditItem);
                                flightTotal += auditPx;
                            }

                            //儿童
                            long childNum = flight.getChild();
                            if (childNum > 0) {
                                float childPx = flight.getChild_price() * childNum;
                                FreeTravelDetailConfirmContentView.FlightDetailItem childItem = new FreeTravelDetailConfirmContentView.FlightDetailItem(deptName, arrvName, false, childNum, childPx);
                                flightItems.add(childItem);
                                flightTotal += childPx;
                            }

                        } else if (!StringUtils.isEmpty(type) && type.equals("hotel")) {
                            hotelCount++;
                            hotelTitles.add(item.getTitle());

                            hotel = item.getHotel();
                            hotels.add(hotel);

                            //计算价格
                            String name = hotel.getHotel_name();
                            long num = hotel.getRoom_num();
                            long days = hotel.getDays();
                            float price = hotel.getTotal_price_yuan();
                            FreeTravelDetailConfirmContentView.HotelDetailItem detailItem = new FreeTravelDetailConfirmContentView.HotelDetailItem(name, num, days, price);
                            hotelItems.add(detailItem);
                            hotelTotal += price;

                        } else if (!StringUtils.isEmpty(type) && type.equals("scenics")) {
                            scenicsCount++;
                            for (FreeTravelIntelligentPlanResponse.Scenics scenicsResult : item.getScenics()) {
                                //记录所有门票
                                scenicsTitles.add(item.getTitle());
                                scenics.add(scenicsResult);

                                //综合数据
                                String name = scenicsResult.getName();
                                long num = scenicsResult.getNum();
                                float price = scenicsResult.getTotal_price_yuan();
                                scenicsDetailItem = new FreeTravelDetailConfirmContentView.ScenicsDetailItem(name, num, price);
                                scenicsItems.add(scenicsDetailItem);
                                scenicsTotal += price;
                            }
                        }
                    }
                }

                //价格明细是依据totalPrice来的，所以panel那边展示的flight总价合计必须与其一致
                otherTotal = totalPrice - flightTotal - hotelTotal - scenicsTotal;

                FreeTravelDetailConfirmContentView.FlightDetailItem otherItem = new FreeTravelDetailConfirmContentView.FlightDetailItem("", "", false, 0, otherTotal);
                flightItems.add(otherItem);

                //操作完毕，开始通知UI
                uiHandler.sendEmptyMessage(UI_MSG_PLAN_DATA_LOADED);
            }
        });
    }

    /**
     * 未登录时清除passengerMap
     *
     * @return true:说明已登录，false:未登录
     */
    private boolean checkLogin() {
        if (!UserManager.getInstance().isLogin()) {
            passengerMap.clear();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs in the background and rebuilds the selection from ResourceUtils using the current
     * passengerMap. A non-empty checked map is merged in with putAll, which overwrites equal keys
     * and adds new ones; an empty or null default list clears the map.
     */
    private void loadPassengers() {
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public String name() {
                return "refresh passengers data";
            }

            @Override
            public void execute() {
                List<Passenger> passengerList = new ArrayList<>();
                passengerList.clear();

                ArrayList<Passenger> defaultPassengers = ResourceUtils.getPassengerList(passengerMap);
                if (defaultPassengers != null && defaultPassengers.size() > 0) {
                    passengerList.addAll(defaultPassengers);

                    LinkedHashMap<String, Passenger> checkMap = ResourceUtils.checkPassengers(passengerList, passengerMap);
                    if (checkMap != null && checkMap.size() > 0) {
                        passengerMap.putAll(checkMap);
                    }
                } else {
                    passengerMap.clear();
                }

                // Sent on every path so the picker and contact fields are always refreshed.
                uiHandler.sendEmptyMessage(UI_MSG_PASSENGER_DATA_LOADED);
            }
        });
    }

    /**
     * Traveller text: both counts above zero use the combined string, adults only use the adult
     * string, and every other case falls to the child string, even when both counts are zero.
     */
    private void renderItemList() {
        //游客数目
        String comment;
        if (adultCount > 0 && childCount > 0) {
            comment = String.format(getString(R.string.detail_confirm_passengers_both), adultCount, childCount);
        } else if (adultCount > 0) {
            comment = String.format(getString(R.string.detail_confirm_passengers_audit), adultCount);
        } else {
            comment = String.format(getString(R.string.detail_confirm_passengers_child), childCount);
        }
        mPassengerCountView.setText(comment);

        //渲染每日行程
        mListListView.removeAllViews();

        FreeTravelIntelligentPlanResponse.Flight flight;
        String title;

        FreeTravelIntelligentPlanResponse.Hotel hotel;

        FreeTravelIntelligentPlanResponse.Scenics scenic;

        // Cards are grouped by category, so all flights come first, then hotels, then tickets,
        // rather than in day order.
        int flightItemsCount = flights.size();
        for (int i = 0; i < flightItemsCount; i++) {
            flight = flights.get(i);
            title = flightTitles.get(i);
            mListListView.addView(new FreeTravelDetailConfirmFlightView(getContext(), flight, title));
        }

        int hotelItemsCount = hotels.size();
        for (int i = 0; i < hotelItemsCount; i++) {
            hotel = hotels.get(i);
            title = hotelTitles.get(i);
            mListListView.addView(new FreeTravelDetailConfirmHotelView(getContext(), hotel, title));
        }

        int scenicsItemsCount = scenics.size();
        for (int i = 0; i < scenicsItemsCount; i++) {
            scenic = scenics.get(i);
            title = scenicsTitles.get(i);
            mListListView.addView(new FreeTravelDetailConfirmScenicsView(getContext(), scenic, title));
        }
    }

    /**
     * A section appears only when its total is above zero; the flight header shows flightTotal +
     * otherTotal, so a positive remainder alone still produces the flight section with just the
     * remainder row.
     */
    private void renderDetailList() {
        mDetailListView.removeAllViews();

        //机票列表
        if (flightTotal + otherTotal > 0) {
            FreeTravelDetailConfirmTitleView flightTitleView = new FreeTravelDetailConfirmTitleView(getContext(), "机票合计", flightTotal + otherTotal);
            mDetailListView.addView(flightTitleView);

            for (FreeTravelDetailConfirmContentView.FlightDetailItem contentData : flightItems) {
                FreeTravelDetailConfirmContentView contentView = new FreeTravelDetailConfirmContentView(getContext(), contentData);
                mDetailListView.addView(contentView);
            }
        }

        //酒店列表
        if (hotelTotal > 0) {
            FreeTravelDetailConfirmTitleView hotelTitleView = new FreeTravelDetailConfirmTitleView(getContext(), "酒店合计", hotelTotal);
            mDetailListView.addView(hotelTitleView);

            for (FreeTravelDetailConfirmContentView.HotelDetailItem contentData : hotelItems) {
                FreeTravelDetailConfirmContentView contentView = new FreeTravelDetailConfirmContentView(getContext(), contentData);
                mDetailListView.addView(contentView);
            }
        }

        //景点列表
        if (scenicsTotal > 0) {
            FreeTravelDetailConfirmTitleView hotelTitleView = new FreeTravelDetailConfirmTitleView(getContext(), "门票合计", scenicsTotal);
            mDetailListView.addView(hotelTitleView);

            for (FreeTravelDetailConfirmContentView.ScenicsDetailItem contentData : scenicsItems) {
                FreeTravelDetailConfirmContentView contentView = new FreeTravelDetailConfirmContentView(getContext(), contentData);
                mDetailListView.addView(contentView);
            }
        }
    }

    private void adjustScrollHeight() {
        int height = getResources().getDisplayMetrics().heightPixels;

        // UNSPECIFIED specs let the list report its full content height, unconstrained by the
        // scroll view.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mDetailListView.measure(w, h);

        ViewGroup.LayoutParams params = mDetailScrollView.getLayoutParams();

        int realHeight = mDetailListView.getMeasuredHeight();
        // Example: a 2000 px screen with 1700 px of content exceeds 1600, so the scroll is fixed
        // at 1200; 1500 px of content keeps WRAP_CONTENT.
        if (realHeight > height * 0.8) {
            //实际高度大于总高度的 4/5 时，scroll固定高度为 总高度的 3/5
            params.height = (int) (height * 0.6);
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        mDetailScrollView.setLayoutParams(params);
        mDetailScrollView.requestLayout();
    }

    /**
     * Opens or closes the price panel and swaps the arrow icon to match.
     */
    private void toggleDetail(boolean isExpand) {
        if (isExpand) {
            detailView.setVisibility(View.VISIBLE);
            detailIcon.setImageResource(R.drawable.ic_open_small_green);
        } else {
            detailView.setVisibility(View.GONE);
            detailIcon.setImageResource(R.drawable.ic_stop_small_green);
        }
    }

    private boolean validateInput() {
        // The selection must match exactly. Example: 2 adults and 1 child need 3 passengers, so 2
        // or 4 selected fails.
        int required = adultCount + childCount;
        if (passengerMap.size() == required) {
            // Checks run in order: empty name, name rule, empty phone, phone format. The first
            // failure shows a toast, scrolls the page to the top and returns false.
            if (TextUtils.isEmpty(linkmanName)) {
                TipsToast.INSTANCE.show(R.string.air_passenger_new_name_empty);
                mListScrollView.scrollTo(0, 0);
                return false;
            }

            if (!PassengerManager.INSTANCE.isValidName(linkmanName)) {
                TipsToast.INSTANCE.show(R.string.setting_common_passenger_name_rule);
                mListScrollView.scrollTo(0, 0);
                return false;
            }

            if (TextUtils.isEmpty(linkmanPhone)) {
                TipsToast.INSTANCE.show(R.string.air_passenger_new_phone_empty);
                mListScrollView.scrollTo(0, 0);
                return false;
            }

            if (!ResourceUtils.isValidPhone(linkmanPhone)) {
                TipsToast.INSTANCE.show(R.string.air_passenger_phone_error);
                mListScrollView.scrollTo(0, 0);
                return false;
            }

            return true;
        } else {
            TipsToast.INSTANCE.show(String.format(getString(R.string.detail_confirm_passengers_check), required));
            mListScrollView.scrollTo(0, 0);
            return false;
        }
    }

    private void submitOrder() {
        String nameParams;
        String passengersParams;

        // The contact is sent as a JSON object with "name" and "mobile" keys.
        Map<String, String> linkmanMap;
        Gson gson = new Gson();
        linkmanMap = new HashMap<>();
        linkmanMap.put("name", linkmanName);
        linkmanMap.put("mobile", linkmanPhone);
        nameParams = gson.toJson(linkmanMap);

        // Passenger ids are sent as a JSON array in passengerMap's insertion order.
        List<String> ids = new ArrayList<>();
        for (String key : passengerMap.keySet()) {
            Passenger passenger = passengerMap.get(key);
            ids.add(passenger.getId());
        }
        passengersParams = gson.toJson(ids);

        // The dialog gets the plan id, both JSON strings and the three category counts, and holds
        // this activity as its host.
        OrderSubmitDialog dialog = OrderSubmitDialog.newInstance(planId, nameParams, passengersParams, flightCount, hotelCount, scenicsCount);
        dialog.setHostActivity(this);
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onPassengerClick(Passenger passenger) {

    }

    /**
     * Every passenger may be picked; no filtering is done here.
     */
    @Override
    public boolean isPassengerSelectable(Passenger passenger) {
        return true;
    }

    @Override
    public void onAddPassengerClick() {
        //带上已选择的游客
        ArrayList<Passenger> selectedPassengers = new ArrayList<>();
        for (String key : passengerMap.keySet()) {
            selectedPassengers.add(passengerMap.get(key));
        }
        TravelSelectPassengerActivity.startForPassengers(this, selectedPassengers, 11);
    }

    @Override
    public void onPassengersChanged(LinkedHashMap<String, Passenger> hashMap) {
        //清掉原来的对象
        passengerMap.clear();

        if (hashMap != null && hashMap.size() > 0) {
            passengerMap.putAll(hashMap);
        }
    }

    public void goToCheckout(FreeTravelDetailConfirmActivity activity, String orderNum) {
        // The checkout screen starts before the given activity finishes; the posted event is for
        // any subscribers that close earlier pages.
        CheckoutActivity.start(activity, orderNum, false);
        //关闭之前的页面
        EventBus.getDefault().post(new FinishActivityEvent());

        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes: 11 is the passenger picker, 12 is the contact picker, 20002 is login.
        switch (requestCode) {
            case 11: {
                // The selection is replaced only when the result list is non-empty. Entries
                // failing PassengerValidator are dropped and entries are keyed by id, so
                // duplicates collapse. loadPassengers still runs when the list is empty.
                if (checkLogin() && resultCode == RESULT_OK) {
                    List<Passenger> passengers = IntentUtils.getListExtra(data, "passengers");
                    if (passengers != null && passengers.size() > 0) {
                        //清掉之前的选择
                        passengerMap.clear();
                        for (Passenger passenger : passengers) {
                            if (PassengerValidator.isValid(passenger)) {
                                passengerMap.put(passenger.getId(), passenger);
                            }
                        }
                    }
                    //动态获取新的乘机人
                    loadPassengers();
                }
            }
            break;
            case 12: {
                // Only the first returned passenger is used; setText updates the linkman fields
                // through the watchers.
                if (checkLogin() && resultCode == RESULT_OK) {
                    List<Passenger> passengers = IntentUtils.getListExtra(data, "passengers");
                    if (passengers != null && passengers.size() > 0) {
                        //从结果中获取一个联系人，在这里是：一次仅选取一个联系人
                        Passenger passenger = passengers.get(0);

                        linkmanNameEditText.setText(passenger.getName());
                        linkmanPhoneEditText.setText(passenger.getMobile());
                    }
                }
            }
            break;
            case 20002: {
                // resultCode is checked before checkLogin. On success the footer is shown and both
                // loads start; any other outcome closes the page, because it cannot work without
                // login.
                if (resultCode == RESULT_OK && checkLogin()) {
                    //加载常用游客，需要登录之后才能使用
                    footerView.setVisibility(View.VISIBLE);

                    loadPassengers();

                    loadPlanData();
                } else {
                    finish();
                }
            }
            break;
        }
    }

    @OnClick
    public void onClick(View view) {
        // Routes the detail toggle, the overlay tap, the contact picker and submit.
        switch (view.getId()) {
            case R.id.detail_btn: {
                //switch toggle
                toggleDetail(detailView.getVisibility() == View.GONE);
            }
            break;
            case R.id.detail_bg:
                toggleDetail(false);
                break;
            case R.id.set_linkman_btn: {
                // Opens the contact picker; its result arrives as request 12.
                TravelSelectPassengerActivity.startForLinkman(this, true, 12);
            }
            break;
            case R.id.submit_btn: {
                // The price panel is closed first so validation toasts and the scroll-to-top are
                // not covered by it.
                toggleDetail(false);

                //提交订单时，检查验证信息是否有问题，有问题就不提交了
                boolean flag = validateInput();
                if (flag) {
                    submitOrder();
                }
            }
            break;
        }
    }
}
