/*
 * Lets the user edit a free-travel request held in one FreeTravelIntelligentInput: start and end
 * city, dates, the stays listed by the adapter, traveller and room counts, budget and included
 * services. The input arrives as an intent extra and is normalised in initData. Each button
 * handler then changes it in place, copies the new value into a text view, and enables or disables
 * the plus and minus buttons at the limits. A worker thread looks up the current city and posts it
 * back through the WeakHandler, which is also where network results become dialogs, toasts and
 * navigation. On confirm, onViewCustom or onViewSelfCustom check the stays and then either open
 * another screen or send the fields as a request map. EventBus events can replace the input or
 * close the screen.
 */
package com.bralera.yyn.ui.freetravel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.badoo.mobile.util.WeakHandler;
import com.bralera.yyn.R;
import com.bralera.yyn.adapter.FreeTravelHodometerAdapter;
import com.bralera.yyn.event.ScrollStateEvent;
import com.bralera.yyn.event.IntelligentInputEvent;
import com.bralera.yyn.manager.AddressManager;
import com.bralera.yyn.manager.CityManager;
import com.bralera.yyn.manager.LoginManager;
import com.bralera.yyn.model.FreeTravelIntelligentInput;
import com.bralera.yyn.network.NetResponse;
import com.bralera.yyn.network.NetCallback;
import com.bralera.yyn.network.ApiServices;
import com.bralera.yyn.network.model.Address;
import com.bralera.yyn.network.model.CommonCity;
import com.bralera.yyn.task.NameRunnable;
import com.bralera.yyn.task.TaskManager;
import com.bralera.yyn.ui.BaseActivity;
import com.bralera.yyn.ui.LoginHomeActivity;
import com.bralera.yyn.ui.view.AddressProvenceCitySelectWheel;
import com.bralera.yyn.ui.view.TipsToast;
import com.bralera.yyn.ui.view.TitleBar;
import com.bralera.yyn.ui.view.LoadingDialog;
import com.bralera.yyn.utils.CodeUtil;
import com.bralera.yyn.utils.FormatUtils;
import com.bralera.yyn.utils.BundleExtraUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Response;

public class FreeTravelSequentialChangeActivity extends BaseActivity {

    /**
     * Message codes handled by the handler below. They are posted by the network callbacks, the
     * location task and requestFreeTravel, so each value only has to be distinct from the others.
     */
    private static final int MSG_SUBMIT_SUCCESS = 1;
    private static final int MSG_SUBMIT_FAILURE = 2;
    private static final int MSG_SHOW_REQUEST_INDIA = 5;
    private static final int MSG_SUBMIT_FAILURE_NONETWORK = 4;
    private static final int MSG_INIT_LOCATION = 300;
    private static final int MSG_LISTVIEW_SCROLL = 10;
    private static final int MSG_SET_CITY = 301;

    /**
     * A single wheel dialog is shared by the start and end city pickers, and onCitySelect swaps
     * its callback before each show. Its province list is filled in initData, and only when an
     * input was passed in.
     */
    private AddressProvenceCitySelectWheel cityWheel = AddressProvenceCitySelectWheel.newInstance();

    // 预算最高数值和梯度值
    private int maxBudget = 20000;
    /**
     * With these values the budget moves in steps of 500 between 500 and 20000. The step also
     * serves as the lowest budget allowed, both in the touch check and in onViewCustom.
     */
    private int budgetStep = 500;
    /**
     * Written into the budget field and the input whenever the typed budget cannot be parsed or is
     * out of range.
     */
    private int defaultBudget = 5000;

    /**
     * Created in initData only when the intent carried an input. It shows and edits the stay list
     * of that same input object.
     */
    private FreeTravelHodometerAdapter adapter;
    private LoadingDialog loadingDialog = LoadingDialog.newInstance();
    /**
     * The one request object that every handler edits in place. buildRequestParams reads it, and
     * an IntelligentInputEvent can replace it.
     */
    private FreeTravelIntelligentInput input;
    /**
     * Read from the intent. 4 selects the self-customise layout and flow; 1 opens the detail
     * screen, while 2 and 3 submit directly in onViewCustom.
     */
    private int travelType;
    /**
     * Set once the user picks a city in the wheel, so that a location result arriving later does
     * not overwrite that choice.
     */
    private boolean startCityPicked;
    private boolean endCityPicked;

    TitleBar mActivityFreeTravelSequentialChangeTitleBar;
    TextView mActivityFreeTravelSequentialChangeStartCity;
    TextView mActivityFreeTravelSequentialChangeEndCity;
    TextView mActivityFreeTravelSequentialChangeStartTime;
    TextView mActivityFreeTravelSequentialChangeEndTime;
    TextView mActivityFreeTravelSequentialChangeTextAdult;
    TextView mActivityFreeTravelSequentialChangeTextChild;
    TextView mActivityFreeTravelSequentialChangeTextRoomNum;
    TextView mActivityFreeTravelSequentialChangeTextViewAirTicket;
    TextView mActivityFreeTravelSequentialChangeTextViewFlagScenic;
    TextView mActivityFreeTravelSequentialChangeTextViewFlagHotel;
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageAdultDelete;
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageAdultAdd;
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageChildDelete;
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageChildAdd;
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageRoomNumDelete;
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageRoomNumAdd;
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageBudgetAdd;
    AppCompatImageButton mActivityFreeTravelSequentialChangeImageBudgetDelete;
    Button mActivityFreeTravelSequentialStartRecommend;
    Button mActivityFreeTravelSequentialStartCustom;
    RelativeLayout mActivityFreeTravelBudgetRl;
    EditText mActivityFreeTravelSequentialChangeEditBudget;
    RelativeLayout mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum;
    RecyclerView mRecyclerView;
    FrameLayout mActivityFreeTravelIncludeSeviceFl;
    NestedScrollView mActivityFreeTravelSequentialChangeNestedscrollviewContainer;

    /**
     * Every asynchronous result comes back to the activity through this handler, so dialogs,
     * toasts and navigation run on the main thread. Once the activity is finishing, every message
     * is consumed and ignored, so nothing is shown and no screen is started after it closes.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return true;
            }

            String errorMessage;
            Response<NetResponse> response;
            switch (msg.what) {
                // Shows the loading dialog before a request goes out. Each result case below
                // dismisses it again.
                case MSG_SHOW_REQUEST_INDIA: {
                    if (loadingDialog != null) {
                        loadingDialog.show(getSupportFragmentManager(), "");
                    }
                }
                break;
                case MSG_SUBMIT_SUCCESS: {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    // The false flag and travelType go to the waiting screen unchanged.
                    FreeTravelOrderWaitingActivity.startIntent(FreeTravelSequentialChangeActivity.this, travelType, false);
                }
                break;
                case MSG_SUBMIT_FAILURE: {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    // The response may be null when the callback has none. In that case the toast
                    // shows only the generic failure text.
                    response = (Response<NetResponse>) msg.obj;
                    errorMessage = "";
                    if (response != null && response.body() != null) {
                        errorMessage = response.body().getMsg();
                    }

                    String tips = CodeUtil.getStringResource(R.string.toast_submit_failure);
                    if (!TextUtils.isEmpty(errorMessage)) {
                        // The server's message, when present, is appended on its own line, for
                        // example "<failure text>\n<body msg>".
                        tips += "\n";
                        tips += errorMessage;
                    }

                    TipsToast.INSTANCE.show(tips);
                }
                break;
                case MSG_SUBMIT_FAILURE_NONETWORK: {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    TipsToast.INSTANCE.show(R.string.toast_submit_failure);
                }
                break;
                // Posted when the server reports a login-state failure. It dismisses the dialog
                // and shows the login-state failure text.
                case MSG_LISTVIEW_SCROLL: {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    TipsToast.INSTANCE.show(R.string.loading_view_login_state_failture);
                }
                break;
                case MSG_INIT_LOCATION: {
                    // Queued from initData rather than called directly, so the lookup starts only
                    // after onCreate has returned and initView has set up the views.
                    initCityFromLocation();
                    break;
                }
                // Carries the located city name and id from initCityFromLocation, so input and
                // the text views are set from the main thread. A city the user picked is kept.
                case MSG_SET_CITY: {
                    String[] city = (String[]) msg.obj;
                    if (!startCityPicked) {
                        input.setStart_city_name(city[0]);
                        input.setStart(city[1]);
                    }
                    if (!endCityPicked) {
                        input.setEnd_city_name(city[0]);
                        input.setEnd(city[1]);
                    }
                    mActivityFreeTravelSequentialChangeStartCity.setText(input.getStart_city_name());
                    mActivityFreeTravelSequentialChangeEndCity.setText(input.getEnd_city_name());
                    break;
                }
                default:
                    break;
            }

            return true;
        }
    });

    /**
     * Must run after initData: the adapter and travelType it uses are created or read there.
     */
    private void initView() {
        mActivityFreeTravelSequentialChangeTitleBar.setBackClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (adapter != null) {
            mRecyclerView.setAdapter(adapter);
        }

        // The adapter reports a changed end date as yyyy-MM-dd. It is stored in that form and
        // shown in the Chinese year-month-day format.
        adapter.setEndDateListener(new FreeTravelHodometerAdapter.EndDateListener() {
            @Override
            public void onEndDateChanged(String endDate) {
                input.setEnd_date(endDate);
                mActivityFreeTravelSequentialChangeEndTime.setText(FormatUtils.reformatDate(endDate, "yyyy-MM-dd", "yyyy年MM月dd日"));
            }
        });

        mRecyclerView.setNestedScrollingEnabled(false);
        // Nested scrolling is turned off so the list scrolls with the outer NestedScrollView. The
        // drag helper lets the user reorder stays in place.
        adapter.attachDragHelper(mRecyclerView);

        mRecyclerView.setNestedScrollingEnabled(false);
        // The budget field has no own commit step. Instead it is parsed and checked on every touch
        // of the scroll container, and the result is written to the input.
        mActivityFreeTravelSequentialChangeNestedscrollviewContainer.setOnTouchListener(new View.OnTouchListener() {

            String budgetText;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    budgetText = mActivityFreeTravelSequentialChangeEditBudget.getText().toString().trim();
                    int code = Integer.parseInt(budgetText);
                    // For example, "300" is below 500 and "25000" is above 20000. Both show the
                    // warning and reset the field and the input to 5000, with the cursor placed at
                    // the end.
                    if (code < budgetStep || code > maxBudget) {
                        // 若比最小值小或者比最大值大
                        TipsToast.INSTANCE.show(getString(R.string.sequential_budget_max_min_warrning));
                        budgetText = String.valueOf(defaultBudget);
                        mActivityFreeTravelSequentialChangeEditBudget.setText(budgetText);
                        mActivityFreeTravelSequentialChangeEditBudget.setSelection(budgetText.length());
                        input.setBudget(defaultBudget);
                        // Returns false on every path, so the touch still reaches the scroll view
                        // and scrolling works normally.
                        return false;
                    }
                    input.setBudget(code);
                } catch (NumberFormatException e) {
                    TipsToast.INSTANCE.show(getString(R.string.sequential_budget_max_min_warrning));
                    budgetText = String.valueOf(defaultBudget);
                    mActivityFreeTravelSequentialChangeEditBudget.setText(budgetText);
                    mActivityFreeTravelSequentialChangeEditBudget.setSelection(budgetText.length());
                    input.setBudget(defaultBudget);
                    e.printStackTrace();
                    return false;
                }
                return false;
            }
        });

        // Runs last, so for type 4 its visibility settings override the room row that initData
        // made visible.
        updateViewVisibility();
    }

    /**
     * The extra key must match the one initData reads back. The type is written through
     * FreeTravelActivity's own helper, so the two sides agree.
     */
    public static void startIntent(Context from, FreeTravelIntelligentInput input, int freeTravelType) {
        Intent intent = new Intent(from, FreeTravelSequentialChangeActivity.class);
        FreeTravelActivity.addFreeTravelType(intent, freeTravelType);
        intent.putExtra("param_free_travel_input", input);
        from.startActivity(intent);
    }

    public void initData() {
        travelType = FreeTravelActivity.getFreeTravelType(getIntent());
        input = (FreeTravelIntelligentInput) BundleExtraUtils.getParcelableExtra(getIntent(), "param_free_travel_input");
        // Posted before the null check. The city lookup is queued for every launch, even if no
        // input was passed.
        handler.sendEmptyMessage(MSG_INIT_LOCATION);
        if (input != null) {
            // Brings the counters to their lower bounds. An adult count of 0 or less becomes 1, a
            // budget of 0 becomes 5000 and a room count of 0 becomes 1. The matching minus buttons
            // are disabled so the user cannot go below these values.
            if (input.getAdult() <= 1) {
                input.setAdult(1);
                mActivityFreeTravelSequentialChangeImageAdultDelete.setClickable(false);
            }
            if (input.getChild() == 0) {
                mActivityFreeTravelSequentialChangeImageChildDelete.setClickable(false);
            }
            if (input.getBudget() == 0) {
                input.setBudget(5000);
            }
            if (input.getRoom_num() == 0) {
                input.setRoom_num(1);
                mActivityFreeTravelSequentialChangeImageRoomNumDelete.setClickable(false);
            }

            // All three services start selected, whatever the incoming input said. The toggles in
            // onRadioButtonClicked flip from this state.
            mActivityFreeTravelSequentialChangeTextViewAirTicket.setSelected(true);

            mActivityFreeTravelSequentialChangeTextViewFlagHotel.setSelected(true);
            mActivityFreeTravelSequentialChangeTextViewFlagScenic.setSelected(true);
            input.setHotel(true);
            input.setScenic_ticket(true);

            input.setAir_ticket(true);

            // Since scenic_ticket has just been set to true, this block always runs. It shows the
            // room row with the current count and locks the minus button when the count is 1 or
            // less.
            if (input.isScenic_ticket()) {
                mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum.setVisibility(View.VISIBLE);
                mActivityFreeTravelSequentialChangeTextRoomNum.setText(String.valueOf(input.getRoom_num()));
                if (input.getRoom_num() <= 1) {
                    mActivityFreeTravelSequentialChangeImageRoomNumDelete.setClickable(false);
                }
            }

            mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum.setVisibility(View.VISIBLE);

            mActivityFreeTravelSequentialChangeTextAdult.setText(String.valueOf(input.getAdult()));
            mActivityFreeTravelSequentialChangeTextChild.setText(String.valueOf(input.getChild()));
            mActivityFreeTravelSequentialChangeEditBudget.setText(String.valueOf(input.getBudget()));
            mActivityFreeTravelSequentialChangeStartTime.setText(FormatUtils.reformatDate(input.getStart_date(),"yyyy-MM-dd","yyyy年MM月dd日"));
            mActivityFreeTravelSequentialChangeEndTime.setText(FormatUtils.reformatDate(input.getEnd_date(),"yyyy-MM-dd","yyyy年MM月dd日"));

            // The adapter takes the same input object, so stays it edits are the ones validated
            // and sent later.
            adapter = new FreeTravelHodometerAdapter(this, getSupportFragmentManager(), input);
            cityWheel.setProvinces(AddressManager.getAddressList());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnIntent) {
        // Code 1 is the stay picker started by onViewAddCity. A returned stay is appended to the
        // list and pushed back into the adapter so the list redraws.
        if (requestCode == 1 && returnIntent != null) {
            FreeTravelIntelligentInput.Stay stay = returnIntent.getExtras().getParcelable("stay");
            if (stay != null) {
                input.getStay().add(stay);
                adapter.setInput(input);
            }
        } else if (requestCode == 20002 && resultCode == RESULT_OK) {
            if (travelType == 4) {
                onViewSelfCustom();
            } else {
                onViewCustom();
            }
        }

        super.onActivityResult(requestCode, resultCode, returnIntent);
    }

    public void onCitySelect(View view) {
        switch (view.getId()) {
            case R.id.activity_free_travel_sequential_change_hodometer_textview_start_city: {
                cityWheel.setCallback(new AddressProvenceCitySelectWheel.AddressSelectListener() {
                    @Override
                    public void onAddressSelected(Address province, Address city) {
                        // The input and the label change only when both province and city come
                        // back. Setting the picked flag keeps a later location result from
                        // replacing this city.
                        if (province != null && city != null) {
                            startCityPicked = true;
                            input.setStart(city.getId());
                            input.setStart_city_name(city.getName());
                            mActivityFreeTravelSequentialChangeStartCity.setText(city.getName());
                        }
                    }
                });
                cityWheel.show(getSupportFragmentManager(), "");
            }
            break;
            case R.id.activity_free_travel_sequential_change_hodometer_textview_end_city: {
                cityWheel.setCallback(new AddressProvenceCitySelectWheel.AddressSelectListener() {
                    @Override
                    public void onAddressSelected(Address province, Address city) {
                        if (province != null && city != null) {
                            endCityPicked = true;
                            input.setEnd(city.getId());
                            input.setEnd_city_name(city.getName());
                            mActivityFreeTravelSequentialChangeEndCity.setText(city.getName());
                        }
                    }
                });
                cityWheel.show(getSupportFragmentManager(), "");
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel_sequential_change);
        // Binding and EventBus registration happen before initData and initView, because both use
        // the view fields and events may arrive from then on.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so that events posted after destruction no longer reach this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any ScrollStateEvent closes this screen.
     */
    @Subscribe
    public void onFinishActivityEvent(ScrollStateEvent received) {
        if (received != null) {
            finish();
        }
    }

    public void onRadioButtonClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_free_travel_sequential_change_textview_air_ticket:
                // Each service toggle reads the view's selected state as the current value, then
                // writes the opposite to both the input and the view, so the two stay in step.
                boolean airTicketSelected = mActivityFreeTravelSequentialChangeTextViewAirTicket.isSelected();
                input.setAir_ticket(!airTicketSelected);
                mActivityFreeTravelSequentialChangeTextViewAirTicket.setSelected(!airTicketSelected);
                break;
            case R.id.activity_free_travel_sequential_change_textview_flag_hotel:
                boolean hotelSelected = mActivityFreeTravelSequentialChangeTextViewFlagHotel.isSelected();
                input.setHotel(!hotelSelected);
                // Turning the hotel on or off both reset the room count to 1. Turning it on also
                // shows the room row with its minus button locked and scrolls to the bottom so the
                // row can be seen.
                if (hotelSelected) {
                    input.setHotel(false);
                    input.setRoom_num(1);
                    mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum.setVisibility(View.GONE);
                } else {
                    input.setHotel(true);
                    input.setRoom_num(1);
                    mActivityFreeTravelSequentialChangeImageRoomNumDelete.setClickable(false);
                    mActivityFreeTravelSequentialChangeImageRoomNumAdd.setClickable(true);
                    mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum.setVisibility(View.VISIBLE);
                    mActivityFreeTravelSequentialChangeTextRoomNum.setText(String.valueOf(input.getRoom_num()));
                    mActivityFreeTravelSequentialChangeNestedscrollviewContainer.fullScroll(View.FOCUS_DOWN);
                }
                mActivityFreeTravelSequentialChangeTextViewFlagHotel.setSelected(!hotelSelected);
                break;
            case R.id.activity_free_travel_sequential_change_textview_flag_scenic:
                boolean scenicSelected = mActivityFreeTravelSequentialChangeTextViewFlagScenic.isSelected();
                input.setScenic_ticket(!scenicSelected);
                mActivityFreeTravelSequentialChangeTextViewFlagScenic.setSelected(!scenicSelected);
                break;
        }
    }

    /**
     * Adults range from 1 to 8. Going from 7 to 8 disables plus, and any count above 1 enables
     * minus. The range is kept only by these clickable flags.
     */
    public void onViewAddAdult() {
        input.setAdult(input.getAdult() + 1);
        if (input.getAdult() == 8) {
            mActivityFreeTravelSequentialChangeImageAdultAdd.setClickable(false);
        }
        if (input.getAdult() > 1) {
            mActivityFreeTravelSequentialChangeImageAdultDelete.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeTextAdult.setText(String.valueOf(input.getAdult()));
    }

    /**
     * For example, 20000 plus 500 gives 20500, which is clamped back to 20000 and disables plus.
     * Any result above 500 enables minus.
     */
    public void onViewAddBudget() {
        input.setBudget(input.getBudget() + budgetStep);
        if (input.getBudget() > maxBudget) {
            mActivityFreeTravelSequentialChangeImageBudgetAdd.setClickable(false);
            input.setBudget(maxBudget);
        }
        if (input.getBudget() > budgetStep) {
            mActivityFreeTravelSequentialChangeImageBudgetDelete.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeEditBudget.setText(String.valueOf(input.getBudget()));
    }

    /**
     * Children range from 0 to 5. Reaching 5 disables plus, and any count above 0 enables minus.
     */
    public void onViewAddChild() {
        input.setChild(input.getChild() + 1);
        if (input.getChild() == 5) {
            mActivityFreeTravelSequentialChangeImageChildAdd.setClickable(false);
        }
        if (input.getChild() > 0) {
            mActivityFreeTravelSequentialChangeImageChildDelete.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeTextChild.setText(String.valueOf(input.getChild()));
    }

    /**
     * At most 10 stays are allowed. Below that, the target picker opens in single-select mode, and
     * its result comes back in onActivityResult with request code 1.
     */
    public void onViewAddCity() {
        if (input.getStay().size() < 10) {
            Intent intent = new Intent(this, FreeTravelTargetSelectActivity.class);
            intent.putExtra("isSingleSelect", true);
            startActivityForResult(intent, 1);
        } else {
            TipsToast.INSTANCE.show(getString(R.string.target_max_warrning));
        }
    }

    /**
     * Rooms range from 1 to 10. Reaching 10 disables plus, and any count above 1 enables minus.
     */
    public void onViewAddRoomNum() {
        input.setRoom_num(input.getRoom_num() + 1);
        if (input.getRoom_num() == 10) {
            mActivityFreeTravelSequentialChangeImageRoomNumAdd.setClickable(false);
        }
        if (input.getRoom_num() > 1) {
            mActivityFreeTravelSequentialChangeImageRoomNumDelete.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeTextRoomNum.setText(String.valueOf(input.getRoom_num()));
    }

    /**
     * The checks run in this order, each showing its own warning: at least one stay, the start
     * city not among the stays, a total of at most 20 days, at least one service, a budget of 500
     * to 20000 when the hotel is chosen, and then login. Type 1 opens the detail screen, types 2
     * and 3 submit, and other types do nothing after the checks.
     */
    public void onViewCustom() {
        if (input.getStay().size() > 0) {
            if (isStartCityNotInStays()) {
                if (isTotalDaysWithinLimit()) {
                    if (!input.isAir_ticket() && !input.isHotel() && !input.isScenic_ticket()) {
                        TipsToast.INSTANCE.show(getString(R.string.sequential_serve_min_warrning));
                        return;
                    }

                    if (input.isHotel() && (input.getBudget() < budgetStep || input.getBudget() > maxBudget)) {
                        TipsToast.INSTANCE.show(getString(R.string.sequential_budget_max_min_warrning));
                        return;
                    }

                    if (!LoginManager.getInstance().isLogin()) {
                        // Stops here. Once login succeeds, onActivityResult with code 20002 calls
                        // this method again.
                        LoginHomeActivity.startIntent(this, 20002);
                        return;
                    }

                    if (travelType == 1) {
                        FreeTravelDetailActivity.startIntent(this, 1, input);
                    } else if(travelType == 2 || travelType == 3) {
                        submitRequest();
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
     * Going from 2 to 1 disables minus. Any count below 8 enables plus again.
     */
    public void onViewDeleteAdult() {
        input.setAdult(input.getAdult() - 1);
        if (input.getAdult() == 1) {
            mActivityFreeTravelSequentialChangeImageAdultDelete.setClickable(false);
        }
        if (input.getAdult() < 8) {
            mActivityFreeTravelSequentialChangeImageAdultAdd.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeTextAdult.setText(String.valueOf(input.getAdult()));
    }

    /**
     * For example, 1000 minus 500 gives 500, which is at or below the step and disables minus. Any
     * result below 20000 enables plus again.
     */
    public void onViewDeleteBudget() {
        input.setBudget(input.getBudget() - budgetStep);
        if (input.getBudget() <= budgetStep) {
            mActivityFreeTravelSequentialChangeImageBudgetDelete.setClickable(false);
        }
        if (input.getBudget() < maxBudget) {
            mActivityFreeTravelSequentialChangeImageBudgetAdd.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeEditBudget.setText(String.valueOf(input.getBudget()));
    }

    /**
     * Reaching 0 disables minus. Any count below 5 enables plus again.
     */
    public void onViewDeleteChild() {
        input.setChild(input.getChild() - 1);
        if (input.getChild() == 0) {
            mActivityFreeTravelSequentialChangeImageChildDelete.setClickable(false);
        }
        if (input.getChild() < 5) {
            mActivityFreeTravelSequentialChangeImageChildAdd.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeTextChild.setText(String.valueOf(input.getChild()));
    }

    /**
     * Reaching 1 disables minus. Any count below 10 enables plus again.
     */
    public void onViewDeleteRoomNum() {
        input.setRoom_num(input.getRoom_num() - 1);
        if (input.getRoom_num() <= 1) {
            mActivityFreeTravelSequentialChangeImageRoomNumDelete.setClickable(false);
        }
        if (input.getRoom_num() < 10) {
            mActivityFreeTravelSequentialChangeImageRoomNumAdd.setClickable(true);
        }
        mActivityFreeTravelSequentialChangeTextRoomNum.setText(String.valueOf(input.getRoom_num()));
    }

    /**
     * Uses the same stay, start-city and day checks as onViewCustom but skips the service and
     * budget checks, since type 4 hides those rows. After login it opens the journey customise
     * screen with the input.
     */
    public void onViewSelfCustom() {
        if (input.getStay().size() > 0) {
            if (isStartCityNotInStays()) {
                if (isTotalDaysWithinLimit()) {
                    if (!LoginManager.getInstance().isLogin()) {
                        LoginHomeActivity.startIntent(this, 20002);
                        return;
                    }
                    FreeTravelJourneyCustomizeActivity.startIntent(this, input);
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
     * Runs on a TaskManager worker thread and hands the result to the handler. When there is no located
     * city, or its id or name is empty, start and end fall back to the fixed id "54" and the
     * default city name string.
     */
    private void initCityFromLocation() {
        TaskManager.INSTANCE.enqueueRunnable(new NameRunnable() {
            @Override
            public String name() {
                return "freetravelsequentialchangeactivity-initcity";
            }

            @Override
            public void execute() {
                CommonCity cityLocated = CityManager.getCurrentCity();
                // Index 0 holds the name and index 1 the id. The MSG_SET_CITY case reads them in
                // that order.
                String[] city;
                if (cityLocated == null || FormatUtils.isEmpty(cityLocated.getId()) || FormatUtils.isEmpty(cityLocated.getName())) {
                    city = new String[]{getString(R.string.free_travel_adjust_sequential_change_default_cityname), "54"};
                } else {
                    city = new String[]{cityLocated.getName(), cityLocated.getId()};
                }
                Message cityMsg = new Message();
                cityMsg.what = MSG_SET_CITY;
                cityMsg.obj = city;
                handler.sendMessage(cityMsg);
            }
        });
    }

    /**
     * Turns the input into the request body. The three service flags are sent as 1 or 0, and the
     * stay list is sent as the value CodeUtil.toJson2 produces instead of as a list.
     */
    private Map<String, Object> buildRequestParams() {
        Map<String, Object> model = new HashMap<>();
        model.put("type", travelType);
        model.put("service_id", input.getService_id());
        model.put("start_date", input.getStart_date());
        model.put("end_date", input.getEnd_date());
        model.put("budget", input.getBudget());
        model.put("start", input.getStart());
        model.put("start_city_name", input.getStart_city_name());
        model.put("end", input.getEnd());
        model.put("end_city_name", input.getEnd_city_name());
        model.put("stay", CodeUtil.toJson2(input.getStay()));
        model.put("adult", input.getAdult());
        model.put("child", input.getChild());
        model.put("air_ticket", (input.isAir_ticket() ? 1 : 0));
        model.put("scenic_ticket", (input.isScenic_ticket() ? 1 : 0));
        model.put("hotel", (input.isHotel() ? 1 : 0));
        model.put("room_num", input.getRoom_num());
        return model;
    }

    private void updateViewVisibility() {
        // Type 4 shows only the self-customise button. Every other type shows the recommend button
        // and the service, budget and room sections.
        final int visibilitySelfDefined = (travelType == 4 ? View.VISIBLE : View.GONE);
        final int visibilityNotSelfDefined = (travelType == 4 ? View.GONE : View.VISIBLE);
        mActivityFreeTravelSequentialStartRecommend.setVisibility(visibilityNotSelfDefined);
        mActivityFreeTravelSequentialStartCustom.setVisibility(visibilitySelfDefined);
        mActivityFreeTravelIncludeSeviceFl.setVisibility(visibilityNotSelfDefined);
        mActivityFreeTravelBudgetRl.setVisibility(visibilityNotSelfDefined);
        mActivityFreeTravelSequentialChangeRelativeLayoutRoomNum.setVisibility(visibilityNotSelfDefined);
    }

    /**
     * Adds up the days of every stay. For example, stays of 7, 8 and 6 days give 21, which is over
     * 20 and fails the check. An empty list gives 0.
     */
    private boolean isTotalDaysWithinLimit() {
        int totalDay = 0;
        for (int i = 0; i < input.getStay().size(); i++) {
            totalDay += input.getStay().get(i).getDay();
        }

        return totalDay <= 20;
    }

    /**
     * Returns false as soon as any stay's city id equals the start city id. An empty stay list
     * gives true.
     */
    private boolean isStartCityNotInStays() {
        for (FreeTravelIntelligentInput.Stay stay : input.getStay()) {
            if (stay.getCity_id().equals(input.getStart())) {
                return false;
            }
        }
        return true;
    }

    private void submitRequest() {
        requestFreeTravel(buildRequestParams());
    }

    /**
     * Takes the input carried by the event and hands it to the adapter. An event without an input
     * is ignored.
     */
    @Subscribe
    public void onFinishActivityEvent(IntelligentInputEvent event) {
        if (event != null && event.getInput() != null) {
            this.input = event.getInput();
            adapter.setInput(input);
        }
    }

    private void requestFreeTravel(Map<String, Object> params) {
        // Each callback below posts a message instead of touching views, so all UI work is left to
        // the handler on the main thread.
        handler.sendEmptyMessage(MSG_SHOW_REQUEST_INDIA);

        Call<NetResponse> call;

        call = ApiServices.getApiService().createTravelReq(params);
        call.enqueue(new NetCallback<NetResponse>() {
            @Override
            protected void onLoginStateFailture(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                super.onLoginStateFailture(call, response);
                // The parent class handles the login-state failure first. The screen then gets the
                // message that dismisses the dialog and shows the login-state toast.
                handler.sendEmptyMessage(MSG_LISTVIEW_SCROLL);
            }

            @Override
            protected void onHandledNoNetWorkCallback(@NonNull Call<NetResponse> call, @NonNull Throwable t) {
                super.onHandledNoNetWorkCallback(call, t);
                handler.sendEmptyMessage(MSG_SUBMIT_FAILURE_NONETWORK);
            }

            @Override
            protected void onFailureCallback(@NonNull Call<NetResponse> call, @Nullable Response<NetResponse> response) {
                Message failureMsg = new Message();
                failureMsg.what = MSG_SUBMIT_FAILURE;
                // The possibly-null response travels in obj so the handler can read the server's
                // message from its body.
                failureMsg.obj = response;
                handler.sendMessage(failureMsg);
            }

            @Override
            protected void onSuccessCallback(@NonNull Call<NetResponse> call, @NonNull Response<NetResponse> response) {
                // On success the handler dismisses the dialog and opens the order waiting screen.
                handler.sendEmptyMessage(MSG_SUBMIT_SUCCESS);
            }
        });
    }
}
