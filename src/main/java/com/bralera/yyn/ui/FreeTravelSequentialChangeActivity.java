/*
 * Lets the user review and edit a free-travel request before it goes further: start and end city,
 * adults, children, budget, room count, which services to book, and the list of stay cities. The
 * FreeTravelIntelligentInput read from the launching intent is the one shared model; every click
 * handler, the touch listener and the itinerary adapter change it in place, and the text views are
 * refreshed from it. onCreate binds views first, then initData fills defaults and builds the
 * adapter, then initListeners wires that adapter, so this order must be kept. Background work and
 * network callbacks report back through the WeakHandler by message code, and onViewCustom checks
 * the model before it opens the detail screen or posts an order.
 */
package com.bralera.yyn.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.badoo.mobile.util.WeakHandler;
import com.google.gson.Gson;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FreeTravelHodometerAdapter;
import com.bralera.yyn.event.FinishActivityEvent;
import com.bralera.yyn.manager.AddressManager;
import com.bralera.yyn.manager.CityCacheManager;
import com.bralera.yyn.manager.UserManager;
import com.bralera.yyn.model.FreeTravelIntelligentInput;
import com.bralera.yyn.network.ApiCallback;
import com.bralera.yyn.network.ApiClient;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.model.Address;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.view.AddressProvenceCitySelectWheel;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.utils.IntentUtils;
import com.bralera.yyn.utils.ResourceUtils;
import com.bralera.yyn.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 依次修改自由行
 */

public class FreeTravelSequentialChangeActivity extends BaseActivity {
    @BindView(R.id.activity_free_travel_sequential_change_title_bar)
    TitleBar mActivityFreeTravelSequentialChangeTitleBar;
    @BindView(R.id.activity_free_travel_sequential_change_textview_air_ticket)
    TextView mActivityFreeTravelSequentialChangeTextViewAirTicket;
    @BindView(R.id.activity_free_travel_sequential_change_textview_flag_hotel)
    TextView mActivityFreeTravelSequentialChangeTextViewFlagHotel;
    @BindView(R.id.activity_free_travel_sequential_change_textview_flag_scenic)
    TextView mActivityFreeTravelSequentialChangeTextViewFlagScenic;
    @BindView(R.id.activity_free_travel_sequential_change_hodometer_textview_start_city)
    TextView mActivityFreeTravelSequentialChangeStartCity;
    @BindView(R.id.activity_free_travel_sequential_change_hodometer_textview_end_city)
    TextView mActivityFreeTravelSequentialChangeEndCity;
    @BindView(R.id.activity_free_travel_sequential_change_hodometer_textview_start_time)
    TextView mActivityFreeTravelSequentialChangeStartTime;
    @BindView(R.id.activity_free_travel_sequential_change_hodometer_textview_end_time)
    TextView mActivityFreeTravelSequentialChangeEndTime;
    @BindView(R.id.activity_free_travel_sequential_change_nestedscrollview_container)
    NestedScrollView mActivityFreeTravelSequentialChangeNestedscrollviewContainer;
    @BindView(R.id.activity_free_travel_sequential_change_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.activity_free_travel_sequential_change_image_adult_delete)
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageAdultDelete;
    @BindView(R.id.activity_free_travel_sequential_change_text_adult)
    TextView mActivityFreeTravelSequentialChangeTextAdult;
    @BindView(R.id.activity_free_travel_sequential_change_text_child)
    TextView mActivityFreeTravelSequentialChangeTextChild;
    @BindView(R.id.activity_free_travel_sequential_change_image_adult_add)
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageAdultAdd;
    @BindView(R.id.activity_free_travel_sequential_change_image_child_delete)
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageChildDelete;
    @BindView(R.id.activity_free_travel_sequential_change_image_child_add)
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageChildAdd;
    @BindView(R.id.activity_free_travel_sequential_change_edit_budget)
    EditText mActivityFreeTravelSequentialChangeEditBudget;
    @BindView(R.id.activity_free_travel_sequential_change_image_budget_delete)
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageBudgetDelete;
    @BindView(R.id.activity_free_travel_sequential_change_image_budget_add)
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageBudgetAdd;

    @BindView(R.id.activity_free_travel_sequential_change_relativeLayout_room_num)
    RelativeLayout mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum;
    @BindView(R.id.activity_free_travel_sequential_change_text_room_num)
    TextView mActivityFreeTravelSequentialChangeTextRoomNum;
    @BindView(R.id.activity_free_travel_sequential_change_image_room_num_add)
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageRoomNumAdd;
    @BindView(R.id.activity_free_travel_sequential_change_image_room_num_delete)
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageRoomNumDelete;

    /**
     * Read from the intent by FreeTravelActivity.getTypeExtra. In onViewCustom, 1 opens the detail
     * screen and 2 or 3 submits an order. It is also sent as the "type" order parameter.
     */
    private int tripType;
    /**
     * Shared model for the whole screen. The adapter receives this same reference, so edits made
     * on either side land in one object.
     */
    private FreeTravelIntelligentInput travelInput;
    /**
     * Built in initData only when travelInput is present; initListeners then registers its
     * listeners and recycler view.
     */
    private FreeTravelHodometerAdapter hodometerAdapter;
    /**
     * Shared picker instance. onCitySelect replaces its listener on every tap, so a selection only
     * reaches the field that opened the picker.
     */
    private AddressProvenceCitySelectWheel cityWheel = AddressProvenceCitySelectWheel.getInstance();
    /**
     * The budget range is 500 to 20000. minBudget also serves as the step size for the budget plus
     * and minus buttons, and defaultBudget is the value restored whenever the typed budget is
     * rejected.
     */
    private int maxBudget = 20000;
    private int minBudget = 500;
    private int defaultBudget = 5000;

    private LoadingDialog loadingDialog = LoadingDialog.getInstance();

    /**
     * Runs every message on the thread that built the activity, so background tasks and network
     * callbacks only touch views from here. Each message code is handled by one case below.
     */
    private WeakHandler handler = new WeakHandler((new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Once the activity is finishing, messages are dropped so that no dialog, toast or
            // view update reaches a closing screen.
            if (isFinishing()) {
                return true;
            }
            switch (msg.what) {
                // Posted by initData; it starts the background city lookup.
                case 300:
                    //加载默认城市
                    loadDefaultCity();
                    break;
                // Posted by the background task in loadDefaultCity after it has written the city
                // names into travelInput, so that the text views are set on this thread.
                case 301:
                    mActivityFreeTravelSequentialChangeStartCity.setText(travelInput.getStart_city_name());
                    mActivityFreeTravelSequentialChangeEndCity.setText(travelInput.getEnd_city_name());
                    break;
                case 5://加载提示
                    if (loadingDialog != null) {
                        loadingDialog.show(getSupportFragmentManager(), "");
                    }
                    break;
                // Success of postOrder: closes the loading dialog and moves on to the waiting
                // screen with the same trip type.
                case 1://消除加载提示
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    FreeTravelOrderWaitingActivity.start(FreeTravelSequentialChangeActivity.this, tripType, false);
                    break;
                case 4://请求失败提示
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                    break;
                // Server error reply: msg.obj carries the Retrofit Response. Any message from its
                // NetResponse body is appended after a newline to the generic failure text; an
                // empty message leaves only the generic text.
                case 2://请求失败提示，显示错误信息
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Response response = (Response) msg.obj;
                    String errorMsg = "";
                    if (response != null && response.body() != null) {
                        NetResponse data = (NetResponse) response.body();
                        errorMsg = data.getMsg();
                    }

                    String basicMsg = ResourceUtils.getString(R.string.toast_submit_failure);
                    if (!TextUtils.isEmpty(errorMsg)) {
                        basicMsg += ("\n" + errorMsg);
                    }
                    TipsToast.INSTANCE.show(basicMsg);
                    break;

                // Code 10 comes from onLoginExpired in postOrder, after the base callback has run
                // its own handling.
                case 10://登录失效提示
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                    break;
            }
            return true;
        }
    }));

    /**
     * 页面跳转启动，需要传入自由行数据
     */
    public static void start(Context context, FreeTravelIntelligentInput input, int type) {
        // The trip type is stored through FreeTravelActivity.putTypeExtra and the model under
        // "param_free_travel_input", the same key that initData reads back.
        Intent intent = new Intent(context, FreeTravelSequentialChangeActivity.class);
        FreeTravelActivity.putTypeExtra(intent, type);
        intent.putExtra("param_free_travel_input", input);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_sequential_change);
        // Views must be bound before initData, because initData writes to them right away.
        // EventBus registration here is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        initListeners();
    }

    public void initData() {
        // Restores the two launch extras that start() put into the intent.
        tripType = FreeTravelActivity.getTypeExtra(getIntent());
        travelInput = (FreeTravelIntelligentInput) IntentUtils.getExtra(getIntent(), "param_free_travel_input");

        // Queued as a message, so the default city lookup starts only after onCreate has returned
        // and the handler gets its turn.
        handler.sendEmptyMessage(300);

        // A zero count is treated as unset. Adults become 1 with the minus button disabled, and a
        // budget of 0 becomes 5000. Rooms become 1 with the minus button disabled. With zero
        // children, only the children's minus button is disabled.
        if (travelInput != null) {
            //数据处理
            if (travelInput.getAdult() == 0) {
                travelInput.setAdult(1);
                mActivityFreeTravelSequentialChangeImageAdultDelete.setClickable(false);
            }
            if (travelInput.getChild() == 0) {
                mActivityFreeTravelSequentialChangeImageChildDelete.setClickable(false);
            }
            if (travelInput.getBudget() == 0) {
                travelInput.setBudget(defaultBudget);
            }
            if (travelInput.getRoom_num() == 0) {
                travelInput.setRoom_num(1);
                mActivityFreeTravelSequentialChangeImageRoomNumDelete.setClickable(false);
            }

            //设置默认值，机票，酒店，门票
            mActivityFreeTravelSequentialChangeTextViewAirTicket.setSelected(true);
            // All three services are forced on, whatever the incoming flags were, and each view is
            // marked selected to match. onRadioButtonClicked later toggles from the view's
            // selected state, so the views and the flags must agree here.
            mActivityFreeTravelSequentialChangeTextViewFlagHotel.setSelected(true);
            mActivityFreeTravelSequentialChangeTextViewFlagScenic.setSelected(true);
            travelInput.setHotel(true);
            travelInput.setScenic_ticket(true);
            travelInput.setAir_ticket(true);
            // scenic_ticket was set to true just above, so this block always runs: it shows the
            // room row with the current count and disables minus when the count is 1 or lower.
            if (travelInput.isScenic_ticket()) {
                mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum.setVisibility(View.VISIBLE);
                mActivityFreeTravelSequentialChangeTextRoomNum.setText(String.valueOf(travelInput.getRoom_num()));
                if (travelInput.getRoom_num() <= 1) {
                    mActivityFreeTravelSequentialChangeImageRoomNumDelete.setClickable(false);
                }
            }

            //控件数据处理
            mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum.setVisibility(View.VISIBLE);
            // Fills the counters and the budget field from the already-defaulted model. For
            // example, an incoming budget of 0 shows as 5000.
            mActivityFreeTravelSequentialChangeTextAdult.setText(String.valueOf(travelInput.getAdult()));
            mActivityFreeTravelSequentialChangeTextChild.setText(String.valueOf(travelInput.getChild()));
            mActivityFreeTravelSequentialChangeEditBudget.setText(String.valueOf(travelInput.getBudget()));
            // Dates are stored as yyyy-MM-dd and shown in the year, month and day form with
            // Chinese unit characters.
            mActivityFreeTravelSequentialChangeStartTime.setText(StringUtils.formatDate(travelInput.getStart_date(), "yyyy-MM-dd", "yyyy年MM月dd日"));
            mActivityFreeTravelSequentialChangeEndTime.setText(StringUtils.formatDate(travelInput.getEnd_date(), "yyyy-MM-dd", "yyyy年MM月dd日"));
            // The adapter gets the live model and the fragment manager, so stay edits and end-date
            // changes it makes go straight into travelInput.
            hodometerAdapter = new FreeTravelHodometerAdapter(this, getSupportFragmentManager(), travelInput);

            //获取地址数据
            cityWheel.setData(AddressManager.getAddresses());
        }
    }

    /**
     * 默认读取预定义城市
     */
    private void loadDefaultCity() {
        // Runs on the TaskManager queue, off the main thread. If the cached common city is
        // missing, or has an empty id or name, both start and end fall back to the default city
        // name resource and the fixed id "54". Otherwise both get the cached city. Either way,
        // message 301 then shows the names.
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public void execute() {
                CommonCity city = CityCacheManager.getCommonCity();
                if (city == null || StringUtils.isEmpty(city.getId()) || StringUtils.isEmpty(city.getName())) {
                    travelInput.setStart_city_name(getString(R.string.free_travel_adjust_sequential_change_default_cityname));
                    travelInput.setStart("54");
                    travelInput.setEnd_city_name(getString(R.string.free_travel_adjust_sequential_change_default_cityname));
                    travelInput.setEnd("54");
                } else {
                    travelInput.setStart_city_name(city.getName());
                    travelInput.setStart(city.getId());
                    travelInput.setEnd_city_name(city.getName());
                    travelInput.setEnd(city.getId());

                }

                handler.sendEmptyMessage(301);

            }

            @Override
            public String name() {
                // Label under which this task is queued in TaskManager.
                return "freetravelsequentialchangeactivity-initcity";
            }
        });
    }

    private void initListeners() {
        // The activity itself is passed as the back-click listener of the title bar.
        mActivityFreeTravelSequentialChangeTitleBar.setBackClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        if (hodometerAdapter != null)
            mRecyclerView.setAdapter(hodometerAdapter);

        // The adapter reports a new end date in yyyy-MM-dd form. It is stored raw in the model,
        // for the order parameters, and shown reformatted in the header.
        hodometerAdapter.setOnEndDateChangeListener(new FreeTravelHodometerAdapter.OnEndDateChangeListener() {
            @Override
            public void onEndDateChanged(String endDate) {

                travelInput.setEnd_date(endDate);

                String date = StringUtils.formatDate(endDate, "yyyy-MM-dd", "yyyy年MM月dd日");
                mActivityFreeTravelSequentialChangeEndTime.setText(date);
            }
        });
        // Nested scrolling is turned off so that the list scrolls as part of the outer
        // NestedScrollView instead of on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        hodometerAdapter.setRecyclerView(mRecyclerView);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The typed budget is only committed when the outer scroll view is touched. The text is
        // parsed and checked against 500 to 20000. For example, "300" is too low and "abc" or an
        // empty field throws NumberFormatException; both reset the field and the model to 5000 and
        // show a toast. Returning false lets the scroll view handle the touch as usual.
        mActivityFreeTravelSequentialChangeNestedscrollviewContainer.setOnTouchListener(new View.OnTouchListener() {
            String budgetText;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    budgetText = mActivityFreeTravelSequentialChangeEditBudget.getText().toString().trim();
                    int budget = Integer.parseInt(budgetText);
                    if (budget < minBudget || budget > maxBudget) {
                        TipsToast.INSTANCE.show(getString(R.string.sequential_budget_max_min_warrning));
                        budgetText = String.valueOf(defaultBudget);
                        mActivityFreeTravelSequentialChangeEditBudget.setText(budgetText);
                        // Moves the cursor to the end of the restored text.
                        mActivityFreeTravelSequentialChangeEditBudget.setSelection(budgetText.length());
                        travelInput.setBudget(defaultBudget);
                    } else {
                        travelInput.setBudget(budget);
                    }
                } catch (NumberFormatException numberFormatException) {
                    TipsToast.INSTANCE.show(getString(R.string.sequential_budget_max_min_warrning));
                    budgetText = String.valueOf(defaultBudget);
                    mActivityFreeTravelSequentialChangeEditBudget.setText(budgetText);
                    mActivityFreeTravelSequentialChangeEditBudget.setSelection(budgetText.length());
                    travelInput.setBudget(defaultBudget);
                    numberFormatException.printStackTrace();
                }
                return false;
            }
        });
    }

    @OnClick
    public void onCitySelect(View i) {
        // Both city fields share one picker. The case sets where the chosen city is written (start
        // or end id and name, plus the header text) before showing it. A pick is only applied when
        // both province and city are non-null.
        switch (i.getId()) {
            case R.id.activity_free_travel_sequential_change_hodometer_textview_start_city://点击开始城市
                cityWheel.setOnCitySelectedListener(new AddressProvenceCitySelectWheel.OnCitySelectedListener() {
                    @Override
                    public void onCitySelected(Address province, Address city) {
                        if (province != null && city != null) {
                            travelInput.setStart(city.getId());
                            travelInput.setStart_city_name(city.getName());
                            mActivityFreeTravelSequentialChangeStartCity.setText(city.getName());
                        }
                    }
                });
                cityWheel.show(getSupportFragmentManager(), "");
                break;
            case R.id.activity_free_travel_sequential_change_hodometer_textview_end_city://点击结束城市
                cityWheel.setOnCitySelectedListener(new AddressProvenceCitySelectWheel.OnCitySelectedListener() {
                    @Override
                    public void onCitySelected(Address province, Address city) {
                        if (province != null && city != null) {
                            travelInput.setEnd(city.getId());
                            travelInput.setEnd_city_name(city.getName());
                            mActivityFreeTravelSequentialChangeEndCity.setText(city.getName());
                        }
                    }
                });
                cityWheel.show(getSupportFragmentManager(), "");
                break;
        }
    }

    @OnClick
    public void onViewCustom() {
        // Checks run in a fixed order, and the first failure shows its toast and stops. The order
        // is: at least one stay, no stay in the start city, total days of 20 or fewer, at least
        // one service, and a budget in range when a hotel is wanted. Then login is checked.
        // Without login, LoginHomeActivity starts with request code 20002, and onActivityResult
        // calls this method again after RESULT_OK. A trip type other than 1, 2 or 3 does nothing
        // here.
        if (travelInput.getStay().size() > 0) {
            boolean isNoCopy = hasNoStayInStartCity();//遍历目的地，判断是否有与出发地相同的城市
            if (isNoCopy) {

                if (isWithinTotalDays()) {
                    if (travelInput.isAir_ticket() || travelInput.isHotel() || travelInput.isScenic_ticket()) {

                        if (travelInput.isHotel()) {
                            // The budget limits are only enforced when a hotel is booked.
                            if (travelInput.getBudget() < minBudget || travelInput.getBudget() > maxBudget) {
                                TipsToast.INSTANCE.show(getString(R.string.sequential_budget_max_min_warrning));
                                return;
                            }
                        }

                        if (!UserManager.getInstance().isLogin()) {
                            //先登录
                            LoginHomeActivity.start(this, 20002);
                        } else {
                            if (tripType == 1) {
                                FreeTravelDetailActivity.startByInput(this, 1, travelInput);
                            } else if (tripType == 2 || tripType == 3) {
                                submitOrder();
                            }
                        }
                    } else {
                        TipsToast.INSTANCE.show(getString(R.string.sequential_serve_min_warrning));
                    }
                } else {
                    TipsToast.INSTANCE.show(getString(R.string.sequential_day_max_warrning));
                }
            } else {
                TipsToast.INSTANCE.show(getString(R.string.sequential_budget_no_echo_city_warrning));
            }

        } else {
            TipsToast.INSTANCE.show(getString(R.string.sequential_budget_min_city_warrning));
        }
    }

    /**
     * 目的地不能存在出发地
     */
    private boolean hasNoStayInStartCity() {
        // Starts true and turns false at the first stay whose city_id equals the start id. An
        // empty stay list returns true, but onViewCustom only calls this when at least one stay
        // exists.
        boolean isNoStayInStart = true;
        for (FreeTravelIntelligentInput.Stay stay : travelInput.getStay()) {
            if (stay.getCity_id().equals(travelInput.getStart())) {
                isNoStayInStart = false;
                break;
            }
        }
        return isNoStayInStart;
    }

    @OnClick
    public void onRadioButtonClicked(View view) {
        // Each case flips its flag from the view's current selected state, then flips the view so
        // that the two stay in step.
        switch (view.getId()) {
            case R.id.activity_free_travel_sequential_change_textview_air_ticket://点击机票预定
                boolean airTicketChecked = mActivityFreeTravelSequentialChangeTextViewAirTicket.isSelected();
                travelInput.setAir_ticket(!airTicketChecked);
                mActivityFreeTravelSequentialChangeTextViewAirTicket.setSelected(!airTicketChecked);
                break;
            case R.id.activity_free_travel_sequential_change_textview_flag_hotel://点击酒店预定
                boolean hotelChecked = mActivityFreeTravelSequentialChangeTextViewFlagHotel.isSelected();
                travelInput.setHotel(!hotelChecked);
                // Turning the hotel off or on resets the room count to 1 either way. Turning it
                // off hides the room row. Turning it on shows the row with minus disabled, then
                // scrolls to the bottom so the row comes into view.
                if (hotelChecked) {
                    travelInput.setHotel(false);
                    travelInput.setRoom_num(1);
                    mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum.setVisibility(View.GONE);
                } else {
                    travelInput.setHotel(true);
                    travelInput.setRoom_num(1);
                    mActivityFreeTravelSequentialChangeImageRoomNumDelete.setClickable(false);
                    mActivityFreeTravelSequentialChangeImageRoomNumAdd.setClickable(true);
                    mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum.setVisibility(View.VISIBLE);
                    mActivityFreeTravelSequentialChangeTextRoomNum.setText(String.valueOf(travelInput.getRoom_num()));
                    mActivityFreeTravelSequentialChangeNestedscrollviewContainer.fullScroll(View.FOCUS_DOWN);
                }
                mActivityFreeTravelSequentialChangeTextViewFlagHotel.setSelected(!hotelChecked);
                break;
            case R.id.activity_free_travel_sequential_change_textview_flag_scenic://点击景点订购
                boolean scenicChecked = mActivityFreeTravelSequentialChangeTextViewFlagScenic.isSelected();
                travelInput.setScenic_ticket(!scenicChecked);
                mActivityFreeTravelSequentialChangeTextViewFlagScenic.setSelected(!scenicChecked);
                break;
        }
    }

    @OnClick
    public void onViewDeleteAdult() {
        //点击成人减法
        travelInput.setAdult(travelInput.getAdult() - 1);
        // Minus is disabled at 1, so the buttons keep adults at 1 or more. Dropping below 8
        // enables plus again; for example, going from 8 to 7 enables plus.
        if (travelInput.getAdult() == 1) {
            mActivityFreeTravelSequentialChangeImageAdultDelete.setClickable(false);
        }
        if (travelInput.getAdult() < 8) {
            mActivityFreeTravelSequentialChangeImageAdultAdd.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeTextAdult.setText(String.valueOf(travelInput.getAdult()));
    }

    @OnClick
    public void onViewAddAdult() {
        //点击成人加法
        travelInput.setAdult(travelInput.getAdult() + 1);
        // Plus is disabled on reaching 8 adults, the cap matched by the < 8 check in
        // onViewDeleteAdult.
        if (travelInput.getAdult() == 8) {
            mActivityFreeTravelSequentialChangeImageAdultAdd.setClickable(false);
        }
        if (travelInput.getAdult() > 1) {
            mActivityFreeTravelSequentialChangeImageAdultDelete.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeTextAdult.setText(String.valueOf(travelInput.getAdult()));
    }

    @OnClick
    public void onViewDeleteChild() {
        //点击儿童减法
        travelInput.setChild(travelInput.getChild() - 1);
        // Children range from 0 to 5: minus is disabled at 0, and plus is enabled again below 5.
        if (travelInput.getChild() == 0) {
            mActivityFreeTravelSequentialChangeImageChildDelete.setClickable(false);
        }
        if (travelInput.getChild() < 5) {
            mActivityFreeTravelSequentialChangeImageChildAdd.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeTextChild.setText(String.valueOf(travelInput.getChild()));
    }

    @OnClick
    public void onViewAddChild() {
        //点击儿童加法
        travelInput.setChild(travelInput.getChild() + 1);
        // Reaching 5 children disables plus, and any count above 0 enables minus.
        if (travelInput.getChild() == 5) {
            mActivityFreeTravelSequentialChangeImageChildAdd.setClickable(false);
        }
        if (travelInput.getChild() > 0) {
            mActivityFreeTravelSequentialChangeImageChildDelete.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeTextChild.setText(String.valueOf(travelInput.getChild()));
    }

    @OnClick
    public void onViewDeleteBudget() {
        //点击预算减法
        travelInput.setBudget(travelInput.getBudget() - minBudget);
        // The budget moves in steps of minBudget. For example, 1000 becomes 500, which disables
        // minus, and any value under 20000 enables plus.
        if (travelInput.getBudget() <= minBudget) {
            mActivityFreeTravelSequentialChangeImageBudgetDelete.setClickable(false);
        }
        if (travelInput.getBudget() < maxBudget) {
            mActivityFreeTravelSequentialChangeImageBudgetAdd.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeEditBudget.setText(String.valueOf(travelInput.getBudget()));
    }

    @OnClick
    public void onViewAddBudget() {
        //点击预算加法
        travelInput.setBudget(travelInput.getBudget() + minBudget);
        // Values past the cap are clamped. For example, 19800 plus 500 gives 20300, which is cut
        // to 20000 with plus disabled. Minus is enabled once the value is above 500.
        if (travelInput.getBudget() > maxBudget) {

            mActivityFreeTravelSequentialChangeImageBudgetAdd.setClickable(false);
            travelInput.setBudget(maxBudget);
        }
        if (travelInput.getBudget() > minBudget) {
            mActivityFreeTravelSequentialChangeImageBudgetDelete.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeEditBudget.setText(String.valueOf(travelInput.getBudget()));
    }

    @OnClick
    public void onViewDeleteRoomNum() {
        //点击房间数量减法
        travelInput.setRoom_num(travelInput.getRoom_num() - 1);
        // Rooms range from 1 to 10: minus is disabled at 1 or below, and plus is enabled below 10.
        if (travelInput.getRoom_num() <= 1) {
            mActivityFreeTravelSequentialChangeImageRoomNumDelete.setClickable(false);
        }
        if (travelInput.getRoom_num() < 10) {
            mActivityFreeTravelSequentialChangeImageRoomNumAdd.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeTextRoomNum.setText(String.valueOf(travelInput.getRoom_num()));
    }

    @OnClick
    public void onViewAddRoomNum() {
        //点击房间数量加法
        travelInput.setRoom_num(travelInput.getRoom_num() + 1);
        // Reaching 10 rooms disables plus, and any count above 1 enables minus.
        if (travelInput.getRoom_num() == 10) {
            mActivityFreeTravelSequentialChangeImageRoomNumAdd.setClickable(false);
        }
        if (travelInput.getRoom_num() > 1) {
            mActivityFreeTravelSequentialChangeImageRoomNumDelete.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeTextRoomNum.setText(String.valueOf(travelInput.getRoom_num()));
    }

    @OnClick
    public void onViewAddCity() {
        //点击添加城市，跳转到 FreeTravelTargetSelectActivity
        if (travelInput.getStay().size() < 10) {
            Intent intent = new Intent(this, FreeTravelTargetSelectActivity.class);
            //选择一个
            intent.putExtra("isSingleSelect", true);
            startActivityForResult(intent, 1);
        } else {
            TipsToast.INSTANCE.show(getString(R.string.target_max_warrning));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 carries back one parcelable "stay". It is appended to the model's list and
        // handed to the adapter so the itinerary list redraws. An intent without a stay changes
        // nothing.
        if (requestCode == 1 && data != null) {
            FreeTravelIntelligentInput.Stay stay = data.getExtras().getParcelable("stay");
            if (stay != null) {
                travelInput.getStay().add(stay);
                hodometerAdapter.setData(travelInput);
            }
        } else if (requestCode == 20002
                && resultCode == Activity.RESULT_OK) {
            //登录返回
            onViewCustom();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 天数不能超过最大值
     */
    private boolean isWithinTotalDays() {
        // Adds up the days of all stays and allows a total of up to 20. For example, stays of 7, 8
        // and 5 days total 20 and pass, while 7, 8 and 6 total 21 and fail. An empty list totals
        // 0.
        boolean isWithin = false;
        int totalDays = 0;
        for (int i = 0; i < travelInput.getStay().size(); i++) {
            totalDays += travelInput.getStay().get(i).getDay();
        }
        if (totalDays <= 20) {
            isWithin = true;
        } else {
            isWithin = false;
        }

        return isWithin;
    }

    /*******************************提交请求**********************************/
    /**
     * 提交订单
     */
    private void submitOrder() {
        // Only reached from onViewCustom for trip types 2 or 3, after every check has passed.
        Map<String, Object> params = buildOrderParams();
        postOrder(params);
    }

    /**
     * 生成提交订单的参数，行程以json形式传递
     */
    private Map<String, Object> buildOrderParams() {
        // Mirrors the model into form fields. The three service flags are sent as 1 or 0, and the
        // stay list is sent as one JSON string produced by Gson. tripType goes out as "type".
        Map<String, Object> params = new HashMap<>();
        params.put("type", tripType);
        params.put("service_id", travelInput.getService_id());
        params.put("start_date", travelInput.getStart_date());
        params.put("end_date", travelInput.getEnd_date());
        params.put("budget", travelInput.getBudget());
        params.put("start", travelInput.getStart());
        params.put("start_city_name", travelInput.getStart_city_name());
        params.put("end", travelInput.getEnd());
        params.put("end_city_name", travelInput.getEnd_city_name());
        Gson gson = new Gson();
        params.put("stay", gson.toJson(travelInput.getStay()));
        params.put("adult", travelInput.getAdult());
        params.put("child", travelInput.getChild());
        params.put("air_ticket", travelInput.isAir_ticket() ? 1 : 0);
        params.put("scenic_ticket", travelInput.isScenic_ticket() ? 1 : 0);
        params.put("hotel", travelInput.isHotel() ? 1 : 0);
        params.put("room_num", travelInput.getRoom_num());
        return params;
    }

    /**
     * 提交订单
     */
    private void postOrder(Map<String, Object> params) {
        // The loading dialog is shown through message 5 before the call is queued. Each callback
        // below sends a code whose case first dismisses that dialog: 1 for success, 2 for an error
        // reply, 4 for a failed call, 10 for an expired login.
        handler.sendEmptyMessage(5);
        Call<NetResponse> call = ApiClient.getService().createFreeTravelRequest(params);
        call.enqueue(new ApiCallback<NetResponse>() {
            @Override
            protected void onSuccess(Call<NetResponse> call, Response<NetResponse> response) {
                handler.sendEmptyMessage(1);
            }

            @Override
            protected void onResponseError(Call<NetResponse> call, Response<NetResponse> response) {
                // The Response rides in msg.obj, so case 2 can read the server message from its
                // body.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = response;
                handler.sendMessage(msg);
            }

            @Override
            protected void onError(Call<NetResponse> call, Throwable t) {
                // The base class handles the throwable first; then code 4 shows the generic
                // failure toast.
                super.onError(call, t);
                handler.sendEmptyMessage(4);
            }

            @Override
            protected void onLoginExpired(Call<NetResponse> call, Response<NetResponse> response) {
                super.onLoginExpired(call, response);
                handler.sendEmptyMessage(10);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate, so events stop reaching this closed activity.
        EventBus.getDefault().unregister(this);
    }

    /*******************************事件监听**********************************/
    @Subscribe
    public void onFinishActivityEvent(FinishActivityEvent event) {
        // Any non-null FinishActivityEvent posted on the default bus closes this screen.
        if (event != null) {
            finish();
        }
    }
}
